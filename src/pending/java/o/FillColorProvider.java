/*
 * Singleton factory that ignores the scope and returns whatever
 * DefaultInstanceHolder.getInstance() yields on each create call.
 */
package o;

public final class FillColorProvider implements InstanceFactory {
    public static final FillColorProvider INSTANCE = new FillColorProvider();

    private FillColorProvider() {
    }

    @Override // o.InstanceFactory
    public final Object create(DependencyScope scope) {
        return DefaultInstanceHolder.getInstance();
    }
}
