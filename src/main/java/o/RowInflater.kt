/*
 * Creates row views from a row inflater. inflate picks the layout from the inflater's row type,
 * inflates it, tags it with the row doc, gives it list-row layout params when it has none, and
 * fills it with the document data. The show extension gives a data source's location; RowViewCache
 * rebuilds a row's view whenever that location is non-empty.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.DataSource
import com.prirero.android.models.navdoc.RowRenderType
import common.ServiceLocator

/**
 * Makes a row view with a row doc's inflater (o.RowViewCache's row-view cache calls it). Written from that
 * caller: the first commit has no file for it.
 */
object RowInflater {
    /**
     * A new row view of [inflater]'s layout (a row without a type gets the side-menu item layout), shown from
     * [documentNode] through `common.RowInflater.write`; it carries the row doc it shows as its tag. Without a
     * [parent] it is made with the application's context.
     */
    @JvmStatic
    fun inflate(inflater: common.RowInflater<*, *>, documentNode: JsonNode, parent: ViewGroup?): ViewGroup {
        // RowRenderType.Null falls back to SpotManItemRow, so there is always a layout resource to
        // inflate.
        val type = inflater.rowType.takeIf { it != RowRenderType.Null } ?: RowRenderType.SpotManItemRow
        // attachToRoot is false, which leaves adding the view to the caller. With no parent,
        // inflation uses ServiceLocator.context.
        val view = LayoutInflater.from(parent?.context ?: ServiceLocator.context).inflate(type.resourceId, parent, false) as ViewGroup
        // RowRenderer reads this tag back as the row's RowNavDoc.
        view.tag = inflater.navDoc
        // Made without a parent, the row has no layout params yet; it gets a list row's (o.SpacerRowBinder sets their height).
        if (view.layoutParams == null) view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The data is written only after the layout params are in place.
        inflater.write(documentNode, view)
        return view
    }
}

/**
 * What a row's own data source loads (its URL or app-script path); null for inline data or no data source. A cached
 * row view whose doc has one is made anew (o.RowViewCache), as that data can change.
 */
val DataSource?.show: String?
    get() = when (this?.sourceType) {
        // A plain string source is the URL itself, a map source gives its "url" entry, and any
        // other shape gives null.
        DataSource.Type.URL -> source as? String ?: (source as? Map<*, *>)?.get("url") as? String
        // A script source gives its jsPath. Any other type, or a null DataSource, gives null.
        DataSource.Type.JavaScript -> jsPath
        else -> null
    }
