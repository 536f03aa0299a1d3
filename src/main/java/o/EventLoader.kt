/*
 * Reads the rows of one Room query into PrireRoEvent objects, and keeps a shared slot for an event
 * that can later be made active. readEvents runs the query on the DAO's database and looks up
 * every column index by name once. It then walks the cursor, turning nullable text, integer flags
 * and text columns parsed by EventConverters into constructor arguments. One column name is built
 * at run time by decode, which uses methodName to produce the names of methods it calls by
 * reflection. The cursor is closed and the query released in a finally block, so both happen
 * whether reading succeeds or throws.
 */
package o

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import android.database.Cursor
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import java.util.concurrent.Callable

/**
 * Implements Callable, so the load runs whenever the caller invokes call(). Because call()
 * releases the query when it finishes, each instance serves one call.
 */
internal class EventLoader(
    private val dao: PrireRoDaoImpl,
    private val query: RoomSQLiteQuery
) : Callable<List<PrireRoEvent>> {
    /**
     * The result is typed as List, though readEvents builds a MutableList.
     */
    override fun call() = readEvents()

    private fun readEvents(): MutableList<PrireRoEvent> {
        // The null second argument means the query gets no cancellation signal.
        val cursor: Cursor = dao.database.query(query, null)
        return try {
            // Every index is resolved once, before any row is read, so the loop reads by position.
            // A column missing from the result makes getColumnIndexOrThrow throw before any row is
            // read.
            val leadingIndex = getColumnIndexOrThrow(cursor, "")
            val pidIndex = getColumnIndexOrThrow(cursor, "pid")
            val appEidPidIndex = getColumnIndexOrThrow(cursor, "appEIDPID")
            val actCodeIndex = getColumnIndexOrThrow(cursor, "actCode")
            val authKeyIndex = getColumnIndexOrThrow(cursor, "authKey")
            val imgUrlIndex = getColumnIndexOrThrow(cursor, "imgUrl")
            val isActivatingIndex = getColumnIndexOrThrow(cursor, "isActivating")
            val isInvitationIndex = getColumnIndexOrThrow(cursor, "isInvitation")
            val isTestEventIndex = getColumnIndexOrThrow(cursor, "isTestEvent")
            val languagesIndex = getColumnIndexOrThrow(cursor, "languages")
            val mixPanelPidIndex = getColumnIndexOrThrow(cursor, "mixPanelPID")
            val activationUuidIndex = getColumnIndexOrThrow(cursor, "activationUUID")
            val privateKeyIndex = getColumnIndexOrThrow(cursor, "privateKey")
            val manifestIndex = getColumnIndexOrThrow(cursor, "manifest")
            val nodeUrlIndex = getColumnIndexOrThrow(cursor, "nodeUrl")
            val parentEventIndex = getColumnIndexOrThrow(cursor, "parentEvent")
            val categoryIdIndex = getColumnIndexOrThrow(cursor, "categoryId")
            val eventDescriptionIndex = getColumnIndexOrThrow(cursor, "eventDescription")
            val eventSettingsIndex = getColumnIndexOrThrow(cursor, "eventSettings")
            val eventConfigIndex = getColumnIndexOrThrow(cursor, "eventConfig")
            // The one-slot array acts as an out-parameter: decode writes the rebuilt column name
            // into slot 0, and it is cast to String below.
            val decodedName = arrayOfNulls<Any>(1)
            decode(
                KeyEvent.keyCodeFromString("") + 4,
                (KeyEvent.normalizeMetaState(0) + 97).toByte(),
                charArrayOf(),
                decodedName
            )
            // intern() yields the pooled instance of the decoded name; the index lookup still
            // matches by content.
            val decodedColumnIndex = getColumnIndexOrThrow(cursor, (decodedName[0] as String).intern())
            val userIndex = getColumnIndexOrThrow(cursor, "user")
            val timeZoneNameIndex = getColumnIndexOrThrow(cursor, "timeZoneName")
            val stageIndex = getColumnIndexOrThrow(cursor, "stage")
            val activeEventIndex = getColumnIndexOrThrow(cursor, "activeEvent")
            val storyboardCheckedIndex = getColumnIndexOrThrow(cursor, "isActivationStoryboardChecked")
            val trailingIndex = getColumnIndexOrThrow(cursor, "")
            val anonymizedPidIndex = getColumnIndexOrThrow(cursor, "anonymizedPid")
            // Sized to the row count up front so adding rows does not grow the list.
            val result = ArrayList<PrireRoEvent>(cursor.count)
            // The cursor starts before the first row and moveToNext returns false after the last,
            // so an empty result gives an empty list.
            while (cursor.moveToNext()) {
                // Each text column is checked with isNull first, so SQL NULL becomes Kotlin null
                // instead of whatever getString would return.
                val leading = if (cursor.isNull(leadingIndex)) null else cursor.getString(leadingIndex)
                val pid = if (cursor.isNull(pidIndex)) null else cursor.getString(pidIndex)
                val appEidPid = if (cursor.isNull(appEidPidIndex)) null else cursor.getString(appEidPidIndex)
                val actCode = if (cursor.isNull(actCodeIndex)) null else cursor.getString(actCodeIndex)
                val authKey = if (cursor.isNull(authKeyIndex)) null else cursor.getString(authKeyIndex)
                val imgUrl = if (cursor.isNull(imgUrlIndex)) null else cursor.getString(imgUrlIndex)
                // Flags are stored as integers and any non-zero value counts as true, so 2 or -1
                // also read as true.
                val activatingFlag = cursor.getInt(isActivatingIndex)
                val activating = activatingFlag != 0
                val invitationFlag = cursor.getInt(isInvitationIndex)
                val invitation = invitationFlag != 0
                val testEventFlag = cursor.getInt(isTestEventIndex)
                val testEvent = testEventFlag != 0
                val rawLanguages = if (cursor.isNull(languagesIndex)) null else cursor.getString(languagesIndex)
                val languages = EventConverters.parseList(rawLanguages)
                val mixPanelPid = if (cursor.isNull(mixPanelPidIndex)) null else cursor.getString(mixPanelPidIndex)
                val activationUuid = if (cursor.isNull(activationUuidIndex)) null else cursor.getString(activationUuidIndex)
                val privateKey = if (cursor.isNull(privateKeyIndex)) null else cursor.getString(privateKeyIndex)
                val rawManifest = if (cursor.isNull(manifestIndex)) null else cursor.getString(manifestIndex)
                // The manifest, description, settings, config, decoded, user and trailing columns
                // hold text that EventConverters.parseMap turns into maps.
                val manifest = EventConverters.parseMap(rawManifest)
                val nodeUrl = if (cursor.isNull(nodeUrlIndex)) null else cursor.getString(nodeUrlIndex)
                val parentEvent = if (cursor.isNull(parentEventIndex)) null else cursor.getString(parentEventIndex)
                val categoryId = if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex)
                val rawDescription = if (cursor.isNull(eventDescriptionIndex)) null else cursor.getString(eventDescriptionIndex)
                val description = EventConverters.parseMap(rawDescription)
                val rawSettings = if (cursor.isNull(eventSettingsIndex)) null else cursor.getString(eventSettingsIndex)
                val settings = EventConverters.parseMap(rawSettings)
                val rawConfig = if (cursor.isNull(eventConfigIndex)) null else cursor.getString(eventConfigIndex)
                val config = EventConverters.parseMap(rawConfig)
                val rawDecodedColumn = if (cursor.isNull(decodedColumnIndex)) null else cursor.getString(decodedColumnIndex)
                val decodedColumnMap = EventConverters.parseMap(rawDecodedColumn)
                val rawUser = if (cursor.isNull(userIndex)) null else cursor.getString(userIndex)
                val user = EventConverters.parseMap(rawUser)
                val timeZoneName = if (cursor.isNull(timeZoneNameIndex)) null else cursor.getString(timeZoneNameIndex)
                val stage = if (cursor.isNull(stageIndex)) null else cursor.getString(stageIndex)
                val activeFlag = cursor.getInt(activeEventIndex)
                val activeEvent = activeFlag != 0
                val storyboardFlag = cursor.getInt(storyboardCheckedIndex)
                val isActivationStoryboardChecked = storyboardFlag != 0
                val rawTrailing = if (cursor.isNull(trailingIndex)) null else cursor.getString(trailingIndex)
                val trailingMap = EventConverters.parseMap(rawTrailing)
                val anonymizedPid = if (cursor.isNull(anonymizedPidIndex)) null else cursor.getString(anonymizedPidIndex)
                // The !! on each text value means a NULL in any of those columns throws
                // NullPointerException and ends the load. The finally block still closes the
                // cursor and releases the query. Arguments follow the order of the columns read
                // above and must match the PrireRoEvent constructor.
                result.add(
                    PrireRoEvent(
                        leading!!, pid!!, appEidPid!!, actCode!!, authKey!!, imgUrl!!, activating, invitation, testEvent,
                        languages, mixPanelPid!!, activationUuid!!, privateKey!!, manifest, nodeUrl!!, parentEvent!!, categoryId!!,
                        description, settings, config, decodedColumnMap, user, timeZoneName!!, stage!!, activeEvent,
                        isActivationStoryboardChecked, trailingMap, anonymizedPid!!
                    )
                )
            }
            // The try is an expression, so this list becomes the return value after the finally
            // block has run.
            result
        } finally {
            cursor.close()
            // release hands the RoomSQLiteQuery back to Room's shared pool, so it must not be used
            // again after this point.
            query.release()
        }
    }

    companion object {
        /** The event o.EventInitializer.storeEvent saved last; o.EventUploader makes it active with [loadEvent]. */
        @Volatile
        var stored: PrireRoEvent? = null

        /** o.EventUploader's name for this companion. */
        val instance get() = this

        /**
         * stored is read once through the safe call, so a null slot does nothing. Otherwise the
         * last event written there is passed to the repository while this function is suspended.
         */
        suspend fun loadEvent() {
            stored?.let { ServiceLocator.eventRepository().setActiveEvent(it) }
        }

        /**
         * The grid that the pair lookup indexes row by row, at position row * side + column. When
         * non-null, each character is first mapped through a reflective Int-to-Char method. The
         * converted copy replaces the local table only, so the conversion repeats on every call.
         */
        private val charTable: CharArray? = charArrayOf()
        /**
         * Mapped by the same kind of reflective call, its resulting code becomes the grid's side
         * length used for every row and column split.
         */
        private val gridSeed = '\u3971'
        /**
         * The byte steps that methodName adds to build reflective method names.
         */
        private val nameBytes = byteArrayOf()

        // Rebuilds a string from character pairs looked up in a square grid, then XOR-masks every character.
        private fun decode(length: Int, shift: Byte, input: CharArray, out: Array<Any?>) {
            // Holds the current pair index and the rows and columns of its two codes. The same
            // object is handed to the reflective calls below, so they see its current fields.
            val state = DecodeState()
            var table = charTable
            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                for (k in 0 until size) {
                    val c = table[k]
                    val charValue = try {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val cls = ReflectionClasses.load(
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 1028,
                            TextUtils.lastIndexOf("", '0') + 4,
                            ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 41340).toChar()
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        cls.getMethod(methodName(b1.toInt(), b2.toShort(), (b2 + 1).toShort()), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown inside the called method in one
                        // whose cause is the original, so the cause is rethrown. Any throwable
                        // without a cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    converted[k] = charValue
                }
                table = converted
            }
            // The seed is mapped the same way, and the result's code becomes charValue, the grid
            // side.
            val seed = gridSeed
            val b1: Byte = 0
            val b2: Byte = b1
            val charValue = try {
                val cls = ReflectionClasses.load(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 1028,
                    3 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (41339 - ImageFormat.getBitsPerPixel(0)).toChar()
                ) as Class<*>
                (cls.getMethod(methodName(b1.toInt(), b2.toShort(), (b2 + 1).toShort()), Int::class.javaPrimitiveType)
                    .invoke(null, seed.code) as Char).code
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // With an odd length, the last character has no partner. It is only shifted down by
            // shift, and pairing stops one short. For example, length 5 gives limit 4, result[4] =
            // input[4] - shift, and the pairs (0,1) and (2,3).
            val result = CharArray(length)
            var limit = length
            if (length % 2 != 0) {
                limit = length - 1
                result[limit] = (input[limit].code - shift).toChar()
            }
            // The pair loop runs only when there are at least two characters to pair, so length 1
            // handles only the lone character.
            if (limit > 1) {
                state.index = 0
                while (state.index < limit) {
                    state.first = input[state.index].code
                    state.second = input[state.index + 1].code
                    // Two equal codes skip the grid and are both shifted down: with shift 3,
                    // 'd','d' becomes 'a','a'.
                    if (state.first == state.second) {
                        result[state.index] = (state.first - shift).toChar()
                        result[state.index + 1] = (state.second - shift).toChar()
                    } else {
                        // Each code is split into a row (code / side) and a column (code % side).
                        // With side 5, code 13 gives row 2, column 3.
                        state.firstRow = state.first / charValue
                        state.firstColumn = state.first % charValue
                        state.secondRow = state.second / charValue
                        // The Int returned by this reflective call, made with the state and the
                        // side, is compared with state.secondColumn to choose one of the three
                        // cases below.
                        val column = try {
                            val complex = TypedValue.complexToFloat(0)
                            (ReflectionClasses.load(
                                TextUtils.indexOf("", '0') + 632,
                                TextUtils.getTrimmedLength("") + 41,
                                ((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 54284).toChar()
                            ) as Class<*>).getMethod(
                                methodName(b1.toInt(), b2.toShort(), b2.toShort()),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                            ).invoke(null, state, state, charValue, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same-column case: after a further reflective call, the second row steps
                        // back one place with wraparound, (row + side - 1) % side. With side 5,
                        // row 0 becomes row 4, while the first character keeps its position.
                        if (column == state.secondColumn) {
                            try {
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                (ReflectionClasses.load(
                                    Color.red(0) + 1108,
                                    32 - TextUtils.indexOf("", "", 0, 0),
                                    ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 13949).toChar()
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                ).invoke(null, state, state, charValue, charValue)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.secondRow = (state.secondRow + charValue - 1) % charValue
                            val firstPosition = state.firstRow * charValue + state.firstColumn
                            val secondPosition = state.secondRow * charValue + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            // Same-row case: both columns step back one place with wraparound, so
                            // with side 5 the columns 0 and 3 become 4 and 2.
                            state.firstColumn = (state.firstColumn + charValue - 1) % charValue
                            state.secondColumn = (state.secondColumn + charValue - 1) % charValue
                            val firstPosition = state.firstRow * charValue + state.firstColumn
                            val secondPosition = state.secondRow * charValue + state.secondColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        } else {
                            // Otherwise each character keeps its own row and takes the other's
                            // column. With side 5, (row 1, column 2) and (row 3, column 4) give
                            // positions 1*5+4 = 9 and 3*5+2 = 17.
                            val firstPosition = state.firstRow * charValue + state.secondColumn
                            val secondPosition = state.secondRow * charValue + state.firstColumn
                            result[state.index] = table!![firstPosition]
                            result[state.index + 1] = table[secondPosition]
                        }
                    }
                    // Moves to the next pair; limit is even, so the index lands exactly on limit.
                    state.index += 2
                }
            }
            // The mask covers every slot, including the lone odd character and any equal pairs.
            // XOR with the same mask twice restores a code, and 0x0061 xor 0x359a gives 0x35fb.
            for (k in 0 until length) {
                result[k] = (result[k].code xor 0x359a).toChar()
            }
            // The string is built from the whole array, so its length always equals the requested
            // length.
            out[0] = String(result)
        }

        /**
         * Builds a byte string of length 1 - 3 * i. The first byte is s1 + 119, and each later
         * byte adds the next nameBytes entry, starting from index 4 - 2 * s. With i = 0 the length
         * is 1, so only the first byte is written and the method returns before reading the table.
         */
        private fun methodName(i: Int, s: Short, s1: Short): String {
            val bytes = nameBytes
            val length = 1 - i * 3
            var index = 3 - s * 2
            var value = s1 + 119
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                // toByte keeps only the low 8 bits, and ISO-8859-1 maps each byte back to the
                // character codes 0 to 255.
                out[position] = value.toByte()
                index++
                if (position == last) {
                    // Each byte becomes the character with the same code (high byte zero).
                    return String(out, Charsets.ISO_8859_1)
                }
                // Adding a Byte to the Int value yields an Int, so the running sum accumulates
                // beyond 8 bits and is truncated only when it is stored.
                position++
                value = bytes[index] + value
            }
        }
    }
}
