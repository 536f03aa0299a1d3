/*
 * Reads a picked video's metadata through a fresh MediaMetadataRetriever per call, and its content
 * type through the resolver.
 */
package util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import core.AppContextHolder

/** Written from its callers (the attachment block): a picked video's length, first frame and MIME type. */
object MediaUtils {

    /**
     * A missing or non-numeric duration counts as 0 ms and is never too long; a clip of 61000 ms
     * against a limit of 60000 ms is.
     */
    @JvmStatic
    fun isVideoTooLong(uri: Uri, maxLengthMillis: Long): Boolean =
        retrieve(uri) { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L } > maxLengthMillis

    @JvmStatic
    fun extractThumbnail(uri: Uri): Bitmap? = retrieve(uri) { it.frameAtTime }

    @JvmStatic
    fun getMimeType(uri: Uri): String = AppContextHolder.context.contentResolver.getType(uri) ?: "video/mp4"

    private fun <T> retrieve(uri: Uri, read: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(AppContextHolder.context, uri)
            return read(retriever)
        } finally {
            // The finally block releases the retriever even when setDataSource or the read throws,
            // so no call leaves one open.
            retriever.release()
        }
    }
}
