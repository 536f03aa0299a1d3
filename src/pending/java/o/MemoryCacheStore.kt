/*
 * Bitmap memory cache keyed by Coil keys; each entry keeps its sampled flag and size.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface MemoryCacheStore {
    fun remove(bitmap: Bitmap): Boolean

    operator fun get(key: MemoryCache.Key): RealBitmapCache.Entry?

    operator fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        isSampled: Boolean,
        size: Int
    )

    fun trimMemory(level: Int)
}
