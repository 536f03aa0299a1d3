/*
 * A draggable contextual toolbar for page editing that turns button clicks into calls on a
 * BatchFileDataReader and mirrors that reader's state in its items. Construction resolves themed
 * colors and icons, picks a dock position and installs a fixed menu; the reader is assigned
 * afterwards through the public dataReader field. Clicks and page selection changes both end in
 * updateItemStates, which enables the page actions only when pages are selected and gates undo,
 * redo, export and done on the reader's flags. Until a reader is attached, clicks are ignored and
 * hasController returns false.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class BatchFilePersistenceStrategy extends BaseContextualToolbar<BatchFileDataReader>
        implements DocumentEditingEvents.PageSelectionListener {

    /**
     * Passed as the default style attribute when initView resolves STYLE_ATTRS from the current
     * theme.
     */
    private static final int DEF_STYLE_ATTR = 2130969542;
    /**
     * Attribute array resolved in initView; colors and icons are then read from the result by
     * fixed index.
     */
    private static final int[] STYLE_ATTRS = ToolbarStyleables.EditingToolbar.attrs;
    /**
     * Drawable resource ids taken from the theme in initView, or pspdf defaults, which
     * createMenuItems turns into item icons.
     */
    private int doneIcon;
    private int duplicateIcon;
    private int exportIcon;
    private int importIcon;
    /**
     * Controller for every editing action; while it is null, clicks are ignored and
     * updateItemStates returns at once.
     */
    public BatchFileDataReader dataReader;
    /**
     * Colors handed to each menu item for its enabled and disabled look; iconColor also tints the
     * close button.
     */
    private int disabledColor;
    private int iconColor;
    private int moreIcon;
    private int redoIcon;
    private int removeIcon;
    private int rotateIcon;
    private int undoIcon;

    public BatchFilePersistenceStrategy(Context context) {
        super(context);
        initView(context);
    }

    public BatchFilePersistenceStrategy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatchFilePersistenceStrategy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the item list in a fixed order: rotate, duplicate, remove, done, undo, redo, the more
     * group, export, import. Each item gets its own id, a drawable from the icon fields, a title
     * from ye.a, and the shared iconColor and disabledColor. Only done is placed at END; all
     * others sit at START. The icon and color fields must already be filled when this runs.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        Context context = this.getContext();
        ContextualToolbarMenuItem moreItem;
        View item;
        List menuItems = new ArrayList();
        Drawable icon = DrawableLoader.getDrawable(context, this.rotateIcon);
        String title = ye.a(context, 2132017725, null);
        menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_rotate_pages, icon, title, this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false));
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_duplicate_pages, DrawableLoader.getDrawable(context, this.duplicateIcon), ye.a(context, 2132017579, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        menuItems.add(item);
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_remove_pages, DrawableLoader.getDrawable(context, this.removeIcon), ye.a(context, 2132017522, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        menuItems.add(item);
        menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_done, DrawableLoader.getDrawable(context, this.doneIcon), ye.a(context, 2132017727, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.END, false));
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_undo, DrawableLoader.getDrawable(context, this.undoIcon), ye.a(context, 2132017788, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        BatchFileDataReader reader;
        boolean enabled;
        // Without a dataReader, undo starts disabled; updateItemStates re-evaluates it once a
        // reader exists.
        if ((reader = this.dataReader) != null && reader.isUndoEnabled()) {
            enabled = true;
        } else {
            enabled = false;
        }

        item.setEnabled(enabled);
        menuItems.add(item);
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_redo, DrawableLoader.getDrawable(context, this.redoIcon), ye.a(context, 2132017714, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        reader = this.dataReader;
        // Redo follows the same rule, starting disabled unless an attached reader reports redo as
        // available.
        if (reader != null && reader.isRedoEnabled()) {
            enabled = true;
        } else {
            enabled = false;
        }

        item.setEnabled(enabled);
        menuItems.add(item);
        // The more entry is a group that shares its id with moreItem, uses moreItem as its visible
        // face and starts with an empty child list; export and import are then added as ordinary
        // entries in the same list.
        moreItem = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_group_more, DrawableLoader.getDrawable(context, this.moreIcon), ye.a(context, 2132017638, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        item = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_group_more, ContextualToolbarMenuItem.Position.START, false, new ArrayList(), moreItem);
        menuItems.add(item);
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_export_pages, DrawableLoader.getDrawable(context, this.exportIcon), ye.a(context, 2132017608, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        menuItems.add(item);
        item = ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_import_document, DrawableLoader.getDrawable(context, this.importIcon), ye.a(context, 2132017623, null), this.iconColor, this.disabledColor, ContextualToolbarMenuItem.Position.START, false);
        menuItems.add(item);
        return menuItems;
    }

    /**
     * Fills the icon and color fields before anything reads them, styles the close button with
     * them, chooses the starting dock position, and installs the grouping rule. setMenuItems comes
     * last because createMenuItems depends on every field set above it.
     */
    private final void initView(Context context) {
        setId(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(null, STYLE_ATTRS, DEF_STYLE_ATTR, 0);
        int styleIndex = ToolbarStyleables.EditingToolbar.iconColor;
        // Each value is read at a fixed index of the styled attributes, falling back to the
        // default color or pspdf drawable when the theme leaves it unset.
        this.iconColor = styledAttributes.getColor(3, this.getDefaultIconColor());
        styleIndex = ToolbarStyleables.EditingToolbar.disabledColor;
        this.disabledColor = styledAttributes.getColor(4, this.getDefaultDisabledColor());
        styleIndex = ToolbarStyleables.EditingToolbar.undoIcon;
        this.undoIcon = styledAttributes.getResourceId(10, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_undo);
        styleIndex = ToolbarStyleables.EditingToolbar.redoIcon;
        this.redoIcon = styledAttributes.getResourceId(7, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_redo);
        styleIndex = ToolbarStyleables.EditingToolbar.rotateIcon;
        this.rotateIcon = styledAttributes.getResourceId(9, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_rotate_page);
        styleIndex = ToolbarStyleables.EditingToolbar.removeIcon;
        this.removeIcon = styledAttributes.getResourceId(8, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_delete);
        styleIndex = ToolbarStyleables.EditingToolbar.exportIcon;
        this.exportIcon = styledAttributes.getResourceId(2, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_export_pages);
        styleIndex = ToolbarStyleables.EditingToolbar.importIcon;
        this.importIcon = styledAttributes.getResourceId(5, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_import_document);
        styleIndex = ToolbarStyleables.EditingToolbar.duplicateIcon;
        this.duplicateIcon = styledAttributes.getResourceId(1, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_duplicate_page);
        styleIndex = ToolbarStyleables.EditingToolbar.moreIcon;
        this.moreIcon = styledAttributes.getResourceId(6, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_more_horizontal);
        styleIndex = ToolbarStyleables.EditingToolbar.doneIcon;
        this.doneIcon = styledAttributes.getResourceId(0, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_done);
        // Recycling hands the TypedArray back, so no attribute may be read from it after this
        // line.
        styledAttributes.recycle();
        // The close button gets the same tint as the menu icons before applyIconColor applies that
        // color to the toolbar.
        this.closeButton.setIconColor(this.iconColor);
        this.closeButton.setIcon(DrawableLoader.getDrawable(context, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_arrow_back));
        this.applyIconColor(this.iconColor);
        this.setDraggable(true);
        ToolbarCoordinatorLayout.LayoutParams.Position position;
        // A true result from l6.a for 540 docks the toolbar on the LEFT by default; otherwise it
        // starts at the TOP.
        if (l6.a(this.getContext(), 540)) {
            position = ToolbarCoordinatorLayout.LayoutParams.Position.LEFT;
        } else {
            position = ToolbarCoordinatorLayout.LayoutParams.Position.TOP;
        }

        // ToolbarPositionStore may replace that default with the position it resolves for this
        // toolbar.
        position = ToolbarPositionStore.getInstance(this.getContext()).resolvePosition(this, position);
        // Every Position value is passed as allowed, so together with setDraggable(true) the
        // toolbar is not limited to its starting edge.
        this.setLayoutParams(new ToolbarCoordinatorLayout.LayoutParams(position, EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class)));
        this.setUseBackButtonForCloseWhenHorizontal(false);
        // The grouping rule is installed before setMenuItems, so it is already in place when the
        // first item list arrives.
        this.setMenuItemGroupingRule(new ConsentProvider(context));
        this.setMenuItems(this.createMenuItems());
    }

    /**
     * Re-derives the enabled state of the page actions, undo, redo and done, plus the visibility
     * of export, from dataReader. Import and the more group are left untouched. Example: with two
     * pages selected, undo available and a non-empty document, duplicate, rotate, export, remove
     * and done are all enabled.
     */
    public final void updateItemStates() {
        BatchFileDataReader reader = this.dataReader;
        if (reader == null) {
            return;
        }
        boolean hasSelection;
        boolean doneEnabled;
        // An empty selection disables all four page actions together, since each needs at least
        // one page to work on.
        if (!this.dataReader.getSelectedPages().isEmpty()) {
            hasSelection = true;
        } else {
            hasSelection = false;
        }

        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_duplicate_pages, hasSelection);
        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_rotate_pages, hasSelection);
        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_export_pages, hasSelection);
        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_remove_pages, hasSelection);
        int itemId = com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_export_pages;
        byte visibility;
        // The values 0 and 8 are View.VISIBLE and View.GONE, so when export is not enabled the
        // item is removed from the layout rather than only greyed out.
        if (this.dataReader.isExportEnabled()) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.setMenuItemVisibility(itemId, visibility);
        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_undo, reader.isUndoEnabled());
        this.setMenuItemEnabled(com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_redo, reader.isRedoEnabled());
        itemId = com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_done;
        // Done needs at least one undoable change and a document that isDocumentEmpty does not
        // report as empty, so a change that empties the document keeps done disabled even though
        // undo stays enabled.
        if (reader.isUndoEnabled() && !reader.isDocumentEmpty()) {
            doneEnabled = true;
        } else {
            doneEnabled = false;
        }

        this.setMenuItemEnabled(itemId, doneEnabled);
    }

    @Override
    public void onDocumentEditingPageSelectionChanged(BatchFileDataReader reader) {
        this.updateItemStates();
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem item) {
        // With no reader attached, the click is dropped without refreshing any item state.
        if (this.dataReader != null) {
            int itemId = item.getId();
            // The close button is matched by identity before any id check and leaves the active
            // mode; every other item is dispatched on its id, and ids that match no branch fall
            // through to the refresh.
            if (item == this.closeButton) {
                this.dataReader.exitActiveMode();
            } else {
                BatchFileDataReader reader;
                if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_remove_pages) {
                    this.dataReader.removeSelectedPages();
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_undo) {
                    this.dataReader.undo();
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_redo) {
                    this.dataReader.redo();
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_export_pages) {
                    this.dataReader.exportSelectedPages(this.getContext());
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_import_document) {
                    this.dataReader.importDocument(this.getContext());
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_done) {
                    reader = this.dataReader;
                    reader.performSaving(this.getContext(), item);
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_rotate_pages) {
                    this.dataReader.rotateSelectedPages();
                } else if (itemId == com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_item_duplicate_pages) {
                    this.dataReader.duplicateSelectedPages();
                }
            }

            // States are refreshed after each click, including close and unmatched ids, so undo,
            // redo and done are re-read after every action.
            this.updateItemStates();
        }
    }

    @Override
    public final boolean hasController() {
        boolean hasReader;
        if (this.dataReader != null) {
            hasReader = true;
        } else {
            hasReader = false;
        }

        return hasReader;
    }
}
