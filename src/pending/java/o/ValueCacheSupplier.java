/*
 * Supplies a value on every get by asking the cache's loader to load the fixed key; this class
 * stores no result itself.
 */
package o;

public final class ValueCacheSupplier implements ValueSuppliers.ValueSupplier {
    private ValueCaches.ValueCache cache;
    private CacheKey key;

    public ValueCacheSupplier(ValueCaches.ValueCache valueCache, CacheKey cacheKey) {
        this.cache = valueCache;
        this.key = cacheKey;
    }

    @Override
    public final Object get() {
        return this.cache.loader.load(this.key);
    }
}
