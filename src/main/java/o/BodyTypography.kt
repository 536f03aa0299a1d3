/*
 * Provides one Material Typography whose body1 uses the default font at normal weight and 16 sp;
 * all other styles keep the library's defaults.
 */
package o

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

object BodyTypography {

    /**
     * Assigned exactly once in init, so every call to write returns this same instance.
     */
    private val read: Typography

    /**
     * The style is built once when the object is first used and shared by every call to write.
     */
    init {
        val fontFamily = FontFamily.Default
        val fontWeight = FontWeight.Normal
        // 16 in the low 32 bits, unit flag (sp) in the high bits
        val fontSize = TextUnit(16.0f, TextUnitType.Sp)
        val textStyle = TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
        )
        read = Typography(body1 = textStyle)
    }

    @JvmStatic
    fun write(): Typography = read
}
