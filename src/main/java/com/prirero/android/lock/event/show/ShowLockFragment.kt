/*
 * Shows a full-screen lock dialog over the current event that asks for a password or a fingerprint
 * before the event can be used. onCreate first runs a chain of reflective integrity checks: each
 * one reads a stored stamp, refreshes a cached two-int state through static methods when the stamp
 * is missing or stale, and then compares the two ints. After that it builds a ShowLockPresenter
 * from EventLockManager and the injected event. onCreateView binds the views, loads a blurred
 * background, fills in translated texts and switches the activity's soft input mode, keeping the
 * old mode so hideView can restore it. User actions go to the presenter, which answers through the
 * overridden View callbacks, while onStart and onStop add and remove a layout listener that keeps
 * the main toolbar hidden.
 */
package com.prirero.android.lock.event.show

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.renderscript.RenderScript
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.bayer.ph.bayerspotme.R
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import app.EventLockManager
import app.MainApplication
import o.BlurTransformation
import o.BlurRenderer
import common.ClassResolver
import common.EventImages
import common.Images
import common.Injector
import common.IntegrityFailure
import common.MutableIndex
import com.google.android.material.textfield.TextInputEditText
import common.Translations
import o.DeviceUtils
import o.FingerprintContract
import o.ScrollContract
import o.ShowLockContract
import o.ShowLockPresenter
import kotlin.math.sign
import androidx.appcompat.app.AlertDialog

/**
 * The lifecycle sets up this dialog in order: onCreate creates the presenter, onCreateView binds
 * views and listeners, onStart and onResume attach the toolbar listener and animations, and onStop
 * and onDestroyView undo them.
 */
class ShowLockFragment : DialogFragment(), ScrollContract.View {

    /**
     * View references stay null until onCreateView binds them; the init methods and callbacks
     * dereference them with !!, so they must not run before that.
     */
    private var blurredBackground: ImageView? = null
    private var eventImage: ImageView? = null
    private var toolbar: Toolbar? = null
    private var eventName: TextView? = null
    private var title: TextView? = null
    private var subtitle: TextView? = null
    private var passwordTextInputLayout: TextInputLayout? = null
    private var passwordTextInputEditText: TextInputEditText? = null
    private var okButton: FloatingActionButton? =
        null
    private var bottom: RelativeLayout? = null
    /**
     * The three menu items are looked up in initToolbar and given titles in initValues.
     */
    private var forgotPasswordItem: MenuItem? = null
    private var fingerprintItem: MenuItem? = null
    private var eventListItem: MenuItem? = null
    /**
     * Holds the last fingerprint dialog created by showFingerprintDialog; it is replaced on each
     * new show.
     */
    private var fingerprintView: FingerprintContract.View? = null

    /**
     * Set by the presenter through showFingerprintDialogOnResume and read at the end of onResume.
     */
    private var showFingerprintDialogOnResume: Boolean = false
    /**
     * The activity's soft input mode from before this dialog changed it; restoreSoftInputMode
     * writes it back when the lock is hidden.
     */
    private var currentSoftInputMode: Int = 0

