/*
 * Looks up loaders for a model class by building them from a loader table and caching the
 * resulting unmodifiable list for each class. Both lookups synchronize on the registry, so table
 * access and cache updates share one lock. The first call for a class builds and caches its list,
 * and later calls return that same list.
 */
package o;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoaderRegistry {
    public final Cache cache = new Cache();
    public final LoaderTable registry;

    public static final class Cache {
        public final Map<Class<?>, Entry<?>> cachedLoaders = new HashMap();

        static final class Entry<Model> {
            final List<Loader<Model, ?>> loaders;

            public Entry(List<Loader<Model, ?>> list) {
                this.loaders = list;
            }
        }

        Cache() {
        }
    }

    private LoaderRegistry(LoaderTable loaderTable) {
        this.registry = loaderTable;
    }

    /**
     * Builds the backing loader table from the given pool.
     */
    public LoaderRegistry(ModifierLocalConsumerEntity$Companion$onReadValuesChanged$1.Pool<List<Throwable>> pool) {
        this(new LoaderTable(pool));
    }

    public final List<Class<?>> getModelClasses(Class<?> cls) {
        List<Class<?>> modelClasses;
        synchronized (this) {
            modelClasses = this.registry.getModelClasses(cls);
        }
        return modelClasses;
    }

    public final <A> List<Loader<A, ?>> getLoaders(Class<A> cls) {
        List<Loader<A, ?>> list;
        synchronized (this) {
            // On a cache hit, the stored list is returned directly. On a miss, the list is built,
            // wrapped as unmodifiable and stored.
            Cache.Entry entry = this.cache.cachedLoaders.get(cls);
            list = entry == null ? null : entry.loaders;
            if (list == null) {
                list = Collections.unmodifiableList(this.registry.buildLoaders(cls));
                // Under the lock, a miss should leave no entry for this class. If put replaces an
                // existing entry, the method throws IllegalStateException.
                if (this.cache.cachedLoaders.put(cls, new Cache.Entry(list)) != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Already cached loaders for model: ");
                    sb.append(cls);
                    throw new IllegalStateException(sb.toString());
                }
            }
        }
        return list;
    }
}
