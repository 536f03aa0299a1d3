/*
 * Sized cache that keeps nothing: lookups return null, writes and trims are ignored, and remove
 * always reports false.
 */
package shared

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** An empty [SizedBitmapCache]. */
object EmptySizedBitmapCache : SizedBitmapCache {
    override fun get(key: MemoryCache.Key): BitmapMemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int) { }

    override fun trimMemory(level: Int) { }

    override fun remove(bitmap: Bitmap): Boolean = false
}
