/*
 * Defers creation: each provide() call passes the stored params to the binding's factory, so
 * nothing is created until a value is asked for.
 */
package o;

public final class DeferredValue implements ValueProviders.Provider {
    private Registry.Binding binding;
    private CreationParams params;

    @Override
    public final Object provide() {
        Registry.Binding binding = this.binding;
        CreationParams params = this.params;
        return binding.factory.create(params);
    }

    public DeferredValue(Registry.Binding binding, CreationParams params) {
        this.binding = binding;
        this.params = params;
    }
}
