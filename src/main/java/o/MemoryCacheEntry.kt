/*
 * Exposes one method returning the entry's non-null Bitmap.
 */
package o

import android.graphics.Bitmap

/** Written from its caller (PipProperty.MemoryCacheLookup): a memory-cache entry, holding its bitmap. */
interface MemoryCacheEntry {
    fun content(): Bitmap
}
