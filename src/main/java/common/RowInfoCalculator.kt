/*
 * Adds to the base row renderer a way to take mustache templates from any NavDoc, so docs outside
 * the RenderableNavDoc path can render rows too.
 */
package common

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import internal.BaseRowRenderer

/**
 * The name the row calculators (o.RowInfoBuilder, ConversationRowInfoCalculator, RowRenderType) use for the first
 * commit's internal.BaseRowRenderer: turns one data source item into the row info a list shows, rendering the doc's
 * mustache templates with the item.
 */
abstract class RowInfoCalculator<I : RowInfo> : BaseRowRenderer<I>() {

    /** The templates of a doc that renders rows without being a RenderableNavDoc (a chat's MessageNavDoc). */
    fun init(doc: NavDoc) {
        // This replaces whatever templates were set before.
        mustacheTemplates = doc.mustacheTemplates
    }
}
