/*
 * Base for a typed, sized binary box. The box holds either raw mapped content or a parsed form
 * that subclasses write out. parseDetails maps the source into content, lets parseBody consume it,
 * keeps unread bytes as a trailer, and drops content. getSize and fitsIn32Bits choose between the
 * declared size, the raw content length and getContentSize according to isParsed and isDirty.
 * write and writeHeader use them to emit the header and then either the body and trailer or the
 * raw content.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class AbstractBox implements Box
{
	private static Logger LOG;
	private String type;
	/**
	 * The constructor sets it to -1, and it is read only while isParsed is false.
	 */
	private long size;
	private ByteBuffer content;
	private byte[] userType;
	private boolean isParsed;
	private PlaybackStateCompat.ContentSource source;
	/**
	 * Bytes parseBody left unread; getSize counts them and write appends them after the body.
	 */
	private ByteBuffer trailer;
	public boolean isDirty;
	
	static {
		AbstractBox.LOG = Logger.getLogger(AbstractBox.class);
	}
	
	public AbstractBox(final String type) {
		this.size = -1L;
		this.trailer = null;
		this.type = type;
		this.isParsed = true;
		this.isDirty = true;
	}
	
	@Override
	public final void write(final WritableByteChannel writableByteChannel) throws IOException {
		if (this.isParsed) {
			if (this.isDirty) {
				// The buffer is sized from getSize, so header, body and trailer must fit in
				// exactly that many bytes; writing more throws BufferOverflowException.
				final ByteBuffer allocate = ByteBuffer.allocate(Sizes.toInt(this.getSize()));
				this.writeHeader(allocate);
				this.writeBody(allocate);
				if (this.trailer != null) {
					// Rewound because an earlier write leaves the trailer's position at its limit;
					// put copies all remaining bytes at once.
					this.trailer.rewind();
					while (this.trailer.remaining() > 0) {
						allocate.put(this.trailer);
					}
				}
				writableByteChannel.write((ByteBuffer) ((Buffer) allocate).rewind());
			}
			else {
				// 8 header bytes, or 16 with the 64-bit size, plus 16 for a uuid user type; the
				// raw content follows from position 0.
				final ByteBuffer allocate2 = ByteBuffer.allocate((this.fitsIn32Bits() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
				this.writeHeader(allocate2);
				writableByteChannel.write((ByteBuffer)allocate2.rewind());
				writableByteChannel.write((ByteBuffer)this.content.position(0));
			}
		}
		else {
			final ByteBuffer allocate3 = ByteBuffer.allocate((this.fitsIn32Bits() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
			this.writeHeader(allocate3);
			writableByteChannel.write((ByteBuffer)allocate3.rewind());
		}
	}
	
	public final void parseDetails() {
		synchronized (this) {
			// content is mapped lazily before it is parsed
			synchronized (this) {
				if (!this.isParsed) {
					try {
						AbstractBox.LOG.debug(new StringBuilder("mem mapping ").append(this.type).toString());
						// Mapping runs inside the lock and sets isParsed, so concurrent callers
						// map the source only once; an IOException becomes unchecked.
						this.content = this.source.map();
					}
					catch (IOException ex) {
						throw new RuntimeException(ex);
					}
					this.isParsed = true;
				}
			}
			AbstractBox.LOG.debug(new StringBuilder("parsing details of ").append(this.type).toString());
			final ByteBuffer byteBuffer = this.content;
			if (byteBuffer != null) {
				// Marks the box dirty, so later size and write calls use getContentSize and
				// writeBody.
				this.isDirty = true;
				byteBuffer.rewind();
				this.parseBody(byteBuffer);
				if (byteBuffer.remaining() > 0) {
					this.trailer = byteBuffer.slice();
				}
				this.content = null;
			}
		}
	}
	
	@Override
	public final long getSize() {
		// Example: 100 content bytes, a type that is not uuid and no trailer give 8 + 100 = 108;
		// 4294967288 content bytes give 8 + 4294967288 + 8 = 4294967304.
		long limit;
		if (this.isParsed) {
			if (this.isDirty) {
				limit = this.getContentSize();
			}
			else {
				limit = ((this.content != null) ? this.content.limit() : 0);
			}
		}
		else {
			limit = this.size;
		}
		// boxes too large for a 32-bit size carry an extra 64-bit size field
		return 8L + (limit + ((limit >= 4294967288L) ? 8 : 0) + ("uuid".equals(this.type) ? 16 : 0)) + ((this.trailer != null) ? this.trailer.limit() : 0);
	}
	
	private boolean fitsIn32Bits() {
		final int n = "uuid".equals(this.type) ? 24 : 8;
		if (this.isParsed) {
			if (this.isDirty) {
				final long n2 = this.getContentSize() + n + ((this.trailer != null) ? this.trailer.limit() : 0);
				return n2 < 4294967296L;
			}
			final long n3 = this.content.limit() + n;
			return n3 < 4294967296L;
		}
		else {
			final long n4 = this.size + n;
			return n4 < 4294967296L;
		}
    }
	
	/**
	 * A size of 1 in the 32-bit field signals that a 64-bit size follows the type; the uuid user
	 * type comes after either form.
	 */
	private void writeHeader(final ByteBuffer byteBuffer) {
		if (this.fitsIn32Bits()) {
			byteBuffer.putInt((int) this.getSize());
			byteBuffer.put(IsoFile.fourCCtoBytes(this.type));
		}
		else {
			byteBuffer.putInt(1);
			byteBuffer.put(IsoFile.fourCCtoBytes(this.type));
			byteBuffer.putLong(this.getSize());
		}
		if ("uuid".equals(this.type)) {
			byteBuffer.put(this.userType);
		}
	}
	
	/**
	 * Must write exactly getContentSize bytes, since write sizes its buffer from that value.
	 */
	protected abstract void writeBody(final ByteBuffer p0);
	
	/**
	 * Gets content rewound to position 0; bytes it leaves unread become the trailer.
	 */
	protected abstract void parseBody(final ByteBuffer p0);
	
	protected abstract long getContentSize();
}
