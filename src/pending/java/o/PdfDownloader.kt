package o

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request

/**
 * Resolves the document's URL, then serves the PDF from the cache directory or downloads it there,
 * posting the file (or null) to result.
 */
class PdfDownloader(
    private val document: PDFDocument,
    private val source: EventHolder = AppServices.eventHolder(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModelBase() {

    @JvmField
    val result = ResultLiveData<File>()

    init {
        // Without an initialized event the document URL is used unchanged.
        val documentUrl = if (source.isEventInitialized) {
            val event = source.event
            val url = document.url
            val pointsToNode = url.contains(event.nodeUrl)
            val pointsToApi = url.contains("/api/")
            val isAbsolute = url.contains("https://") || url.contains("http://")
            // Relative URLs and node URLs outside the API are rebuilt from the event's node URL and id
            if ((pointsToNode || !isAbsolute) && (!pointsToApi || !isAbsolute)) {
                // The first and last path segments, the node URL and the event id are passed to
                // the reflective call, which returns the rebuilt URL.
                val parts = url.split("/")
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val first = parts.firstOrNull() ?: ""
                val last = parts.lastOrNull() ?: ""
                try {
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0),
                        31 - TextUtils.indexOf("", '0'),
                        (TextUtils.indexOf("", '0', 0) + 6566).toChar()
                    ) as Class<*>)
                        .getMethod("write", String::class.java, String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, first, last) as String
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method; rethrowing the
                    // cause surfaces the original exception type.
                    throw e.cause ?: e
                }
            } else {
                url
            }
        } else {
            document.url
        }

        // Work runs on the given dispatcher (IO by default); uncaught exceptions are reported
        // rather than crashing.
        ViewModelSupport.scope(this).launch(ExceptionLogger(CoroutineExceptionHandler) + dispatcher) {
            val context = ApplicationHolder.instance.get() as Context
            // The external cache is used only while external storage is mounted.
            val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }
            // Undefined schemes are treated as remote URLs
            val file = when (UriScheme.fromUriString(documentUrl)) {
                UriScheme.FILE -> File(URI(documentUrl))
                UriScheme.HTTP,
                UriScheme.HTTPS,
                UriScheme.UNDEFINED -> {
                    // The cache name depends on file id and hash, so a new hash produces a new
                    // file instead of reusing the old one.
                    File(cacheDir, fileName(document.fileId, document.fileHash))
                }
                else -> null
            }
            // Schemes other than file or http(s) give no file, and nothing is posted.
            file?.also { cache ->
                result.RemoteActionCompatParcelizer(
                    when {
                        // An existing file is reused only when the document allows caching;
                        // otherwise it is downloaded again.
                        cache.exists() && document.useCache -> {
                            ViewModelSupport.onFileReady(cache)
                            cache
                        }
                        else -> {
                            // If the download fails, null is posted as the result.
                            downloadStream(documentUrl)?.let { stream ->
                                val sink: BufferedByteSink = BufferedByteSinkImpl(IoStreams.sink(cache, false))
                                sink.writeAll(IoStreams.source(stream))
                                sink.flush()
                                sink.close()
                                ViewModelSupport.onFileReady(cache)
                                cache
                            }
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Any exception is reported and turned into null.
         */
        private fun downloadStream(url: String): InputStream? {
            return try {
                val response = AppServices.httpClient().newCall(
                    Request.Builder().url(url).build()
                ).execute()
                response.body()?.byteStream()
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
        }

        @JvmStatic
        fun fileName(sharedFileId: String?, hashCode: String?): String {
            return if (sharedFileId.isNullOrEmpty()) {
                "pdf_file.pdf"
            } else {
                "${sharedFileId.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")}${hashCode
                    ?: ""}.pdf"
            }
        }
    }

    class Factory(private val pdfDocument: PDFDocument) :
        ViewModelFactory.Creator {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(c: Class<T>): T {
            return PdfDownloader(pdfDocument) as T
        }
    }
}
