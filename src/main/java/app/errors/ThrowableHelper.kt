/*
 * Calls Throwable.addSuppressed through a reflective lookup done once, and returns a default sink.
 * Both methods are open, so subclasses can replace either behavior.
 */
package app.errors

import sink.DefaultThrowableSink
import sink.ThrowableSink

open class ThrowableHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the lookup is null and this call does nothing.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createSink(): ThrowableSink {
        return DefaultThrowableSink()
    }

    private object SuppressedMethods {

        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.find {
            it.name == "getSuppressed"
        }

    }
}
