/*
 * Compresses the bitmap with BitmapExtractor and saves the bytes to a temporary file named after
 * the last path segment of the image's resolved path, returning that file's path.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.common.util.IOUtils
import core.AppContextHolder as AppContextProvider
import o.BitmapExtractor
import util.FileUtils
import java.io.ByteArrayInputStream

internal fun compressPreviewImage(imageUri: Uri, bitmap: Bitmap): String? {
    val filePath = FileUtils.getFilePath(AppContextProvider.context, imageUri)
    val resizedBitmapStream = BitmapExtractor.compressToStream(bitmap)
    val resizedBitmapByteArray = resizedBitmapStream.toByteArray()
    // The bytes are copied out first, so the stream can be closed before they are written.
    IOUtils.closeQuietly(resizedBitmapStream)
    return BitmapExtractor.saveToTempFile(ByteArrayInputStream(resizedBitmapByteArray), Uri.parse(filePath).lastPathSegment)
}
