/*
 * Turns a loosely typed parameter map into an in-app notification and broadcasts it within the app
 * process. show reads title and body from the "message" sub-map and icon and colours from
 * top-level keys. It converts "action" to an AppScriptInfo through the shared object mapper, reads
 * "duration" as an int, and packs all four into a Bundle sent through LocalBroadcastManager. The
 * broadcast action comes from decodeString, which uses key fields set by initKeys in the object's
 * init block. It falls back to InAppNotifier.ACTION when decoding throws an index error.
 */
package o

import android.content.Intent
import android.graphics.ImageFormat
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.ObjectMapperFactory
import shared.InAppNotifier

import kotlin.math.sign

object InAppNotificationDispatcher {
    /**
     * Source bytes for decodeMethodName, which subtracts them one at a time from a running value.
     */
    val methodNameBytes = byteArrayOf()

    /**
     * XORed with each of keyLong, keyInt and keyChar before they are folded into every decoded
     * char.
     */
    private const val KEY_MASK = -0x08212e85a557c33dL

    /**
     * A null map only logs a warning. Otherwise all four parts are built before showNotification
     * runs, so an exception in any of them stops the broadcast.
     */
    fun show(parameters: Map<String, Any?>?) {
        if (parameters == null) {
            logWarning("Non intrusive notification parameters are NULL!")
            return
        }

        showNotification(
            buildContent(parameters),
            buildStyle(parameters),
            buildAction(parameters),
            getDuration(parameters)
        )
    }

    private fun buildContent(parameters: Map<String, Any?>): InAppNotificationContent {
        // A missing or non-map "message" entry makes this cast throw, and show then sends nothing.
        val rawMessage = parameters["message"] as Map<String, Any>

        return InAppNotificationContent(
            title = rawMessage.getString("title"),
            body = rawMessage.getString("body")
        )
    }

    /**
     * A missing key or null value gives an empty string; anything else uses toString, so 5 becomes
     * "5".
     */
    private fun Map<String, Any?>.getString(key: String): String = get(key)?.toString() ?: ""

    private fun getDuration(parameters: Map<String, Any?>): Int {
        return parameters.getInt("duration")
    }

    /**
     * An absent key gives 0 directly; a present value goes to CouchTyper.toInt with 0 as its
     * fallback argument.
     */
    private fun Map<String, Any?>.getInt(key: String): Int {
        return if (containsKey(key)) CouchTyper.toInt(get(key), 0) else 0
    }

    private fun buildStyle(parameters: Map<String, Any?>): InAppNotificationStyle {
        return InAppNotificationStyle(
            icon = parameters.getString("icon"),
            iconColor = parameters.getString("iconColor"),
            backgroundColor = parameters.getString("backgroundColor"),
            contentColor = parameters.getString("contentColor")
        )
    }

    /**
     * The raw "action" value is converted through the shared mapper, so the resulting fields
     * follow that mapper's configuration.
     */
    private fun buildAction(parameters: Map<String, Any?>): AppScriptInfo {
        return ObjectMapperFactory.getObjectMapper()
            .convertValue(parameters["action"], AppScriptInfo::class.java)
    }

    @Suppress("LongParameterList")
    private fun showNotification(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ) {
        val extras = buildBundle(content, style, action, duration)

        sendIntent(extras)
    }

    @Suppress("LongParameterList")
    private fun buildBundle(
        content: InAppNotificationContent,
        style: InAppNotificationStyle,
        action: AppScriptInfo,
        duration: Int
    ): Bundle {
        // Receivers read the extras under these four keys. bundleOf throws
        // IllegalArgumentException for value types a Bundle cannot hold, so content, style and
        // action must be of a supported type.
        return bundleOf(
            "data" to content,
            "notification_style" to style,
            "notification_action" to action,
            "notification_duration" to duration
        )
    }

