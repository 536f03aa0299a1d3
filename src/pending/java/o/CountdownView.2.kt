/*
 * Mirrors each bind into a list before forwarding it, and queues a report task ahead of each
 * insert or update-delete; close is forwarded unreported, and a recorded argument persists until
 * its index is bound again.
 */
package o

// The library part of CountdownView.kt: Room's QueryInterceptorStatement (a SupportSQLiteStatement that reports each query to a
// RoomDatabase.QueryCallback) under renamed names, nested in the view class. It stays out of the build; the app's countdown view
// is in src/main/java/o/CountdownView.kt.

import androidx.room.RoomDatabase
import java.io.IOException
import java.util.concurrent.Executor

  /**
   * Wraps a DatabaseStatement, keeping a copy of every bound argument by position and passing the
   * query to queryCallback through queryExecutor when it is executed.
   */
  class LoggingStatement(
    private val delegate: DatabaseStatement,
    private val queryCallback: RoomDatabase.write,
    private val sqlQuery: String,
    private val queryExecutor: Executor
  ) : DatabaseStatement {
    /**
     * List position i holds the argument of index i + 1; bindLong(2, 7) on a fresh wrapper leaves
     * it as [null, 7].
     */
    private val bindArgs = mutableListOf<Any?>()

    // Stores the bound value at its 1-based index, growing the list as needed
    private fun bindArg(index: Int, value: Any?) {
      // Indices are 1-based, so an index of 0 or below gives a negative list position and throws.
      val i = index - 1
      // Gaps are filled with null, so binding index 3 first leaves positions 1 and 2 as null until
      // they are bound.
      if (i >= bindArgs.size) {
        // Adds i - size + 1 nulls so position i exists; with size 1 and index 3, i is 2, two nulls
        // are added and the size becomes 3.
        for (j in bindArgs.size..i) {
          bindArgs.add(null)
        }
      }
      // Rebinding an index already present overwrites its value and leaves the list's length
      // unchanged.
      bindArgs[i] = value
    }

    @Throws(IOException::class)
    override fun close() {
      delegate.close()
    }

    override fun bindBlob(index: Int, value: ByteArray?) {
      // The argument is recorded before it is forwarded, so the recorded list matches what the
      // delegate receives.
      bindArg(index, value)
      delegate.bindBlob(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
      bindArg(index, value)
      delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
      bindArg(index, value)
      delegate.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
      // A bound null is recorded as null, just like a gap never bound, so the two look the same in
      // the recorded list.
      bindArg(index, null)
      delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String?) {
      bindArg(index, value)
      delegate.bindString(index, value)
    }

    override fun executeInsert(): Long {
      // The callback task is handed to the executor before the delegate runs the statement, and it
      // receives this wrapper with its recorded arguments.
      queryExecutor.execute(InsertQueryCallbackTask(this))
      return delegate.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
      // As with executeInsert, the task is queued before the delegate runs, so it stays queued
      // even when executeUpdateDelete throws.
      queryExecutor.execute(QueryCallbackTasks.UpdateDelete(this))
      return delegate.executeUpdateDelete()
    }
  }

