/*
 * Hosts a paged carousel screen. onCreateView inflates the layout, wraps it in a
 * CarouselNavPresenter and, unless slide data is already held, starts the document's source
 * loader; it routes each list of slide maps into displaySlides, which fills the pager adapter and
 * shows the remembered page. The page index lives in mPagerPosition, which is written to the saved
 * state bundle, restored in onCreate and set from outside through setPosition. When onCreate
 * receives a bundle that lacks that key, it first runs five reflective integrity checks, each
 * comparing an actual and an expected checksum and throwing when they differ, and only then calls
 * super.onCreate. The companion object holds byte tables, a block decipher and three running-sum
 * decoders that turn those tables into the class, method and field names the checks look up.
 */
package com.prirero.android.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import com.bayer.ph.bayerspotme.R
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.CarouselNavPresenter
import androidx.lifecycle.asLiveData
import androidx.lifecycle.coroutineScope
import shared.CipherState
import shared.ClassTable
import shared.IntegrityViolation

class CarouselNavFragment : NavFragment<NavDoc, CarouselNavPresenter>() {

    /**
     * Index of the page the pager should show. It is saved under "pager_position", restored in
     * onCreate and applied only inside displaySlides, so a value set through setPosition takes
     * effect on the next displaySlides call.
     */
    protected var mPagerPosition: Int = 0
    /**
     * Last slide list handed to displaySlides, kept on the fragment so onCreateView can redisplay
     * it without restarting the loader. It is null until the first display, and a null emission
     * sets it back to null.
     */
    protected var mData: List<Map<String, Any?>>? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // The position is written before super, so it sits in the same bundle the framework later
        // passes to onCreate, where the presence of this key makes onCreate skip the integrity
        // checks.
        outState.putInt("pager_position", mPagerPosition)
        super.onSaveInstanceState(outState)
    }

    /**
     * Covers the unchecked casts of reflected static fields and method results to Array<Any?> in
     * the checks below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Plain path: the checks below read the protection's stripped tables and can only throw.
        if (savedInstanceState == null || savedInstanceState.containsKey("pager_position")) {
            // A fresh start (null bundle) and any bundle this fragment saved itself, which always
            // carries "pager_position", both take this path; only a bundle without that key
            // reaches the checks.
            super.onCreate(savedInstanceState)
            // apply is skipped for a null bundle, which leaves mPagerPosition at its initial 0.
            savedInstanceState?.apply { mPagerPosition = getInt("pager_position") }
            return
        }
        // Each block below reads a pair of checksums through reflection (recomputing and storing them
        // when the stored timestamp is missing or stale) and aborts when the two values differ.
        val timerClassOut = arrayOfNulls<Any>(1)
        // decipher writes its result into element 0 of the out array, and its second argument is
        // the number of characters kept. The class and method named here are invoked statically
        // with no arguments, and every check casts the result to Long and uses it as the current
        // time.
        decipher(intArrayOf(), 22 - Gravity.getAbsoluteGravity(0, 0), timerClassOut)
        val timerClassName = timerClassOut[0] as String
        val timerMethodOut = arrayOfNulls<Any>(1)
        // Color.red(0) is 0, so 15 characters are kept for the method name.
        decipher(intArrayOf(), 15 - Color.red(0), timerMethodOut)
        val timerMethodName = timerMethodOut[0] as String

        // First check. The stamp and the state sit in separate static fields, and the stale branch
        // recomputes the checksum from a freshly constructed instance.
        run {
            // Becomes true when the stored stamp is -1 or falls outside this check's window, which
            // forces a recompute.
            var stale = false
            try {
                // ClassTable.load returns the class whose static field holds the stamp; its three
                // arguments are built from platform calls combined with constants.
                val stampTable = ClassTable.load(
                    104 - (Process.myPid() shr 22),
                    (ViewConfiguration.getTapTimeout() shr 16) + 3,
                    (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar()
                ) as Class<*>
                // getLong(null) reads a static field, so no instance is needed.
                val stamp = stampTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).getLong(null)
                // Worked example: a stamp of 10000 with the window of 1855 counts as stale once
                // the time source returns more than 11855, for instance 11900. A stamp of -1 is
                // always stale. Each check uses its own window.
                if (stamp == -1L ||
                    stamp + 1855L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)
                ) {
                    stale = true
                }
            } catch (e: Exception) {
                // Any failure reading the stamp or calling the time source, including a class or
                // field that cannot be found, ends onCreate with a bare RuntimeException that
                // carries no cause.
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!stale) {
                // Fresh stamp: the cached state array is reused from a static field and nothing is
                // recomputed.
                val stateTable = ClassTable.load(
                    104 - TextUtils.getOffsetAfter("", 0),
                    Color.red(0) + 3,
                    (MotionEvent.axisFromString("") + 1).toChar()
                ) as Class<*>
                // The state array is read as [actual holder, expected holder, …], where each
                // holder is an IntArray whose element 0 is compared at the end of the block.
                state = stateTable.getField(
                    decodeMemberName((encodedBytes[13] + 1).toByte(), encodedBytes[33], encodedBytes[11].toInt())
                ).get(null) as Array<Any?>
            } else {
                // Stale path: a no-argument instance of the loaded class is constructed and passed
                // to the checksum method below.
                val instance: Any? = try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ClassTable.load(
                        195 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                        elapsedCpuTime.compareTo(0L) + 18,
                        (52486 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>).getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    // Reflection wraps an exception thrown inside a constructor or method
                    // (InvocationTargetException, ExceptionInInitializerError), so rethrowing the
                    // cause brings up the original error. A failure with no cause is rethrown as
                    // is.
                    throw e.cause ?: e
                }
                val checksum: Int = try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val checksumTable = ClassTable.load(
                        uptimeMillis.compareTo(0L) + 103,
                        3 - View.combineMeasuredStates(0, 0),
                        View.getDefaultSize(0, 0).toChar()
                    ) as Class<*>
                    // The checksum method is looked up by a decoded name and by a parameter type
                    // that is itself a loaded class, then invoked statically with the instance.
                    checksumTable.getMethod(
                        decodeMemberName(
                            encodedBytes[43],
                            encodedBytes[43],
                            (encodedBytes[43].toInt() or 0x52).toByte().toInt()
                        ),
                        ClassTable.load(
                            155 - AndroidCharacter.getMirror('0').code,
                            7 - ImageFormat.getBitsPerPixel(0),
                            (43333 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                        ) as Class<*>
                    ).invoke(null, instance) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The actual slot is fixed at 0 and the expected slot holds the checksum, so the
                // comparison passes only when the checksum is 0. For example, a checksum of 7
                // gives actual 0 against expected 7, and the block throws.
                state = arrayOf<Any?>(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = checksum
                // The state is stored before the stamp. If the time source then fails, the old
                // stale stamp remains, so the next run recomputes rather than treating the new
                // state as fresh.
                val stateTable = ClassTable.load(
                    104 - TextUtils.getOffsetBefore("", 0),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                    KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>
                stateTable.getField(
                    decodeMemberName((encodedBytes[13] + 1).toByte(), encodedBytes[33], encodedBytes[11].toInt())
                ).set(null, state)
                // The time is read after the state is stored, so the stamp records when this cache
                // was written.
                val now: Long = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val maxVolume = AudioTrack.getMaxVolume()
                val stampTable = ClassTable.load(
                    (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 103,
                    3 - Color.red(0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                ) as Class<*>
                // Writing the stamp last marks the cache as fresh for the length of this check's
                // window.
                stampTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).set(null, now)
            }
            // Both branches arrive here with the same array layout, so cached and recomputed
            // states are compared the same way.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // An IntegrityViolation is constructed from the pair and a code, and the object is
                // not kept.
                IntegrityViolation(actual, expected, 4096)
                // (null as Int?)!! throws NullPointerException while the argument is still being
                // evaluated, so no toast appears and onCreate ends here on a mismatch.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Second check. The checksum comes from a method given this fragment, and the state comes
        // from a method given the application context and that checksum.
        run secondCheck@{
            var stale = false
            try {
                val stamp = (ClassTable.load(
                    Color.blue(0) + 115,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 32,
                    (23950 - Color.blue(0)).toChar()
                ) as Class<*>).getField(
                    decodeMemberName((encodedBytes[13] + 1).toByte(), encodedBytes[33], encodedBytes[11].toInt())
                ).getLong(null)
                if (stamp == -1L ||
                    stamp + 2005L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)
                ) {
                    stale = true
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!stale) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val complexToFraction = TypedValue.complexToFraction(0, 0f, 0f)
                val stateTable = ClassTable.load(
                    116 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                    32 - (if (complexToFraction > 0f) 1 else if (complexToFraction == 0f) 0 else -1),
                    (23950 - Color.blue(0)).toChar()
                ) as Class<*>
                state = stateTable.getField(
                    decodeMemberName(
                        (tableLimit and 0xa).toByte(),
                        encodedBytes[30],
                        (encodedBytes[30].toInt() or 0x30).toByte().toInt()
                    )
                ).get(null) as Array<Any?>
            } else {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holderOut = arrayOfNulls<Any>(1)
                // The kept length depends on the sign of the scroll friction; the same sign
                // expression appears throughout these checks and maps NaN to -1.
                decipher(
                    intArrayOf(),
                    27 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                    holderOut
                )
                val holderClass = Class.forName(holderOut[0] as String)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val getterOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), elapsedRealtimeNanos.compareTo(0L) + 17, getterOut)
                // The holder's getter is called statically, and a non-null result is narrowed to
                // its application context.
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // When no context is available this check is skipped, and its stamp and state
                    // stay untouched, so the next onCreate tries again.
                    return@secondCheck
                }
                val checksum: Int = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[25].toShort(),
                        (encodedAltBytes[25].toInt() or 0x25).toByte().toShort(),
                        encodedAltBytes[25],
                        classOut
                    )
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[7].toShort(),
                        encodedAltBytes[35].toShort(),
                        encodedAltBytes[25],
                        methodOut
                    )
                    // The checksum method takes one Object parameter and receives this fragment;
                    // its class and method names come from decodeAltString.
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val checksumTable = ClassTable.load(
                        TextUtils.getTrimmedLength("") + 115,
                        TextUtils.lastIndexOf("", '0', 0) + 33,
                        (TextUtils.indexOf("", '0') + 23951).toChar()
                    ) as Class<*>
                    // The returned array becomes the new state and must follow the [actual,
                    // expected] IntArray layout read below.
                    checksumTable.getMethod(
                        decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val stateTable = ClassTable.load(
                    currentThreadTimeMillis.compareTo(-1L) + 114,
                    32 - View.MeasureSpec.getMode(0),
                    (23950 - View.getDefaultSize(0, 0)).toChar()
                ) as Class<*>
                // As in the first check, the state is stored before the stamp, so a failure in
                // between leaves the stale stamp in place.
                stateTable.getField(
                    decodeMemberName(
                        (tableLimit and 0xa).toByte(),
                        encodedBytes[30],
                        (encodedBytes[30].toInt() or 0x30).toByte().toInt()
                    )
                ).set(null, state)
                val now: Long = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val maxVolume = AudioTrack.getMaxVolume()
                val stampTable = ClassTable.load(
                    KeyEvent.keyCodeFromString("") + 115,
                    33 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                    (23949 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                ) as Class<*>
                stampTable.getField(
                    decodeMemberName((encodedBytes[13] + 1).toByte(), encodedBytes[33], encodedBytes[11].toInt())
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                // This sequence always throws. A negative actual throws
                // NegativeArraySizeException, and actual 0 throws on probe[-1]. For a positive
                // actual, actual * (actual - 1) multiplies consecutive integers and stays even
                // even when it wraps, so the index is -1. Example: actual 5 gives 5 * 4 = 20, and
                // 20 % 2 - 1 = -1.
                val probe = IntArray(actual)
                val lastIndex = actual - 1
                probe[lastIndex] = 1
                Toast.makeText(null, probe[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Third check. It follows the same recompute path as the second check, with its own window
        // and tables, and fails on a mismatch in the same way.
        run thirdCheck@{
            var stale = false
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val complexToFloat = TypedValue.complexToFloat(0)
                val stampTable = ClassTable.load(
                    115 - Color.green(0),
                    33 - elapsedRealtimeNanos.compareTo(0L),
                    (23950 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1)).toChar()
                ) as Class<*>
                // The first byte and offset are literals here, so only the length depends on the
                // table, and the deltas start at encodedBytes[83].
                val stamp = stampTable.getField(decodeMemberName(54, encodedBytes[65], 78)).getLong(null)
                if (stamp == -1L ||
                    stamp + 1862L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)
                ) {
                    stale = true
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!stale) {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stateTable = ClassTable.load(
                    elapsedRealtimeNanos.compareTo(0L) + 114,
                    TextUtils.indexOf("", "", 0, 0) + 32,
                    (23951 - elapsedRealtime.compareTo(0L)).toChar()
                ) as Class<*>
                state = stateTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val holderOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), TextUtils.getOffsetAfter("", 0) + 26, holderOut)
                val holderClass = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 18 - (ViewConfiguration.getFadingEdgeLength() shr 16), getterOut)
                // Same context lookup as in the second check; a null context skips this check and
                // leaves its cache as it was.
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val checksum: Int = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[25].toShort(),
                        (encodedAltBytes[25].toInt() or 0x25).toByte().toShort(),
                        encodedAltBytes[25],
                        classOut
                    )
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[7].toShort(),
                        encodedAltBytes[35].toShort(),
                        encodedAltBytes[25],
                        methodOut
                    )
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the state method's name is the one the second check used for its state
                // field, but it is looked up on a different loaded class.
                state = try {
                    val checksumTable = ClassTable.load(
                        115 - TextUtils.getCapsMode("", 0, 0),
                        32 - (ViewConfiguration.getTouchSlop() shr 8),
                        (23950 - TextUtils.getCapsMode("", 0, 0)).toChar()
                    ) as Class<*>
                    checksumTable.getMethod(
                        decodeMemberName(
                            (tableLimit and 0xa).toByte(),
                            encodedBytes[30],
                            (encodedBytes[30].toInt() or 0x30).toByte().toInt()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val length = PointF.length(0f, 0f)
                val stateTable = ClassTable.load(
                    (if (length > 0f) 1 else if (length == 0f) 0 else -1) + 115,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 32,
                    (TextUtils.indexOf("", "", 0) + 23950).toChar()
                ) as Class<*>
                stateTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).set(null, state)
                val now: Long = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.load(
                    115 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    32 - View.combineMeasuredStates(0, 0),
                    (23949 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                ) as Class<*>).getField(decodeMemberName(54, encodedBytes[65], 78)).set(null, now)
            }
            // A mismatch ends onCreate through the same always-throwing probe as in the second
            // check.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                val probe = IntArray(actual)
                val lastIndex = actual - 1
                probe[lastIndex] = 1
                Toast.makeText(null, probe[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Fourth check. No context is fetched, and the state method takes only the checksum.
        run {
            var stale = false
            try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val maxVolume = AudioTrack.getMaxVolume()
                val stampTable = ClassTable.load(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 115,
                    33 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                    (((Process.getThreadPriority(0) + 20) shr 6) + 23950).toChar()
                ) as Class<*>
                val stamp = stampTable.getField(
                    decodeMemberName(
                        encodedBytes[43],
                        encodedBytes[43],
                        (encodedBytes[43].toInt() or 0x52).toByte().toInt()
                    )
                ).getLong(null)
                if (stamp == -1L ||
                    stamp + 1931L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)
                ) {
                    stale = true
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!stale) {
                val minVolume = AudioTrack.getMinVolume()
                val stateTable = ClassTable.load(
                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 115,
                    AndroidCharacter.getMirror('0').code - 16,
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 23950).toChar()
                ) as Class<*>
                // The field name is built from three table bytes, one of them negated before use.
                state = stateTable.getField(
                    decodeMemberName(encodedBytes[20], encodedBytes[43], (-encodedBytes[18]).toByte().toInt())
                ).get(null) as Array<Any?>
            } else {
                val checksum: Int = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[25].toShort(),
                        (encodedAltBytes[25].toInt() or 0x25).toByte().toShort(),
                        encodedAltBytes[25],
                        classOut
                    )
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[7].toShort(),
                        encodedAltBytes[35].toShort(),
                        encodedAltBytes[25],
                        methodOut
                    )
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    val checksumTable = ClassTable.load(
                        115 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        32 - View.resolveSizeAndState(0, 0, 0),
                        (View.resolveSize(0, 0) + 23950).toChar()
                    ) as Class<*>
                    // The state method here takes a single int parameter, the checksum.
                    checksumTable.getMethod(
                        decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, checksum) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val stateTable = ClassTable.load(
                    114 - TextUtils.lastIndexOf("", '0', 0),
                    packedPosition.compareTo(0L) + 32,
                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 23950).toChar()
                ) as Class<*>
                stateTable.getField(
                    decodeMemberName(encodedBytes[20], encodedBytes[43], (-encodedBytes[18]).toByte().toInt())
                ).set(null, state)
                val now: Long = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val length = PointF.length(0f, 0f)
                val stampTable = ClassTable.load(
                    KeyEvent.keyCodeFromString("") + 115,
                    32 - Color.blue(0),
                    (23950 - (if (length > 0f) 1 else if (length == 0f) 0 else -1)).toChar()
                ) as Class<*>
                stampTable.getField(
                    decodeMemberName(
                        encodedBytes[43],
                        encodedBytes[43],
                        (encodedBytes[43].toInt() or 0x52).toByte().toInt()
                    )
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // state[2] must exist and be a String, or this line throws. In either case the
                // probe below ends onCreate.
                ArrayList<String>().add(state[2] as String)
                val probe = IntArray(actual)
                val lastIndex = actual - 1
                probe[lastIndex] = 1
                Toast.makeText(null, probe[actual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Fifth check. Its state comes from a method whose class and name are decoded by
        // decodeReflectName, called with the context, the checksum and the constant 4.
        run fifthCheck@{
            var stale = false
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val stampTable = ClassTable.load(
                    (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1) + 147,
                    View.MeasureSpec.getMode(0) + 47,
                    (1 - currentThreadTimeMillis.compareTo(-1L)).toChar()
                ) as Class<*>
                val stamp = stampTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).getLong(null)
                if (stamp == -1L ||
                    stamp + 1871L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)
                ) {
                    stale = true
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!stale) {
                val stateTable = ClassTable.load(
                    ImageFormat.getBitsPerPixel(0) + 148,
                    47 - (ViewConfiguration.getTouchSlop() shr 8),
                    TextUtils.getOffsetBefore("", 0).toChar()
                ) as Class<*>
                state = stateTable.getField(
                    decodeMemberName(
                        (tableLimit and 0xa).toByte(),
                        encodedBytes[30],
                        (encodedBytes[30].toInt() or 0x30).toByte().toInt()
                    )
                ).get(null) as Array<Any?>
            } else {
                val holderOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 26 - TextUtils.getOffsetBefore("", 0), holderOut)
                val holderClass = Class.forName(holderOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 18 - Gravity.getAbsoluteGravity(0, 0), getterOut)
                var context = holderClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val checksum: Int = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[25].toShort(),
                        (encodedAltBytes[25].toInt() or 0x25).toByte().toShort(),
                        encodedAltBytes[25],
                        classOut
                    )
                    val checksumClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[7].toShort(),
                        encodedAltBytes[35].toShort(),
                        encodedAltBytes[25],
                        methodOut
                    )
                    checksumClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state = try {
                    // Both the class name and the method name come from decodeReflectName, with
                    // the two encodedStrings selectors swapped between the calls.
                    val reportClass = Class.forName(
                        decodeReflectName(encodedStrings[33], encodedStrings[8].toInt(), encodedStrings[33].toShort())
                    )
                    val reportMethod =
                        decodeReflectName(encodedStrings[8], encodedStrings[33].toInt(), encodedStrings[8].toShort())
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeAltString(
                        encodedAltBytes[32].toShort(),
                        encodedAltBytes[25].toShort(),
                        encodedAltBytes[7],
                        typeOut
                    )
                    // The first parameter type is a class loaded by a name from decodeAltString,
                    // followed by two primitive ints.
                    val parameterTypes = arrayOf(
                        Class.forName(typeOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // Invoked statically with the application context, the checksum and 4; the
                    // returned array becomes the state.
                    reportClass.getMethod(reportMethod, *parameterTypes).invoke(null, context, checksum, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateTable = ClassTable.load(
                    147 - TextUtils.indexOf("", ""),
                    TextUtils.indexOf("", '0', 0) + 48,
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>
                stateTable.getField(
                    decodeMemberName(
                        (tableLimit and 0xa).toByte(),
                        encodedBytes[30],
                        (encodedBytes[30].toInt() or 0x30).toByte().toInt()
                    )
                ).set(null, state)
                val now: Long = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampTable = ClassTable.load(
                    147 - View.MeasureSpec.getMode(0),
                    47 - KeyEvent.keyCodeFromString(""),
                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                ) as Class<*>
                stampTable.getField(
                    decodeMemberName(encodedBytes[6], encodedBytes[15], (encodedBytes[15] - 1).toByte().toInt())
                ).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the state array is passed to two static methods named by literal
                // strings on loaded classes, and their results are added to a list.
                val reports = ArrayList<Any?>()
                val firstReport: Any? = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassTable.load(
                        KeyEvent.getDeadChar(0, 0) + 1374,
                        21 - KeyEvent.normalizeMetaState(0),
                        (zoomControlsTimeout.compareTo(0L) - 1).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any? = try {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (ClassTable.load(
                        TextUtils.getTrimmedLength("") + 1374,
                        22 - elapsedCpuTime.compareTo(0L),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // Ends onCreate with the actual value as the message. If either reflective call
                // throws first, its unwrapped exception is thrown instead.
                throw RuntimeException(actual.toString())
            }
        }

        // Reached only when each check passed or was skipped for lack of a context; any failure
        // above leaves the fragment uncreated.
        super.onCreate(savedInstanceState)

        // This bundle lacks "pager_position", so Bundle.getInt returns its default of 0.
        savedInstanceState?.apply {
            mPagerPosition = getInt("pager_position")
        }
    }

    override fun onStart() {
        super.onStart()
        // view!! requires that onCreateView produced a view. The root is tagged with
        // WITH_PAGER_TAG each time the fragment starts.
        view!!.tag = WITH_PAGER_TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflateFragmentView(inflater, container, R.layout.fragment_nav_with_pages)
        // A new presenter is built on each view creation, binding this fragment, the nav document
        // and the inflated layout; later calls reach the pager through navView.
        navView = CarouselNavPresenter(this, navDoc, view)

        // mData outlives the view while the fragment instance lives, so a recreated view shows the
        // cached slides instead of reloading them.
        if (mData == null) {
            // show() runs before loading starts, so the presenter is visible while the first
            // emission is awaited.
            navView!!.show()
            val lifecycleScope = viewLifecycleOwner.lifecycle.coroutineScope
            // Each emitted list is displayed and passed to NavViewHider, with null replaced by an
            // empty list. The flow is then turned into LiveData observed with the view's
            // lifecycle, which collects it only while the view is at least started. A null
            // sourceLoader or a null flow stops the chain, and nothing is observed.
            val loadSlides: suspend CoroutineScope.() -> Unit = {
                navDoc!!.sourceLoader
                    ?.load<List<Map<String, Any?>>>(isHome)
                    ?.onEach { displaySlides(it) }
                    ?.onEach { NavViewHider(this@CarouselNavFragment)(it.orEmpty()) }
                    // load errors are swallowed
                    ?.catch { }
                    ?.let { slides ->
                        slides.asLiveData()
                            .observe(viewLifecycleOwner) { displaySlides(it) }
                    }
            }
            // viewLifecycleOwner's lifecycle scope runs the block on the main dispatcher, which
            // LiveData.observe requires, and is cancelled when the view is destroyed.
            sourceLoaderJob = lifecycleScope.launch(block = loadSlides)
        } else {
            displaySlides(mData)
        }

        return navView!!.view
    }

    override fun onReloadTriggered() {
        // With no sourceLoader this does nothing.
        navDoc!!.sourceLoader?.reload()
    }

    /**
     * mData keeps the list as given, including null, while the adapter receives an empty list in
     * place of null.
     */
    protected fun displaySlides(slidesData: List<Map<String, Any?>>?) {
        mData = slidesData
        val carouselView = navView!!
        val position = mPagerPosition
        val adapter = carouselView.pagerAdapter
        adapter.pageData = slidesData ?: emptyList()
        // The adapter is notified before showPage, so the page is chosen against the new data.
        adapter.notifyDataSetChanged()
        carouselView.showPage(position)
    }

    fun setPosition(position: Int) {
        // This only records the index. The pager moves on the next displaySlides, and
        // onSaveInstanceState saves the value.
        mPagerPosition = position
    }

    companion object {
        const val WITH_PAGER_TAG = "with_pager"
        /**
         * Masked key words for decipher, set by initTableKeys when the companion initializes.
         * decipher unmasks them into a new array on every call, so this array stays masked.
         */
        private var tableKeys: IntArray? = null
        @JvmField
        val encodedStrings: ByteArray = byteArrayOf()
        const val tableOffset = 34
        /**
         * Source bytes for decodeMemberName, and also the pool of small selector values passed as
         * its arguments in onCreate.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        /**
         * Used only as tableLimit and 0xa, which gives 8 (0b1111100 and 0b1010 is 0b1000).
         */
        const val tableLimit = 124
        /**
         * Source bytes for decodeAltString, and also the selector values passed to it.
         */
        private var encodedAltBytes: ByteArray = byteArrayOf()
        const val ALT_CONST = 27

        init {
            // Runs on first use of the companion, so tableKeys is set before decipher can read it.
            initTableKeys()
        }

        @JvmStatic
        private fun decipher(input: IntArray, length: Int, result: Array<Any?>) {
            // CipherState carries the block position and the two 32-bit halves between steps.
            val state = CipherState()
            val block = CharArray(4)
            val output = CharArray(input.size shl 1)
            var keys = tableKeys
            if (keys != null) {
                val size = keys.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // Each key is XORed with the low 32 bits of the long constant; the results go
                    // into a separate array.
                    unmasked[i] = (keys[i].toLong() xor -0x2c1e7b765e1e8be3L).toInt()
                }
                keys = unmasked
            }
            // keys!! throws if initTableKeys has not run. The clone is the working key array that
            // shuffleKeys is applied to before and after every block.
            val roundKeys = keys!!.clone()
            state.position = 0
            while (state.position < input.size) {
                // Splitting each int into high and low chars and rejoining them gives back the
                // original int. For example, 0x00410042 splits into 0x0041 and 0x0042 and rejoins
                // as 0x00410042.
                block[0] = (input[state.position] shr 16).toChar()
                block[1] = input[state.position].toChar()
                block[2] = (input[state.position + 1] shr 16).toChar()
                block[3] = input[state.position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.shuffleKeys(roundKeys)
                // Each round XORs the left half with the round key, folds mix(left) into the right
                // half, then swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.mix(state.left) xor state.right
                    val swapped = state.left
                    state.left = state.right
                    state.right = swapped
                }
                // This swap undoes the last round's swap, and then keys 16 and 17 are XORed into
                // the right and left halves.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.shuffleKeys(roundKeys)
                (state.position shl 1).let {
                    output[it] = block[0]
                    output[it + 1] = block[1]
                    output[it + 2] = block[2]
                    output[it + 3] = block[3]
                }
                // Advances by two ints, which is one block.
                state.position += 2
            }
            // Only the first length chars form the result, and any remaining output chars are
            // dropped.
            result[0] = String(output, 0, length)
        }

        @JvmStatic
        private fun decodeMemberName(first: Byte, sizeKey: Byte, offset: Int): String {
            var value = first + 65
            val size = 31 - sizeKey
            val source: ByteArray? = encodedBytes
            var position = offset + 4
            val out = ByteArray(size)
            val last = size - 1
            var index = 0
            if (source == null) {
                value = last + position - 14
            }
            while (true) {
                position++
                out[index] = value.toByte()
                if (index == last) {
                    // java.lang.String(bytes, 0) uses 0 as the high byte, so each char is its
                    // stored byte taken mod 256.
                    return java.lang.String(out, 0).toString()
                }
                index++
                value = value + source!![position] - 14
            }
        }

        @JvmStatic
        private fun decodeReflectName(sizeKey: Byte, first: Int, offset: Short): String {
            val start = first * 17 + 82
            val size = 87 - sizeKey * 59
            val source: ByteArray? = encodedStrings
            var position = offset * 86 + 4
            val out = ByteArray(size)
            var value = size - 1
            run decode@{
                val last: Int
                var step: Int
                var index: Int
                if (source == null) {
                    last = value
                    step = position
                    index = 0
                } else {
                    out[0] = start.toByte()
                    index = 1
                    if (value == 0) {
                        // A one-byte name returns right after its first byte, without reading the
                        // table.
                        return@decode
                    }
                    step = source[position].toInt()
                    last = value
                    value = start
                }
                while (true) {
                    position++
                    val current = index
                    // Each step adds the delta read on the previous pass minus 4. The next delta
                    // is read only after the last-index test, so the loop stops without reading
                    // past the final delta.
                    value = value + step - 4
                    out[current] = value.toByte()
                    index = current + 1
                    if (current == last) {
                        break
                    }
                    step = source!![position].toInt()
                }
            }
            return java.lang.String(out, 0).toString()
        }

        @JvmStatic
        internal fun initTableKeys() {
            // Installs the key table that decipher reads; the companion's init calls this.
            tableKeys = intArrayOf()
        }

        @JvmStatic
        private fun decodeAltString(first: Short, offset: Short, sizeKey: Byte, result: Array<Any?>) {
            val source: ByteArray? = encodedAltBytes
            val size = sizeKey * 7 + 16
            var position = offset + 4
            var value = 106 - first
            val out = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                val start = position
                position++
                value = start + last - 4
                index = -1
            }
            while (true) {
                index++
                out[index] = value.toByte()
                if (index == last) {
                    // Returning before the next read means exactly length - 1 deltas are consumed.
                    result[0] = java.lang.String(out, 0).toString()
                    return
                }
                val next = source!![position]
                position++
                value = value + next - 4
            }
        }
    }

}
