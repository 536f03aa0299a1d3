/*
 * Wraps another SqlOpenHelper so that each writable or readable database it hands out is wrapped
 * in QueryInterception.InterceptingDatabase, together with the query callback and executor given
 * at construction. Name, write-ahead logging and close calls pass straight to the delegate, and
 * getDelegate exposes the wrapped helper.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;

public final class InterceptingOpenHelper implements SqlOpenHelper, DelegatingHelper {
    private final SqlOpenHelper delegate;
    private final RoomDatabase.QueryCallback queryCallback;
    private final Executor queryExecutor;

    public InterceptingOpenHelper(SqlOpenHelper delegate, RoomDatabase.QueryCallback queryCallback, Executor executor) {
        this.delegate = delegate;
        this.queryCallback = queryCallback;
        this.queryExecutor = executor;
    }

    @Override
    public final SqlOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        // Each call creates a new wrapper around whatever the delegate returns, so two calls give
        // two distinct wrapper objects.
        return new QueryInterception.InterceptingDatabase(this.delegate.getWritableDatabase(), this.queryCallback, this.queryExecutor);
    }

    @Override
    public final SqlDatabase getReadableDatabase() {
        return new QueryInterception.InterceptingDatabase(this.delegate.getReadableDatabase(), this.queryCallback, this.queryExecutor);
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }
}
