package o

import androidx.compose.ui.graphics.Color

/**
 * Written from its caller (TopBarComposables.read, the top bar): the bar's remembered defaults, its background
 * ([write]) and content ([AudioAttributesCompatParcelizer]) colours and the back button's description
 * ([IconCompatParcelizer]).
 */
class TopBarDefaults(
    val write: Color,
    val AudioAttributesCompatParcelizer: Color,
    @JvmField val IconCompatParcelizer: String?,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
)
