/*
 * Video helpers on the application context that copy a content Uri to app storage, build a
 * thumbnail and test duration; private videoSize supplies dimensions to the first two.
 */
package o

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import app.MainApplication as App
import java.io.File
import util.FileUtils

object VideoUtils {

    /**
     * Copy a video to the app's external files.
     */
    fun copyToMoviesDirectory(uri: Uri): String? {
        val context = App.getInstance()
        // Target folder is EventApp/Videos under the app-specific external Movies directory.
        val moviesPath = File(context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "EventApp/Videos")

        // Dimensions and the fixed name file.mp4 go to VideoStorage.saveVideo; a null result
        // yields null.
        val res = videoSize(uri)
        val mediaFile =
            VideoStorage.saveVideo(context, uri, moviesPath.path, "file.mp4", res.width, res.height)
        return mediaFile?.absolutePath
    }

    /**
     * Create a thumbnail from a Content [Uri].
     */
    fun thumbnail(uri: Uri): Bitmap? =
        try {
            val path = FileUtils.getFilePath(App.getInstance(), uri)
            // Where DeviceFeatures allows, loadThumbnail is sized to the video's own dimensions;
            // otherwise the deprecated file-path call builds a MINI_KIND thumbnail.
            if (DeviceFeatures.supportsLoadThumbnail()) {
                val size = videoSize(uri)
                App.getInstance().contentResolver.loadThumbnail(uri, size, null)
            } else {
                @Suppress("DEPRECATION")
                ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        } catch (e: Exception) {
            // Any failure, including path or metadata lookup, returns null.
            null
        }

    /**
     * Read the duration of a video from a Content [Uri].
     * @param milliseconds duration in milliseconds
     * @return true if the video is longer than [milliseconds]
     */
    @Throws(Exception::class)
    fun durationExceeds(uri: Uri, milliseconds: Long): Boolean {
        val context = App.getInstance()

        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, uri)

        val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        mmr.release()
        // Strict comparison: 5000 ms against a 5000 ms limit returns false.
        return duration > milliseconds
    }

    private fun videoSize(uri: Uri): Size {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(App.getInstance(), uri)
        // Missing metadata becomes "0", so Size gets 0 instead of a parse failure; width 1280 and
        // height 720 give Size(1280, 720).
        val videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
        val videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
        mmr.release()
        return Size(videoWidth.toInt(), videoHeight.toInt())
    }
}
