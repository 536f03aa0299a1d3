package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ThemedContentLambda :
    Lambda<Unit>(4),
    Function4<endChangeAnimationIfNecessary, `SaverKt$AutoSaver$2`, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int, Unit> {
    override fun invoke(
        modifier: endChangeAnimationIfNecessary,
        content: `SaverKt$AutoSaver$2`,
        composer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
        changed: Int
    ) {
        val size = content.AudioAttributesCompatParcelizer
        var composerChanged = changed

        // The low bits are empty, so the change state of the first argument must be asked of the
        // composer: 4 means changed, 2 means unchanged.
        if ((changed and 14) == 0) {
            composerChanged = changed or if (composer.RemoteActionCompatParcelizer(modifier)) 4 else 2
        }

        // The same check for the second argument, shifted three bits: 32 means changed, 16 means
        // unchanged.
        if ((changed and 112) == 0) {
            composerChanged = composerChanged or if (composer.AudioAttributesCompatParcelizer(size)) 32 else 16
        }

        // Skip when neither argument changed and the composer allows skipping
        if ((composerChanged and 731) != 146 || !composer.ParcelableVolumeInfo()) {
            // The theme color is read on each recomposition that is not skipped, so a theme change
            // shows on the next redraw.
            val color: Int = Themer.getThemeColor()
            ColoredContent.draw(
                modifier,
                size,
                null,
                false,
                false,
                false,
                0L,
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(color.toULong() shl 32),
                null,
                0f,
                false,
                0f,
                composer,
                (composerChanged and 14) or (composerChanged and 112),
                0,
                3964
            )
        } else {
            // Both arguments are unchanged and skipping is allowed, so the previous output is
            // kept.
            composer.PlaybackStateCompat()
        }
    }
}
