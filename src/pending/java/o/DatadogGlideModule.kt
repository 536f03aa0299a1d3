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
import androidx.room.RoomDatabase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import o.AudioAttributesImplBaseParcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$align$$inlined$debugInspectorInfo$1`
import o.DatadogRUMUncaughtThrowableStrategy
import o.`DragGestureDetectorKt$awaitPointerSlopOrCancellation$1`
import o.`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1$1`
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1$2`
import o.MapperSerializer
import o.`ScrollExtensionsKt$animateScrollBy$1`
import o.`ScrollExtensionsKt$animateScrollBy$2`
import o.`SizeKt$size_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.SpanEventMapper
import o.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`
import o.WorkDatabase_Impl

/**
 * Runnable that reports [jobParameters] as finished to [service].
 */
class DatadogGlideModule private constructor() : Runnable {
    private lateinit var service: JobInfoSchedulerService
    private lateinit var jobParameters: JobParameters

    private constructor(b: Byte) : this('\u0000')

    private constructor(c: Char) : this()

    constructor(service: JobInfoSchedulerService, jobParameters: JobParameters) : this() {
        this.service = service
        this.jobParameters = jobParameters
    }

    override fun run() {
        service.jobFinished(jobParameters, false)
    }

    companion object {
        private const val nameTableCode = 69
        private const val stringTableCode = 182
        private const val seed = 253
        private const val charKey = 3851568643865651402L

        private val nameTable = byteArrayOf()
        private val stringTable = byteArrayOf()
        private val classTable = byteArrayOf()

        /**
         * Shows [text], an icon button calling [onClick] when one is given, and [content];
         * the bits in [defaults] select the parameters that take their default values.
         */
        @JvmStatic
        fun read(
            text: String?,
            backgroundColor: `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`?,
            contentColor: `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`?,
            onClick: (() -> Unit)?,
            contentAlpha: Float,
            content: ((RoomDatabase.write, `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit)?,
            parentComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer.RemoteActionCompatParcelizer(-2054909435)
            var text = text
            var dirty: Int
            if (defaults and 1 != 0) {
                dirty = changed or 6
            } else if (changed and 0xe == 0) {
                dirty = (if (composer.RemoteActionCompatParcelizer(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var backgroundColor = backgroundColor
            if (defaults and 2 != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(backgroundColor)) 32 else 16)
            }
            var contentColor = contentColor
            if (defaults and 4 != 0) {
                dirty = dirty or 0x180
            } else if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(contentColor)) 256 else 128)
            }
            var onClick = onClick
            if (defaults and 8 != 0) {
                dirty = dirty or 0xc00
            } else if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.RemoteActionCompatParcelizer(onClick)) 2048 else 1024)
            }
            var contentAlpha = contentAlpha
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (defaults and 0x10 == 0 && composer.AudioAttributesCompatParcelizer(contentAlpha)) 16384 else 8192)
            }
            var content = content
            if (changed and 0x70000 == 0) {
                dirty = dirty or (if (defaults and 0x20 == 0) {
                    if (composer.RemoteActionCompatParcelizer(content)) 131072 else 65536
                } else {
                    65536
                })
            }
            if (((dirty and 0x5b6db) xor 0x12492) == 0 && composer.ParcelableVolumeInfo()) {
                composer.PlaybackStateCompat()
            } else {
                if (changed and 1 != 0 && !composer.`MediaSessionCompat$QueueItem`()) {
                    composer.`PlaybackStateCompat$CustomAction`()
                    if (defaults and 0x10 != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    if (defaults and 0x20 != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                } else {
                    composer.initViewTreeOwners()
                    if (defaults and 1 != 0) {
                        text = ""
                    }
                    if (defaults and 2 != 0) {
                        backgroundColor = null
                    }
                    if (defaults and 4 != 0) {
                        contentColor = null
                    }
                    if (defaults and 8 != 0) {
                        onClick = null
                    }
                    if (defaults and 0x10 != 0) {
                        contentAlpha = `DragGestureDetectorKt$awaitPointerSlopOrCancellation$1`.write()
                        dirty = dirty and 0xe000.inv()
                    }
                    if (defaults and 0x20 != 0) {
                        content = SpanEventMapper.read()
                        dirty = dirty and 0x70000.inv()
                    }
                    composer.read()
                }
                composer.AudioAttributesCompatParcelizer(445683689)
                val strings = composer.write(MapperSerializer.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as Localizer
                val colors = composer.write(MapperSerializer.write() as `IntrinsicMeasureBlocks$VerticalMinHeight$1$2`) as AppColors
                composer.AudioAttributesCompatParcelizer(-492369756)
                var cached = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                if (cached === `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer.write()) {
                    val created = DatadogRUMUncaughtThrowableStrategy(
                        colors.write(),
                        colors.contentColor(),
                        strings.write("general.back"),
                        0.toByte()
                    )
                    composer.read(created)
                    cached = created
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                val barDefaults = cached as DatadogRUMUncaughtThrowableStrategy
                composer.`MediaBrowserCompat$ItemReceiver`()
                val background = if (backgroundColor == null) barDefaults.write else backgroundColor.write
                val foreground = if (contentColor == null) barDefaults.AudioAttributesCompatParcelizer else contentColor.write
                val navigationIcon = if (onClick != null) AudioAttributesImplBaseParcelizer.write(
                    composer,
                    -819895005,
                    object : Lambda<Unit>(2), (`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit {
                        override fun invoke(iconComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, iconChanged: Int) {
                            // Integrity check: compares two stored values and fails when they differ.
                            run checked@{
                                val table: Array<Any?>
                                val refresh = run verify@{
                                    try {
                                        val holder = WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                                            147 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                            ExpandableListView.getPackedPositionGroup(0L) + 47,
                                            TextUtils.indexOf("", "", 0, 0).toChar()
                                        ) as Class<*>
                                        val b = nameTable[14]
                                        val storedValue = holder.getField(decodeName(b.toShort(), (-b).toByte().toShort(), nameTable[14].toShort())).getLong(null)
                                        if (storedValue == -1L) {
                                            return@verify true
                                        }
                                        val chars = charArrayOf()
                                        val key = TextUtils.lastIndexOf("", '0') + 26424
                                        val out = arrayOfNulls<Any>(1)
                                        decryptChars(chars, key, out)
                                        val sourceClass = Class.forName(out[0] as String)
                                        val chars1 = charArrayOf()
                                        val elapsedCpuTime = Process.getElapsedCpuTime()
                                        val key1 = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 59556
                                        val out1 = arrayOfNulls<Any>(1)
                                        decryptChars(chars1, key1, out1)
                                        if (storedValue + 2018L < (sourceClass.getDeclaredMethod(out1[0] as String).invoke(null) as Long)) {
                                            return@verify true
                                        }
                                    } catch (e: Exception) {
                                        throw RuntimeException()
                                    }
                                    false
                                }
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
                                    val chars = charArrayOf()
                                    val key = 36607 - TextUtils.indexOf("", "")
                                    val out = arrayOfNulls<Any>(1)
                                    decryptChars(chars, key, out)
                                    val contextClass = Class.forName(out[0] as String)
                                    val chars1 = charArrayOf()
                                    val key1 = 64553 - View.resolveSize(0, 0)
                                    val out1 = arrayOfNulls<Any>(1)
                                    decryptChars(chars1, key1, out1)
                                    var context = contextClass.getMethod(out1[0] as String).invoke(null) as Context?
                                    if (context != null) {
                                        context = context.applicationContext
                                    }
                                    if (context == null) {
                                        return@checked
                                    }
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
                                        val args = arrayOfNulls<Any>(3)
                                        args[2] = 4
                                        args[1] = intValue
                                        args[0] = context
                                        val b = stringTable[23]
                                        val b1 = b
                                        val targetClass = Class.forName(decodeString(b.toInt(), b1.toShort(), (b1 - 1).toByte().toInt()))
                                        val b2 = (stringTable[23] - 1).toByte()
                                        val methodName = decodeString(b2.toInt(), b2.toShort(), stringTable[23].toInt())
                                        val types = arrayOfNulls<Class<*>>(3)
                                        val b3 = classTable[32]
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
                                    holder.getField(
                                        decodeName((bytes[14] - 1).toByte().toShort(), (-bytes[31]).toByte().toShort(), (bytes[14] - 1).toByte().toShort())
                                    ).set(null, table)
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
                                val secondValue = (table[1] as IntArray)[0]
                                val firstValue = (table[0] as IntArray)[0]
                                if (firstValue != secondValue) {
                                    val list = ArrayList<Any?>()
                                    val first = try {
                                        val args = arrayOf<Any?>(table)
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
                            if (((iconChanged and 0xb) xor 2) == 0 && iconComposer.ParcelableVolumeInfo()) {
                                iconComposer.PlaybackStateCompat()
                            } else {
                                `ScrollExtensionsKt$animateScrollBy$1`.read(
                                    onClick, null, false, null,
                                    AudioAttributesImplBaseParcelizer.write(
                                        iconComposer,
                                        -819894969,
                                        { innerComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, innerChanged: Int ->
                                            if (((innerChanged and 0xb) xor 2) == 0 && innerComposer.ParcelableVolumeInfo()) {
                                                innerComposer.PlaybackStateCompat()
                                            } else {
                                                `ScrollExtensionsKt$animateScrollBy$2`.RemoteActionCompatParcelizer(
                                                    AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(`BoxScopeInstance$align$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer()),
                                                    barDefaults.IconCompatParcelizer, null, 0L, innerComposer, 0, 12
                                                )
                                            }
                                        }
                                    ) as (`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit,
                                    iconComposer,
                                    ((dirty shr 9) and 0xe) or 0x6000,
                                    14
                                )
                            }
                        }
                    }
                ) as (`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit else null
                `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1$1`.read(
                    AudioAttributesImplBaseParcelizer.write(
                        composer,
                        -819895615,
                        { titleComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, titleChanged: Int ->
                            if (((titleChanged and 0xb) xor 2) == 0 && titleComposer.ParcelableVolumeInfo()) {
                                titleComposer.PlaybackStateCompat()
                            } else {
                                `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`.write(
                                    text, null, 0L, 0L, null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, null, null, titleComposer,
                                    dirty and 0xe, 64, 65534
                                )
                            }
                        }
                    ) as (`IntrinsicMeasureBlocks$HorizontalMinWidth$1`, Int) -> Unit,
                    null, navigationIcon, content, background, foreground, contentAlpha, composer,
                    ((dirty shr 6) and 0x1c00) or 6 or ((dirty shl 6) and 0x380000), 2
                )
            }
            val scope: `SizeKt$size_VpY3zN4$$inlined$debugInspectorInfo$1`? = composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            if (scope != null) {
                scope.IconCompatParcelizer { scopeComposer: `IntrinsicMeasureBlocks$HorizontalMinWidth$1`, _: Int ->
                    read(text, backgroundColor, contentColor, onClick, contentAlpha, content, scopeComposer, changed or 1, defaults)
                }
            }
        }

        // Decodes chars by xor with their index times [key] and a fixed mask.
        private fun decryptChars(chars: CharArray, key: Int, out: Array<Any?>) {
            val state = XorState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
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
            out[0] = String(result)
        }

        // Builds a string from running differences in [nameTable].
        private fun decodeName(length: Short, offset: Short, start: Short): String {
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
                value = -table[position] + value
            }
        }

        // Builds a string from running differences in [stringTable].
        private fun decodeString(offset: Int, length: Short, start: Int): String {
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
