/*
 * Callback that accepts one value of type S and returns nothing.
 */
package o;

public interface ValueReceiver<S>
{
    void receive(final S value);
}
