/*
 * Wraps another SqlDatabase and, before each transaction step, statement or query reaches it,
 * queues a report of the SQL and its arguments to the query callback on the callback executor, so
 * when the callback runs relative to the real call depends on that executor. Compiled statements
 * get a wrapper of their own; the read-only state queries pass straight to the delegate
 * unreported.
 */
package app

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import androidx.room.RoomDatabase
import java.util.concurrent.Executor

class QueryLoggingDatabase : SqlDatabase {
    private lateinit var delegate: SqlDatabase
    private lateinit var queryCallback: RoomDatabase.QueryCallback
    private lateinit var callbackExecutor: Executor

    private constructor()

    constructor(delegate: SqlDatabase, queryCallback: RoomDatabase.QueryCallback, callbackExecutor: Executor) {
        this.delegate = delegate
        this.queryCallback = queryCallback
        this.callbackExecutor = callbackExecutor
    }

    override fun beginTransaction() {
        // The report is queued before the delegate begins, so it is queued even when
        // beginTransaction then throws.
        callbackExecutor.execute { queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList()) }
        delegate.beginTransaction()
    }

    override fun beginTransactionNonExclusive() {
        // A non-exclusive begin is reported as a deferred one, with no arguments.
        callbackExecutor.execute { queryCallback.onQuery("BEGIN DEFERRED TRANSACTION", emptyList()) }
        delegate.beginTransactionNonExclusive()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun compileStatement(sql: String): SqlStatement {
        // Each compiled statement is wrapped with the callback, its SQL text and the executor, so
        // the wrapper holds what it needs to report on its own.
        return StatementLogging.LoggingStatement(delegate.compileStatement(sql), queryCallback, sql, callbackExecutor)
    }

    override fun endTransaction() {
        callbackExecutor.execute { queryCallback.onQuery("END TRANSACTION", emptyList()) }
        delegate.endTransaction()
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String) {
        callbackExecutor.execute { queryCallback.onQuery(sql, emptyList()) }
        delegate.execSQL(sql)
    }

    @Throws(SQLException::class)
    override fun execSQLWithArgs(sql: String, bindArgs: Array<out Any?>) {
        val list = ArrayList<Any?>()
        // The arguments are copied into a new list before queuing, so later changes to the
        // caller's array don't change what the callback receives.
        list.addAll(Arrays.asList(*bindArgs))
        callbackExecutor.execute { queryCallback.onQuery(sql, list) }
        delegate.execSQLWithArgs(sql, list.toArray())
    }

    /**
     * From here through isWriteAheadLoggingEnabled, calls only read the delegate's state and are
     * never reported.
     */
    override fun attachedDatabases(): List<Pair<String, String>> {
        return delegate.attachedDatabases()
    }

    override fun databasePath(): String {
        return delegate.databasePath()
    }

    override fun isOpen(): Boolean {
        return delegate.isOpen()
    }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    override fun isWriteAheadLoggingEnabled(): Boolean {
        return delegate.isWriteAheadLoggingEnabled()
    }

    override fun runQuery(query: SqlQuery): Cursor {
        // Binding the query to a recorder captures its arguments without touching the database, so
        // the report carries them alongside the SQL.
        val recorder = BindArgsRecorder()
        query.bindTo(recorder)
        callbackExecutor.execute { queryCallback.onQuery(query.sql, recorder.bindArgs) }
        return delegate.runQuery(query)
    }

    override fun runCancellableQuery(query: SqlQuery, signal: CancellationSignal): Cursor {
        val recorder = BindArgsRecorder()
        query.bindTo(recorder)
        callbackExecutor.execute { queryCallback.onQuery(query.sql, recorder.bindArgs) }
        return delegate.runQuery(query)
    }

    override fun query(sql: String): Cursor {
        // Raw query text has no bind arguments, so the report's list is empty.
        callbackExecutor.execute { queryCallback.onQuery(sql, emptyList()) }
        return delegate.query(sql)
    }

    override fun setTransactionSuccessful() {
        // Reported as a marker text rather than SQL, since marking success runs no statement of
        // its own.
        callbackExecutor.execute { queryCallback.onQuery("TRANSACTION SUCCESSFUL", emptyList()) }
        delegate.setTransactionSuccessful()
    }
}
