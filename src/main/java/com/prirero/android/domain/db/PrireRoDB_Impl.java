/*
 * Room database implementation for PrireRoDB. It builds the SQLite open helper around the
 * PrireRoDB_Impl$1 delegate, sets up change tracking for the four tables, reports the DAO's type
 * converters and hands out one shared DAO. The static accessors let the delegate reach the
 * inherited callback list, the database field and the tracker setup while the database opens.
 */
package com.prirero.android.domain.db;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.PrireRoDao;
import o.PrireRoDaoImpl;

public final class PrireRoDB_Impl extends PrireRoDB {

  /**
   * volatile, so the unlocked read in prireRoDao sees a fully built DAO written by another thread.
   */
  private volatile PrireRoDao _prireRoDao;

  static List callbacksForOpen(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Returns the same list as callbacksForOpen.
   */
  static List callbacksForPreMigrate(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  static void attachDatabase(PrireRoDB_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
  }

  static void initInvalidationTracker(PrireRoDB_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives this instance, and RoomOpenHelper calls its hooks when the file is
    // created, migrated or opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new PrireRoDB_Impl$1(this), "", "");
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The factory from the configuration creates the actual helper, using the file name taken from
    // config.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only these names are tracked. They match the tables
    // created by the delegate.
    final String[] _tableNames = {"accounts", "responses", "events", "event_locks"};
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
    // Double-checked locking: a fast path without the lock, then a second check inside it, so at
    // most one PrireRoDaoImpl is created.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDaoImpl(this);
        }
        return _prireRoDao;
      }
    }
  }
}
