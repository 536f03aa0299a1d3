/*
 * Builds and binds rows through the inflater of the current navDoc, using a list of row infos.
 * Both creating and binding a row first set the cached theme directives on that inflater. The
 * directives are looked up once from the event theme for the navDoc. Only visibleList is shown, so
 * subclasses can filter what is displayed. Changing the list does not notify the view, so callers
 * must do that.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import common.RowInflater

/**
 * Inflates and binds the rows with the inflater of the given navDoc.
 */
open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : RowInflater.ViewHolder, I : BaseRowInfo> (
        @JvmField protected var navDoc: ND
) : RecyclerView.Adapter<VH>() {
    /**
     * Null means not yet looked up. If the theme has no entry for this navDoc, the lookup is
     * repeated on each access.
     */
    private var navThemeDirective: JsonNode? = null
    @JvmField
    protected val list: MutableList<I> = mutableListOf()
    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater comes from the navDoc and may be shared. That is why the directives are set
        // again before every inflate and bind.
        val inflater = navDoc.inflater
        inflater.navThemeDirectives = navThemeDirectives
        val row = inflater.inflate(parent)
        @Suppress("UNCHECKED_CAST")
        return inflater.createHolder(row) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position indexes visibleList, not list, which keeps it in step with getItemCount.
        val item = visibleList[position]
        val inflater = navDoc.inflater
        inflater.navThemeDirectives= navThemeDirectives
        inflater.bind(holder, item)
        inflater.applyTheme(holder, item)

        // Click handling is wired only if a listener was set before this bind. Setting the
        // listener to null later does not remove handlers from rows already bound.
        if (itemClickListener != null) {
            holder.rowClickListener = RowInflater.OnRowClickListener { itemClickListener?.onItemClick(it) }
            holder.itemView.setOnClickListener(o.RowClickListener(holder, item))
        }
    }

    override fun getItemCount(): Int = visibleList.size

    protected open val navThemeDirectives: JsonNode?
        get() {
            if (navThemeDirective == null) {
                navThemeDirective = ThemeHelper.getInstance().eventTheme.getNav(navDoc)
            }
            return navThemeDirective
        }

    open fun getNavDoc(): ND {
        return navDoc
    }

    open fun isEmpty(): Boolean = list.isEmpty()

    /**
     * Neither clear nor addAll calls a notify method; the caller must refresh the view.
     */
    open fun clear() {
        list.clear()
    }

    open fun addAll(all: List<I>) {
        list.addAll(all)
    }

    open fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Rows that are shown; by default the whole list. Subclasses may return a subset
     * or a modified list.
     */
    open val visibleList: List<I> get() = list

    /**
     * Get the values of the row info this adapter is showing by default.
     */
    open val initialValues : List<I> get() = list

    fun interface OnItemClickListener {
        fun onItemClick(item: BaseRowInfo)
    }
}
