package o

import androidx.compose.ui.graphics.Color

object Palette {
    /**
     * The ARGB value sits in the high 32 bits of the 64-bit value passed to Color.
     */
    val first = Color((0xFFBB86FCUL and 0xffffffffUL) shl 32)

    val second = Color((0xFF6200EEUL and 0xffffffffUL) shl 32)

    val third = Color((0xFF3700B3UL and 0xffffffffUL) shl 32)

    val fourth = Color((0xFF03DAC5UL and 0xffffffffUL) shl 32)
}
