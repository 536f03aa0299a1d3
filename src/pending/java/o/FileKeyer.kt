/*
 * Supplies local files to the image pipeline as a fetcher. Its cache key is the file path,
 * optionally followed by the last-modified time, so editing the file produces a new key. fetch
 * streams the file, takes the MIME type from its extension and marks the data as coming from disk.
 */
package o

import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.size.Size
import java.io.File

class FileKeyer(
    private val addLastModifiedToFileCacheKey: Boolean
) : ImageFetcher<File> {
    override fun key(data: File): String? {
        // Example: "/x/a.png" with a last-modified time of 42 gives the key "/x/a.png:42".
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }

    override fun handles(data: File): Boolean {
        return true
    }

    override suspend fun fetch(data: File, size: Size, options: FetchOptions): FetchResult {
        val source = FileSources.source(data).buffer()
        return SourceResult(
            source = source,
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.extension),
            dataSource = DataSource.DISK
        )
    }
}
