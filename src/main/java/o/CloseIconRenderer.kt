package o

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.bayer.ph.bayerspotme.R

/**
 * Draws the close icon tinted with the first palette color
 *
 * Source Compose form of the compiled lambda (IconImage is material's Icon, PainterLoader painterResource).
 */
internal class CloseIconRenderer(
    private val palette: ThemeColors
) {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(R.drawable.close),
            "close",
            tint = palette.colors[0]
        )
    }
}
