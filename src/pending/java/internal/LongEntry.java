/*
 * Reads one key/value pair of 64-bit longs from a binary table, using the byte order the table
 * header gives.
 */
package internal;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LongEntry extends BinaryTable.Entry {
    public LongEntry(DataSource.Reader reader, BinaryTable.Header header, long endOffset, int count) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries are 16 bytes apart: for example, endOffset 100 and count 3 put the key at 148
        // and the value at 156. The shift is done in int before widening, so count must stay below
        // 2^27.
        long chunkOffset = endOffset + ((long) (count << 4));
        this.key = reader.readLong(buffer, chunkOffset);
        this.value = reader.readLong(buffer, 8 + chunkOffset);
    }
}
