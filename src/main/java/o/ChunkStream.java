/*
 * Groups plain mutable holders for stream positions and lengths with an abstract Encoder. The
 * Encoder's seek, flush and skip each return one of these holders and may throw IOException.
 */
package o;

import java.io.IOException;

public interface ChunkStream {
    abstract class Counters {
        public long offset;
        public long length;
    }

    abstract class Offsets {
        public long start;
        public long end;
        public long mark;
        public long limit;
    }

    abstract class Marker {
        public long position;
    }

    abstract class Encoder {
        public boolean closed;
        public int count;
        public int flags;
        public int mode;
        public long totalBytes;
        public long remaining;

        /**
         * The whence value is passed through as given; its meaning is left to the implementation.
         */
        public abstract Counters seek(final long pos, final int whence) throws IOException;

        public abstract Marker flush() throws IOException;

        public abstract Offsets skip(final long n) throws IOException;
    }
}
