/*
 * A single-method callback, so a lambda can supply it.
 */
package callbacks;

/** Receives a yes/no outcome. */
public interface BooleanCallback {
    void onResult(boolean value);
}
