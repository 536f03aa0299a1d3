/*
 * Deletes rows of the Room `events` table whose appEIDPID matches the bound entity's appEIDPID.
 */
package o

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.prirero.android.domain.data.model.PrireRoEvent

internal class EventDeleteStatement(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<Any?>(
  database
) {

  override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
    val event = entity as PrireRoEvent
    val appEidPid = event.appEIDPID
    // A null key binds SQL NULL, and `= NULL` matches no row, so such an entity deletes nothing.
    if (appEidPid == null) {
      statement.bindNull(1)
      return
    }
    statement.bindString(1, appEidPid)
  }

  override fun createQuery(): String {
    return "DELETE FROM `events` WHERE `appEIDPID` = ?"
  }

}
