/*
 * Stores and reads DigitalCardType records in the digitalCardType table of a Room database,
 * mapping each of the entity's 22 properties to a column by position when writing and by column
 * name when reading. Writes go through insertion, deletion and update adapters or through two
 * shared prepared statements, and each write runs inside a transaction that is begun and ended on
 * the same database handle. Reads all run "select * from digitalCardType" and copy each cursor row
 * into a new DigitalCardType. load and loadAllCards return LiveData that recomputes whenever the
 * invalidation tracker reports a change to the table, while getAll and getCard query once and
 * return a plain list. Boolean properties are written as the integers 1 or 0 and read back as true
 * whenever the stored integer is non-zero.
 */
package com.eldalix.app.android.db;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;
import androidx.annotation.NonNull;

import com.eldalix.app.android.vo.DigitalCardType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class DigitalCardTypeDao_Impl implements DigitalCardTypeDao {
  /**
   * Database handle shared by every adapter, shared statement and query below. All transactions
   * and invalidation tracking go through it, so each write's begin, success mark and end must be
   * called on this same object.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. Its SQL uses INSERT OR ABORT,
   * so a constraint violation makes the insert throw, and the enclosing transaction in insert is
   * then rolled back.
   */
  private final EntityInsertionAdapter<DigitalCardType> __insertionAdapterOfDigitalCardType;

  /**
   * Deletes by memberCardNumber alone. Every other property of the object passed to delete is
   * ignored, so a partly filled object with the right card number is enough.
   */
  private final EntityDeletionOrUpdateAdapter<DigitalCardType> __deletionAdapterOfDigitalCardType;

  /**
   * Rewrites all 22 columns of the row whose memberCardNumber equals the object's card number.
   * Both the SET value and the WHERE value come from the same getter, so this adapter cannot move
   * a row to a new card number.
   */
  private final EntityDeletionOrUpdateAdapter<DigitalCardType> __updateAdapterOfDigitalCardType;

  /**
   * Partial update that changes only rewardBalance and lastPurchaseDate and leaves the other 20
   * columns as they are. Used by update(String, String, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Statement with no parameters that empties the table. Used by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and shared statement up front. Each createQuery supplies the SQL, and
   * each bind fills its placeholders from a DigitalCardType using 1-based indexes that must match
   * the column order in that SQL.
   */
  public DigitalCardTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDigitalCardType = new EntityInsertionAdapter<DigitalCardType>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes: memberCardNumber is placeholder 1 and
        // hasRewardEstimate is placeholder 22. If a column is added or reordered, this list, the
        // 22 question marks and every index in bind must change together, or values will land in
        // the wrong columns.
        return "INSERT OR ABORT INTO `digitalCardType`(`memberCardNumber`,`firstName`,`lastName`,`enrollmentDate`,`expirationDate`,`memberImage`,`tierCode`,`tierName`,`kindCode`,`kindName`,`businessName`,`memberRoleCode`,`memberRoleName`,`profileId`,`dmcHash`,`autoRenew`,`rewardBalance`,`currencyCode`,`lastPurchaseDate`,`startDate`,`issued`,`hasRewardEstimate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalCardType value) {
        // Each nullable string property is checked first, so a null is stored as SQL NULL rather
        // than being passed to bindString. The same pattern repeats for every string column up to
        // index 20.
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberCardNumber());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getEnrollmentDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnrollmentDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpirationDate());
        }
        if (value.getMemberImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMemberImage());
        }
        if (value.getTierCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTierCode());
        }
        if (value.getTierName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTierName());
        }
        if (value.getKindCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKindCode());
        }
        if (value.getKindName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKindName());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessName());
        }
        if (value.getMemberRoleCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMemberRoleCode());
        }
        if (value.getMemberRoleName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMemberRoleName());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProfileId());
        }
        if (value.getDmcHash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDmcHash());
        }
        // Booleans are stored as integers. For example, autoRenew true binds 1 at placeholder 16,
        // and false binds 0.
        final int _tmp;
        _tmp = value.isAutoRenew() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getRewardBalance() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRewardBalance());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrencyCode());
        }
        if (value.getLastPurchaseDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastPurchaseDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartDate());
        }
        final int _tmp_1;
        // issued is read through getIssued rather than an is-prefixed getter, but it uses the same
        // 1/0 encoding, at placeholder 21.
        _tmp_1 = value.getIssued() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        // Placeholder 22 is the last one. Its number must match the count of question marks in the
        // INSERT statement.
        _tmp_2 = value.isHasRewardEstimate() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
      }
    };
    this.__deletionAdapterOfDigitalCardType = new EntityDeletionOrUpdateAdapter<DigitalCardType>(__db) {
      @Override
      public String createQuery() {
        // Only the card number is matched. If no row has that number, the statement changes
        // nothing and raises no error.
        return "DELETE FROM `digitalCardType` WHERE `memberCardNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalCardType value) {
        // A null card number binds NULL here. In SQL, "= NULL" is never true, so such a delete
        // removes no rows.
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberCardNumber());
        }
      }
    };
    this.__updateAdapterOfDigitalCardType = new EntityDeletionOrUpdateAdapter<DigitalCardType>(__db) {
      @Override
      public String createQuery() {
        // The statement has 23 placeholders: 1 to 22 fill the SET list in the same order as the
        // INSERT, and 23 is the WHERE key.
        return "UPDATE OR ABORT `digitalCardType` SET `memberCardNumber` = ?,`firstName` = ?,`lastName` = ?,`enrollmentDate` = ?,`expirationDate` = ?,`memberImage` = ?,`tierCode` = ?,`tierName` = ?,`kindCode` = ?,`kindName` = ?,`businessName` = ?,`memberRoleCode` = ?,`memberRoleName` = ?,`profileId` = ?,`dmcHash` = ?,`autoRenew` = ?,`rewardBalance` = ?,`currencyCode` = ?,`lastPurchaseDate` = ?,`startDate` = ?,`issued` = ?,`hasRewardEstimate` = ? WHERE `memberCardNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DigitalCardType value) {
        // Indexes 1 to 22 repeat the insertion binding exactly, so a column change must be applied
        // in both the insertion and update adapters.
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberCardNumber());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getEnrollmentDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnrollmentDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpirationDate());
        }
        if (value.getMemberImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMemberImage());
        }
        if (value.getTierCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTierCode());
        }
        if (value.getTierName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTierName());
        }
        if (value.getKindCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKindCode());
        }
        if (value.getKindName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKindName());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessName());
        }
        if (value.getMemberRoleCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMemberRoleCode());
        }
        if (value.getMemberRoleName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMemberRoleName());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProfileId());
        }
        if (value.getDmcHash() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDmcHash());
        }
        final int _tmp;
        _tmp = value.isAutoRenew() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getRewardBalance() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRewardBalance());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrencyCode());
        }
        if (value.getLastPurchaseDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastPurchaseDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartDate());
        }
        final int _tmp_1;
        _tmp_1 = value.getIssued() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isHasRewardEstimate() ? 1 : 0;
        stmt.bindLong(22, _tmp_2);
        // Placeholder 23 is the WHERE key, taken from the same getter as placeholder 1. The row is
        // therefore found by, and keeps, its current card number, and a null number matches no
        // row.
        if (value.getMemberCardNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMemberCardNumber());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is rewardBalance 1, lastPurchaseDate 2 and memberCardNumber 3. The
        // update method binds its three parameters in exactly that order.
        final String _query = "update digitalCardType set rewardBalance=?, lastPurchaseDate= ? WHERE memberCardNumber=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "delete from digitalCardType";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DigitalCardType card) {
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the insert back instead of committing it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDigitalCardType.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DigitalCardType card) {
    __db.beginTransaction();
    try {
      // handle binds the card number and runs the DELETE. Finding no matching row is not treated
      // as a failure.
      __deletionAdapterOfDigitalCardType.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCard(final DigitalCardType card) {
    __db.beginTransaction();
    try {
      // Runs the full-row UPDATE. A card whose number is not in the table updates nothing, and no
      // row is inserted in its place.
      __updateAdapterOfDigitalCardType.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String rewardBalance, final String lastPurchaseDate, final String membership) {
    // The shared statement is acquired before the transaction and released in the finally block,
    // so it is returned for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // The method's third parameter, membership, fills the WHERE placeholder for
      // memberCardNumber. Swapping the argument order at a call site would write the values into
      // the wrong columns.
      int _argIndex = 1;
      if (rewardBalance == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, rewardBalance);
      }
      _argIndex = 2;
      if (lastPurchaseDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastPurchaseDate);
      }
      _argIndex = 3;
      // A null membership binds NULL, which matches no row, so nothing is updated.
      if (membership == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, membership);
      }
      // executeUpdateDelete returns the number of changed rows, but the count is discarded.
      // Callers cannot tell whether any card matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is not reused
      // while its own transaction is still open.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs inside a transaction like the other writes. An exception here rolls back and leaves
      // the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<DigitalCardType> load() {
    final String _sql = "select * from digitalCardType";
    // The pooled query has no arguments. It is kept for as long as this LiveData object lives and
    // is re-run on every recompute, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<DigitalCardType>() {
      // Created on the first compute and kept in this field, so the observer is registered only
      // once, however many times compute runs.
      private InvalidationTracker.Observer _observer;

      @Override
      protected DigitalCardType compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("digitalCardType") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the value stale, so compute runs again and the LiveData emits the
              // table's new first row.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly. The field above keeps it reachable while
          // this ComputableLiveData exists, and once both are collected the tracker drops it
          // without an explicit removal.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute opens a new cursor over the whole table, even though only its first row
        // is used.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the column order that select * returns does not
          // matter. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfMemberCardNumber = _cursor.getColumnIndexOrThrow("memberCardNumber");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEnrollmentDate = _cursor.getColumnIndexOrThrow("enrollmentDate");
          final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
          final int _cursorIndexOfMemberImage = _cursor.getColumnIndexOrThrow("memberImage");
          final int _cursorIndexOfTierCode = _cursor.getColumnIndexOrThrow("tierCode");
          final int _cursorIndexOfTierName = _cursor.getColumnIndexOrThrow("tierName");
          final int _cursorIndexOfKindCode = _cursor.getColumnIndexOrThrow("kindCode");
          final int _cursorIndexOfKindName = _cursor.getColumnIndexOrThrow("kindName");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("businessName");
          final int _cursorIndexOfMemberRoleCode = _cursor.getColumnIndexOrThrow("memberRoleCode");
          final int _cursorIndexOfMemberRoleName = _cursor.getColumnIndexOrThrow("memberRoleName");
          final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfDmcHash = _cursor.getColumnIndexOrThrow("dmcHash");
          final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("autoRenew");
          final int _cursorIndexOfRewardBalance = _cursor.getColumnIndexOrThrow("rewardBalance");
          final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currencyCode");
          final int _cursorIndexOfLastPurchaseDate = _cursor.getColumnIndexOrThrow("lastPurchaseDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfIssued = _cursor.getColumnIndexOrThrow("issued");
          final int _cursorIndexOfHasRewardEstimate = _cursor.getColumnIndexOrThrow("hasRewardEstimate");
          final DigitalCardType _result;
          // Only the first row is mapped. The query has no ORDER BY, so when several cards exist,
          // SQLite decides which one comes first.
          if(_cursor.moveToFirst()) {
            _result = new DigitalCardType();
            _result.setMemberCardNumber(_cursor.getString(_cursorIndexOfMemberCardNumber));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setEnrollmentDate(_cursor.getString(_cursorIndexOfEnrollmentDate));
            _result.setExpirationDate(_cursor.getString(_cursorIndexOfExpirationDate));
            _result.setMemberImage(_cursor.getString(_cursorIndexOfMemberImage));
            _result.setTierCode(_cursor.getString(_cursorIndexOfTierCode));
            _result.setTierName(_cursor.getString(_cursorIndexOfTierName));
            _result.setKindCode(_cursor.getString(_cursorIndexOfKindCode));
            _result.setKindName(_cursor.getString(_cursorIndexOfKindName));
            _result.setBusinessName(_cursor.getString(_cursorIndexOfBusinessName));
            _result.setMemberRoleCode(_cursor.getString(_cursorIndexOfMemberRoleCode));
            _result.setMemberRoleName(_cursor.getString(_cursorIndexOfMemberRoleName));
            _result.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            _result.setDmcHash(_cursor.getString(_cursorIndexOfDmcHash));
            // Stored integers are turned back into booleans as non-zero means true. For example, 1
            // gives true and 0 gives false, which reverses the 1/0 encoding used by bind.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
            _result.setAutoRenew(_tmp != 0);
            _result.setRewardBalance(_cursor.getString(_cursorIndexOfRewardBalance));
            _result.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
            _result.setLastPurchaseDate(_cursor.getString(_cursorIndexOfLastPurchaseDate));
            _result.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIssued);
            _result.setIssued(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasRewardEstimate);
            _result.setHasRewardEstimate(_tmp_2 != 0);
          } else {
            // An empty table gives a null value, which observers of load must handle.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, including when mapping throws. The query
          // statement stays open so it can be reused.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this object is garbage-collected, because the
        // LiveData may run it again at any time before then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<DigitalCardType>> loadAllCards() {
    final String _sql = "select * from digitalCardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<DigitalCardType>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DigitalCardType> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("digitalCardType") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered the same way as in load: once, through a weak reference kept reachable by
          // the _observer field.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMemberCardNumber = _cursor.getColumnIndexOrThrow("memberCardNumber");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfEnrollmentDate = _cursor.getColumnIndexOrThrow("enrollmentDate");
          final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
          final int _cursorIndexOfMemberImage = _cursor.getColumnIndexOrThrow("memberImage");
          final int _cursorIndexOfTierCode = _cursor.getColumnIndexOrThrow("tierCode");
          final int _cursorIndexOfTierName = _cursor.getColumnIndexOrThrow("tierName");
          final int _cursorIndexOfKindCode = _cursor.getColumnIndexOrThrow("kindCode");
          final int _cursorIndexOfKindName = _cursor.getColumnIndexOrThrow("kindName");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("businessName");
          final int _cursorIndexOfMemberRoleCode = _cursor.getColumnIndexOrThrow("memberRoleCode");
          final int _cursorIndexOfMemberRoleName = _cursor.getColumnIndexOrThrow("memberRoleName");
          final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
          final int _cursorIndexOfDmcHash = _cursor.getColumnIndexOrThrow("dmcHash");
          final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("autoRenew");
          final int _cursorIndexOfRewardBalance = _cursor.getColumnIndexOrThrow("rewardBalance");
          final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currencyCode");
          final int _cursorIndexOfLastPurchaseDate = _cursor.getColumnIndexOrThrow("lastPurchaseDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfIssued = _cursor.getColumnIndexOrThrow("issued");
          final int _cursorIndexOfHasRewardEstimate = _cursor.getColumnIndexOrThrow("hasRewardEstimate");
          // The list is sized from the row count so it never has to grow. An empty table yields an
          // empty list, not null.
          final List<DigitalCardType> _result = new ArrayList<DigitalCardType>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits each row exactly once
          // and then returns false after the last.
          while(_cursor.moveToNext()) {
            final DigitalCardType _item;
            _item = new DigitalCardType();
            _item.setMemberCardNumber(_cursor.getString(_cursorIndexOfMemberCardNumber));
            _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _item.setEnrollmentDate(_cursor.getString(_cursorIndexOfEnrollmentDate));
            _item.setExpirationDate(_cursor.getString(_cursorIndexOfExpirationDate));
            _item.setMemberImage(_cursor.getString(_cursorIndexOfMemberImage));
            _item.setTierCode(_cursor.getString(_cursorIndexOfTierCode));
            _item.setTierName(_cursor.getString(_cursorIndexOfTierName));
            _item.setKindCode(_cursor.getString(_cursorIndexOfKindCode));
            _item.setKindName(_cursor.getString(_cursorIndexOfKindName));
            _item.setBusinessName(_cursor.getString(_cursorIndexOfBusinessName));
            _item.setMemberRoleCode(_cursor.getString(_cursorIndexOfMemberRoleCode));
            _item.setMemberRoleName(_cursor.getString(_cursorIndexOfMemberRoleName));
            _item.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
            _item.setDmcHash(_cursor.getString(_cursorIndexOfDmcHash));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
            _item.setAutoRenew(_tmp != 0);
            _item.setRewardBalance(_cursor.getString(_cursorIndexOfRewardBalance));
            _item.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
            _item.setLastPurchaseDate(_cursor.getString(_cursorIndexOfLastPurchaseDate));
            _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIssued);
            _item.setIssued(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasRewardEstimate);
            _item.setHasRewardEstimate(_tmp_2 != 0);
            // Each row becomes its own DigitalCardType object, so list entries share no state with
            // one another.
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
    }.getLiveData();
  }

  @Override
  public List<DigitalCardType> getAll() {
    final String _sql = "select * from digitalCardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMemberCardNumber = _cursor.getColumnIndexOrThrow("memberCardNumber");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEnrollmentDate = _cursor.getColumnIndexOrThrow("enrollmentDate");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
      final int _cursorIndexOfMemberImage = _cursor.getColumnIndexOrThrow("memberImage");
      final int _cursorIndexOfTierCode = _cursor.getColumnIndexOrThrow("tierCode");
      final int _cursorIndexOfTierName = _cursor.getColumnIndexOrThrow("tierName");
      final int _cursorIndexOfKindCode = _cursor.getColumnIndexOrThrow("kindCode");
      final int _cursorIndexOfKindName = _cursor.getColumnIndexOrThrow("kindName");
      final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("businessName");
      final int _cursorIndexOfMemberRoleCode = _cursor.getColumnIndexOrThrow("memberRoleCode");
      final int _cursorIndexOfMemberRoleName = _cursor.getColumnIndexOrThrow("memberRoleName");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfDmcHash = _cursor.getColumnIndexOrThrow("dmcHash");
      final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("autoRenew");
      final int _cursorIndexOfRewardBalance = _cursor.getColumnIndexOrThrow("rewardBalance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currencyCode");
      final int _cursorIndexOfLastPurchaseDate = _cursor.getColumnIndexOrThrow("lastPurchaseDate");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfIssued = _cursor.getColumnIndexOrThrow("issued");
      final int _cursorIndexOfHasRewardEstimate = _cursor.getColumnIndexOrThrow("hasRewardEstimate");
      // Same mapping as loadAllCards. An empty table gives an empty list.
      final List<DigitalCardType> _result = new ArrayList<DigitalCardType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DigitalCardType _item;
        _item = new DigitalCardType();
        _item.setMemberCardNumber(_cursor.getString(_cursorIndexOfMemberCardNumber));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setEnrollmentDate(_cursor.getString(_cursorIndexOfEnrollmentDate));
        _item.setExpirationDate(_cursor.getString(_cursorIndexOfExpirationDate));
        _item.setMemberImage(_cursor.getString(_cursorIndexOfMemberImage));
        _item.setTierCode(_cursor.getString(_cursorIndexOfTierCode));
        _item.setTierName(_cursor.getString(_cursorIndexOfTierName));
        _item.setKindCode(_cursor.getString(_cursorIndexOfKindCode));
        _item.setKindName(_cursor.getString(_cursorIndexOfKindName));
        _item.setBusinessName(_cursor.getString(_cursorIndexOfBusinessName));
        _item.setMemberRoleCode(_cursor.getString(_cursorIndexOfMemberRoleCode));
        _item.setMemberRoleName(_cursor.getString(_cursorIndexOfMemberRoleName));
        _item.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
        _item.setDmcHash(_cursor.getString(_cursorIndexOfDmcHash));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
        _item.setAutoRenew(_tmp != 0);
        _item.setRewardBalance(_cursor.getString(_cursorIndexOfRewardBalance));
        _item.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
        _item.setLastPurchaseDate(_cursor.getString(_cursorIndexOfLastPurchaseDate));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIssued);
        _item.setIssued(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRewardEstimate);
        _item.setHasRewardEstimate(_tmp_2 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query is released afterwards, because this method uses
      // the query only once and nothing else refers to it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DigitalCardType> getCard() {
    final String _sql = "select * from digitalCardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMemberCardNumber = _cursor.getColumnIndexOrThrow("memberCardNumber");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEnrollmentDate = _cursor.getColumnIndexOrThrow("enrollmentDate");
      final int _cursorIndexOfExpirationDate = _cursor.getColumnIndexOrThrow("expirationDate");
      final int _cursorIndexOfMemberImage = _cursor.getColumnIndexOrThrow("memberImage");
      final int _cursorIndexOfTierCode = _cursor.getColumnIndexOrThrow("tierCode");
      final int _cursorIndexOfTierName = _cursor.getColumnIndexOrThrow("tierName");
      final int _cursorIndexOfKindCode = _cursor.getColumnIndexOrThrow("kindCode");
      final int _cursorIndexOfKindName = _cursor.getColumnIndexOrThrow("kindName");
      final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("businessName");
      final int _cursorIndexOfMemberRoleCode = _cursor.getColumnIndexOrThrow("memberRoleCode");
      final int _cursorIndexOfMemberRoleName = _cursor.getColumnIndexOrThrow("memberRoleName");
      final int _cursorIndexOfProfileId = _cursor.getColumnIndexOrThrow("profileId");
      final int _cursorIndexOfDmcHash = _cursor.getColumnIndexOrThrow("dmcHash");
      final int _cursorIndexOfAutoRenew = _cursor.getColumnIndexOrThrow("autoRenew");
      final int _cursorIndexOfRewardBalance = _cursor.getColumnIndexOrThrow("rewardBalance");
      final int _cursorIndexOfCurrencyCode = _cursor.getColumnIndexOrThrow("currencyCode");
      final int _cursorIndexOfLastPurchaseDate = _cursor.getColumnIndexOrThrow("lastPurchaseDate");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfIssued = _cursor.getColumnIndexOrThrow("issued");
      final int _cursorIndexOfHasRewardEstimate = _cursor.getColumnIndexOrThrow("hasRewardEstimate");
      // An empty table returns an empty list, so callers that want one card must check the size
      // before taking element 0.
      final List<DigitalCardType> _result = new ArrayList<DigitalCardType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DigitalCardType _item;
        _item = new DigitalCardType();
        _item.setMemberCardNumber(_cursor.getString(_cursorIndexOfMemberCardNumber));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _item.setEnrollmentDate(_cursor.getString(_cursorIndexOfEnrollmentDate));
        _item.setExpirationDate(_cursor.getString(_cursorIndexOfExpirationDate));
        _item.setMemberImage(_cursor.getString(_cursorIndexOfMemberImage));
        _item.setTierCode(_cursor.getString(_cursorIndexOfTierCode));
        _item.setTierName(_cursor.getString(_cursorIndexOfTierName));
        _item.setKindCode(_cursor.getString(_cursorIndexOfKindCode));
        _item.setKindName(_cursor.getString(_cursorIndexOfKindName));
        _item.setBusinessName(_cursor.getString(_cursorIndexOfBusinessName));
        _item.setMemberRoleCode(_cursor.getString(_cursorIndexOfMemberRoleCode));
        _item.setMemberRoleName(_cursor.getString(_cursorIndexOfMemberRoleName));
        _item.setProfileId(_cursor.getString(_cursorIndexOfProfileId));
        _item.setDmcHash(_cursor.getString(_cursorIndexOfDmcHash));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
        _item.setAutoRenew(_tmp != 0);
        _item.setRewardBalance(_cursor.getString(_cursorIndexOfRewardBalance));
        _item.setCurrencyCode(_cursor.getString(_cursorIndexOfCurrencyCode));
        _item.setLastPurchaseDate(_cursor.getString(_cursorIndexOfLastPurchaseDate));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIssued);
        _item.setIssued(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasRewardEstimate);
        _item.setHasRewardEstimate(_tmp_2 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally block so the pooled query is returned even when a column lookup
      // throws.
      _statement.release();
    }
  }
}
