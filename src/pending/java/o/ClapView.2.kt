/*
 * Builds each helper by asking the wrapped factory for one and wrapping it with the callback and
 * executor given here, so every helper this factory makes reports to the same callback through the
 * same executor.
 */
package o

// The library part of ClapView.kt: Room's QueryInterceptorOpenHelperFactory (a SupportSQLiteOpenHelper.Factory that wraps each
// helper to report queries to a RoomDatabase.QueryCallback) under renamed names, nested in the view class. It stays out of the
// build; the app's clap view is in src/main/java/o/ClapView.kt.

import androidx.room.RoomDatabase
import java.util.concurrent.Executor

    class Factory(
        private val delegate: DatabaseHelper.Factory,
        private val callback: RoomDatabase.write,
        private val executor: Executor
    ) : DatabaseHelper.Factory {

        /**
         * The delegate's helper is created first; if that throws, the failure propagates before
         * any wrapper exists.
         */
        override fun create(configuration: DatabaseHelper.Configuration): DatabaseHelper {
            return CallbackDatabaseHelper(
                delegate.create(configuration),
                callback,
                executor
            )
        }
    }

