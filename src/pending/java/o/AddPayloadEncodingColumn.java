/*
 * Schema migration that adds a text column payload_encoding to events; existing rows get NULL
 * because no default is given.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class AddPayloadEncodingColumn implements EventStoreSchema.Migration {
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
