package shared

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A [BitmapCache] that hands every stored bitmap, with its size, to [delegate] and keeps nothing itself. */
internal class ForwardingBitmapCache(private val delegate: SizedBitmapCache) : BitmapCache {
    /**
     * Always misses here; reads must go to the delegate directly.
     */
    override fun get(key: MemoryCache.Key): BitmapMemoryCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean) {
        // Size is the bitmap's allocation size, measured at store time.
        delegate.set(key, bitmap, isSampled, CommonUtils.allocationSize(bitmap))
    }

    override fun trimMemory(level: Int) { }
}
