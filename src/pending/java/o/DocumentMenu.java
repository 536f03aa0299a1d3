/*
 * Action menu controller for a document that adds a print item and one open-in or save-as item.
 * The base controller handles clicks first; the rest are routed to DocumentActions, closing the
 * menu before each action. The two public flags decide which items buildMenu adds, so they must be
 * set before building.
 */
package o;

import com.bayer.ph.bayerspotme.R;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class DocumentMenu extends BaseMenuController {

    private static final int OPEN_OPTION_ID = R.id.pspdf__menu_option_open;
    private static final int PRINT_OPTION_ID = R.id.pspdf__menu_option_print;
    private static final int SAVE_AS_OPTION_ID = R.id.pspdf__menu_option_save_as;
    /**
     * Required: the constructor passes it to ik.a under the name "document".
     */
    private final DocumentModel document;
    /**
     * The same object as the base listener. When null, onMenuItemClicked leaves the print, open
     * and save-as items unhandled.
     */
    private final DocumentActions actions;
    public boolean shouldShowOpenIn;
    public boolean showPrint;

    public DocumentMenu(HostActivity activity, DocumentModel document, DocumentActions listener) {
        super(activity, listener);

        ik.a(document, "document");
        this.document = document;
        this.actions = listener;
        if(!shouldShowOpenIn) {
            addShareItem(ShareAction.SEND);
        }

        // Both items are enabled by default. A caller can turn either off before buildMenu runs.
        this.shouldShowOpenIn = true;
        this.showPrint = true;
    }

    /**
     * Returns true only when the base controller or one of the three ids here handled the click.
     * Any other id returns false.
     */
    protected final boolean onMenuItemClicked(ActionMenuItem item) {
        if (super.onMenuItemClicked(item)) {
            return true;
        } else if (this.actions == null) {
            return false;
        } else if (item.write == PRINT_OPTION_ID) {
            this.closeMenu();
            this.actions.performPrint();
            return true;
        } else if (item.write == OPEN_OPTION_ID) {
            this.closeMenu();
            this.actions.showShareMenu(ShareAction.VIEW);
            return true;
        } else if (item.write == SAVE_AS_OPTION_ID) {
            this.closeMenu();
            this.actions.performSaveAs();
            return true;
        } else {
            return false;
        }
    }

    public final boolean buildMenu() {
        // With no activity, no items are built and false is returned.
        if (this.activity == null) {
            return false;
        } else {
            this.addMenuGroup(ActionMenuItem.MenuItemType.FIXED);
            ActionMenuItem item;
            // the last argument of each menu item is its title string resource id
            if (this.showPrint) {
                // PrintSupport.prepare runs before PrintSupport.isAvailable is queried for this
                // document. The result sets the item's IconCompatParcelizer flag.
                item = new PdfMenuItem(this.activity, PRINT_OPTION_ID, (int)R.drawable.pspdf__ic_print_large, 2132017699);
                PrintSupport.prepare();
                item.IconCompatParcelizer = PrintSupport.isAvailable(this.document);
                this.addItem(item);
            }

            // One item whose id depends on the document. If it is valid for editing, the item uses
            // OPEN_OPTION_ID and a click calls showShareMenu(VIEW). Otherwise it uses
            // SAVE_AS_OPTION_ID and a click calls performSaveAs.
            if (this.shouldShowOpenIn) {
                this.addItem(new PdfMenuItem(this.activity, (
                        this.document.isValidForEditing()
                                ? OPEN_OPTION_ID
                                : SAVE_AS_OPTION_ID
                ), R.drawable.pspdf__ic_open_in, (
                        this.document.isValidForEditing()
                                ? 2132017661
                                : 2132017728
                )));
            }

            // The base builds the menu after all items have been added to the fixed group.
            return super.buildMenu();
        }
    }

    /**
     * Click targets for the three document items; the menu is already closed when each one is
     * called.
     */
    public interface DocumentActions extends BaseMenuController.Listener {
        void performPrint();

        void showShareMenu(ShareAction action);

        void performSaveAs();
    }
}
