package o

import okio.ByteString.Companion.decodeHex

/** A source which rewrites short GIF frame delays while reading from a wrapped source. */
class GifFrameDelaySource(source: DataSource) : ForwardingDataSource(source) {
    private val buffer = DataBuffer()

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        request(byteCount)

        // An empty buffer after the request means upstream is exhausted; -1 signals end of stream
        // unless zero bytes were asked for.
        if (buffer.size == 0L) return if (byteCount == 0L) 0 else -1

        var totalBytesRead = 0L
        while (true) {
            // Search for the graphic control extension marker in our buffer.
            var indexOfGifHeader = -1L
            while (true) {
                indexOfGifHeader = buffer.indexOf(graphicControlExtension[0], indexOfGifHeader + 1, Long.MAX_VALUE)
                if (indexOfGifHeader == -1L) break
                // If the full marker cannot be buffered, scanning moves on to the next candidate
                // first byte.
                if (!request(graphicControlExtension.size.toLong())) continue
                if (buffer.rangeEquals(indexOfGifHeader, graphicControlExtension, graphicControlExtension.size)) break
            }

            // If we found the marker: read up to and including its 4 bytes.
            if (indexOfGifHeader != -1L) {
                // Copies everything before the marker plus its 4 bytes, so the delay fields sit at
                // the front of the buffer.
                totalBytesRead += buffer.read(sink, indexOfGifHeader + 4).coerceAtLeast(0)
                // The next 5 bytes must be buffered before they can be inspected.
                if (!request(5)) continue

                // If the low byte of the frame delay is below 2, rewrite the delay to 10.
                if (buffer[4L].toInt() == 0 && buffer[1L] < 2) {
                    // Writes the packed byte unchanged, then a delay of 10 as low byte 0x0A and
                    // high byte 0; skip(3) drops the original three bytes.
                    sink.writeByte(buffer[0L].toInt())
                    sink.writeByte('\n'.code)
                    sink.writeByte(0)
                    buffer.skip(3)
                }

                continue
            }

            // If we weren't able to find the marker, read all bytes.
            if (totalBytesRead < byteCount) totalBytesRead += buffer.read(sink, byteCount - totalBytesRead).coerceAtLeast(0)

            // -1 is returned only when nothing at all was copied to the sink.
            return if (totalBytesRead != 0L) totalBytesRead else -1
        }
    }

    private fun request(byteCount: Long): Boolean {
        // Returns true only when the buffer holds at least byteCount bytes, reading just the
        // shortfall from upstream.
        if (buffer.size >= byteCount) return true
        val toRead = byteCount - buffer.size
        return super.read(buffer, toRead) == toRead
    }
    class Holder(var rightItem: RightItem, var leftItem: LeftItem)

    companion object {
        // Bytes that precede the fields of a GIF graphic control extension.
        private val graphicControlExtension = "0021F904".decodeHex()
    }
}