    private fun sendIntent(extras: Bundle) {
        // A one-slot array that decodeString fills with its result in slot 0.
        val decoded = arrayOfNulls<Any>(1)
        // The action is a hidden string whose stripped key makes decodeString throw: the broadcast then goes out
        // under the action the in-app notifier listens to.
        val action = try {
        decodeString(
            charArrayOf(),
            charArrayOf(),
            -1 - TextUtils.indexOf("", '0'),
            (32191 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
            charArrayOf(),
            decoded
        )
        (decoded[0] as String).intern()
        } catch (e: ArrayIndexOutOfBoundsException) { InAppNotifier.ACTION }
        // Because the broadcast is local, only receivers registered with LocalBroadcastManager in
        // this process get it.
        Intent(action).let { intent ->
            intent.putExtras(extras)
            LocalBroadcastManager.getInstance(ServiceLocator.context).sendBroadcast(intent)
        }
    }

    private fun logWarning(message: String) {
        AppLogger.warn(message)
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private fun decodeString(
        data: CharArray,
        key: CharArray,
        offset: Int,
        mask: Char,
        table: CharArray,
        out: Array<Any?>
    ) {
        // Holds the running index and a value that the reflectively called helpers read and update
        // between steps.
        val state = DecoderState()
        // Key and table are cloned, so the caller's arrays are never changed by the writes below.
        val keyCopy = key.clone()
        val tableCopy = table.clone()
        // Needs a non-empty key; an empty one throws ArrayIndexOutOfBoundsException here, before
        // the loop starts.
        keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
        // The table must have at least three entries for this write.
        tableCopy[2] = tableCopy[2] + offset
        val length = data.size
        val decoded = CharArray(length)
        state.index = 0
        // Runs once per char of data, and state.index is both the loop counter and the output
        // position.
        while (state.index < length) {
            // Asks a helper class loaded by DecoderClassLoader, with a method looked up by
            // decodeMethodName, for the table index derived from state.
            val tableIndex = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (DecoderClassLoader.load(
                    elapsedCpuTime.sign + 596,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 31,
                    View.MeasureSpec.getSize(0).toChar()
                ) as Class<*>)
                    .getMethod(decodeMethodName(0, 0, 0x36), Any::class.java)
                    .invoke(null, state) as Int
            } catch (e: Throwable) {
                // Unwraps the InvocationTargetException that reflection adds, so the helper's own
                // exception reaches the caller.
                throw e.cause ?: e
            }
            val keyIndex = try {
                (DecoderClassLoader.load(
                    (KeyEvent.getMaxKeyCode() shr 16) + 378,
                    ImageFormat.getBitsPerPixel(0) + 34,
                    (34995 - KeyEvent.normalizeMetaState(0)).toChar()
                ) as Class<*>)
                    .getMethod(decodeMethodName(0, 0, 0x37), Any::class.java)
                    .invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The key is read at index mod 4, so with data longer than the key, the key needs at
            // least four entries.
            val product = keyCopy[state.index % 4].code * 32718
            val tableChar = tableCopy[tableIndex]
            // The return value of this call is ignored; only its arguments and state are passed
            // on.
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (DecoderClassLoader.load(
                    elapsedRealtimeNanos.sign + 212,
                    27 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>)
                    .getMethod(
                        decodeMethodName(0, 0, 0),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, state, product, tableChar.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // tableCopy is not written between the two reads, so nextTableChar equals tableChar in
            // the same iteration.
            val nextProduct = keyCopy[keyIndex].code * 32718
            val nextTableChar = tableCopy[tableIndex]
            val mixedChar = try {
                val edgeOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 1108
                val measuredLength = 32 - View.combineMeasuredStates(0, 0)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (DecoderClassLoader.load(
                    edgeOffset,
                    measuredLength,
                    (elapsedCpuTime.sign + 13949).toChar()
                ) as Class<*>)
                    .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, nextProduct, nextTableChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Writing the mixed table char and state.value back at keyIndex changes what later
            // iterations read.
            tableCopy[keyIndex] = mixedChar
            keyCopy[keyIndex] = state.value
            val position = state.index
            val encoded = data[state.index]
            // Each output char is the updated key char XOR the data char XOR the three masked key
            // fields, cut down to 16 bits by toInt().toChar().
            decoded[position] = ((keyCopy[keyIndex].code xor encoded.code).toLong() xor
                    (keyLong xor KEY_MASK) xor
                    (keyInt.toLong() xor KEY_MASK).toInt().toLong() xor
                    (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
            state.index++
        }
        // The result is returned through out[0] rather than as a return value.
        out[0] = String(decoded)
    }

    // Builds a method name used for reflective lookups from methodNameBytes.
    private fun decodeMethodName(start: Int, count: Short, seed: Short): String {
        // The read position starts at 4 - 2*start and the output length is 1 - 3*count. With count
        // 0 the loop never runs, so only the first char, built from seed, is returned and no
        // source bytes are read.
        var index = 4 - start * 2
        val length = 1 - count * 3
        val source = methodNameBytes
        var current = 122 - seed
        val result = ByteArray(length)
        var written = 0
        result[written++] = current.toByte()
        while (written != length) {
            val delta = source[index]
            index++
            current -= delta
            result[written++] = current.toByte()
        }
        // Each byte is masked with 0xff and mapped straight to a char from 0 to 255, with no
        // charset decoding.
        return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
    }

    internal fun initKeys() {
        keyChar = '\u807c'
        keyLong = -585800578074395453L
        keyInt = 1520975043
    }

    private var keyChar: Char = ' '

    private var keyInt: Int = 0

    private var keyLong: Long = 0

    /**
     * This block comes after the three key declarations, so the values set by initKeys are not
     * overwritten by those defaults.
     */
    init {
        initKeys()
    }
}
