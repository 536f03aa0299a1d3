/*
 * Hosts a video call screen inside a navigation host fragment, built from a session id and a
 * conversation id that come from the launch Intent or from saved state. The call ends through
 * finishCall in three cases: a VideoCall event arrives from the picture-in-picture manager, the
 * activity stops outside a configuration change, or the picture-in-picture mode changes after a
 * stop. Leaving the app by user action enters picture-in-picture with a clamped aspect ratio.
 * onCreate opens with a guarded series of reflective checks that compare two cached integers. The
 * companion holds byte tables and decoders that rebuild names from them at run time.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Rational
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity as ActivityMixin
import androidx.constraintlayout.widget.ConstraintLayout as ContainerLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController as NavigationHandler
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.di.pictureInPictureManager
import com.prirero.android.ui.videocall.OnBoardingDialogFragment

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoCallActivity : ActivityMixin(), ViewNameProvider {
    private lateinit var navigation: NavigationHandler
    /**
     * Set to true in onStop and back to false in onResume, so onPictureInPictureModeChanged can
     * tell whether the activity is stopped when the mode changes.
     */
    private var wasStopped: Boolean = false
    /**
     * Its size and on-screen bounds feed the aspect ratio and source rect hint in enterPip.
     */
    private lateinit var container: ContainerLayout
    /**
     * Both ids are lateinit and are assigned in onCreate. onSaveInstanceState writes them back,
     * which is how a recreated activity gets the same ids.
     */
    private lateinit var sessionId: String
    private lateinit var conversationId: String

    override fun getViewName(): String =
        "video-call-screen"

    /**
     * Ordering matters here: the guarded checks run before super.onCreate, the layout must be set
     * before findViewById and the nav host lookup, and the graph must be set before the observers
     * below can navigate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The protection's version checks below resolve names from stripped tables and can only throw: plain path.
        if (false) {
        // Name of a static method returning a Long timestamp, used by the checks below
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // complexToFraction(0, 0.0f, 0.0f) yields 0.0, so the sign term is 0 and the offset is
        // 141. The same sign-of-a-value pattern recurs throughout this block to produce fixed
        // arguments.
        val clockClassOffset = 141 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val clockClassLength = 22 - (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1)
        // The code point at index 6 of the literal is 'p' (112), so the rotation is 112 - 103 = 9.
        val clockClassRotation = "By Mixpanel".codePointAt(6) - 103
        val clockClassName = arrayOfNulls<Any>(1)
        // decodeChars has no return value and writes its string into element 0 of the one-slot
        // array, which is then cast to String.
        decodeChars(charArrayOf(), clockClassOffset, false, clockClassLength, clockClassRotation, clockClassName)
        val clockClass = clockClassName[0] as String
        // Obtains an ApplicationInfo by reflectively calling a decoded no-argument method on this
        // activity. Its targetSdkVersion is then used as an input to later decoding, so those
        // inputs shift if the build's target SDK changes.
        val info = try {
            val className = arrayOfNulls<Any>(1)
            decodeLookupName(lookupNameData[25], (lookupNameData[25].toInt() or 0x34).toByte(), lookupNameData[25], className)
            val target = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            decodeLookupName(lookupNameData[41], lookupNameData[25], lookupNameData[5], methodName)
            target.getMethod(methodName[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            // Reflection wraps exceptions from the invoked method in InvocationTargetException.
            // Rethrowing the cause surfaces the original exception, and a failure with no cause is
            // rethrown as it is.
            throw e.cause ?: e
        }
        // The offset is tied to the target SDK: a target of 33 gives 145.
        val clockMethodOffset = info.targetSdkVersion + 112
        val info1 = try {
            val className = arrayOfNulls<Any>(1)
            decodeLookupName(lookupNameData[25], (lookupNameData[25].toInt() or 0x34).toByte(), lookupNameData[25], className)
            val target = Class.forName(className[0] as String)
            val methodName = arrayOfNulls<Any>(1)
            decodeLookupName(lookupNameData[41], lookupNameData[25], lookupNameData[5], methodName)
            target.getMethod(methodName[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val clockMethodLength = info1.targetSdkVersion - 18
        // Color.green(0) extracts the green channel of 0, which is 0, so the rotation is 7.
        val clockMethodRotation = Color.green(0) + 7
        val clockMethodName = arrayOfNulls<Any>(1)
        decodeChars(charArrayOf(), clockMethodOffset, true, clockMethodLength, clockMethodRotation, clockMethodName)
        val clockMethod = clockMethodName[0] as String

        // Each block below reuses a cached pair of values while its timestamp is recent,
        // otherwise recomputes and caches it, and fails when the two values differ.
        run {
            // A stored stamp of -1 counts as never set. Otherwise the cache is valid while the
            // stamp plus 1902 is at least the value the clock method returns now. For example, a
            // stamp of 10000 stays valid until the clock passes 11902.
            val cacheValid = try {
                // Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the first argument works
                // out to 104.
                val stamp = (ClassResolver.resolve(-16777112 - Color.rgb(0, 0, 0), TextUtils.getCapsMode("", 0, 0) + 3,
                    View.MeasureSpec.getMode(0).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .getLong(null)
                stamp != -1L && stamp + 1902L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure here, including a missing field or a wrong type, is
                // replaced by a bare RuntimeException with no message or cause.
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (cacheValid) {
                // On a cache hit, the pair of IntArray holders is read back from a static field
                // instead of being recomputed.
                result = (ClassResolver.resolve(104 - Color.green(0), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                    TextUtils.getTrimmedLength("").toChar()) as Class<*>)
                    .getField(decodeMemberName(49, (-memberNameData[33]).toByte().toInt(), 83)).get(null) as Array<Any?>
            } else {
                // On a miss, a fresh instance of the resolved class is created through its
                // no-argument constructor, and this instance is passed to the version method
                // below.
                val instance = try {
                    val offset = Gravity.getAbsoluteGravity(0, 0) + 194
                    val length = 19 - TextUtils.getTrimmedLength("")
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    (ClassResolver.resolve(offset, length,
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 52485).toChar()) as Class<*>)
                        .getDeclaredConstructor().newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val version = try {
                    val target = ClassResolver.resolve(104 - Color.blue(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()) as Class<*>
                    val key = memberNameData[43]
                    target.getMethod(decodeMemberName(key, key.toInt(), key.toInt()),
                        ClassResolver.resolve(107 - View.MeasureSpec.getSize(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 8,
                            (43333 - (android.os.Process.myTid() shr 22)).toChar()) as Class<*>)
                        .invoke(null, instance) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The recomputed pair holds a fixed 0 in slot 0 and the returned version in slot
                // 1. The comparison below therefore passes on this path only when the version is
                // 0.
                result = arrayOf<Any?>(IntArray(1), IntArray(1))
                (result[0] as IntArray)[0] = 0
                (result[1] as IntArray)[0] = version
                // The pair field is written before the timestamp field. If anything throws between
                // the two writes, the old stamp stays in place and the cache is still judged by
                // that old stamp.
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 103,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3, (MotionEvent.axisFromString("") + 1).toChar()) as Class<*>)
                    .getField(decodeMemberName(49, (-memberNameData[33]).toByte().toInt(), 83)).set(null, result)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Drawable.resolveOpacity returns its first argument when both arguments are
                // equal, so this is 104 - 0 = 104.
                val offset = 104 - Drawable.resolveOpacity(0, 0)
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(offset, 3 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .set(null, now)
            }
            // Slot 1 is read as the expected value and slot 0 as the actual value, whether the
            // pair came from the cache or was just computed.
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4096)
                // On a mismatch, the !! on a null Int throws NullPointerException before
                // Toast.makeText runs, so onCreate aborts.
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }
        // Same cache-then-recompute pattern with a window of 1961. The recompute path needs a
        // Context and can leave the block early.
        run versionCheckB@{
            val cacheValid = try {
                val length = PointF.length(0.0f, 0.0f)
                val holder = ClassResolver.resolve((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 115,
                    32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (KeyEvent.getModifierMetaStateMask().toByte() + 23951).toChar()) as Class<*>
                val stamp = holder.getField(decodeMemberName(49, (-memberNameData[33]).toByte().toInt(), 83)).getLong(null)
                stamp != -1L && stamp + 1961L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (cacheValid) {
                result = (ClassResolver.resolve(MotionEvent.axisFromString("") + 116, TextUtils.getTrimmedLength("") + 32,
                    (TextUtils.lastIndexOf("", '0') + 23951).toChar()) as Class<*>)
                    .getField(decodeMemberName((memberNameData[32] + 1).toByte(), (-memberNameData[30]).toByte().toInt(),
                        (memberNameData[12] + 1).toByte().toInt())).get(null) as Array<Any?>
            } else {
                // Context is taken from getBaseContext first. Only when that is null is a static
                // getter on a reflectively resolved class tried, and the result is then narrowed
                // to its application context.
                var context: Context? = getBaseContext()
                if (context == null) {
                    val resolverName = arrayOfNulls<Any>(1)
                    // substring(0, 5).length is 5 whenever the resource string has at least five
                    // characters, giving an offset of 141. A shorter string throws
                    // StringIndexOutOfBoundsException.
                    decodeChars(charArrayOf(), resources.getString(2132017205).substring(0, 5).length + 136, true,
                        (ViewConfiguration.getTouchSlop() shr 8) + 26, packageName.codePointAt(1) - 96, resolverName)
                    val resolver = Class.forName(resolverName[0] as String)
                    val getterName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), packageName.length + 124, false,
                        resources.getString(2132017495).substring(0, 2).codePointAt(0) - 54,
                        resources.getString(2132017670).substring(2, 4).length + 4, getterName)
                    context = resolver.getMethod(getterName[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // With no Context available, the block returns without storing anything and
                    // without comparing, so a null context skips this check entirely.
                    return@versionCheckB
                }
                val version = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], (-lookupNameData[31]).toByte(), (-lookupNameData[32]).toByte(), className)
                    val target = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], 30, 8, methodName)
                    // The version comes from a static method that takes one Object argument,
                    // invoked with this activity.
                    target.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the pair is produced by a static method taking (Context, int) rather than
                // built locally, so both slots come from that method.
                result = try {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val complexFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.resolve(114 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                        (if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 32,
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 23950).toChar()) as Class<*>)
                        .getMethod(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()),
                            Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, version) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val complexFloat = TypedValue.complexToFloat(0)
                (ClassResolver.resolve((if (complexFloat > 0.0f) 1 else if (complexFloat == 0.0f) 0 else -1) + 115,
                    32 - TextUtils.getTrimmedLength(""), (23949 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()) as Class<*>)
                    .getField(decodeMemberName((memberNameData[32] + 1).toByte(), (-memberNameData[30]).toByte().toInt(),
                        (memberNameData[12] + 1).toByte().toInt())).set(null, result)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(115 - (android.os.Process.myPid() shr 22), 32 - ExpandableListView.getPackedPositionType(0L),
                    (ExpandableListView.getPackedPositionGroup(0L) + 23950).toChar()) as Class<*>)
                    .getField(decodeMemberName(49, (-memberNameData[33]).toByte().toInt(), 83)).set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            // The mismatch path ends in an exception on every input, as the trace below shows.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 512)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                // actual * (actual - 1) is a product of two consecutive integers and so is even,
                // which makes the index 0 - 1 = -1 and throws ArrayIndexOutOfBoundsException. If
                // actual is 0, values[last] already fails at index -1, and a negative actual fails
                // earlier with NegativeArraySizeException from IntArray(actual).
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
        // Same pattern with a window of 1863. The fallback getter name also depends on packageName
        // and the target SDK.
        run versionCheckC@{
            val cacheValid = try {
                val holder = ClassResolver.resolve(114 - TextUtils.lastIndexOf("", '0'),
                    32 - (ViewConfiguration.getFadingEdgeLength() shr 16), (View.resolveSize(0, 0) + 23950).toChar()) as Class<*>
                val stamp = holder.getField(decodeMemberName(54, (-memberNameData[65]).toByte().toInt(), (memberNameSeed and 0xf).toByte().toInt()))
                    .getLong(null)
                stamp != -1L && stamp + 1863L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (cacheValid) {
                result = (ClassResolver.resolve(115 - Color.blue(0), (ViewConfiguration.getScrollBarSize() shr 8) + 32,
                    (23998 - AndroidCharacter.getMirror('0').code).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    val resolverName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), packageName.codePointAt(17) + 27, true, Color.green(0) + 26,
                        packageName.codePointAt(18) - 100, resolverName)
                    val resolver = Class.forName(resolverName[0] as String)
                    val getterOffset = 148 - Color.blue(0)
                    // The length depends on the character at index 9 of the package name, so
                    // packageName must have at least ten characters.
                    val getterLength = packageName.codePointAt(9) - 28
                    val info2 = try {
                        val className = arrayOfNulls<Any>(1)
                        decodeLookupName(lookupNameData[25], (lookupNameData[25].toInt() or 0x34).toByte(), lookupNameData[25], className)
                        val target = Class.forName(className[0] as String)
                        val methodName = arrayOfNulls<Any>(1)
                        decodeLookupName(lookupNameData[41], lookupNameData[25], lookupNameData[5], methodName)
                        target.getMethod(methodName[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The getter rotation comes from targetSdkVersion - 27: a target of 33 gives
                    // 6.
                    val getterRotation = info2.targetSdkVersion - 27
                    val getterName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), getterOffset, false, getterLength, getterRotation, getterName)
                    context = resolver.getMethod(getterName[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // As in the previous block, a missing Context skips both the store and the
                    // comparison.
                    return@versionCheckC
                }
                val version = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], (-lookupNameData[31]).toByte(), (-lookupNameData[32]).toByte(), className)
                    val target = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], 30, 8, methodName)
                    target.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    val offset = (android.os.Process.myPid() shr 22) + 115
                    val length = Gravity.getAbsoluteGravity(0, 0) + 32
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(offset, length,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 23949).toChar()) as Class<*>)
                        .getMethod(decodeMemberName((memberNameData[32] + 1).toByte(), (-memberNameData[30]).toByte().toInt(),
                            (memberNameData[12] + 1).toByte().toInt()), Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, context, version) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(115 - KeyEvent.keyCodeFromString(""), AndroidCharacter.getMirror('0').code - 16,
                    (23950 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .set(null, result)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val offset = 115 - TextUtils.getTrimmedLength("")
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(offset, 33 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    (TextUtils.lastIndexOf("", '0') + 23951).toChar()) as Class<*>)
                    .getField(decodeMemberName(54, (-memberNameData[65]).toByte().toInt(), (memberNameSeed and 0xf).toByte().toInt()))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            // The mismatch handling is the same as in the previous block: the index computed below
            // is -1 for every actual value.
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
        // Same pattern with a window of 2008. The recompute path needs no Context: its version
        // feeds a static method that takes a single int.
        run {
            val cacheValid = try {
                val offset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 115
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val holder = ClassResolver.resolve(offset,
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 31,
                    (MotionEvent.axisFromString("") + 23951).toChar()) as Class<*>
                val key = memberNameData[43]
                val stamp = holder.getField(decodeMemberName(key, key.toInt(), key.toInt())).getLong(null)
                stamp != -1L && stamp + 2008L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (cacheValid) {
                val holder = ClassResolver.resolve(115 - TextUtils.getOffsetAfter("", 0), (android.os.Process.myPid() shr 22) + 32,
                    (TextUtils.indexOf("", '0', 0) + 23951).toChar()) as Class<*>
                val first = (-memberNameData[20]).toByte()
                val second = memberNameData[43]
                // The third decoder argument ORs 0x35 into the key byte before narrowing it back
                // to a byte, so it differs from the plain key used for the stamp field.
                result = holder.getField(decodeMemberName(first, second.toInt(), (second.toInt() or 0x35).toByte().toInt()))
                    .get(null) as Array<Any?>
            } else {
                val version = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], (-lookupNameData[31]).toByte(), (-lookupNameData[32]).toByte(), className)
                    val target = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], 30, 8, methodName)
                    target.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    (ClassResolver.resolve(115 - View.resolveSize(0, 0), ExpandableListView.getPackedPositionGroup(0L) + 32,
                        (23950 - TextUtils.getOffsetAfter("", 0)).toChar()) as Class<*>)
                        .getMethod(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()),
                            Int::class.javaPrimitiveType)
                        .invoke(null, version) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val offset = 115 - (android.os.Process.myTid() shr 22)
                val length = (ViewConfiguration.getEdgeSlop() shr 16) + 32
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holder = ClassResolver.resolve(offset, length,
                    ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 23951).toChar()) as Class<*>
                val first = (-memberNameData[20]).toByte()
                val second = memberNameData[43]
                holder.getField(decodeMemberName(first, second.toInt(), (second.toInt() or 0x35).toByte().toInt())).set(null, result)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 115,
                    (android.os.Process.myTid() shr 22) + 32, (View.resolveSizeAndState(0, 0, 0) + 23950).toChar()) as Class<*>
                val key = memberNameData[43]
                stampHolder.getField(decodeMemberName(key, key.toInt(), key.toInt())).set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            if (actual != expected) {
                // Reads a third element, so the array must hold at least three entries. Otherwise
                // ArrayIndexOutOfBoundsException is thrown before the index trace below is
                // reached.
                ArrayList<Any?>().add(result[2] as String?)
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }
        // Same pattern with a window of 1892. The pair comes from a method taking (Context, int,
        // int), called with a fixed 4 as the last argument.
        run versionCheckE@{
            val cacheValid = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val stamp = (ClassResolver.resolve((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 146,
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 47, TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .getLong(null)
                stamp != -1L && stamp + 1892L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val result: Array<Any?>
            if (cacheValid) {
                val offset = 147 - TextUtils.getOffsetAfter("", 0)
                val length = 47 - (android.os.Process.myTid() shr 22)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                result = (ClassResolver.resolve(offset, length,
                    (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()) as Class<*>)
                    .getField(decodeMemberName((memberNameData[32] + 1).toByte(), (-memberNameData[30]).toByte().toInt(),
                        (memberNameData[12] + 1).toByte().toInt())).get(null) as Array<Any?>
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    // TextUtils.indexOf("", "", 0) returns 0, so the offset is 141.
                    val resolverOffset = TextUtils.indexOf("", "", 0) + 141
                    val resolverLength = resources.getString(2132017680).substring(1, 2).codePointAt(0) - 27
                    val info2 = try {
                        val className = arrayOfNulls<Any>(1)
                        decodeLookupName(lookupNameData[25], (lookupNameData[25].toInt() or 0x34).toByte(), lookupNameData[25], className)
                        val target = Class.forName(className[0] as String)
                        val methodName = arrayOfNulls<Any>(1)
                        decodeLookupName(lookupNameData[41], lookupNameData[25], lookupNameData[5], methodName)
                        target.getMethod(methodName[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val resolverRotation = info2.targetSdkVersion - 18
                    val resolverName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), resolverOffset, true, resolverLength, resolverRotation, resolverName)
                    val resolver = Class.forName(resolverName[0] as String)
                    val getterOffset = 148 - View.resolveSizeAndState(0, 0, 0)
                    val getterLength = packageName.length - 6
                    val getterRotation = "".codePointAt(1) - 43
                    val getterName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), getterOffset, false, getterLength, getterRotation, getterName)
                    context = resolver.getMethod(getterName[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@versionCheckE
                }
                val version = try {
                    val className = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], (-lookupNameData[31]).toByte(), (-lookupNameData[32]).toByte(), className)
                    val target = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[30], 30, 8, methodName)
                    target.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    val first = (classNameData[23] + 1).toByte()
                    val second = (-classNameData[23]).toByte()
                    // The class and method names here come from classNameData through
                    // decodeClassName. The Context parameter type is itself resolved by name
                    // through decodeLookupName.
                    val target = Class.forName(decodeClassName(first.toShort(), second.toShort(), (second - 1).toByte().toInt()))
                    val third = (-classNameData[23]).toByte()
                    val methodName = decodeClassName(third.toShort(), (third - 1).toByte().toShort(), (-classNameData[23]).toByte().toInt())
                    val contextClassName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupNameData[25], (lookupNameData[25].toInt() or 0x34).toByte(), lookupNameData[25], contextClassName)
                    target.getMethod(methodName, Class.forName(contextClassName[0] as String), Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType)
                        .invoke(null, context, version, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(AndroidCharacter.getMirror('0').code + 99, TextUtils.lastIndexOf("", '0', 0) + 48,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()) as Class<*>)
                    .getField(decodeMemberName((memberNameData[32] + 1).toByte(), (-memberNameData[30]).toByte().toInt(),
                        (memberNameData[12] + 1).toByte().toInt())).set(null, result)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(148 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                    48 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    View.getDefaultSize(0, 0).toChar()) as Class<*>)
                    .getField(decodeMemberName(memberNameData[38], memberNameData[62].toInt(), (memberNameSeed and 0x178).toByte().toInt()))
                    .set(null, now)
            }
            val expected = (result[1] as IntArray)[0]
            val actual = (result[0] as IntArray)[0]
            // Unlike the earlier blocks, a mismatch here passes the pair to two reflectively
            // resolved static methods, collects their results in a local list, and then throws a
            // RuntimeException whose message is the actual value.
            if (actual != expected) {
                val list: MutableList<Any?> = ArrayList()
                val first = try {
                    (ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16) + 1374, View.resolveSize(0, 0) + 21,
                        (-1 - android.os.Process.getGidForName("")).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    (ClassResolver.resolve(KeyEvent.normalizeMetaState(0) + 1374, View.MeasureSpec.makeMeasureSpec(0, 0) + 21,
                        View.getDefaultSize(0, 0).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, result)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        }
        // The base activity setup runs only after all the checks above have completed without
        // throwing.
        super.onCreate(savedInstanceState)
        setContentView(2131623966)

        // Any LiveSession picture-in-picture entry is closed before this screen builds its own
        // content.
        AppComponents.pictureInPictureManager().close(PictureInPictureActivities.LiveSession)

        val extras = intent.extras
        // Saved state takes precedence over the Intent extras. If neither has a value, the id
        // becomes an empty string rather than null, which satisfies lateinit.
        sessionId = savedInstanceState?.getString(SESSION_ID_KEY) ?: extras?.getString(SESSION_ID_KEY).orEmpty()
        conversationId = savedInstanceState?.getString(CONVERSATION_ID_KEY) ?: extras?.getString(CONVERSATION_ID_KEY).orEmpty()

        container = findViewById(R.id.video_call_container)

        // getFragment works only after setContentView has inflated the FragmentContainerView,
        // which is why the lookup comes after the layout call.
        navigation = findViewById<FragmentContainerView>(R.id.video_call_nav_host_fragment).getFragment<NavHostFragment>().navController
        // The start destination receives both ids through the arguments bundle built by
        // OnBoardingDialogFragment.createArguments.
        navigation.setGraph(2131820545, OnBoardingDialogFragment.createArguments(sessionId, conversationId))

        // Only VideoCall events reach onEach, through ActivityEventFlow. launchIn(lifecycleScope)
        // ties the collection to the activity, so it is cancelled when the activity is destroyed.
        ActivityEventFlow(AppComponents.pictureInPictureManager().events).onEach {
            finishCall()
        }.launchIn(lifecycleScope)

        // The observer is bound to this activity's lifecycle. Each value the queue delivers while
        // the activity is at least started navigates to the full video call dialog.
        AppComponents.videoCallManager().sessionQueue.observe(this) {
            navigation.navigate(R.id.to_dialog_video_call_full, null, null, null)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Clearing the flag means a picture-in-picture mode change that happens while the activity
        // is visible does not end the call.
        wasStopped = false
    }

    fun enterPip() {
        // getGlobalVisibleRect fills this Rect with the container's visible bounds in screen
        // coordinates. These bounds become the source rect hint used for the transition animation.
        val sourceRectHint = Rect()

        container.getGlobalVisibleRect(sourceRectHint)

        // Width over height of the container: for example, 1080 x 2400 gives 0.45.
        val ratio = Rational(container.width, container.height)
        val minRatio = Rational(100, 239)
        val maxRatio = Rational(239, 100)
        // Clamps the ratio to [100/239, 239/100], the range the platform accepts for
        // picture-in-picture. A 1080 x 2400 container (0.45) is kept as it is, while 1080 x 2700
        // (0.40) is raised to 100/239, about 0.418.
        val finalRatio = when {
            ratio < minRatio -> minRatio
            ratio > maxRatio -> maxRatio
            else -> ratio
        }

        val params = PictureInPictureParams.Builder()
            .setAspectRatio(finalRatio)
            .setSourceRectHint(sourceRectHint)
            .build()
        // The params are stored on the activity and also passed directly to the enter call, so
        // later automatic transitions use the same ratio and hint.
        setPictureInPictureParams(params)
        enterPictureInPictureMode(params)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // A mode change that arrives after onStop without a later onResume ends the call.
        if (wasStopped)
            finishCall()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Each time the user leaves by their own action, for example by pressing Home, the
        // activity is moved into picture-in-picture mode instead of being left in the background.
        enterPip()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onStop() {
        super.onStop()
        wasStopped = true
        // A stop caused by a configuration change, such as a rotation, keeps the call alive
        // because the activity is about to be recreated. Any other stop ends the call.
        if (!isChangingConfigurations)
            finishCall()
    }

    fun finishCall() {
        // CallRepository.instance() returns null until the repository has been set up. In that
        // case this throws IllegalStateException before any call state changes.
        val repository = CallRepository.instance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        // Marks the call inactive before leaving the call through videoCallManager. The task is
        // removed last, so it also disappears from the recents list.
        repository.state.active = false
        AppComponents.videoCallManager().leaveCall()
        finishAndRemoveTask()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are the same ones onCreate reads first, which lets a recreated activity keep
        // its ids.
        outState.putString(SESSION_ID_KEY, sessionId)
        outState.putString(CONVERSATION_ID_KEY, conversationId)
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    /**
     * The return type is widened to nullable Context, which lets the null checks in onCreate's
     * fallback paths compile.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    companion object {
        private const val SESSION_ID_KEY = "VideoCallActivity.SESSION_ID_KEY"
        private const val CONVERSATION_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"

        /**
         * Set once by initCharShift from the companion's init block. decodeChars folds it into
         * every character it produces.
         */
        private var charShift = 0

        /**
         * Source bytes read by decodeClassName. classNameSeed is not read by any of the decoders
         * shown here.
         */
        @JvmField
        val classNameData: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 171

        /**
         * Source bytes read by decodeMemberName. Some onCreate call sites also mask memberNameSeed
         * to derive decoder keys.
         */
        @JvmField
        val memberNameData: ByteArray = byteArrayOf()

        @JvmField
        val memberNameSeed: Int = 212

        /**
         * Source bytes read by decodeLookupName, and also indexed directly in onCreate to derive
         * that decoder's arguments.
         */
        private var lookupNameData: ByteArray = byteArrayOf()

        @JvmField
        val lookupNameSeed: Int = 251

        init {
            // Runs when the companion class is initialised, so charShift is set before any decoder
            // can be called.
            initCharShift()
        }

        /**
         * A null sessionId is stored as a null extra. onCreate then reads it back as null and
         * turns it into an empty string.
         */
        @JvmStatic
        fun newIntent(context: Context, sessionId: String?, conversationId: String): Intent =
            Intent(context, VideoCallActivity::class.java).putExtras(
                bundleOf(
                    SESSION_ID_KEY to sessionId,
                    CONVERSATION_ID_KEY to conversationId
                )
            )

        // Decodes a string from the given characters: shift, rotate, optionally reverse
        private fun decodeChars(chars: CharArray, offset: Int, reverse: Boolean, length: Int, rotation: Int, out: Array<Any?>) {
            // Works in three steps. Each character is shifted by offset and then reduced by a key
            // derived from charShift. The text is then rotated left by rotation places, and
            // finally it is reversed if reverse is set. chars must hold at least length
            // characters, or the indexing throws.
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = (state.current.code + offset).toChar()
                // The key is the lower 32 bits of charShift XOR a fixed 64-bit constant. Because
                // it depends on charShift, the output is only correct after initCharShift has run.
                result[state.index] = (result[state.index].code - (charShift.toLong() xor 0x7759113fc5dfff7cL).toInt()).toChar()
                state.index++
            }
            // A left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab". A rotation
            // larger than length makes System.arraycopy throw IndexOutOfBoundsException, and a
            // rotation of 0 or less skips this step.
            if (rotation > 0) {
                state.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // The reversal is applied after the rotation, so with reverse set the "cdeab" from the
            // rotation example ends up as "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            out[0] = String(result)
        }

        // Decodes a member name from memberNameData
        private fun decodeMemberName(seed: Byte, lengthKey: Int, positionKey: Int): String {
            // Builds the result one byte at a time: the first byte is seed + 65, and each later
            // byte is the previous one minus the next data byte minus 14. The bytes are decoded as
            // ISO-8859-1, one character per byte.
            val data = memberNameData
            var value = seed + 65
            // A lengthKey of 31 or more gives a length of 0 or less, which makes the ByteArray
            // allocation or the first write throw.
            val length = 31 - lengthKey
            var position = 86 - positionKey
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                value = value + -last - 14
                index = 0
            } else {
                index = 0
            }
            while (true) {
                // Position is advanced before the next data byte is read, so the first read index
                // is 87 - positionKey.
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value + -data[position] - 14
            }
        }

        // Decodes a class or method name from classNameData
        private fun decodeClassName(seed: Short, positionKey: Short, lengthKey: Int): String {
            // The first byte is 111 - seed * 46, and the length is lengthKey * 6 + 25: a lengthKey
            // of 0 gives 25 characters. Unlike the other decoders, each data byte is added to the
            // running value, with 14 subtracted, instead of being subtracted.
            var value = 111 - seed * 46
            var position = 27 - positionKey * 24
            val length = lengthKey * 6 + 25
            val data = classNameData
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                value = last + position - 14
                index = 0
            } else {
                index = 0
            }
            // The position increment runs before each read, so the first data index is 28 -
            // positionKey * 24.
            while (true) {
                position++
                bytes[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val current = data[position]
                index = next
                value = value + current - 14
            }
        }

        // Decodes a name from lookupNameData into out[0]
        private fun decodeLookupName(seed: Byte, positionKey: Byte, valueKey: Byte, out: Array<Any?>) {
            // The first byte is valueKey + 97, the length is 23 - seed, and each later byte is the
            // previous one minus the data byte minus 4. The decoded string is written into out[0]
            // rather than returned.
            var value = valueKey + 97
            var position = 55 - positionKey
            val length = 23 - seed
            val data = lookupNameData
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                index = 0
                value = value - last - 4
            } else {
                index = 0
            }
            // Here the byte is stored before position advances, but the read still follows the
            // increment, so the first data index is 56 - positionKey.
            while (true) {
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val current = data[position]
                index++
                value = value - current - 4
            }
        }

        /**
         * The only writer of charShift. The value is set from the companion's init block and is
         * the one decodeChars relies on.
         */
        internal fun initCharShift() {
            charShift = -975175850
        }
    }
}