    /**
     * Created at the end of onCreate; the click and editor listeners use it with !!, so it must
     * exist before the view takes input.
     */
    private var presenter: ShowLockContract.Presenter? = null
    /**
     * The activity's main toolbar, looked up in onCreateView; it may be null, and then no hide
     * listener is installed.
     */
    private var mainToolbarView: View? = null
    /**
     * The exact listener instance is kept so onStop can remove the same object that onStart added.
     */
    private var hideMainToolbarListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        /**
         * Returns a fresh fragment with no arguments; all state comes from Injector and the
         * presenter.
         */
        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }

        private val BLUR_RADIUS = 25
        /**
         * Argument key that showEventList sets to true on the navigation directions to the event
         * list.
         */
        const val OPEN_EVENT_LIST_FROM_EVENT_LOCK = "openEventListFromEventLock"

        //keys
        private const val NAVIGATION_BAR = "navigation_bar"
        private const val BACKGROUND_COLOR = "background_color"
        private const val LOCK_TITLE_TEXT = "event_lock.label.title"
        private const val LOCK_SUBTITLE_TEXT = "event_lock.label.login_subtitle"
        private const val PASSWORD_HINT_TEXT = "event_lock.label.enter_master_password"
        private const val EVENT_LIST_TEXT = "eventslist.title"
        private const val FORGOT_PASSWORD_TEXT = "event_lock.label.forgotten_password"
        private const val FINGERPRINT_TEXT = "event_lock.label.fingerprint"

        // Encoded data read by the integrity check decoders below
        @JvmField
        val TYPE_NAME_DATA = byteArrayOf()
        const val TYPE_NAME_KEY = 142
        @JvmField
        val MEMBER_NAME_DATA = byteArrayOf()
        const val MEMBER_NAME_KEY = 177
        /**
         * Read by decodeLookupName and lookupInstanceCode, which take keys from fixed positions
         * such as 7, 25, 31 and 32.
         */
        private var lookupNameData = byteArrayOf()
        const val LOOKUP_NAME_KEY = 230
        /**
         * Source characters for decodeKey; onCreate runs its integrity checks only when this array
         * holds characters.
         */
        private var keyChars: CharArray? = charArrayOf()

        // Builds a string from a slice of keyChars, then applies the optional bit, rotation, reversal and shift steps
        private fun decodeKey(parts: IntArray, bits: ByteArray?, reverse: Boolean, out: Array<Any?>) {
            // MutableIndex serves as the shared loop counter for the bit, reversal and shift
            // passes.
            val index = MutableIndex()
            // parts is laid out as start, length, shift and rotation, so it needs at least four
            // entries.
            val start = parts[0]
            val length = parts[1]
            val shift = parts[2]
            val rotation = parts[3]
            var source = keyChars
            // Each source character is XORed with a fixed 64-bit mask and truncated back to a char
            // before the slice is taken.
            if (source != null) {
                val size = source.size
                val cleared = CharArray(size)
                for (i in 0 until size) {
                    cleared[i] = (source[i].code.toLong() xor 0xd4e184fdad9041d4uL.toLong()).toInt().toChar()
                }
                source = cleared
            }
            var chars = CharArray(length)
            // Copies length characters from position start; start plus length must lie within
            // keyChars or arraycopy throws.
            System.arraycopy(source, start, chars, 0, length)
            // When bits is given, each output char is twice the input char plus its bit, minus the
            // previous output char; for example input 65 with bit 1 and previous 0 gives 131, then
            // input 70 with bit 0 gives 140 minus 131, which is 9.
            if (bits != null) {
                val decoded = CharArray(length)
                index.value = 0
                var previous = '\u0000'
                while (index.value < length) {
                    if (bits[index.value].toInt() == 1) {
                        decoded[index.value] = ((chars[index.value].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[index.value] = ((chars[index.value].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[index.value]
                    index.value++
                }
                chars = decoded
            }
            // Rotates left by rotation places; for "abcde" with rotation 2, split is 3, "ab" moves
            // to the end and "cde" to the front, giving "cdeab". Rotation must not exceed length.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the working characters into a new array, so "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                index.value = 0
                while (index.value < length) {
                    reversed[index.value] = chars[length - index.value - 1]
                    index.value++
                }
                chars = reversed
            }
            // Subtracts the shift value, read again from parts[2], from every character.
            if (shift > 0) {
                index.value = 0
                while (index.value < length) {
                    chars[index.value] = (chars[index.value].code - parts[2]).toChar()
                    index.value++
                }
            }
            // The result goes back through out[0] rather than a return value.
            out[0] = String(chars)
        }

        // Decodes a member name from MEMBER_NAME_DATA
        private fun decodeMemberName(count: Byte, offset: Byte, seed: Byte): String {
            // The decoded string is count plus 4 bytes long; the first byte is 119 minus seed, and
            // each later byte adds the byte at the next data position minus 14, reading from
            // offset plus 5 onward.
            var position = offset + 4
            val data: ByteArray? = MEMBER_NAME_DATA
            var value = 119 - seed
            val size = count + 4
            // For example, count 0 gives four bytes; with seed 19 the first byte is 100, and a
            // data byte of 20 makes the second byte 106.
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                index = -1
                value = position + last - 14
            }
            while (true) {
                index++
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    // java.lang.String(bytes, 0) uses the high-byte constructor, so each char is
                    // its byte taken as 0 to 255 with a zero high byte.
                    return java.lang.String(bytes, 0).toString()
                }
                value = value + data!![position] - 14
            }
        }

        // Decodes a type or method name from TYPE_NAME_DATA
        private fun decodeTypeName(count: Byte, offset: Byte, seed: Byte): String {
            // The first byte is 111 minus 46 times seed; each later byte subtracts the next data
            // byte and adds 2, and the output has count times 16 plus 15 bytes, so count 0 gives
            // 15 bytes.
            var value = 111 - seed * 46
            val data: ByteArray? = TYPE_NAME_DATA
            val size = count * 16 + 15
            // Reading starts at offset plus 5 because position is advanced once before the first
            // data read.
            var position = offset + 4
            val bytes = ByteArray(size)
            var index = -1
            val last = size - 1
            if (data == null) {
                index = -1
                value = value + -position + 2
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    return java.lang.String(bytes, 0).toString()
                }
                value = value + -data!![position] + 2
            }
        }

        // Decodes a lookup name from lookupNameData into out[0]
        private fun decodeLookupName(seed: Byte, count: Byte, offset: Byte, out: Array<Any?>) {
            val data: ByteArray? = lookupNameData
            // Reading starts at 41 minus offset; the first byte is 106 minus seed, and each later
            // byte adds the next data byte minus 4.
            var position = 40 - offset
            var value = 106 - seed
            // The output length is count times 7 plus 16; for example count 2 gives 30 bytes.
            val size = count * 7 + 16
            val bytes = ByteArray(size)
            var written: Int
            if (data == null) {
                value = position + size - 4
                written = 0
            } else {
                written = 0
            }
            while (true) {
                position++
                val next = written + 1
                bytes[written] = value.toByte()
                if (next == size) {
                    // The decoded name is returned through out[0] in the same high-byte form as
                    // the other decoders.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val step = data!![position]
                written = next
                value = value + step - 4
            }
        }
    }

    // Returns the long value of the static method that the integrity checks compare their stamps with
    private fun invokeCheckMethod(className: String, methodName: String): Long {
        return Class.forName(className).getDeclaredMethod(methodName).invoke(null) as Long
    }

    // Looks up the application context through the decoded holder class and method
    private fun lookupApplicationContext(): Context? {
        val classOut = arrayOfNulls<Any>(1)
        decodeKey(intArrayOf(), byteArrayOf(), false, classOut)
        val holderClass = Class.forName(classOut[0] as String)
        val methodOut = arrayOfNulls<Any>(1)
        decodeKey(intArrayOf(), byteArrayOf(), true, methodOut)
        // Calls the static method and narrows to the application context; a null result is
        // returned as is, and the callers then skip their check.
        var context = holderClass.getMethod(methodOut[0] as String).invoke(null) as Context?
        if (context != null) {
            context = context.applicationContext
        }
        return context
    }

    // Passes this fragment to the decoded lookup method and returns its int result
    private fun lookupInstanceCode(): Int {
        return try {
            val args = arrayOf<Any?>(this)
            val classKey = lookupNameData[25]
            val classOut = arrayOfNulls<Any>(1)
            decodeLookupName(classKey, classKey, classKey, classOut)
            val lookupClass = Class.forName(classOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeLookupName(lookupNameData[7], lookupNameData[25], lookupNameData[31], methodOut)
            lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
        } catch (e: Throwable) {
            // A reflective failure arrives wrapped with its real exception as the cause, so the
            // cause is rethrown when present and the original throwable otherwise.
            throw e.cause ?: e
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Integrity checks that run before the regular setup; each one refreshes its cached state
        // when the stored stamp is missing or too old, then compares the two stored values
        if (keyChars!!.isNotEmpty()) {
        // The check class and method names are decoded once here and reused by all five checks for
        // the stamp comparison.
        val checkClassOut = arrayOfNulls<Any>(1)
        decodeKey(intArrayOf(), byteArrayOf(), true, checkClassOut)
        val checkClassName = checkClassOut[0] as String
        val checkMethodOut = arrayOfNulls<Any>(1)
        decodeKey(intArrayOf(), byteArrayOf(), false, checkMethodOut)
        val checkMethodName = checkMethodOut[0] as String

        // A refresh is needed when the stamp is -1, meaning never set, or when stamp plus 1936 is
        // below the check value; for example stamp 1000 against check value 3000 refreshes,
        // because 2936 is less than 3000, but against 2900 it reuses the cached state.
        val firstRefresh = try {
            val offset = 103 - TextUtils.lastIndexOf("", '0', 0, 0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val field = (ClassResolver.resolve(offset, packedPositionForGroup.sign + 3,
                (-1 - MotionEvent.axisFromString("")).toChar()) as Class<*>)
                .getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                    (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte()))
            val stamp = field.getLong(null)
            stamp == -1L || stamp + 1936L < invokeCheckMethod(checkClassName, checkMethodName)
        } catch (e: Exception) {
            // Any exception while resolving, reading or calling is replaced by a RuntimeException
            // without message or cause, so the original failure is not visible in the trace.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // With a fresh stamp the cached state array is read from a static field of the resolved
        // class, and nothing is recomputed.
        if (!firstRefresh) {
            val offset = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 104
            val length = 3 - Color.red(0)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val stateClass = ClassResolver.resolve(offset, length, (1 - elapsedRealtime.sign).toChar()) as Class<*>
            firstState = stateClass.getField(decodeMemberName(MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11],
                MEMBER_NAME_DATA[84])).get(null) as Array<Any?>
        } else {
            // When refreshing, a resolved class is instantiated through its no-argument
            // constructor and passed to a static method whose Int becomes the expected value.
            val instance = try {
                (ClassResolver.resolve(194 - ExpandableListView.getPackedPositionGroup(0L),
                    19 - TextUtils.getCapsMode("", 0, 0),
                    (View.combineMeasuredStates(0, 0) + 52486).toChar()) as Class<*>)
                    .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val intValue = try {
                val args = arrayOf<Any?>(instance)
                val offset = (KeyEvent.getMaxKeyCode() shr 16) + 104
                val length = 3 - TextUtils.getOffsetBefore("", 0)
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(offset, length,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()) as Class<*>)
                    .getMethod(decodeMemberName(MEMBER_NAME_DATA[33], (MEMBER_NAME_DATA[0] - 1).toByte(), 54),
                        ClassResolver.resolve(107 - (android.os.Process.myPid() shr 22),
                            8 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (Gravity.getAbsoluteGravity(0, 0) + 43333).toChar()) as Class<*>)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The state array holds the actual value at index 0 and the expected value at index 1,
            // each in a one-element IntArray; a new state has actual 0, so it passes only when the
            // method returned 0.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = intValue
            val stateClass = ClassResolver.resolve((ViewConfiguration.getLongPressTimeout() shr 16) + 104,
                TextUtils.indexOf("", '0') + 4, (android.os.Process.getGidForName("") + 1).toChar()) as Class<*>
            // The new state is stored before the stamp, so if the stamp call fails the stamp stays
            // old and the next onCreate refreshes again.
            stateClass.getField(decodeMemberName(MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11],
                MEMBER_NAME_DATA[84])).set(null, firstState)
            val longValue = try {
                invokeCheckMethod(checkClassName, checkMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The stamp is set to the current check value, which restarts the 1936 margin.
            val stampClass = ClassResolver.resolve(104 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (ViewConfiguration.getEdgeSlop() shr 16) + 3, (android.os.Process.myTid() shr 22).toChar()) as Class<*>
            stampClass.getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte())).set(null, longValue)
        }
        // Every check ends with this same comparison of index 0 against index 1 of its state.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // A mismatch builds an IntegrityFailure with the actual value, the expected value and
            // this check's code, 4096.
            IntegrityFailure(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // The labelled run block lets a null application context end only this check through
        // return@secondCheck, while the later checks still run.
        run secondCheck@{
            val secondRefresh = try {
                val stamp = (ClassResolver.resolve(115 - Color.alpha(0), TextUtils.indexOf("", "") + 32,
                    ((KeyEvent.getMaxKeyCode() shr 16) + 23950).toChar()) as Class<*>)
                    .getField(decodeMemberName(MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11], MEMBER_NAME_DATA[84]))
                    .getLong(null)
                // Same stamp rule as the first check, with a margin of 1898.
                stamp == -1L || stamp + 1898L < invokeCheckMethod(checkClassName, checkMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<Any?>
            if (!secondRefresh) {
                val offset = KeyEvent.normalizeMetaState(0) + 115
                val length = View.MeasureSpec.makeMeasureSpec(0, 0) + 32
                val minVolume = AudioTrack.getMinVolume()
                val stateClass = ClassResolver.resolve(offset, length,
                    ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 23950).toChar()) as Class<*>
                // This state field's name is decoded from MEMBER_NAME_DATA[9], with the same byte
                // ORed with 0x2b as offset and 46 as seed.
                val stateKey = MEMBER_NAME_DATA[9]
                secondState = stateClass.getField(decodeMemberName(stateKey, (stateKey.toInt() or 0x2b).toByte(), 46))
                    .get(null) as Array<Any?>
            } else {
                // The refresh path needs both the application context and this fragment's lookup
                // code before it can rebuild the state.
                val context = lookupApplicationContext() ?: return@secondCheck
                val intValue = lookupInstanceCode()
                // A static method taking a Context and an int returns the whole state array,
                // instead of it being assembled here as in the first check.
                secondState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = intValue
                    args[0] = context
                    (ClassResolver.resolve(114 - ExpandableListView.getPackedPositionChild(0L),
                        32 - KeyEvent.keyCodeFromString(""),
                        ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 23950).toChar()) as Class<*>)
                        .getMethod(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                            (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte()),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(115 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    TextUtils.lastIndexOf("", '0') + 33,
                    (23950 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()) as Class<*>
                val stateKey = MEMBER_NAME_DATA[9]
                stateClass.getField(decodeMemberName(stateKey, (stateKey.toInt() or 0x2b).toByte(), 46))
                    .set(null, secondState)
                val longValue = try {
                    invokeCheckMethod(checkClassName, checkMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L) + 116,
                    31 - MotionEvent.axisFromString(""),
                    (23949 - TextUtils.lastIndexOf("", '0')).toChar()) as Class<*>
                stampClass.getField(decodeMemberName(MEMBER_NAME_DATA[43], MEMBER_NAME_DATA[11],
                    MEMBER_NAME_DATA[84])).set(null, longValue)
            }
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                // The mismatch code for this check is 512.
                IntegrityFailure(secondActual, secondExpected, 512)
                val probe = IntArray(secondActual)
                val last = secondActual - 1
                probe[last] = 1
                Toast.makeText(null, probe[secondActual * last % 2 - 1], 1).show()
            }
        }

        run thirdCheck@{
            // Fixed offset byte used to decode the name of this check's stamp field, both when it
            // is read and when it is written.
            val thirdStampKey: Byte = 78
            val thirdRefresh = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val offset = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 115
                val length = 32 - (ViewConfiguration.getScrollBarSize() shr 8)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val stampClass = ClassResolver.resolve(offset, length,
                    (23949 - packedPositionForChild.sign).toChar()) as Class<*>
                val stamp = stampClass.getField(decodeMemberName(MEMBER_NAME_DATA[4], thirdStampKey,
                    MEMBER_NAME_DATA[43])).getLong(null)
                // Margin for this check is 1912.
                stamp == -1L || stamp + 1912L < invokeCheckMethod(checkClassName, checkMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<Any?>
            if (!thirdRefresh) {
                val offset = ExpandableListView.getPackedPositionType(0L) + 115
                val length = TextUtils.getCapsMode("", 0, 0) + 32
                val uptimeMillis = SystemClock.uptimeMillis()
                val stateClass = ClassResolver.resolve(offset, length, (uptimeMillis.sign + 23949).toChar()) as Class<*>
                thirdState = stateClass.getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                    (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte())).get(null) as Array<Any?>
            } else {
                val context = lookupApplicationContext() ?: return@thirdCheck
                val intValue = lookupInstanceCode()
                // Same refresh shape as the second check: context and lookup code go into a static
                // method that returns the state array, which is stored before the new stamp.
                thirdState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = intValue
                    args[0] = context
                    val stateClass = ClassResolver.resolve(114 - TextUtils.lastIndexOf("", '0', 0, 0),
                        KeyEvent.getModifierMetaStateMask().toByte() + 33,
                        (23950 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()) as Class<*>
                    val stateKey = MEMBER_NAME_DATA[9]
                    stateClass.getMethod(decodeMemberName(stateKey, (stateKey.toInt() or 0x2b).toByte(), 46),
                        Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(115 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    31 - android.os.Process.getGidForName(""),
                    (ExpandableListView.getPackedPositionChild(0L) + 23951).toChar()) as Class<*>
                stateClass.getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                    (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte())).set(null, thirdState)
                val longValue = try {
                    invokeCheckMethod(checkClassName, checkMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(TextUtils.indexOf("", "") + 115,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 32,
                    (23950 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>
                stampClass.getField(decodeMemberName(MEMBER_NAME_DATA[4], thirdStampKey, MEMBER_NAME_DATA[43]))
                    .set(null, longValue)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            if (thirdActual != thirdExpected) {
                // The mismatch code for this check is 4.
                IntegrityFailure(thirdActual, thirdExpected, 4)
                val probe = IntArray(thirdActual)
                val last = thirdActual - 1
                probe[last] = 1
                Toast.makeText(null, probe[thirdActual * last % 2 - 1], 1).show()
            }
        }

        // Fixed seed byte for decoding the name of the fourth stamp field.
        val fourthStampKey: Byte = 54
        val fourthRefresh = try {
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val stampClass = ClassResolver.resolve(elapsedCpuTime.sign + 114, 32 - TextUtils.getOffsetAfter("", 0),
                (23949 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>
            val stamp = stampClass.getField(decodeMemberName(MEMBER_NAME_DATA[33], (MEMBER_NAME_DATA[0] - 1).toByte(),
                fourthStampKey)).getLong(null)
            // Margin for this check is 1873.
            stamp == -1L || stamp + 1873L < invokeCheckMethod(checkClassName, checkMethodName)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        // Not wrapped in a labelled block, because this check needs no context and so never has to
        // end early.
        if (!fourthRefresh) {
            val stateClass = ClassResolver.resolve(114 - TextUtils.indexOf("", '0', 0),
                32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (23949 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>
            fourthState = stateClass.getField(decodeMemberName(MEMBER_NAME_DATA[33],
                (-MEMBER_NAME_DATA[18]).toByte(), 42)).get(null) as Array<Any?>
        } else {
            // The refresh path passes only the lookup code, as a primitive int, to the static
            // state method.
            val intValue = lookupInstanceCode()
            fourthState = try {
                val args = arrayOf<Any?>(intValue)
                val offset = 115 - View.getDefaultSize(0, 0)
                val length = 32 - TextUtils.getOffsetAfter("", 0)
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(offset, length, (packedPositionForChild.sign + 23951).toChar()) as Class<*>)
                    .getMethod(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                        (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte()),
                        Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateClass = ClassResolver.resolve(View.MeasureSpec.getMode(0) + 115,
                31 - TextUtils.indexOf("", '0', 0, 0), (23950 - Color.green(0)).toChar()) as Class<*>
            stateClass.getField(decodeMemberName(MEMBER_NAME_DATA[33], (-MEMBER_NAME_DATA[18]).toByte(), 42))
                .set(null, fourthState)
            val longValue = try {
                invokeCheckMethod(checkClassName, checkMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 115,
                32 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                (23950 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()) as Class<*>
            stampClass.getField(decodeMemberName(MEMBER_NAME_DATA[33], (MEMBER_NAME_DATA[0] - 1).toByte(),
                fourthStampKey)).set(null, longValue)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            // On a mismatch, index 2 of the state is cast to String, so a state array that fails
            // here must have at least three entries with a String third.
            ArrayList<String>().add(fourthState[2] as String)
            val probe = IntArray(fourthActual)
            val last = fourthActual - 1
            probe[last] = 1
            Toast.makeText(null, probe[fourthActual * last % 2 - 1], 1).show()
        }

        // The fifth check, margin 1903, rebuilds its state through a method found with
        // Class.forName instead of ClassResolver.
        run fifthCheck@{
            val fifthRefresh = try {
                val maxVolume = AudioTrack.getMaxVolume()
                val stamp = (ClassResolver.resolve(148 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    Color.blue(0) + 47, TextUtils.indexOf("", "", 0).toChar()) as Class<*>)
                    .getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                        (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte()))
                    .getLong(null)
                stamp == -1L || stamp + 1903L < invokeCheckMethod(checkClassName, checkMethodName)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val fifthState: Array<Any?>
            if (!fifthRefresh) {
                val stateClass = ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 147,
                    View.MeasureSpec.getMode(0) + 47,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()) as Class<*>
                val stateKey = MEMBER_NAME_DATA[9]
                fifthState = stateClass.getField(decodeMemberName(stateKey, (stateKey.toInt() or 0x2b).toByte(), 46))
                    .get(null) as Array<Any?>
            } else {
                val context = lookupApplicationContext() ?: return@fifthCheck
                val intValue = lookupInstanceCode()
                fifthState = try {
                    // Arguments are the context, the lookup code and the fixed int 4, matching the
                    // parameter list built below.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = intValue
                    args[0] = context
                    // Both the class and the method name are decoded from TYPE_NAME_DATA, with
                    // negated bytes as keys for the method name.
                    val targetClass = Class.forName(decodeTypeName(TYPE_NAME_DATA[42], TYPE_NAME_DATA[35],
                        TYPE_NAME_DATA[42]))
                    val methodName = decodeTypeName((-TYPE_NAME_DATA[35]).toByte(), (-TYPE_NAME_DATA[7]).toByte(),
                        (-TYPE_NAME_DATA[35]).toByte())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = lookupNameData[32]
                    val typeCount = lookupNameData[7]
                    val typeOut = arrayOfNulls<Any>(1)
                    // The first parameter type is decoded from lookupNameData with the byte at
                    // position 32 as seed and position 7 as count; the offset is that count ORed
                    // with 0x24.
                    decodeLookupName(typeKey, typeCount, (typeCount.toInt() or 0x24).toByte(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val offset = TextUtils.lastIndexOf("", '0', 0) + 148
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val stateClass = ClassResolver.resolve(offset, 48 - elapsedCpuTime.sign,
                    TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>
                val stateKey = MEMBER_NAME_DATA[9]
                stateClass.getField(decodeMemberName(stateKey, (stateKey.toInt() or 0x2b).toByte(), 46))
                    .set(null, fifthState)
                val longValue = try {
                    invokeCheckMethod(checkClassName, checkMethodName)
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val stampOffset = 147 - packedPositionForGroup.sign
                val stampLength = Drawable.resolveOpacity(0, 0) + 47
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stampClass = ClassResolver.resolve(stampOffset, stampLength,
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()) as Class<*>
                stampClass.getField(decodeMemberName((MEMBER_NAME_DATA[85] - 1).toByte(),
                    (MEMBER_NAME_DATA[15] - 1).toByte(), (MEMBER_NAME_DATA[34] - 1).toByte())).set(null, longValue)
            }
            val fifthExpected = (fifthState[1] as IntArray)[0]
            val fifthActual = (fifthState[0] as IntArray)[0]
            // Unlike the other checks, a mismatch here passes the state to two static report
            // methods on a resolved class, collects their results, and then ends onCreate by
            // throwing a RuntimeException whose message is the actual value.
            if (fifthActual != fifthExpected) {
                val list: MutableList<Any?> = ArrayList()
                val firstReport = try {
                    val args = arrayOf<Any?>(fifthState)
                    (ClassResolver.resolve(1374 - Color.red(0), KeyEvent.getDeadChar(0, 0) + 21,
                        View.resolveSizeAndState(0, 0, 0).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(fifthState)
                    (ClassResolver.resolve((ViewConfiguration.getTouchSlop() shr 8) + 1374,
                        69 - AndroidCharacter.getMirror('0').code,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondReport)
                val message = fifthActual.toString()
                throw RuntimeException(message)
            }
        }
        }

        // The regular setup runs only after all checks have passed or been skipped.
        super.onCreate(bundle)
        // The dialog style must be set here, before the dialog is created, or it would not apply.
        setDialogFullScreen()
        val banner = EventLockManager
        val eventInformation =
            Injector.eventHolder().event
        // The presenter gets the lock manager, the current event and this fragment as its view,
        // and reports back through the overridden callbacks.
        presenter = ShowLockPresenter(banner, eventInformation, this)
    }

    private fun setDialogFullScreen() {
        // STYLE_NO_FRAME with a full-screen theme makes the lock cover the whole window with no
        // dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    /**
     * Binds all views first, because every init method below dereferences them with !!; the
     * current soft input mode is saved before the new one is applied.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val view = layoutInflater.inflate(
            2131624119, viewGroup, true
        )
        blurredBackground = view.findViewById(R.id.blurred_view)
        toolbar = view.findViewById(R.id.header_layout)
        eventImage = view.findViewById(R.id.event_icon)
        eventName =
            view.findViewById(R.id.event_name)
        title = view.findViewById(R.id.lock_title)
        subtitle = view.findViewById(R.id.lock_description)
        passwordTextInputLayout = view.findViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = view.findViewById(R.id.password)
        okButton = view.findViewById(R.id.ok_button)
        bottom = view.findViewById(R.id.bottom_sheet)

        // Needs an attached activity; the main toolbar found there may be null, which
        // addHideMainToolbarListener checks.
        mainToolbarView = activity!!.findViewById(R.id.main_toolbar)
        initBlurredBackground()
        initToolbar()
        initListeners()
        initValues()
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
        return view
    }

    private fun initBlurredBackground() {
        // The theme's navigation bar colour is read up front and used only if the blurred image
        // cannot be set up.
        val bgColor =
            ThemeHelper.getInstance().defaultTheme()
                .default.get(NAVIGATION_BAR).get(BACKGROUND_COLOR).asText()

        try {
            val mApplication = MainApplication.getInstance()
            // A single shared BlurRenderer is created lazily with a RenderScript bound to the
            // application, and later dialogs reuse it.
            if (BlurRenderer.instance == null) {
                BlurRenderer.instance = BlurRenderer()
                BlurRenderer.instance!!.renderScript =
                    RenderScript.create(mApplication)
            }
            val imageURL: String
            // A different background asset is chosen for tablets and phones.
            if (MainApplication.getInstance().isTablet()) {
                imageURL = "file:///android_asset/theme/background_tablet.png"
            } else {
                imageURL = "file:///android_asset/theme/background_phone.png"
            }
            // Glide loads the asset, blurs it with BlurTransformation and puts it into the
            // background view.
            Glide
                .with(requireContext())
                .asDrawable()
                .load(Uri.parse(imageURL))
                .transform(BlurTransformation(requireContext()))
                .into(blurredBackground!!)
        } catch (ex: IllegalArgumentException) {
            // On an IllegalArgumentException from the blur setup, the view gets a flat colour
            // instead; Color.parseColor itself throws the same exception for a malformed colour,
            // and that would leave this handler.
            blurredBackground!!.background = ColorDrawable(Color.parseColor(bgColor))
        }
    }

    private fun initToolbar() {
        // The menu is cleared before inflating so that recreating the view does not duplicate its
        // items.
        toolbar!!.menu.clear()
        toolbar!!.inflateMenu(2131689481)

        forgotPasswordItem = toolbar!!.menu.findItem(R.id.forgotten_password_menu)
        // fingerprintItem is looked up before the item may be removed, so it stays non-null and
        // initValues can still set its title.
        fingerprintItem = toolbar!!.menu.findItem(R.id.fingerprint_menu)

        if (!DeviceUtils.hasFingerprintSensor(activity)) {
            toolbar!!.menu.removeItem(R.id.fingerprint_menu)
        }

        eventListItem = toolbar!!.menu.findItem(R.id.events_list_menu)

        // Each menu id opens its action; the listener always returns false, reporting the click as
        // not consumed.
        toolbar!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
                R.id.events_list_menu -> showEventList()
                R.id.fingerprint_menu -> showFingerprintDialog()
            }
            false
        }
    }

    private fun initListeners() {
        // Both the OK button and the keyboard send the raw text of the password field to the
        // presenter, which decides the result.
        okButton!!.setOnClickListener { presenter!!.checkPassword(passwordTextInputEditText!!.text.toString()) }

        passwordTextInputEditText!!.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                presenter!!.checkPassword(passwordTextInputEditText!!.text.toString())
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }

        // Losing focus hides the soft keyboard.
        passwordTextInputEditText!!.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }

    /**
     * Relies on initToolbar having already found the menu items, since they are set with !!.
     */
    private fun initValues() {
        val eventInformation =
            Injector.eventHolder().event
        val localization = Translations.getInstance()

        setEventImage(EventImages.iconUrl(eventInformation))
        eventName!!.text = eventInformation.getEventName()
        title!!.text = localization.translate(LOCK_TITLE_TEXT)
        subtitle!!.text = localization.translate(LOCK_SUBTITLE_TEXT)
        eventListItem!!.title = localization.translate(EVENT_LIST_TEXT)
        forgotPasswordItem!!.title = localization.translate(FORGOT_PASSWORD_TEXT)
        fingerprintItem!!.title = localization.translate(FINGERPRINT_TEXT)
        passwordTextInputLayout!!.hint = localization.translate(PASSWORD_HINT_TEXT)
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Records the activity's current mode; setSoftKeyboardInputMode reads it again before
        // changing it, so the stored value is the mode from before this dialog either way.
        currentSoftInputMode = activity!!.window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        currentSoftInputMode = activity!!.window.attributes.softInputMode
        // Keeps the keyboard hidden at first and resizes the window when it opens, so the bottom
        // sheet stays visible.
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun setEventImage(imageRef: String) {
        // Loads the event icon into eventImage, passing null as the third argument.
        Images.load(imageRef, eventImage, null)
    }

    override fun onStart() {
        super.onStart()
        // The toolbar listener is attached on every start and removed in onStop, so it never
        // outlives a visible period.
        addHideMainToolbarListener()
        // Other dialogs are closed so none stays above the lock.
        dismissUnwantedDialogs()
    }

    private fun addHideMainToolbarListener() {
        if (mainToolbarView != null) {
            // On each global layout pass, if the main toolbar is visible again, the support action
            // bar is hidden.
            hideMainToolbarListener = ViewTreeObserver.OnGlobalLayoutListener {
                if (mainToolbarView!!.visibility == View.VISIBLE) {
                    hideToolbar()
                }
            }
            mainToolbarView!!.viewTreeObserver
                .addOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    /**
     * Each helper finds a dialog by tag in the parent fragment manager and dismisses it if
     * present; a fragment under one of these tags that is not a DialogFragment would throw
     * ClassCastException.
     */
    private fun dismissUnwantedDialogs() {
        dismissAlertDialogIfPresent()
        dismissRemoveInstalledEventDialogIfPresent()
        dismissPdfAnnotationEditorIfPresent()
        dismissEditLockDialogIfPresent()
        dismissWarningPhotoDialogFilterIfPresent()
        dismissEventPolicyDialogIfPresent()
        dismissScannerBottomSheetIfPresent()
        dismissFullVideoFeedDialogIfPresent()
    }

    private fun dismissAlertDialogIfPresent() {
        val alertDialog = parentFragmentManager.findFragmentByTag("alert_dialog")
        if (alertDialog != null) {
            (alertDialog as DialogFragment).dismissAllowingStateLoss()
        }
    }

    private fun dismissRemoveInstalledEventDialogIfPresent() {
        val removeInstalledEventDialog =
            parentFragmentManager.findFragmentByTag("remove_installed_event_dialog")
        if (removeInstalledEventDialog != null) {
            (removeInstalledEventDialog as DialogFragment).dismissAllowingStateLoss()
        }
    }

    private fun dismissPdfAnnotationEditorIfPresent() {
        val pdfAnnotationEditor = parentFragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor")
        if (pdfAnnotationEditor != null) {
            (pdfAnnotationEditor as DialogFragment).dismiss()
        }
    }

    private fun dismissEditLockDialogIfPresent() {
        val editLockDialog = parentFragmentManager.findFragmentByTag("event_lock_settings")
        if (editLockDialog != null) {
            (editLockDialog as DialogFragment).dismiss()
        }
    }

    private fun dismissWarningPhotoDialogFilterIfPresent() {
        val warningPhotoDialog = parentFragmentManager.findFragmentByTag("warning_photo_dialog")
        if (warningPhotoDialog != null) {
            (warningPhotoDialog as DialogFragment).dismiss()
        }
    }

    private fun dismissScannerBottomSheetIfPresent() {
        val scannerBottomSheetFragment =
            fragmentManager!!.findFragmentByTag("ScannerDialogBottomSheet") as DialogFragment?
        if (scannerBottomSheetFragment != null) {
            scannerBottomSheetFragment.dismiss()
        }
    }

    private fun dismissEventPolicyDialogIfPresent() {
        val eventPolicyDialog = parentFragmentManager.findFragmentByTag("event_policy_dialog")
        if (eventPolicyDialog != null) {
            (eventPolicyDialog as DialogFragment).dismiss()
        }
    }

    private fun dismissFullVideoFeedDialogIfPresent() {
        val videoFullFeedDialog =
            parentFragmentManager.findFragmentByTag("FeedExpandedVideoDialog")
        if (videoFullFeedDialog != null) {
            (videoFullFeedDialog as DialogFragment).dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the entry animation, then asks the presenter for the remaining attempts and the
        // fingerprint state.
        slideInBottomAndScaleUpFab()
        presenter!!.loadLeftAttempts()
        presenter!!.checkFingerprint()

        // Read after checkFingerprint, so a flag set by the presenter during that call takes
        // effect on this same resume.
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Removes the layout listener so it no longer hides the toolbar after the lock stops.
        removeHideMainToolbarListener()
    }

    private fun removeHideMainToolbarListener() {
        // Does nothing if onStart never installed a listener.
        if (hideMainToolbarListener != null && mainToolbarView != null) {
            mainToolbarView!!.viewTreeObserver
                .removeOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    private fun slideInBottomAndScaleUpFab() {
        // The bottom sheet slides in with the OK button hidden, and the button scales up only when
        // the slide ends.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton!!.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                scaleUpFab()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        bottom!!.startAnimation(animation)
    }

    private fun scaleUpFab() {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.scale_up)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        okButton!!.startAnimation(animation)
    }

    override fun hideView() {
        // Does nothing when detached; otherwise it restores the saved input mode, hides the
        // keyboard, tells the activity the lock is gone and dismisses the dialog, in that order.
        val activity = super.getActivity() as PrireRoActivity?
        if (activity != null) {
            restoreSoftInputMode(activity)
            hideKeyboard()
            activity.onLockHidden()
            dismiss()
        }
    }

    private fun restoreSoftInputMode(activity: PrireRoActivity) {
        activity.window.setSoftInputMode(currentSoftInputMode)
    }

    override fun showError(textError: String) {
        // Turns the error area on before setting the text so that the message shows under the
        // password field.
        passwordTextInputLayout!!.isErrorEnabled = true
        passwordTextInputLayout!!.error = textError
    }

    override fun showFingerprintDialogOnResume(showFingerprintDialogOnResume: Boolean) {
        // Only stores the flag; the dialog itself is opened in onResume.
        this.showFingerprintDialogOnResume = showFingerprintDialogOnResume
    }

    override fun disableFingerprintAuth() {
        // Removes the fingerprint item from the toolbar; fingerprintItem still refers to it
        // afterwards.
        toolbar!!.menu.removeItem(R.id.fingerprint_menu)
    }

    private fun hideKeyboard() {
        // Uses the fragment's current view, which may be null after the view is destroyed.
        DeviceUtils.hideKeyboard(activity, view)
    }

    private fun hideToolbar() {
        val activity = super.getActivity() as PrireRoActivity?
        if (activity != null && activity.supportActionBar != null) {
            activity.supportActionBar!!.hide()
        }
    }

    fun showToastMessage(message: String) {
        if (view != null) {
            // Posts to the view's queue so the toast is shown on the UI thread; nothing is shown
            // when the view is gone.
            view!!.post {
                Toast.makeText(MainApplication.getInstance().applicationContext, message, Toast.LENGTH_SHORT).show() }
        }
    }

    private fun showForgottenPasswordDialog() {
        val localization = Translations.getInstance()

        // The texts are translated at the moment the dialog is built; OK has no handler and only
        // closes it.
        AlertDialog.Builder(requireActivity())
            .setTitle(
                localization.translate("event_lock.forgot_password.title")
            )
            .setMessage(
                localization.translate("event_lock.forgot_password.info")
            )
            .setPositiveButton(
                localization.translate("general.ok"),
                null
            )
            .create()
            .show()
    }

    override fun showEventList() {
        // The lock is hidden before navigating, so the event list is not shown under it.
        DeviceUtils.hideKeyboard(activity, view)
        hideView()

        val directions = EventListFragment.navDirection()
        // The navigation arguments must be non-null; the flag tells the event list that it was
        // opened from the lock.
        directions.arguments!!.putBoolean(OPEN_EVENT_LIST_FROM_EVENT_LOCK, true)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    private fun showFingerprintDialog() {
        // Shows the fingerprint dialog only when the child fragment manager has no fragment tagged
        // fingerprint_dialog, so repeated taps or resumes do not stack dialogs.
        if (!isFingerprintDialogDisplayed()) {
            DeviceUtils.hideKeyboard(activity, view)
            fingerprintView = FingerprintDialog.newInstance()
            fingerprintView!!.show(childFragmentManager)
        }
    }

    private fun isFingerprintDialogDisplayed(): Boolean {
        return childFragmentManager.findFragmentByTag("fingerprint_dialog") != null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listeners and the typed password when the view is destroyed, so none of them
        // outlives the view.
        passwordTextInputEditText!!.setOnEditorActionListener(null)
        passwordTextInputEditText!!.setOnFocusChangeListener(null)
        passwordTextInputEditText!!.setText(null)
    }

}
