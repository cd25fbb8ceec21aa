/*
 * A source of values that hands out a new iterator on each request.
 */
package app.sequence;

import java.util.Iterator;

/** A lazily computed run of values; each iterator walks it from the start. */
public interface Sequence<T> {
    Iterator<T> iterator();
}
