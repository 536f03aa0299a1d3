/*
 * Draws a filled back-arrow icon whose content description is the "general.back" string translated
 * by the Localizer given at construction; every composition looks the label up again.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The live screen's top-bar back icon, labelled "general.back" by the captured translator.
 *
 * Source Compose form of the compiled lambda (its Composer and change flags are the compiler's again): IconSet.backIcon
 * is material's back arrow, IconViews.show material's Icon with the default tint, Strings the app's translator.
 */
internal class TopBarBackIconLambda(
    private val onRequestActiveChange: Localizer,
) {
    @Composable
    operator fun invoke() {
        // The label is looked up under the "general.back" key from the Strings captured at
        // construction, and is shown with the back icon.
        val argResId2 =
            onRequestActiveChange.translate("general.back")
        // The translated label serves as the icon's content description for accessibility
        // services, not as visible text.
        Icon(
            Icons.Filled.ArrowBack,
            argResId2,
        )
    }
}
