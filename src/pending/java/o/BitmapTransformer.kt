/*
 * Turns a bitmap into a BitmapDrawable, using the resources from the options' context. The result
 * is marked as coming from memory.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.decode.DataSource
import coil.size.Size

class BitmapTransformer : ImageDataFetcher<Bitmap> {

    /**
     * Returns no key for any bitmap.
     */
    override fun key(data: Bitmap): String? = null

    /**
     * Accepts every bitmap, so transform is never skipped by this check.
     */
    override fun handles(data: Bitmap): Boolean = true

    override suspend fun transform(bitmap: Bitmap, size: Size, options: FetchOptions): FetchedDrawable {
        val resources = options.context().getResources()
        val drawable = BitmapDrawable(resources, bitmap)
        return FetchedDrawable(
            drawable,
            false,
            DataSource.MEMORY
        )
    }
}
