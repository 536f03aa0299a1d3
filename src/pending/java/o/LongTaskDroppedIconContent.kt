package o

internal class LongTaskDroppedIconContent(
    private val palette: ColorPalette,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // With mask 11, a result of 2 means the parameters are unchanged, so the group is skipped
        // when the composer allows it.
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
