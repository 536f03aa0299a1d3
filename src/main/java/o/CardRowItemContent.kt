/*
 * Renders one card of a lazy list. For the index it is given, it takes that CardItem and passes
 * it, with the block, to TagComponents.renderContent inside a shadowed, rounded, theme-colored box
 * of fixed width. invoke follows Compose's changed-flag convention: it records whether scope and
 * index changed and skips the whole item when the composer allows it.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Lambda

/**
 * itemWidth is read as dp. The size value supplies the changed bits that, after shifting, are
 * passed to renderContent.
 */
class CardRowItemContent(
    private val items: List<CardItem>,
    private val block: (Any?, Any?) -> Unit,
    private val itemWidth: Float,
    private val size: Int,
) :
    Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // A zero in bits 0xe means the scope change state is unknown, so the composer compares it.
        if ((changed and 0xe) == 0) {
            // In the scope's slot, 4 marks a changed value and 2 an unchanged one.
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // A zero in bits 0x70 means the index change state is unknown, so the composer compares
        // it.
        if ((changed and 0x70) == 0) {
            // 32 and 16 are the same changed and unchanged marks, moved up into the index's slot.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            // Reached when the masked flags equal 146, which is 2 + 16 + 128: the unchanged mark
            // in each of the three slots, with bit 0 clear. Any changed mark or a set bit 0 fails
            // that test, and the item recomposes instead.
            composer.skipToGroupEnd()
        } else {
            // items needs an entry for every index the list asks for; a shorter list throws
            // IndexOutOfBoundsException here.
            val card = items[index]
            val block = this.block
            // The card gets an 8 dp shadow at 15% alpha, 8 dp end padding, a bounded height of
            // at most 116 dp, and a fixed width of itemWidth.
            val cardModifier = Modifier
                .shadow(
                    Dp(8.0f),
                    RoundedCornerShape(Dp(8.0f)),
                    false,
                    Color.Black.copy(alpha = 0.15f),
                    Color.Black.copy(alpha = 0.15f),
                )
                .padding(end = Dp(8.0f))
                .heightIn(max = Dp(116.0f))
                .width(Dp(itemWidth))
            // Theme colors are read from the composition, so a theme change recomposes this item.
            val themeColors = composer.consume(LocalComposeThemer)
            // The mask shifts size right by 3 and keeps bits 0x70, then sets bit 8; for example,
            // size 0x380 gives 0x70 or 8, which is 0x78.
            TagComponents.renderContent(
                card, block,
                cardModifier
                    .background(
                        with(themeColors) { Color.White.withContrast(ContrastModeColor.Background1, true) },
                        RoundedCornerShape(Dp(8.0f)),
                    )
                    .padding(horizontal = Dp(8.0f), vertical = Dp(0.0f)),
                composer,
                ((size shr 3) and 0x70) or 8,
                0,
            )
        }
    }
}
