/*
 * Factory that hands back the same stored value, possibly null, on every get call.
 */
package o;

public final class ConstantProvider<T> implements Injection.Factory<T> {
    private final T value;

    static {
        new ConstantProvider<>(null);
    }

    public ConstantProvider(T t) {
        this.value = t;
    }

    @Override
    public final T get() {
        return this.value;
    }
}
