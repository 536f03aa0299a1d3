/*
 * Creates a new InjectedComponent on every get call and asks each of the four providers for its
 * value at that moment, not at construction. Repeated calls therefore build separate components
 * from whatever the providers return each time.
 */
package app;

public final class InjectedComponentFactory implements Injection.Factory<InjectedComponent> {
    private final ValueProvider<ComponentSource> firstSourceProvider;
    private final ValueProvider<ComponentSource> secondSourceProvider;
    private final ValueProvider<ComponentSettings> settingsProvider;
    private final ValueProvider<ComponentStore> storeProvider;

    public InjectedComponentFactory(ValueProvider<ComponentSource> firstSourceProvider, ValueProvider<ComponentSource> secondSourceProvider, ValueProvider<ComponentSettings> settingsProvider, ValueProvider<ComponentStore> storeProvider) {
        this.firstSourceProvider = firstSourceProvider;
        this.secondSourceProvider = secondSourceProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried in argument order: the first source, the second source, the
        // settings and then the store.
        return new InjectedComponent(firstSourceProvider.get(), secondSourceProvider.get(), (ComponentSettings) settingsProvider.get(), (ComponentStore) storeProvider.get());
    }
}
