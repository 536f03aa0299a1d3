/*
 * Finishes a scheduled job and draws the app's top bar. An instance built with a
 * JobInfoSchedulerService and its JobParameters reports the job finished when run. The companion's
 * read composable builds a TopAppBar from themed colours and a translated back label remembered
 * per call site, with a back IconButton only when a click handler is given. checkIntegrity
 * resolves classes through WorkDatabase_Impl.AudioAttributesCompatParcelizer and names built by
 * decryptChars, decodeName, decodeString and decodeInto, reads or rebuilds a static table, and
 * throws when its first two entries disagree.
 */
package o

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.ArrayList
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Runnable that reports [jobParameters] as finished to [service].
 */
class TopBarComposables private constructor() : Runnable {
    /**
     * Both are lateinit and set only by the two-argument constructor, so run needs an instance
     * built that way.
     */
    private lateinit var service: JobInfoSchedulerService
    private lateinit var jobParameters: JobParameters

    /**
     * The Byte and Char constructors only chain down to the empty one and set nothing.
     */
    private constructor(b: Byte) : this('\u0000')

    private constructor(c: Char) : this()

    constructor(service: JobInfoSchedulerService, jobParameters: JobParameters) : this() {
        this.service = service
        this.jobParameters = jobParameters
    }

    override fun run() {
        // false tells the scheduler the job needs no reschedule.
        service.jobFinished(jobParameters, false)
    }

    companion object {
        private const val nameTableCode = 69
        private const val stringTableCode = 182
        /**
         * seed is masked with 0x27 to form one decodeInto argument, and charKey, XORed with a
         * fixed constant, is mixed into every character decryptChars produces.
         */
        private const val seed = 253
        private const val charKey = 3851568643865651402L

        /**
         * Each table feeds one decoder, nameTable decodeName, stringTable decodeString and
         * classTable decodeInto, and checkIntegrity also reads single bytes from them as decoder
         * arguments.
         */
        private val nameTable = byteArrayOf()
        private val stringTable = byteArrayOf()
        private val classTable = byteArrayOf()

        /**
         * Shows [text], an icon button calling [onClick] when one is given, and [content];
         * the bits in [defaults] select the parameters that take their default values.
         *
         * The compiled body called Compose's TopAppBar, IconButton, Icon and Text with a hand-passed composer, which
         * doesn't compile from source: this is the same body as a @Composable (the defaults are Kotlin defaults). The
         * navigation icon's integrity check ([checkIntegrity]) can only throw over the emptied tables: the icon takes
         * the plain path around it.
         */
        @Composable
        @JvmStatic
        fun read(
            text: String? = "",
            backgroundColor: ComposeColor? = null,
            contentColor: ComposeColor? = null,
            onClick: (() -> Unit)? = null,
            contentAlpha: Float = AppBarDefaults.TopAppBarElevation.value,
            content: @Composable RowScope.() -> Unit = {},
        ) {
            // Both come from composition locals, so the bar follows the nearest provided
            // translator and colour set.
            val strings = LocalTranslations.current
            val colors = LocalAppColors.current
            // remember has no keys, so the colours and back label are computed once per call site
            // and kept even if the translator or colours later change.
            val barDefaults = remember {
                TopBarDefaults(
                    colors.write(),
                    colors.contentColor(),
                    strings.translate("general.back"),
                    0.toByte()
                )
            }
            // An explicit colour wins; null takes the remembered default, so passing null is the
            // same as omitting the argument.
            val background = backgroundColor ?: barDefaults.write
            val foreground = contentColor ?: barDefaults.AudioAttributesCompatParcelizer
            // Without onClick the navigation slot is null and no back button is drawn.
            val navigationIcon: (@Composable () -> Unit)? = if (onClick != null) {
                {
                    IconButton(onClick = onClick) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and its
                        // description is the remembered back label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, barDefaults.IconCompatParcelizer)
                    }
                }
            } else null
            // A null text shows an empty title, and contentAlpha is used as the elevation in dp,
            // e.g. an argument of 2f becomes 2.dp.
            TopAppBar(
                title = { Text(text.orEmpty()) },
                navigationIcon = navigationIcon,
                actions = content,
                backgroundColor = background,
                contentColor = foreground,
                elevation = contentAlpha.dp,
            )
        }

