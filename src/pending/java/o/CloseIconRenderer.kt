package o

import com.bayer.ph.bayerspotme.R

/**
 * Draws the close icon tinted with the first palette color
 */
internal class CloseIconRenderer(
    private val palette: AppColors
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Skips only when the change bits show no update and the composer allows skipping.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            IconImage.icon(
                PainterLoader.painter(R.drawable.close, composer),
                "close",
                null,
                palette.colors()[0].color,
                composer,
                56,
                4
            )
        }
    }
}
