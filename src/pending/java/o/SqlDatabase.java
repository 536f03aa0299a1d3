/*
 * Declares a closeable SQL database abstraction with transaction control, SQL execution with or
 * without bind arguments, cursor queries from raw SQL or SqlQuery objects, optional cancellation,
 * and status queries for open, read-only, path and attached databases.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    boolean inTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    void execSQL(String sql) throws SQLException;

    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    boolean isOpen();

    boolean isReadOnly();

    /**
     * The CancellationSignal parameter lets a caller cancel the query while it runs.
     */
    Cursor query(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    List<Pair<String, String>> getAttachedDatabases();

    String getPath();

    SqlStatement parseStatement(String sql);

    Cursor rawQuery(String sql);

    Cursor rawQuery(SqlQuery sqlQuery);
}
