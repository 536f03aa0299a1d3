/*
 * Builds class-keyed lookups from providers that subclasses supply, for either one instance or a
 * whole set.
 */
package o;

import java.util.Set;

abstract class AbstractDependencyContainer implements DependencyContainer {
    @Override // o.DependencyContainer
    public <T> T get(Class<T> cls) {
        InstanceProvider<T> provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override // o.DependencyContainer
    public <T> Set<T> getAll(Class<T> cls) {
        // Unlike get, this has no null check, so getSetProvider must return a provider for any
        // class passed in.
        return getSetProvider(cls).get();
    }
}
