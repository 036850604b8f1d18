/*
 * Implements SearchHistoryDao over a RoomDatabase using fixed SQL statements. Writes go through
 * two entity adapters built once in the constructor, one for INSERT OR REPLACE and one for delete
 * by historyKey, each binding entity fields to positional parameters. Every operation runs through
 * DBUtil.performBlocking, so each call blocks its caller until the database work ends. Reads map
 * each result row back into a new SearchHistory.
 */
package com.eldalix.app.topbar.presentation.source.local;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.topbar.presentation.source.model.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SearchHistory> __insertAdapterOfSearchHistory;

  private final EntityDeleteOrUpdateAdapter<SearchHistory> __deleteAdapterOfSearchHistory;

  public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in the SQL: 1 historyKey, 2 timeStamp, 3 text, 4
    // baseURL.
    this.__insertAdapterOfSearchHistory = new EntityInsertAdapter<SearchHistory>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `searchHistory` (`historyKey`,`timeStamp`,`text`,`baseURL`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        // A null string is bound as SQL NULL through bindNull instead of being passed to bindText.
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
    };
    // Deletion matches only on historyKey, so the other fields of the passed entity are ignored.
    this.__deleteAdapterOfSearchHistory = new EntityDeleteOrUpdateAdapter<SearchHistory>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `searchHistory` WHERE `historyKey` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        if (entity.getHistoryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getHistoryKey());
        }
      }
    };
  }

  @Override
  public void insert(final SearchHistory searchHistory) {
    // getClass() throws NullPointerException for a null argument before any database work starts.
    searchHistory.getClass();
    // The flags mark this as a write that runs inside a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSearchHistory.insert(_connection, searchHistory);
      return null;
    });
  }

  @Override
  public void delete(final SearchHistory searchHistory) {
    searchHistory.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSearchHistory.handle(_connection, searchHistory);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // Removes every row with a single statement; an empty table is left as it is.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from searchHistory";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the delete, and finally closes the statement even if step throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List<SearchHistory> getAllSearchHistory() {
    final String _sql = "select * from searchHistory order by timeStamp desc";
    // Runs read-only without a transaction; the result list is built inside the block and returned
    // through performBlocking.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name, and a missing column throws before any row is
        // read.
        final int _columnIndexOfHistoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyKey");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfBaseURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseURL");
        final List<SearchHistory> _result = new ArrayList<SearchHistory>();
        // Each step moves to the next row until none remain, so an empty table yields an empty
        // list, not null.
        while (_stmt.step()) {
          final SearchHistory _item;
          final String _tmpHistoryKey;
          // Nullable text columns are checked with isNull so absent values map to null rather than
          // being read as text.
          if (_stmt.isNull(_columnIndexOfHistoryKey)) {
            _tmpHistoryKey = null;
          } else {
            _tmpHistoryKey = _stmt.getText(_columnIndexOfHistoryKey);
          }
          final long _tmpTimeStamp;
          // timeStamp is read as a plain long with no null check.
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
          _item = new SearchHistory(_tmpHistoryKey,_tmpTimeStamp,_tmpText,_tmpBaseURL);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // This DAO needs no type converters, so the database registers an empty list for it.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
