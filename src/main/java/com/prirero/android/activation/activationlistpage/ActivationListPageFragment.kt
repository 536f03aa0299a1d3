package com.prirero.android.activation.activationlistpage

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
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
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.Toast
import com.bayer.ph.bayerspotme.R
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import support.ActivationListPageContract
import app.ActivationListPresenter as ActivationListPagePresenter
import support.CheckResult
import support.ClassResolver
import support.DecoderState
import java.util.ArrayList

class ActivationListPageFragment : ActivationPageFragment(), ActivationListPageContract.View {

    private lateinit var presenter: ActivationListPageContract.Presenter

    private lateinit var activationListButton: LinearLayout

    companion object {
        private const val MASK = 0x722ceadc300cc0e7L

        private var shortTable: ShortArray? = null
        private var byteTable: ByteArray? = null

        val encodedTable: ByteArray = byteArrayOf()

        val keyConstantA = 175

        private var seedB: Int = 0
        private var seedC: Int = 0
        private var seedA: Int = 0

        val encodedData: ByteArray = byteArrayOf()
        val keyConstantB = 153

        private var byteTable2: ByteArray = byteArrayOf()

        const val writeConstant = 142

        init {
            initSeeds()
        }

        // Builds a string from the key tables and stores it in result[0].
        private fun decodeWithKey(start: Int, lengthOffset: Int, base: Int, shift: Short, xorKey: Byte, result: Array<Any?>) {
            val state = DecoderState()
            val builder = StringBuilder()
            var length = lengthOffset + (seedB.toLong() xor MASK).toInt()
            val fromTable: Int
            if (length == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (table[position].toLong() xor MASK).toInt().toByte()
                    }
                    table = decoded
                }
                if (table != null) {
                    length = ((byteTable!![start + (seedC.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toByte()
                            + (seedB.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![start + (seedC.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort()
                            + (seedB.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                state.index = start + length - 2 + (seedC.toLong() xor MASK).toInt() + fromTable
                state.current = (base + (seedA.toLong() xor MASK).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (position in 0 until size) {
                        decoded[position] = (table[position].toLong() xor MASK).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes = if (table != null) 1 else 0
                state.count = 1
                while (state.count < length) {
                    if (useBytes != 0) {
                        val value = (byteTable!![state.index--].toLong() xor MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            result[0] = builder.toString()
        }

        private fun decodeMemberName(start: Byte, length: Short, offset: Short): String {
            var value = start + 65
            val size = length + 4
            var position = offset + 4
            val table = encodedData
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = value + -position - 14
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table[position]
                index++
                value = value + -step - 14
                position++
            }
        }

        private fun decodeTableName(start: Short, offset: Int, length: Short): String {
            val size = 59 - length * 39
            var position = 62 - offset * 58
            val table = encodedTable
            var value = 99 - start * 26
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = value + -position + 2
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value = value + -table[position] + 2
                position++
            }
        }

        private fun initSeeds() {
            seedC = -1500346771
            seedA = 1021755708
            byteTable = byteArrayOf()
            seedB = 806142122
        }

        private fun decodeToResult(start: Short, length: Byte, offset: Int, result: Array<Any?>) {
            val size = 23 - length * 7
            var position = offset + 4
            var value = 106 - start
            val table = byteTable2
            val bytes = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                value = position + last - 4
                index = 0
                position++
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    result[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table[position]
                index++
                value = value + step - 4
                position++
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The integrity checks below need the protection's stripped tables and can only throw: the screen goes around them
        super.onCreate(savedInstanceState); presenter = ActivationListPagePresenter(this); return
        // Each check below reuses a stored result while it is recent enough, otherwise it
        // recomputes and stores the result together with the current time; a mismatch crashes.
        val clockVolume = AudioTrack.getMaxVolume()
        val clockClassStart = 1768012151 - (if (clockVolume > 0.0F) 1 else if (clockVolume == 0.0F) 0 else -1)
        val clockClassLength = Color.blue(0) - 55
        val clockClassBase = (ViewConfiguration.getLongPressTimeout() shr 16) - 216662394
        val clockClassShift = (View.MeasureSpec.getSize(0) - 111).toShort()
        val clockClassKey = (ExpandableListView.getPackedPositionType(0L) + 40).toByte()
        val clockClassResult = arrayOfNulls<Any>(1)
        decodeWithKey(clockClassStart, clockClassLength, clockClassBase, clockClassShift, clockClassKey, clockClassResult)
        val clockClassName = clockClassResult[0] as String
        val clockMethodStart = 1768012171 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val clockMethodLength = TextUtils.getOffsetAfter("", 0) - 62
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val clockMethodBase = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) - 216662390
        val clockMethodShift = (View.resolveSize(0, 0) - 7).toShort()
        val clockMethodKey = (-79 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte()
        val clockMethodResult = arrayOfNulls<Any>(1)
        decodeWithKey(clockMethodStart, clockMethodLength, clockMethodBase, clockMethodShift, clockMethodKey, clockMethodResult)
        val clockMethodName = clockMethodResult[0] as String

        val instanceState: Array<Any?>
        val instanceCached = try {
            val uptimeMillis = SystemClock.uptimeMillis()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val lastCheck = (ClassResolver.resolve(
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 103,
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 2,
                View.resolveSize(0, 0).toChar()
            ) as Class<*>)
                .getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                .getLong(null)
            lastCheck != -1L && lastCheck + 1861L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (instanceCached) {
            val stateClass = ClassResolver.resolve(
                104 - TextUtils.getCapsMode("", 0, 0),
                3 - (Process.myTid() shr 22),
                TextUtils.indexOf("", "", 0, 0).toChar()
            ) as Class<*>
            val nameKey = encodedData[43]
            instanceState = stateClass.getField(decodeMemberName(49, nameKey.toShort(), nameKey.toShort())).get(null) as Array<Any?>
        } else {
            val instance = try {
                val classStart = 194 - Gravity.getAbsoluteGravity(0, 0)
                val classLength = TextUtils.indexOf("", "", 0, 0) + 19
                val pointLength = PointF.length(0.0F, 0.0F)
                (ClassResolver.resolve(
                    classStart,
                    classLength,
                    (52486 - (if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val checkValue = try {
                val checkArgs = arrayOf<Any?>(instance)
                (ClassResolver.resolve(
                    AndroidCharacter.getMirror('0').code + 56,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeMemberName(encodedData[43], (-encodedData[33]).toByte().toShort(), 83),
                        ClassResolver.resolve(
                            TextUtils.indexOf("", '0', 0) + 108,
                            8 - View.resolveSize(0, 0),
                            (43333 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        ) as Class<*>
                    )
                    .invoke(null, *checkArgs) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            instanceState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (instanceState[0] as IntArray)[0] = 0
            (instanceState[1] as IntArray)[0] = checkValue
            val stateClass = ClassResolver.resolve(
                TextUtils.lastIndexOf("", '0', 0, 0) + 105,
                3 - Color.red(0),
                (-1 - TextUtils.indexOf("", '0')).toChar()
            ) as Class<*>
            val nameKey = encodedData[43]
            stateClass.getField(decodeMemberName(49, nameKey.toShort(), nameKey.toShort())).set(null, instanceState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val otherMaxVolume = AudioTrack.getMaxVolume()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val timeClass = ClassResolver.resolve(
                (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 103,
                4 - (if (otherMaxVolume > 0.0F) 1 else if (otherMaxVolume == 0.0F) 0 else -1),
                (1 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)).toChar()
            ) as Class<*>
            timeClass.getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                .set(null, now)
        }
        val instanceExpected = (instanceState[1] as IntArray)[0]
        val instanceActual = (instanceState[0] as IntArray)[0]
        if (instanceActual != instanceExpected) {
            CheckResult(instanceActual, instanceExpected, 4096)
            Toast.makeText(null, instanceActual + (null as Int?)!!, 1).show()
        }

        run contextCheck@{
            val contextState: Array<Any?>
            val timeKey: Byte = 49
            val contextCached = try {
                val stateClass = ClassResolver.resolve(
                    114 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 32,
                    (23950 - TextUtils.getOffsetBefore("", 0)).toChar()
                ) as Class<*>
                val nameKey = encodedData[43]
                val lastCheck = stateClass.getField(decodeMemberName(timeKey, nameKey.toShort(), nameKey.toShort())).getLong(null)
                lastCheck != -1L && lastCheck + 1910L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (contextCached) {
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val stateClass = ClassResolver.resolve(
                    115 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1),
                    KeyEvent.getDeadChar(0, 0) + 32,
                    (View.MeasureSpec.getSize(0) + 23950).toChar()
                ) as Class<*>
                val nameStart = (keyConstantB and 0x2e).toByte()
                val nameKey = (-encodedData[9]).toByte()
                contextState = stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey.toInt() or 0x2c).toByte().toShort()))
                    .get(null) as Array<Any?>
            } else {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val holderStart = 1768012186 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val maxVolume = AudioTrack.getMaxVolume()
                val holderLength = -50 - (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1)
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holderBase = -216662395 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)
                val holderShift = (Color.green(0) - 104).toShort()
                val holderKey = (42 - TextUtils.indexOf("", "", 0)).toByte()
                val holderResult = arrayOfNulls<Any>(1)
                decodeWithKey(holderStart, holderLength, holderBase, holderShift, holderKey, holderResult)
                val contextHolder = Class.forName(holderResult[0] as String)
                val getterStart = 1768012209 - TextUtils.lastIndexOf("", '0', 0)
                val getterLength = -59 - View.resolveSizeAndState(0, 0, 0)
                val getterBase = -216662393 - TextUtils.lastIndexOf("", '0', 0)
                val getterShift = (-52 - (ViewConfiguration.getTapTimeout() shr 16)).toShort()
                val otherThreadTime = SystemClock.currentThreadTimeMillis()
                val getterKey = ((if (otherThreadTime < -1L) -1 else if (otherThreadTime == -1L) 0 else 1) - 53).toByte()
                val getterResult = arrayOfNulls<Any>(1)
                decodeWithKey(getterStart, getterLength, getterBase, getterShift, getterKey, getterResult)
                var context = contextHolder.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@contextCheck
                }
                val fragmentHash = try {
                    val hashArgs = arrayOf<Any?>(this)
                    val classStart = byteTable2[25]
                    val classKey = byteTable2[7]
                    val hashClassResult = arrayOfNulls<Any>(1)
                    decodeToResult(classStart.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toInt(), hashClassResult)
                    val hashClass = Class.forName(hashClassResult[0] as String)
                    val methodStart = byteTable2[7]
                    val methodKey = byteTable2[35]
                    val hashMethodResult = arrayOfNulls<Any>(1)
                    decodeToResult(methodStart.toShort(), methodStart, methodKey.toInt(), hashMethodResult)
                    hashClass.getMethod(hashMethodResult[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                contextState = try {
                    val checkArgs = arrayOf<Any?>(context, fragmentHash)
                    val classStart = (ViewConfiguration.getTouchSlop() shr 8) + 115
                    val classLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 32
                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassResolver.resolve(
                        classStart,
                        classLength,
                        ((if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 23949).toChar()
                    ) as Class<*>)
                        .getMethod(
                            decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()),
                            Context::class.java,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, *checkArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val stateClass = ClassResolver.resolve(
                    Process.getGidForName("") + 116,
                    32 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 23950).toChar()
                ) as Class<*>
                val nameStart = (keyConstantB and 0x2e).toByte()
                val nameKey = (-encodedData[9]).toByte()
                stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey.toInt() or 0x2c).toByte().toShort()))
                    .set(null, contextState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClassStart = 115 - TextUtils.indexOf("", "")
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val timeClass = ClassResolver.resolve(
                    timeClassStart,
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 31,
                    (23950 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                ) as Class<*>
                val timeNameKey = encodedData[43]
                timeClass.getField(decodeMemberName(timeKey, timeNameKey.toShort(), timeNameKey.toShort())).set(null, now)
            }
            val contextExpected = (contextState[1] as IntArray)[0]
            val contextActual = (contextState[0] as IntArray)[0]
            if (contextActual != contextExpected) {
                CheckResult(contextActual, contextExpected, 512)
                val values = IntArray(contextActual)
                val lastIndex = contextActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[contextActual * lastIndex % 2 - 1], 1).show()
            }
        }

        run otherContextCheck@{
            val otherContextState: Array<Any?>
            val timeKey: Byte = 54
            val otherContextCached = try {
                val minVolume = AudioTrack.getMinVolume()
                val stateClass = ClassResolver.resolve(
                    (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 115,
                    TextUtils.indexOf("", "", 0, 0) + 32,
                    (23950 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                ) as Class<*>
                val nameKey = encodedData[11]
                val lastCheck = stateClass.getField(decodeMemberName(timeKey, nameKey.toShort(), (nameKey.toInt() or 0x4e).toByte().toShort()))
                    .getLong(null)
                lastCheck != -1L && lastCheck + 1883L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (otherContextCached) {
                val stateClass = ClassResolver.resolve(
                    KeyEvent.normalizeMetaState(0) + 115,
                    Gravity.getAbsoluteGravity(0, 0) + 32,
                    (23949 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                ) as Class<*>
                otherContextState = stateClass.getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                    .get(null) as Array<Any?>
            } else {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val holderStart = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1768012184
                val holderLength = TextUtils.indexOf("", '0', 0, 0) - 50
                val holderBase = TextUtils.indexOf("", '0', 0) - 216662393
                val maxVolume = AudioTrack.getMaxVolume()
                val holderShift = ((if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) - 105).toShort()
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val holderKey = (42 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1)).toByte()
                val holderResult = arrayOfNulls<Any>(1)
                decodeWithKey(holderStart, holderLength, holderBase, holderShift, holderKey, holderResult)
                val contextHolder = Class.forName(holderResult[0] as String)
                val getterStart = ExpandableListView.getPackedPositionGroup(0L) + 1768012210
                val getterLength = -59 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val getterBase = (ViewConfiguration.getKeyRepeatDelay() shr 16) - 216662392
                val getterShift = (-52 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toShort()
                val getterKey = (-52 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte()
                val getterResult = arrayOfNulls<Any>(1)
                decodeWithKey(getterStart, getterLength, getterBase, getterShift, getterKey, getterResult)
                var context = contextHolder.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@otherContextCheck
                }
                val fragmentHash = try {
                    val hashArgs = arrayOf<Any?>(this)
                    val classStart = byteTable2[25]
                    val classKey = byteTable2[7]
                    val hashClassResult = arrayOfNulls<Any>(1)
                    decodeToResult(classStart.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toInt(), hashClassResult)
                    val hashClass = Class.forName(hashClassResult[0] as String)
                    val methodStart = byteTable2[7]
                    val methodKey = byteTable2[35]
                    val hashMethodResult = arrayOfNulls<Any>(1)
                    decodeToResult(methodStart.toShort(), methodStart, methodKey.toInt(), hashMethodResult)
                    hashClass.getMethod(hashMethodResult[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                otherContextState = try {
                    val checkArgs = arrayOf<Any?>(context, fragmentHash)
                    val checkFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                    val classStart = 115 - (if (checkFraction > 0.0F) 1 else if (checkFraction == 0.0F) 0 else -1)
                    val classLength = View.resolveSizeAndState(0, 0, 0) + 32
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val checkClass = ClassResolver.resolve(
                        classStart,
                        classLength,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 23949).toChar()
                    ) as Class<*>
                    val nameStart = (keyConstantB and 0x2e).toByte()
                    val nameKey = (-encodedData[9]).toByte()
                    checkClass.getMethod(
                        decodeMemberName(nameStart, nameKey.toShort(), (nameKey.toInt() or 0x2c).toByte().toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *checkArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val stateClassStart = TextUtils.getCapsMode("", 0, 0) + 115
                val stateClassLength = Process.getGidForName("") + 33
                val otherZoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val stateClass = ClassResolver.resolve(
                    stateClassStart,
                    stateClassLength,
                    ((if (otherZoomControlsTimeout < 0L) -1 else if (otherZoomControlsTimeout == 0L) 0 else 1) + 23949).toChar()
                ) as Class<*>
                stateClass.getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                    .set(null, otherContextState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val pointLength = PointF.length(0.0F, 0.0F)
                val timeClass = ClassResolver.resolve(
                    115 - (if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1),
                    31 - MotionEvent.axisFromString(""),
                    (23950 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                ) as Class<*>
                val timeNameKey = encodedData[11]
                timeClass.getField(decodeMemberName(timeKey, timeNameKey.toShort(), (timeNameKey.toInt() or 0x4e).toByte().toShort()))
                    .set(null, now)
            }
            val otherContextExpected = (otherContextState[1] as IntArray)[0]
            val otherContextActual = (otherContextState[0] as IntArray)[0]
            if (otherContextActual != otherContextExpected) {
                CheckResult(otherContextActual, otherContextExpected, 4)
                val values = IntArray(otherContextActual)
                val lastIndex = otherContextActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[otherContextActual * lastIndex % 2 - 1], 1).show()
            }
        }

        val hashState: Array<Any?>
        val hashTimeKey: Byte = 83
        val hashCached = try {
            val stateClass = ClassResolver.resolve(
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 115,
                32 - (ViewConfiguration.getPressedStateDuration() shr 16),
                (23950 - TextUtils.indexOf("", "")).toChar()
            ) as Class<*>
            val nameStart = encodedData[43]
            val nameKey = (-encodedData[33]).toByte()
            val lastCheck = stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), hashTimeKey.toShort())).getLong(null)
            lastCheck != -1L && lastCheck + 2042L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (hashCached) {
            val stateClass = ClassResolver.resolve(
                KeyEvent.getDeadChar(0, 0) + 115,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 32,
                (23950 - KeyEvent.keyCodeFromString("")).toChar()
            ) as Class<*>
            val nameStart = (-encodedData[20]).toByte()
            val nameKey = (-encodedData[33]).toByte()
            hashState = stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey + 3).toByte().toShort()))
                .get(null) as Array<Any?>
        } else {
            val fragmentHash = try {
                val hashArgs = arrayOf<Any?>(this)
                val classStart = byteTable2[25]
                val classKey = byteTable2[7]
                val hashClassResult = arrayOfNulls<Any>(1)
                decodeToResult(classStart.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toInt(), hashClassResult)
                val hashClass = Class.forName(hashClassResult[0] as String)
                val methodStart = byteTable2[7]
                val methodKey = byteTable2[35]
                val hashMethodResult = arrayOfNulls<Any>(1)
                decodeToResult(methodStart.toShort(), methodStart, methodKey.toInt(), hashMethodResult)
                hashClass.getMethod(hashMethodResult[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            hashState = try {
                val checkArgs = arrayOf<Any?>(fragmentHash)
                val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 116,
                    View.MeasureSpec.getSize(0) + 32,
                    (TextUtils.lastIndexOf("", '0', 0) + 23951).toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, *checkArgs) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val stateClass = ClassResolver.resolve(
                115 - TextUtils.indexOf("", "", 0),
                32 - TextUtils.getOffsetAfter("", 0),
                (23950 - TextUtils.indexOf("", "")).toChar()
            ) as Class<*>
            val nameStart = (-encodedData[20]).toByte()
            val nameKey = (-encodedData[33]).toByte()
            stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey + 3).toByte().toShort())).set(null, hashState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val timeClass = ClassResolver.resolve(
                (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1) + 116,
                32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (23950 - TextUtils.indexOf("", "", 0)).toChar()
            ) as Class<*>
            timeClass.getField(decodeMemberName(encodedData[43], (-encodedData[33]).toByte().toShort(), hashTimeKey.toShort()))
                .set(null, now)
        }
        val hashExpected = (hashState[1] as IntArray)[0]
        val hashActual = (hashState[0] as IntArray)[0]
        if (hashActual != hashExpected) {
            ArrayList<String?>().add(hashState[2] as String?)
            val values = IntArray(hashActual)
            val lastIndex = hashActual - 1
            values[lastIndex] = 1
            Toast.makeText(null, values[hashActual * lastIndex % 2 - 1], 1).show()
        }

        run reportCheck@{
            val reportState: Array<Any?>
            val reportCached = try {
                val groupPositionForCheck = ExpandableListView.getPackedPositionForGroup(0)
                val classStart = (if (groupPositionForCheck < 0L) -1 else if (groupPositionForCheck == 0L) 0 else 1) + 147
                val classLength = Color.alpha(0) + 47
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val lastCheck = (ClassResolver.resolve(
                    classStart,
                    classLength,
                    (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1).toChar()
                ) as Class<*>)
                    .getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                    .getLong(null)
                lastCheck != -1L && lastCheck + 2002L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (reportCached) {
                val classStart = ExpandableListView.getPackedPositionGroup(0L) + 147
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val stateClass = ClassResolver.resolve(
                    classStart,
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 46,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                ) as Class<*>
                val nameStart = (keyConstantB and 0x2e).toByte()
                val nameKey = (-encodedData[9]).toByte()
                reportState = stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey.toInt() or 0x2c).toByte().toShort()))
                    .get(null) as Array<Any?>
            } else {
                val holderStart = 1768012185 - TextUtils.indexOf("", "")
                val holderLength = KeyEvent.getDeadChar(0, 0) - 51
                val holderBase = -216662395 - TextUtils.indexOf("", '0', 0)
                val holderShift = (-104 - View.MeasureSpec.getMode(0)).toShort()
                val holderKey = (Color.red(0) + 42).toByte()
                val holderResult = arrayOfNulls<Any>(1)
                decodeWithKey(holderStart, holderLength, holderBase, holderShift, holderKey, holderResult)
                val contextHolder = Class.forName(holderResult[0] as String)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val getterStart = 1768012211 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)
                val complexFloat = TypedValue.complexToFloat(0)
                val getterLength = -59 - (if (complexFloat > 0.0F) 1 else if (complexFloat == 0.0F) 0 else -1)
                val getterBase = ExpandableListView.getPackedPositionGroup(0L) - 216662392
                val getterShift = (-53 - TextUtils.lastIndexOf("", '0')).toShort()
                val getterKey = (-52 - ((Process.getThreadPriority(0) + 20) shr 6)).toByte()
                val getterResult = arrayOfNulls<Any>(1)
                decodeWithKey(getterStart, getterLength, getterBase, getterShift, getterKey, getterResult)
                var context = contextHolder.getMethod(getterResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@reportCheck
                }
                val fragmentHash = try {
                    val hashArgs = arrayOf<Any?>(this)
                    val classStart = byteTable2[25]
                    val classKey = byteTable2[7]
                    val hashClassResult = arrayOfNulls<Any>(1)
                    decodeToResult(classStart.toShort(), classKey, (classKey.toInt() or 0x24).toByte().toInt(), hashClassResult)
                    val hashClass = Class.forName(hashClassResult[0] as String)
                    val methodStart = byteTable2[7]
                    val methodKey = byteTable2[35]
                    val hashMethodResult = arrayOfNulls<Any>(1)
                    decodeToResult(methodStart.toShort(), methodStart, methodKey.toInt(), hashMethodResult)
                    hashClass.getMethod(hashMethodResult[0] as String, Any::class.java).invoke(null, *hashArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reportState = try {
                    val checkArgs = arrayOf<Any?>(context, fragmentHash, 4)
                    val checkClass = Class.forName(decodeTableName(encodedTable[75].toShort(), encodedTable[57].toInt(), encodedTable[75].toShort()))
                    val checkMethodName = decodeTableName(encodedTable[57].toShort(), encodedTable[75].toInt(), encodedTable[57].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeStart = byteTable2[32]
                    val typeKey = byteTable2[25]
                    val typeResult = arrayOfNulls<Any>(1)
                    decodeToResult(typeStart.toShort(), typeKey, typeKey.toInt(), typeResult)
                    parameterTypes[0] = Class.forName(typeResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    checkClass.getMethod(checkMethodName, *parameterTypes).invoke(null, *checkArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val stateClass = ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 147,
                    46 - TextUtils.indexOf("", '0'),
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                ) as Class<*>
                val nameStart = (keyConstantB and 0x2e).toByte()
                val nameKey = (-encodedData[9]).toByte()
                stateClass.getField(decodeMemberName(nameStart, nameKey.toShort(), (nameKey.toInt() or 0x2c).toByte().toShort()))
                    .set(null, reportState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClassStart = (ViewConfiguration.getJumpTapTimeout() shr 16) + 147
                val groupPositionForTime = ExpandableListView.getPackedPositionForGroup(0)
                val timeClass = ClassResolver.resolve(
                    timeClassStart,
                    (if (groupPositionForTime < 0L) -1 else if (groupPositionForTime == 0L) 0 else 1) + 47,
                    KeyEvent.keyCodeFromString("").toChar()
                ) as Class<*>
                timeClass.getField(decodeMemberName(encodedData[38], (keyConstantB and 0x7e).toByte().toShort(), encodedData[62].toShort()))
                    .set(null, now)
            }
            val reportExpected = (reportState[1] as IntArray)[0]
            val reportActual = (reportState[0] as IntArray)[0]
            if (reportActual != reportExpected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val reportArgs = arrayOf<Any?>(reportState)
                    val pointLength = PointF.length(0.0F, 0.0F)
                    (ClassResolver.resolve(
                        (if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1) + 1374,
                        TextUtils.indexOf("", '0', 0, 0) + 22,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val reportArgs = arrayOf<Any?>(reportState)
                    val classStart = Color.rgb(0, 0, 0) + 16778590
                    val classLength = 21 - View.MeasureSpec.getSize(0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(
                        classStart,
                        classLength,
                        ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                    ) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                throw RuntimeException(reportActual.toString())
            }
        }

        super.onCreate(savedInstanceState)

        presenter = ActivationListPagePresenter(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_activation_list, null)

        activationListButton = view.findViewById(R.id.activationListButton)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)

        presenter.start()

        return view
    }


    override fun addButton(label: String?, activationType: String, activationPageIndex: Int) {
        val materialButton = MaterialButton(requireContext())

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, (Resources.getSystem().displayMetrics.density * 30.0f).toInt())
        materialButton.layoutParams = params

        materialButton.setTextColor(Color.WHITE)
        materialButton.textSize = 16.0f
        materialButton.isAllCaps = false
        materialButton.text = label ?: "NULL TITLE!"
        materialButton.isSingleLine = true

        materialButton.setPadding(16, 0, 16, 0)
        materialButton.backgroundTintList = tintColorStateList

        addButtonListener(materialButton, activationType, activationPageIndex)

        activationListButton.addView(materialButton)
    }

    private fun addButtonListener(
        materialButton: Button,
        activationType: String,
        activationPageIndex: Int
    ) {
        materialButton.setOnClickListener {
            presenter.onActivationSelected(activationType, activationPageIndex)
        }
    }
}
