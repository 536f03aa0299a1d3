/*
 * Finds or downloads a document's PDF in the background and publishes the resulting File through
 * result. The constructor first settles the URL, then launches one coroutine that maps the URL
 * scheme to a target file. That coroutine reuses an existing file when the document allows
 * caching, and otherwise streams the HTTP body into a cache file named by fileName. Factory builds
 * instances with the default event repository and IO dispatcher.
 */
package o

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.ErrorReporter
import core.AppContextHolder
import core.EventRepository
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
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source

class PdfDownloader(
    private val document: PDFDocument,
    private val source: EventRepository = AppServices.eventHolder(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Posted from the worker thread: a File when the PDF is ready, or null when the response was
     * unsuccessful, failed or had no body. Nothing is posted for unsupported schemes or when
     * writing the file throws.
     */
    @JvmField
    val result = MutableLiveData<File?>()

    init {
        // Without an initialized event the document URL is used exactly as given.
        val documentUrl = if (source.isEventInitialized) {
            val event = source.event
            val url = document.url
            val pointsToNode = url.contains(event.nodeUrl)
            val pointsToApi = url.contains("/api/")
            val isAbsolute = url.contains("https://") || url.contains("http://")
            // Relative URLs and node URLs outside the API are rebuilt from the event's node URL and id
            // The rebuild below is a hidden, stripped URL builder (ClassResolver) that can only throw: an absolute URL,
            // node or not, takes the plain path and is used as given.
            if ((pointsToNode || !isAbsolute) && (!pointsToApi || !isAbsolute) && !isAbsolute) {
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
                    // A reflective invoke wraps the called method's own exception in an
                    // InvocationTargetException, so the cause is rethrown. This runs in the
                    // constructor, before the coroutine handler exists, so the error escapes
                    // construction.
                    throw e.cause ?: e
                }
            } else {
                url
            }
        } else {
            document.url
        }

        // Errors inside the coroutine are reported rather than crashing the app. The dispatcher
        // defaults to IO because the download blocks.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> ErrorReporter.report(e) } + dispatcher) {
            val context = AppContextHolder.context as Context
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
                    // Remote files are cached under a name derived from fileId and fileHash, so
                    // the same pair always maps to the same file.
                    File(cacheDir, fileName(document.fileId, document.fileHash))
                }
                else -> null
            }
            file?.also { cache ->
                result.postValue(
                    when {
                        // An existing file is reused only when useCache is set; otherwise it is
                        // downloaded again and overwritten, since sink(false) truncates.
                        cache.exists() && document.useCache -> {
                            ErrorReporter.debug("PDF ready", cache.path)
                            cache
                        }
                        else -> {
                            // A null stream makes the let yield null, which is posted as the
                            // failure value.
                            downloadStream(documentUrl)?.let { stream ->
                                val sink: BufferedSink = cache.sink(false).buffer()
                                try {
                                    sink.writeAll(stream.source())
                                    sink.flush()
                                } catch (e: Exception) {
                                    // Removing the partial file keeps a later cached run from
                                    // treating it as ready. The rethrow reaches the coroutine
                                    // handler, so no value is posted.
                                    cache.delete()
                                    throw e
                                } finally {
                                    sink.close()
                                }
                                ErrorReporter.debug("PDF ready", cache.path)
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
         * Executes the request synchronously. A non-success response is closed and gives null, and
         * any request exception is reported and gives null.
         */
        private fun downloadStream(url: String): InputStream? {
            return try {
                val response = AppServices.okHttpClient().newCall(
                    Request.Builder().url(url).build()
                ).execute()
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }
                response.body?.byteStream()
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

    /**
     * The requested class is not checked; every call builds a PdfDownloader with the default
     * repository and dispatcher.
     */
    class Factory(private val pdfDocument: PDFDocument) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(c: Class<T>): T {
            return PdfDownloader(pdfDocument) as T
        }
    }
}
