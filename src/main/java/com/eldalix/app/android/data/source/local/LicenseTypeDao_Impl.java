/*
 * Stores and reads license records in the licenseType table through a Room database. The
 * constructor builds one reusable insert adapter and one shared delete statement, both bound to
 * that database. insert and deleteAll run their statement inside a transaction on the calling
 * thread. The two queries turn each cursor row into a LicenseType in the same way.
 * getBusinessLicenses returns LiveData that runs its query again whenever licenseType is
 * invalidated, while getAllLicenses runs once as a suspending call that can be cancelled.
 */
package com.eldalix.app.android.data.source.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldalix.app.android.ui.digitalmembership.model.LicenseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LicenseTypeDao_Impl implements LicenseTypeDao {
  // Database that owns the connection, the transactions and the invalidation tracker that every
  // method here uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LicenseType> __insertionAdapterOfLicenseType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LicenseTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLicenseType = new EntityInsertionAdapter<LicenseType>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, which leaves the key for the database to
        // fill, while any other id, such as 7, is written as given. OR ABORT aborts the statement
        // on a constraint conflict instead of replacing the existing row.
        return "INSERT OR ABORT INTO `licenseType` (`id`,`licenseNumber`,`licenseCategory`,`issuingAgency`,`licenseMemberCardNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LicenseType value) {
        // Indexes 1 to 5 follow the column order of the INSERT. Each nullable string is bound as
        // SQL NULL rather than being passed to bindString as null.
        stmt.bindLong(1, value.getId());
        if (value.getLicenseNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLicenseNumber());
        }
        if (value.getLicenseCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseCategory());
        }
        if (value.getIssuingAgency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIssuingAgency());
        }
        if (value.getLicenseMemberCardNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLicenseMemberCardNumber());
        }
      }
    };
    // Reused statement that empties the table. It must be acquired and released around every use,
    // as deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from licenseType";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LicenseType licenseType) {
    // Fails at once when called inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLicenseType.insert(licenseType);
      // If this line is not reached, endTransaction rolls the insert back, so an exception from
      // insert leaves no row behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LicenseType>> getBusinessLicenses(final String licenceCardNumber) {
    // This is a plain equality test. A null licenceCardNumber is bound as NULL, and
    // licenseMemberCardNumber=NULL matches no row, so the list comes back empty.
    final String _sql = "SELECT * FROM licenseType WHERE licenseMemberCardNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (licenceCardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenceCardNumber);
    }
    // Watching only licenseType means any write to that table, such as insert or deleteAll, makes
    // the LiveData run the callable again. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"licenseType"}, false, new Callable<List<LicenseType>>() {
      @Override
      public List<LicenseType> call() throws Exception {
        // Runs once for each invalidation while the LiveData is observed. Every run reuses the
        // same bound statement, so it is released in finalize rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseNumber");
          final int _cursorIndexOfLicenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseCategory");
          final int _cursorIndexOfIssuingAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "issuingAgency");
          final int _cursorIndexOfLicenseMemberCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseMemberCardNumber");
          // Sized from the row count. With no matching rows the result is an empty list, not null.
          final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LicenseType _item;
            _item = new LicenseType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLicenseNumber;
            // Each string column is checked for NULL first, so a NULL cell becomes a null field.
            if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
              _tmpLicenseNumber = null;
            } else {
              _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
            }
            _item.setLicenseNumber(_tmpLicenseNumber);
            final String _tmpLicenseCategory;
            if (_cursor.isNull(_cursorIndexOfLicenseCategory)) {
              _tmpLicenseCategory = null;
            } else {
              _tmpLicenseCategory = _cursor.getString(_cursorIndexOfLicenseCategory);
            }
            _item.setLicenseCategory(_tmpLicenseCategory);
            final String _tmpIssuingAgency;
            if (_cursor.isNull(_cursorIndexOfIssuingAgency)) {
              _tmpIssuingAgency = null;
            } else {
              _tmpIssuingAgency = _cursor.getString(_cursorIndexOfIssuingAgency);
            }
            _item.setIssuingAgency(_tmpIssuingAgency);
            final String _tmpLicenseMemberCardNumber;
            if (_cursor.isNull(_cursorIndexOfLicenseMemberCardNumber)) {
              _tmpLicenseMemberCardNumber = null;
            } else {
              _tmpLicenseMemberCardNumber = _cursor.getString(_cursorIndexOfLicenseMemberCardNumber);
            }
            _item.setLicenseMemberCardNumber(_tmpLicenseMemberCardNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllLicenses(final Continuation<? super List<? extends LicenseType>> continuation) {
    final String _sql = "select * from licenseType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets coroutine cancellation abort the running query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable through CoroutinesRoom and resumes continuation with the list. false again
    // means no wrapping transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends LicenseType>>() {
      @Override
      public List<? extends LicenseType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseNumber");
          final int _cursorIndexOfLicenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseCategory");
          final int _cursorIndexOfIssuingAgency = CursorUtil.getColumnIndexOrThrow(_cursor, "issuingAgency");
          final int _cursorIndexOfLicenseMemberCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseMemberCardNumber");
          final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LicenseType _item;
            _item = new LicenseType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfLicenseNumber)) {
              _tmpLicenseNumber = null;
            } else {
              _tmpLicenseNumber = _cursor.getString(_cursorIndexOfLicenseNumber);
            }
            _item.setLicenseNumber(_tmpLicenseNumber);
            final String _tmpLicenseCategory;
            if (_cursor.isNull(_cursorIndexOfLicenseCategory)) {
              _tmpLicenseCategory = null;
            } else {
              _tmpLicenseCategory = _cursor.getString(_cursorIndexOfLicenseCategory);
            }
            _item.setLicenseCategory(_tmpLicenseCategory);
            final String _tmpIssuingAgency;
            if (_cursor.isNull(_cursorIndexOfIssuingAgency)) {
              _tmpIssuingAgency = null;
            } else {
              _tmpIssuingAgency = _cursor.getString(_cursorIndexOfIssuingAgency);
            }
            _item.setIssuingAgency(_tmpIssuingAgency);
            final String _tmpLicenseMemberCardNumber;
            if (_cursor.isNull(_cursorIndexOfLicenseMemberCardNumber)) {
              _tmpLicenseMemberCardNumber = null;
            } else {
              _tmpLicenseMemberCardNumber = _cursor.getString(_cursorIndexOfLicenseMemberCardNumber);
            }
            _item.setLicenseMemberCardNumber(_tmpLicenseMemberCardNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single run, unlike the LiveData query, so it is released as
          // soon as the cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every mapped column is an int or a String, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
