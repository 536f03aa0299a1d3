/*
 * Models an agenda row that shows a time range, a bold title and an optional subtitle, and can
 * expand to list nested agenda rows inside its own list container. The expanded state and the data
 * source for nested rows are set through JSON properties. bindToViewHolder draws the current
 * state, and onClick toggles it. On expansion, displaySlotRows builds one view holder per cached
 * nested row. When no rows are cached yet, loadSlotsFromDs fetches them in the background, stores
 * them in inlineRows, and calls displaySlotRows again.
 */
package com.prirero.android.models.agenda

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter.MasterAgendaViewHolder
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import common.ServiceLocator
import o.NavEventDispatcher

class MasterAgendaRowInfo : BaseAgendaRowInfo() {

    /**
     * Whether nested rows are shown. bindToViewHolder reads it, onClick flips it, and it falls
     * back to false when a load produces no rows.
     */
    private var expanded: Boolean = false

    private var slotDs: DataSource? = null

    /**
     * Nested rows cached after the first successful load. While it is null, each expansion goes to
     * the data source.
     */
    var inlineRows: List<BaseAgendaRowInfo>? = null
        private set

    @JsonProperty("in_slots_ds")
    fun setSlotDs(slotDs: DataSource?) {
        this.slotDs = slotDs
    }

    @JsonProperty("expanded")
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Only a MasterAgendaViewHolder is filled; any other holder is left untouched.
     */
    override fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        if (holder is MasterAgendaViewHolder) {
            val thisBinding = holder.binding
            thisBinding.startTime.text = start
            thisBinding.endTime.text = end
            thisBinding.title.text = title
            thisBinding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            hideSubtitleIfNullOrEmpty(thisBinding)
            // Clears child views first, so a recycled holder never keeps nested rows from an
            // earlier bind.
            thisBinding.list.removeAllViews()

            if (expanded) {
                // The arrow is set without animation here: 180 degrees while expanded, 0 while
                // collapsed.
                thisBinding.expandCollapse.rotation = 180f
                displaySlotRows(inlineRows, thisBinding)
            } else {
                thisBinding.expandCollapse.rotation = 0f
                hideSlots(thisBinding)
            }

            val progressWheel = thisBinding.progressBar.getIndeterminateDrawable()
            // Tints the indeterminate spinner with a fixed color on every bind.
            progressWheel.setColorFilter(0xFF000000.toInt(), PorterDuff.Mode.SRC_ATOP)

            themeForContrastMode(thisBinding)
        }
    }

    private fun themeForContrastMode(thisBinding: RowAgendaMasterBinding) {
        Themer.applyViewBackground("view", thisBinding.rowAgendaContainer, NullNode.getInstance(), ContrastModeColor.Background1)
        Themer.applyTextStyle("", thisBinding.startTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle("", thisBinding.endTime, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle("", thisBinding.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground2)
        Themer.applyTextStyle("", thisBinding.title, NullNode.getInstance(), ContrastModeColor.Foreground1)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either hides the subtitle with GONE and
     * frees its space.
     */
    private fun hideSubtitleIfNullOrEmpty(thisBinding: RowAgendaMasterBinding) {
        if (TextUtils.isEmpty(subtitle)) {
            thisBinding.subtitle.visibility = View.GONE
        } else {
            thisBinding.subtitle.visibility = View.VISIBLE
            thisBinding.subtitle.text = subtitle
        }
    }

    /**
     * Toggles expansion. Collapsing also makes the arrow visible again, since a pending load hides
     * it, and animates the arrow back to 0 degrees.
     */
    fun onClick(binding: RowAgendaMasterBinding) {

        if (!expanded) {
            expanded = true
            displaySlotRows(inlineRows, binding)
        } else {
            expanded = false
            binding.expandCollapse.visibility = View.VISIBLE
            binding.expandCollapse.animate().rotation(0f).setInterpolator(AccelerateDecelerateInterpolator())
            hideSlots(binding)
        }
    }

    private fun hideSlots(binding: RowAgendaMasterBinding) {
        binding.list.removeAllViews()
    }

    private fun displaySlotRows(agendaRows: List<BaseAgendaRowInfo>?, binding: RowAgendaMasterBinding) {
        // A null list and an empty list are both treated as not loaded yet.
        if (agendaRows == null || agendaRows.isEmpty()) {
            loadSlotsFromDs(binding)
        } else {
            binding.list.removeAllViews()
            for (i in agendaRows.indices) {

                val agendaRow = agendaRows[i]
                // The row's type string maps to a view type, which then maps back to the
                // AgendaRowType that inflates a holder inside binding.list.
                val agendaRowType = AgendaRowType.fromTypeString(agendaRow.rowType).viewType

                val rowAgendaViewHolder = AgendaRowType.fromViewType(agendaRowType).createViewHolder(binding.list)
                agendaRow.bindToViewHolder(rowAgendaViewHolder, i)

                // A nested master row toggles its own expansion in its own binding. Any other row
                // runs each of its actions in order, and a row without actions ignores the click.
                rowAgendaViewHolder.itemView.setOnClickListener { view ->
                    if (rowAgendaViewHolder is MasterAgendaViewHolder) {
                        (agendaRow as MasterAgendaRowInfo).onClick(rowAgendaViewHolder.binding)
                    } else if (agendaRow.actions != null) {
                        for (action in agendaRow.actions!!) {
                            NavEventDispatcher.runAction(action, view.context)
                        }
                    }
                }
                binding.list.addView(rowAgendaViewHolder.itemView)
            }

            // Animates the arrow to 180 degrees once all child views are added.
            binding.expandCollapse.animate().rotation(180f).setInterpolator(AccelerateDecelerateInterpolator())

        }


    }

    private fun loadSlotsFromDs(binding: RowAgendaMasterBinding) {
        // While loading, the spinner is shown and the arrow is hidden.
        binding.progressBar.visibility = View.VISIBLE
        binding.expandCollapse.visibility = View.INVISIBLE

        ServiceLocator.appScope.launch {
            // Only the first emission of the load flow is used.
            SourceLoader.forDataSource(slotDs!!).load<List<BaseAgendaRowInfo>>(false)
                // a failed load ends the flow without rows
                .catch { }
                .firstOrNull()?.let {
                    // Caches the rows so later expansions skip the data source.
                    inlineRows = it
                    binding.progressBar.visibility = View.GONE
                    binding.expandCollapse.visibility = View.VISIBLE
                    binding.expandCollapse.animate().rotation(180f).setInterpolator(
                        AccelerateDecelerateInterpolator()
                    )

                    displaySlotRows(inlineRows, binding)
                } ?: run {
                    // No rows arrived, so the row goes back to collapsed and the next click tries
                    // the load again.
                    expanded = false
                    binding.progressBar.visibility = View.GONE
                    binding.expandCollapse.visibility = View.VISIBLE
                }
        }
    }

    companion object {
        /**
         * Fixed serialization id kept in the companion.
         */
        private val serialVersionUID = -9032894892149478369L
    }
}
