/*
 * Checks the main-thread coroutine dispatcher, the handler factory and the pre-handler exception
 * handler under Robolectric. Work posted to the main looper runs only when the test idles it.
 * Idling for a span of virtual time shows exactly when a delayed coroutine resumes.
 */
package app.dispatch

import android.os.Build
import android.os.Looper
import android.os.Message
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The main-thread coroutine dispatcher and its handler, used as a coroutine caller would. */
@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {
    @Test
    fun mainDispatcherRunsWorkOnTheMainLooperAndDelaysWithItsHandler() {
        val steps = mutableListOf<String>()
        // Launched from another thread: the work is posted to the main looper, not run in place.
        val starter = Thread {
            // mainDispatcher is nullable, so !! fails at once if none is available.
            CoroutineScope(mainDispatcher!!).launch {
                steps += "start on main " + (Looper.myLooper() == Looper.getMainLooper())
                delay(1000)
                steps += "after delay"
            }
        }
        starter.start()
        // The timeout makes a hung launch fail the isAlive check instead of blocking the run.
        starter.join(10_000)
        assertFalse(starter.isAlive)
        assertTrue(steps.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start on main true"), steps)
        // 999 ms is one short of the delay, so the coroutine must not resume yet; one more
        // millisecond reaches 1000 and resumes it.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        assertEquals(1, steps.size)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("start on main true", "after delay"), steps)
    }

    @Test
    fun createHandlerIsAsyncOnlyWhenAsked() {
        val async = createHandler(Looper.getMainLooper(), true)
        val plain = createHandler(Looper.getMainLooper(), false)
        // Each message targets its handler, and sending shows whether that handler marks its
        // messages asynchronous.
        val fromAsync = Message.obtain(async) {}
        val fromPlain = Message.obtain(plain) {}
        async.sendMessage(fromAsync)
        plain.sendMessage(fromPlain)
        assertTrue(fromAsync.isAsynchronous)
        assertFalse(fromPlain.isAsynchronous)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun preHandlerIsSoughtOnlyOnApi26And27() {
        val handler = PreHandlerExceptionHandler()
        // _preHandler stays the handler itself until the pre-handler has been looked up.
        val sought = { ReflectionHelpers.getField<Any?>(handler, "_preHandler") !== handler }
        // At the SDK level the test runs on, the pre-handler is never looked up.
        handler.handleException(EmptyCoroutineContext, RuntimeException("on 35"))
        assertFalse(sought())
        // SDK_INT is a static field shared with later tests, so it is forced to 26 for one call
        // and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 26)
        try {
            handler.handleException(EmptyCoroutineContext, RuntimeException("on 26"))
            assertTrue(sought())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
