package o;

/**
 * Contract for merging a result value into an input, returning the combined input.
 */
public interface Combiner<TInput, TResult> {
    TInput combine(TInput tInput, TResult tResult);
}
