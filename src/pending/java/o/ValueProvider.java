/*
 * Supplies one value on demand; Handler is an empty nested interface.
 */
package o;

public interface ValueProvider
{
    interface Handler { }

    Object getValue();
}
