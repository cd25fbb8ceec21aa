/*
 * Posted after slide-in ends; it dismisses the container with slideOut.
 */
package com.selbeza.creator.notification

internal class SlideOutTask(private val container: NotificationContainer) : Runnable {
	override fun run() {
		container.slideOut()
	}
}
