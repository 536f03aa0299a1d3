/*
 * Refreshes a sharing action menu when a list of sharing targets arrives. It clears the standard
 * items and appends one menu item per target with that target's icon and label. It then notifies
 * the menu's listener with the full item list and finally runs an optional end callback.
 */
package o;

import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsConsumer implements ValueConsumer {
    private Callable callback;
    private SharingActionMenu target;

    @Override // o.ValueConsumer
    public final void accept(Object obj) {
        BaseActionMenu menu = this.target;
        Callable callable = this.callback;
        List list = (List) obj;
        menu.clearItemsOfType(ActionMenuItem.MenuItemType.STANDARD);
        // A null list is treated as empty: standard items are still cleared and the listener is
        // still notified.
        int size = list != null ? list.size() : 0;
        ArrayList arrayList = new ArrayList(size);
        if (list != null) {
            for (SharingTarget sharingTarget : (List<SharingTarget>) list) {
                arrayList.add(new SharingTargetMenuItem(sharingTarget, sharingTarget.icon, sharingTarget.label));
            }
        }
        // New entries are appended after any items the clear left in place.
        menu.items.addAll(arrayList);
        f listener = menu.listener;
        if (listener != null) {
            listener.a(menu.items);
        }
        if (callable != null) {
            // Any exception from the end callback is logged and swallowed, so it never propagates
            // out of accept.
            try {
                callable.call();
            } catch (Exception e) {
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }

    public SharingTargetsConsumer(SharingActionMenu menu, Callable callable) {
        this.target = menu;
        this.callback = callable;
    }
}
