package o

object Palette {
    /**
     * The ARGB value sits in the high 32 bits of the 64-bit value passed to fromBits.
     */
    val first = ClockSource.fromBits((0xFFBB86FCUL and 0xffffffffUL) shl 32)

    val second = ClockSource.fromBits((0xFF6200EEUL and 0xffffffffUL) shl 32)

    val third = ClockSource.fromBits((0xFF3700B3UL and 0xffffffffUL) shl 32)

    val fourth = ClockSource.fromBits((0xFF03DAC5UL and 0xffffffffUL) shl 32)
}
