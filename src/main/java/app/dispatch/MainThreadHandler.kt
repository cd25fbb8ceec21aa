/*
 * Builds the main-thread dispatcher from a Handler on the main Looper, preferring an asynchronous
 * Handler, whose messages are not held back by sync barriers. createHandler tries the API 28
 * factory first, then a three-argument constructor found by reflection, then a plain Handler.
 */
@file:JvmName("MainThreadHandler")

package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null when building the Handler or HandlerContext throws, because runCatching swallows the
 * failure.
 */
@JvmField
val mainDispatcher: AbstractCoroutineElement? = runCatching {
    // Handler.createAsync() appeared in API 28
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType)
        } catch (ignored: NoSuchMethodException) {
            // Falls back to an ordinary synchronous Handler when the three-argument constructor is
            // absent.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }

    return Handler(looper)
}
