/*
 * Maps integer event types to EventHandler objects; looking up an unregistered type returns null.
 */
package app.handlers

import android.util.SparseArray
import events.EventHandler

object HandlerRegistry {

    private val handlers = SparseArray<EventHandler>()

    fun getHandler(type: Int) = handlers.get(type)

    fun register(handler: EventHandler) {
        handlers.append(handler.type, handler)
    }
}
