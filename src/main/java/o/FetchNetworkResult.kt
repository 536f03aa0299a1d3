/*
 * Performs a GET request through the repository's api and wraps the outcome in a NetworkResult,
 * but first runs a reflective check that must pass before any request is made. The check builds
 * class, field and method names at run time from the companion's byte tables. It reads a stored
 * long and, when that long is unset (-1) or has fallen more than 1963 behind a value returned by a
 * reflectively found static method, it rebuilds a table through a reflective builder call and
 * writes both the table and a fresh long back into static fields. Otherwise it reuses the stored
 * table. It then throws if the first ints of table entries 0 and 1 differ.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * The function object keeps the repository whose api sends the request, plus the endpoint and
 * params that are passed on unchanged; params is cast without a check to Map<String, Any?> when
 * the request is sent.
 */
public class FetchNetworkResult(
    private val attribute: DataRepository,
    private val endpoint: String,
    private val params: Map<*, *>
) : suspend (CoroutineScope) -> NetworkResult<*> {

    /**
     * The scope argument is never read; the check always runs first, and the request follows only
     * if the check neither throws nor aborts.
     */
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<*> {
        // Reflective runtime check: the cached table is reused unless its stored value is unset or outdated,
        // in which case it is rebuilt; a mismatch between the table's two entries aborts.
        run check@{
            val table: Array<Any?>
            var refresh = false
            // Any failure while resolving the holder class, reading the field or invoking the
            // method is replaced by a bare RuntimeException, so the original cause is lost.
            try {
                val holder = ClassResolver.resolve(
                    (Process.myPid() shr 22) + 147,
                    47 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                val key = encodedTableA[14]
                val stored = holder.getField(
                    decodeStringC(key.toShort(), (key - 1).toByte(), encodedTableA[14].toShort())
                ).getLong(null)
                // A stored value of -1 is treated as never set and always forces a rebuild.
                if (stored == -1L) {
                    refresh = true
                } else {
                    // Worked example: if the stored value is 1000, limit is 2963; a returned value
                    // of 3000 exceeds it and forces a rebuild, while 2900 keeps the cached table.
                    val limit = stored + 1963L
                    val className = arrayOfNulls<Any>(1)
                    decodeName(
                        charArrayOf(),
                        265 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        true,
                        70 - AndroidCharacter.getMirror('0').code,
                        21 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        className
                    )
                    val clockClass = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeName(
                        charArrayOf(),
                        TextUtils.getTrimmedLength("") + 269,
                        false,
                        AndroidCharacter.getMirror('0').code - 33,
                        11 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        methodName
                    )
                    if (limit < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // On this path the stored long is still current, so the table is read from the same
            // holder's static field instead of being rebuilt.
            if (!refresh) {
                val holder = ClassResolver.resolve(
                    147 - TextUtils.indexOf("", "", 0, 0),
                    47 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                val low = (encodedTableA[14] - 1).toByte()
                val high = encodedTableA[14]
                table = holder.getField(decodeStringC(low.toShort(), high, (high - 1).toByte().toShort()))
                    .get(null) as Array<Any?>
            } else {
                val className = arrayOfNulls<Any>(1)
                decodeName(
                    charArrayOf(),
                    265 - (ViewConfiguration.getEdgeSlop() shr 16),
                    true,
                    (Process.myPid() shr 22) + 26,
                    View.getDefaultSize(0, 0) + 1,
                    className
                )
                val contextClass = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeName(
                    charArrayOf(),
                    TextUtils.indexOf("", '0', 0) + 273,
                    true,
                    18 - View.getDefaultSize(0, 0),
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 5,
                    methodName
                )
                // If the reflective call yields null, return@check leaves the whole check block
                // and goes straight to the request, with no table built or compared.
                val context = (contextClass.getMethod(methodName[0] as String).invoke(null) as Context?)
                    ?.applicationContext ?: return@check

                // The code passed to the builder comes from a static method that receives this
                // instance. Rethrowing e.cause unwraps the reflection wrapper, so the invoked
                // method's own exception reaches the caller.
                val code: Int = try {
                    val args = arrayOf<Any?>(this@FetchNetworkResult)
                    val ownerName = arrayOfNulls<Any>(1)
                    decodeFromTableC(36, encodedTableC[7], encodedTableC[25], ownerName)
                    val ownerClass = Class.forName(ownerName[0] as String)
                    val seed = encodedTableC[7]
                    val codeMethod = arrayOfNulls<Any>(1)
                    decodeFromTableC((encodedTableCOffset + 5).toByte().toShort(), seed, seed, codeMethod)
                    ownerClass.getMethod(codeMethod[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The argument order of context, code and 4 matches the parameter types built
                // below: a class resolved by name, then int, then int.
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = code
                    args[0] = context
                    val builderClass = Class.forName(
                        decodeStringF(encodedTableD[35].toInt(), encodedTableD[42].toInt(), encodedTableD[42].toInt())
                    )
                    val builderMethod =
                        decodeStringF(encodedTableD[42].toInt(), encodedTableD[35].toInt(), encodedTableD[35].toInt())
                    val types = arrayOfNulls<Class<*>>(3)
                    val typeName = arrayOfNulls<Any>(1)
                    decodeFromTableC(encodedTableC[9].toShort(), encodedTableC[25], encodedTableC[32], typeName)
                    types[0] = Class.forName(typeName[0] as String)
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = Int::class.javaPrimitiveType
                    builderClass.getMethod(builderMethod, *types).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val tableHolder = ClassResolver.resolve(
                    147 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    47 - Color.red(0),
                    TextUtils.getCapsMode("", 0, 0).toChar()
                ) as Class<*>
                val low = (encodedTableA[14] - 1).toByte()
                val high = encodedTableA[14]
                // The new table is stored before the new long, so the next call that finds a
                // current long also finds a table in the field.
                tableHolder.getField(decodeStringC(low.toShort(), high, (high - 1).toByte().toShort())).set(null, table)

                // The fresh long comes from the same kind of reflective static call used in the
                // freshness test, and it becomes the next baseline that limit is built from.
                val longValue: Long = try {
                    val clockName = arrayOfNulls<Any>(1)
                    val length = PointF.length(0.0f, 0.0f)
                    decodeName(
                        charArrayOf(),
                        265 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                        true,
                        View.resolveSizeAndState(0, 0, 0) + 22,
                        22 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        clockName
                    )
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethod = arrayOfNulls<Any>(1)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    decodeName(
                        charArrayOf(),
                        270 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        false,
                        15 - (ViewConfiguration.getScrollBarSize() shr 8),
                        11 - ExpandableListView.getPackedPositionGroup(0L),
                        clockMethod
                    )
                    clockClass.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Writing the long back marks the stored table as current for later calls until
                // the limit is passed again.
                val stampHolder = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0) + 147,
                    46 - MotionEvent.axisFromString(""),
                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                ) as Class<*>
                val key = encodedTableA[14]
                stampHolder.getField(decodeStringC(key.toShort(), (key - 1).toByte(), encodedTableA[14].toShort()))
                    .set(null, longValue)
            }

            // Both table[0] and table[1] must be IntArrays with at least one element. Otherwise
            // the cast or the index throws before the comparison.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, two static methods on resolved classes receive the table before the
            // exception is thrown.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val first = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.resolve(
                        TextUtils.indexOf("", '0', 0, 0) + 1375,
                        21 - View.getDefaultSize(0, 0),
                        TextUtils.getTrimmedLength("").toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(first)
                val second = try {
                    val args = arrayOf<Any?>(table)
                    val start = 1374 - Gravity.getAbsoluteGravity(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassResolver.resolve(
                        start,
                        22 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (AndroidCharacter.getMirror('0').code - 48).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(second)
                // The exception message carries only the int found in table[0].
                throw RuntimeException(actual.toString())
            }
        }

        // A successful response with a null body makes the !! throw, and that exception is caught
        // below and returned as an Error result instead of a Success.
        val networkResult: NetworkResult<*> = try {
            val response = attribute.api.sendRequestGet(endpoint, params as Map<String, Any?>)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // HTTP failures keep the raw status code. A missing error body gives an
                // IOException with a null message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            // Any exception, including network failures and the unchecked params cast, becomes an
            // Error result without a status code.
            NetworkResult.Error(e)
        }
        return networkResult
    }

    companion object {
        @JvmField
        val encodedTableD = byteArrayOf()
        const val encodedTableESize = 244
        @JvmField
        val encodedTableA = byteArrayOf()
        const val encodedTableBOffset = 145
        private var encodedTableC = byteArrayOf()
        const val encodedTableCOffset = 16
        /**
         * The mask applied in decodeName is derived from this key by XOR with a fixed long and
         * then truncated to Int.
         */
        private var xorKey: Int = -975175718

        // Shifts, optionally rotates and reverses the given characters into os[0].
        private fun decodeName(
            chars: CharArray,
            shift: Int,
            isReversed: Boolean,
            byteLink: Int,
            fileName: Int,
            os: Array<Any?>
        ) {
            // Each of the first byteLink chars is offset by shift and reduced by the masked key,
            // so chars must hold at least byteLink elements.
            val webLink = DecodeState()
            var y = CharArray(byteLink)
            webLink.index = 0
            while (webLink.index < byteLink) {
                webLink.current = chars[webLink.index]
                y[webLink.index] = (webLink.current.code + shift).toChar()
                y[webLink.index] -= (xorKey.toLong() xor 0x7759113fc5dfff7cL).toInt()

                webLink.index++
            }

            // A positive fileName rotates the result left: with byteLink 5 and rotation 2, "abcde"
            // becomes "cdeab". Reversal, if requested, is applied after the rotation.
            if (fileName > 0) {
                webLink.rotation = fileName
                val old = CharArray(byteLink)
                System.arraycopy(y, 0, old, 0, byteLink)
                System.arraycopy(old, 0, y, byteLink - webLink.rotation, webLink.rotation)
                System.arraycopy(old, webLink.rotation, y, 0, byteLink - webLink.rotation)
            }

            if (isReversed) {
                val old = CharArray(byteLink)
                webLink.index = 0
                while (webLink.index < byteLink) {
                    old[webLink.index] = y[byteLink - webLink.index - 1]
                    webLink.index++
                }
                y = old
            }
            os[0] = String(y)
        }

        // Builds a string from running differences in encodedTableA.
        private fun decodeStringC(x: Short, y: Byte, z: Short): String {
            // The output length is x*8+20 bytes, so x=0 gives 20. The first byte is z*9+73 and the
            // data index starts at y*27+4.
            val w = x * 8 + 20
            var v = z * 9 + 73
            var u = y * 27 + 4
            val data = encodedTableA
            val result = ByteArray(w)
            var i = -1
            val l = w - 1
            if (data == null) {
                val start = u
                u++
                v = l - start
            }
            // Each following byte is the previous value minus the next table byte. Values are
            // truncated to 8 bits and read as ISO-8859-1.
            while (true) {
                i++
                result[i] = v.toByte()
                if (i == l) break
                val next = data[u]
                u++
                v += -next
            }

            return String(result, Charsets.ISO_8859_1)
        }

        // Builds a string from running sums in encodedTableD.
        private fun decodeStringF(c: Int, d: Int, e: Int): String {
            // The output length is 31 - c*16, so c=1 gives 15 bytes. The first byte is 111 - e*46,
            // and the table is read from d*14+4 onward.
            var f = d * 14 + 4
            var h = 111 - e * 46
            val a = encodedTableD
            val b = 31 - c * 16
            val x = ByteArray(b)
            val j = b - 1
            var i: Int
            if (a == null) {
                i = 0
                f++
                h = j + h + 2
            } else {
                i = 0
            }
            // Each following byte is the previous value plus the next table byte plus 2, truncated
            // to 8 bits.
            while (true) {
                x[i] = h.toByte()
                if (i == j) break
                i++
                val next = a[f]
                f++
                h = h + next + 2
            }
            return String(x, Charsets.ISO_8859_1)
        }

        // Builds a string from running sums in encodedTableC into os[0].
        private fun decodeFromTableC(start: Short, sizeKey: Byte, seed: Byte, os: Array<Any?>) {
            // The output length is 23 - sizeKey*7 and the first byte is 106 - seed. Because index
            // is incremented before each read, the first table byte used is at start+5.
            var index = start + 4
            var value = 106 - seed
            val data = encodedTableC
            val size = 23 - sizeKey * 7
            val result = ByteArray(size)
            var i = -1
            val last = size - 1
            if (data == null) {
                i = -1
                value = value + last - 4
            }
            while (true) {
                i++
                result[i] = value.toByte()
                index++
                if (i == last) break
                // Each following byte is the previous value plus the table byte minus 4, truncated
                // to 8 bits and read as ISO-8859-1.
                value = value + data[index] - 4
            }
            os[0] = String(result, Charsets.ISO_8859_1)
        }
    }
}
