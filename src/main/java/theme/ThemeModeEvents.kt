/*
 * Turns a theme mode name into a ThemeMode once and hands it to every registered listener, in
 * registration order. Listeners stay in one process-wide list until they are removed.
 */
package theme

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Carries theme mode changes from Flutter (the onThemeModeChanged channel, through
 * GameBridgeImpl.onThemeModeChanged) to the listeners registered here, such as attached notifications.
 */
object ThemeModeEvents {
    // Copied on write, so a listener may remove itself while being told.
    private val themeListeners = CopyOnWriteArrayList<(ThemeMode) -> Unit>()

    @JvmStatic
    fun addThemeListener(listener: (ThemeMode) -> Unit) {
        // addIfAbsent compares with equals, so the same listener object registered twice is still
        // told once per report.
        themeListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeThemeListener(listener: (ThemeMode) -> Unit) {
        themeListeners.remove(listener)
    }

    /** Tells every listener the new mode, read with [ThemeMode.fromValue]. */
    @JvmStatic
    fun report(value: String?) {
        val mode = ThemeMode.fromValue(value)
        for (listener in themeListeners) {
            listener(mode)
        }
    }
}
