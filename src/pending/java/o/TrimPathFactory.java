/*
 * Singleton creator that asks the container for the required service and returns a new default
 * service holder.
 */
package o;

public final class TrimPathFactory implements ComponentCreator {
    public static final TrimPathFactory INSTANCE = new TrimPathFactory();

    @Override
    public final Object create(DependencyContainer container) {
        container.get(RequiredService.class);
        return new ServiceHolder.Default();
    }

    private TrimPathFactory() {
    }
}
