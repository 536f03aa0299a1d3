/*
 * Singleton creator that returns a registry entry pairing the remote interface type with the
 * container's provider for the remote implementation.
 */
package o;

public final class SlingshotFactory implements ComponentCreator {
    public static final SlingshotFactory INSTANCE = new SlingshotFactory();

    @Override
    public final Object create(DependencyContainer container) {
        return new FactoryRegistry.Entry(RemoteInterface.class, container.getProvider(RemoteImplementation.class));
    }

    private SlingshotFactory() {
    }
}
