/*
 * Maps the theme mode names Flutter sends onto an enum, and falls back to system for null or
 * unknown names.
 */
package theme

/** The UI theme mode; the names are the strings Flutter sends. */
enum class ThemeMode {
    system, light, dark;

    companion object {
        /** The mode named by [value]; null or an unknown name gives [system]. */
        @JvmStatic
        fun fromValue(value: String?): ThemeMode =
            ThemeMode.entries.firstOrNull { it.name == value } ?: ThemeMode.system
    }
}
