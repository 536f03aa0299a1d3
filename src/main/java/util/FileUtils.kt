/*
 * Turns a picked URI into a path string: getPath supplies the application context from
 * AppContextHolder, and getFilePath does the lookup for any context.
 */
package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import core.AppContextHolder

/**
 * Written from its callers (the attachment block): the file path of picked media. A content URI gives its provider's
 * data column, else its display name; any other URI (or a provider that has neither) gives the URI's own path.
 */
object FileUtils {

    @JvmStatic
    fun getPath(uri: Uri): String? = getFilePath(AppContextHolder.context, uri)

    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // A null cursor falls through to the URI's path, and use closes the cursor on every
            // exit, including the early return inside the loop.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    for (column in arrayOf(MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME)) {
                        val index = cursor.getColumnIndex(column)
                        // A column absent from the row (index -1) or null in it is skipped, so a
                        // row with a null data column still yields its display name.
                        if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index)
                    }
                }
            }
        }
        return uri.path
    }
}
