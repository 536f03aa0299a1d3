package com.prirero.android.domain.db;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import o.DatabaseSetup;
import o.OpenHelper;
import o.SchemaOpenHelper;
import o.PrireRoDao;
import o.PrireRoDaoImpl;
import o.TableChangeTracker;

public final class PrireRoDB_Impl extends PrireRoDB {

  private volatile PrireRoDao _prireRoDao;

  static List callbacksForOpen(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  static List callbacksForPreMigrate(PrireRoDB_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final OpenHelper createOpenHelper(DatabaseSetup.DatabaseConfig config) {
    final SchemaOpenHelper _openCallback = new SchemaOpenHelper(config, new PrireRoDB_Impl$1(this), "", "");
    final Context _context = config.context;
    final OpenHelper.Configuration.Builder _builder = new OpenHelper.Configuration.Builder(_context);
    _builder.name = config.name;
    _builder.callback = _openCallback;
    final OpenHelper.Configuration _sqliteConfig = _builder.build();
    return config.openHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    final String[] _tableNames = {"accounts", "responses", "events", "event_locks"};
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final PrireRoDao prireRoDao() {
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
