/*
 * Produces TextRowInfo rows: both build paths take the BaseRowInfo built by the base class, cast
 * it to TextRowInfo and set its body from the "body" value rendered out of RenderValues.
 */
package shared

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import java.util.Collections
import o.RowInfoBuilder

class TextRowInflater : RowInfoBuilder<BaseRowInfo>() {
    override fun newRowInfo(): BaseRowInfo = TextRowInfo("")

    override fun buildRowInfo(values: RenderValues): BaseRowInfo {
        val info: BaseRowInfo = super.buildRowInfo(values)
        // The cast requires the base builder to return a TextRowInfo; any other BaseRowInfo makes
        // it throw ClassCastException.
        val textInfo = info as TextRowInfo
        textInfo.body = renderString(values, "body")
        return textInfo
    }

    override fun createInfoObject(): RowInfo = TextRowInfo("")

    override fun preCalculateRow(values: RenderValues): RowInfo {
        // Repeats the same steps as buildRowInfo, so precalculation returns a fully built row with
        // its body set.
        val info: BaseRowInfo = super.buildRowInfo(values)
        val textInfo = info as TextRowInfo
        textInfo.body = renderString(values, "body")
        return textInfo
    }

    /**
     * Carries a TaskRegistry entry and a text as mutable public fields, which the two-argument
     * constructor sets.
     */
    class RowTask private constructor() : Runnable {
        @JvmField
        var entry: TaskRegistry.Entry? = null

        @JvmField
        var text: String? = null

        constructor(
            entry: TaskRegistry.Entry?,
            text: String?,
        ) : this() {
            this.entry = entry
            this.text = text
        }

        override fun run() {
            Collections.emptyList<Any>()
        }
    }
}
