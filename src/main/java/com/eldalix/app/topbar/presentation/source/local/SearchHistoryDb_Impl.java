/*
 * Sets up the SQLite database holding the searchHistory table and hands out its single DAO. When
 * the database opens, Room uses the delegate from createOpenDelegate to create tables, prepare
 * migrations and compare the live table layout with the expected one, reporting any mismatch as an
 * invalid result. The invalidation tracker watches searchHistory for changes, and
 * searchHistoryDao() creates the DAO lazily and then reuses it.
 */
package com.eldalix.app.topbar.presentation.source.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDb_Impl extends SearchHistoryDb {
  // Volatile so a DAO set by one thread is seen by other threads reading it outside the lock in
  // searchHistoryDao().
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 24 with identity hashes; the first hash is also the value that
    // createAllTables stores in room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(24, "47ab2665ba3a4f3e8495f730c5277b24", "a8462b466867402c9a79b32c55977bef") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // historyKey is the primary key, which is what lets the DAO's INSERT OR REPLACE overwrite
        // an entry with the same key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `searchHistory` (`historyKey` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `baseURL` TEXT, PRIMARY KEY(`historyKey`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed row id with OR REPLACE, so the table keeps one identity row no matter how
        // often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47ab2665ba3a4f3e8495f730c5277b24')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `searchHistory`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts invalidation tracking on each opened connection so that later table changes can
        // be observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected layout: three NOT NULL columns and a nullable baseURL, with historyKey at
        // primary-key position 1 while 0 marks the non-key columns.
        final Map<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("historyKey", new TableInfo.Column("historyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("baseURL", new TableInfo.Column("baseURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(connection, "searchHistory");
        // Any difference in columns, types, nullability, keys or indices makes validation fail,
        // and the message holds both layouts for comparison.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "searchHistory(com.eldalix.app.topbar.presentation.source.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only changes to searchHistory itself are tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchHistory");
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows of searchHistory while the table definition stays.
    super.performClear(false, "searchHistory");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, which is none.
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below are empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // Double-checked creation: the second null test inside the lock stops two threads from both
      // building a DAO, so every caller gets the same instance.
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
