/*
 * Turns a list of nav items into themed row views for a fragment. RowNavDoc items are inflated
 * through a RowViewCache with an empty JSON object. Each view then gets the doc's title when its
 * own title is empty, takes its text and background styles from the styles node under the row's
 * render type, and has its tap events wired to the fragment.
 */
package o

import android.view.View
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.utils.RenderValues
import core.TemplateRenderer

/**
 * Renders an enum nav's header and element rows: the first commit's row-view cache (o.RowViewCache) makes
 * each row's view with its render type's inflater (RowRenderType: layout, row info, theme); a row whose info gives no
 * title shows the doc's own, and a tap runs the row's tap events.
 */
class RowRenderer(private val fragment: CoreFragment) {
    /**
     * Kept for the renderer's lifetime, so views for the same docs are reused across render calls.
     */
    private val rowViews = RowViewCache()

    /**
     * Items that are not RowNavDoc are dropped, and rows with no inflater or a failed inflation
     * give no view, so the result can be shorter than rows.
     */
    fun render(rows: List<Any>, styles: JsonNode): List<View> =
        rowViews.inflateRows(rows.filterIsInstance<RowNavDoc>(), JsonNodeFactory.instance.objectNode()).map { view ->
        val row = view.tag as RowNavDoc
        // Rows with no rowNavRenderType use the "spotmanitemrow_nav" style entry.
        val type = row.renderInfo.rowNavRenderType ?: "spotmanitemrow_nav"
        val values = RenderValues()
        view.findViewById<TextView>(R.id.title)?.let {
            // A title the inflater already set is kept. Only an empty title gets the doc's title,
            // rendered with empty values.
            if (it.text.isNullOrEmpty()) {
                it.text = TemplateRenderer.render(row.title, values)
                it.visibility = View.VISIBLE
            }
            // Jackson's path returns a missing node instead of null, so an absent style key does
            // not throw.
            Themer.applyTextStyle("title", it, styles.path(type), ContrastModeColor.Foreground1)
        }
        Themer.applyViewBackground("view", view, styles.path(type), null)
        val events = row.navEventSpecs
        if (events.isNotEmpty()) {
            // Rows without events get no click listener.
            view.setOnClickListener { fragment.executeEvents(events, NavEvent.NavEventType.Tap, values) }
        }
        view
    }
}
