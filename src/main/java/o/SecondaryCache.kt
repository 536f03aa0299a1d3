/*
 * Answers a cached entry for a Coil memory-cache key, or null when it holds none.
 */
package o

import coil.memory.MemoryCache

/** Written from its caller (PipProperty.MemoryCacheLookup): the memory cache looked in on a miss of the first (Coil's weak cache). */
interface SecondaryCache {
    fun get(key: MemoryCache.Key): MemoryCacheEntry?
}
