/*
 * Contract for a text toolbar with a status, a menu shown at given bounds with nullable action
 * callbacks, and hide.
 */
package o

import androidx.compose.ui.platform.TextToolbarStatus

interface FloatingToolbar {

    val status: TextToolbarStatus

    fun showMenu(
        rect: ContentBounds,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    )

    fun hide()
}
