/*
 * Static helpers that apply menu-item settings in three ways: a MenuItemWrapper gets its own
 * setter, otherwise on API 26 and above the platform MenuItem setter is called, and below 26 the
 * call does nothing. The deprecated expand path adapts an ActionExpandCallback into the platform
 * OnActionExpandListener.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

public final class MenuItemHelper {

    /**
     * Both methods return a boolean that is handed back unchanged as the platform listener's
     * result.
     */
    @Deprecated
    public interface ActionExpandCallback {
        boolean onCollapse(MenuItem menuItem);

        boolean onExpand(MenuItem menuItem);
    }

    @Deprecated
    public static View getActionView(MenuItem menuItem) {
        return menuItem.getActionView();
    }

    /**
     * Only MenuItemWrapper items get the listener; any other item is returned as is, with no
     * listener set.
     */
    public static MenuItem setSupportOnActionExpandListener(MenuItem menuItem, ActionListener actionListener) {
        return menuItem instanceof MenuItemWrapper ? ((MenuItemWrapper) menuItem).setSupportOnActionExpandListener(actionListener) : menuItem;
    }

    @Deprecated
    public static MenuItem setOnActionExpandListener(MenuItem menuItem, final ActionExpandCallback actionExpandCallback) {
        return menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override // android.view.MenuItem.OnActionExpandListener
            public boolean onMenuItemActionExpand(MenuItem menuItem2) {
                return actionExpandCallback.onExpand(menuItem2);
            }

            @Override // android.view.MenuItem.OnActionExpandListener
            public boolean onMenuItemActionCollapse(MenuItem menuItem2) {
                return actionExpandCallback.onCollapse(menuItem2);
            }
        });
    }

    /**
     * On an unwrapped item below API 26 the description is dropped silently; every setter below
     * uses the same three-way dispatch.
     */
    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setContentDescriptionCompat(charSequence);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setContentDescription(charSequence);
        }
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setTooltipTextCompat(charSequence);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setTooltipText(charSequence);
        }
    }

    /**
     * c is the shortcut character and i the modifier mask, passed unchanged to whichever setter
     * runs.
     */
    public static void setNumericShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setNumericShortcut(c, i);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setNumericShortcut(c, i);
        }
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setAlphabeticShortcut(c, i);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setAlphabeticShortcut(c, i);
        }
    }

    /**
     * No tint is applied to a plain item below API 26, so its icon colours stay as drawn.
     */
    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setIconTintList(colorStateList);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setIconTintList(colorStateList);
        }
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        if (menuItem instanceof MenuItemWrapper) {
            ((MenuItemWrapper) menuItem).setIconTintMode(mode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            menuItem.setIconTintMode(mode);
        }
    }
}
