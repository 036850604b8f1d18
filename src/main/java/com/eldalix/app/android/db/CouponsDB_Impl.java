/*
 * Sets up the SQLite side of the coupon database: it creates and checks the couponImage table,
 * stores an identity hash, and hands out one shared CouponImageDao. RoomDatabase calls
 * createOpenHelper with its configuration, and the helper runs the delegate below when the file is
 * created, opened or migrated. onOpen stores the open database in mDatabase and starts the
 * invalidation tracker that createInvalidationTracker made for couponImage, so LiveData queries
 * hear of changes to that table. couponImageDao passes this same database to the DAO it creates,
 * and clearAllTables works through the same open helper.
 */
package com.eldalix.app.android.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class CouponsDB_Impl extends CouponsDB {

    /**
     * Created lazily by couponImageDao; volatile so a value set under the lock is seen by threads
     * that read it without locking.
     */
    private volatile CouponImageDao _couponImageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version this delegate describes; the two hash strings after the
        // delegate are the identity and legacy hashes RoomOpenHelper compares with
        // room_master_table when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // url is NOT NULL and the primary key, so there is one row per url; eTag
                        // and lastModified may be null. IF NOT EXISTS lets this run against a file
                        // that already has the table.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `couponImage` (`url` TEXT NOT NULL, " +
                                "`eTag` TEXT, `lastModified` TEXT, PRIMARY KEY(`url`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER" +
                                " PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps room_master_table at a single row with id 42,
                        // holding the same hash string passed to RoomOpenHelper below.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id," +
                                         "identity_hash)" + " VALUES(42, " +
                                         "\"aa7b6d06a3e46102135c9b98e6d447e3\")");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // Only couponImage is dropped; room_master_table is left in place.
                        _db.execSQL("DROP TABLE IF EXISTS `couponImage`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        // mCallbacks is null when no callbacks were added; otherwise each callback
                        // is told in list order.
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The database is stored and tracking is set up before the callbacks run,
                        // so a callback that queries already has change tracking in place.
                        mDatabase = _db;
                        internalInitInvalidationTracker(_db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    protected void validateMigration(SupportSQLiteDatabase _db) {
                        // Expected schema: url TEXT NOT NULL at primary key position 1, eTag and
                        // lastModified nullable and outside the key, with no foreign keys and no
                        // indices.
                        final HashMap<String, TableInfo.Column> _columnsCouponImage = new HashMap<String, TableInfo.Column>(3);
                        _columnsCouponImage.put("url", new TableInfo.Column("url", "TEXT", true, 1));
                        _columnsCouponImage.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0));
                        _columnsCouponImage.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysCouponImage = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesCouponImage = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoCouponImage = new TableInfo("couponImage", _columnsCouponImage, _foreignKeysCouponImage, _indicesCouponImage);
                        // Reads the real schema from the file; any difference in columns, types,
                        // nullability, keys or indices makes equals false.
                        final TableInfo _existingCouponImage = TableInfo.read(_db, "couponImage");
                        if (!_infoCouponImage.equals(_existingCouponImage)) {
                            // The message holds both the expected and the found schema, so the
                            // mismatch can be read off directly.
                            throw new IllegalStateException("Migration didn't properly handle couponImage(com.eldalix.app.android.vo.CouponImage).\n"
                                    + " Expected:\n" + _infoCouponImage + "\n"
                                    + " Found:\n" + _existingCouponImage);
                        }
                    }
                }, "aa7b6d06a3e46102135c9b98e6d447e3", "fd36e92c3cf09e950977787b24a3ad20");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only couponImage is watched for changes by this tracker.
        return new InvalidationTracker(this, "couponImage");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries are allowed, since the delete,
        // checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `couponImage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, so a full WAL checkpoint writes the delete into the
            // main file; the cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction: if the caller already held an outer
            // transaction, endTransaction above leaves it open and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CouponImageDao couponImageDao() {
        // Double-checked: once the DAO exists this path skips the lock, and the second check under
        // the lock stops two racing threads from each making one.
        if (_couponImageDao != null) {
            return _couponImageDao;
        } else {
            synchronized(this) {
                if(_couponImageDao == null) {
                    _couponImageDao = new CouponImageDao_Impl(this);
                }
                return _couponImageDao;
            }
        }
    }
}
