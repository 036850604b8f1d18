/*
 * Carries out each LicenseTypeDao method against the RoomDatabase passed in. The write SQL is held
 * in adapters and a shared statement, all built once in the constructor and reused on each call.
 * Each write runs in its own transaction, so an exception skips setTransactionSuccessful and the
 * write is not committed. Reads map each cursor row onto a new LicenseType by column name. The two
 * LiveData reads keep their bound query for the life of that LiveData and add an invalidation
 * observer on licenseType at their first compute, so any later change to the table triggers a
 * fresh query.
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

import com.eldalix.app.android.vo.LicenseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class LicenseTypeDao_Impl implements LicenseTypeDao {
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one LicenseType; its compiled statement is shared between
     * insert calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLicenseType;

    /**
     * Deletes by id alone, so the other fields of the value passed in have no effect.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLicenseType;

    /**
     * Rewrites all five columns of the row whose id equals the value's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLicenseType;

    /**
     * Shared, reusable statement that empties licenseType.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LicenseTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLicenseType = new EntityInsertionAdapter<LicenseType>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new LicenseType with the default id 0 is
                // not stored with id 0. OR ABORT makes a constraint violation throw and undo this
                // statement.
                return "INSERT OR ABORT INTO `licenseType`(`id`,`licenseNumber`,`licenseCategory`,`issuingAgency`,`licenseMemberCardNumber`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LicenseType value) {
                // Positions must follow the column order in createQuery; each null string is bound
                // as SQL NULL rather than failing to bind.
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
        this.__deletionAdapterOfLicenseType = new EntityDeletionOrUpdateAdapter<LicenseType>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `licenseType` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LicenseType value) {
                // The id is the only placeholder, taken from the WHERE clause.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfLicenseType = new EntityDeletionOrUpdateAdapter<LicenseType>(__db) {
            @Override
            public String createQuery() {
                // id is both set and matched with the same value, so the row keeps its id; a value
                // whose id matches no row changes nothing.
                return "UPDATE OR ABORT `licenseType` SET `id` = ?,`licenseNumber` = ?,`licenseCategory` = ?,`issuingAgency` = ?,`licenseMemberCardNumber` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LicenseType value) {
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
                // The sixth placeholder is the WHERE id: a value with id 7 binds 7 at positions 1
                // and 6, so row 7 is rewritten and keeps id 7.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from licenseType";
                return _query;
            }
        };
    }

    @Override
    public void insert(LicenseType licenseTypes) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLicenseType.insert(licenseTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(LicenseType licenseType) {
        __db.beginTransaction();
        try {
            // handle returns how many rows it deleted; that count is dropped here, so deleting a
            // missing row passes silently.
            __deletionAdapterOfLicenseType.handle(licenseType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCard(LicenseType licenseType) {
        __db.beginTransaction();
        try {
            // As with delete, the changed-row count is dropped, so updating a LicenseType whose id
            // is not stored does nothing.
            __updateAdapterOfLicenseType.handle(licenseType);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before the transaction and given back in finally, so it goes back
        // to the shared pool even when the delete throws.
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
    public LiveData<List<LicenseType>> load() {
        final String _sql = "select * from licenseType";
        // The query has no arguments and is kept by the LiveData below instead of being released
        // after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<LicenseType>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<LicenseType> compute() {
                // The observer is made only at the first compute; it is added as a weak observer,
                // so the tracker alone does not keep this LiveData alive, and invalidate() makes
                // compute run again.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("licenseType") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The cursor is closed after every compute, while _statement stays for reuse on
                // the next invalidation.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLicenseNumber = _cursor.getColumnIndexOrThrow("licenseNumber");
                    final int _cursorIndexOfLicenseCategory = _cursor.getColumnIndexOrThrow("licenseCategory");
                    final int _cursorIndexOfIssuingAgency = _cursor.getColumnIndexOrThrow("issuingAgency");
                    final int _cursorIndexOfLicenseMemberCardNumber = _cursor.getColumnIndexOrThrow("licenseMemberCardNumber");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LicenseType _item;
                        _item = new LicenseType();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setLicenseNumber(_cursor.getString(_cursorIndexOfLicenseNumber));
                        _item.setLicenseCategory(_cursor.getString(_cursorIndexOfLicenseCategory));
                        _item.setIssuingAgency(_cursor.getString(_cursorIndexOfIssuingAgency));
                        _item.setLicenseMemberCardNumber(_cursor.getString(_cursorIndexOfLicenseMemberCardNumber));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when this object is finalized by the garbage
                // collector, since every compute reuses it.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<LicenseType> getLicenses() {
        final String _sql = "select * from licenseType";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs once on the calling thread; the cursor and the statement are both released before
        // returning, even on failure.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLicenseNumber = _cursor.getColumnIndexOrThrow("licenseNumber");
            final int _cursorIndexOfLicenseCategory = _cursor.getColumnIndexOrThrow("licenseCategory");
            final int _cursorIndexOfIssuingAgency = _cursor.getColumnIndexOrThrow("issuingAgency");
            final int _cursorIndexOfLicenseMemberCardNumber = _cursor.getColumnIndexOrThrow("licenseMemberCardNumber");
            final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LicenseType _item;
                _item = new LicenseType();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setLicenseNumber(_cursor.getString(_cursorIndexOfLicenseNumber));
                _item.setLicenseCategory(_cursor.getString(_cursorIndexOfLicenseCategory));
                _item.setIssuingAgency(_cursor.getString(_cursorIndexOfIssuingAgency));
                _item.setLicenseMemberCardNumber(_cursor.getString(_cursorIndexOfLicenseMemberCardNumber));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<LicenseType>> findBusinessLicenses(String licenseMemberCardNumber) {
        final String _sql = "SELECT * FROM licenseType WHERE licenseMemberCardNumber=?";
        // One argument slot, filled with the card number just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null card number binds SQL NULL; licenseMemberCardNumber=NULL is never true in SQL, so
        // the result is always empty.
        if (licenseMemberCardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, licenseMemberCardNumber);
        }
        // Same recompute pattern as load: the card number is bound once above and reused on every
        // recompute.
        return new ComputableLiveData<List<LicenseType>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<LicenseType> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("licenseType") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each invalidation queries again with the same bound card number, so the LiveData
                // keeps following a single card.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLicenseNumber = _cursor.getColumnIndexOrThrow("licenseNumber");
                    final int _cursorIndexOfLicenseCategory = _cursor.getColumnIndexOrThrow("licenseCategory");
                    final int _cursorIndexOfIssuingAgency = _cursor.getColumnIndexOrThrow("issuingAgency");
                    final int _cursorIndexOfLicenseMemberCardNumber = _cursor.getColumnIndexOrThrow("licenseMemberCardNumber");
                    final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LicenseType _item;
                        _item = new LicenseType();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setLicenseNumber(_cursor.getString(_cursorIndexOfLicenseNumber));
                        _item.setLicenseCategory(_cursor.getString(_cursorIndexOfLicenseCategory));
                        _item.setIssuingAgency(_cursor.getString(_cursorIndexOfIssuingAgency));
                        _item.setLicenseMemberCardNumber(_cursor.getString(_cursorIndexOfLicenseMemberCardNumber));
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
    public List<LicenseType> getBusinessLicenses(String licenseMemberCardNumber) {
        final String _sql = "SELECT * FROM licenseType WHERE licenseMemberCardNumber=?";
        // One argument slot, filled with the card number below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null card number binds SQL NULL, which equals no row, so an empty list is returned.
        if (licenseMemberCardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, licenseMemberCardNumber);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLicenseNumber = _cursor.getColumnIndexOrThrow("licenseNumber");
            final int _cursorIndexOfLicenseCategory = _cursor.getColumnIndexOrThrow("licenseCategory");
            final int _cursorIndexOfIssuingAgency = _cursor.getColumnIndexOrThrow("issuingAgency");
            final int _cursorIndexOfLicenseMemberCardNumber = _cursor.getColumnIndexOrThrow("licenseMemberCardNumber");
            // Several licenses can share a card number, so every matching row is returned, in the
            // order SQLite yields them.
            final List<LicenseType> _result = new ArrayList<LicenseType>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LicenseType _item;
                _item = new LicenseType();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setLicenseNumber(_cursor.getString(_cursorIndexOfLicenseNumber));
                _item.setLicenseCategory(_cursor.getString(_cursorIndexOfLicenseCategory));
                _item.setIssuingAgency(_cursor.getString(_cursorIndexOfIssuingAgency));
                _item.setLicenseMemberCardNumber(_cursor.getString(_cursorIndexOfLicenseMemberCardNumber));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released here at once, unlike the LiveData version, which keeps it
            // for repeated queries.
            _statement.release();
        }
    }
}
