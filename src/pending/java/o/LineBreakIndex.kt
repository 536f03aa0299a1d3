/*
 * Indexes the layout's text by newline-terminated segments and stores each segment's end offset,
 * with one bidi slot (starting null) and one flag (starting false) per segment. offsetFor reads a
 * horizontal position from the Layout.
 */
package o

import android.text.Layout
import java.text.Bidi

class LineBreakIndex(private val layout: Layout) {
    private val lineEnds: List<Int>
    private val bidis: List<Bidi?>
    private val flags: BooleanArray
    private val lineCount: Int

    init {

        val breaks = ArrayList<Int>()
        var start = 0

        // The loop runs at least once, so empty text gives a single end at 0. For example,
        // "ab\ncd" gives ends 3 and 5, while "ab\n" gives only 3.
        do {
            var lineEnd = layout.text.indexOf('\n', start)
            if (lineEnd < 0) {
                lineEnd = layout.text.length
            } else {
                // Keep the separator in the segment.
                lineEnd++
            }
            breaks.add(lineEnd)
            start = lineEnd
        } while (start < layout.text.length)

        this.lineEnds = breaks

        bidis = List(lineEnds.size) { null }
        flags = BooleanArray(lineEnds.size)

        lineCount = lineEnds.size
    }

    fun offsetFor(index: Int, primary: Boolean, trailing: Boolean): Float {
        return if (primary) layout.getPrimaryHorizontal(index) else layout.getSecondaryHorizontal(
            index
        )
    }

}
