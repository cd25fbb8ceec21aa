package navigation

import com.selbeza.creator.MainApplication

object NotificationActions {
    /**
     * Pushes [route] with [arguments] in the Flutter UI (CreatorHost.pushNamed sends it).
     * Nothing happens in a process without the Flutter host.
     */
    @JvmStatic
    fun navigateTo(route: String, arguments: String?) {
        MainApplication.appHost?.pushNamed(route, arguments)
    }
}
