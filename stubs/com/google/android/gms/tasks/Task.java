/* Stand-in for Play services' Task: an already finished task holding a result or an exception. */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /** The result; the task's exception is thrown as is when it is an X, otherwise wrapped. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception == null) return result;
        if (type.isInstance(exception)) throw type.cast(exception);
        // Other failures are wrapped in IllegalStateException, where Play services throws
        // RuntimeExecutionException.
        throw new IllegalStateException(exception);
    }
}
