/*
 * Abstract base that stores one string, read through getValue or the public field.
 */
package app;

public abstract class ValueHolder<T> {
    public String value;

    public ValueHolder(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
