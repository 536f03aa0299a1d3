package o

import com.pspdfkit.ui.actionmenu.ActionMenuItem

/**
 * Listener for the state changes of the action menu.
 */
interface ActionMenuListener {
    /**
     * Called when the action menu should be prepared.
     *
     * @param actionMenu The menu that will be presented.
     * @return `true` if the menu should be presented, or `false` otherwise.
     */
    fun onPrepareActionMenu(actionMenu: PdfActionMenu): Boolean

    /**
     * Called when the action menu is displayed.
     *
     * @param actionMenu The menu that will be presented.
     */
    fun onDisplayActionMenu(actionMenu: PdfActionMenu)

    /**
     * Called when the action menu has been hidden or removed.
     *
     * @param actionMenu The menu that was removed.
     */
    fun onRemoveActionMenu(actionMenu: PdfActionMenu)

    /**
     * Called when a menu item is clicked.
     *
     * @param actionMenu The menu from which the item was clicked.
     * @param menuItem The menu item that was clicked.
     * @return `true` if item click has been handled, and `false` otherwise.
     */
    fun onActionMenuItemClicked(
        actionMenu: PdfActionMenu,
        menuItem: ActionMenuItem,
    ): Boolean

    /**
     * Called when a menu item is long clicked.
     *
     * @param actionMenu The menu from which the item was long clicked.
     * @param menuItem The menu item that was long clicked.
     * @return `true` if item click has been handled, and `false` otherwise.
     */
    fun onActionMenuItemLongClicked(
        actionMenu: PdfActionMenu,
        menuItem: ActionMenuItem,
    ): Boolean
}
