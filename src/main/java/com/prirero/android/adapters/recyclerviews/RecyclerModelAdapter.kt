/*
 * Holds the rows in list and tells the RecyclerView about every change: replacing the list redraws
 * everything, while addItem and replaceItem notify one position. Subclasses bind the rows and may
 * style them through themeView and rowDirectives.
 */
package com.prirero.android.adapters.recyclerviews

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.RowInfo

/** Base of the list adapters of the nav screens: the doc whose rows it shows, its rows, and the theme of its rows. */
abstract class RecyclerModelAdapter<T : RowInfo>(val navDoc: NavDoc?) : RecyclerView.Adapter<RecyclerModelAdapter.ViewHolder>() {

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    var list: MutableList<T> = ArrayList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The value is -1 when there are no rows.
     */
    val lastPosition: Int
        get() = list.size - 1

    val isEmpty: Boolean
        get() = list.isEmpty()

    /** The theme directives of this doc's rows ("row" of the doc's nav theme). */
    val rowDirectives: JsonNode
        get() = ThemeHelper.getInstance().defaultTheme().getNav(navDoc?.navtype ?: "").path("row")

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): T = list[position]

    fun setItems(items: List<T>) {
        // toMutableList copies, so later changes to the caller's list do not reach the adapter.
        // The list setter then redraws everything.
        list = items.toMutableList()
    }

    fun addItem(index: Int, item: T) {
        // The index must be within 0..size, or add throws before anything is notified.
        list.add(index, item)
        notifyItemInserted(index)
    }

    fun replaceItem(item: T, index: Int) {
        // The index must name an existing row.
        list[index] = item
        notifyItemChanged(index)
    }

    /** Hook for the theme of one row; the rows of this base keep their layout's look. */
    open fun themeView(holder: ViewHolder, data: T) {
    }

    companion object {
        const val IMG = "img"
    }
}
