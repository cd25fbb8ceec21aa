package functions;

/** A function of no arguments. */
public interface NullaryFunction<R> {
    R invoke();
}
