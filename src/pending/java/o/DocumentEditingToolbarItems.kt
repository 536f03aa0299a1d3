/*
 * Builds four fixed toolbar layouts once, each a list of ToolbarMenuItem entries made from
 * resource ids. Every layout starts with remove and duplicate and ends with done. They differ in
 * how many of rotate, import, export, undo and redo sit on the bar: zero, one, two, then all five.
 * The lists are mutable and exposed as static fields, so any caller's change is seen by every
 * later reader.
 */
package o

import com.bayer.ph.bayerspotme.R

/**
 * Document editing toolbar layouts. Each list shows more items directly on the toolbar
 * and nests the remaining ones under the "more" group.
 */
object DocumentEditingToolbarItems {
    /**
     * Capacity 4 matches the entries added below: remove, duplicate, the more group and done.
     */
    @JvmField val first: MutableList<ToolbarMenuItem> = ArrayList(4)
    /**
     * Five entries: rotate leaves the group and moves onto the bar.
     */
    @JvmField val second: MutableList<ToolbarMenuItem> = ArrayList(5)
    /**
     * Six entries: import also leaves the group and moves onto the bar.
     */
    @JvmField val third: MutableList<ToolbarMenuItem> = ArrayList(6)
    /**
     * Eight entries are added below, so this list grows past its initial capacity of 7.
     */
    @JvmField val fourth: MutableList<ToolbarMenuItem> = ArrayList(7)

    /**
     * Runs once, on first access to the object. For each group item, the second argument lists the
     * ids nested under it.
     */
    init {
        first.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages))
        first.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages))
        first.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_group_more,
                intArrayOf(R.id.pspdf__document_editing_toolbar_item_rotate_pages, R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo)))
        first.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_done))

        second.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages))
        second.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages))
        second.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages))
        second.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_group_more,
                intArrayOf(R.id.pspdf__document_editing_toolbar_item_import_document, R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo)))
        second.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_done))

        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages))
        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages))
        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages))
        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_import_document))
        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_group_more,
                intArrayOf(R.id.pspdf__document_editing_toolbar_item_export_pages, R.id.pspdf__document_editing_toolbar_item_undo, R.id.pspdf__document_editing_toolbar_item_redo)))
        third.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_done))

        // This layout has no more group: all seven actions and done go directly on the toolbar.
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_remove_pages))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_duplicate_pages))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_rotate_pages))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_import_document))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_export_pages))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_undo))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_redo))
        fourth.add(ToolbarMenuItem(R.id.pspdf__document_editing_toolbar_item_done))
    }
}
