package events

/** A handler HandlerRegistry keeps under its [type]. */
interface EventHandler {
    val type: Int
}
