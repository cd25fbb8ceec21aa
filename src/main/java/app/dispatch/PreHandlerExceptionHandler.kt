/*
 * Coroutine exception handler that, on Android 8.0 and 8.1 only, passes a coroutine's exception to
 * the platform's uncaught-exception pre-handler. The static getter is found by reflection once and
 * cached in a volatile field.
 */
package app.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
	
	/**
	 * Holds this as a marker for "not looked up yet"; after the lookup it holds the Method, or
	 * null if it was unavailable.
	 */
	@Volatile
	private var _preHandler: Any? = this
	
	@Suppress("UNCHECKED_CAST")
	private fun findPreHandler(): Method? {
		val value = _preHandler
		if (value !== this) return value as Method?
		var preHandler: Method? = null
		try {
			val declaredMethod = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
			if (Modifier.isPublic(declaredMethod.modifiers) && Modifier.isStatic(declaredMethod.modifiers)) {
				preHandler = declaredMethod
			}
		} catch (_: Throwable) {
		}
		_preHandler = preHandler
		return preHandler
	}
	
	override fun handleException(context: CoroutineContext, exception: Throwable) {
		if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
			return
		}
		val uncaughtExceptionHandler =
			findPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler
		uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
	}
}
