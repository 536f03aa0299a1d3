/*
 * Routes tagged log calls to Timber and switches one shared debug tree on or off. The static
 * initializer fills the lookup tables, creates the tree and applies the current flag.
 * refreshEnabled rebuilds a preference key with decode, reads that boolean and passes it to
 * updateEnabled, which plants the tree only when it is absent and uproots it only when present.
 * decode rebuilds a string from character pairs using a character grid, characters mapped through
 * reflectively resolved methods, pair substitution and a final XOR. The counter and state fields
 * are recomputed modulo 128 as calls run.
 */
package o;

import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.AppContextHolder;
import timber.log.Timber;

public class EventType {
	/**
	 * Grid of characters that decode reads at row * key + column; set by initTables.
	 */
	private static char[] charTable;
	private static boolean enabled;
	/**
	 * Mapped in decode through a reflective call to give the grid side length used as key.
	 */
	private static char keyChar;
	public static final byte[] byteTable = {};
	public static final int seed;
	/**
	 * Every update to these four fields is taken modulo 128, so after any update each lies in
	 * 0..127.
	 */
	private static int counterA;
	private static int counterB;
	private static int stateA;
	private static int stateB;
	/**
	 * The single tree instance that is planted and uprooted; updateEnabled finds it in the forest
	 * by this reference.
	 */
	private static Timber.DebugTree registry;

	static {
		seed = 97;
		int zero = 0;
		counterA = 0;
		counterB = 1;
		stateA = 0;
		stateB = 1;
		// initTables must run before anything reads charTable or keyChar, and registry must exist
		// before updateEnabled uses it; enabled is still false here, so the tree starts unplanted.
		try {
			initTables();
			registry = new Timber.DebugTree();
			updateEnabled(Boolean.valueOf(enabled));
		}
		catch (Exception ex) {
			throw ex;
		}
		// With stateB at 1, step is 120, so stateA becomes 120; 120 is even, the test yields 1,
		// and the block is skipped.
		int step = stateB + 119;
		stateA = step % 128;
		if ((step % 2 == 0 ? 1 : zero) == 0) {
			try {
				((EventType) null).baseHashCode();
			}
			catch (Throwable t) {
				throw t;
			}
		}
	}

