/*
 * Pairs a list of ARGB colour ints with one Random, seeded from the clock at construction, which
 * callers use to pick from the list. DEFAULT's hex literals are Longs that toInt narrows into the
 * signed ints Android takes for opaque colours.
 */
package o

import java.util.Random

/** Written from its caller (IconStackView): a list of icon background colours and the random source that picks one. */
class ColorPalette(@JvmField val colors: List<Int>) {
    @JvmField
    val random = Random(System.currentTimeMillis())

    companion object {
        /** Material colours (red, pink, purple, indigo, blue, teal, green, orange, brown, blue grey). */
        @JvmField
        val DEFAULT = ColorPalette(listOf(
            0xffe57373.toInt(), 0xfff06292.toInt(), 0xffba68c8.toInt(), 0xff7986cb.toInt(), 0xff64b5f6.toInt(),
            0xff4db6ac.toInt(), 0xff81c784.toInt(), 0xffffb74d.toInt(), 0xffa1887f.toInt(), 0xff90a4ae.toInt(),
        ))
    }
}
