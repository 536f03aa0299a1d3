/*
 * Provides a shared singleton factory. Each create call resolves ComponentDependency from the
 * given scope, discards the result, then returns a new ScopedComponent.
 */
package o;

public final class FillAlphaProvider implements InstanceFactory {
    public static final FillAlphaProvider INSTANCE = new FillAlphaProvider();

    private FillAlphaProvider() {
    }

    @Override // o.InstanceFactory
    public final Object create(DependencyScope scope) {
        scope.resolve(ComponentDependency.class);
        return new ScopedComponent();
    }
}
