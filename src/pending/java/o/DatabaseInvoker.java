/*
 * Function adapter that ignores its input, calls read on the wrapped Room database, and always
 * returns null.
 */
package o;

import androidx.room.RoomDatabase;

public final class DatabaseInvoker implements ObjectFunction {
    public final RoomDatabase database;

    public DatabaseInvoker(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public final Object apply(Object input) {
        this.database.read();
        return null;
    }
}
