package o

import com.prirero.android.helpers.Themer

/**
 * Wraps the diagnostics app bar in the app's primary theme color.
 */
internal class ThemedContentWrapper(private val activity: DiagnosticsActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: reuse the previous output
        if (((changed and 11) == 2) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val color: Int = Themer.getPrimaryColor()
        // The ARGB value goes into the upper 32 bits of the color
        ColorHelper.TopAppBar(null, ColorValue(color.toULong() shl 32), 0L, 0.0f, null, UiHelpers.composableLambda(composer, -819895915, DiagnosticsScreenContent(activity)), composer, 196608, 29)
    }
}
