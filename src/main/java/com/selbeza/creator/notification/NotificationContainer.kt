/*
 * Base view for an in-app notification banner that slides down from above its top edge, hides
 * itself after six seconds, and removes itself from its parent once a slide-out or scale-out
 * animation ends. Subclasses draw dark or light styles through setDarkMode, driven by the data's
 * ThemeMode, by theme events received while attached, and by configuration changes. Touches are
 * tracked to detect a drag past touch slop, and the release velocity of that drag goes to the
 * onDragEnd callback.
 */
package com.selbeza.creator.notification

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import app.notification.NotificationData
import app.notification.Velocity
import theme.ThemeMode
import theme.ThemeModeEvents

/**
 * Implements (ThemeMode) -> Unit so it can register itself with ThemeModeEvents as a theme listener
 * while attached.
 */
abstract class NotificationContainer : FrameLayout, (ThemeMode) -> Unit {

	private lateinit var velocityTracker: VelocityTracker
	/**
	 * True only between the end of slide-in and the start of a slide-out or scale-out, which
	 * limits slideOut to one run per showing.
	 */
	private var visible = false
	/**
	 * Starts false, so a light theme on the first setData triggers no setDarkMode call.
	 */
	private var darkMode = false
	private var dragging = false
	private var touchSlop = 0
	private var downX = 0f
	private var downY = 0f
	private var onDragEnd: ((Velocity) -> Unit)? = null
	/**
	 * Pending auto-hide task, cancelled when the banner is dismissed in another way.
	 */
	private var hideRunnable: Runnable? = null

	private var data: NotificationData? = null

	constructor(context: Context) : super(context) {
		clipChildren = false
		clipToPadding = false
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		clipChildren = false
		clipToPadding = false
	}

	private fun isDarkTheme(themeMode: ThemeMode): Boolean = when (themeMode) {
		ThemeMode.system -> (context.resources.configuration.uiMode and
			Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
		ThemeMode.light -> false
		ThemeMode.dark -> true
	}

	private fun isAttachedToParent(): Boolean {
		return parent != null && isAttachedToWindow
	}

	private fun removeSelf() {
		(parent as? ViewGroup)?.removeView(this)
	}

	abstract fun setDarkMode(darkMode: Boolean)

	open fun setData(data: NotificationData) {
		this.data = data
		setThemeMode(data.themeMode)
	}

	fun slideIn() {
		// The tag must hold an Int. For a height of 200 and a tag of 48, translationY animates
		// from -200 to 48 over 400 ms.
		if (!isAttachedToParent()) return
		// The tag holds the final vertical offset of the notification
		ObjectAnimator.ofFloat(
			this,
			"translationY",
			measuredHeight * -1f,
			(tag as Int).toFloat()
		).also {
			it.duration = 400
			it.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animator: Animator) {}

				override fun onAnimationEnd(animator: Animator) {
					visible = true
					hideRunnable = SlideOutTask(this@NotificationContainer)
					// Stored so that slideOut or scaleOut can cancel the 6000 ms auto-hide.
					postDelayed(hideRunnable, 6000)
				}

				override fun onAnimationCancel(animator: Animator) {}

				override fun onAnimationStart(animator: Animator) {}
			})
			it.start()
		}
	}

	fun slideOut() {
		if (!isAttachedToParent()) return
		// Ignores calls made before slide-in finishes or after a dismissal has started.
		if (!visible) return
		visible = false
		removeCallbacks(hideRunnable)
		// Starts from the current translationY rather than from the tag offset.
		val animator = ObjectAnimator.ofFloat(this, "translationY", translationY, measuredHeight * -1f)
		animator.duration = 400
		animator.addListener(object: Animator.AnimatorListener {
			override fun onAnimationRepeat(animator: Animator) {}

			override fun onAnimationEnd(animator: Animator) {
				removeSelf()
			}

			override fun onAnimationCancel(animator: Animator) {}

			override fun onAnimationStart(animator: Animator) {}
		})
		animator.start()
	}

	fun scaleOut() {
		// Unlike slideOut, this runs even if slide-in has not finished.
		if (!isAttachedToParent()) return
		visible = false
		removeCallbacks(hideRunnable)
		val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
		val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
		val alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
		val set = AnimatorSet()
		set.playTogether(scaleX, scaleY, alpha)
		set.duration = 300
		set.startDelay = 200
		set.addListener(object: Animator.AnimatorListener {
			override fun onAnimationRepeat(animator: Animator) {}

			override fun onAnimationEnd(animator: Animator) {
				removeSelf()
			}

			override fun onAnimationCancel(animator: Animator) {}

			override fun onAnimationStart(animator: Animator) {}

		})
		set.start()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		ThemeModeEvents.addThemeListener(this)
	}

	override fun onDetachedFromWindow() {
		// The listener is registered only while attached, so the global listener list does not
		// keep this view after removal.
		ThemeModeEvents.removeThemeListener(this)
		super.onDetachedFromWindow()
	}

	open fun setThemeMode(themeMode: ThemeMode) {
		val darkTheme = isDarkTheme(themeMode)
		if (darkMode != darkTheme) {
			// darkMode differs from darkTheme at this point, so flipping it sets it to darkTheme.
			darkMode = !darkMode
			setDarkMode(darkMode)
		}
	}

	override fun invoke(themeMode: ThemeMode) {
		setThemeMode(themeMode)
	}

	override fun onConfigurationChanged(newConfig: Configuration?) {
		super.onConfigurationChanged(newConfig)
		// Re-evaluated because ThemeMode.system depends on the night bits of the new
		// configuration; nothing happens before setData.
		data?.themeMode?.let {
			setThemeMode(it)
		}
	}

	fun setOnDragEnd(onDragEnd: (Velocity) -> Unit) {
		this.onDragEnd = onDragEnd
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		if (!::velocityTracker.isInitialized) {
			velocityTracker = VelocityTracker.obtain()
		}
		if (touchSlop == 0) {
			touchSlop = ViewConfiguration.get(context).scaledTouchSlop
		}
		when (event?.action) {
			MotionEvent.ACTION_DOWN -> {
				velocityTracker.addMovement(event)
				// Raw screen coordinates are used so that moving this view does not shift the
				// reference point.
				downX = event.rawX
				downY = event.rawY
			}
			MotionEvent.ACTION_MOVE -> {
				velocityTracker.addMovement(event)
				val dx = event.rawX - downX
				val dy = event.rawY - downY
				// With a slop of 8 px, a move of 10 px on either axis starts a drag, and the drag
				// stays set until release or cancel.
				if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
					dragging = true
				}
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				velocityTracker.addMovement(event)
				// A unit of 1000 gives the velocity in pixels per second.
				velocityTracker.computeCurrentVelocity(1000)
				val velocity = Velocity(velocityTracker.xVelocity, velocityTracker.yVelocity)
				velocityTracker.clear()
				// A finished drag consumes the event; otherwise super handles it, for example for
				// clicks.
				if (dragging) {
					dragging = false
					onDragEnd?.invoke(velocity)
					return true
				}
			}
		}
		return super.onTouchEvent(event)
	}

}
