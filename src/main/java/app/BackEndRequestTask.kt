/*
 * Builds and runs an HTTP request in the background for one endpoint and one map of post values.
 * The constructor stores the endpoint and post data, fills the shared headers map in the companion
 * with JSON, branding, scheme, language and device id values, and turns a relative endpoint into
 * an absolute, normalized URL. doInBackground first runs a check that reads a cached pair of
 * values through reflection, recomputes and stores the pair when its timestamp is stale, and
 * throws when the two integers differ. Only after that check does it execute a JsonRequest with
 * the headers, the post data and the local IP address. The companion helpers rebuild the class,
 * method and field names for those reflective calls from static char and byte arrays.
 */
package app

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.tasks.BackEndTask
import common.getBaseUrl as baseUrl
import core.AppEnvironment
import java.net.URI
import java.util.HashMap
import kotlin.math.sign
import okhttp3.Response

/**
 * Subclasses pass an endpoint and post values, and doInBackground produces the okhttp Response.
 */
abstract class BackEndRequestTask(endpoint: String, post: Map<String, String>) : BackEndTask<Any, Void, Response>() {
    /**
     * After init this holds the absolute, normalized URL, even though the constructor argument may
     * be relative.
     */
    private var endpoint: String
    /**
     * Passed unchanged as the first argument to JsonRequest.execute in doInBackground.
     */
    private var postData: Map<String, String>

