/*
 * Stores DigitalMembershipCardData rows, each a card number and a card info string, in the
 * digitalMembershipCardData table of a Room database and reads them back. Insert, update and
 * deleteAll each run one statement inside their own transaction. The two adapters and the shared
 * delete statement are built once in the constructor and reused on every call. getAllCards and
 * getCard query on the calling thread, while loadAllCards returns LiveData that runs the same
 * query again whenever Room reports a change to the table.
 */
package com.eldalix.app.android.data.source.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DigitalCardTypeDao_Impl implements DigitalCardTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DigitalMembershipCardData> __insertionAdapterOfDigitalMembershipCardData;

  private final EntityDeletionOrUpdateAdapter<DigitalMembershipCardData> __updateAdapterOfDigitalMembershipCardData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DigitalCardTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDigitalMembershipCardData = new EntityInsertionAdapter<DigitalMembershipCardData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes the statement fail and throw
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `digitalMembershipCardData` (`memberCardNumber`,`memberCardInfo`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalMembershipCardData value) {
        // A null field is bound as SQL NULL, because bindString cannot take null.
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberCardNumber());
        }
        if (value.getMemberCardInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemberCardInfo());
        }
      }
    };
    this.__updateAdapterOfDigitalMembershipCardData = new EntityDeletionOrUpdateAdapter<DigitalMembershipCardData>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder selects the row, and it is bound from the same getter as the
        // first, so an update can change memberCardInfo but cannot move a row to a new card
        // number.
        return "UPDATE OR ABORT `digitalMembershipCardData` SET `memberCardNumber` = ?,`memberCardInfo` = ? WHERE `memberCardNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalMembershipCardData value) {
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberCardNumber());
        }
        if (value.getMemberCardInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMemberCardInfo());
        }
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberCardNumber());
        }
      }
    };
    // One compiled DELETE is shared across calls: acquire hands it out and release returns it, so
    // the two must always be paired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from digitalMembershipCardData";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because both columns are plain strings and need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Guards against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This is reached only if the delete did not throw. Otherwise endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement can be
      // handed out again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final DigitalMembershipCardData digitalMembershipCardData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDigitalMembershipCardData.insert(digitalMembershipCardData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DigitalMembershipCardData digitalMembershipCardData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is dropped, so an object whose card number
      // matches no row changes nothing and raises no error.
      __updateAdapterOfDigitalMembershipCardData.handle(digitalMembershipCardData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DigitalMembershipCardData> getAllCards() {
    final String _sql = "select * from digitalMembershipCardData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardNumber");
      final int _cursorIndexOfMemberCardInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardInfo");
      // Sizes the list from the row count so adding the rows does not make it grow.
      final List<DigitalMembershipCardData> _result = new ArrayList<DigitalMembershipCardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DigitalMembershipCardData _item;
        final String _tmpMemberCardNumber;
        // SQL NULL columns are read as null and never as the text "null".
        if (_cursor.isNull(_cursorIndexOfMemberCardNumber)) {
          _tmpMemberCardNumber = null;
        } else {
          _tmpMemberCardNumber = _cursor.getString(_cursorIndexOfMemberCardNumber);
        }
        final String _tmpMemberCardInfo;
        if (_cursor.isNull(_cursorIndexOfMemberCardInfo)) {
          _tmpMemberCardInfo = null;
        } else {
          _tmpMemberCardInfo = _cursor.getString(_cursorIndexOfMemberCardInfo);
        }
        _item = new DigitalMembershipCardData(_tmpMemberCardNumber,_tmpMemberCardInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DigitalMembershipCardData>> loadAllCards() {
    final String _sql = "select * from digitalMembershipCardData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. Listing the table name makes the
    // LiveData rerun call whenever that table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"digitalMembershipCardData"}, false, new Callable<List<DigitalMembershipCardData>>() {
      @Override
      public List<DigitalMembershipCardData> call() throws Exception {
        // call runs again on each invalidation, reusing the same bound statement, so the statement
        // is only read here and not released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMemberCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardNumber");
          final int _cursorIndexOfMemberCardInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardInfo");
          final List<DigitalMembershipCardData> _result = new ArrayList<DigitalMembershipCardData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DigitalMembershipCardData _item;
            final String _tmpMemberCardNumber;
            if (_cursor.isNull(_cursorIndexOfMemberCardNumber)) {
              _tmpMemberCardNumber = null;
            } else {
              _tmpMemberCardNumber = _cursor.getString(_cursorIndexOfMemberCardNumber);
            }
            final String _tmpMemberCardInfo;
            if (_cursor.isNull(_cursorIndexOfMemberCardInfo)) {
              _tmpMemberCardInfo = null;
            } else {
              _tmpMemberCardInfo = _cursor.getString(_cursorIndexOfMemberCardInfo);
            }
            _item = new DigitalMembershipCardData(_tmpMemberCardNumber,_tmpMemberCardInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays alive for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage collected, since the
        // LiveData may need it for as long as it lives.
        _statement.release();
      }
    });
  }

  @Override
  public DigitalMembershipCardData getCard(final String memberCardNumber) {
    final String _sql = "select * from digitalMembershipCardData WHERE memberCardNumber=?";
    // Acquired with one argument slot for the card number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and in SQL "memberCardNumber = NULL" is never true, so a null
    // card number always yields no row and a null result.
    if (memberCardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberCardNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardNumber");
      final int _cursorIndexOfMemberCardInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCardInfo");
      final DigitalMembershipCardData _result;
      // Only the first matching row is read and any further rows are ignored. An empty result
      // returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpMemberCardNumber;
        if (_cursor.isNull(_cursorIndexOfMemberCardNumber)) {
          _tmpMemberCardNumber = null;
        } else {
          _tmpMemberCardNumber = _cursor.getString(_cursorIndexOfMemberCardNumber);
        }
        final String _tmpMemberCardInfo;
        if (_cursor.isNull(_cursorIndexOfMemberCardInfo)) {
          _tmpMemberCardInfo = null;
        } else {
          _tmpMemberCardInfo = _cursor.getString(_cursorIndexOfMemberCardInfo);
        }
        _result = new DigitalMembershipCardData(_tmpMemberCardNumber,_tmpMemberCardInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
