/*
 * A Descriptor whose payload is kept uninterpreted. parseData keeps sizeOfInstance bytes as a
 * buffer, and toString prints the tag, the size and that buffer.
 */
package app;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends Descriptor {
    private ByteBuffer data;

    static {
        Logger.getLogger(UnknownDescriptor.class.getName());
    }

    @Override
    public final void parseData(ByteBuffer byteBuffer) throws IOException {
        // slice starts at the input's current position and shares its content without moving that
        // position. limit throws IllegalArgumentException if sizeOfInstance exceeds the remaining
        // bytes.
        this.data = (ByteBuffer) ((Buffer) byteBuffer.slice()).limit(sizeOfInstance);
    }

    @Override
    public String toString() {
        return "UnknownDescriptor" + "{tag=" + tag + ", sizeOfInstance=" + sizeOfInstance + ", data=" + this.data + '}';
    }
}
