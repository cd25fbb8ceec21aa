/*
 * Shows an in-app banner over the current activity's window. show builds an item view from the
 * data and wires dismissal on tap and on upward fling. It adds the view to the decor view,
 * centered horizontally, then slides it in. A weak reference to the last banner lets the next show
 * scale that banner out without keeping the view alive.
 */
package app.notification

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.selbeza.creator.notification.NotificationContainer
import util.ActivityTracker
import errors.ErrorReporter
import java.lang.ref.WeakReference
import navigation.NotificationActions

object NotificationCenter {
    @JvmStatic
    var tag = "NotificationCenter"
        private set

    private var containerRef: WeakReference<NotificationContainer>? = null

    @SuppressLint("InflateParams")
    private fun createContainer(context: Context, data: NotificationData): NotificationContainer{
        val container = NotificationItemView(context)
        container.setData(data)
        // Starts far above the screen, so the banner stays hidden until slideIn runs.
        container.translationY = -1000f // 初始向上偏移
        container.setOnClickListener { container.slideOut()
            data.pendingAction?.let{
                NotificationActions.navigateTo(it.routeName, it.arguments)
            }
        }
        // Dismisses only mostly vertical drags faster than 400 upward: y -600 with x 100 slides
        // out, while y -300 does not.
        container.setOnDragEnd { velocity ->
            if (kotlin.math.abs(velocity.yVelocity) > kotlin.math.abs(velocity.xVelocity)) {
                val threshold = -400
                if (velocity.yVelocity < threshold) {
                    container.slideOut()
                }
            }
        }
        return container
    }

    @JvmStatic
    fun show(data: NotificationData) {
        containerRef?.get()?.scaleOut()
        try {
            val act = ActivityTracker.currentActivity() ?: return
            val container = createContainer(act, data)
            val rootView = act.window.decorView
            val windowInsets = ViewCompat.getRootWindowInsets(rootView)
            val safeInsetTop = windowInsets?.getDisplayCutout()?.safeInsetTop ?: 0

            val root = rootView as ViewGroup
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            root.addView(container, params)
            containerRef = WeakReference(container)
            // Stores the cutout's top safe inset on the view's tag. It falls back to 0 when insets
            // or cutout are unavailable.
            container.tag = safeInsetTop
            // Posting defers the animation until the view is attached to the window.
            container.post {
                animateIn(container)
            }
        } catch (e: Exception){
            ErrorReporter.report(e)
        }
    }

    private fun animateIn(view: NotificationContainer) {
        view.slideIn()
    }
}
