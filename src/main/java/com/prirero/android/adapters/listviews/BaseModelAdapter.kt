/*
 * Shows BaseRowInfo rows in an ArrayAdapter, inflating, binding and theming each one through the
 * RowInflater held by the nav document. addAll keeps a processed copy of the incoming rows as
 * originalValues and displays them, while addAllToShow displays rows without touching that copy.
 * Automatic change notification is switched off at construction and again after every
 * notifyDataSetChanged, so callers must call notifyDataSetChanged themselves after changing the
 * list.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.RowInflater

open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {

    /**
     * Kept apart from the displayed items, so a subset can be shown while the full set stays
     * readable through originalValues.
     */
    protected var mutableOriginalValues: MutableList<BaseRowInfo> = ArrayList()
    open val originalValues: List<BaseRowInfo>
        get() = mutableOriginalValues

    protected var filteringFinishedListener: FilteringFinishedListener? = null

    protected lateinit var navDocument: ND
    /**
     * Theme lookups and rowThemeOverride read through this overridable getter, but getView takes
     * the inflater from navDocument directly.
     */
    protected open val navDoc: ND
        get() = navDocument

    private constructor(context: Context, resource: Int, textViewResourceId: Int) : super(context, resource, textViewResourceId)

    private constructor(context: Context, resource: Int, objects: Array<BaseRowInfo>) : super(context, resource, 0, objects)

    private constructor(context: Context, objects: List<Any>) : super(context, 0)

    constructor(filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND) : super(context, 0) {
        this.filteringFinishedListener = filteringFinishedListener
        this.navDocument = navDocument
        // ArrayAdapter would otherwise notify on every add or clear.
        setNotifyOnChange(false)
    }

    constructor(context: Context, navDocument: ND) : this(null, context, navDocument)

    open fun destroy() {
        // Clears both the originals and the displayed items; the view learns of this only on the
        // next notifyDataSetChanged.
        mutableOriginalValues.clear()
        clear()
    }

    constructor(filteringFinishedListener: FilteringFinishedListener?, context: Context, navDocument: ND, objects: List<BaseRowInfo>) : this(filteringFinishedListener, context, navDocument) {
        addAll(objects)
    }

    constructor(context: Context, navDocument: ND, objects: List<BaseRowInfo>) : this(null, context, navDocument, objects)

    /**
     * Subclass hook; the default copies into a new ArrayList, so later changes to the caller's
     * collection do not reach the originals.
     */
    protected open fun processIncomingValues(rows: Collection<BaseRowInfo>): MutableList<BaseRowInfo> {
        return ArrayList(rows)
    }

    override fun addAll(collection: Collection<BaseRowInfo>) {
        // Replaces the originals rather than appending to them: after two calls, originals hold
        // only the second batch while the displayed list holds both.
        mutableOriginalValues = processIncomingValues(collection)
        super.addAll(mutableOriginalValues)
    }

    protected open fun addAllToShow(rows: List<BaseRowInfo>) {
        super.addAll(rows)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        val row = getItem(position)
        var rowHolder: RowInflater.ViewHolder

        @Suppress("UNCHECKED_CAST") val rowInflater = navDocument!!.inflater!! as RowInflater<RowInflater.ViewHolder, BaseRowInfo>

        val navTheme = navThemeDirectives

        var hasRowThemeOverride = true

        if (convertView == null) {
            // Set before inflate so the freshly inflated view sees the current theme.
            rowInflater.navThemeDirectives = navTheme

            convertView = rowInflater.inflate(parent)
            rowHolder = rowInflater.createHolder(convertView)

            convertView.tag = rowHolder
        } else {
            // Identity check against the MissingNode singleton: recycled views skip applyTheme
            // when no row override exists, while new views always get it.
            if (navDoc.rowThemeOverride === MissingNode.getInstance()) {
                hasRowThemeOverride = false
            }

            rowHolder = convertView.tag as RowInflater.ViewHolder
        }

        rowInflater.navThemeDirectives = navTheme

        rowInflater.bind(rowHolder, row!!)
        if (hasRowThemeOverride) {
            rowInflater.applyTheme(rowHolder, row)
        }

        return convertView!!
    }

    protected open val navThemeDirectives: JsonNode
        get() = ThemeHelper.getInstance().eventTheme.getNav(navDoc)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // ArrayAdapter.notifyDataSetChanged turns automatic notification back on, so it is
        // switched off again here.
        setNotifyOnChange(false)
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    companion object {
        protected const val TAG = "BaseModelAdapter"
    }
}
