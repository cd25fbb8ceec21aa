/*
 * Wraps a supplier as a Sequence that stops at the supplier's first null.
 */
package app.sequence;

import functions.NullaryFunction;

public final class SequenceFactory {
    private SequenceFactory() {
    }

    /** The values the source gives, asked for one at a time, up to its first null. */
    public static <T> Sequence<T> fromSource(NullaryFunction<? extends T> source) {
        // previous is ignored, so each value is a fresh source call.
        return () -> SequenceGenerators.generate(source, previous -> source.invoke());
    }
}
