/*
 * Holds a lock password and a fingerprint flag, mapped to the JSON keys "code" and "fingerprint",
 * and puts a check in front of reading the password. resolvePassword finds classes and member
 * names at run time through ClassResolver and three private string decoders. It either reuses a
 * cached pair of result arrays or asks a helper for a fresh pair, then caches that pair with a new
 * stamp. The password is returned when the first ints of the two arrays match, or when no
 * application context can be found. The decoders read their tables from the static fields.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LockSettings {

	/**
	 * Byte table that decodeFromKey walks by index to rebuild member names; resolvePassword also
	 * reads single entries from it to derive the decoder arguments.
	 */
	public static final byte[] KEY_BYTES = {};
	public static final int KEY_BASE;
	/**
	 * Byte table read by decodeFromSeed; entry 5 seeds the arguments used to build the helper
	 * class and method names.
	 */
	private static byte[] seedBytes;
	public static final int SEED_BASE;
	/**
	 * Masked key words for decryptWords; each entry is XORed with a fixed 64-bit constant before
	 * use.
	 */
	private static int[] keyWords;

	@JsonProperty("code")
	public String lockPassword;

	@JsonProperty("fingerprint")
	public boolean useFingerprint;

	static {
		KEY_BASE = 48;
		seedBytes = new byte[]{};
		SEED_BASE = 146;
		keyWords = new int[]{};
	}

	/**
	 * Leaves both fields at their defaults, a null password and a false flag; unlike the other
	 * constructors, it does no null check.
	 */
	public LockSettings() {}

	/**
	 * Rejects a null password up front; the flag is stored as given.
	 */
	public LockSettings(String lockPassword, boolean useFingerprint) {
		if (lockPassword == null) {
			throw new RuntimeException("lockPassword is null");
		}
		this.lockPassword = lockPassword;
		this.useFingerprint = useFingerprint;
	}

	/**
	 * Same null check as the two-argument form; useFingerprint keeps its default of false.
	 */
	public LockSettings(String lockPassword) {
		if (lockPassword == null) {
			throw new RuntimeException("lockPassword cannot be NULL!");
		}
		this.lockPassword = lockPassword;
	}

	/**
	 * Returns the password after comparing two stored values; throws if they differ.
	 * The values are read back while the stored stamp is recent, otherwise they are
	 * computed again and stored together with a new stamp.
	 */
	public final String resolvePassword() {
		// Any Throwable, including checked ones from reflection, leaves through rethrow unchanged,
		// so the method needs no throws clause.
		try {
			Object[] results;
			// Labelled blocks pick the path: leaving recompute runs the fresh computation after
			// it, while leaving done jumps straight to the comparison with cached results.
			done: {
				recompute: {
					try {
						Class holder = (Class) ClassResolver.resolve(115
								- (ViewConfiguration.getMaximumFlingVelocity() >> 16), Color.alpha(0) + 32,
								(char) (23950 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
						byte first = (byte) KEY_BYTES[30];
						byte second = (byte) -KEY_BYTES[17];
						// A stored stamp of -1 sends control to the fresh computation.
						long stamp = holder.getField(decodeFromKey(first, second, (byte) (second & 0x29))).getLong(null);
						if (stamp == -1L) {
							break recompute;
						}
						int[] encodedClass = {};
						int classLength = 22 - (android.os.Process.myTid() >> 22);
						Object[] classOut = new Object[1];
						decryptWords(encodedClass, classLength, classOut);
						Class<?> target = Class.forName((String) classOut[0]);
						int[] encodedMethod = {};
						int methodLength = KeyEvent.getDeadChar(0, 0) + 15;
						Object[] methodOut = new Object[1];
						decryptWords(encodedMethod, methodLength, methodOut);
						// The cache counts as stale once the reflected no-argument method returns
						// more than stamp plus 2003; with stamp 10000, a current value of 12004
						// recomputes and 12003 reuses.
						if (stamp + 2003L < ((Long) target.getDeclaredMethod((String) methodOut[0]).invoke(null)).longValue()) {
							break recompute;
						}
					} catch (Exception e) {
						// Any reflection failure while checking the stamp becomes a bare
						// RuntimeException, and the original cause is lost.
						throw new RuntimeException();
					}
					Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
							>> 16) + 115, (ViewConfiguration.getPressedStateDuration() >> 16) + 32,
							(char) (23950 - View.combineMeasuredStates(0, 0)));
					byte[] key = KEY_BYTES;
					byte first = (byte) key[17];
					// Reuses the cached result pair from the same field that the fresh path writes
					// near its end.
					results = (Object[]) holder.getField(decodeFromKey(first, (byte) (first | 0x1c), (byte) (key[17] - 1))).get(null);
					break done;
				}
				int[] encodedClass = {};
				int classLength = 26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
				Object[] classOut = new Object[1];
				decryptWords(encodedClass, classLength, classOut);
				Class<?> contextOwner = Class.forName((String) classOut[0]);
				int[] encodedMethod = {};
				int methodLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
				Object[] methodOut = new Object[1];
				decryptWords(encodedMethod, methodLength, methodOut);
				// A static no-argument call supplies the Context, which is then narrowed to its
				// application context.
				Context context = (Context) contextOwner.getMethod((String) methodOut[0]).invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				// Without a context the comparison is skipped and the password is returned as is.
				if (context == null) {
					return lockPassword;
				}
				int code;
				try {
					Object[] args = {this};
					byte first = (byte) (seedBytes[5] + 1);
					byte second = (byte) first;
					Object[] classNameOut = new Object[1];
					decodeFromSeed(first, second, (byte) second, classNameOut);
					Class<?> helper = Class.forName((String) classNameOut[0]);
					byte third = (byte) -seedBytes[5];
					byte fourth = (byte) -seedBytes[5];
					Object[] methodNameOut = new Object[1];
					decodeFromSeed(third, (byte) (third - 1), fourth, methodNameOut);
					// The helper receives this instance and returns the int code that is passed on
					// with the context below.
					code = (Integer) helper.getMethod((String) methodNameOut[0], Object.class).invoke(null, args);
				} catch (Throwable th) {
					// Reflection wraps failures in InvocationTargetException; the underlying cause
					// is thrown when present, so callers see the helper's own exception.
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				try {
					Object[] args = new Object[2];
					args[1] = code;
					args[0] = context;
					int offset = 115 - TextUtils.getOffsetAfter("", 0);
					int span = TextUtils.indexOf("", "", 0, 0) + 32;
					float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					results = (Object[]) ((Class) ClassResolver.resolve(offset, span,
							(char) (23950 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))))
							.getMethod(decodeFromKey((byte) (KEY_BYTES[17] - 1), (byte) KEY_BYTES[20], (byte) 9), Context.class, int.class)
							.invoke(null, args);
				} catch (Throwable th2) {
					Throwable cause2 = th2.getCause();
					if (cause2 != null) {
						throw cause2;
					}
					throw th2;
				}
				float floatValue = TypedValue.complexToFloat(0);
				Class store = (Class) ClassResolver.resolve(115
						- (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1),
						31 - TextUtils.lastIndexOf("", '0', 0), (char) (23949 - TextUtils.lastIndexOf("", '0', 0)));
				byte[] key = KEY_BYTES;
				byte first = (byte) key[17];
				// Stores the fresh pair where the cached path reads it, before the new stamp is
				// written.
				store.getField(decodeFromKey(first, (byte) (first | 0x1c), (byte) (key[17] - 1))).set(null, results);
				long stamp;
				try {
					int[] encodedStampClass = {};
					int stampClassLength = (android.os.Process.myTid() >> 22) + 22;
					Object[] stampClassOut = new Object[1];
					decryptWords(encodedStampClass, stampClassLength, stampClassOut);
					Class<?> target = Class.forName((String) stampClassOut[0]);
					int[] encodedStampMethod = {};
					long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
					int stampMethodLength = 14 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
					Object[] stampMethodOut = new Object[1];
					decryptWords(encodedStampMethod, stampMethodLength, stampMethodOut);
					// The new stamp comes from the same class and method used for the staleness
					// test above.
					stamp = ((Long) target.getDeclaredMethod((String) stampMethodOut[0]).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long boxedStamp = stamp;
				Class stampHolder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
						+ 115, 80 - AndroidCharacter.getMirror('0'),
						(char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23950));
				byte[] stampKey = KEY_BYTES;
				byte stampFirst = (byte) stampKey[30];
				byte stampSecond = (byte) -stampKey[17];
				// Written last; a later call within 2003 units of this stamp reads the pair back
				// instead of recomputing.
				stampHolder.getField(decodeFromKey(stampFirst, stampSecond, (byte) (stampSecond & 0x29))).set(null, boxedStamp);
			}
			// results[1] holds the expected value and results[0] the actual one, each as the first
			// element of an int array.
			int expected = ((int[]) results[1])[0];
			int actual = ((int[]) results[0])[0];
			if (actual != expected) {
				// A report is built from both values and 512 before the exception that carries the
				// actual value is thrown.
				new MismatchReport(actual, expected, 512);
				throw new RuntimeException(String.valueOf(actual));
			}
			return lockPassword;
		} catch (Throwable th3) {
			throw rethrow(th3);
		}
	}

	// Decrypts the packed words with a 16-round Feistel cipher keyed by keyWords.
	private static void decryptWords(int[] encoded, int length, Object[] out) {
		CipherState state = new CipherState();
		char[] block = new char[4];
		char[] chars = new char[encoded.length << 1];
		int[] key = LockSettings.keyWords;
		// Unmasks each key word by XOR with a 64-bit constant; the int cast keeps only the low 32
		// bits of the result.
		if (key != null) {
			int keyLength = key.length;
			int[] unmasked = new int[keyLength];
			for (int i = 0; i < keyLength; i++) {
				unmasked[i] = (int) (key[i] ^ 0xd3e18489a1e1741dL);
			}
			key = unmasked;
		}
		int[] roundKeys = (int[]) key.clone();
		state.index = 0;
		while (state.index < encoded.length) {
			// Each pair of ints forms one 64-bit block split into four 16-bit chars; the loop
			// steps two ints at a time, so encoded needs an even length.
			block[0] = (char) (encoded[state.index] >> 16);
			block[1] = (char) encoded[state.index];
			block[2] = (char) (encoded[state.index + 1] >> 16);
			block[3] = (char) encoded[state.index + 1];
			state.left = (block[0] << 16) + block[1];
			state.right = (block[2] << 16) + block[3];
			// CipherState.scheduleKeys updates the round keys in place, once before and once after
			// each block.
			CipherState.scheduleKeys(roundKeys);
			for (int round = 0; round < 16; round++) {
				state.left ^= roundKeys[round];
				state.right = CipherState.mix(state.left) ^ state.right;
				int swap = state.left;
				state.left = state.right;
				state.right = swap;
			}
			// Undoes the last round's swap, then XORs round keys 16 and 17 into the halves, so
			// roundKeys needs at least 18 entries.
			int swap = state.left;
			state.left = state.right;
			state.right = swap;
			state.right ^= roundKeys[16];
			state.left ^= roundKeys[17];
			int leftResult = state.left;
			int rightResult = state.right;
			block[0] = (char) (state.left >>> 16);
			block[1] = (char) state.left;
			block[2] = (char) (state.right >>> 16);
			block[3] = (char) state.right;
			CipherState.scheduleKeys(roundKeys);
			// Each block fills four chars starting at index times 2; the block at index 2 fills
			// chars 4 to 7.
			chars[state.index << 1] = block[0];
			chars[(state.index << 1) + 1] = block[1];
			chars[(state.index << 1) + 2] = block[2];
			chars[(state.index << 1) + 3] = block[3];
			state.index += 2;
		}
		// Chars past length are dropped from the result.
		out[0] = new String(chars, 0, length);
	}

	// Builds a string from running differences over KEY_BYTES.
	private static String decodeFromKey(short start, short offset, byte seed) {
		// The result has 28 - 8*start bytes, so start must be at most 3; the first byte is seed +
		// 73, and each later byte subtracts the next KEY_BYTES entry, starting at offset + 5.
		int value = seed + 73;
		int size = 28 - start * 8;
		byte[] keyBytes = KEY_BYTES;
		int index = offset + 4;
		byte[] resultBytes = new byte[size];
		int last = size - 1;
		int position;
		if (keyBytes == null) {
			position = 0;
			value = -index + value;
		} else {
			position = 0;
		}
		for (;;) {
			index++;
			resultBytes[position] = (byte) value;
			if (position == last) {
				// String(byte[], int hibyte) with a high byte of 0 maps each byte to the char of
				// its unsigned value.
				return new String(resultBytes, 0);
			}
			position++;
			value = -keyBytes[index] + value;
		}
	}

	// Builds a string from running sums over seedBytes.
	private static void decodeFromSeed(short start, byte sizeFactor, short base, Object[] outputArray) {
		byte[] keyBytes = seedBytes;
		// The first byte is 106 - base, and each later byte adds the next seedBytes entry plus 2
		// to the previous byte, reading from index 19 - 15*start; the size is 16 - 3*sizeFactor,
		// so sizeFactor 4 gives 4 bytes.
		int value = 106 - base;
		int size = 16 - sizeFactor * 3;
		int current = 19 - start * 15;
		byte[] resultBytes = new byte[size];
		finished: {
			int step;
			int written;
			int cursor;
			if (keyBytes == null) {
				step = value;
				written = 0;
				cursor = current;
			} else {
				int first = 0;
				written = first + 1;
				resultBytes[first] = (byte) value;
				// A size of 1 stops after the first byte without reading seedBytes.
				if (written == size) {
					break finished;
				}
				step = keyBytes[current];
				cursor = current;
				current = value;
			}
			while (true) {
				cursor++;
				int slot = written;
				current = current + step + 2;
				written = slot + 1;
				resultBytes[slot] = (byte) current;
				if (written == size) {
					break;
				}
				step = keyBytes[cursor];
			}
		}
		outputArray[0] = new String(resultBytes, 0);
	}

	/**
	 * Casting to an unchecked type variable throws a checked Throwable without declaring it; the
	 * return type only lets callers write throw rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}
}
