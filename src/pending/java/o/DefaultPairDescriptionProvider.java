/*
 * Builds a space-separated description of "first/second" pairs: the pairs injected at construction
 * come first, followed by whatever the shared StringPairRegistry holds at call time. create
 * registers the provider as a service definition whose factory gathers every StringPair from the
 * container.
 */
package o;

import java.util.Iterator;
import java.util.Set;

public final class DefaultPairDescriptionProvider implements PairDescriptionProvider {
    private final String key;
    private final StringPairRegistry resource;

    private DefaultPairDescriptionProvider(Set<StringPair> set, StringPairRegistry registry) {
        // The injected pairs are joined once here, so later changes to the set do not affect the
        // description.
        this.key = join(set);
        this.resource = registry;
    }

    @Override // o.PairDescriptionProvider
    public final String describe() {
        // The registry is read on every call; when it is empty, only the joined constructor pairs
        // are returned.
        if (this.resource.getEntries().isEmpty()) {
            return this.key;
        }
        // For constructor pairs a/b and c/d and a registry holding x/y, the result is "a/b c/d
        // x/y".
        return this.key + ' ' + join(this.resource.getEntries());
    }

    /**
     * Emits pairs in the set's iteration order, separated by single spaces with no trailing space;
     * an empty set yields "".
     */
    private static String join(Set<StringPair> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<StringPair> it = set.iterator();
        while (it.hasNext()) {
            StringPair next = it.next();
            sb.append(next.getFirst());
            sb.append('/');
            sb.append(next.getSecond());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static ServiceDefinition<PairDescriptionProvider> create() {
        ServiceDefinition.Builder builder = new ServiceDefinition.Builder<>(PairDescriptionProvider.class,
                new Class[0], (byte) 0)
                .addDependency(new DependencySpec(StringPair.class, 2, 0));
        // The factory receives all StringPair instances from the container and the process-wide
        // registry singleton.
        builder.factory = (InstanceFactory) ((InstanceFactory<PairDescriptionProvider>) container -> new DefaultPairDescriptionProvider(container.getAll(StringPair.class),
                StringPairRegistry.getInstance()));
        return builder.build();
    }
}