    companion object {
        private val marker = Marker(0.toByte())
        @JvmField val cipherOffset = 45
        @JvmField val readValue = 219
        // Set by initTables and then combined with a fixed 64-bit constant inside decodeInto for
        // each character index.
        private var keySeed: Long = 0
        @JvmField val cipherBytes: ByteArray = byteArrayOf()
        private var tableBytes: ByteArray = byteArrayOf()
        // decodeInto reads from here starting at its offset, so offset plus length must stay
        // within this array's size.
        private var encodedChars: CharArray = CharArray(0)

        // Companion initializers run in textual order, so initTables runs before headers is
        // created and before any decode call.
        init {
            initTables()
        }

        // Headers shared by every request task
        private var headers: MutableMap<String, String> = HashMap()

        // Decodes length chars of encodedChars, starting at offset, and stores the String in
        // out[0], a one-element array that hands the result back to the caller. Each char is XORed
        // with a fixed constant and narrowed to a 16-bit char, then XORed with index times
        // (constant xor keySeed) and with key.
        private fun decodeInto(offset: Int, key: Char, length: Int, out: Array<Any?>) {
            val used = IndexHolder()
            val workingBuffer = LongArray(length)
            used.index = 0
            while (used.index < length) {
                workingBuffer[used.index] =
                    (encodedChars[used.index + offset].code.toLong() xor 0xdbe75636ea575359uL.toLong())
                        .toInt().toChar().code.toLong() xor
                        (used.index * (0xdbe75636ea575359uL.toLong() xor keySeed)) xor
                        key.code.toLong()
                used.index++
            }
            val result = CharArray(length)
            // The second pass reuses the same counter from 0 and keeps only the low 16 bits of
            // each long.
            used.index = 0
            while (used.index < length) {
                result[used.index] = workingBuffer[used.index].toInt().toChar()
                used.index++
            }
            out[0] = String(result)
        }

        // Produces length*8+4 bytes, read as ISO-8859-1 so that each byte maps to exactly one
        // char. The first byte is offset+73, and each later byte is the previous value minus
        // cipherBytes at the next index, with reads starting at key1+5. For example, offset 0
        // gives 73, and a source byte of 3 makes the next byte 70. cipherBytes must reach index
        // key1+len+3.
        private fun decryptString(
            offset: Short,
            length: Byte,
            key1: Int,
        ): String {
            var index = key1 + 4
            var value = offset + 73
            val len = length * 8 + 4
            val source = cipherBytes
            val resultArray = ByteArray(len)
            var i: Int
            if (source == null) {
                value = -value + index
                i = 0
            } else {
                i = 0
            }
            while (true) {
                val next = i + 1
                resultArray[i] = value.toByte()
                // This is the loop's only exit, reached once the last of len bytes has been
                // written.
                if (next == len) {
                    return String(resultArray, Charsets.ISO_8859_1)
                }
                index++
                value = -source[index] + value
                i = next
            }
        }

        // Uses the same running-difference scheme over tableBytes and writes the result to out[0].
        // Size is 16-sizeKey*4, the first byte is seed+105, reads start at 19-positionKey*15, and
        // each next byte is the previous value minus the table byte plus 2. For example, sizeKey 1
        // gives 12 bytes.
        private fun decryptNameB(sizeKey: Byte, seed: Int, positionKey: Byte, out: Array<Any?>) {
            val size = 16 - sizeKey * 4
            val source = tableBytes
            var position = 18 - positionKey * 15
            var value = seed + 105
            val buffer = ByteArray(size)
            var i = -1
            val last = size - 1
            if (source == null) {
                value = position - value + 2
                i = -1
            }
            while (true) {
                position++
                i++
                buffer[i] = value.toByte()
                // out[0] is set only on this exit, and callers read it right after the call.
                if (i == last) {
                    out[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                value = value - source[position] + 2
            }
        }

        private fun initTables() {
            keySeed = 9184473642234807202L
            encodedChars = CharArray(0)
        }
    }

    /**
     * Runs for each new task and overwrites entries in the shared headers map, so every instance
     * sends the values written by the most recent construction.
     */
    init {
        this.endpoint = endpoint
        postData = post
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppEnvironment.instance.settings().branding()
        headers["scheme"] = AppEnvironment.instance.settings().scheme()
        headers["language"] = LanguageUtils.currentLanguage()
        headers["deviceId"] = AppEnvironment.instance.settings().deviceId()

        // Relative endpoints are resolved against the base URL
        this.endpoint = this.endpoint.let {
            var ep = endpoint
            if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://")) {
                ep = baseUrl() + endpoint
            }
            URI(ep).normalize().toString()
        }
    }

    /**
     * The varargs params are not read. If the check throws, the request is never sent, while a
     * null context ends the check early and the request still runs.
     */
    override fun doInBackground(vararg params: Any): Response {
        // Integrity check: reuses the cached pair of values while it is fresh, otherwise recomputes
        // and caches it, then fails when the two values differ
        run integrityCheck@{
            // stale is true when the stored time field is -1 or when it is more than 1908 below
            // the value returned by the reflected clock method. For example, a stored 1000 counts
            // as stale once the clock returns more than 2908. Any exception here becomes a
            // RuntimeException with no cause.
            val stale = try {
                val lastCheck = (ClassResolver.resolve(
                    115 - ExpandableListView.getPackedPositionType(0L),
                    ViewConfiguration.getZoomControlsTimeout().sign + 31,
                    (View.resolveSizeAndState(0, 0, 0) + 23950).toChar()
                ) as Class<*>).getField(
                    decryptString(
                        (cipherOffset - 4).toByte().toShort(),
                        (cipherBytes[17] - 1).toByte(),
                        (-cipherBytes[17]).toByte().toInt(),
                    )
                ).getLong(null)
                // A stored -1 is treated as stale, so the pair is recomputed.
                if (lastCheck == -1L) {
                    true
                } else {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInto(
                        1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (24821 - Color.alpha(0)).toChar(),
                        -16777194 - Color.rgb(0, 0, 0),
                        clockClassName
                    )
                    // The class and method names come from decodeInto; the method is invoked as
                    // static with no arguments and must return a Long.
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInto(
                        21 - ExpandableListView.getPackedPositionChild(0L),
                        Color.blue(0).toChar(),
                        15 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        clockMethodName
                    )
                    lastCheck + 1908L < (clockClass.getDeclaredMethod(clockMethodName[0] as String)
                        .invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // When the timestamp is fresh, the cached pair is read from a static field of the
            // resolved class; the stale branch writes the same field expression.
            val signatures: Array<*> = if (!stale) {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 115,
                    android.os.Process.getElapsedCpuTime().sign + 31,
                    (23950 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                ) as Class<*>
                holder.getField(
                    decryptString((cipherBytes[17] - 1).toByte().toShort(), cipherBytes[1], 29)
                ).get(null) as Array<*>
            } else {
                // On the stale path, the code gets a Context from a reflected static method,
                // computes a checksum of this task, derives the pair from the context and the
                // checksum, and stores both the pair and the current clock value.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeInto(
                    ExpandableListView.getPackedPositionChild(0L) + 38,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    27 - SystemClock.uptimeMillis().sign,
                    contextClassName
                )
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeInto(
                    TextUtils.lastIndexOf("", '0') + 64,
                    Color.alpha(0).toChar(),
                    19 - SystemClock.elapsedRealtimeNanos().sign,
                    contextMethodName
                )
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the check stops here, no pair is compared, and the request
                // goes ahead.
                if (context == null) {
                    return@integrityCheck
                }

                // The reflected method takes this task as its single Object argument and returns
                // an Int.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val nameSize = (tableBytes[5] - 1).toByte()
                    val nameSeed = tableBytes[5]
                    val checksumClassName = arrayOfNulls<Any>(1)
                    decryptNameB(nameSize, nameSeed.toInt(), (nameSeed - 1).toByte(), checksumClassName)
                    val checksumClass = Class.forName(checksumClassName[0] as String)
                    val methodSize = (tableBytes[5] - 1).toByte()
                    val methodPosition = tableBytes[5]
                    val checksumMethodName = arrayOfNulls<Any>(1)
                    decryptNameB(methodSize, methodSize.toInt(), methodPosition, checksumMethodName)
                    checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java)
                        .invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps whatever the invoked method throws, so the cause is
                    // rethrown when there is one.
                    throw e.cause ?: e
                }

                // The method is looked up with parameter types Context and Int, matching args[0]
                // and args[1], and its Array result becomes the new pair.
                val computed = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = checksum
                    args[0] = context
                    (ClassResolver.resolve(
                        115 - TextUtils.indexOf("", "", 0, 0),
                        32 - (ViewConfiguration.getScrollBarSize() shr 8),
                        (23950 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
                    ) as Class<*>).getMethod(
                        decryptString((cipherOffset and 0x1b).toByte().toShort(), cipherBytes[30], cipherBytes[1].toInt()),
                        Context::class.java,
                        Int::class.java
                    ).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 115,
                    31 - TextUtils.lastIndexOf("", '0', 0, 0),
                    ((android.os.Process.myTid() shr 22) + 23950).toChar()
                ) as Class<*>
                // The pair is stored before the clock is read, so if reading the clock below
                // fails, the new pair stays stored alongside the old timestamp.
                holder.getField(
                    decryptString((cipherBytes[17] - 1).toByte().toShort(), cipherBytes[1], 29)
                ).set(null, computed)

                val now: Long = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInto(
                        Color.rgb(0, 0, 0) + 16777216,
                        (Color.alpha(0) + 24821).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22,
                        clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInto(
                        TextUtils.getOffsetAfter("", 0) + 22,
                        Color.green(0).toChar(),
                        15 - View.MeasureSpec.getSize(0),
                        clockMethodName
                    )
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val timeHolder = ClassResolver.resolve(
                    114 - TextUtils.indexOf("", '0', 0),
                    ViewConfiguration.getGlobalActionKeyTimeout().sign + 31,
                    (23950 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toChar()
                ) as Class<*>
                // Writes the clock value into the same field read at the top of the check, which
                // restarts the window of 1908.
                timeHolder.getField(
                    decryptString(
                        (cipherOffset - 4).toByte().toShort(),
                        (cipherBytes[17] - 1).toByte(),
                        (-cipherBytes[17]).toByte().toInt(),
                    )
                ).set(null, now)
                computed
            }

            // Each element of the pair is an IntArray, and only the first element of each is
            // compared: element 0 is the actual value and element 1 the expected one.
            val expected = (signatures[1] as IntArray)[0]
            val actual = (signatures[0] as IntArray)[0]
            if (actual != expected) {
                // MismatchReport is constructed with both values and 512 before the throw, and its
                // instance is not kept.
                MismatchReport(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // Uses the shared headers map, which a later construction of another task may have
        // overwritten.
        val request = JsonRequest(endpoint, headers)
        val hashMap: MutableMap<String, String> = HashMap()
        // The local IP goes into a separate map under the key localip and is passed as the second
        // argument to execute.
        val string = NetworkUtils.localIpAddress()
        hashMap["localip"] = string
        return request.execute(postData, hashMap)
    }

    /**
     * The Byte constructor ignores its argument and delegates to the private no-argument
     * constructor.
     */
    class Marker private constructor() {
        constructor(b: Byte) : this()
    }
}
