package o

import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Lambda

class TagComponents4InvokeItemsDefault4(
    private val items: List<CardItem>,
    private val block: (Any?, Any?) -> Unit,
    private val itemWidth: Float,
    private val size: Int,
) :
    Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // A zero in bits 0xe means the scope change state is unknown, so the composer compares it.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // A zero in bits 0x70 means the index change state is unknown, so the composer compares
        // it.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val card = items[index]
            val block = this.block
            // The card gets an 8 dp shadow at 15% alpha, 8 dp bottom padding, a bounded height of
            // at most 116 dp, and a fixed width of itemWidth.
            val cardModifier = SizeModifiers.width(
                SizeModifiers.boundedSize(
                    PaddingModifiers.paddingEach(
                        ShadowModifiers.shadow(
                            Modifier.EMPTY,
                            Dp.of(8.0f),
                            RoundedShapes.create(Dp.of(8.0f)),
                            false,
                            Color.withAlpha(ColorValues.base(), 0.15f),
                            Color.withAlpha(ColorValues.base(), 0.15f),
                        ),
                        0.0f, 0.0f, Dp.of(8.0f), 0.0f, 11,
                    ),
                    0.0f, Dp.of(116.0f), 1,
                ),
                itemWidth,
            )
            // Theme colors are read from the composition, so a theme change recomposes this item.
            val themeColors = composer.consume(ThemeLocals.colors()) as ThemeColors
            // The mask shifts size right by 3 and keeps bits 0x70, then sets bit 8; for example,
            // size 0x380 gives 0x70 or 8, which is 0x78.
            TagComponents.renderContent(
                card, block,
                PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        cardModifier,
                        themeColors.resolve(Color.defaultValue(), ContrastModeColor.Background1, true),
                        RoundedShapes.create(Dp.of(8.0f)),
                    ),
                    Dp.of(8.0f),
                    Dp.of(0.0f),
                ),
                composer,
                ((size shr 3) and 0x70) or 8,
                0,
            )
        }
    }
}
