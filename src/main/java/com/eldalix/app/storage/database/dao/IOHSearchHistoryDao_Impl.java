/*
 * Keeps a short list of recent search queries in the IOH_Search_History table through Room. The
 * writes and the two one-off lookups are suspending calls that run SQL on a Room connection, the
 * writes inside a transaction. getRecentSearchHistory instead returns a Flow of the five newest
 * rows that emits again whenever the table changes. isSearchExists and updateTimestamp match
 * queries while ignoring ASCII case, but getSearchHistoryByQuery matches exactly, so the two kinds
 * of lookup can disagree about the same text.
 */
package com.eldalix.app.storage.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.storage.database.entity.IOHSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class IOHSearchHistoryDao_Impl implements IOHSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<IOHSearchHistory> __insertAdapterOfIOHSearchHistory;

  public IOHSearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfIOHSearchHistory = new EntityInsertAdapter<IOHSearchHistory>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final IOHSearchHistory entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSearchQuery() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSearchQuery());
        }
        statement.bindLong(3, entity.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is not stored with a
        // literal 0. An id such as 7 passes through unchanged, and with OR REPLACE a row that
        // collides with it on a uniqueness constraint is replaced.
        return "INSERT OR REPLACE INTO `IOH_Search_History` (`id`,`searchQuery`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }
    };
  }

  @Override
  public Object insertSearchQuery(final IOHSearchHistory searchHistory,
      final Continuation<? super Unit> $completion) {
    if (searchHistory == null) throw new NullPointerException();
    // The Object return type and the $completion parameter follow the Kotlin suspend calling
    // convention; the block's Unit becomes the call's value once the write commits.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfIOHSearchHistory.insert(_connection, searchHistory);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Flow<List<IOHSearchHistory>> getRecentSearchHistory() {
    // LIMIT 5 caps each emission at the five latest timestamps, newest first. Fewer rows give a
    // shorter list, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5";
    return FlowUtil.createFlow(__db, false, new String[] {"IOH_Search_History"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSearchQuery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchQuery");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<IOHSearchHistory> _result = new ArrayList<IOHSearchHistory>();
        while (_stmt.step()) {
          final int _tmpId;
          // id is read as a 64-bit integer and narrowed to int, so a value outside the int range
          // would wrap.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpSearchQuery;
          if (_stmt.isNull(_columnIndexOfSearchQuery)) {
            _tmpSearchQuery = null;
          } else {
            _tmpSearchQuery = _stmt.getText(_columnIndexOfSearchQuery);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result.add(new IOHSearchHistory(_tmpId,_tmpSearchQuery,_tmpTimestamp));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteSearchHistoryById(final int id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM IOH_Search_History WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // An id with no matching row deletes nothing, and the call still completes without error.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clearAllSearchHistory(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM IOH_Search_History";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderSearchQueries(final Continuation<? super Unit> $completion) {
    // Keeps the five rows with the latest timestamps and deletes every other row: with 8 rows the
    // 3 oldest go, and with 5 or fewer nothing changes. If several rows share the timestamp at the
    // cutoff, SQLite's ordering decides which of them survive.
    final String _sql = "DELETE FROM IOH_Search_History WHERE id NOT IN (SELECT id FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5)";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object isSearchExists(final String query, final Continuation<? super Integer> $completion) {
    // COLLATE NOCASE folds only ASCII letters, so 'Paris' matches a stored 'paris', but accented
    // capitals still compare as different characters.
    final String _sql = "SELECT COUNT(*) FROM IOH_Search_History WHERE searchQuery = ? COLLATE NOCASE";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final Integer _result;
        // COUNT(*) always yields one non-null row, so the result is the number of matches, or 0
        // when there are none. A null query binds NULL, which equals nothing, so it also gives 0.
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = (int) (_stmt.getLong(0));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateTimestamp(final String query, final long newTimestamp,
      final Continuation<? super Unit> $completion) {
    // The WHERE clause ignores case, but SET writes the query exactly as given. Calling with
    // 'paris' on a stored 'PARIS' row moves that row to newTimestamp and rewrites its text to
    // 'paris'. Every case-insensitive match is updated, not just one.
    final String _sql = "UPDATE IOH_Search_History SET timestamp = ?, searchQuery = ? WHERE searchQuery = ? COLLATE NOCASE";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same query string is bound twice: at position 2 as the new text and at position 3 as
        // the match.
        _stmt.bindLong(_argIndex, newTimestamp);
        _argIndex = 2;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 3;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSearchHistoryByQuery(final String query,
      final Continuation<? super IOHSearchHistory> $completion) {
    // Unlike isSearchExists and updateTimestamp, this comparison is case-sensitive, so 'Paris'
    // does not find a stored 'paris'. There is no ORDER BY, so when several rows match, which one
    // comes back is not defined.
    final String _sql = "SELECT * FROM IOH_Search_History WHERE searchQuery = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, query);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSearchQuery = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchQuery");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final IOHSearchHistory _result;
        // When no row matches, the result is null rather than an exception.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpSearchQuery;
          if (_stmt.isNull(_columnIndexOfSearchQuery)) {
            _tmpSearchQuery = null;
          } else {
            _tmpSearchQuery = _stmt.getText(_columnIndexOfSearchQuery);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result = new IOHSearchHistory(_tmpId,_tmpSearchQuery,_tmpTimestamp);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Empty because every column maps to an int, long or String without a converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
