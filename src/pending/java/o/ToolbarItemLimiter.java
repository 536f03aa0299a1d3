/*
 * Fits contextual toolbar items to a slot count. groupMenuItems compares the item count with the
 * slots: spare slots are filled by lifting flagged sub-items out of their submenus, and a surplus
 * goes to moveToOverflow, which folds the trailing items into a single more item placed at the
 * end. In every case a final pass replaces any item whose submenu holds exactly one entry with
 * that entry.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.r5;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ToolbarItemLimiter implements ToolbarGroupingRule {
    private Context context;
    private int itemHeight;
    private int itemWidth;

    public ToolbarItemLimiter(Context context) {
        ik.a(context, "context");
        this.context = context;

        r5 requirementsManager = new r5(context);
        itemWidth = requirementsManager.b();
        itemHeight = requirementsManager.c();
    }

    /**
     * Example: seven items and five slots give extraButtons 2, so the last three items go into the
     * overflow, leaving four plus the more item, five in all; one more than the surplus is taken
     * to make room for the more item itself.
     */
    private List<ContextualToolbarMenuItem> moveToOverflow(List<ContextualToolbarMenuItem> initialMenuItems, int extraButtons) {
        if (initialMenuItems.isEmpty() || extraButtons <= 0){
            return initialMenuItems;
        }

        final ArrayList<ContextualToolbarMenuItem> menuItemsAfterLimit = new ArrayList<>();
        List<ContextualToolbarMenuItem> overflowMenuItems = new ArrayList<>(extraButtons);

        for (int i = 0; i < extraButtons + 1; i++) {
            // Overflow entries are collected from the end backwards, so the overflow list holds
            // them in reverse order.
            overflowMenuItems.add(initialMenuItems.get(initialMenuItems.size() - i - 1));
        }

        if (overflowMenuItems.isEmpty()) {
            menuItemsAfterLimit.addAll(initialMenuItems);
            return menuItemsAfterLimit;
        }

        final Drawable drawable = DrawableResources.getDrawable(context, com.bayer.ph.bayerspotme.R.drawable.pspdf__ic_more_horizontal);
        if (drawable == null) {
            return menuItemsAfterLimit;
        }

        final ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
        final ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(com.bayer.ph.bayerspotme.R.id.pspdf__toolbar_more_items,
                position, false, overflowMenuItems,
                ContextualToolbarMenuItem.IconCompatParcelizer(context, com.bayer.ph.bayerspotme.R.id.pspdf__document_editing_toolbar_group_more, drawable,
                        ye.a(context, 2132017638, null), itemWidth, itemHeight, position, false));

        // Items that were not moved keep their original order; contains compares them with equals.
        for (ContextualToolbarMenuItem item : initialMenuItems) {
            if (!overflowMenuItems.contains(item)) {
                menuItemsAfterLimit.add(item);
            }
        }

        menuItemsAfterLimit.add(moreItem);
        return menuItemsAfterLimit;
    }

    @Override
    public List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> initialMenuItems, int availableCount) {
        int extraButtons;

        if (initialMenuItems.size() != availableCount) {
            if (initialMenuItems.size() < availableCount) {
                // Spare slots: three items and five slots leave two, so at most two sub-items
                // flagged IconCompatParcelizer are promoted, scanning items and their submenus in
                // order; once the count reaches zero, later items are kept unchanged.
                extraButtons = availableCount - initialMenuItems.size();
                ArrayList<ContextualToolbarMenuItem> menuItemsAfterKick = new ArrayList<>(initialMenuItems.size());
                for (ContextualToolbarMenuItem item : initialMenuItems) {
                    List<ContextualToolbarMenuItem> subItems = item.AudioAttributesImplApi26Parcelizer;
                    if (subItems == null || extraButtons <= 0) {
                        menuItemsAfterKick.add(item);
                    } else {
                        List<ContextualToolbarMenuItem> restOfSubMenuItems = new ArrayList<>(subItems.size());
                        for (ContextualToolbarMenuItem subItem : subItems) {
                            if (subItem.IconCompatParcelizer && extraButtons > 0) {
                                menuItemsAfterKick.add(subItem);
                                extraButtons--;
                            } else {
                                restOfSubMenuItems.add(subItem);
                            }
                        }
                        //if all items in the sub-menu have been moved, don't put empty submenu in toolbar
                        if (!restOfSubMenuItems.isEmpty()) {
                            ContextualToolbarMenuItem previousSelectedItem = item.read;
                            //if previously chosen tool is no longer in the sub-menu, don't show it as default
                            if (previousSelectedItem == null || restOfSubMenuItems.contains(previousSelectedItem)) {
                                item.setSubMenuItems(restOfSubMenuItems, previousSelectedItem);
                            } else {
                                item.setSubMenuItems(restOfSubMenuItems, null);
                            }
                            menuItemsAfterKick.add(item);
                        }
                    }
                }
                // The rebuilt list replaces the input, so the single-sub-item pass below works on
                // it.
                initialMenuItems = menuItemsAfterKick;
            } else {
                // A surplus goes to moveToOverflow, which returns the input list unchanged when it
                // is empty.
                extraButtons = initialMenuItems.size() - availableCount;
                initialMenuItems = moveToOverflow(initialMenuItems, extraButtons);
            }
        }
        //buttons with only 1 sub-item are replaced by that sub-item
        for (ContextualToolbarMenuItem item : initialMenuItems) {
            List<ContextualToolbarMenuItem> subItems = item.AudioAttributesImplApi26Parcelizer;
            if (subItems != null && subItems.size() == 1) {
                ContextualToolbarMenuItem singleItem = subItems.get(0);
                // The promoted sub-item takes its selectable state from its own
                // RemoteActionCompatParcelizer flag.
                singleItem.setSelectable(singleItem.RemoteActionCompatParcelizer);
                int position = initialMenuItems.indexOf(item);
                // set replaces in place without changing the size, so the for-each loop is not
                // disrupted; when the count already equalled the slots, this writes into the
                // caller's own list.
                initialMenuItems.set(position, singleItem);
            }
        }
        return initialMenuItems;
    }

    public boolean shouldCollapse() {
        return false;
    }
}
