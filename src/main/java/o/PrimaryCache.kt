/*
 * A single lookup by Coil memory-cache key, whose result may be null.
 */
package o

import coil.memory.MemoryCache

/** Written from its caller (PipProperty.MemoryCacheLookup): the memory cache looked in first (Coil's strong cache). */
interface PrimaryCache {
    fun get(key: MemoryCache.Key): MemoryCacheEntry?
}
