package o

import java.io.EOFException

private val HEX_DIGITS: ByteArray =
        "0123456789abcdef".toByteArray()

fun hexDigits(): ByteArray {
    return HEX_DIGITS
}

/**
 * Compares bytes[bytesOffset until bytesLimit] with the segment chain starting at segmentPos; the
 * caller must ensure the chain holds that many bytes, or next!! throws.
 */
fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    var seg = segment
    var pos = segmentPos
    var segmentLimit = seg.limit
    var segmentBytes = seg.data

    var offset = bytesOffset
    while (offset < bytesLimit) {
        // Crossing a segment boundary jumps to the next segment's own pos, since data before pos
        // is not readable.
        if (pos == segmentLimit) {
            seg = seg.next!!
            segmentBytes = seg.data
            pos = seg.pos
            segmentLimit = seg.limit
        }

        if (segmentBytes[pos] != bytes[offset]) return false
        pos++
        offset++
    }

    return true
}

@Throws(EOFException::class)
fun Buffer.readUtf8Line(byteCount: Long): String {
    // byteCount is the index of the '\n'; a preceding '\r' is dropped from the line so both "\r\n"
    // and "\n" endings give the same text.
    if (byteCount > 0 && this.getByte(byteCount - 1) == '\r'.code.toByte()) {
        // Read all but the trailing \r.
        val result = this.readString(byteCount - 1, Charsets.UTF_8)

        // Skip it and its trailing \n.
        this.skip(2L)

        return result
    } else {
        // Read everything except the trailing \n.
        val result = this.readString(byteCount, Charsets.UTF_8)

        // Skip its trailing \n.
        this.skip(1L)

        return result
    }
}

/**
 * Matches the start of this buffer against the trie in [options] and returns the index of the
 * matched option, or -1 if none matches. The buffer is not consumed.
 */
@Suppress("NOTHING_TO_INLINE")
public inline fun Buffer.select(options: Options): Int {
    return selectPrefix(this, options, selectTruncated = false)
}

/**
 * Walks the trie of [options] over the bytes of [source]. When the input runs out before a match
 * is complete, returns -2 if [selectTruncated] is set, else the last prefix index seen.
 */
@PublishedApi
internal fun selectPrefix(
    source: Buffer,
    options: Options,
    selectTruncated: Boolean
): Int {
    // An empty buffer can never match, so only the truncation flag decides between -2 and -1.
    val head = source.head ?: return if (selectTruncated) -2 else -1

    var segment: Segment? = head
    var segmentData = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0
    var prefixIndex = -1

    // Each trie node starts with a scan count and a prefix index; a negative count is a run of
    // bytes that must all match, a non-negative one is that many alternative bytes followed by
    // their next steps.
    navigateTrie@
    while (true) {
        val scanByteCount = trie[triePos++]
        val prefixIndex_ = trie[triePos++]
        // Remembers the longest option that is a full prefix so far, so a later mismatch still
        // returns it.
        if (prefixIndex_ != -1) {
            prefixIndex = prefixIndex_
        }

        // Input ran out exactly at a node boundary; the result is then truncation or the last
        // prefix.
        if (segment == null) break@navigateTrie

        var nextStep = 0
        if (scanByteCount < 0) {
            // Scan: each trie byte of this node must match the next input byte.
            val trieLimit = triePos - scanByteCount
            var i = triePos
            while (true) {
                val b = segmentData[pos++].toInt() and 0xff
                if (b != trie[i++]) return prefixIndex
                val scanComplete = i == trieLimit

                if (pos == limit) {
                    segment = segment!!.next!!
                    pos = segment.pos
                    segmentData = segment.data
                    limit = segment.limit
                    // Wrapping back to head means the circular segment list is exhausted.
                    if (segment === head) {
                        // Input ended mid-scan, so no option beyond the recorded prefix can be
                        // proven.
                        if (!scanComplete) break@navigateTrie
                        segment = null // We were exhausted!
                    }
                }

                if (scanComplete) {
                    nextStep = trie[i]
                    break
                }
            }
        } else {
            // Select: match one input byte against this node's children.
            val b = segmentData[pos++].toInt() and 0xff
            var i = triePos
            while (true) {
                // No child matched this byte; fall back to the longest prefix seen.
                if (i == triePos + scanByteCount) return prefixIndex
                if (b == trie[i]) {
                    nextStep = trie[i + scanByteCount]
                    if (pos == limit) {
                        segment = segment!!.next!!
                        pos = segment.pos
                        segmentData = segment.data
                        limit = segment.limit
                        if (segment === head) {
                            segment = null // We were exhausted!
                        }
                    }
                    break
                }
                i++
            }
        }

        // Non-negative steps are option indexes; negative steps are negated trie offsets of the
        // next node.
        if (nextStep >= 0) {
            return nextStep // Found a matching option.
        }
        triePos = -nextStep // Found another node to continue the search.
    }
    if (selectTruncated) return -2
    return prefixIndex
}

inline fun Buffer.attach(cursor: Buffer.Cursor): Buffer.Cursor {
    // A cursor serves one buffer at a time; reattaching without detaching is rejected.
    check(cursor.buffer == null) { "already attached to a buffer" }
    cursor.buffer = this
    cursor.readWrite = true
    return cursor
}