	public static void refreshEnabled() {
		stateA = (stateB + 49) % 128;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext().getApplicationContext());
		// These platform-derived values become decode's character count and the amount subtracted
		// from each unpaired or equal-pair character.
		int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
		byte offset = (byte) (3 - (byte) KeyEvent.getModifierMetaStateMask());
		char[] encoded = {};
		Object[] result = new Object[1];
		decode(length, offset, encoded, result);
		// The decoded key is interned before lookup, and a missing preference reads as false,
		// which leaves the tree uprooted.
		updateEnabled(Boolean.valueOf(preferences.getBoolean(((String) result[0]).intern(), false)));
		stateA = (stateB + 119) % 128;
	}

	/**
	 * enab is unboxed, so it must not be null; checking forest membership first keeps repeated
	 * calls with the same value from planting or uprooting twice.
	 */
	private static void updateEnabled(final Boolean enab) {
		stateB = (stateA + 9) % 128;
		enabled = enab;
		final boolean contains = Timber.forest().contains(EventType.registry);
		if (enab) {
			if (!contains) {
				Timber.plant(EventType.registry);
				stateB = (stateA + 29) % 128;
			}
		}
		else {
			if (contains) {
				Timber.uproot(EventType.registry);
				stateB = (stateA + 109) % 128;
			}
		}
	}

	/**
	 * Each wrapper sets the tag and logs while holding the class lock, so calls through these
	 * methods run one at a time.
	 */
	public static synchronized void verbose(final String s, final String s2) {
		Timber.tag(s).v(s2);
	}

	public static synchronized void debug(final String s, final String s2) {
		Timber.tag(s).d(s2);
	}

	/**
	 * Overloads with a throwable pass it to Timber ahead of the message.
	 */
	public static synchronized void debug(final String s, final String s2, final Exception ex) {
		Timber.tag(s).d(ex, s2);
	}

	public static synchronized void warn(final String s, final String s2) {
		Timber.tag(s).w(s2);
	}

	public static synchronized void warn(final String s, final String s2, final Exception ex) {
		Timber.tag(s).w(ex, s2);
	}

	public static synchronized void warn(final String s, final String s2, final Throwable t) {
		Timber.tag(s).w(t, s2);
	}

	public static synchronized void error(final String s, final String s2) {
		Timber.tag(s).e(s2);
	}

	public static synchronized void error(final String s, final String s2, final Exception ex) {
		Timber.tag(s).e(ex, s2);
	}

	public static synchronized void error(final String s, final String s2, final Throwable t) {
		Timber.tag(s).e(t, s2);
	}

	// Decodes n characters of charContainer and stores the resulting string in context[0].
	private static void decode(int n, byte b, char[] charContainer, Object[] context) {
		try {
			DecodeState state = new DecodeState();
			char[] table = charTable;
			// When a grid exists, each of its characters is replaced by a reflectively mapped one;
			// an odd step starts at index 1, so mapped[0] stays '\0'.
			if (table != null) {
				int step = counterB + 103;
				counterA = step % 128;
				int length;
				char[] mapped;
				int i;
				if (step % 2 != 0) {
					length = table.length;
					mapped = new char[length];
					i = 1;
				}
				else {
					length = table.length;
					mapped = new char[length];
					i = 0;
				}
				for (; i < length; i++) {
					char c = table[i];
					char charValue;
					try {
						Object[] args = {(int) c};
						int classId = 1027 - TextUtils.indexOf("", '0', 0);
						long uptimeMillis = SystemClock.uptimeMillis();
						Class mapper = (Class) ClassResolver.resolve(classId,
								4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
								(char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 41340));
						byte b1 = (byte) 0;
						byte b2 = (byte) b1;
						charValue = (Character) mapper.getMethod(buildName(b1, b2, (byte) b2), int.class).invoke(null, args);
					}
					catch (Throwable t) {
						// Reflective invocation wraps errors thrown by the target, so the cause is
						// rethrown when present to surface the original error.
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					mapped[i] = charValue;
				}
				counterA = (counterB + 115) % 128;
				table = mapped;
			}
			char keyValue = EventType.keyChar;
			byte b1;
			byte b2;
			char key;
			try {
				Object[] args = {(int) keyValue};
				int classId = 1028 - TextUtils.getTrimmedLength("");
				float minVolume = AudioTrack.getMinVolume();
				long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				Class mapper = (Class) ClassResolver.resolve(classId,
						3 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
						(char) (41341 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1)));
				b1 = (byte) 0;
				b2 = (byte) b1;
				key = (Character) mapper.getMethod(buildName(b1, b2, (byte) b2), int.class).invoke(null, args);
			}
			catch (Throwable t) {
				Throwable cause = t.getCause();
				if (cause != null) {
					throw cause;
				}
				throw t;
			}
			char[] array = new char[n];
			int limit;
			// An odd count leaves the last character unpaired; for n = 5, limit is 4 and array[4]
			// = charContainer[4] - b.
			if (n % 2 == 0) {
				limit = n;
			}
			else {
				counterB = (counterA + 31) % 128;
				limit = n - 1;
				array[limit] = (char) (charContainer[limit] - b);
			}
			// Characters are decoded in pairs through a square table whose side is key.
			if (limit > 1) {
				state.index = 0;
				while (state.index < limit) {
					state.first = charContainer[state.index];
					state.second = charContainer[state.index + 1];
					// Equal characters in a pair are not looked up in the grid, only shifted down
					// by b.
					if (state.first == state.second) {
						array[state.index] = (char) (state.first - b);
						array[state.index + 1] = (char) (state.second - b);
					}
					else {
						// Row and column come from division and remainder by key; with key 5, char
						// 12 gives row 2, column 2.
						state.firstRow = state.first / key;
						state.firstColumn = state.first % key;
						state.secondRow = state.second / key;
						int column;
						try {
							Object[] args = new Object[4];
							args[3] = state;
							args[2] = (int) key;
							args[1] = state;
							args[0] = state;
							// This reflective call receives the state and key, and its result is
							// compared against state.secondColumn below.
							column = (Integer) ((Class) ClassResolver.resolve(630 - TextUtils.lastIndexOf("", '0'),
									40 - TextUtils.indexOf("", '0'),
									(char) (ExpandableListView.getPackedPositionType(0L) + 54284)))
									.getMethod(buildName(b1, b2, (byte) (b2 + 1)), Object.class, Object.class, int.class,
									Object.class).invoke(null, args);
						}
						catch (Throwable t) {
							Throwable cause = t.getCause();
							if (cause != null) {
								throw cause;
							}
							throw t;
						}
						if (column == state.secondColumn) {
							try {
								Object[] args = new Object[4];
								args[3] = (int) key;
								args[2] = (int) key;
								args[1] = state;
								args[0] = state;
								int classId = View.getDefaultSize(0, 0) + 1108;
								long uptimeMillis = SystemClock.uptimeMillis();
								((Class) ClassResolver.resolve(classId,
										(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 31,
										(char) (13950 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
										.getMethod("", Object.class, Object.class, int.class, int.class)
										.invoke(null, args);
							}
							catch (Throwable t2) {
								Throwable cause = t2.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t2;
							}
							// Same column: the second row moves up one and wraps, so with key 5
							// row 0 becomes 4.
							state.secondRow = (state.secondRow + key - 1) % key;
							final int firstIndex = state.firstRow * key + state.firstColumn;
							final int secondIndex = state.secondRow * key + state.secondColumn;
							array[state.index] = table[firstIndex];
							array[state.index + 1] = table[secondIndex];
						}
						else if (state.firstRow == state.secondRow) {
							counterB = (counterA + 23) % 128;
							// Same row: both columns move left one, wrapping the same way.
							state.firstColumn = (state.firstColumn + key - 1) % key;
							state.secondColumn = (state.secondColumn + key - 1) % key;
							final int firstIndex = state.firstRow * key + state.firstColumn;
							final int secondIndex = state.secondRow * key + state.secondColumn;
							array[state.index] = table[firstIndex];
							array[state.index + 1] = table[secondIndex];
						}
						else {
							// Otherwise the two characters swap columns, taking the opposite
							// corners of their rectangle.
							final int firstIndex = state.firstRow * key + state.secondColumn;
							final int secondIndex = state.secondRow * key + state.firstColumn;
							array[state.index] = table[firstIndex];
							array[state.index + 1] = table[secondIndex];
						}
					}
					state.index += 2;
				}
			}
			// The XOR with 0x359A covers all n characters, including the unpaired tail.
			for (int i = 0; i < n; i++) {
				counterB = (counterA + 115) % 128;
				array[i] = (char) (array[i] ^ 0x359A);
			}
			// The method returns nothing, so callers read the decoded string from context[0].
			context[0] = new String(array);
		}
		catch (Throwable t3) {
			// Any throwable, checked or not, is rethrown as is without wrapping.
			throw sneakyThrow(t3);
		}
	}

	// Builds a method name from the byte table.
	private static String buildName(short s, byte b, int n) {
		// With s and b both 0, index is 4 and length 1, so a single byte of value 120 - n is
		// stored and the name returns before the table is read.
		int index = 4 - s * 3;
		int length = 1 - b * 4;
		byte[] table = EventType.byteTable;
		int value = 120 - n;
		byte[] bytes = new byte[length];
		int position;
		if (table == null) {
			index++;
			position = 0;
			value = length + value;
		}
		else {
			position = 0;
		}
		while (true) {
			bytes[position] = (byte) value;
			if (++position == length) {
				// This String constructor uses 0 as the high byte, so each char equals its byte
				// taken as 0..255.
				return new String(bytes, 0);
			}
			byte next = table[index];
			index++;
			value = next + value;
		}
	}

	static void initTables() {
		charTable = new char[]{};
		keyChar = '\u3970';
	}

	/**
	 * The unchecked cast lets a checked throwable escape without a throws clause; the return type
	 * lets callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Returns the identity-based hash inherited from Object.
	 */
	private int baseHashCode() {
		return super.hashCode();
	}
}
