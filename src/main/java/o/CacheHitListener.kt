/*
 * A callback with one method, which receives the bitmap a lookup found.
 */
package o

import android.graphics.Bitmap

/** Written from its callers (PipProperty.MemoryCacheLookup, UrlErrorEvent.ServiceBundle): told of the bitmap a memory-cache lookup found. */
interface CacheHitListener {
    fun onHit(bitmap: Bitmap)
}
