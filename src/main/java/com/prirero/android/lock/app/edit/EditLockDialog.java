/*
 * Shows a dialog for changing a lock secret, made of an old-secret field, a new-secret field and a
 * confirmation field, and passes what the user types to an EditLockPresenter through
 * LockChangeContract. The presenter drives the dialog back through the View methods: it sets
 * titles, hints and errors, switches the keyboard for the lock type, and hides the dialog.
 * Lifecycle order matters: onCreate creates the presenter, onCreateView binds the widgets and
 * wires the buttons, and onResume calls the presenter's onStart. Before any of that, onCreate can
 * run five reflective checks whose results are cached in static fields with timestamps, and it
 * throws if a check's two result numbers differ. Class, method and field names for those checks
 * are rebuilt at run time by three private static helpers from the byte tables and the key array
 * in this class.
 */
package com.prirero.android.lock.app.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import java.util.ArrayList;
import java.util.List;

import shared.CipherState;
import shared.ClassResolver;
import o.LockChangeContract;
import shared.EditLockPresenter;
import o.DeviceUtils;
import shared.IntegrityViolation;
import com.google.android.material.textfield.TextInputEditText;
import common.ServiceLocator;

/**
 * Works as the passive view half of the lock-change contract. It holds no validation logic of its
 * own: every decision about the entered values is made by userActionListener, and this class only
 * renders what the listener asks for.
 */
public class EditLockDialog extends DialogFragment implements LockChangeContract.View {
	/**
	 * Key words for decryptIntsToString, stored masked and unmasked on each call; onCreate also
	 * runs its checks only when this array has at least one element.
	 */
	private static int[] keyInts;
	private TextInputLayout newPasswordConfirmTextInputLayout;
	/**
	 * Button labels applied in onCreateView; they are fields so the text is set once the buttons
	 * exist.
	 */
	private String okText = "OK";
	private String cancelText = "CANCEL";
	private TextInputLayout newPasswordTextInputLayout;
	private TextInputLayout oldPasswordTextInputLayout;
	private TextInputEditText newPasswordConfirmTextInputEditText;
	private TextInputEditText newPasswordTextInputEditText;
	/**
	 * Byte source read by decryptStringByKey; onCreate picks single entries from it, such as index
	 * 15, 33 or 43, as arguments to that helper.
	 */
	public static final byte[] stringTableA;
	public static final int stringKeyA;
	private Button cancelButton;
	/**
	 * Byte source read by decryptStringByIndex; the fifth check takes its key values from indexes
	 * 37 and 39.
	 */
	public static final byte[] stringTableC = {};

	private Button okButton;

	/**
	 * Optional callback run after the dialog is dismissed; it stays null until
	 * setOnDismissListener is called.
	 */
	private DialogInterface.OnDismissListener dismissListener;

	private TextInputEditText oldPasswordTextInputEditText;

	/**
	 * Byte source read by decryptStringToHolder; the checks take their seed and tail values from
	 * indexes 7, 25, 32 and 35.
	 */
	private static byte[] stringTableB;
	public static final int readCode;
	/**
	 * Presenter created in onCreate; onResume and the OK button both use it, so neither may run
	 * before onCreate.
	 */
	private LockChangeContract.Listener userActionListener;
	/**
	 * Masked with constants to give the third argument of decryptStringByKey. For example, 123 &
	 * 0x1d4 is 80 and 123 & 0x1d7 is 83, which makes that helper start reading at offset 86 - 80 =
	 * 6 or 86 - 83 = 3.
	 */
	public static final int stringKeyB;
	private TextView editLockSubtitleTextView;
	static {
		// Sets every table and key in one place, so all helpers see their final values before any
		// instance exists.
		keyInts = new int[]{
				
		};
		readCode = 138;
		stringKeyB = 123;
		stringTableB = new byte[]{};
		stringTableA = new byte[]{};
		stringKeyA = 38;
	}

	/**
	 * Plain factory with no arguments; callers attach a dismiss listener afterwards through
	 * setOnDismissListener.
	 */
	public static EditLockDialog newInstance() {
		return new EditLockDialog();
	}

