package o

import android.net.Uri

/**
 * A SQL query with optional arguments that are bound to a program in order, starting at index 1.
 */
class SqlStatement private constructor(
    private  val sqlText: String,
    private  val bindArgs: Array<Any?>?,
) : SqlQuery {
    /**
     * Builds a statement with no arguments; argCount then returns 0 and bind does nothing.
     */
    constructor(sqlText: String) : this(sqlText, null)

    override fun sql(): String = sqlText

    override fun argCount(): Int = bindArgs?.size ?: 0

    override fun bind(program: SqlProgram) {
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
        @JvmStatic
        fun NavDocWebView(
            state: WebViewScreenState.Content,
            controller: WebViewController,
            onUrl: (Uri) -> Unit,
            onTitle: (String) -> Unit,
            onError: (String) -> Unit,
            onLoaded: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            // Start and end of the restart group must stay paired; the lambda passed to
            // updateScope calls this function again when recomposition is needed.
            val groupComposer = composer.startRestartGroup(461432054)
            val additionalHeaders = mutableListOf<WebViewHeader>()
            val doc = state.navDoc
            // The NavDoc header is added only when a document is present; otherwise the list stays
            // empty.
            if (doc != null) {
                additionalHeaders.add(WebViewHeader.NavDoc(doc))
            }
            val modifier = SizeModifier.fillMaxSize(FocusModifier.Companion)

            // Shifting by 6 moves the caller's change bits to the positions the callee's
            // parameters use; the masks keep only the bits for those positions.
            val shiftedChanged = changed shl 6
            AidlWebView(
                modifier,
                controller,
                null,
                additionalHeaders,
                onUrl,
                onTitle,
                onError,
                groupComposer,
                (changed and 0x70) or 0x1006 or (0xe000 and shiftedChanged) or
                    (0x70000 and shiftedChanged) or (shiftedChanged and 0x380000),
                0b1 shl 2,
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

            groupComposer.endRestartGroup()?.updateScope { compTrail, _forceRecomposition ->
                NavDocWebView(
                    state,
                    controller,
                    onUrl,
                    onTitle,
                    onError,
                    onLoaded,
                    compTrail,
                    changed or 0b1,
                )
            }
        }
    }
}
