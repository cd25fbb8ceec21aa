/*
 * Static helpers over Sequence: filter and map wrap a fresh source iterator on each iteration,
 * while first and toList drive an iterator to get a result now.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import functions.UnaryFunction;

/** Operations on a Sequence; filter and map are lazy, asked values are computed on iteration. */
public class SequenceExtensions {

    /**
     * Each for-each loop over the result calls iterator() again, so the sequence restarts.
     */
    public static <T> Iterable<T> asIterable(Sequence<T> sequence) {
        return sequence::iterator;
    }

    /** The first value; throws NoSuchElementException when there is none. */
    public static <T> T first(Sequence<T> sequence) {
        Iterator<T> iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        return iterator.next();
    }

    /** The values for which the predicate gives true. */
    public static <T> Sequence<T> filter(Sequence<T> sequence, UnaryFunction<? super T, Boolean> predicate) {
        // hasNext pulls source values until one passes and parks it in pending, and ready keeps
        // repeated hasNext calls from consuming more. Example: source 1, 2, 3 with an is-odd
        // predicate yields 1 then 3. A null predicate result counts as false.
        return () -> new Iterator<T>() {
            private final Iterator<T> source = sequence.iterator();
            private T pending;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && source.hasNext()) {
                    T candidate = source.next();
                    if (Boolean.TRUE.equals(predicate.invoke(candidate))) {
                        pending = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Clearing ready makes the next hasNext fetch a new match instead of returning
                // this one again.
                ready = false;
                return pending;
            }
        };
    }

    public static <T, R> Sequence<R> map(Sequence<T> sequence, UnaryFunction<? super T, ? extends R> transform) {
        return () -> new Iterator<R>() {
            private final Iterator<T> source = sequence.iterator();

            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public R next() {
                // transform runs once per next, never in hasNext.
                return transform.invoke(source.next());
            }
        };
    }

    public static <T> List<T> toList(Sequence<T> sequence) {
        List<T> list = new ArrayList<>();
        // Consumes the whole sequence, so a sequence with no end never returns.
        for (Iterator<T> iterator = sequence.iterator(); iterator.hasNext(); ) {
            list.add(iterator.next());
        }
        return list;
    }
}
