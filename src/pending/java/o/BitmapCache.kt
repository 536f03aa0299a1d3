package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * An in-memory cache for storing bitmaps.
 */
interface BitmapCache {

    companion object Factory {

        /**
         * Creates a [SizedBitmapCache] if [maxSize] is positive, otherwise a cache that forwards to
         * [weakMemoryCache] when it is a [WeakCacheImpl], otherwise [EmptyBitmapCache].
         */
        fun create(
            weakMemoryCache: WeakCache,
            environment: CacheEnvironment,
            maxSize: Int,
            referenceCounter: CacheReferences.Counter?
        ): BitmapCache {
            // Order matters: a positive maxSize always yields a sized cache, even when the weak
            // cache is a WeakCacheImpl.
            return when {
                maxSize > 0 -> {
                    SizedBitmapCache(weakMemoryCache, environment, maxSize, referenceCounter)
                }
                // With zero or negative maxSize, a WeakCacheImpl is still used, and any other weak
                // cache yields the empty cache.
                weakMemoryCache is WeakCacheImpl -> WeakBackedBitmapCache(weakMemoryCache)
                else -> EmptyBitmapCache
            }
        }
    }

    /**
     * Get the cached value for [key].
     *
     * @return The cached value or null if [key] does not exist in the cache.
     */
    operator fun get(key: MemoryCache.Key): MemoryCacheStore.Value?

    /**
     * Cache [value] for [key].
     *
     * @param key The key of the value to cache.
     * @param value The bitmap to cache.
     */
    operator fun set(key: MemoryCache.Key, value: Bitmap, set: Boolean)

    /** Trim the memory cache to the specified level. */
    fun trim(level: Int)
}
