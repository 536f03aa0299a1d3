/*
 * Copies a picked video from a content Uri into a file by streaming it through the content
 * resolver.
 */
package o

import android.content.Context
import android.net.Uri
import java.io.File

/** Saves a picked video (a content Uri) as a file in a directory (written from its caller, VideoUtils). */
object VideoStorage {

    /** Copies the video to [dirPath]/[name]; null when it can't be read or written. Width and height are the source's. */
    @Suppress("UNUSED_PARAMETER")
    fun saveVideo(context: Context, uri: Uri, dirPath: String, name: String, width: Int, height: Int): File? =
        try {
            // The target is dirPath/name; missing parent directories are created first, and the
            // result of mkdirs is not checked.
            val file = File(dirPath, name)
            file.parentFile?.mkdirs()
            // A null input stream makes the whole result null. use closes both streams even when
            // the copy fails, and any exception thrown inside the try also returns null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                // The file is returned only after the output stream has been closed, so its
                // contents are fully written.
                file
            }
        } catch (e: Exception) {
            null
        }
}
