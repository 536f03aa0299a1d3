/*
 * Loads event records by running a prepared Room query against a DAO's database and turning every
 * cursor row into an event object, with all column indexes looked up once before the rows are
 * read. One column name is built at runtime by decodeString, which unpacks int pairs through a
 * 16-round Feistel-style loop whose key entries and per-round values come from reflective static
 * calls on classes resolved at runtime. decodeMethodName supplies the names of those reflective
 * methods. The query object is kept for the loader's whole lifetime and released only in finalize,
 * so every call() reuses it.
 */
package o

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.ArrayList
import java.util.concurrent.Callable

internal class EventsLoader(
    private val masterKeyStore: PrireRoDaoImpl,
    private val databaseConnectionProvider: RoomSQLiteQuery
) : Callable<List<PrireRoEvent>> {
    /**
     * Each invocation runs the query again and returns a new list, so results are not cached
     * between calls.
     */
    override fun call(): List<PrireRoEvent> = queryEvents()

    private fun queryEvents(): List<PrireRoEvent> {
        // The second argument is a null cancellation signal, so a started query cannot be
        // cancelled.
        val c: Cursor = masterKeyStore.database.query(databaseConnectionProvider, null)

        // The finally block closes the cursor whether mapping succeeds or throws, for example when
        // a required field meets a NULL value.
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result set lacks a
            // column, so a schema mismatch fails before any row is read. Some index names differ
            // from the columns they read: eidIndex reads pid, and
            // requireFullProfileFieldsForProductListingIndex reads eventConfig.
            val idIndex = getColumnIndexOrThrow(c, "")
            val eidIndex = getColumnIndexOrThrow(c, "pid")
            val appEIDPIDIndex = getColumnIndexOrThrow(c, "appEIDPID")
            val actCodeIndex = getColumnIndexOrThrow(c, "actCode")
            val authKeyIndex = getColumnIndexOrThrow(c, "authKey")
            val imgUrlIndex = getColumnIndexOrThrow(c, "imgUrl")
            val isActivatingIndex = getColumnIndexOrThrow(c, "isActivating")
            val isInvitationIndex = getColumnIndexOrThrow(c, "isInvitation")
            val isTestEventIndex = getColumnIndexOrThrow(c, "isTestEvent")
            val languagesIndex = getColumnIndexOrThrow(c, "languages")
            val mixPanelIndex = getColumnIndexOrThrow(c, "mixPanelPID")
            val activationUUIDIndex = getColumnIndexOrThrow(c, "activationUUID")
            val privateKeyIndex = getColumnIndexOrThrow(c, "privateKey")
            val manifestIndex = getColumnIndexOrThrow(c, "manifest")
            val nodeUrlIndex = getColumnIndexOrThrow(c, "nodeUrl")
            val parentEventIndex = getColumnIndexOrThrow(c, "parentEvent")
            val categoryIdIndex = getColumnIndexOrThrow(c, "categoryId")
            val eventDescriptionIndex = getColumnIndexOrThrow(c, "eventDescription")
            val eventSettingsIndex = getColumnIndexOrThrow(c, "eventSettings")
            val requireFullProfileFieldsForProductListingIndex = getColumnIndexOrThrow(c, "eventConfig")
            // The column name comes from decodeString over two ints. getPackedPositionGroup(0L)
            // returns 0, so the requested length is 4, which matches the four chars that two ints
            // unpack to.
            val hiddenColumnIndex = getColumnIndexOrThrow(
                c,
                decodeString(
                    intArrayOf(1630323041, 1764716726),
                    4 - ExpandableListView.getPackedPositionGroup(0L)
                ).intern()
            )
            val userIndex = getColumnIndexOrThrow(c, "user")
            val timeZoneNameIndex = getColumnIndexOrThrow(c, "timeZoneName")
            val stageIndex = getColumnIndexOrThrow(c, "stage")
            val activeEventIndex = getColumnIndexOrThrow(c, "activeEvent")
            val isActivationStoryboardCheckedIndex = getColumnIndexOrThrow(c, "isActivationStoryboardChecked")
            val eventNameIndex = getColumnIndexOrThrow(c, "")
            val anonymizedPIDIndex = getColumnIndexOrThrow(c, "anonymizedPid")

            // Presized to the cursor's row count so the list does not regrow while rows are added.
            val events = ArrayList<PrireRoEvent>(c.count)

            while (c.moveToNext()) {
                // Arguments are positional and must follow the event constructor's parameter
                // order, so swapping two String columns still compiles but assigns the wrong
                // fields. SQL NULL is read as null, and !! then throws NullPointerException, so
                // each such column must be non-null in every row. Boolean columns treat any
                // nonzero int as true. Converted columns pass the possibly-null string to
                // EventConverters.
                events.add(
                    PrireRoEvent(
                        (if (c.isNull(idIndex)) null else c.getString(idIndex))!!,
                        (if (c.isNull(eidIndex)) null else c.getString(eidIndex))!!,
                        (if (c.isNull(appEIDPIDIndex)) null else c.getString(appEIDPIDIndex))!!,
                        (if (c.isNull(actCodeIndex)) null else c.getString(actCodeIndex))!!,
                        (if (c.isNull(authKeyIndex)) null else c.getString(authKeyIndex))!!,
                        (if (c.isNull(imgUrlIndex)) null else c.getString(imgUrlIndex))!!,
                        c.getInt(isActivatingIndex) != 0,
                        c.getInt(isInvitationIndex) != 0,
                        c.getInt(isTestEventIndex) != 0,
                        EventConverters.toStringList(
                            if (c.isNull(languagesIndex)) null else c.getString(languagesIndex)
                        ),
                        (if (c.isNull(mixPanelIndex)) null else c.getString(mixPanelIndex))!!,
                        (if (c.isNull(activationUUIDIndex)) null else c.getString(activationUUIDIndex))!!,
                        (if (c.isNull(privateKeyIndex)) null else c.getString(privateKeyIndex))!!,
                        EventConverters.toMap(
                            if (c.isNull(manifestIndex)) null else c.getString(manifestIndex)
                        ),
                        (if (c.isNull(nodeUrlIndex)) null else c.getString(nodeUrlIndex))!!,
                        (if (c.isNull(parentEventIndex)) null else c.getString(parentEventIndex))!!,
                        (if (c.isNull(categoryIdIndex)) null else c.getString(categoryIdIndex))!!,
                        EventConverters.toMap(
                            if (c.isNull(eventDescriptionIndex)) null else c.getString(eventDescriptionIndex)
                        ),
                        EventConverters.toMap(
                            if (c.isNull(eventSettingsIndex)) null else c.getString(eventSettingsIndex)
                        ),
                        EventConverters.toMap(
                            if (c.isNull(requireFullProfileFieldsForProductListingIndex)) null
                            else c.getString(requireFullProfileFieldsForProductListingIndex)
                        ),
                        EventConverters.toMap(
                            if (c.isNull(hiddenColumnIndex)) null else c.getString(hiddenColumnIndex)
                        ),
                        EventConverters.toMap(
                            if (c.isNull(userIndex)) null else c.getString(userIndex)
                        ),
                        (if (c.isNull(timeZoneNameIndex)) null else c.getString(timeZoneNameIndex))!!,
                        (if (c.isNull(stageIndex)) null else c.getString(stageIndex))!!,
                        c.getInt(activeEventIndex) != 0,
                        c.getInt(isActivationStoryboardCheckedIndex) != 0,
                        EventConverters.toMap(
                            if (c.isNull(eventNameIndex)) null else c.getString(eventNameIndex)
                        ),
                        (if (c.isNull(anonymizedPIDIndex)) null else c.getString(anonymizedPIDIndex))!!
                    )
                )
            }

            // Rows keep cursor order, and an empty result gives an empty list.
            return events
        } finally {
            c.close()
        }
    }

    /**
     * The query is released only when the loader is garbage collected, because call() can run many
     * times against the same query.
     */
    protected fun finalize() {
        databaseConnectionProvider.release()
    }

    private companion object {
        private val methodNameBytes = byteArrayOf()
        /**
         * Raw key entries. Each one passes through a reflective call before use, so the cipher
         * never uses these values directly as round keys.
         */
        private val cipherKey = intArrayOf()

        // Decodes a string stored as pairs of ints, running each pair through 16 cipher rounds.
        private fun decodeString(data: IntArray, length: Int): String {
            // state carries the current pair index and both 32-bit halves. It is also passed to
            // the reflective calls, which can read and change it.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each int splits into two 16-bit chars, so the output holds twice as many chars as
            // there are input ints.
            val out = CharArray(data.size shl 1)
            var key = cipherKey
            val keySize = key.size
            val expandedKey = IntArray(keySize)
            for (i in 0 until keySize) {
                expandedKey[i] = try {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    // Each argument combines a constant with a platform call on zero input,
                    // reduced to its sign or high bits.
                    val resolved = ClassResolver.resolve(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 1068,
                        31 - View.MeasureSpec.getSize(0),
                        ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 39802).toChar()
                    ) as Class<*>
                    resolved.getMethod(decodeMethodName(0, 3, 0), Int::class.javaPrimitiveType)
                        .invoke(null, key[i]) as Int
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions in InvocationTargetException, and
                    // rethrowing the cause brings the underlying error to the caller.
                    throw e.cause ?: e
                }
            }
            key = expandedKey

            val roundKey = key.clone()
            state.index = 0
            // data is read two ints at a time, so its size must be even. The loop never advances
            // state.index itself and relies on the calls that receive state to move it.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Reassembling the high and low chars gives left equal to data[index] and right
                // equal to data[index + 1].
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.mixKey(roundKey)
                var round = 0
                // Rounds 0 through 15 each XOR left with roundKey[round], pass it through
                // roundFunction and a reflective call, then shift the halves. The check at round
                // 16 ends the block.
                while (true) {
                    if (round >= 16) {
                        // After the last round the halves are swapped back and XORed with
                        // roundKey[16] and roundKey[17], so the key array needs at least 18
                        // entries.
                        val swap = state.left
                        state.left = state.right
                        state.right = swap
                        state.right = state.right xor roundKey[16]
                        state.left = state.left xor roundKey[17]
                        block[0] = (state.left ushr 16).toChar()
                        block[1] = state.left.toChar()
                        block[2] = (state.right ushr 16).toChar()
                        block[3] = state.right.toChar()
                        BlockCipherState.mixKey(roundKey)
                        // Pair index i writes chars 2i through 2i+3. Index 0 fills out[0..3] and
                        // index 2 fills out[4..7], so the index must step by 2 or blocks overlap.
                        out[state.index shl 1] = block[0]
                        out[(state.index shl 1) + 1] = block[1]
                        out[(state.index shl 1) + 2] = block[2]
                        out[(state.index shl 1) + 3] = block[3]
                        try {
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val resolved = ClassResolver.resolve(
                                View.MeasureSpec.getSize(0) + 508,
                                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 2,
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar()
                            ) as Class<*>
                            // Runs after the block is stored and before the outer loop checks the
                            // index again.
                            resolved.getMethod(decodeMethodName(0, 1, 0), Any::class.java, Any::class.java)
                                .invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        break
                    }
                    state.left = state.left xor roundKey[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val resolved = ClassResolver.resolve(
                            517 - Drawable.resolveOpacity(0, 0),
                            24 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                            (57804 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                        ) as Class<*>
                        resolved.getMethod(
                            decodeMethodName(0, 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The old right half becomes the new left, and the reflective result becomes
                    // the new right.
                    state.left = state.right
                    state.right = next
                    round++
                }
            }
            // Only the first length chars are returned, which drops any chars past the requested
            // length in the final pair.
            return String(out, 0, length)
        }

        // Rebuilds a reflective method name from the byte table.
        private fun decodeMethodName(seed: Int, offset: Byte, lengthFactor: Int): String {
            // The first output byte is 101 minus offset, and each later byte is the running value
            // minus the next table byte.
            var value = 101 - offset
            val bytes = methodNameBytes
            var position = seed * 3 + 4
            // With lengthFactor 0 the size is 1, so the loop writes only the first value and
            // returns before reading the table. The calls above pass offsets 3, 1 and 0, which
            // give three different one-byte names.
            val size = 1 - lengthFactor * 2
            val result = ByteArray(size)
            var count = 0
            while (true) {
                val next = count + 1
                result[count] = value.toByte()
                if (next == size) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name's length equals
                    // size.
                    return String(result, Charsets.ISO_8859_1)
                }
                val current = bytes[position]
                position++
                count = next
                value = -current + value
            }
        }
    }
}
