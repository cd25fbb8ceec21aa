/*
 * Gathers sequence creation, filtering, mapping and collection behind one set of static entry
 * points, each passing its arguments unchanged to a static method of SequenceFactory,
 * SequenceGenerators or SequenceExtensions and returning that result. It holds no state, so calls
 * need no particular order.
 */
package app.sequence;

import java.util.Iterator;
import java.util.List;

import functions.NullaryFunction;
import functions.UnaryFunction;

public final class SequencesKt extends SequenceExtensions {
    public static Sequence fromSource(NullaryFunction source) {
        return SequenceFactory.fromSource(source);
    }

    public static Sequence asSequence(Iterator iterator) {
        return SequenceGenerators.asSequence(iterator);
    }
    public static Sequence iterateSeeded(Object seed,UnaryFunction nextFunction) {
        return SequenceGenerators.iterateSeeded(seed, nextFunction);
    }
    /**
     * The call names SequenceExtensions explicitly, because an unqualified call would resolve to
     * this class's own method and recurse without end.
     */
    public static Iterable asIterable(Sequence sequence) {
        return SequenceExtensions.asIterable(sequence);
    }
    public static Object first(Sequence sequence) {
        return SequenceExtensions.first(sequence);
    }
    public static Sequence filter(Sequence sequence,UnaryFunction predicate) {
        return SequenceExtensions.filter(sequence, predicate);
    }
    public static Sequence map(Sequence sequence,UnaryFunction transform) {
        return SequenceExtensions.map(sequence, transform);
    }

    /**
     * Delegates to SequenceExtensions; this class adds no check on the sequence.
     */
    public static List toList(Sequence sequence) {
        return SequenceExtensions.toList(sequence);
    }
}
