/*
 * File Uris and Uris without a scheme resolve to their own path with no I/O. Any other scheme is
 * copied into a new file in the cache directory, and that file's path is returned. One shared
 * instance is built inside the companion.
 */
package core

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/** Turns a picked content or file Uri into a local file path (content is copied into the cache directory). */
class UriFileResolver private constructor() {

    companion object {
        @JvmStatic
        val instance = UriFileResolver()
    }

    fun resolveFile(context: Context, uri: Uri): String {
        // A file or scheme-less Uri that has no path yields an empty string.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path ?: ""
        // The timestamp keeps names apart between calls, and only the text after the last slash is
        // kept: a last segment images/b.jpg becomes upload-<millis>-b.jpg.
        val target = File(context.cacheDir, "upload-" + System.currentTimeMillis() + "-" + (uri.lastPathSegment ?: "file").substringAfterLast('/'))
        // openInputStream may return null, which requireNotNull turns into
        // IllegalArgumentException; use closes the stream either way.
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "cannot read $uri" }
            target.outputStream().use { input.copyTo(it) }
        }
        return target.path
    }
}
