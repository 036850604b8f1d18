package com.eldalix.app.android.data.source.local;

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
public final class CostcoDb_Impl extends CostcoDb {
    private volatile SearchHistoryDao _searchHistoryDao;

    @NonNull
    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The version must equal the @Database version. The first hash must equal the
        // identity_hash written below, so a schema change updates both together.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(25, "47ab2665ba3a4f3e8495f730c5277b24", "a89891570661bf578694ba1bab978149") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // historyKey is the primary key, so a repeated key conflicts. baseURL is the only
                // nullable column.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `searchHistory` (`historyKey` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `baseURL` TEXT, PRIMARY KEY(`historyKey`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps a single fixed row; INSERT OR REPLACE overwrites it rather than adding a
                // second one.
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
                // Runs on every open so that table-change observers keep receiving notifications.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    @NonNull final SQLiteConnection connection) {
                // This expected shape must mirror createAllTables exactly: names, types, NOT NULL
                // flags, and primary key position (1 for historyKey only). Any difference fails
                // validation.
                final Map<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("historyKey", new TableInfo.Column("historyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("baseURL", new TableInfo.Column("baseURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(connection, "searchHistory");
                // On a mismatch it reports both the expected and the found shape, so the differing
                // column can be seen.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "searchHistory(com.eldalix.app.android.ui.search.model.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public void clearAllTables() {
        // Clears searchHistory only. A table added to the database must also be listed here.
        super.performClear(false, "searchHistory");
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only of changes to searchHistory.
        return new InvalidationTracker(this,shadowTablesMap, viewTables, "searchHistory");
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty, because no automatic migration is declared for any version step.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        // Double-checked locking. The volatile read skips the lock once the DAO exists, and the
        // second check under the lock stops two threads from each creating a DAO.
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDao_Impl(this);
                }
                return _searchHistoryDao;
            }
        }
    }
}
