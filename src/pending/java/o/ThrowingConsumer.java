package o;

/**
 * @param <T> the type of the input to the operation
 */
public interface ThrowingConsumer <T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept (T t) throws Exception;
}
