/*
 * Maps file-scheme Uris to Files. handles rejects a missing or "android_asset" first path segment,
 * and map builds the File from the Uri path.
 */
package o

import android.content.ContentResolver
import android.net.Uri

import java.io.File

class FileUriMapper : Mapper {

    override fun handles(data: Any): Boolean {
        // Non-Uri data makes this cast throw ClassCastException.
        val uri = data as Uri

        return uri.scheme == ContentResolver.SCHEME_FILE
                && UriUtils.firstPathSegment(uri).let { segment -> segment != null && segment != "android_asset" }
    }

    override fun map(data: Any): File {
        val uri = data as Uri

        require(uri.scheme == ContentResolver.SCHEME_FILE) {
            "Uri lacks 'file' scheme: $uri"
        }

        // A null path throws IllegalArgumentException via requireNotNull.
        return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }
}
