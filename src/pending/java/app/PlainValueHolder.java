/*
 * ValueHolder subclass that always passes false as the second constructor argument.
 */
package app;

public final class PlainValueHolder<T> extends ValueHolder<T> {
    public PlainValueHolder(Object value) {
        super(value, false);
    }
}
