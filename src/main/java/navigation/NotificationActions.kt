package navigation

import com.selbeza.creator.MainApplication

object NotificationActions {
    /**
     * Pushes [route] with [arguments] in the Flutter UI (CreatorHost.showRewardAd sends pushNamed).
     * Nothing happens in a process without the Flutter host.
     */
    @JvmStatic
    fun navigateTo(route: String, arguments: String?) {
        MainApplication.appHost?.showRewardAd(route, arguments)
    }
}
