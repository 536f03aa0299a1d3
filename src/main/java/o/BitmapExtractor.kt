/*
 * Turns drawables and views into bitmaps, decodes an image from a content URI with optional
 * reduced sampling, re-encodes a bitmap as JPEG capped at MAX_SIDE on its longer side, and copies
 * a stream into the cache folder. Each method stands alone. loadBitmap's downsampling keeps the
 * longer side at MAX_SIDE or above, so compressToStream then applies only a final, smaller
 * scale-down.
 */
package o

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import core.AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Written from its callers (the attachment block): pictures of views, picked images decoded, re-encoded as JPEG and
 * kept in the app's cache folder for the post.
 */
object BitmapExtractor {

    /** The longer side, in pixels, that a post's images are brought down to. */
    private const val MAX_SIDE = 1200

    /** The in-app notification's loaded icon as a bitmap (null without one). */
    @JvmStatic
    fun toBitmap(drawable: android.graphics.drawable.Drawable?): Bitmap? = drawable?.let {
        // Intrinsic sizes of zero or below (a ColorDrawable reports -1) are raised to 1, so
        // toBitmap always gets a valid size.
        it.toBitmap(maxOf(it.intrinsicWidth, 1), maxOf(it.intrinsicHeight, 1))
    }

    /** A picture of [view] as it is drawn now. */
    @JvmStatic
    fun captureView(view: View): Bitmap =
        Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /**
     * The image at [uri]; with [downsample] it is read at the largest power-of-two reduction that keeps its longer
     * side at [MAX_SIDE] or more.
     */
    @JvmStatic
    fun loadBitmap(resolver: ContentResolver, uri: Uri, downsample: Boolean): Bitmap {
        val options = BitmapFactory.Options().apply { inSampleSize = 1 }
        if (downsample) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // Worked example for a 5000x3000 image: 5000/2 = 2500 and 5000/4 = 1250 are both at
            // least 1200, so the sample size reaches 4; 5000/8 = 625 stops the loop, and the image
            // decodes at 1250x750. If the bounds pass failed, outWidth stays 0 or -1, so the loop
            // never runs.
            while (maxOf(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2
            }
        }
        // The stream is opened a second time because the bounds pass used up the first one. A null
        // stream or data that can't be decoded ends in IOException.
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Not an image: $uri")
    }

    /** [bitmap] as a JPEG in memory, scaled down so that its longer side is at most [MAX_SIDE]. */
    @JvmStatic
    fun compressToStream(bitmap: Bitmap): ByteArrayOutputStream {
        val longerSide = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longerSide > MAX_SIDE) {
            // Both sides scale by the same ratio with integer division: 4000x3000 gives
            // 4000*1200/4000 = 1200 by 3000*1200/4000 = 900.
            Bitmap.createScaledBitmap(bitmap, bitmap.width * MAX_SIDE / longerSide, bitmap.height * MAX_SIDE / longerSide, true)
        } else {
            bitmap
        }
        // JPEG at quality 85 keeps no alpha channel, so transparent pixels don't survive.
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }

    /** Writes [input] to the file [name] in the app's cache folder and returns the file's path. */
    @JvmStatic
    fun saveToTempFile(input: InputStream, name: String?): String {
        // A null name falls back to one fixed name, so such calls overwrite the same cache file.
        val file = File(AppContextHolder.context.cacheDir, name ?: "attachment.jpg")
        // Both the input and the file stream are closed even if the copy throws, so the caller's
        // stream is consumed and closed by this call.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
