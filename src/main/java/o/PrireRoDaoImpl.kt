/*
 * Stores events, accounts and cached responses with hand-written SQL on Room's runtime. select
 * binds arguments into a pooled statement, maps each cursor row and always frees the cursor and
 * the statement. write runs execSQL in a transaction after turning Booleans into 1 or 0. Suspend
 * methods run these through CoroutinesRoom.execute, while the observe and watch methods wrap
 * select in a Flow or LiveData that re-queries when the named table changes. Map and List fields
 * travel as JSON text through one shared Jackson mapper.
 */
package o

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as roomQuery
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBCachedResponse
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** PrireRoDao (the first commit's EventStore) over Room's runtime, written in the shape Room generates; Map and List columns are stored as JSON. */
class PrireRoDaoImpl(private val db: RoomDatabase) : PrireRoDao {

    /** The database the first commit's Room readers (o.EventLoader, EventsLoader, EventLoadTask, EventCursorReader) query. */
    val database: RoomDatabase get() = db

    companion object {
        private val json = jacksonObjectMapper()

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()

        /**
         * Order matters: placeholders, the SET list in updateEvent and eventValues all bind by
         * position, so a column added here needs its value at the same index in eventValues; all
         * 28 must line up.
         */
        private val EVENT_COLUMNS = arrayOf(
            "eid", "pid", "appEIDPID", "actCode", "authKey", "imgUrl", "isActivating", "isInvitation", "isTestEvent",
            "languages", "mixPanelPID", "activationUUID", "privateKey", "manifest", "nodeUrl", "parentEvent",
            "categoryId", "eventDescription", "eventSettings", "eventConfig", "i18n", "user", "timeZoneName", "stage",
            "activeEvent", "isActivationStoryboardChecked", "streamID3Enabled", "anonymizedPid"
        )
        /**
         * Same rule for accounts: 11 columns are matched by position to accountValues, where id is
         * filled from username and branding from brandCode.
         */
        private val ACCOUNT_COLUMNS = arrayOf(
            "id", "type", "branding", "endpoint", "credentials", "expired", "identifier", "lastInvitationRefresh",
            "maxRefreshDelay", "metaData", "token"
        )

        /**
         * For arrayOf("a", "b") this gives "(`a`,`b`) VALUES (?,?)", one placeholder per column.
         */
        private fun placeholders(columns: Array<String>) =
            "(" + columns.joinToString(",") { "`$it`" } + ") VALUES (" + columns.joinToString(",") { "?" } + ")"

        private fun toJson(value: Any?): String? = value?.let { json.writeValueAsString(it) }
        /**
         * NULL or empty text reads as an empty map instead of failing; text that is not valid JSON
         * makes Jackson throw.
         */
        private fun toMap(value: String?): Map<String, Any?> =
            if (value.isNullOrEmpty()) emptyMap() else json.readValue(value)
        private fun toList(value: String?): List<String> =
            if (value.isNullOrEmpty()) emptyList() else json.readValue(value)
    }

    /**
     * getColumnIndexOrThrow throws when the result has no such column, so each reader needs the
     * full row from SELECT *.
     */
    private fun Cursor.text(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }

    /**
     * Any nonzero integer reads as true, matching the 1 or 0 that write stores for Booleans.
     */
    private fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

    /**
     * Constructor arguments are positional; NULL text columns become "" and NULL JSON columns
     * become empty collections, so a sparse row still builds an event.
     */
    private fun readEvent(c: Cursor) = PrireRoEvent(
        c.text("eid") ?: "", c.text("pid") ?: "", c.text("appEIDPID") ?: "", c.text("actCode") ?: "",
        c.text("authKey") ?: "", c.text("imgUrl") ?: "", c.flag("isActivating"), c.flag("isInvitation"),
        c.flag("isTestEvent"), toList(c.text("languages")), c.text("mixPanelPID") ?: "",
        c.text("activationUUID") ?: "", c.text("privateKey") ?: "", toMap(c.text("manifest")),
        c.text("nodeUrl") ?: "", c.text("parentEvent") ?: "", c.text("categoryId") ?: "",
        toMap(c.text("eventDescription")), toMap(c.text("eventSettings")), toMap(c.text("eventConfig")),
        toMap(c.text("i18n")), toMap(c.text("user")), c.text("timeZoneName") ?: "", c.text("stage") ?: "",
        c.flag("activeEvent"), c.flag("isActivationStoryboardChecked"), toMap(c.text("streamID3Enabled")),
        c.text("anonymizedPid") ?: ""
    )

    private fun eventValues(e: PrireRoEvent): Array<Any?> = arrayOf(
        e.eid, e.pid, e.appEIDPID, e.actCode, e.authKey, e.imgUrl, e.isActivating, e.isInvitation, e.isTestEvent,
        toJson(e.languages), e.mixPanelPID, e.activationUUID, e.privateKey, toJson(e.manifest), e.nodeUrl,
        e.parentEvent, e.categoryId, toJson(e.eventDescription), toJson(e.eventSettings), toJson(e.eventConfig),
        toJson(e.i18n), toJson(e.user), e.timeZoneName, e.stage, e.isActiveEvent, e.isActivationStoryboardChecked,
        toJson(e.streamID3Enabled), e.anonymizedPid
    )

    /**
     * type falls back to Email when the column is NULL, but a stored name with no matching
     * constant makes valueOf throw; metaData stays null when NULL, unlike credentials.
     */
    private fun readAccount(c: Cursor) = DBAccount(
        c.text("id") ?: "", DBAccount.Type.valueOf(c.text("type") ?: DBAccount.Type.Email.name),
        c.text("branding"), c.text("endpoint"), toMap(c.text("credentials")), c.text("identifier"),
        c.text("lastInvitationRefresh"), c.text("metaData")?.let { toMap(it) }, c.text("token")
    ).apply {
        expired = c.flag("expired")
        maxRefreshDelay = c.getLong(c.getColumnIndexOrThrow("maxRefreshDelay"))
    }

    /**
     * A null credentials map is stored as "{}" and reads back as an empty map, while a null
     * metaData is stored as NULL and reads back as null.
     */
    private fun accountValues(a: DBAccount): Array<Any?> = arrayOf(
        a.username, a.type.name, a.brandCode, a.endpoint, toJson(a.credentials ?: emptyMap<String, Any?>()),
        a.expired, a.identifier, a.lastInvitationRefresh, a.maxRefreshDelay, toJson(a.metaData), a.token
    )

    /** Runs a parameterised query and maps each row. */
    private fun <T> select(sql: String, args: Array<Any?>, map: (Cursor) -> T): List<T> {
        // The statement comes from Room's pool, sized to the argument count, and goes back through
        // release in the finally block.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        // SQLite indexes start at 1, hence i + 1; an Int binds as a long and every other non-null
        // value as its toString text, so ("x", 5) binds the string "x" and the long 5.
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                else -> statement.bindString(i + 1, arg.toString())
            }
        }
        val cursor = roomQuery(db, statement, false, null)
        try {
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) rows.add(map(cursor))
            return rows
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun write(sql: String, args: Array<Any?>) {
        db.runInTransaction {
            // The transaction rolls back if execSQL throws; Booleans are turned into 1 or 0 first,
            // matching flag() and the `isActivating` = 0 filter.
            db.openHelper.writableDatabase.execSQL(sql, args.map { if (it is Boolean) (if (it) 1 else 0) else it }.toTypedArray())
        }
    }

    /**
     * Passing true runs the write through CoroutinesRoom on Room's transaction executor, so
     * suspend callers do not block their own thread.
     */
    private suspend fun writeAsync(sql: String, args: Array<Any?>) =
        CoroutinesRoom.execute(db, true, Callable { write(sql, args) })

    private val responseSql = "SELECT * FROM `responses` WHERE `endPoint` = ? AND `paramsHash` = ? AND `appEIDPID` = ?"

    private fun readResponse(c: Cursor) =
        DBCachedResponse(c.text("endPoint") ?: "", c.text("appEIDPID") ?: "", c.getInt(c.getColumnIndexOrThrow("paramsHash")), c.text("responseJson"))

    /**
     * key, version and type bind by position to endPoint, paramsHash and appEIDPID; the flow
     * re-runs on each change to `responses` and emits null when no row matches.
     */
    override fun watchNetworkState(key: String, version: Int, type: String): Flow<DBCachedResponse?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("responses"), Callable {
            select(responseSql, arrayOf(key, version, type), ::readResponse).firstOrNull()
        })

    override suspend fun saveNetworkState(state: DBCachedResponse) = writeAsync(
        "INSERT OR REPLACE INTO `responses` (`endPoint`,`appEIDPID`,`paramsHash`,`responseJson`) VALUES (?,?,?,?)",
        arrayOf(state.endPoint, state.appEIDPID, state.paramsHash, state.responseJson)
    )

    /**
     * Unfiltered, so events still activating are included, unlike observeEvents.
     */
    override suspend fun loadEvents(): List<PrireRoEvent> =
        CoroutinesRoom.execute(db, false, Callable { select("SELECT * FROM `events`", emptyArray(), ::readEvent) })

    override suspend fun countEvents(): Int =
        CoroutinesRoom.execute(db, false, Callable { select("SELECT COUNT(*) FROM `events`", emptyArray()) { it.getInt(0) }.first() })

    /**
     * Only rows stored with isActivating 0 pass, so events mid-activation are left out until that
     * flag is cleared.
     */
    override fun observeEvents(): Flow<List<PrireRoEvent>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("events"), Callable {
            select("SELECT * FROM `events` WHERE `isActivating` = 0", emptyArray(), ::readEvent)
        })

    override fun watchEvents(): Flow<List<PrireRoEvent>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("events"), Callable {
            select("SELECT * FROM `events`", emptyArray(), ::readEvent)
        })

    override fun observeCurrentEvent(): LiveData<PrireRoEvent> =
        db.invalidationTracker.createLiveData(arrayOf("events"), false, Callable {
            // LIMIT 1 picks a single row even when several are marked active; the LiveData
            // re-queries whenever `events` changes.
            select("SELECT * FROM `events` WHERE `activeEvent` = 1 LIMIT 1", emptyArray(), ::readEvent).firstOrNull()
        })

    override suspend fun findActiveEvent(): PrireRoEvent? = CoroutinesRoom.execute(db, false, Callable {
        select("SELECT * FROM `events` WHERE `activeEvent` = 1 LIMIT 1", emptyArray(), ::readEvent).firstOrNull()
    })

    override suspend fun fetchCurrentEvent(): PrireRoEvent =
        findActiveEvent() ?: throw IllegalStateException("The query result was empty, but expected a single row")

    override suspend fun findEvent(key: String, eventId: String): PrireRoEvent? = CoroutinesRoom.execute(db, false, Callable {
        select("SELECT * FROM `events` WHERE `eid` = ? AND `pid` = ? LIMIT 1", arrayOf(key, eventId), ::readEvent).firstOrNull()
    })

    override suspend fun saveEvent(event: PrireRoEvent) =
        writeAsync("INSERT OR REPLACE INTO `events` " + placeholders(EVENT_COLUMNS), eventValues(event))

    /**
     * The row is found by appEIDPID, which the SET list also rewrites with the same value; 28
     * values plus the WHERE value make 29 arguments. When no row matches, nothing changes and no
     * error is raised.
     */
    override suspend fun updateEvent(event: PrireRoEvent) = writeAsync(
        "UPDATE OR ABORT `events` SET " + EVENT_COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `appEIDPID` = ?",
        eventValues(event) + event.appEIDPID
    )

    /**
     * eventId is compared with the appEIDPID column.
     */
    override suspend fun deleteEvent(eventId: String) =
        writeAsync("DELETE FROM `events` WHERE `appEIDPID` = ?", arrayOf(eventId))

    override suspend fun removeEvent(event: PrireRoEvent) {
        // The deletion itself is EventDeleteStatement's; it runs inside a transaction on Room's
        // transaction executor.
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction(Callable { EventDeleteStatement(db).handle(event) }) })
    }

    override fun observeAccounts(): Flow<List<DBAccount>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("accounts"), Callable {
            select("SELECT * FROM `accounts`", emptyArray(), ::readAccount)
        })

    override suspend fun countAccounts(): Int =
        CoroutinesRoom.execute(db, false, Callable { select("SELECT COUNT(*) FROM `accounts`", emptyArray()) { it.getInt(0) }.first() })

    override suspend fun insertAccount(account: DBAccount) =
        writeAsync("INSERT OR REPLACE INTO `accounts` " + placeholders(ACCOUNT_COLUMNS), accountValues(account))

    /**
     * Matched on id, which holds the account's username; 11 values plus the WHERE value make 12
     * arguments.
     */
    override suspend fun updateAccount(account: DBAccount) = writeAsync(
        "UPDATE OR ABORT `accounts` SET " + ACCOUNT_COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?",
        accountValues(account) + account.username
    )

    override suspend fun deleteAccount(account: DBAccount) =
        writeAsync("DELETE FROM `accounts` WHERE `id` = ?", arrayOf(account.username))
}