	/**
	 * Runs the optional checks first and then does the normal fragment setup. Any Throwable,
	 * including the ones rethrown from the reflective calls, reaches the outer catch and is
	 * rethrown unchanged through sneakyThrow, so onCreate needs no throws clause.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		try {
			// All five checks sit inside this guard, so they run only when keyInts holds at least
			// one element; the setup at the end of the method runs either way.
			if (keyInts.length > 0) {
			int[] timeClassData = {};
			// The length argument cuts the decoded char array down to the real name length,
			// because the decoded output always has twice as many chars as there are input ints.
			int timeClassLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 22;
			Object[] timeClassHolder = new Object[1];
			decryptIntsToString(timeClassData, timeClassLength, timeClassHolder);
			String timeClassName = (String) timeClassHolder[0];
			int[] timeMethodData = {};
			int timeMethodLength = android.os.Process.getGidForName("") + 16;
			Object[] timeMethodHolder = new Object[1];
			decryptIntsToString(timeMethodData, timeMethodLength, timeMethodHolder);
			String timeMethodName = (String) timeMethodHolder[0];

			// Each check reuses a recently stored result or computes and stores a fresh one
			Object[] firstResult;
			// Leaving firstRefresh by break forces a fresh computation, while finishing it
			// normally reuses the cached array and jumps past the refresh with break firstCheck.
			// Either way, the comparison after the block sees a filled firstResult.
			firstCheck: {
				firstRefresh: {
					try {
						// Reads a static long timestamp through reflection from a class returned
						// by ClassResolver.resolve and a field whose name decryptStringByKey
						// rebuilds.
						long checkedAt = ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("",
								0) + 104, 2 - TextUtils.lastIndexOf("", '0', 0),
								(char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
								.getField(decryptStringByKey((byte) stringTableA[15], (byte) (stringTableA[2] - 1), (byte) (stringKeyB & 0x1d4))).getLong(null);
						// A stored value of -1 means no result has been saved yet, so the check
						// must be computed.
						if (checkedAt == -1L) {
							break firstRefresh;
						}
						// The cached result goes stale once it is older than 1993 ticks of the
						// reflected clock. For example, with checkedAt 10000 it is reused at time
						// 11000 (11993 is not below it) and recomputed at time 12000.
						if (checkedAt + 1993L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break firstRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					// The cached result array lives in a second static field of the same kind of
					// resolved class; it is read as Object[] holding two one-element int arrays.
					Class storeClass = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0')
							+ 105, 3 - KeyEvent.keyCodeFromString(""),
							(char) (ExpandableListView.getPackedPositionChild(0L) + 1));
					byte[] table = stringTableA;
					firstResult = (Object[]) storeClass.getField(decryptStringByKey((byte) table[33], (byte) table[84], (byte) (stringKeyB & 0x1d7))).get(null);
					break firstCheck;
				}
				// Builds a fresh instance of a resolved class through its no-argument constructor,
				// to pass it to the check method.
				Object checker;
				try {
					long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
					checker = ((Class) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
							: currentThreadTimeMillis == -1L ? 0 : 1) + 193, TextUtils.indexOf("", "", 0, 0) + 19,
							(char) (52486 - KeyEvent.getDeadChar(0, 0)))).getDeclaredConstructor(null).newInstance(null);
				} catch (Throwable e) {
					// Reflective failures arrive wrapped, so the underlying cause is rethrown when
					// there is one; otherwise the throwable itself is rethrown.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int checkValue;
				try {
					Object[] checkArgs = {checker};
					// TextUtils.indexOf("", "") returns 0 here, so the class index argument is
					// 104.
					int classIndex = TextUtils.indexOf("", "") + 104;
					int classLength = View.resolveSizeAndState(0, 0, 0) + 3;
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					// The nested conditional yields -1, 0 or 1 from the sign of the CPU time and
					// then subtracts 1, so the char argument follows that sign.
					Class checkClass = (Class) ClassResolver.resolve(classIndex, classLength,
							(char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1));
					byte seed = (byte) stringTableA[43];
					checkValue = (Integer) checkClass.getMethod(decryptStringByKey(seed, (byte) (seed | 0x36), (byte) stringTableA[43]),
							(Class) ClassResolver.resolve(107 - Color.alpha(0),
							8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
							(char) (43333 - View.MeasureSpec.getSize(0)))).invoke(null, checkArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Sets slot 0 to 0 and slot 1 to the returned value, so this check passes only
				// when the check method returned 0.
				firstResult = new Object[]{new int[1], new int[1]};
				((int[]) firstResult[0])[0] = 0;
				((int[]) firstResult[1])[0] = checkValue;
				Class storeClass = (Class) ClassResolver.resolve(104
						- ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getTapTimeout() >> 16) + 3,
						(char) (ViewConfiguration.getEdgeSlop() >> 16));
				byte[] table = stringTableA;
				// Saves the new result before the timestamp, so the timestamp is written only
				// after a result is in place.
				storeClass.getField(decryptStringByKey((byte) table[33], (byte) table[84], (byte) (stringKeyB & 0x1d7))).set(null, firstResult);
				long now;
				try {
					// Any failure reading the clock is replaced by a bare RuntimeException with no
					// cause.
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				int stampIndex = 103 - TextUtils.indexOf("", '0', 0, 0);
				int stampLength = 3 - View.combineMeasuredStates(0, 0);
				long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
				Class stampClass = (Class) ClassResolver.resolve(stampIndex, stampLength,
						(char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
				byte[] stampTable = stringTableA;
				// Stamps the result with the current time so that later calls within the window
				// reuse it.
				stampClass.getField(decryptStringByKey((byte) stampTable[15], (byte) (stampTable[2] - 1), (byte) (stringKeyB & 0x1d4))).set(null, timestamp);
			}
			// Slot 1 holds the expected value and slot 0 the actual value; they must be equal.
			int firstExpected = ((int[]) firstResult[1])[0];
			int firstActual = ((int[]) firstResult[0])[0];
			// On a mismatch the unboxing of a null Integer throws NullPointerException before
			// Toast.makeText runs.
			if (firstActual != firstExpected) {
				new IntegrityViolation(firstActual, firstExpected, 4096);
				// Deliberately crashes on a failed check
				Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
			}
			// Unlike the first check, the comparison sits inside this label, so break secondCheck
			// skips the comparison as well as the computation.
			secondCheck: {
				Object[] secondResult;
				secondCached: {
					secondRefresh: {
						try {
							long checkedAt = ((Class) ClassResolver.resolve(TextUtils.indexOf("",
									"") + 115, 32 - Color.alpha(0),
									(char) (23949 - android.os.Process.getGidForName(""))))
									.getField(decryptStringByKey((byte) stringTableA[33], (byte) stringTableA[84], (byte) (stringKeyB & 0x1d7))).getLong(null);
							if (checkedAt == -1L) {
								break secondRefresh;
							}
							// This cache window is 1901 clock ticks, a bit shorter than the first
							// check's 1993.
							if (checkedAt + 1901L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break secondRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class storeClass = (Class) ClassResolver.resolve((android.os.Process.myTid()
								>> 22) + 115, (ViewConfiguration.getTapTimeout() >> 16) + 32,
								(char) (ExpandableListView.getPackedPositionGroup(0L) + 23950));
						byte seed = (byte) stringTableA[30];
						byte salt = (byte) 46;
						secondResult = (Object[]) storeClass.getField(decryptStringByKey(seed, salt, (byte) (salt >>> 1))).get(null);
						break secondCached;
					}
					// Gets a Context by calling a no-argument static method, found by reflection,
					// on a class whose name decryptIntsToString rebuilds, and then switches to the
					// application context.
					int[] contextClassData = {};
					int contextClassLength = AndroidCharacter.getMirror('0') - 22;
					Object[] contextClassHolder = new Object[1];
					decryptIntsToString(contextClassData, contextClassLength, contextClassHolder);
					Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
					int[] contextMethodData = {};
					int contextMethodLength = 17 - ImageFormat.getBitsPerPixel(0);
					Object[] contextMethodHolder = new Object[1];
					decryptIntsToString(contextMethodData, contextMethodLength, contextMethodHolder);
					Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// With no context available the second check is skipped entirely and no
					// comparison happens.
					if (context == null) {
						break secondCheck;
					}
					// Derives an int from this fragment by passing it as an Object to a reflected
					// static method; the second to fifth checks repeat this same computation.
					int instanceCode;
					try {
						Object[] codeArgs = {this};
						byte seed = (byte) stringTableB[25];
						byte tail = (byte) stringTableB[7];
						Object[] codeClassHolder = new Object[1];
						decryptStringToHolder(seed, (byte) (seed | 0x25), tail, codeClassHolder);
						Class<?> codeClass = Class.forName((String) codeClassHolder[0]);
						byte methodSeed = (byte) stringTableB[7];
						byte methodSalt = (byte) stringTableB[35];
						byte methodTail = (byte) stringTableB[7];
						Object[] codeMethodHolder = new Object[1];
						decryptStringToHolder(methodSeed, methodSalt, methodTail, codeMethodHolder);
						instanceCode = ((Integer) codeClass.getMethod((String) codeMethodHolder[0], Object.class).invoke(null, codeArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Arguments must be in the order (Context, int) to match the method looked up
					// with Context.class and int.class.
					try {
						Object[] checkArgs = new Object[2];
						checkArgs[1] = instanceCode;
						checkArgs[0] = context;
						secondResult = (Object[]) ((Class) ClassResolver.resolve(115
								- (android.os.Process.myTid() >> 22), 32 - Color.alpha(0),
								(char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951)))
								.getMethod(decryptStringByKey((byte) stringTableA[15], (byte) (stringTableA[2] - 1), (byte) (stringKeyB & 0x1d4)),
								Context.class, int.class).invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// TextUtils.indexOf("", "", 0, 0) is 0, so the class index is 115, the same
					// index the other lookups in this check use.
					int storeIndex = TextUtils.indexOf("", "", 0, 0) + 115;
					double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					float maxVolume = AudioTrack.getMaxVolume();
					Class storeClass = (Class) ClassResolver.resolve(storeIndex,
							32 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
							(char) (23951 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
					byte seed = (byte) stringTableA[30];
					byte salt = (byte) 46;
					storeClass.getField(decryptStringByKey(seed, salt, (byte) (salt >>> 1))).set(null, secondResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					Class stampClass = (Class) ClassResolver.resolve((packedPositionForChild < 0L
							? -1 : packedPositionForChild == 0L ? 0 : 1) + 116,
							(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 31,
							(char) (23950 - (ViewConfiguration.getTapTimeout() >> 16)));
					byte[] table = stringTableA;
					stampClass.getField(decryptStringByKey((byte) table[33], (byte) table[84], (byte) (stringKeyB & 0x1d7))).set(null, timestamp);
				}
				int secondExpected = ((int[]) secondResult[1])[0];
				int secondActual = ((int[]) secondResult[0])[0];
				// A mismatch makes the code below throw: new int[n] fails for negative n, and any
				// other n reaches an out-of-range index.
				if (secondActual != secondExpected) {
					new IntegrityViolation(secondActual, secondExpected, 512);
					// Deliberately crashes on a failed check
					int[] trap = new int[secondActual];
					int lastIndex = secondActual - 1;
					trap[lastIndex] = 1;
					// n * (n - 1) is a product of two consecutive ints and so is always even, even
					// after overflow. The index is therefore 0 - 1 = -1, and for n = 3 it is 6 % 2
					// - 1 = -1, which throws ArrayIndexOutOfBoundsException before the Toast.
					Toast.makeText(null, trap[secondActual * lastIndex % 2 - 1], 1).show();
				}
			}
			// Same structure as the second check, with a 1970-tick cache window; a missing context
			// again skips the comparison.
			thirdCheck: {
				Object[] thirdResult;
				thirdCached: {
					thirdRefresh: {
						try {
							Class storeClass = (Class) ClassResolver.resolve(115
									- (android.os.Process.getThreadPriority(0) + 20 >> 6),
									80 - AndroidCharacter.getMirror('0'), (char) (Color.alpha(0) + 23950));
							byte seed = (byte) stringTableA[65];
							byte salt = (byte) stringTableA[43];
							// The timestamp field name here comes from different table entries
							// than the result field name, so the timestamp and the result live in
							// separate fields.
							long checkedAt = storeClass.getField(decryptStringByKey(seed, salt, (byte) (salt + 4))).getLong(null);
							if (checkedAt == -1L) {
								break thirdRefresh;
							}
							if (checkedAt + 1970L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break thirdRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class storeClass = (Class) ClassResolver.resolve(115
								- (ViewConfiguration.getScrollBarFadeDuration() >> 16),
								32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
								(char) (23950 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
						byte[] table = stringTableA;
						thirdResult = (Object[]) storeClass.getField(decryptStringByKey((byte) table[15], (byte) (table[2] - 1), (byte) (stringKeyB & 0x1d4)))
								.get(null);
						break thirdCached;
					}
					int[] contextClassData = {};
					int contextClassLength = 26 - (ViewConfiguration.getFadingEdgeLength() >> 16);
					Object[] contextClassHolder = new Object[1];
					decryptIntsToString(contextClassData, contextClassLength, contextClassHolder);
					Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
					int[] contextMethodData = {};
					int contextMethodLength = Color.green(0) + 18;
					Object[] contextMethodHolder = new Object[1];
					decryptIntsToString(contextMethodData, contextMethodLength, contextMethodHolder);
					Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// With no application context, the third check leaves without comparing
					// anything.
					if (context == null) {
						break thirdCheck;
					}
					int instanceCode;
					try {
						Object[] codeArgs = {this};
						byte seed = (byte) stringTableB[25];
						byte tail = (byte) stringTableB[7];
						Object[] codeClassHolder = new Object[1];
						decryptStringToHolder(seed, (byte) (seed | 0x25), tail, codeClassHolder);
						Class<?> codeClass = Class.forName((String) codeClassHolder[0]);
						byte methodSeed = (byte) stringTableB[7];
						byte methodSalt = (byte) stringTableB[35];
						byte methodTail = (byte) stringTableB[7];
						Object[] codeMethodHolder = new Object[1];
						decryptStringToHolder(methodSeed, methodSalt, methodTail, codeMethodHolder);
						instanceCode = ((Integer) codeClass.getMethod((String) codeMethodHolder[0], Object.class).invoke(null, codeArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] checkArgs = new Object[2];
						checkArgs[1] = instanceCode;
						checkArgs[0] = context;
						int checkIndex = 115 - Drawable.resolveOpacity(0, 0);
						long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
						Class checkClass = (Class) ClassResolver.resolve(checkIndex,
								33 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
								(char) (23950 - Color.alpha(0)));
						byte seed = (byte) stringTableA[30];
						byte salt = (byte) 46;
						thirdResult = (Object[]) checkClass.getMethod(decryptStringByKey(seed, salt, (byte) (salt >>> 1)), Context.class, int.class)
								.invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					int storeIndex = 115 - View.MeasureSpec.makeMeasureSpec(0, 0);
					int storeLength = TextUtils.indexOf("", '0', 0) + 33;
					float complexToFloat = TypedValue.complexToFloat(0);
					Class storeClass = (Class) ClassResolver.resolve(storeIndex, storeLength,
							(char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23950));
					byte[] table = stringTableA;
					storeClass.getField(decryptStringByKey((byte) table[15], (byte) (table[2] - 1), (byte) (stringKeyB & 0x1d4))).set(null, thirdResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					Class stampClass = (Class) ClassResolver.resolve(115
							- (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", '0', 0) + 33,
							(char) (Drawable.resolveOpacity(0, 0) + 23950));
					byte[] stampTable = stringTableA;
					byte seed = (byte) stampTable[65];
					byte salt = (byte) stampTable[43];
					stampClass.getField(decryptStringByKey(seed, salt, (byte) (salt + 4))).set(null, timestamp);
				}
				// A mismatch throws through the same negative-or-out-of-range index pattern as the
				// second check.
				int thirdExpected = ((int[]) thirdResult[1])[0];
				int thirdActual = ((int[]) thirdResult[0])[0];
				if (thirdActual != thirdExpected) {
					new IntegrityViolation(thirdActual, thirdExpected, 4);
					// Deliberately crashes on a failed check
					int[] trap = new int[thirdActual];
					int lastIndex = thirdActual - 1;
					trap[lastIndex] = 1;
					Toast.makeText(null, trap[thirdActual * lastIndex % 2 - 1], 1).show();
				}
			}
			// Like the first check, the comparison follows this block, so the fourth check is
			// always compared once it runs; it needs no Context.
			Object[] fourthResult;
			fourthCheck: {
				fourthRefresh: {
					try {
						Class storeClass = (Class) ClassResolver.resolve(115
								- TextUtils.indexOf("", "", 0), 32 - Color.blue(0),
								(char) (View.getDefaultSize(0, 0) + 23950));
						byte seed = (byte) stringTableA[43];
						long checkedAt = storeClass.getField(decryptStringByKey(seed, (byte) (seed | 0x36), (byte) stringTableA[43])).getLong(null);
						if (checkedAt == -1L) {
							break fourthRefresh;
						}
						// The fourth check's cache window is 1914 clock ticks.
						if (checkedAt + 1914L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break fourthRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Class storeClass = (Class) ClassResolver.resolve(android.os.Process.getGidForName("")
							+ 116, (byte) KeyEvent.getModifierMetaStateMask() + 33, (char) (Color.blue(0) + 23950));
					byte seed = (byte) stringTableA[43];
					fourthResult = (Object[]) storeClass.getField(decryptStringByKey(seed, (byte) (seed | 0x2a), (byte) 53)).get(null);
					break fourthCheck;
				}
				int instanceCode;
				try {
					Object[] codeArgs = {this};
					byte seed = (byte) stringTableB[25];
					byte tail = (byte) stringTableB[7];
					Object[] codeClassHolder = new Object[1];
					decryptStringToHolder(seed, (byte) (seed | 0x25), tail, codeClassHolder);
					Class<?> codeClass = Class.forName((String) codeClassHolder[0]);
					byte methodSeed = (byte) stringTableB[7];
					byte methodSalt = (byte) stringTableB[35];
					byte methodTail = (byte) stringTableB[7];
					Object[] codeMethodHolder = new Object[1];
					decryptStringToHolder(methodSeed, methodSalt, methodTail, codeMethodHolder);
					instanceCode = ((Integer) codeClass.getMethod((String) codeMethodHolder[0], Object.class).invoke(null, codeArgs)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// The check method takes only the int derived from this fragment, looked up
					// with a single int.class parameter.
					Object[] checkArgs = {instanceCode};
					int checkIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 115;
					int checkLength = 32 - TextUtils.indexOf("", "", 0);
					// For a positive uptime the sign expression gives 1, so the char argument is
					// 23949 + 1 = 23950.
					long uptimeMillis = SystemClock.uptimeMillis();
					fourthResult = (Object[]) ((Class) ClassResolver.resolve(checkIndex, checkLength,
							(char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23949)))
							.getMethod(decryptStringByKey((byte) stringTableA[15], (byte) (stringTableA[2] - 1), (byte) (stringKeyB & 0x1d4)), int.class)
							.invoke(null, checkArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				Class storeClass = (Class) ClassResolver.resolve(116
						- (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
						(ViewConfiguration.getTapTimeout() >> 16) + 32,
						(char) (Gravity.getAbsoluteGravity(0, 0) + 23950));
				byte seed = (byte) stringTableA[43];
				storeClass.getField(decryptStringByKey(seed, (byte) (seed | 0x2a), (byte) 53)).set(null, fourthResult);
				long now;
				try {
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long timestamp = now;
				float maxVolume = AudioTrack.getMaxVolume();
				long uptimeMillis = SystemClock.uptimeMillis();
				Class stampClass = (Class) ClassResolver.resolve(116
						- (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
						33 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
						(char) (23998 - AndroidCharacter.getMirror('0')));
				byte[] table = stringTableA;
				byte stampSeed = (byte) table[43];
				stampClass.getField(decryptStringByKey(stampSeed, (byte) (stampSeed | 0x36), (byte) table[43])).set(null, timestamp);
			}
			// Expected in slot 1 and actual in slot 0, as in the other checks.
			int fourthExpected = ((int[]) fourthResult[1])[0];
			int fourthActual = ((int[]) fourthResult[0])[0];
			if (fourthActual != fourthExpected) {
				// On a mismatch, slot 2 of the result is cast to String, so the result array must
				// have at least three elements here.
				new ArrayList<>().add((String) fourthResult[2]);
				// Deliberately crashes on a failed check
				int[] trap = new int[fourthActual];
				int lastIndex = fourthActual - 1;
				trap[lastIndex] = 1;
				Toast.makeText(null, trap[fourthActual * lastIndex % 2 - 1], 1).show();
			}
			// Fifth check, with a 1972-tick cache window; it needs an application context and
			// skips the comparison without one.
			fifthCheck: {
				Object[] fifthResult;
				fifthCached: {
					fifthRefresh: {
						try {
							long checkedAt = ((Class) ClassResolver.resolve(Color.green(0) + 147,
									47 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) Color.red(0)))
									.getField(decryptStringByKey((byte) stringTableA[15], (byte) (stringTableA[2] - 1), (byte) (stringKeyB & 0x1d4)))
									.getLong(null);
							if (checkedAt == -1L) {
								break fifthRefresh;
							}
							if (checkedAt + 1972L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break fifthRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class storeClass = (Class) ClassResolver.resolve(147
								- Gravity.getAbsoluteGravity(0, 0), 47 - (ViewConfiguration.getJumpTapTimeout() >> 16),
								(char) (android.os.Process.myTid() >> 22));
						byte seed = (byte) stringTableA[30];
						byte salt = (byte) 46;
						fifthResult = (Object[]) storeClass.getField(decryptStringByKey(seed, salt, (byte) (salt >>> 1))).get(null);
						break fifthCached;
					}
					int[] contextClassData = {};
					int contextClassLength = View.MeasureSpec.getMode(0) + 26;
					Object[] contextClassHolder = new Object[1];
					decryptIntsToString(contextClassData, contextClassLength, contextClassHolder);
					Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
					int[] contextMethodData = {};
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					int contextMethodLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 17;
					Object[] contextMethodHolder = new Object[1];
					decryptIntsToString(contextMethodData, contextMethodLength, contextMethodHolder);
					Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					if (context == null) {
						break fifthCheck;
					}
					int instanceCode;
					try {
						Object[] codeArgs = {this};
						byte seed = (byte) stringTableB[25];
						byte tail = (byte) stringTableB[7];
						Object[] codeClassHolder = new Object[1];
						decryptStringToHolder(seed, (byte) (seed | 0x25), tail, codeClassHolder);
						Class<?> codeClass = Class.forName((String) codeClassHolder[0]);
						byte methodSeed = (byte) stringTableB[7];
						byte methodSalt = (byte) stringTableB[35];
						byte methodTail = (byte) stringTableB[7];
						Object[] codeMethodHolder = new Object[1];
						decryptStringToHolder(methodSeed, methodSalt, methodTail, codeMethodHolder);
						instanceCode = ((Integer) codeClass.getMethod((String) codeMethodHolder[0], Object.class).invoke(null, codeArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Three arguments in the order (Context, int, 4), matching the three parameter
					// types built below.
					try {
						Object[] checkArgs = new Object[3];
						checkArgs[2] = 4;
						checkArgs[1] = instanceCode;
						checkArgs[0] = context;
						byte classKey = (byte) stringTableC[39];
						byte classSalt = (byte) classKey;
						// All three arguments to decryptStringByIndex are the same table entry, so
						// one value sets the offset, the start value and the length.
						Class<?> checkClass = Class.forName(decryptStringByIndex(classKey, classSalt, (byte) classSalt));
						byte methodKey = (byte) stringTableC[37];
						byte methodSalt = (byte) methodKey;
						String checkMethodName = decryptStringByIndex(methodKey, methodSalt, (byte) methodSalt);
						// The first parameter type is resolved by name through
						// decryptStringToHolder, and the other two are int.
						Class[] parameterTypes = new Class[3];
						byte typeSeed = (byte) stringTableB[32];
						byte typeSalt = (byte) stringTableB[25];
						Object[] typeHolder = new Object[1];
						decryptStringToHolder(typeSeed, typeSalt, (byte) typeSalt, typeHolder);
						parameterTypes[0] = Class.forName((String) typeHolder[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					Class storeClass = (Class) ClassResolver.resolve(View.MeasureSpec.getMode(0)
							+ 147, 47 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
							(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16));
					byte seed = (byte) stringTableA[30];
					byte salt = (byte) 46;
					storeClass.getField(decryptStringByKey(seed, salt, (byte) (salt >>> 1))).set(null, fifthResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long timestamp = now;
					long stampCpuTime = android.os.Process.getElapsedCpuTime();
					Class stampClass = (Class) ClassResolver.resolve(148
							- (stampCpuTime < 0L ? -1 : stampCpuTime == 0L ? 0 : 1),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 47,
							(char) View.MeasureSpec.makeMeasureSpec(0, 0));
					byte[] table = stringTableA;
					stampClass.getField(decryptStringByKey((byte) table[15], (byte) (table[2] - 1), (byte) (stringKeyB & 0x1d4))).set(null, timestamp);
				}
				int fifthExpected = ((int[]) fifthResult[1])[0];
				int fifthActual = ((int[]) fifthResult[0])[0];
				// On a mismatch, two reflected static methods each receive the whole result array,
				// and their returns are collected before the failing value is thrown as the
				// exception message.
				if (fifthActual != fifthExpected) {
					List details = new ArrayList<>();
					Object firstDetail;
					try {
						Object[] detailArgs = {fifthResult};
						firstDetail = ((Class) ClassResolver.resolve(1374
								- (ViewConfiguration.getJumpTapTimeout() >> 16),
								20 - (byte) KeyEvent.getModifierMetaStateMask(), (char) View.resolveSize(0, 0)))
								.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, detailArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(firstDetail);
					Object secondDetail;
					try {
						Object[] detailArgs = {fifthResult};
						secondDetail = ((Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0)
								+ 1374, (ViewConfiguration.getJumpTapTimeout() >> 16) + 21,
								(char) TextUtils.indexOf("", "", 0)))
								.getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, detailArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(secondDetail);
					// The message carries the actual value, such as "7" for fifthActual 7.
					throw new RuntimeException(String.valueOf(fifthActual));
				}
			}
			}
			// Normal fragment setup runs only after every enabled check has passed or been
			// skipped.
			super.onCreate(bundle);
			// Style 0 is DialogFragment.STYLE_NORMAL, combined with the platform Material light
			// dialog theme.
			setStyle(0, android.R.style.Theme_Material_Light_Dialog);
			// The presenter gets the shared app lock from ServiceLocator and this dialog as its
			// view; onStart is called later, in onResume.
			userActionListener = new EditLockPresenter(ServiceLocator.appLock(), this);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Binds every widget the presenter methods use. The error, hint and keyboard methods therefore
	 * dereference these fields and only work after this has run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final View view = inflater.inflate(2131624049, container, false);
		oldPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.oldPasswordTextInputLayout);
		newPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordTextInputLayout);
		newPasswordConfirmTextInputLayout = (TextInputLayout) view.findViewById(R.id.newPasswordConfirmTextInputLayout);
		oldPasswordTextInputEditText = (TextInputEditText) view.findViewById(R.id.oldPasswordTextInputEditText);
		newPasswordTextInputEditText = (TextInputEditText) view.findViewById(R.id.newPasswordTextInputEditText);
		newPasswordConfirmTextInputEditText = (TextInputEditText) view.findViewById(R.id.newPasswordConfirmTextInputEditText);
		editLockSubtitleTextView = (TextView) view.findViewById(R.id.edit_lock_subtitle);
		okButton = (Button) view.findViewById(R.id.ok);
		cancelButton = (Button) view.findViewById(R.id.cancel);
		// Applies the stored labels now that the buttons are bound.
		okButton.setText(okText);
		cancelButton.setText(cancelText);
		// Must come after the buttons are found, because initListener attaches handlers to them.
		initListener();
		return view;
	}

	private void initListener() {
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Reads all three fields as plain strings, even when they are empty, and leaves
				// every check on them to the presenter.
				String oldPassword = oldPasswordTextInputEditText.getText().toString(),
						newPassword = newPasswordTextInputEditText.getText().toString(),
						newPasswordConfirm = newPasswordConfirmTextInputEditText.getText().toString();
				// Arguments go in the order old, new, confirmation; the presenter decides whether
				// to show errors or hide the dialog.
				userActionListener.onResult(oldPassword, newPassword, newPasswordConfirm);
			}
		});
		// Cancel only dismisses; the presenter is not told.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * The presenter starts each time the dialog resumes, so it can set titles, hints and the
	 * keyboard on every return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		userActionListener.onStart();
	}

	/**
	 * Calls the optional listener after the fragment's own dismiss handling.
	 */
	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			// Passes getDialog() to the listener rather than the dialog argument.
			dismissListener.onDismiss(getDialog());
		}
	}

	/**
	 * Called by the presenter to set the input behavior for the current lock type.
	 */
	@Override
	public void showKeyboard(final LockType lockType) {
		setKeyboardLayout(lockType);
	}

	/**
	 * The old field is always a masked text field, because the current secret may be of a
	 * different type than the new one; only PIN changes the two new-secret fields. lockType must
	 * not be null, since switching on a null enum throws NullPointerException.
	 */
	private void setKeyboardLayout(LockType lockType) {
		switch (lockType) {
			case PIN:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// TYPE_CLASS_NUMBER has no password variation here, so the transformation method
				// is what masks the digits.
				newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;
			case PASSWORD:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;
			// Any type other than PIN gets the same masked text setup as PASSWORD.
			default:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;
		}
	}

	/**
	 * Lets the presenter close the dialog, for example after a successful change.
	 */
	@Override
	public void hide() {
		dismiss();
	}

	/**
	 * Shows the message under the matching input layout; any field value other than the three
	 * handled cases changes nothing.
	 */
	@Override
	public void showError(LockFieldType field, String message) {
		switch (field) {
			case OLD_PASSWORD:
				oldPasswordTextInputLayout.setErrorEnabled(true);
				oldPasswordTextInputLayout.setError(message);
				break;
			case PASSWORD:
				newPasswordTextInputLayout.setErrorEnabled(true);
				newPasswordTextInputLayout.setError(message);
				break;
			case CONFIRM_PASSWORD:
				newPasswordConfirmTextInputLayout.setErrorEnabled(true);
				newPasswordConfirmTextInputLayout.setError(message);
				break;
		}
	}

	/**
	 * Hides the soft keyboard first, then turns off and empties the error on all three layouts, so
	 * no earlier message stays visible.
	 */
	@Override
	public void clearErrors() {
		DeviceUtils.hideKeyboard(getContext(), getView());
		oldPasswordTextInputLayout.setErrorEnabled(false);
		oldPasswordTextInputLayout.setError("");
		newPasswordTextInputLayout.setErrorEnabled(false);
		newPasswordTextInputLayout.setError("");
		newPasswordConfirmTextInputLayout.setErrorEnabled(false);
		newPasswordConfirmTextInputLayout.setError("");
	}

	/**
	 * Uses the fragment's context, so this must run while the fragment is attached.
	 */
	@Override
	public void showToastMessage(final String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * getDialog() returns null before the dialog exists, so the presenter must call this only
	 * after it has been created, as it does from onStart.
	 */
	@Override
	public void showTitle(final String title) {
		getDialog().setTitle(title);
	}

	@Override
	public void showSubtitle(final String text) {
		editLockSubtitleTextView.setText(text);
	}

	/**
	 * The hint texts come from the presenter, so the labels can differ by lock type.
	 */
	@Override
	public void showOldPasswordHint(final String oldPassword) {
		oldPasswordTextInputLayout.setHint(oldPassword);
	}

	@Override
	public void showNewPasswordHint(final String newPassword) {
		newPasswordTextInputLayout.setHint(newPassword);
	}

	@Override
	public void showConfirmNewPasswordHint(final String newPassword) {
		newPasswordConfirmTextInputLayout.setHint(newPassword);
	}

	/**
	 * Replaces any earlier listener, and passing null turns the callback off.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * Decodes pairs of ints as 64-bit blocks with 16 rounds of key mixing and writes four chars
	 * per pair. The input length must be even, because each step reads in[index + 1]; outLength
	 * must not exceed twice the input length; and the key must have at least 18 words, because
	 * indexes 16 and 17 are used after the rounds.
	 */
	private static void decryptIntsToString(int[] in, int outLength, Object[] outObj) {
		CipherState state = new CipherState();
		char[] block = new char[4];
		// Each int becomes two 16-bit chars, so 4 input ints give 8 output chars.
		char[] output = new char[in.length << 1];
		int[] key = keyInts;
		if (key != null) {
			int length = key.length;
			int[] unmaskedKey = new int[length];
			for (int i = 0; i < length; i++) {
				// The int is widened to long, XORed and cast back, so only the low 32 bits of the
				// mask affect the key word.
				unmaskedKey[i] = (int) (key[i] ^ 0xd3e18489a1e1741dL);
			}
			key = unmaskedKey;
		}
		// Works on a copy because shuffleKey changes the array in place, and keyInts must stay
		// unchanged for later calls.
		int[] roundKeys = (int[]) key.clone();
		state.index = 0;
		while (state.index < in.length) {
			block[0] = (char) (in[state.index] >> 16);
			block[1] = (char) in[state.index];
			block[2] = (char) (in[state.index + 1] >> 16);
			block[3] = (char) in[state.index + 1];
			state.left = (block[0] << 16) + block[1];
			state.right = (block[2] << 16) + block[3];
			// The key is shuffled before and after every block, so the output depends on the block
			// order and the blocks can't be decoded on their own.
			CipherState.shuffleKey(roundKeys);
			// Each round XORs the left half with a round key, feeds it through the round function
			// into the right half, and swaps the halves.
			for (int round = 0; round < 16; round++) {
				state.left ^= roundKeys[round];
				state.right = CipherState.roundFunction(state.left)
						^ state.right;
				int swap = state.left;
				state.left = state.right;
				state.right = swap;
			}
			// Undoes the last round's swap before the final two key words are applied.
			int swap = state.left;
			state.left = state.right;
			state.right = swap;
			state.right ^= roundKeys[16];
			state.left ^= roundKeys[17];
			int finalLeft = state.left;
			int finalRight = state.right;
			block[0] = (char) (state.left >>> 16);
			block[1] = (char) state.left;
			block[2] = (char) (state.right >>> 16);
			block[3] = (char) state.right;
			CipherState.shuffleKey(roundKeys);
			output[state.index << 1] = block[0];
			output[(state.index << 1) + 1] = block[1];
			output[(state.index << 1) + 2] = block[2];
			output[(state.index << 1) + 3] = block[3];
			state.index += 2;
		}
		// Keeps only the first outLength chars, dropping padding from the last block.
		outObj[0] = new String(output, 0, outLength);
	}

	/**
	 * Rebuilds a string from stringTableA by running sums. The length is 31 - key, the first byte
	 * is 119 - salt, and each next byte adds the table entry at the next offset minus 14, starting
	 * from offset 86 - table. For example, key 28 gives 3 bytes, which read the table at offsets
	 * start + 1 and start + 2.
	 */
	private static String decryptStringByKey(short key, byte salt, byte table) {
		int offset = 86 - table;
		int current = 119 - salt;
		int length = 31 - key;
		byte[] source = stringTableA;
		byte[] stringTable = new byte[length];
		int position = -1;
		int last = length - 1;
		if (source == null) {
			current = offset + current - 14;
			position = -1;
		}
		while (true) {
			position++;
			stringTable[position] = (byte) current;
			offset++;
			if (position == last) {
				// The deprecated String(byte[], int) constructor uses 0 as the high byte of each
				// char, so every byte maps straight to one char from 0 to 255.
				return new String(stringTable, 0);
			}
			current = current + source[offset] - 14;
		}
	}

	/**
	 * Same running-sum scheme over stringTableC, with a length of 95 - salt * 67, a start value of
	 * 99 - key * 17 and an offset of 31 - index * 27. For example, a salt of 1 gives 28 chars.
	 */
	private static String decryptStringByIndex(int key, int salt, short index) {
		byte[] source = stringTableC;
		int offset = 31 - index * 27;
		int current = 99 - key * 17;
		int length = 95 - salt * 67;
		byte[] stringTable = new byte[length];
		int position = -1;
		int last = length - 1;
		if (source == null) {
			current = offset + -last - 7;
			position = -1;
			offset++;
		}
		while (true) {
			position++;
			stringTable[position] = (byte) current;
			if (position == last) {
				return new String(stringTable, 0);
			}
			// Here the table entry is subtracted rather than added, and 7 is subtracted, with the
			// offset moved after the read.
			current = current + -source[offset] - 7;
			offset++;
		}
	}

	/**
	 * Running-sum decoding over stringTableB that puts its result in holder[0] instead of
	 * returning it. The length is 23 - tail * 7, so a tail of 2 gives 9 chars, and the start value
	 * is 106 - key.
	 */
	private static void decryptStringToHolder(byte key, short salt, int tail, Object[] holder) {
		int data = 106 - key;
		int length = 23 - tail * 7;
		byte[] stringTab = EditLockDialog.stringTableB;
		// Reading starts at salt + 4, and each following byte adds the entry there minus 4.
		int offset = salt + 4;
		byte[] stringTable = new byte[length];
		int last = length - 1;
		int position;
		if (stringTab == null) {
			data = offset + data - 4;
			offset++;
			position = 0;
		} else {
			position = 0;
		}
		while (true) {
			stringTable[position] = (byte) data;
			if (position == last) {
				holder[0] = new String(stringTable, 0);
				return;
			}
			position++;
			data = data + stringTab[offset] - 4;
			offset++;
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because T is inferred at the call site and the cast is unchecked, the compiler treats a
		// checked throwable as unchecked; the RuntimeException return type lets callers write
		// throw sneakyThrow(e) as a complete statement.
		throw (T) thrown;
	}
}
