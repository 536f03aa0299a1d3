/*
 * Action menu item tied to a ShareTarget, built as a standard item with id -1 plus the given icon
 * and title.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class ShareMenuItem extends ActionMenuItem {
    final ShareTarget shareTarget;

    public ShareMenuItem(ShareTarget shareTarget, Drawable drawable, String title) {
        super(-1, MenuItemType.STANDARD, drawable, title);
        // The target is checked only after the superclass constructor has run, because super must
        // come first.
        ik.a(shareTarget, "shareTarget");
        this.shareTarget = shareTarget;
    }
}
