/*
 * Adapts an Android Handler into a coroutine dispatcher with delay support: dispatch posts to the
 * handler, delays use postDelayed, and each instance carries a paired immediate form. The opt-in
 * is needed for resumeUndispatched.
 */
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Runs coroutines on [handler]'s thread; delays are the handler's postDelayed. The [immediate]
 * form runs a block in place when already on that thread.
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : AbstractCoroutineElement() {

    constructor(handler: Handler) : this(handler, false)

    /**
     * The this-branch ends the pairing, because the immediate form is its own immediate and
     * construction does not recurse.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes on the handler thread this Runnable already runs on, without
        // posting again.
        val resume = Runnable { with(continuation) { this@HandlerContext.resumeUndispatched(Unit) } }
        handler.postDelayed(resume, timeMillis)
        // Cancelling removes the pending Runnable, so a cancelled delay never resumes.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}
