package o

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues
import core.TemplateRenderer

/** Renders an enum nav's header and element rows into row views of their render type's layout (RowRenderType); a tap runs the row's tap events. */
class RowRenderer(private val fragment: CoreFragment) {

    fun render(rows: List<Any>, styles: JsonNode): List<View> = rows.filterIsInstance<RowNavDoc>().map { row ->
        val type = row.renderInfo.rowNavRenderType ?: "spotmanitemrow_nav"
        val view = LayoutInflater.from(fragment.requireContext()).inflate(RowRenderType.fromString(type).resourceId, null, false)
        val values = RenderValues()
        view.findViewById<TextView>(R.id.title)?.let {
            it.text = TemplateRenderer.render(row.title, values)
            Themer.applyTextStyle("title", it, styles.path(type), ContrastModeColor.Foreground1)
        }
        Themer.applyViewBackground("view", view, styles.path(type), null)
        val events = row.navEventSpecs
        if (events.isNotEmpty()) {
            view.setOnClickListener { fragment.executeEvents(events, NavEvent.NavEventType.Tap, values) }
        }
        view
    }
}
