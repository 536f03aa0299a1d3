/*
 * Draws the close drawable as a material Icon with the content description "close", tinted with
 * the first colour the palette's resolveContent returns. Being composable, it can only be invoked
 * from composition.
 */
package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** Source Compose form of the compiled close-icon lambda (IconImage is material's Icon, its painter painterResource). */
internal class CloseIconContent(
    private val palette: LiveStreamColors,
) {

    @Composable
    operator fun invoke() {
        Icon(
            painterResource(com.bayer.ph.bayerspotme.R.drawable.close),
            "close",
            tint = palette.resolveContent()[0]
        )
    }
}
