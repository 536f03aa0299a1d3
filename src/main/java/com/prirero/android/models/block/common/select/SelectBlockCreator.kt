/*
 * Shows a tappable select row with placeholder text and, on tap, hides the keyboard and opens a
 * bottom sheet that lists the block's items. Items are shown through SelectBlockAdapter with
 * SelectBlockItemDecoration between rows. Picking an item stores it in the view holder, shows its
 * title in the row and dismisses the sheet. The view holder's selectableContent is the shared
 * state: its id is the block's input value, and it is what gets saved into and restored from a
 * Bundle. setupBlockView and setupActions read viewHolder and blockContent, so both must be ready
 * before either runs.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.ServiceLocator
import o.DeviceUtils
import common.onClickDebounced

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {
    /**
     * Assigned each time the sheet is shown and dismissed by the item listener, so reading it
     * before the first showBottomListSheet call throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Colors the sheet background and title here; the item rows fetch their own helper in
     * withItems.
     */
    private val contrastModeHelper = ServiceLocator.contrastModeHelper()

    override fun setupBlockView(): SelectBlockCreator {
        // The base setup runs first, then the placeholder is written over the row text.
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    /**
     * apply returns this, so callers can chain further setup calls.
     */
    override fun setupActions() = apply { setupListeners() }

    fun setupListeners() {
        viewHolder.blockView.onClickDebounced {
            onBlockClicked()
        }
    }

    /**
     * The row background uses Background3, the text Foreground1 and the divider Background2, with
     * NullNode as the style source for each.
     */
    override fun themeBlockView() = apply {
        Themer.applyRootBackground(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextStyle(
            "",
            viewHolder.selectBlockText,
            NullNode.instance,
            ContrastModeColor.Foreground1
        )
        Themer.applyRootBackground(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
    }

    fun onBlockClicked() {
        // Clears any soft keyboard tied to the block's window before the sheet opens.
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    internal fun hideKeyboard() =
        DeviceUtils.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        viewHolder.itemView.context?.let { context ->
            bottomSheetDialog =
                createBottomSheetDialog(context, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    fun initSelectBlockItemListener(): SelectBlockItemListener = object : SelectBlockItemListener {
        // The listener dismisses whatever dialog the field holds when the item is tapped, which is
        // the one created together with this listener.
        override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
            viewHolder.selectableContent = selectableContent
            updateBlockText(selectableContent.title)
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Before any choice this saves the default SelectableContent, whose id is then whatever its
     * constructor gives.
     */
    override val bundleToRestore: Bundle? get() = Bundle().apply {
        putParcelable("selectable", viewHolder.selectableContent)
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // The saved state is looked up under "blocks_nav_" plus the input key, so key "city" reads
        // the nested bundle "blocks_nav_city"; a missing bundle or entry leaves the row unchanged.
        bundle.getBundle("blocks_nav_" + blockInputKey)?.getParcelable<SelectableContent>("selectable")?.run {
            // An empty id is skipped, so the placeholder and default selection stay in place.
            if (id.isNotEmpty()) {
                viewHolder.selectableContent = this
                viewHolder.selectBlockText.text = title
            }
        }
    }

    fun createBottomSheetDialog(
        context: Context,
        title: String,
        listOfItems: List<SelectableContent>,
        listener: SelectBlockItemListener
    ): BottomSheetDialog {

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.layout_bottom_list_bottom_sheet)

        // Styles the Material sheet container frame with the rounded select background, tinted
        // only when a contrast appearance is active.
        dialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(R.drawable.shape_block_select)
            if (contrastModeHelper.hasAppearance()) {
                backgroundTintList = ColorStateList.valueOf(
                    contrastModeHelper.colorFor(ContrastModeColor.Background3)
                )
            }
        }

        // The title and the list are both filled into the same dialog, which is then returned for
        // show().
        return dialog
            .withTitle(title)
            .withItems(listOfItems, listener)
    }

    fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {
        // If the layout has no title view, nothing changes and the dialog is still returned.
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title
            if (contrastModeHelper.hasAppearance()) {
                setTextColor(
                    contrastModeHelper.colorFor(ContrastModeColor.Foreground1)
                )
            }
        }
        return this
    }

    fun BottomSheetDialog.withItems(
        selectableItems: List<SelectableContent>,
        selectBlockItemListener: SelectBlockItemListener
    ): BottomSheetDialog =

        apply {
            val selectableBlockRecyclerView =
                findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
            val contrastModeHelper = ServiceLocator.contrastModeHelper()
            // Each tap of the adapter's rows calls back into the listener built by
            // initSelectBlockItemListener.
            val adapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, contrastModeHelper)
            selectableBlockRecyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
            selectableBlockRecyclerView?.adapter = adapter
            // A vertical linear layout lists the items top to bottom.
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }.also {
                selectableBlockRecyclerView?.layoutManager = it
            }
        }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)
        /**
         * Holds the default empty SelectableContent until an item is picked or state is restored.
         */
        var selectableContent: SelectableContent = SelectableContent()

        /**
         * The block's value is the id of the current selection, not its title.
         */
        override fun getInputValue(): Any {
            return selectableContent.id
        }
    }

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }
}
