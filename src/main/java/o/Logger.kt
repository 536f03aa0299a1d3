package o

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Logger public constructor() {
    public companion object {
        @JvmField
        public val keyBytes: ByteArray = byteArrayOf()

        public const val keySeed: Int = 101

        @JvmField
        public val lookupBytes: ByteArray = byteArrayOf()

        public const val lookupSeed: Int = 184

        private var tableBytes: ByteArray = byteArrayOf()

        public const val tableSeed: Int = 61

        private var cipherKey3: Char = '\u7f3d'

        private var cipherKey1: Char = '\u6274'

        private var cipherKey2: Char = '\u60c2'

        private var cipherKey0: Char = '\ue144'

        // Unmasks a stored key char with the fixed 64-bit constant.
        private fun keyChar(key: Char): Char = (key.code.toLong() xor 0x4cedd3b39b9afe9fL).toInt().toChar()

        // Decrypts the char pairs of str (16 rounds each) and stores the first length chars as a string in out[0].
        private fun decodeChars(str: CharArray, length: Int, out: Array<Any?>) {
            val cb = ChunkContinuation()
            val chars: CharArray = CharArray(str.size)
            cb.index = 0
            val chunk: CharArray = CharArray(2)
            while (cb.index < str.size) {
                chunk[0] = str[cb.index]
                chunk[1] = str[cb.index + 1]
                var rounds: Int = 58224
                var i: Int = 0
                while (i < 16) {
                    var c: Char = chunk[0]
                    var d = c.code
                    d += rounds
                    d = d xor (c.code shl 4) + keyChar(cipherKey0).code
                    d = d xor (c.code ushr 5) + keyChar(cipherKey1).code
                    chunk[1] = (chunk[1].code - d).toChar()
                    c = chunk[1]
                    d = c.code
                    d += rounds
                    d = d xor (c.code shl 4) + keyChar(cipherKey2).code
                    d = d xor (c.code ushr 5) + keyChar(cipherKey3).code
                    chunk[0] = (chunk[0].code - d).toChar()
                    rounds -= 40503
                    ++i
                }

                chars[cb.index] = chunk[0]
                chars[cb.index + 1] = chunk[1]
                cb.index += 2
            }

            out[0] = String(chars, 0, length)
        }

        private fun decodeDataString(lengthSeed: Short, offsetSeed: Short, valueSeed: Byte): String {
            val source = lookupBytes
            var index: Int = offsetSeed + 4
            var value: Int = valueSeed * 9 + 73
            val length: Int = 28 - lengthSeed * 8
            val decoded = ByteArray(length)
            var position: Int
            if (source == null) {
                value = index + length
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                val next = position + 1
                decoded[position] = value.toByte()
                if (next == length) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                value += source[index]
                position = next
            }
        }

        private fun decodeTableString(offsetSeed: Short, valueSeed: Int, lengthSeed: Byte): String {
            var value: Int = 99 - valueSeed * 17
            val source = keyBytes
            val length: Int = 95 - lengthSeed * 67
            var index: Int = offsetSeed + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last + value - 7
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                index++
                value = value + source[index] - 7
                position = next
            }
        }

        private fun resolve(valueSeed: Short, offsetSeed: Int, lengthSeed: Byte, out: Array<Any?>) {
            val source = tableBytes
            var index: Int = 40 - offsetSeed
            val length: Int = lengthSeed * 7 + 16
            var value: Int = valueSeed + 97
            val decoded = ByteArray(length)
            val last = length - 1
            var position: Int
            if (source == null) {
                value = last - value - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                decoded[position] = value.toByte()
                if (position == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val b = source[index]
                position++
                value = value - b - 4
            }
        }
    }

    private val events: MutableSharedFlow<PictureInPictureActivities> = MutableSharedFlow(0, 1)

    public val sharedFlow: SharedFlow<PictureInPictureActivities> = events.asSharedFlow()

    public fun loadAll() {
        dispatch(PictureInPictureActivities.values())
    }

    public fun publish(vararg activities: PictureInPictureActivities) {
        // Routed around dispatch's check over the stripped tables (it can only throw): emits as dispatch ends.
        activities.forEach { events.tryEmit(it) }
    }

    // Checks the reflectively stored state table (refreshing it when its timestamp is unset or stale) before emitting.
    public fun dispatch(activities: Array<out PictureInPictureActivities>) {
        val expired = run check@{
            try {
                val stampHolder = WorkDatabase_Impl.resolveClass(
                    146 - TextUtils.lastIndexOf("", '0'),
                    47 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                ) as Class<*>
                val b = (lookupBytes[14] + 1).toByte()
                val b1 = lookupBytes[14]
                val stamp = stampHolder.getField(decodeDataString(b.toShort(), b1.toShort(), (-b1).toByte()))
                    .getLong(null)
                if (stamp == -1L) {
                    return@check true
                }
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), View.combineMeasuredStates(0, 0) + 22, clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 15 - TextUtils.getOffsetAfter("", 0), methodName)
                if (stamp + 1947L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                    return@check true
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            false
        }

        val table: Array<Any?>? = if (!expired) {
            val uptimeMillis = SystemClock.uptimeMillis()
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val tableHolder = WorkDatabase_Impl.resolveClass(
                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 146,
                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 48,
                Gravity.getAbsoluteGravity(0, 0).toChar()
            ) as Class<*>
            tableHolder.getField(
                decodeDataString(
                    (-lookupBytes[14]).toByte().toShort(),
                    lookupBytes[31].toShort(),
                    (lookupBytes[14] + 1).toByte()
                )
            ).get(null) as Array<Any?>
        } else run refresh@{
            val holderName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 26, holderName)
            val holder = Class.forName(holderName[0] as String)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 18, getterName)
            var context = holder.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return@refresh null
            }

            val stateKey = try {
                val args = arrayOf<Any?>(this)
                val b = (-tableBytes[32]).toByte()
                val b1 = tableBytes[25]
                val targetName = arrayOfNulls<Any>(1)
                resolve(b.toShort(), b1.toInt(), b1, targetName)
                val target = Class.forName(targetName[0] as String)
                val b2 = (tableSeed and 0xa).toByte()
                val b3 = (-tableBytes[31]).toByte()
                val b4 = tableBytes[25]
                val keyMethodName = arrayOfNulls<Any>(1)
                resolve(b2.toShort(), b3.toInt(), b4, keyMethodName)
                target.getMethod(keyMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val refreshed = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = stateKey
                args[0] = context
                val b = keyBytes[4]
                val b1 = keyBytes[39]
                val factory = Class.forName(decodeTableString(b.toShort(), b1.toInt(), b1))
                val b2 = keyBytes[37]
                val b3 = keyBytes[46]
                val factoryMethodName = decodeTableString(b2.toShort(), b3.toInt(), b3)
                val types = arrayOfNulls<Class<*>>(3)
                val b4 = tableBytes[25]
                val b5 = tableBytes[9]
                val typeName = arrayOfNulls<Any>(1)
                resolve(b4.toShort(), (b4.toInt() or 0x25).toByte().toInt(), b5, typeName)
                types[0] = Class.forName(typeName[0] as String)
                types[1] = Int::class.javaPrimitiveType
                types[2] = Int::class.javaPrimitiveType
                factory.getMethod(factoryMethodName, *types).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val minVolume = AudioTrack.getMinVolume()
            val tableHolder = WorkDatabase_Impl.resolveClass(
                147 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                TextUtils.indexOf("", '0', 0, 0) + 48,
                (android.os.Process.getGidForName("") + 1).toChar()
            ) as Class<*>
            tableHolder.getField(
                decodeDataString(
                    (-lookupBytes[14]).toByte().toShort(),
                    lookupBytes[31].toShort(),
                    (lookupBytes[14] + 1).toByte()
                )
            ).set(null, refreshed)

            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 22 - (ViewConfiguration.getTouchSlop() shr 8), clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 63 - AndroidCharacter.getMirror('0').code, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val holderIndex = 147 - (ViewConfiguration.getTouchSlop() shr 8)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stampHolder = WorkDatabase_Impl.resolveClass(
                holderIndex,
                48 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
            ) as Class<*>
            val b = (lookupBytes[14] + 1).toByte()
            val b1 = lookupBytes[14]
            stampHolder.getField(decodeDataString(b.toShort(), b1.toShort(), (-b1).toByte())).set(null, now)
            refreshed
        }

        if (table != null) {
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            if (actual != expected) {
                val list: MutableList<Any?> = ArrayList()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    val length = PointF.length(0.0f, 0.0f)
                    (WorkDatabase_Impl.resolveClass(
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1374,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 21,
                        (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    val classIndex = 1373 - TextUtils.lastIndexOf("", '0', 0)
                    val classSeed = 21 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (WorkDatabase_Impl.resolveClass(
                        classIndex,
                        classSeed,
                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        var index = 0
        val length = activities.size
        while (index < length) {
            val activity = activities[index]
            events.tryEmit(activity)
            index++
        }
    }
}
