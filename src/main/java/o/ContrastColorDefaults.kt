/*
 * Adjusts a color through the provider's withContrast extension, always passing false as its flag.
 */
package o

import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor

object ContrastColorDefaults {
    fun resolve(resolver: EventStyleProvider, value: Color, color: ContrastModeColor): Color {
        return with(resolver) { value.withContrast(color, false) }
    }
}
