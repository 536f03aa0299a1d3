/*
 * Defines five fixed toolbar layouts for the annotation editing toolbar as lists of
 * ToolbarItemGroup, filled once at class load. The same item ids appear in every layout. Each
 * layout arranges them differently: portrait packs items into four groups, and each later list
 * splits more of them out as standalone entries, until fullToolbarItems has every item on its own.
 * The lists are public and static, so every caller shares the same instances.
 */
package app;

import com.bayer.ph.bayerspotme.R;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarItemPresets {
    /**
     * The constructor arguments are only initial capacities. fullToolbarItems is sized 9 yet
     * receives 11 entries, which ArrayList handles by growing.
     */
    public static final List<ToolbarItemGroup> portraitToolbarItems = new ArrayList<>(4);
    public static final List<ToolbarItemGroup> landscapeToolbarItems = new ArrayList<>(5);
    public static final List<ToolbarItemGroup> compactToolbarItems = new ArrayList<>(6);
    public static final List<ToolbarItemGroup> wideToolbarItems = new ArrayList<>(7);
    public static final List<ToolbarItemGroup> fullToolbarItems = new ArrayList<>(9);

    static {
        // Two-argument groups pair a group resource id with the item ids it contains, listed in
        // display order.
        portraitToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        portraitToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        portraitToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        // In portrait, delete sits inside the edit_share group together with note, edit and share.
        // No other layout keeps it there.
        portraitToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_delete, R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        // Landscape keeps copy_cut and inspector but moves edit_share before undo_redo. It drops
        // delete from that group.
        landscapeToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        landscapeToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        landscapeToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_edit, R.id.pspdf__annotation_editing_toolbar_item_share}));
        landscapeToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        // The one-argument form takes only an item id, so delete stands alone as the last entry
        // here and in the compact, wide and full layouts.
        landscapeToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Compact pulls edit out of edit_share and places it between inspector and undo_redo,
        // leaving edit_share with only note and share.
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_edit_share, new int[]{R.id.pspdf__annotation_editing_toolbar_item_annotation_note, R.id.pspdf__annotation_editing_toolbar_item_share}));
        compactToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Wide splits edit_share completely: note and edit come before undo_redo, and share comes
        // after it.
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_copy_cut, new int[]{R.id.pspdf__annotation_editing_toolbar_item_copy, R.id.pspdf__annotation_editing_toolbar_item_cut}));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_inspector, new int[]{R.id.pspdf__annotation_editing_toolbar_item_picker, R.id.pspdf__annotation_editing_toolbar_item_play, R.id.pspdf__annotation_editing_toolbar_item_record}));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, new int[]{R.id.pspdf__annotation_editing_toolbar_item_undo, R.id.pspdf__annotation_editing_toolbar_item_redo}));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        wideToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
        // Full lists all 11 items singly, in the same relative order as wide: copy, cut, picker,
        // play, record, note, edit, undo, redo, share, delete.
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_copy));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_cut));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_picker));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_play));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_record));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_annotation_note));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_edit));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_undo));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_redo));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_share));
        fullToolbarItems.add(new ToolbarItemGroup(R.id.pspdf__annotation_editing_toolbar_item_delete));
    }
}
