/*
 * Maps the first row of a Room query into a PrireRoEvent, or returns null when the query yields no
 * rows. The query runs through Callable, and read() resolves every column index before touching
 * the row. It then converts string, boolean, list and map columns, the last two through
 * EventConverters. One column name comes from the companion's read(IntArray, Int, Array). That
 * function runs 16 rounds per pair of ints, using a key array and helpers that ClassResolver
 * locates and that are invoked reflectively. The cursor is closed and the query released in a
 * finally block, so after one call the query has been handed back to Room.
 */
package o

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.graphics.PointF
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * reader supplies the database to query, and releaser is the compiled query, which this object
 * releases itself once read finishes.
 */
internal class EventCursorReader(
    private val reader: PrireRoDaoImpl,
    private val releaser: RoomSQLiteQuery
) : Callable<PrireRoEvent?> {

    /**
     * Any exception from read, such as a missing column or a NULL in a column unwrapped with !!,
     * propagates to whoever runs the Callable.
     */
    override fun call() = read()

    private fun read(): PrireRoEvent? {

        // The null second argument means no cancellation signal is attached, so the query cannot
        // be cancelled part-way.
        val cursor = reader.database.query(releaser, null)
        try {

            // getColumnIndexOrThrow throws when a name is absent from the result, so a schema
            // mismatch fails here, before any row is read.
            val idxId = getColumnIndexOrThrow(cursor, "")
            val idxPid = getColumnIndexOrThrow(cursor, "pid")
            val idxAppPid = getColumnIndexOrThrow(cursor, "appEIDPID")
            val idxActCode = getColumnIndexOrThrow(cursor, "actCode")
            val idxAuthKey = getColumnIndexOrThrow(cursor, "authKey")
            val idxImgUrl = getColumnIndexOrThrow(cursor, "imgUrl")
            val idxIsActivating = getColumnIndexOrThrow(cursor, "isActivating")
            val idxIsInvitation = getColumnIndexOrThrow(cursor, "isInvitation")
            val idxIsTestEvent = getColumnIndexOrThrow(cursor, "isTestEvent")
            val idxLanguages = getColumnIndexOrThrow(cursor, "languages")
            val idxMixPanelPid = getColumnIndexOrThrow(cursor, "mixPanelPID")
            val idxActivationUuid = getColumnIndexOrThrow(cursor, "activationUUID")
            val idxPrivateKey = getColumnIndexOrThrow(cursor, "privateKey")
            val idxManifest = getColumnIndexOrThrow(cursor, "manifest")
            val idxNodeUrl = getColumnIndexOrThrow(cursor, "nodeUrl")
            val idxParentEvent = getColumnIndexOrThrow(cursor, "parentEvent")
            val idxCategoryId = getColumnIndexOrThrow(cursor, "categoryId")
            val idxEventDescription = getColumnIndexOrThrow(cursor, "eventDescription")
            val idxEventSettings = getColumnIndexOrThrow(cursor, "eventSettings")
            val idxEventConfig = getColumnIndexOrThrow(cursor, "eventConfig")
            // This column name is stored encoded and decoded at runtime
            val encodedName = intArrayOf(-336198035, -818757319)
            // The length passed to read is this value plus 4, and it decides how many decoded
            // chars form the column name.
            val nameLength = ViewConfiguration.getFadingEdgeLength() shr 16
            val decoded = arrayOfNulls<Any>(1)
            // Two ints give a four-char buffer, so nameLength + 4 must not exceed 4, or the String
            // constructor in read throws.
            read(encodedName, nameLength + 4, decoded)
            // The cast fails with ClassCastException if read leaves decoded[0] null, and intern()
            // returns the canonical instance of the name.
            val idxEventEncPid = getColumnIndexOrThrow(cursor, (decoded[0] as String).intern())
            val idxUser = getColumnIndexOrThrow(cursor, "user")
            val idxTimezone = getColumnIndexOrThrow(cursor, "timeZoneName")
            val idxStage = getColumnIndexOrThrow(cursor, "stage")
            val idxActive = getColumnIndexOrThrow(cursor, "activeEvent")
            val idxIsActivationStoryboardChecked = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val idxPreviousPid = getColumnIndexOrThrow(cursor, "")
            val idxAnonPid = getColumnIndexOrThrow(cursor, "anonymizedPid")

            // Only the first row is mapped, so any later rows are ignored.
            return if (cursor.moveToFirst()) {
                // Every !! throws NullPointerException when its column holds SQL NULL, so those
                // columns must be filled in stored rows, while list and map columns pass the
                // possibly null string to EventConverters as is.
                PrireRoEvent(
                    cursor.getStringNullable(idxId)!!,
                    cursor.getStringNullable(idxPid)!!,
                    cursor.getStringNullable(idxAppPid)!!,
                    cursor.getStringNullable(idxActCode)!!,
                    cursor.getStringNullable(idxAuthKey)!!,
                    cursor.getStringNullable(idxImgUrl)!!,
                    cursor.getBoolean(idxIsActivating),
                    cursor.getBoolean(idxIsInvitation),
                    cursor.getBoolean(idxIsTestEvent),
                    EventConverters.toStringList(cursor.getStringNullable(idxLanguages)),
                    cursor.getStringNullable(idxMixPanelPid)!!,
                    cursor.getStringNullable(idxActivationUuid)!!,
                    cursor.getStringNullable(idxPrivateKey)!!,
                    EventConverters.toMap(cursor.getStringNullable(idxManifest)),
                    cursor.getStringNullable(idxNodeUrl)!!,
                    cursor.getStringNullable(idxParentEvent)!!,
                    cursor.getStringNullable(idxCategoryId)!!,
                    EventConverters.toMap(cursor.getStringNullable(idxEventDescription)),
                    EventConverters.toMap(cursor.getStringNullable(idxEventSettings)),
                    EventConverters.toMap(cursor.getStringNullable(idxEventConfig)),
                    EventConverters.toMap(cursor.getStringNullable(idxEventEncPid)),
                    EventConverters.toMap(cursor.getStringNullable(idxUser)),
                    cursor.getStringNullable(idxTimezone)!!,
                    cursor.getStringNullable(idxStage)!!,
                    cursor.getBoolean(idxActive),
                    cursor.getBoolean(idxIsActivationStoryboardChecked),
                    EventConverters.toMap(cursor.getStringNullable(idxPreviousPid)),
                    cursor.getStringNullable(idxAnonPid)!!
                )
            } else null
        } finally {
            // This runs on both the return and the exception path, and it closes the cursor before
            // releasing the query it came from.
            cursor.close()
            releaser.release()
        }
    }


    companion object {

        /**
         * unpackText reads from this array from its second output char onward.
         */
        private val encodedBytes = byteArrayOf()

        /**
         * read throws NullPointerException at key!! when this is null. Otherwise each entry is
         * transformed into a fresh array, and this field keeps its contents.
         */
        private var slots: IntArray? = intArrayOf()

        // Builds a method name from encodedBytes; each byte becomes one char
        private fun unpackText(b: Byte, b1: Byte, b2: Byte): String {
            // With b = 0, reading starts at index 4, and the first output byte is 101 - b1,
            // written before any array byte is read.
            var pos = 4 - b * 3
            val data = encodedBytes
            // The length is b2 * 4 + 1, so b2 = 0 yields a one-char name and never reads
            // encodedBytes.
            val len = b2 * 4 + 1
            var value = 101 - b1
            val out = ByteArray(len)
            var off = 0
            while (true) {
                val next = off + 1
                out[off] = value.toByte()
                if (next == len) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the next array byte, so a result of
                // len chars consumes len - 1 array bytes.
                value += -data[pos]
                pos++
                off = next
            }
        }

        // Decodes pairs of ints into chars; the round steps are resolved reflectively
        private fun read(iArr: IntArray, i: Int, objArr: Array<Any?>) {
            // The same CipherState instance is passed to every reflected call in the block loop,
            // so those calls can read and change index, left and right.
            val state = CipherState()
            val cArr = CharArray(4)
            // The output holds two chars per input int, one for each 16-bit half.
            val cArr2 = CharArray(iArr.size shl 1)
            var key = slots
            if (key != null) {
                val length = key.size
                val transformed = IntArray(length)
                for (index in 0 until length) {
                    val value = key[index]
                    transformed[index] = try {
                        // The resolver arguments come from platform static calls, and the resolved
                        // class's static int-to-int method maps each key entry.
                        val scrollOffset = 1068 - (ViewConfiguration.getScrollBarSize() shr 8)
                        val length1 = PointF.length(0.0f, 0.0f)
                        val c = ClassResolver.resolve(
                            scrollOffset,
                            31 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1),
                            (TextUtils.indexOf("", '0') + 39803).toChar()
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b + 3).toByte()
                        c.getMethod(unpackText(b, b1, (b1 - 3).toByte()), Int::class.javaPrimitiveType)
                            .invoke(null, value) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                key = transformed
            }

            // The clone keeps mixKey's in-place changes out of key. Entries 0 to 17 are read, so
            // the array needs at least 18 elements.
            val iArr2 = key!!.clone()
            state.index = 0

            // The loop body never changes state.index directly. It receives state through the
            // final reflected call and stops only once state.index reaches iArr.size.
            // iArr[state.index + 1] is read, so iArr must hold ints in pairs.
            while (state.index < iArr.size) {
                cArr[0] = (iArr[state.index] shr 16).toChar()
                cArr[1] = iArr[state.index].toChar()
                cArr[2] = (iArr[state.index + 1] shr 16).toChar()
                cArr[3] = iArr[state.index + 1].toChar()
                // Shifting the high half back by 16 and adding the low half rebuilds each original
                // int from its two chars.
                state.left = (cArr[0].code shl 16) + cArr[1].code
                state.right = (cArr[2].code shl 16) + cArr[3].code
                CipherState.mixKey(iArr2)
                var index2 = 0
                // In each of the 16 rounds, left is XORed with round key index2 and passed through
                // scramble. The reflected method then turns that result and state into the new
                // right, and the old right becomes the new left.
                while (index2 < 16) {
                    state.left = state.left xor iArr2[index2]
                    val scrambled = CipherState.scramble(state.left)
                    val nextRight = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = scrambled
                        args[0] = state
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val c = ClassResolver.resolve(
                            517 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                            ExpandableListView.getPackedPositionGroup(0L) + 24,
                            (57804 - TextUtils.indexOf("", "")).toChar()
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        c.getMethod(
                            unpackText(b, b1, b1),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    state.left = state.right
                    state.right = nextRight
                    index2++
                }
                // Swapping back undoes the last round's exchange, and then key entries 16 and 17
                // are applied to right and left respectively.
                val i5 = state.left
                state.left = state.right
                state.right = i5
                state.right = state.right xor iArr2[16]
                state.left = state.left xor iArr2[17]
                // ushr keeps the high half unsigned, so a negative int still splits into two
                // 16-bit chars.
                cArr[0] = (state.left ushr 16).toChar()
                cArr[1] = state.left.toChar()
                cArr[2] = (state.right ushr 16).toChar()
                cArr[3] = state.right.toChar()
                // mixKey runs a second time per block, after that block's output has been
                // computed.
                CipherState.mixKey(iArr2)
                // Block chars land at offset state.index * 2, so the pair starting at int 0 fills
                // chars 0 to 3.
                cArr2[state.index shl 1] = cArr[0]
                cArr2[(state.index shl 1) + 1] = cArr[1]
                cArr2[(state.index shl 1) + 2] = cArr[2]
                cArr2[(state.index shl 1) + 3] = cArr[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val first = View.MeasureSpec.getMode(0) + 508
                    val second = 2 - KeyEvent.getModifierMetaStateMask().toByte()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val c = ClassResolver.resolve(
                        first,
                        second,
                        ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar()
                    ) as Class<*>
                    val b: Byte = 0
                    val b1 = (b + 1).toByte()
                    c.getMethod(unpackText(b, b1, (b1 - 1).toByte()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Only the first i chars become the result, and an i larger than cArr2 throws.
            objArr[0] = String(cArr2, 0, i)
        }
    }
}

/**
 * isNull is checked first, so SQL NULL reliably yields Kotlin null rather than whatever getString
 * returns for it.
 */
private fun Cursor.getStringNullable(index: Int): String? = if (isNull(index)) null else getString(index)

/**
 * A stored 0 is false, and any other integer, such as 1, 2 or -1, is true.
 */
private fun Cursor.getBoolean(index: Int): Boolean = getInt(index) != 0
