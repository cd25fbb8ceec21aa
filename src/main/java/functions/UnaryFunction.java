package functions;

/** A function of one argument. */
public interface UnaryFunction<P, R> {
    R invoke(P argument);
}
