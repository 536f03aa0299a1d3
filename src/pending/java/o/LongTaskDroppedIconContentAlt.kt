package o

internal class LongTaskDroppedIconContentAlt(
    private val palette: ColorPalette,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Mask 11 compared against 2 detects unchanged parameters, letting the composer skip this
        // group.
        if (i and 11 xor 2 != 0 || !composer.skipping()) {
            IconImage.compose(
                UiElements.painter(
                    com.bayer.ph.bayerspotme.R.drawable.close,
                    composer
                ),
                "close",
                null,
                (palette.colorEntries().get(0) as ClockSource).color,
                composer,
                56,
                4
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
