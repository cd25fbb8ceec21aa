/*
 * Builds Sequences from an iterator or from a first-value and next-value rule; generate is the
 * shared iterator used by both the seeded form and SequenceFactory.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import functions.NullaryFunction;
import functions.UnaryFunction;

public final class SequenceGenerators {
    private SequenceGenerators() {
    }

    /** The iterator's remaining values; it can be iterated once only, a second time throws. */
    public static <T> Sequence<T> asSequence(Iterator<T> iterator) {
        AtomicBoolean used = new AtomicBoolean();
        return () -> {
            // getAndSet tests and marks in one step, so only one iterator() call gets the
            // iterator, even across threads.
            if (used.getAndSet(true)) {
                throw new IllegalStateException("This sequence can be consumed only once.");
            }
            return iterator;
        };
    }

    /** seed, next(seed), next(next(seed)), ... up to the first null; a null seed gives nothing. */
    public static <T> Sequence<T> iterateSeeded(T seed, UnaryFunction<? super T, ? extends T> next) {
        // seed is fixed, so every iteration restarts from it. Example: seed 1 with next x -> x < 3
        // ? x + 1 : null gives 1, 2, 3.
        return () -> generate(() -> seed, next);
    }

    /** first(), then next(previous) for each later value, computed when asked, up to the first null. */
    static <T> Iterator<T> generate(NullaryFunction<? extends T> first, UnaryFunction<? super T, ? extends T> next) {
        return new Iterator<T>() {
            private T last;
            private T pending;
            private boolean started;
            private boolean ready;
            private boolean done;

            @Override
            public boolean hasNext() {
                // started picks first over next, and done latches after the first null so neither
                // function is called past the end.
                if (!ready && !done) {
                    pending = started ? next.invoke(last) : first.invoke();
                    started = true;
                    ready = pending != null;
                    done = !ready;
                }
                return ready;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                // last holds the value handed out, so the next hasNext derives the following value
                // from it.
                last = pending;
                return last;
            }
        };
    }
}
