/*
 * Composes a screen for a stop-resource trace, after a table check that runs on every invocation.
 * The check reads a cached tables array and a long stamp from static fields reached by reflection.
 * When the stamp is -1 or more than 2016 below a reflectively read clock value, it rebuilds the
 * tables through reflective static calls, then stores the tables first and the new stamp second. A
 * mismatch between the first ints of the tables throws before any UI is emitted. Otherwise a
 * lazily resolved view model and a scaffold state are handed to StopTraceLoadingLambda.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

/**
 * Holds the trace whose screen it composes, and is invoked as a composable body with a composer
 * and a change bitmask.
 */
internal class StopResourceInvoker(
    private val trace: RumRawEvent.StopResourceWithStackTrace
) : Function2<MutableListState, Int, Unit> {

    override fun invoke(composer: MutableListState, changed: Int) {
        // Loads the cached check tables, refreshing them through reflection when their stamp is unset or too old.
        // Yields null when no application context is available, which skips the check.
        val tables: Array<Any?>? = run check@{
            // The cache counts as stale when its stamp is -1 or when the stamp plus 2016 is below
            // the Long returned by a reflectively called static no-argument method; for example,
            // stamp 1000 is stale at 3017 but still fresh at 3016.
            val stale = try {
                // The stamp is a static long field, so getLong receives null as its receiver; the
                // field name comes from decodeFieldName with arguments derived from
                // fieldNameData[14].
                val holder = ReflectionHelper.classAt(
                    (Process.myTid() shr 22) + 147,
                    47 - TextUtils.indexOf("", "", 0),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                ) as Class<*>
                val b = (fieldNameData[14] + 1).toByte()
                val stamp = holder.getField(decodeFieldName(b.toInt(), b.toShort(), fieldNameData[14])).getLong(null)
                if (stamp == -1L) {
                    true
                } else {
                    val timeSourceName = arrayOfNulls<Any>(1)
                    decodeChars(
                        1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        Color.red(0).toChar(),
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) + 21,
                        timeSourceName
                    )
                    val timeSource = Class.forName(timeSourceName[0] as String)
                    val timeMethodName = arrayOfNulls<Any>(1)
                    decodeChars(
                        Drawable.resolveOpacity(0, 0) + 22,
                        (-1 - Process.getGidForName("")).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 15,
                        timeMethodName
                    )
                    stamp + 2016L < (timeSource.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while reading the stamp or the clock surfaces as a RuntimeException
                // that carries neither message nor cause.
                throw RuntimeException()
            }
            // On a fresh cache the tables field is returned as is; its name uses
            // -fieldNameData[14] and fieldNameData[31], the same arguments used later when the
            // refreshed tables are written.
            if (!stale) {
                val holder = ReflectionHelper.classAt(
                    146 - ImageFormat.getBitsPerPixel(0),
                    47 - TextUtils.getOffsetBefore("", 0),
                    KeyEvent.normalizeMetaState(0).toChar()
                ) as Class<*>
                val data = fieldNameData
                val b = (-data[14]).toByte()
                return@check holder.getField(decodeFieldName(b.toInt(), b.toShort(), data[31])).get(null) as Array<Any?>
            }

            val scale = TypedValue.complexToFloat(0)
            // Both the offset and the length subtract the sign of scale, as 1, 0 or -1, from fixed
            // bases before the slice of encodedChars is decoded.
            val contextOffset = 37 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1)
            val contextKey = (Color.argb(0, 0, 0, 0) + 54932).toChar()
            val scale1 = TypedValue.complexToFloat(0)
            val contextLength = 26 - (if (scale1 > 0.0f) 1 else if (scale1 == 0.0f) 0 else -1)
            val contextSourceName = arrayOfNulls<Any>(1)
            decodeChars(contextOffset, contextKey, contextLength, contextSourceName)
            val contextSource = Class.forName(contextSourceName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(
                ExpandableListView.getPackedPositionGroup(0L) + 63,
                (46723 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                Color.green(0) + 18,
                contextMethodName
            )
            // The decoded static method takes no arguments and may return null; only its
            // application context is kept, and a null at either step makes the whole check yield
            // null.
            var context = contextSource.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return@check null
            }

            // The token comes from a static method that receives this invoker as its only argument
            // and must return an Int; it becomes the second argument of the refresh call.
            val token = try {
                val args = arrayOf<Any?>(this)
                val b = nameData[7]
                val b1 = nameData[25]
                val b2 = nameData[32]
                val className = arrayOfNulls<Any>(1)
                decodeName(b, b1.toShort(), b2.toShort(), className)
                val cls = Class.forName(className[0] as String)
                val b3 = nameData[7]
                val b4 = nameData[31]
                val methodName = arrayOfNulls<Any>(1)
                decodeName(b3, b4.toShort(), (b4.toInt() and 0x38).toByte().toShort(), methodName)
                cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in an InvocationTargetException, so
                // the cause is rethrown when present to surface the original error; other failures
                // propagate unchanged.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The refresh looks up a static method by its parameter types, a decoded class
            // followed by two ints, and calls it with the context, the token and 4; its result
            // must be an array and becomes the new tables.
            val refreshed = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = token
                args[0] = context
                // The class name and the method name for this call both come from
                // decodeDeclaredName, with every argument derived from declaredNameData[23].
                val b = (declaredNameData[23] + 1).toByte()
                val b1 = (-declaredNameData[23]).toByte()
                val cls = Class.forName(decodeDeclaredName(b.toInt(), b1.toShort(), (b1 - 1).toByte()))
                val b2 = (-declaredNameData[23]).toByte()
                val methodName = decodeDeclaredName(b2.toInt(), (b2 - 1).toByte().toShort(), (-declaredNameData[23]).toByte())
                val types = arrayOfNulls<Class<*>>(3)
                val b3 = nameData[25]
                val b4 = nameData[25]
                val typeName = arrayOfNulls<Any>(1)
                decodeName(b3, (b3.toInt() or 0x25).toByte().toShort(), b4.toShort(), typeName)
                types[0] = Class.forName(typeName[0] as String)
                types[1] = Int::class.javaPrimitiveType
                types[2] = Int::class.javaPrimitiveType
                cls.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val holder = ReflectionHelper.classAt(
                AndroidCharacter.getMirror('0').code + 99,
                47 - (KeyEvent.getMaxKeyCode() shr 16),
                TextUtils.indexOf("", "", 0).toChar()
            ) as Class<*>
            val data = fieldNameData
            val b = (-data[14]).toByte()
            // Tables are written before the stamp, so a failure between here and the stamp write
            // leaves the old stamp in place and the next invocation refreshes again.
            holder.getField(decodeFieldName(b.toInt(), b.toShort(), data[31])).set(null, refreshed)

            // The clock is read a second time, after the refresh, so the stored stamp reflects
            // when the new tables were installed.
            val now: Long = try {
                val timeSourceName = arrayOfNulls<Any>(1)
                decodeChars(
                    1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    View.combineMeasuredStates(0, 0).toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 22,
                    timeSourceName
                )
                val timeSource = Class.forName(timeSourceName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 22,
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    ((Process.getThreadPriority(0) + 20) shr 6) + 15,
                    timeMethodName
                )
                timeSource.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ReflectionHelper.classAt(
                View.resolveSizeAndState(0, 0, 0) + 147,
                47 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar()
            ) as Class<*>
            val stampData = fieldNameData
            val b5 = (stampData[14] + 1).toByte()
            stampHolder.getField(decodeFieldName(b5.toInt(), b5.toShort(), stampData[14])).set(null, now)
            refreshed
        }

        // A null result, which occurs when no context was available, skips the comparison and goes
        // straight to composing.
        if (tables != null) {
            // The check passes only when the first int of tables[1] equals the first int of
            // tables[0]; on a mismatch, both reflective static methods below receive the whole
            // tables array before the throw.
            val expected = (tables[1] as IntArray)[0]
            val actual = (tables[0] as IntArray)[0]
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(tables)
                    (ReflectionHelper.classAt(
                        1373 - TextUtils.indexOf("", '0', 0, 0),
                        21 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(tables)
                    (ReflectionHelper.classAt(
                        1374 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        21 - TextUtils.getOffsetAfter("", 0),
                        Color.red(0).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                list.add(second)
                // The exception carries the actual value as its message, and composition never
                // runs for this call.
                throw RuntimeException(actual.toString())
            }
        }

        // Kotlin evaluates and and xor left to right, so this tests (changed and 0xb) == 2;
        // changed = 2 gives 2 xor 2 = 0 and allows skipping, while changed = 3 gives 1 and always
        // recomposes.
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The trace must also implement ViewModelOwner; otherwise this cast throws
            // ClassCastException.
            val owner = trace as ViewModelOwner
            val factoryProducer = OwnerFactoryLambda(owner)
            // The view model is only described here, by class, store producer and factory
            // producer; it is resolved when loadingTypeOf reads the lazy value inside the content
            // lambda.
            val loadingType: Lazy<StopTraceLoadingType> = EventCollectingCoroutine(
                StopTraceLoadingType::class,
                OwnerStoreLambda(owner),
                factoryProducer
            )
            // The same layout state goes to the scaffold and to StopTraceLoadingLambda, so the
            // content and its launched effect work on one scaffold state.
            val layoutState = ScaffoldComposables.rememberState(composer)
            // The trace-specific lambda fills the third scaffold slot and StopTraceLoadingLambda
            // fills the content slot; the remaining slots stay null, false or zero.
            ScaffoldComposables.scaffold(
                null,
                layoutState,
                ComposeRuntime.rememberLambda(
                    composer,
                    -819896242,
                    `RumRawEvent$StopResourceWithStackTrace$20$1$1$1`(trace)
                ),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposeRuntime.rememberLambda(
                    composer,
                    -819892349,
                    StopTraceLoadingLambda(loadingType, layoutState, trace)
                ),
                composer,
                2097536,
                12582912,
                131065
            )
        }
    }

    companion object {
        /**
         * The byte tables below are read by the name decoders as running deltas: each decoded byte
         * is the previous value plus a table entry, adjusted by 0, -14 or -4 depending on the
         * decoder.
         */
        @JvmField
        val declaredNameData = byteArrayOf()
        const val DECLARED_NAME_SEED = 185
        @JvmField
        val fieldNameData = byteArrayOf()
        const val FIELD_NAME_SEED = 13
        private var nameData = byteArrayOf()
        const val NAME_SEED = 39
        /**
         * charKey is xored with the fixed mask in decodeChars, and multiplying that by the
         * position spreads its effect across every character.
         */
        private var charKey = -2922333482173392373L
        private var encodedChars = charArrayOf()

        /**
         * Reads the lazy value and casts it, so a Lazy holding any other type throws
         * ClassCastException when read.
         */
        @JvmStatic
        fun loadingTypeOf(lazy: Lazy<*>): StopTraceLoadingType {
            return lazy.value as StopTraceLoadingType
        }

        // Decodes a slice of encodedChars; -0x2418a9c915a8aca7L is the mask 0xdbe75636ea575359 as a signed long
        private fun decodeChars(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            // LoopIndex holds the running position shared by both passes, and each pass resets it
            // to zero.
            val index = LoopIndex()
            val values = LongArray(length)
            index.value = 0
            while (index.value < length) {
                // Each slot takes the masked source char cut to 16 bits, then xors in the position
                // times (mask xor charKey) and the key; position 0 therefore combines only the
                // masked char and the key.
                values[index.value] =
                    ((encodedChars[index.value + offset].code.toLong() xor -0x2418a9c915a8aca7L).toInt() and 0xFFFF).toLong() xor
                        (index.value * (-0x2418a9c915a8aca7L xor charKey)) xor key.code.toLong()
                index.value++
            }
            val chars = CharArray(length)
            index.value = 0
            while (index.value < length) {
                // Only the low 16 bits of each long survive the conversion to a char, so the high
                // bits of the position term are dropped.
                chars[index.value] = values[index.value].toInt().toChar()
                index.value++
            }
            // Callers pass a one-slot array to receive the string; offset plus length must not
            // exceed encodedChars.size, or the first pass throws.
            out[0] = String(chars)
        }

        // Each byte maps to the char of the same unsigned value
        private fun decodeFieldName(i: Int, s: Short, b: Byte): String {
            // The output length is 28 - i * 8 and the first byte is 82 - s * 9, so i = 1 yields 20
            // bytes; after each byte, index advances before the next entry is added, so the deltas
            // start at b + 5.
            val data: ByteArray? = fieldNameData
            var value = 82 - s * 9
            val length = 28 - i * 8
            var index = b + 4
            val bytes = ByteArray(length)
            val last = length - 1
            val pos: Int
            if (data == null) {
                value = last + index
                pos = 0
            } else {
                pos = 0
            }
            var current = pos
            // Every sum is cut to a byte when stored, so the running value wraps within 8 bits.
            while (true) {
                bytes[current] = value.toByte()
                index++
                if (current == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current++
                value += data!![index]
            }
        }

        /**
         * Builds 31 - s * 6 bytes starting at 111 - b * 46; each following byte is the previous
         * value plus declaredNameData[index] minus 14, with index starting at i * 24 + 4, so for i
         * = 0 the first delta is entry 4.
         */
        private fun decodeDeclaredName(i: Int, s: Short, b: Byte): String {
            var index = i * 24 + 4
            var value = 111 - b * 46
            val length = 31 - s * 6
            val data: ByteArray? = declaredNameData
            val bytes = ByteArray(length)
            val last = length - 1
            val pos: Int
            if (data == null) {
                pos = 0
                index++
                value = last + value - 14
            } else {
                pos = 0
            }
            var current = pos
            // Here the entry is read before index moves, so the first delta comes from the
            // starting index itself.
            while (true) {
                bytes[current] = value.toByte()
                if (current == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current++
                val next = data!![index]
                index++
                value = value + next - 14
            }
        }

        /**
         * Produces 23 - b * 7 bytes; the first is s1 + 97 and each later byte is the previous one
         * plus nameData[index] minus 4, with index running upward from 41 - s; b = 3 gives a
         * 2-byte result.
         */
        private fun decodeName(b: Byte, s: Short, s1: Short, out: Array<Any?>) {
            val length = 23 - b * 7
            val data: ByteArray? = nameData
            var index = 41 - s
            val start = s1 + 97
            val bytes = ByteArray(length)
            var acc = length - 1
            run decode@{
                var step: Int
                var pos: Int
                val last: Int
                if (data == null) {
                    step = start
                    pos = 0
                    last = acc
                } else {
                    val first = 0
                    bytes[first] = start.toByte()
                    pos = first + 1
                    // A one-byte result stops here without reading nameData.
                    if (first == acc) {
                        return@decode
                    }
                    step = data[index].toInt()
                    last = acc
                    acc = start
                }
                while (true) {
                    index++
                    val current = pos
                    // acc carries the previous byte value as an int, so wrapping happens only when
                    // it is truncated on store.
                    acc = acc + step - 4
                    bytes[current] = acc.toByte()
                    pos = current + 1
                    if (current == last) {
                        break
                    }
                    step = data!![index].toInt()
                }
            }
            // The bytes are read as ISO-8859-1, one char per byte, and the string is returned
            // through out[0].
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
