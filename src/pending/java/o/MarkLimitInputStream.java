/*
 * Wraps an input stream so that, after mark(n), reads and skips consume at most n more bytes until
 * reset. markLimit holds the remaining budget, and Integer.MIN_VALUE means there is no active mark
 * and no cap. Each read or skip first asks limit how much it may take, then charges the budget for
 * what was actually consumed.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MarkLimitInputStream extends FilterInputStream {
    private int markLimit;

    public MarkLimitInputStream(final InputStream inputStream) {
        super(inputStream);

        this.markLimit = Integer.MIN_VALUE;
    }

    public final void mark(final int n) {
        synchronized (this) {
            super.mark(n);
            this.markLimit = n;
        }
    }

    public final int read() throws IOException {
        final long limit = this.limit(1L);
        // Once the budget is used up, this reports end of stream even if the wrapped stream has
        // more bytes.
        if (limit == -1L) {
            return -1;
        }
        final int read = super.read();
        final int markLimit = this.markLimit;
        if (markLimit != Integer.MIN_VALUE) {
            this.markLimit = (int) (markLimit - 1L);
        }
        return read;
    }

    public final int read(final byte[] b, final int off, final int n) throws IOException {
        final int n2 = (int)this.limit(n);
        if (n2 == -1) {
            return -1;
        }
        final int read = super.read(b, off, n2);
        final long n3 = read;
        final int markLimit = this.markLimit;
        // A -1 from the wrapped stream consumes nothing, so the budget stays unchanged.
        if (markLimit != Integer.MIN_VALUE && n3 != -1L) {
            this.markLimit = (int) (markLimit - n3);
        }
        return read;
    }

    public final void reset() throws IOException {
        synchronized (this) {
            super.reset();
            this.markLimit = Integer.MIN_VALUE;
        }
    }

    public final long skip(final long n) throws IOException {
        final long limit = this.limit(n);
        if (limit == -1L) {
            // Once the budget is spent, skip reports 0 rather than -1.
            return 0L;
        }
        final long skip = super.skip(limit);
        final int markLimit = this.markLimit;
        if (markLimit != Integer.MIN_VALUE && skip != -1L) {
            this.markLimit = (int) (markLimit - skip);
        }
        return skip;
    }

    public final int available() throws IOException {
        if (this.markLimit == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more available bytes than the budget left.
        return Math.min(this.markLimit, super.available());
    }

    /**
     * Returns -1 when the budget is 0, n when there is no mark, and otherwise the smaller of n and
     * the budget. For example, after mark(10) and a 6-byte read the budget is 4, so a request for
     * 8 bytes is cut to 4, and the request after that gets -1.
     */
    private long limit(final long n) {
        long n2;
        if (this.markLimit == 0) {
            return -1L;
        }
        if (this.markLimit == Integer.MIN_VALUE) {
            n2 = n;
        }
        else {
            n2 = n;
            if (n > this.markLimit) {
                n2 = this.markLimit;
            }
        }
        return n2;
    }
}
