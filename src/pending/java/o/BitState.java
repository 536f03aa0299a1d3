/*
 * Holds one step of a cost search over encoding modes. Each immutable state keeps a back-linked
 * chain of tokens, the current mode, the length of an open byte run and the total bit count so
 * far. to, backref and literal each return a new state with one more token and its bit cost. flush
 * closes an open byte run into a single run token. canReach compares two states so that weaker
 * ones can be dropped. encode flushes the state, walks the chain from its end back to its start,
 * and writes each token in order into a BitBuffer.
 */
package o;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

final class BitState
{
    static final BitState INITIAL;
    private final BitToken node;
    /**
     * Indexes the first dimension of ModeTables.LATCH_CODES and SHIFT_CODES.
     */
    final int mode;
    /**
     * Count of bytes in the open run that no token covers yet. Zero means no run is open.
     */
    final int bytes;
    final int bits;
    
    static {
        INITIAL = new BitState(BitToken.EMPTY, 0, 0, 0);
    }
    
    private BitState(final BitToken node, final int mode, final int bytes, final int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }
    
    /**
     * Switches to newMode, adding a latch token only when the mode changes, then appends value.
     * Any open byte run is dropped from the count, not flushed.
     */
    final BitState to(final int newMode, final int value) {
        int bits = this.bits;
        BitToken token = this.node;
        if (newMode != this.mode) {
            // codes are packed as (bit count << 16) | code value
            final int code = ModeTables.LATCH_CODES[this.mode][newMode];
            final int codeBits = code >> 16;
            token = new ValueToken(token, code & 0xFFFF, codeBits);
            bits += codeBits;
        }
        // Values take 4 bits in mode 2 and 5 bits in every other mode.
        final int valueBits = (newMode == 2) ? 4 : 5;
        token = new ValueToken(token, value, valueBits);
        return new BitState(token, newMode, 0, bits + valueBits);
    }
    
    final BitState backref(final int shiftMode, final int value) {
        // Appends a shift code and a 5-bit value while keeping the current mode. The shift code
        // uses the current mode's width: 4 bits in mode 2, else 5.
        final int shiftBits = (this.mode == 2) ? 4 : 5;
        final BitToken token = new ValueToken(new ValueToken(this.node, ModeTables.SHIFT_CODES[this.mode][shiftMode], shiftBits), value, 5);
        return new BitState(token, this.mode, 0, this.bits + shiftBits + 5);
    }
    
    final BitState literal(final int index) {
        int mode = this.mode;
        BitToken node = this.node;
        int bits = this.bits;
        // A byte run can't start from modes 4 or 2, so the state first latches to mode 0.
        if (mode == 4 || mode == 2) {
            final int code = ModeTables.LATCH_CODES[mode][0];
            final int codeBits = code >> 16;
            node = new ValueToken(node, code & 0xFFFF, codeBits);
            bits += codeBits;
            mode = 0;
        }
        // bit cost of one more byte in the run, including any length header
        final int byteBits = (this.bytes != 0 && this.bytes != 31) ? ((this.bytes == 62) ? 9 : 8) : 18;
        final BitState bitState = new BitState(node, mode, this.bytes + 1, bits + byteBits);
        // At 2078 bytes the run is closed. Passing index + 1 makes flush compute the run's start
        // as index + 1 - 2078.
        return (bitState.bytes == 2078) ? bitState.flush(index + 1) : bitState;
    }
    
    /**
     * index is the position just past the run's last byte. Its start is index - bytes.
     */
    final BitState flush(final int index) {
        if (this.bytes == 0) {
            return this;
        }
        return new BitState(new ByteRunToken(this.node, index - this.bytes, this.bytes), this.mode, 0, this.bits);
    }
    
    /**
     * Returns true when this state, plus the latch bits into other's mode, costs no more than
     * other. Ten bits are added when other has an open run and this has none or a longer one.
     */
    final boolean canReach(final BitState other) {
        int cost = this.bits + (ModeTables.LATCH_CODES[this.mode][other.mode] >> 16);
        if (other.bytes > 0 && (this.bytes == 0 || this.bytes > other.bytes)) {
            cost += 10;
        }
        return cost <= other.bits;
    }
    
    final BitBuffer encode(final byte[] data) {
        final Deque<BitToken> deque = new LinkedList<BitToken>();
        // Tokens link backward, so each is pushed to the front to restore input order.
        for (BitToken token = this.flush(data.length).node; token != null; token = token.previous) {
            deque.addFirst(token);
        }
        final BitBuffer buffer = new BitBuffer();
        final Iterator<BitToken> iterator = deque.iterator();
        while (iterator.hasNext()) {
            iterator.next().appendTo(buffer, data);
        }
        return buffer;
    }
    
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[this.mode], this.bits, this.bytes);
    }
}
