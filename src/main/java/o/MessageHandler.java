/*
 * Callback that takes one Message and returns nothing.
 */
package o;

public interface MessageHandler
{
    void handle(final Message message);
}
