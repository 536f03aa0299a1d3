package common

import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import core.TemplateRenderer

/** Turns one data source item into the row info a list shows, rendering the doc's mustache templates with the item. */
abstract class RowInfoCalculator<I : RowInfo> {

    protected var navDoc: NavDoc? = null

    /** The doc whose templates render the rows (and, for the row render types, the type itself). */
    open fun init(doc: NavDoc?, rowType: Any? = null) {
        navDoc = doc
    }

    open fun preCalculateRow(renderValues: RenderValues): I = createInfoObject()

    protected abstract fun createInfoObject(): I

    /** The doc's template [key] rendered with [renderValues]; null when the doc has no such template. */
    protected fun renderString(renderValues: RenderValues, key: String): String? =
        navDoc?.getMustacheTemplate(key)?.let { TemplateRenderer.render(it, renderValues) }
}
