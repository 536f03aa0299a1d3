/*
 * Handle through which a consumer asks for a number of further items or cancels the stream.
 */
package app;

public interface Subscription {
    void cancel();

    void request(long count);
}