        /** The navigation icon's integrity check, as the compiled body ran it before drawing the icon. */
        private fun checkIntegrity() {
                            // Integrity check: compares two stored values and fails when they differ.
                            run checked@{
                                // table is assigned on both branches below, and its first two
                                // entries must be IntArrays for the final comparison.
                                val table: Array<Any?>
                                // refresh is true when the stored long is -1, or when that long
                                // plus 2018 is still below the long a looked-up static method
                                // returns; otherwise it is false.
                                val refresh = run verify@{
                                    try {
                                        // Each argument is a constant offset by a platform call
                                        // that is zero for ordinary values, e.g.
                                        // getJumpTapTimeout() shr 16 is 0 for any timeout below
                                        // 65536 ms, giving 147; the result is cast to Class.
                                        val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                            147 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                            ExpandableListView.getPackedPositionGroup(0L) + 47,
                                            TextUtils.indexOf("", "", 0, 0).toChar()
                                        ) as Class<*>
                                        val b = nameTable[14]
                                        // The field name is decoded from nameTable using byte 14
                                        // and its negation, and the field is read as a static
                                        // long.
                                        val storedValue = holder.getField(decodeName(b.toShort(), (-b).toByte().toShort(), nameTable[14].toShort())).getLong(null)
                                        if (storedValue == -1L) {
                                            return@verify true
                                        }
                                        // Each decryptChars call fills out[0] with a name that is
                                        // then resolved by reflection, with a key made of a
                                        // constant nudged by a platform call.
                                        val chars = charArrayOf()
                                        val key = TextUtils.lastIndexOf("", '0') + 26424
                                        val out = arrayOfNulls<Any>(1)
                                        decryptChars(chars, key, out)
                                        val sourceClass = Class.forName(out[0] as String)
                                        val chars1 = charArrayOf()
                                        val elapsedCpuTime = Process.getElapsedCpuTime()
                                        // The sign of the elapsed CPU time adds -1, 0 or 1, so a
                                        // positive time gives a key of 59557.
                                        val key1 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 59556
                                        val out1 = arrayOfNulls<Any>(1)
                                        decryptChars(chars1, key1, out1)
                                        if (storedValue + 2018L < (sourceClass.getDeclaredMethod(out1[0] as String).invoke(null) as Long)) {
                                            return@verify true
                                        }
                                    } catch (e: Exception) {
                                        // Any failure in this lookup, including a missing class,
                                        // field or method, is replaced by a RuntimeException with
                                        // no message or cause.
                                        throw RuntimeException()
                                    }
                                    false
                                }
                                // Without a refresh, table is read from a static field whose name
                                // is decoded from nameTable bytes 14 and 31.
                                if (!refresh) {
                                    val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 147,
                                        Color.blue(0) + 47,
                                        Color.argb(0, 0, 0, 0).toChar()
                                    ) as Class<*>
                                    val bytes = nameTable
                                    table = holder.getField(
                                        decodeName((bytes[14] - 1).toByte().toShort(), (-bytes[31]).toByte().toShort(), (bytes[14] - 1).toByte().toShort())
                                    ).get(null) as Array<Any?>
                                } else {
                                    // The refresh path gets a context from a static no-argument
                                    // method, builds a new table from it, stores that table and
                                    // then stores a fresh long.
                                    val chars = charArrayOf()
                                    val key = 36607 - TextUtils.indexOf("", "")
                                    val out = arrayOfNulls<Any>(1)
                                    decryptChars(chars, key, out)
                                    val contextClass = Class.forName(out[0] as String)
                                    val chars1 = charArrayOf()
                                    // View.resolveSize(0, 0) returns 0 for an unspecified spec, so
                                    // key1 is 64553.
                                    val key1 = 64553 - View.resolveSize(0, 0)
                                    val out1 = arrayOfNulls<Any>(1)
                                    decryptChars(chars1, key1, out1)
                                    var context = contextClass.getMethod(out1[0] as String).invoke(null) as Context?
                                    if (context != null) {
                                        context = context.applicationContext
                                    }
                                    // A null context ends the check early without building a table
                                    // or comparing anything.
                                    if (context == null) {
                                        return@checked
                                    }
                                    // intValue comes from a static one-argument method given this
                                    // companion; a reflective failure is unwrapped so its cause is
                                    // thrown instead of the wrapper.
                                    val intValue = try {
                                        val args = arrayOf<Any?>(this)
                                        val b = classTable[25]
                                        val b1 = classTable[7]
                                        val out2 = arrayOfNulls<Any>(1)
                                        decodeInto(b.toShort(), b, b1, out2)
                                        val targetClass = Class.forName(out2[0] as String)
                                        val b2 = classTable[7]
                                        val b3 = classTable[31]
                                        val b4 = classTable[7]
                                        val out3 = arrayOfNulls<Any>(1)
                                        decodeInto(b2.toShort(), b3, b4, out3)
                                        targetClass.getMethod(out3[0] as String, Any::class.java).invoke(null, *args) as Int
                                    } catch (e: Throwable) {
                                        val cause = e.cause
                                        if (cause != null) {
                                            throw cause
                                        }
                                        throw e
                                    }
                                    table = try {
                                        // Arguments are filled last to first: the context, the int
                                        // just computed and 4, matching a method whose parameters
                                        // are a decoded class and two ints.
                                        val args = arrayOfNulls<Any>(3)
                                        args[2] = 4
                                        args[1] = intValue
                                        args[0] = context
                                        val b = stringTable[23]
                                        val b1 = b
                                        // Both the class and the method name are decoded from
                                        // stringTable around byte 23, the method using that byte
                                        // minus one for offset and length.
                                        val targetClass = Class.forName(decodeString(b.toInt(), b1.toShort(), (b1 - 1).toByte().toInt()))
                                        val b2 = (stringTable[23] - 1).toByte()
                                        val methodName = decodeString(b2.toInt(), b2.toShort(), stringTable[23].toInt())
                                        val types = arrayOfNulls<Class<*>>(3)
                                        val b3 = classTable[32]
                                        // 253 and 0x27 is 37, used as decodeInto's offset, so
                                        // reading starts at classTable entry 4.
                                        val b4 = (seed and 0x27).toByte()
                                        val b5 = classTable[25]
                                        val out2 = arrayOfNulls<Any>(1)
                                        decodeInto(b3.toShort(), b4, b5, out2)
                                        types[0] = Class.forName(out2[0] as String)
                                        types[1] = Int::class.javaPrimitiveType
                                        types[2] = Int::class.javaPrimitiveType
                                        targetClass.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>
                                    } catch (e: Throwable) {
                                        val cause = e.cause
                                        if (cause != null) {
                                            throw cause
                                        }
                                        throw e
                                    }
                                    val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                        147 - View.resolveSize(0, 0),
                                        (ViewConfiguration.getEdgeSlop() shr 16) + 47,
                                        (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                                    ) as Class<*>
                                    val bytes = nameTable
                                    // The new table goes into the same static field the
                                    // non-refresh path reads.
                                    holder.getField(
                                        decodeName((bytes[14] - 1).toByte().toShort(), (-bytes[31]).toByte().toShort(), (bytes[14] - 1).toByte().toShort())
                                    ).set(null, table)
                                    // This long is decoded with keys equal to the first check's,
                                    // 26423 and 59557 when CPU time is positive, and is written,
                                    // boxed, to the field that check compares against.
                                    val longValue = try {
                                        val chars2 = charArrayOf()
                                        val length = PointF.length(0.0f, 0.0f)
                                        val key2 = 26423 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                                        val out2 = arrayOfNulls<Any>(1)
                                        decryptChars(chars2, key2, out2)
                                        val sourceClass = Class.forName(out2[0] as String)
                                        val chars3 = charArrayOf()
                                        val key3 = TextUtils.indexOf("", "", 0, 0) + 59557
                                        val out3 = arrayOfNulls<Any>(1)
                                        decryptChars(chars3, key3, out3)
                                        sourceClass.getDeclaredMethod(out3[0] as String).invoke(null) as Long
                                    } catch (e: Exception) {
                                        throw RuntimeException()
                                    }
                                    val boxedValue: Long? = longValue
                                    val stampHolder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                        TextUtils.indexOf("", "", 0, 0) + 147,
                                        View.getDefaultSize(0, 0) + 47,
                                        TextUtils.indexOf("", "").toChar()
                                    ) as Class<*>
                                    val bytes1 = nameTable
                                    val b = bytes1[14]
                                    stampHolder.getField(decodeName(b.toShort(), (-b).toByte().toShort(), bytes1[14].toShort())).set(null, boxedValue)
                                }
                                // Index 1 is read before index 0, and only each entry's first int
                                // is compared; an entry that is not an IntArray throws
                                // ClassCastException.
                                val secondValue = (table[1] as IntArray)[0]
                                val firstValue = (table[0] as IntArray)[0]
                                if (firstValue != secondValue) {
                                    // On a mismatch two static methods each receive the whole
                                    // table and their results are collected, then a
                                    // RuntimeException with the first value as its message is
                                    // thrown, so the list never leaves this block.
                                    val list = ArrayList<Any?>()
                                    val first = try {
                                        val args = arrayOf<Any?>(table)
                                        // Thread priorities run from -20 to 19, so (priority + 20)
                                        // shr 6 is always 0 and key is 1374.
                                        val key = ((Process.getThreadPriority(0) + 20) shr 6) + 1374
                                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                        (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                            key,
                                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 21,
                                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar()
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
                                        val args = arrayOf<Any?>(table)
                                        // getMaxKeyCode() shr 16 is zero for any key count below
                                        // 65536, so key is again 1374, and a positive CPU time
                                        // gives 21 as the second argument.
                                        val key = 1374 - (KeyEvent.getMaxKeyCode() shr 16)
                                        val elapsedCpuTime = Process.getElapsedCpuTime()
                                        (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                            key,
                                            22 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                        ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                                    } catch (e: Throwable) {
                                        val cause = e.cause
                                        if (cause != null) {
                                            throw cause
                                        }
                                        throw e
                                    }
                                    list.add(second)
                                    throw RuntimeException(firstValue.toString())
                                }
                            }
        }

        private fun decryptChars(chars: CharArray, key: Int, out: Array<Any?>) {
            // The key and running index live in one XorState, and the index is reset to 0 before
            // the second loop.
            val state = XorState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // Each value is the char code XOR index times key XOR the mask from charKey, so at
                // index 0 only the code and the mask remain; converting to a char keeps the low 16
                // bits.
                values[state.index] = chars[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (charKey xor 0xad792986332ad0bbuL.toLong())
                state.index++
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                state.index++
            }
            // The result goes back through out[0] instead of a return value, and callers cast it
            // to String.
            out[0] = String(result)
        }

        // Builds a string from running differences in [nameTable].
        private fun decodeName(length: Short, offset: Short, start: Short): String {
            // The first byte is start*9+73 and the output has length*8+20 bytes, e.g. length 1
            // gives 28 bytes; a length of -3 or less makes the size negative and ByteArray throws.
            var value = start * 9 + 73
            val size = length * 8 + 20
            val table = nameTable
            var position = offset + 4
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                index = -1
                value = -last + value
            }
            while (true) {
                index++
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each later byte subtracts the next table entry, the first being entry offset+5,
                // since position is advanced before it is read.
                value = -table[position] + value
            }
        }

        // Builds a string from running differences in [stringTable].
        private fun decodeString(offset: Int, length: Short, start: Int): String {
            // The first byte is 111-start*46, the size 31-length*6 and reading starts at entry
            // 28-offset*24, e.g. start 2 gives 19 as the first byte and length 6 a negative size
            // that throws.
            var value = 111 - start * 46
            val size = 31 - length * 6
            val table = stringTable
            var position = 28 - offset * 24
            val result = ByteArray(size)
            val last = size - 1
            var index: Int
            if (table == null) {
                position++
                index = 0
                value = value + -last - 14
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                val b = table[position]
                position++
                value = value + -b - 14
            }
        }

        // Builds a string from running differences in [classTable] and stores it in out[0].
        private fun decodeInto(start: Short, offset: Byte, length: Byte, out: Array<Any?>) {
            // The size is 23-length*7, the first byte 106-start and reading starts at entry
            // 41-offset, e.g. an offset of 37 starts at entry 4.
            val size = 23 - length * 7
            var value = 106 - start
            var position = 41 - offset
            val table = classTable
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                position++
                value = last + value - 4
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val b = table[position]
                position++
                value = value + b - 4
            }
        }
    }
}
