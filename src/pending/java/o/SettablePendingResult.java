/*
 * Makes the base result's completion methods public through final overrides that only delegate,
 * and allows construction only through the create factory.
 */
package o;

public final class SettablePendingResult<V> extends AbstractPendingResult<V> {
    @Override // o.AbstractPendingResult
    public final boolean set(V v) {
        return super.set(v);
    }

    @Override // o.AbstractPendingResult
    public final boolean setException(Throwable th) {
        return super.setException(th);
    }

    @Override // o.AbstractPendingResult
    public final boolean setFrom(PendingResult<? extends V> result) {
        return super.setFrom(result);
    }

    /**
     * Private, so instances come only from create.
     */
    private SettablePendingResult() {
    }

    public static <V> SettablePendingResult<V> create() {
        return new SettablePendingResult<>();
    }
}
