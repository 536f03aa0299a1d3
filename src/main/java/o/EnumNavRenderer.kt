/*
 * Renders an enum navigation screen as a vertical scrolling list: header items come first, then
 * the doc's row docs, and a RowRenderer turns each into a view using the event theme's nav styles.
 * The layout is inflated into the root view once, at construction. A reload rebuilds the rows and
 * reapplies the background theme.
 */
package o

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc

class EnumNavRenderer(frg: EnumNavFragment, navDoc: EnumNavDoc, root: View) : core.NavView<EnumNavDoc, EnumNavFragment>(
    frg, navDoc, root
){

    private lateinit var contentHolder: ContentHolder
    private val renderer: RowRenderer

    /**
     * contentHolder must be assigned before applyTheme runs, because applyTheme styles its
     * scroller.
     */
    init {
        contentHolder = ContentHolder(inflateView())
        renderer = RowRenderer(frg)
        applyTheme()
    }

    override fun getHolder() = contentHolder

    /** Inflates the scrolling row list into the nav frame. */
    private fun inflateView(): View =
        android.view.LayoutInflater.from(view.context).inflate(R.layout.fragment_enum_nav, view as android.view.ViewGroup, true)
            .findViewById(R.id.scroller)

    fun buildRows() {
        var styles = ThemeHelper.getInstance().eventTheme.getNav(doc)
        val doc = this.doc as EnumNavDoc
        val l = mutableListOf<Any>()
        l.addAll(doc.headers)
        val rowNavDocs = navRowsOf(doc)
        // In banner layout, the single profile row switches to the new render type, and the
        // profilerow_nav style is copied under the new key so the renderer still finds a style for
        // that row.
        if (doc.isBannerLayoutEnabled) {
            markProfileRow(rowNavDocs)
            styles = (styles as ObjectNode).set<JsonNode>("profile_new_row_nav", styles.get("profilerow_nav"))
        }

        l.addAll(rowNavDocs)
        val views = renderer.render(l, styles)
        // Clearing the views before adding them makes each rebuild replace the rows instead of
        // appending to the old ones.
        contentHolder.content.removeAllViews()
        for (v in views) {
            contentHolder.content.addView(v)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun navRowsOf(doc: EnumNavDoc?): List<SpotManRowNavDoc> = when (doc) {
        null -> emptyList()
        else -> (doc.elements as List<SpotManRowNavDoc>).filterNot { it.isInNavBar }
    }

    private fun markProfileRow(list: List<SpotManRowNavDoc>) {
        val profileRenderType = "profilerow_nav"
        val profileNewRenderType = "profile_new_row_nav"
        // singleOrNull returns null on zero or several matches, so with two profilerow_nav rows
        // neither one is renamed.
        list.singleOrNull { it.renderInfo.rowNavRenderType == profileRenderType }?.let {
            it.renderInfo?.rowNavRenderType = profileNewRenderType
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        val styles= ThemeHelper.getInstance().eventTheme.getNav(doc)
        Themer.applyViewBackground("view", contentHolder.scroller, styles, ContrastModeColor.Background4)

    }

    override fun reload() {
        super.reload()
        buildRows()
        applyTheme()
    }

inner class ContentHolder(view: View): NavScreenView.Holder(view) {
    val scroller = view.findViewById<View>(R.id.scroller) as ScrollView
    val content = view.findViewById<View>(R.id.content) as LinearLayout
}
}
