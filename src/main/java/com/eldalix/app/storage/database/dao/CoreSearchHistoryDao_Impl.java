/*
 * Stores and reads search-history rows in the coreSearchHistory table through Room. The
 * constructor builds two statement adapters that bind an entity's fields by position. insert and
 * delete hand an entity to those adapters, while deleteAll runs its SQL directly, and all three
 * block the calling thread inside a write transaction. getAllSearchHistory returns a Flow that
 * runs its query again whenever this table changes, so writes made through the other methods reach
 * its collectors.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.CoreSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class CoreSearchHistoryDao_Impl implements CoreSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CoreSearchHistory> __insertAdapterOfCoreSearchHistory;

  private final EntityDeleteOrUpdateAdapter<CoreSearchHistory> __deleteAdapterOfCoreSearchHistory;

  public CoreSearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 4 follow the column list in createQuery, so reordering one side
    // without the other would put values in the wrong columns. Null strings are bound as SQL NULL
    // rather than rejected.
    this.__insertAdapterOfCoreSearchHistory = new EntityInsertAdapter<CoreSearchHistory>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreSearchHistory entity) {
        if (entity.getHistoryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getHistoryKey());
        }
        statement.bindLong(2, entity.getTimeStamp());
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getText());
        }
        if (entity.getBaseURL() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getBaseURL());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, an insert that collides with a uniqueness constraint drops the old row
        // and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `coreSearchHistory` (`historyKey`,`timeStamp`,`text`,`baseURL`) VALUES (?,?,?,?)";
      }
    };
    // Only historyKey is bound, so the entity's other fields play no part in choosing which row is
    // deleted.
    this.__deleteAdapterOfCoreSearchHistory = new EntityDeleteOrUpdateAdapter<CoreSearchHistory>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CoreSearchHistory entity) {
        // A null key binds NULL, and because NULL = NULL is not true in SQL, such a delete removes
        // nothing.
        if (entity.getHistoryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getHistoryKey());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `coreSearchHistory` WHERE `historyKey` = ?";
      }
    };
  }

  @Override
  public void insert(final CoreSearchHistory searchHistory) {
    if (searchHistory == null) throw new NullPointerException();
    // The false and true arguments ask for a writable connection inside a transaction, and the
    // call returns only after the write has finished.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCoreSearchHistory.insert(_connection, searchHistory);
      return null;
    });
  }

  @Override
  public void delete(final CoreSearchHistory searchHistory) {
    if (searchHistory == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfCoreSearchHistory.handle(_connection, searchHistory);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // Empties the table; on a table that is already empty the statement changes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from coreSearchHistory";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<CoreSearchHistory>> getAllSearchHistory() {
    // Rows come back newest first because they are ordered by timeStamp descending.
    final String _sql = "select * from coreSearchHistory order by timeStamp desc";
    // The tables array names what the Flow watches: any committed change to coreSearchHistory
    // makes it run the block again and emit a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"coreSearchHistory"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name rather than by their position in select *, so added or
        // reordered columns still map correctly, and a missing one throws.
        final int _columnIndexOfHistoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyKey");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBaseURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseURL");
        final List<CoreSearchHistory> _result = new ArrayList<CoreSearchHistory>();
        while (_stmt.step()) {
          final String _tmpHistoryKey;
          if (_stmt.isNull(_columnIndexOfHistoryKey)) {
            _tmpHistoryKey = null;
          } else {
            _tmpHistoryKey = _stmt.getText(_columnIndexOfHistoryKey);
          }
          final long _tmpTimeStamp;
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpBaseURL;
          if (_stmt.isNull(_columnIndexOfBaseURL)) {
            _tmpBaseURL = null;
          } else {
            _tmpBaseURL = _stmt.getText(_columnIndexOfBaseURL);
          }
          _result.add(new CoreSearchHistory(_tmpHistoryKey,_tmpTimeStamp,_tmpText,_tmpBaseURL));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to a String or a long.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
