package app;

/**
 * The consumer of some text.
 */
public interface TextConsumer {

    /** Consumes the given value. */
    void write(String value);
}
