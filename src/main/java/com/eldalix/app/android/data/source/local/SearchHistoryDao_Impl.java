/*
 * Carries out the SearchHistoryDao operations on the searchHistory table through the RoomDatabase
 * it is given. The constructor builds two statement adapters once, an INSERT OR REPLACE and a
 * delete by historyKey, which insert and delete then reuse; deleteAll and getAllSearchHistory
 * prepare their SQL themselves. Each method runs its work through DBUtil.performBlocking, which
 * holds the caller until the block has finished on a database connection; the three writes run
 * inside a transaction, the read runs read-only without one.
 */
package com.eldalix.app.android.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.eldalix.app.android.ui.search.model.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
    // The database whose connections every method here uses.
    private final RoomDatabase __db;

    private final EntityInsertAdapter<SearchHistory> __insertAdapterOfSearchHistory;

    private final EntityDeleteOrUpdateAdapter<SearchHistory> __deleteAdapterOfSearchHistory;

    // The adapters are built once and then shared by every insert and delete call on this
    // instance.
    public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSearchHistory = new EntityInsertAdapter<SearchHistory>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here sets the bind positions 1 to 4 used in bind below.
                return "INSERT OR REPLACE INTO `searchHistory` (`historyKey`,`timeStamp`,`text`,`baseURL`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    final SearchHistory entity) {
                // A null key is bound as NULL, which the NOT NULL historyKey column rejects with a
                // constraint failure, so the insert fails.
                if (entity.getHistoryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getHistoryKey());
                }
                // timeStamp is a primitive long, so it needs no null check.
                statement.bindLong(2, entity.getTimeStamp());
                if (entity.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getText());
                }
                // baseURL is the only column that may hold NULL, so a null value is stored as is.
                if (entity.getBaseURL() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getBaseURL());
                }
            }
        };
        this.__deleteAdapterOfSearchHistory = new EntityDeleteOrUpdateAdapter<SearchHistory>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the primary key selects the row; the entity's other fields play no part in
                // a delete.
                return "DELETE FROM `searchHistory` WHERE `historyKey` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    final SearchHistory entity) {
                if (entity.getHistoryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getHistoryKey());
                }
            }
        };
    }

    // Every stored field is a String or a long, so no type converter is needed.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // The write runs in a transaction; inserting key "k" twice leaves one row holding the second
    // call's values.
    @Override
    public void insert(final SearchHistory searchHistory) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __insertAdapterOfSearchHistory.insert(_connection, searchHistory);
            return null;
        });
    }

    // A key with no matching row deletes nothing and raises no error.
    @Override
    public void delete(final SearchHistory searchHistory) {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            __deleteAdapterOfSearchHistory.handle(_connection, searchHistory);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(__db, false, true, (_connection) -> {
            final String _sql = "delete from searchHistory";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // One step runs the delete; the finally block closes the statement even when the
                // step throws.
                _stmt.step();
                return null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<SearchHistory> getAllSearchHistory() {
        // Runs read-only and outside a transaction, since it only selects rows.
        return DBUtil.performBlocking(__db, true, false, (_connection) -> {
            final String _sql = "select * from searchHistory order by timeStamp desc";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are looked up by name once, before the loop; a column missing
                // from the result throws instead of reading the wrong slot.
                final int _columnIndexOfHistoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyKey");
                final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
                final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
                final int _columnIndexOfBaseURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseURL");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>();
                // step returns false after the last row, so an empty table yields an empty list
                // rather than null.
                while (_stmt.step()) {
                    final String _tmpHistoryKey;
                    // Null checks are kept even for NOT NULL columns, so a NULL read back becomes
                    // a null field rather than an error.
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
                    // Arguments go in the order key, timeStamp, text, baseURL; rows with
                    // timeStamps 100, 300 and 200 come out as 300, 200, 100.
                    _result.add(new SearchHistory(_tmpHistoryKey,_tmpTimeStamp,_tmpText,_tmpBaseURL));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }
}
