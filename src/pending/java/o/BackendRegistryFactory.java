package o;

import android.content.Context;

/**
 * Factory that builds a new BackendRegistry on every get call from the Context and ContextCreator
 * supplied by its two providers.
 */
public final class BackendRegistryFactory
implements Injection.Factory<BackendRegistry> {
    private final Provider<Context> contextProvider;
    private final Provider<ContextSupport.ContextCreator> contextCreatorProvider;

    public BackendRegistryFactory(Provider<Context> context, Provider<ContextSupport.ContextCreator> contextCreator) {
        this.contextProvider = context;
        this.contextCreatorProvider = contextCreator;
    }

    /**
     * Both providers are queried again on each call, so no registry is cached here.
     */
    @Override
    public final Object get() {
        return new BackendRegistry(this.contextProvider.get(), this.contextCreatorProvider.get());
    }
}
