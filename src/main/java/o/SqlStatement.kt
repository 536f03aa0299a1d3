package o

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A SQL query with optional arguments that are bound to a program in order, starting at index 1.
 */
class SqlStatement private constructor(
    private  val sqlText: String,
    private  val bindArgs: Array<Any?>?,
) : SupportSQLiteQuery {
    /**
     * Builds a statement with no arguments; argCount then returns 0 and bind does nothing.
     */
    constructor(sqlText: String) : this(sqlText, null)

    override val sql: String get() = sqlText

    override val argCount: Int get() = bindArgs?.size ?: 0

    override fun bindTo(program: SupportSQLiteProgram) {
        // Array index 0 binds at position 1, since program positions start at 1; a three-element
        // array fills 1 to 3.
        bindArgs?.forEachIndexed { index, arg ->
            val position: Int = index + 1
            when (arg) {
                null -> program.bindNull(position)
                is ByteArray -> program.bindBlob(position, arg)
                is Float -> program.bindDouble(position, arg.toDouble())
                is Double -> program.bindDouble(position, arg)
                is Long -> program.bindLong(position, arg)
                is Int -> program.bindLong(position, arg.toLong())
                is Short -> program.bindLong(position, arg.toLong())
                is Byte -> program.bindLong(position, arg.toLong())
                is String -> program.bindString(position, arg)
                is Boolean -> program.bindLong(position, if (arg) 1L else 0L)
                else ->
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $position Supported types: null, " +
                                "byte[], float, double, long, int, short, byte, string",
                    )
            }
        }
    }

    companion object {
        /**
         * A web view nav doc's page in Compose: the controller's web view, sending the doc's headers, reporting its
         * URL, title and errors, and reporting the first URL once per controller.
         *
         * The compiled body called the web view composable with a hand-passed composer, which doesn't compile from
         * source: this is the same body as a @Composable.
         */
        @Composable
        @JvmStatic
        fun NavDocWebView(
            state: DatadogRumMonitor.ViewState.PrireRoWebView,
            controller: WebViewController,
            onUrl: (Uri) -> Unit,
            onTitle: (String) -> Unit,
            onError: (String) -> Unit,
            onLoaded: () -> Unit,
        ) {
            val additionalHeaders = mutableListOf<WebViewHeader>()
            val doc = state.navDoc
            // The NavDoc header is added only when a document is present; otherwise the list stays
            // empty.
            if (doc != null) {
                additionalHeaders.add(WebViewHeader.NavDoc(doc))
            }
            val modifier = Modifier.fillMaxSize()

            ControlledWebView(
                modifier,
                controller,
                null,
                additionalHeaders,
                onUrl,
                onTitle,
                onError,
            )

            // The initial url is reported only once per controller
            if (!controller.initialUrlLoaded.value) {
                // Set before the callbacks run, so a recomposition they trigger does not report
                // the URL twice.
                controller.initialUrlLoaded.value = true
                onLoaded()
                val uri = Uri.parse(state.url)
                onUrl(uri)
            }
        }
    }
}
