/*
 * Shows one agenda day as paged rows, with item changes worked out by BaseAgendaRowInfoDiffUtil.
 * getItemViewType turns each row's rowType into a layout resource id. onCreateViewHolder inflates
 * that id and picks the matching holder class. onBindViewHolder hands the filling of the row to
 * the row object itself, then wires its click. A click on a master row goes to MasterAgendaRowInfo
 * with the holder's binding. On other rows it runs the row's actions through NavEventDispatcher.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import androidx.paging.PagingDataAdapter as PagingRecyclerAdapter
import o.NavEventDispatcher

class AgendaDayRecyclerAdapter : PagingRecyclerAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(
        BaseAgendaRowInfoDiffUtil()) {

    interface AgendaBinder {
        fun bindToViewHolder(holder : BaseAgendaRowViewHolder, position : Int)
    }

    open class BaseAgendaRowViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)

    /**
     * The view type is itself a layout id, so it is inflated directly. Any id other than banner or
     * master gets the regular holder.
     */
    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.row_agenda_banner -> AgendaDayRecyclerAdapter.BannerAgendaViewHolder(view)
            R.layout.row_agenda_master -> AgendaDayRecyclerAdapter.MasterAgendaViewHolder(view)
            else -> AgendaDayRecyclerAdapter.RegularAgendaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder : AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position : Int) {
        val current = getItem(position)!!
        current.bindToViewHolder(holder, position)

        // The listener is set again on every bind, so a recycled view drops the handler of the row
        // it showed before. The master branch assumes that rows with rowType "master" are
        // MasterAgendaRowInfo; otherwise the cast throws when the row is clicked.
        holder.itemView.setOnClickListener {
            when (holder) {
                is AgendaDayRecyclerAdapter.MasterAgendaViewHolder ->
                    (current as MasterAgendaRowInfo).onClick(holder.binding)
                else ->
                    current.actions?.forEach { NavEventDispatcher.runAction(HashMap(it), holder.itemView.context) }
            }
        }
    }

    /**
     * For example, rowType "banner" gives R.layout.row_agenda_banner. Any other or unknown rowType
     * falls back to the regular layout.
     */
    override fun getItemViewType(position : Int) : Int =
            when (getItem(position)!!.rowType) {
                "master" -> R.layout.row_agenda_master
                "banner" -> R.layout.row_agenda_banner
                else -> R.layout.row_agenda_regular
            }

    class RegularAgendaViewHolder(itemView : View) : AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaRegularBinding.bind(itemView)
    }

    class MasterAgendaViewHolder(itemView : View) : AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaMasterBinding.bind(itemView)
    }

    class BannerAgendaViewHolder(itemView : View) : AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaBannerBinding.bind(itemView)
    }
}
