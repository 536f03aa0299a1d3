/*
 * Factory that builds a fresh ContextCreator on each get call from one Context provider and two
 * TimeSource providers.
 */
package o;

import android.content.Context;

public final class ContextCreatorFactory
implements Injection.Factory<ContextSupport.ContextCreator> {
    private final Provider<Context> contextProvider;
    private final Provider<TimeSource> firstProvider;
    private final Provider<TimeSource> secondProvider;

    /**
     * The two TimeSource providers share a type, so swapping them still compiles but passes them
     * to ContextCreator in reversed order.
     */
    public ContextCreatorFactory(Provider<Context> context, Provider<TimeSource> first, Provider<TimeSource> second) {
        this.contextProvider = context;
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public final ContextSupport.ContextCreator get() {
        return new ContextSupport.ContextCreator(this.contextProvider.get(), this.firstProvider.get(), this.secondProvider.get());
    }
}
