/*
 * Exposes set and setException publicly by delegating to the superclass; instances are obtained
 * only through create, since the constructor is private.
 */
package o;

public final class ZIndexInfo<V> extends ComposedResult<V> {
    public static <V> ZIndexInfo<V> create() {
        return new ZIndexInfo<>();
    }

    private ZIndexInfo() {
    }

    @Override
    public final boolean set(V value) {
        return super.set(value);
    }

    @Override
    public final boolean setException(Throwable error) {
        return super.setException(error);
    }
}
