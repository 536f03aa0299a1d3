package o

import androidx.compose.ui.unit.dp

/** Sizes the player's Compose sheets share (o/CaptionsMenu.kt). */
object Dimens {
    /** The height of a row and the width of its icon slot: the 48 dp minimum touch target. */
    val touchTarget = 48.dp
}
