/*
 * Builds and drives the toolbar used while creating annotations: it turns the
 * AnnotationCreationToolMenuItem entries into menu items and keeps a map from menu item id to tool
 * and variant. It forwards clicks to the attached controller as tool changes, inspector toggles,
 * exits, undo or redo. attachController must run first, because it registers the toolbar as a
 * settings, mode and undo-history listener, builds the items and syncs the selection; the click
 * handler calls the controller directly. Controller callbacks then refresh the selection, item
 * colors, the picker icon and the enabled state of undo and redo. Lookups between ids and tools
 * check an optional custom mapper before the default map filled by createMenuItems.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.dq;
import com.pspdfkit.internal.h5;
import com.pspdfkit.internal.i9;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnnotationCreationToolbar extends AbstractAnnotationToolbar<AnnotationCreationController>
        implements AnnotationCreationModeSettingsChangeListener, AnnotationCreationModeChangeListener, UndoHistoryChangeListener {

    /** Tool mapping interface to support custom tool mappings for the annotation toolbar. */
    public interface AnnotationToolMapper {
        /** Returns whether the custom mappings are in use. */
        boolean isCustomMapped();

        /** Returns the custom mappings from menu item ids to tools. */
        SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> getToolMappings();
    }

    /** Mapping between toolbar menu items / variants and annotation tools. */
    private SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolByItemId = new SparseArray<>();

    /** Set of item ids that we enable by default. */
    private Set<Integer> enabledItemIds = new HashSet<>();

    /** The color that is applied to the menu item icons. */
    private int iconColor;

    /** The secondary color of the menu items. */
    private int secondaryColor;

    /** Custom tool mapping, if set. */
    private AnnotationToolMapper toolMapper;

    /** Styleable attributes of the toolbar. */
    private static final int[] STYLEABLE_ATTRS = ToolbarResources.Values.styleable;

    /** Default styling attribute to be supplied to obtainStyledAttributes. */
    private static final int DEF_STYLE_ATTR = 2130969485;

    /**
     * Resource id of the undo icon, read from the theme in initView with the default undo drawable
     * as fallback. createMenuItems uses it for the standalone undo item and for the combined
     * undo/redo drawable.
     */
    private int undoIconRes;

    /**
     * Resource id of the redo icon, resolved in initView the same way as undoIconRes and used for
     * the redo item and the combined undo/redo drawable.
     */
    private int redoIconRes;

    /**
     * Drawable of the item inside the undo/redo group. It is assigned only in createMenuItems,
     * inside the branch taken when there is no configuration or ComponentActivity$5 returns true.
     * updateUndoRedoItems passes it the current canUndo and canRedo results.
     */
    private dq undoRedoState;

    /**
     * Assigned by registerUndoListener only when the fragment's configuration returns true from
     * ComponentActivity$5, and cleared by detachController. While it is null, undo and redo clicks
     * are ignored and updateUndoRedoItems returns at once.
     */
    private UndoManager undoManager;

    /**
     * Null before attachController and after detachController; updateSelection,
     * updateMenuItemColors and updatePickerItem all return early while it is null.
     */
    private AnnotationCreationController controller;

    /**
     * Each constructor calls initView after super, so the theme colors, icon ids and layout params
     * are set before any controller is attached or any menu item exists.
     */
    public AnnotationCreationToolbar(Context context) {
        super(context);
        initView(context);
    }

    public AnnotationCreationToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnnotationCreationToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected final void onMenuItemClicked(ContextualToolbarMenuItem menuItem) {
        ik.b(
                controller != null,
                "Controller must be bind to the AnnotationCreationToolbar "
                        + "before menu clicks can be handled.");
        final boolean isGroupItem = menuItem.RemoteActionCompatParcelizer;
        // When the clicked item holds another item in its read field, that held item supplies the
        // id and the enabled state used below, so a click on a group acts on its held item.
        ContextualToolbarMenuItem actualMenuItem =
                menuItem.read != null ? menuItem.read : menuItem;
        if (!actualMenuItem.isEnabled()) {
            // Disabled menu items don't do anything.
            return;
        }

        final int selectedItemId = actualMenuItem.getId();
        // The picker, close, undo and redo ids are checked before any tool lookup, so these items
        // never reach findToolForItem. A click on the undo/redo group id is handled as undo, like
        // the undo item itself.
        if (selectedItemId == R.id.pspdf__annotation_creation_toolbar_item_picker) {
            controller.toggleAnnotationInspector();
        } else if (actualMenuItem == closeMenuItem) {
            controller.exitActiveMode();
        } else if (selectedItemId == R.id.pspdf__annotation_creation_toolbar_item_undo
                || selectedItemId == R.id.pspdf__annotation_creation_toolbar_group_undo_redo) {
            // undoManager is null unless registerUndoListener found undo allowed, so the click
            // does nothing then. The canUndo check keeps undo from running on an empty history;
            // redo below follows the same rule with canRedo.
            if (undoManager != null && undoManager.canUndo()) {
                undoManager.undo();
            }
        } else if (selectedItemId == R.id.pspdf__annotation_creation_toolbar_item_redo) {
            if (undoManager != null && undoManager.canRedo()) {
                undoManager.redo();
            }
        } else {
            // Get the item annotation/tool mapping.
            final Pair<AnnotationTool, AnnotationToolVariant> pair = findToolForItem(selectedItemId);
            // findToolForItem returns null for an id mapped neither by the custom mapper nor by
            // the default map, so clicks on such items change nothing.
            if (pair != null) {
                AnnotationTool tool = pair.first;
                AnnotationToolVariant variant = pair.second;

                // Get the active annotation tool.
                AnnotationTool activeTool = controller.getActiveAnnotationTool();

                // Nothing to do when no tool is active and none is chosen.
                boolean annotationToolChanged = activeTool != AnnotationTool.NONE || tool != AnnotationTool.NONE;
                // Worked example: with ERASER active under variant A, a click on an item mapped to
                // (ERASER, A) sends (NONE, default variant) and turns the tool off. A click on an
                // item mapped to (ERASER, B) sends (ERASER, B) unchanged.
                if (annotationToolChanged) {
                    // If we're selecting the same tool + variant, clicking should disable the tool.
                    boolean sameAnnotationSelected =
                            tool == controller.getActiveAnnotationTool() && variant.equals(controller.getActiveAnnotationToolVariant());
                    // Re-clicking the active tool and variant turns it off, for group items and
                    // plain items alike.
                    if (sameAnnotationSelected) {
                        // By setting the tool to none the tool will be disabled.
                        tool = AnnotationTool.NONE;
                    }

                    // Covers both a re-click and an item mapped straight to NONE. The mapped
                    // variant is replaced by the one from
                    // AnnotationToolVariant.IconCompatParcelizer(), so NONE is always sent with
                    // that same variant.
                    if (tool == AnnotationTool.NONE) {
                        // Default variant for AnnotationTool.NONE.
                        variant = AnnotationToolVariant.IconCompatParcelizer();
                    }

                    // Set new tool and variant.
                    controller.changeAnnotationCreationMode(tool, variant);
                }
            }
        }
    }

    /**
     * Resyncs the whole toolbar with the controller: undo/redo enablement, then the picker, then
     * the selected item for the active tool and variant, then the colors of every item. It runs
     * after attachController and after every mode change. If the active pair maps to no menu item
     * id, the selection is left as it was.
     */
    private void updateSelection() {
        if (controller == null) {
            return;
        }
        updateUndoRedoItems();
        updatePickerItem();

        {
            // Get the active annotation tool with set variant.
            AnnotationTool activeTool = controller.getActiveAnnotationTool();
            AnnotationToolVariant activeVariant = controller.getActiveAnnotationToolVariant();
            if (activeTool != null && activeVariant != null) {
                // No tool is active, so clear the selection.
                if (activeTool == AnnotationTool.NONE) {
                    // NONE has no menu item, so the current selection is cleared instead of
                    // looking one up.
                    closeMenuItemSelection();
                } else {
                    // Find and select menu item for current tool & variant.
                    final Integer menuItemId = findItemIdForTool(new Pair<>(activeTool, activeVariant));
                    if (menuItemId != null) {
                        final ContextualToolbarMenuItem menuItem = findMenuItem(menuItemId);
                        if (menuItem != null) {
                            selectItem(menuItem);
                        }
                    }
                }
            }

            // Refresh the item colors from the annotation preferences.
            updateMenuItemColors(menuItems);
        }
    }

    /**
     * Works recursively: sub-items are colored first, then the item itself. A leaf uses its own
     * mapping, and a group uses the mapping of the item held in its read field. Only ids that pass
     * isItemEnabled get colors. Color and thickness come from the controller's annotation
     * preferences for that tool and variant. Without a controller, nothing is touched.
     */
    final void updateMenuItemColors(List<ContextualToolbarMenuItem> menuItems) {
        if (controller == null) {
            return;
        }
        for (ContextualToolbarMenuItem item : menuItems) {
            // Update sub items first.
            boolean hasSubItems = item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty();
            if (hasSubItems) {
                updateMenuItemColors(item.AudioAttributesImplApi26Parcelizer);
            }

            hasSubItems = item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty();

            // Group items use the mapping of their selected item.
            Pair<AnnotationTool, AnnotationToolVariant> annotationMapping = null;
            if (hasSubItems) {
                // A group with no held item, or with a held item that fails isItemEnabled, keeps a
                // null mapping and falls through to the reset branch below.
                if (item.read == null || !isItemEnabled(item.read.getId())) {
                    annotationMapping = null;
                } else {
                    annotationMapping = findToolForItem(item.read.getId());
                }
            } else {
                if (!isItemEnabled(item.getId())) {
                    annotationMapping = null;
                } else {
                    annotationMapping = findToolForItem(item.getId());
                }
            }

            // Each item ends in one of two states: read(color, thickness) with the preference
            // values for its mapped pair, or cleared fields followed by read() with no arguments.
            if (annotationMapping != null) {
                AnnotationPreferences preferences = controller.getAnnotationPreferences();
                int color = preferences.getColor(annotationMapping.first, annotationMapping.second);
                float thickness = preferences.getThickness(annotationMapping.first, annotationMapping.second);
                item.read(color, thickness);
            } else {
                // Reset color.
                item.MediaBrowserCompat$ItemReceiver.read = null;
                item.MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer = null;
                item.MediaBrowserCompat$CustomActionResultReceiver = false;
                item.read();
            }
        }
    }

    /**
     * Reads four theme values once: icon color, secondary color, undo icon and redo icon. The
     * indexes passed to getColor and getResourceId are positions in STYLEABLE_ATTRS, so that
     * array's order must not change. The TypedArray is recycled as soon as the values are read,
     * and createMenuItems obtains its own copy later.
     */
    private void initView(final Context context) {
        setId(R.id.pspdf__annotation_creation_toolbar);
        final TypedArray styledAttributes =
                context.getTheme()
                        .obtainStyledAttributes(
                                null, STYLEABLE_ATTRS, DEF_STYLE_ATTR, 0);

        iconColor =
                          styledAttributes.getColor(6, getDefaultIconColor());
        secondaryColor =
                          styledAttributes.getColor(7, getDefaultSecondaryColor());
        undoIconRes =
                          styledAttributes.getResourceId(27, R.drawable.pspdf__ic_undo);
        redoIconRes =
                          styledAttributes.getResourceId(19, R.drawable.pspdf__ic_redo);
        styledAttributes.recycle();

        // closeMenuItem comes from the superclass. It gets the icon color here and again in
        // createMenuItems, so it matches the theme both before and after items are built.
        closeMenuItem.setIconColor(iconColor);
        setIconColor(iconColor);
        setDraggable(true);

        // The starting position is LEFT when l6.a returns true for 540 and TOP otherwise.
        // ToolbarSettings.resolvePosition may replace it, and the layout params list every
        // Position value as allowed.
        final ToolbarCoordinatorLayout.LayoutParams.Position startPosition =
                l6.a(getContext(), 540)
                        ? ToolbarCoordinatorLayout.LayoutParams.Position.LEFT
                        : ToolbarCoordinatorLayout.LayoutParams.Position.TOP;

        final ToolbarCoordinatorLayout.LayoutParams.Position resolvedPosition =
                ToolbarSettings.getInstance(getContext()).resolvePosition(this, startPosition);

        final ToolbarCoordinatorLayout.LayoutParams defaultLayoutParams =
                new ToolbarCoordinatorLayout.LayoutParams(
                        resolvedPosition,
                        EnumSet.allOf(ToolbarCoordinatorLayout.LayoutParams.Position.class));
        setLayoutParams(defaultLayoutParams);

        setMenuItemGroupingRule(new DefaultMenuItemGroupingRule(getContext()));

        setUseBackButtonForCloseWhenHorizontal(false);
    }

    /**
     * Builds the full item list in one pass over AnnotationCreationToolMenuItem in enum order.
     * With a configuration, a tool is skipped unless the permission checker allows it; without a
     * controller, the configuration is null and every tool with a loadable icon is added. It also
     * fills toolByItemId and enabledItemIds without clearing them, so a repeated call overwrites
     * equal ids and ignores duplicate ids. Undo, redo, the undo/redo group and the picker follow
     * at the END position.
     */
    private List<ContextualToolbarMenuItem> createMenuItems() {
        final Context context = getContext();
        closeMenuItem.setIconColor(iconColor);
        final i9 permissionChecker = uf.j();
        final PdfConfiguration configuration = (controller != null) ? controller.getConfiguration() : null;

        final List<ContextualToolbarMenuItem> menuItems = new ArrayList<>(20);
        final TypedArray styledAttributes =
                context.getTheme().obtainStyledAttributes(null, STYLEABLE_ATTRS, DEF_STYLE_ATTR, 0);
        for (final AnnotationCreationToolMenuItem toolMenuItem : AnnotationCreationToolMenuItem.values()) {
            // Only add the menu item when its tool is available for the configuration.
            final boolean isEnabled;
            // The eraser item needs two checks to pass: the INK annotation type and the ERASER
            // tool. Every other item needs only its own tool.
            if (toolMenuItem == AnnotationCreationToolMenuItem.ERASER_ITEM) {
                isEnabled = (configuration == null)
                        || permissionChecker.a(configuration, AnnotationType.INK) && permissionChecker.a(configuration, AnnotationTool.ERASER);
            } else {
                isEnabled = (configuration == null) || permissionChecker.a(configuration, toolMenuItem.RemoteActionCompatParcelizer);
            }
            if (!isEnabled) {
                continue;
            }

            // The icon comes from the theme attribute named by MediaBrowserCompat$ItemReceiver,
            // with the read resource as fallback. If DrawableLoader returns null, the item is
            // skipped entirely, including its tool mapping, because the map put comes after this
            // check.
            final int iconRes =
                    styledAttributes.getResourceId(toolMenuItem.MediaBrowserCompat$ItemReceiver, toolMenuItem.read);
            final Drawable icon =
                    DrawableLoader.load(context, iconRes);
            if (icon == null) {
                continue;
            }

            final ContextualToolbarMenuItem menuItem =
                    ContextualToolbarMenuItem.IconCompatParcelizer(
                            context,
                            toolMenuItem.AudioAttributesCompatParcelizer,
                            icon,
                            ye.a(context, toolMenuItem.AudioAttributesImplApi26Parcelizer, null),
                            iconColor,
                            secondaryColor,
                            ContextualToolbarMenuItem.Position.START,
                            true);
            menuItems.add(menuItem);
            // The key is the item id and the value pairs the entry's tool
            // (RemoteActionCompatParcelizer) with its variant (IconCompatParcelizer).
            // SparseArray.put replaces any value already stored under that id.
            toolByItemId.put(toolMenuItem.AudioAttributesCompatParcelizer, new Pair<>(toolMenuItem.RemoteActionCompatParcelizer, toolMenuItem.IconCompatParcelizer));
            // Only entries whose AudioAttributesImplApi21Parcelizer flag is true land in
            // enabledItemIds, which isItemEnabled consults when no custom mapping is active.
            if (toolMenuItem.AudioAttributesImplApi21Parcelizer == true) {
                enabledItemIds.add(toolMenuItem.AudioAttributesCompatParcelizer);
            }
        }
        styledAttributes.recycle();

        // The undo item and the undo/redo group are added only when there is no configuration or
        // ComponentActivity$5 returns true. The redo item additionally needs setContentView to
        // return true.
        boolean itemPermissionsAvailable =
                (configuration == null) || configuration.ComponentActivity$5();
        if (itemPermissionsAvailable) {
            // Add the undo and redo items and a group item with undo/redo options.
            if (configuration == null || configuration.ComponentActivity$5()) {
                menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(
                        context,
                        R.id.pspdf__annotation_creation_toolbar_item_undo,
                        DrawableLoader.load(context, undoIconRes),
                        ye.a(context, 2132017788, null),
                        iconColor,
                        secondaryColor,
                        ContextualToolbarMenuItem.Position.END,
                        false));
            }
            if (configuration == null || configuration.setContentView()) {
                menuItems.add(ContextualToolbarMenuItem.IconCompatParcelizer(
                        context,
                        R.id.pspdf__annotation_creation_toolbar_item_redo,
                        DrawableLoader.load(context, redoIconRes),
                        ye.a(context, 2132017714, null),
                        iconColor,
                        secondaryColor,
                        ContextualToolbarMenuItem.Position.END,
                        false));
            }
            boolean undoEnabled = configuration == null || configuration.ComponentActivity$5();
            boolean redoEnabled = configuration == null || configuration.setContentView();

            // The item inside the group carries the undo id, so a click that resolves to it
            // reaches the undo branch of onMenuItemClicked.
            ContextualToolbarMenuItem undoRedoMenuItem =
                    ContextualToolbarMenuItem.IconCompatParcelizer(
                            context,
                            R.id.pspdf__annotation_creation_toolbar_item_undo,
                            (undoRedoState = new dq(context, undoEnabled, redoEnabled, undoIconRes, redoIconRes)),
                            ye.a(context, 2132017788, null),
                            iconColor,
                            secondaryColor,
                            ContextualToolbarMenuItem.Position.END,
                            false);
            ContextualToolbarMenuItem undoRedoGroup =
                    ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(
                            R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                            ContextualToolbarMenuItem.Position.END,
                            false,
                            new ArrayList<>(),
                            undoRedoMenuItem);
            undoRedoGroup.setOpenSubmenuOnClick(false);
            undoRedoGroup.setCloseSubmenuOnItemClick(false);
            menuItems.add(undoRedoGroup);

            // In toolbar, enable / disable undo.
            updateUndoRedoItems();
        }

        // Add the "Inspector" menu item.
        final ContextualToolbarMenuItem pickerMenuItem =
                ContextualToolbarMenuItem.IconCompatParcelizer(
                        context,
                        R.id.pspdf__annotation_creation_toolbar_item_picker,
                        h5.a(context, iconColor, secondaryColor),
                        ye.a(context, 2132017582, null),
                        iconColor,
                        secondaryColor,
                        ContextualToolbarMenuItem.Position.END,
                        false);
        // The picker is always added last, whatever the configuration. Tinting is off and its
        // drawable is built from iconColor and secondaryColor. It starts invisible until
        // updatePickerItem decides whether to show it.
        pickerMenuItem.setTintingEnabled(false);
        pickerMenuItem.setVisibility(View.INVISIBLE);
        menuItems.add(pickerMenuItem);
        return menuItems;
    }

    /** Updates the picker item's icon and its visibility. */
    private void updatePickerItem() {
        // The icon is rebuilt with the controller's current color only while the picker is shown.
        // Visibility is set on every call, so the picker hides again when shouldDisplayPicker
        // turns false.
        if (controller == null) {
            return;
        }
        final boolean shouldDisplayPicker = controller.shouldDisplayPicker();

        final ContextualToolbarMenuItem pickerItem = findMenuItem(R.id.pspdf__annotation_creation_toolbar_item_picker);
        if (pickerItem != null && shouldDisplayPicker) {
            pickerItem.setIcon(h5.a(getContext(), iconColor, controller.getColor()));
        }
        setItemVisibility(
                R.id.pspdf__annotation_creation_toolbar_item_picker,
                shouldDisplayPicker ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean hasController() {
        return this.controller != null;
    }

    /** Attaches an annotation creation controller to an annotation creation toolbar. */
    public final void attachController(AnnotationCreationController controller) {
        // In case we had a previous controller, remove its listeners
        // before adding new ones.
        detachController();

        // detachController runs first, so a second attach does not leave listeners on the old
        // controller. The controller must be non-null, because it is dereferenced right away.
        // registerUndoListener runs before createMenuItems so that the updateUndoRedoItems call
        // made while building the items already sees the undo manager.
        this.controller = controller;
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        this.controller.getAnnotationManager().addOnAnnotationCreationModeChangeListener(this);
        registerUndoListener(this.controller);
        setMenuItems(createMenuItems());

        // Update the toolbar selection.
        updateSelection();
    }

    /**
     * Needs controller.getFragment() to return a fragment. The toolbar subscribes to undo history
     * only when that fragment's configuration returns true from ComponentActivity$5; otherwise
     * undoManager stays null.
     */
    private void registerUndoListener(AnnotationCreationController controller) {
        final PdfFragment fragment = controller.getFragment();
        if (fragment.getConfiguration().ComponentActivity$5()) {
            undoManager = fragment.getUndoManager();
            undoManager.addOnUndoHistoryChangeListener(this);
        }
    }

    /** Detaches a previously attached annotation creation controller from an annotation creation
     * toolbar. (This is a no-op if no controller was attached.) */
    public final void detachController() {
        // Removes both annotation-manager listeners and the undo-history listener, then nulls the
        // fields, so later callbacks and refresh methods return early until the next attach.
        if (controller != null) {
            controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
            controller.getAnnotationManager().removeOnAnnotationCreationModeChangeListener(this);
            controller = null;

            if (undoManager != null) {
                undoManager.removeOnUndoHistoryChangeListener(this);
                undoManager = null;
            }
        }
    }

    /**
     * The new mapper is consulted on the next lookup, and null returns to the default map alone.
     * Nothing is refreshed here, so the items change only on the next click, selection update or
     * color update.
     */
    public void setItemToAnnotationToolMapper(AnnotationToolMapper mapping) {
        toolMapper = mapping;
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller) {
        // Reads this.controller rather than the parameter, and applies the controller's current
        // color and thickness instead of the stored preferences. Only the active tool's item is
        // updated, along with any top-level group whose held item has that id; if several groups
        // match, the last one scanned wins.
        updatePickerItem();

        // Get the active annotation tool.
        if (this.controller != null) {
            AnnotationTool activeTool = this.controller.getActiveAnnotationTool();
            AnnotationToolVariant activeVariant = this.controller.getActiveAnnotationToolVariant();
            if (activeTool != null && activeVariant != null) {
                // Find menu item for current tool & variant.
                final Integer menuItemId = findItemIdForTool(new Pair<>(activeTool, activeVariant));
                if (menuItemId != null) {
                    Integer groupItemId = null;

                    // Find the group whose selected item is this menu item.
                    for (ContextualToolbarMenuItem item : menuItems) {
                        if (item.read != null) {
                            if (item.read.getId() == menuItemId) {
                                groupItemId = item.getId();
                            }
                        }
                    }
                    final ContextualToolbarMenuItem menuItem = findMenuItem(menuItemId);
                    final ContextualToolbarMenuItem groupItem = groupItemId == null ? null : findMenuItem(groupItemId);
                    if (isItemEnabled(menuItemId)) {
                        // Apply new color and thickness from the controller.
                        int color = this.controller.getColor();
                        float thickness = this.controller.getThickness();
                        if (menuItem != null) {
                            menuItem.read(color, thickness);
                        }
                        if (groupItem != null) {
                            groupItem.read(color, thickness);
                        }
                    } else {
                        // In case item is not enabled reset color.
                        if (menuItem != null) {
                            menuItem.MediaBrowserCompat$ItemReceiver.read = null;
                            menuItem.MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer = null;
                            menuItem.MediaBrowserCompat$CustomActionResultReceiver = false;
                            menuItem.read();
                        }
                        if (groupItem != null) {
                            groupItem.MediaBrowserCompat$ItemReceiver.read = null;
                            groupItem.MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer = null;
                            groupItem.MediaBrowserCompat$CustomActionResultReceiver = false;
                            groupItem.read();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEnterAnnotationCreationMode(AnnotationCreationController controller) {
        // No-op.
    }

    @Override
    public void onExitAnnotationCreationMode(AnnotationCreationController controller) {
        // No-op.
    }

    @Override
    public void onChangeAnnotationCreationMode(AnnotationCreationController controller) {
        // Every change of tool or variant resyncs the selection, colors, picker and undo/redo
        // state through updateSelection.
        updateSelection();
    }

    @Override
    public final void onUndoHistoryChanged() {
        updateUndoRedoItems();
    }

    /**
     * Worked example: undo allowed, redo not allowed, and a history that can only redo. Then
     * canUndo is false and canRedo is true, so the group gets (true && false) || (false && true) =
     * false and is disabled, while the redo id is set enabled. The undo and redo ids follow
     * canUndo and canRedo alone, regardless of the configuration.
     */
    private void updateUndoRedoItems() {
        if (undoManager == null) {
            return;
        }
        PdfConfiguration configuration = (controller != null) ? controller.getConfiguration() : null;
        boolean undoAvailable = configuration == null || configuration.ComponentActivity$5();
        boolean redoAvailable = configuration == null || configuration.setContentView();

        boolean undoEnabled = undoManager.canUndo();
        boolean redoEnabled = undoManager.canRedo();
        setItemEnabled(
                R.id.pspdf__annotation_creation_toolbar_group_undo_redo,
                (undoAvailable && undoEnabled) || (redoAvailable && redoEnabled));
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_undo, undoEnabled);
        setItemEnabled(R.id.pspdf__annotation_creation_toolbar_item_redo, redoEnabled);

        undoRedoState.b(undoEnabled);
        undoRedoState.a(redoEnabled);
    }

    /**
     * Runs over top-level items only, skipping those where isItemOrChildEnabled finds no mapping.
     * For each group, the child whose tool and variant appear earliest in ToolbarSettings' stored
     * order becomes the default selection. Example: with order [(ERASER, A), (X, B)], children
     * mapped to (X, B) and (ERASER, A) have indexes 1 and 0, so the ERASER child wins. A child
     * with no mapping gets a null pair, which indexOf does not find in a list of pairs.
     */
    @Override
    public final List<ContextualToolbarMenuItem> prepareMenuItems(List<ContextualToolbarMenuItem> menuItems) {
        List<Pair<AnnotationTool, AnnotationToolVariant>> toolOrder = ToolbarSettings.getInstance(getContext()).getToolOrder();
        for (final ContextualToolbarMenuItem menuItem : menuItems) {

            // Only deal with items that have a tool mapping, directly or through their sub-items.
            boolean itemOrChildEnabled = isItemOrChildEnabled(menuItem.getId(), menuItems);
            if (!itemOrChildEnabled) {
                continue;
            }

            // Pick the default item of a group by the stored tool order.
            if (menuItem.AudioAttributesImplApi26Parcelizer != null && !menuItem.AudioAttributesImplApi26Parcelizer.isEmpty()) {
                ContextualToolbarMenuItem bestItem = null;
                // Starting at Integer.MAX_VALUE lets the first child found in the order win, and
                // later children replace it only with a strictly lower index.
                int bestItemPriority = Integer.MAX_VALUE;
                for (ContextualToolbarMenuItem groupChild : menuItem.AudioAttributesImplApi26Parcelizer) {

                    Pair<AnnotationTool, AnnotationToolVariant> pair = findToolForItem(groupChild.getId());

                    int toolIndex = toolOrder.indexOf(pair);
                    // If this item is prioritized higher than the current best
                    // item, make it the new best item.
                    if (toolIndex != -1 && toolIndex < bestItemPriority) {
                        bestItem = groupChild;
                        bestItemPriority = toolIndex;
                    }
                }

                if (bestItem != null) {
                    // When no child appears in the order, the first child is used, but only if the
                    // group holds no item yet, so an existing choice is kept.
                    menuItem.setDefaultSelectedMenuItem(bestItem);
                } else if (menuItem.read == null) {
                    // As a fallback, set the first item as selected.
                    menuItem.setDefaultSelectedMenuItem(menuItem.AudioAttributesImplApi26Parcelizer.get(0));
                }
            }
        }
        // View.postOnAnimation runs RefreshMenuRunnable on the next animation frame, after this
        // method has returned the list to the caller.
        postOnAnimation(new RefreshMenuRunnable(this));
        return menuItems;
    }

    /**
     * An id with a mapping in the custom mapper or the default map counts right away. Otherwise,
     * if the id names a group in the given list, each child is checked recursively against that
     * group's own child list; any other id yields false.
     */
    private boolean isItemOrChildEnabled(int itemId, List<ContextualToolbarMenuItem> menuItems) {
        Pair<AnnotationTool, AnnotationToolVariant> mapping = findToolForItem(itemId);
        if (mapping != null) {
            return true;
        }

        ContextualToolbarMenuItem item = findMenuItem(itemId, menuItems);
        if (item != null) {
            boolean isGrouped = item.AudioAttributesImplApi26Parcelizer != null && !item.AudioAttributesImplApi26Parcelizer.isEmpty();
            if (isGrouped && item.AudioAttributesImplApi26Parcelizer != null) {
                boolean isEnabled = false;
                for (ContextualToolbarMenuItem childItem : item.AudioAttributesImplApi26Parcelizer) {
                    boolean enabled = isItemOrChildEnabled(childItem.getId(), item.AudioAttributesImplApi26Parcelizer);
                    isEnabled = enabled;
                }
                return isEnabled;
            }
        }
        return false;
    }

    /**
     * When a custom mapper reports custom mapping, every id counts as enabled. Otherwise only ids
     * stored in enabledItemIds during createMenuItems do.
     */
    private boolean isItemEnabled(int menuItemId) {
        boolean hasSetMappings = toolMapper != null && toolMapper.isCustomMapped();
        return hasSetMappings ? hasSetMappings : enabledItemIds.contains(menuItemId);
    }

    /**
     * A custom mapping for the id wins; the default map is used only when the mapper is null or
     * has no entry for it. SparseArray.get returns null for a missing key, so an id unknown to
     * both lookups yields null.
     */
    private Pair<AnnotationTool, AnnotationToolVariant> findToolForItem(int menuItemId) {
        Pair<AnnotationTool, AnnotationToolVariant> mapping = null;
        if (toolMapper != null) {
            mapping = toolMapper.getToolMappings().get(menuItemId);
        }
        if (mapping != null) {
            return mapping;
        }

        // Fall back to default tool mappings.
        return toolByItemId.get(menuItemId);
    }

    /**
     * Linear reverse lookup, the inverse of findToolForItem. Pair.equals compares both the tool
     * and the variant. Each scan keeps the last matching key, and SparseArray iterates keys in
     * ascending order, so the highest matching id wins. The default map is searched only when no
     * custom key matched.
     */
    private Integer findItemIdForTool(Pair<AnnotationTool, AnnotationToolVariant> toolWithVariance) {
        Integer menuItemId = null;

        // First look up custom tools set by the user.
        if (toolMapper != null) {
            SparseArray<Pair<AnnotationTool, AnnotationToolVariant>> toolMappings = toolMapper.getToolMappings();
            for (int i = 0; i < toolMappings.size(); i++) {
                int key = toolMappings.keyAt(i);
                // get the object by the key.
                Pair<AnnotationTool, AnnotationToolVariant> obj = toolMappings.get(key);

                if (obj.equals(toolWithVariance)) {
                    menuItemId = key;
                }
            }
        }

        // If no tool was mapped by the user fall back to default tool mappings.
        if (menuItemId == null) {
            for (int i = 0; i < toolByItemId.size(); i++) {
                int key = toolByItemId.keyAt(i);
                // get the object by the key.
                Pair<AnnotationTool, AnnotationToolVariant> obj = toolByItemId.get(key);
                if (obj.equals(toolWithVariance)) {
                    menuItemId = key;
                }
            }
        }

        return menuItemId;
    }
}
