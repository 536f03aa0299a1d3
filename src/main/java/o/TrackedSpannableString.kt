package o

import android.text.SpannableString
import android.text.style.URLSpan

/**
 * A [SpannableString] that records the spans set on it, so that its [URLSpan]s and their
 * offsets can be read back.
 */
class TrackedSpannableString(text: CharSequence) : SpannableString(text) {
    /**
     * Records stay in the order the spans were set; a span set twice is recorded twice, so
     * urlSpans may list it twice.
     */
    private val spanRecords = mutableListOf<SpanRecord>()
    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        // Clears every record of this span, including duplicates.
        spanRecords.removeAll { it.span == what }
    }

    override fun setSpan(what: Any?, start: Int, end: Int, flags: Int) {
        super.setSpan(what, start, end, flags)
        // Offsets are stored as passed here and are not updated if the text or span positions
        // change later.
        spanRecords.add(SpanRecord(span = what, start = start, end = end))
    }

    inner class SpanRecord(
        val span: Any?,
        val start: Int,
        val end: Int
    )

    /** Extract [URLSpan]'s from the spans we recorded. */
    val urlSpans: List<UrlSpanRange>
        get() = spanRecords
            .filter { it.span is URLSpan }
            .map { urlRecord ->
                UrlSpanRange(
                    (urlRecord.span as URLSpan).url,
                    urlRecord.start,
                    urlRecord.end
                )
            }

    companion object
}
