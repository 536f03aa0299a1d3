/*
 * Database action that removes stored events, using a cutoff fixed at construction.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

public final class EventDeleter implements EventStore.DatabaseFunction {
    private long timestampMs;

    // Deletes every event older than the given timestamp.
    @Override
    public final Object apply(final Object o) {
        // The argument must be an SQLiteDatabase, and the deleted-row count is returned boxed.
        return ((SQLiteDatabase) o).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(this.timestampMs)});
    }

    public EventDeleter(final long timestampMs) {
        this.timestampMs = timestampMs;
    }
}
