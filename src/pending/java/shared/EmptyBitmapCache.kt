/*
 * Cache that keeps nothing: lookups always return null, and stores and trim requests do nothing.
 */
package shared

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** An empty [BitmapCache]. */
internal object EmptyBitmapCache : BitmapCache {
    override fun get(key: MemoryCache.Key): BitmapMemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) { }

    override fun trimMemory(level: Int) {}
}
