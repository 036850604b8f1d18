/*
 * Backs CostcoDb with its concrete schema and wiring. createOpenHelper gives Room a delegate that
 * creates, drops, opens and validates the digitalCardType and licenseType tables, then builds the
 * SQLite helper from the supplied configuration. onOpen runs on every open and switches on foreign
 * keys, which the cascade from cards to licenses depends on. createInvalidationTracker names both
 * tables so observers hear of writes. clearAllTables empties both in one transaction, and each DAO
 * getter creates its DAO once and caches it in a volatile field.
 */
package com.eldalix.app.android.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class CostcoDb_Impl extends CostcoDb {
  /**
   * Null until the first digitalCardTypeDao call. It is volatile so a thread that skips the lock
   * sees a fully built DAO.
   */
  private volatile DigitalCardTypeDao _digitalCardTypeDao;

  private volatile LicenseTypeDao _licenseTypeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 6 must equal the @Database version. On open, Room compares the
    // identity hash passed below with the one kept in room_master_table to tell whether the schema
    // changed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // memberCardNumber is the primary key, so a card number appears at most once. Besides the
        // key, only autoRenew, issued and hasRewardEstimate are NOT NULL; every other column
        // accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `digitalCardType` (`memberCardNumber` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `enrollmentDate` TEXT, `expirationDate` TEXT, `memberImage` TEXT, `tierCode` TEXT, `tierName` TEXT, `kindCode` TEXT, `kindName` TEXT, `businessName` TEXT, `memberRoleCode` TEXT, `memberRoleName` TEXT, `profileId` TEXT, `dmcHash` TEXT, `autoRenew` INTEGER NOT NULL, `rewardBalance` TEXT, `currencyCode` TEXT, `lastPurchaseDate` TEXT, `startDate` TEXT, `issued` INTEGER NOT NULL, `hasRewardEstimate` INTEGER NOT NULL, PRIMARY KEY(`memberCardNumber`))");
        // Each license points at a card through licenseMemberCardNumber, and deleting that card
        // deletes its licenses. The column may be null, which leaves a license tied to no card.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `licenseType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `licenseNumber` TEXT NOT NULL, `licenseCategory` TEXT, `issuingAgency` TEXT, `licenseMemberCardNumber` TEXT, FOREIGN KEY(`licenseMemberCardNumber`) REFERENCES `digitalCardType`(`memberCardNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This bookkeeping table holds one row, id 42, with the schema's identity hash. INSERT OR
        // REPLACE rewrites that row after a rebuild instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"82438e97cd0b541d9e7a152f6ec976c2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table survives and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `digitalCardType`");
        _db.execSQL("DROP TABLE IF EXISTS `licenseType`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Calls every builder-registered callback once, after the tables are first created.
        // mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so the invalidation tracker and the callbacks below can use
        // it.
        mDatabase = _db;
        // SQLite enforces foreign keys per connection and leaves them off by default. Without this
        // line, deleting a card would not cascade to its licenses.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs the tracking the InvalidationTracker uses to record writes to the two tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. Any difference in a column's type, nullability or primary-key position, or in a
        // foreign key or index, throws. The last Column argument is the position in the primary
        // key: 1 for memberCardNumber, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsDigitalCardType = new HashMap<String, TableInfo.Column>(22);
        _columnsDigitalCardType.put("memberCardNumber", new TableInfo.Column("memberCardNumber", "TEXT", true, 1));
        _columnsDigitalCardType.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsDigitalCardType.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsDigitalCardType.put("enrollmentDate", new TableInfo.Column("enrollmentDate", "TEXT", false, 0));
        _columnsDigitalCardType.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0));
        _columnsDigitalCardType.put("memberImage", new TableInfo.Column("memberImage", "TEXT", false, 0));
        _columnsDigitalCardType.put("tierCode", new TableInfo.Column("tierCode", "TEXT", false, 0));
        _columnsDigitalCardType.put("tierName", new TableInfo.Column("tierName", "TEXT", false, 0));
        _columnsDigitalCardType.put("kindCode", new TableInfo.Column("kindCode", "TEXT", false, 0));
        _columnsDigitalCardType.put("kindName", new TableInfo.Column("kindName", "TEXT", false, 0));
        _columnsDigitalCardType.put("businessName", new TableInfo.Column("businessName", "TEXT", false, 0));
        _columnsDigitalCardType.put("memberRoleCode", new TableInfo.Column("memberRoleCode", "TEXT", false, 0));
        _columnsDigitalCardType.put("memberRoleName", new TableInfo.Column("memberRoleName", "TEXT", false, 0));
        _columnsDigitalCardType.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0));
        _columnsDigitalCardType.put("dmcHash", new TableInfo.Column("dmcHash", "TEXT", false, 0));
        _columnsDigitalCardType.put("autoRenew", new TableInfo.Column("autoRenew", "INTEGER", true, 0));
        _columnsDigitalCardType.put("rewardBalance", new TableInfo.Column("rewardBalance", "TEXT", false, 0));
        _columnsDigitalCardType.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0));
        _columnsDigitalCardType.put("lastPurchaseDate", new TableInfo.Column("lastPurchaseDate", "TEXT", false, 0));
        _columnsDigitalCardType.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsDigitalCardType.put("issued", new TableInfo.Column("issued", "INTEGER", true, 0));
        _columnsDigitalCardType.put("hasRewardEstimate", new TableInfo.Column("hasRewardEstimate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalCardType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalCardType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalCardType = new TableInfo("digitalCardType", _columnsDigitalCardType, _foreignKeysDigitalCardType, _indicesDigitalCardType);
        final TableInfo _existingDigitalCardType = TableInfo.read(_db, "digitalCardType");
        // The exception text prints both expected and found table descriptions, so a failed
        // migration shows exactly which part differs.
        if (! _infoDigitalCardType.equals(_existingDigitalCardType)) {
          throw new IllegalStateException("Migration didn't properly handle digitalCardType(com.eldalix.app.android.vo.DigitalCardType).\n"
                  + " Expected:\n" + _infoDigitalCardType + "\n"
                  + " Found:\n" + _existingDigitalCardType);
        }
        final HashMap<String, TableInfo.Column> _columnsLicenseType = new HashMap<String, TableInfo.Column>(5);
        _columnsLicenseType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLicenseType.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", true, 0));
        _columnsLicenseType.put("licenseCategory", new TableInfo.Column("licenseCategory", "TEXT", false, 0));
        _columnsLicenseType.put("issuingAgency", new TableInfo.Column("issuingAgency", "TEXT", false, 0));
        _columnsLicenseType.put("licenseMemberCardNumber", new TableInfo.Column("licenseMemberCardNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLicenseType = new HashSet<TableInfo.ForeignKey>(1);
        // This must match the clause in createAllTables: ON DELETE CASCADE, ON UPDATE NO ACTION,
        // with licenseMemberCardNumber referencing memberCardNumber. If they differ, validation
        // fails.
        _foreignKeysLicenseType.add(new TableInfo.ForeignKey("digitalCardType", "CASCADE", "NO ACTION",Arrays.asList("licenseMemberCardNumber"),Arrays.asList("memberCardNumber")));
        final HashSet<TableInfo.Index> _indicesLicenseType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLicenseType = new TableInfo("licenseType", _columnsLicenseType, _foreignKeysLicenseType, _indicesLicenseType);
        final TableInfo _existingLicenseType = TableInfo.read(_db, "licenseType");
        if (! _infoLicenseType.equals(_existingLicenseType)) {
          throw new IllegalStateException("Migration didn't properly handle licenseType(com.eldalix.app.android.vo.LicenseType).\n"
                  + " Expected:\n" + _infoLicenseType + "\n"
                  + " Found:\n" + _existingLicenseType);
        }
      }
    }, "82438e97cd0b541d9e7a152f6ec976c2", "9f5249722ef5c0244bc12ebf9010aec2");
    // The helper opens the file named in configuration, which getDatabase sets to "CostcoDb". The
    // configuration's factory chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told only about writes to the tables named here, so any added table must be
    // listed too.
    return new InvalidationTracker(this, "digitalCardType","licenseType");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread, even though getDatabase allows main-thread queries for other
    // calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `digitalCardType`");
      _db.execSQL("DELETE FROM `licenseType`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // After the transaction ends, a full checkpoint moves logged writes into the main file.
      // VACUUM then shrinks that file, but it cannot run inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DigitalCardTypeDao digitalCardTypeDao() {
    // The fast path returns the cached DAO without locking. The second null check under the lock
    // stops two racing threads from building two DAOs.
    if (_digitalCardTypeDao != null) {
      return _digitalCardTypeDao;
    } else {
      synchronized(this) {
        if(_digitalCardTypeDao == null) {
          _digitalCardTypeDao = new DigitalCardTypeDao_Impl(this);
        }
        return _digitalCardTypeDao;
      }
    }
  }

  @Override
  public LicenseTypeDao licenseTypeDao() {
    // Same double-checked pattern as digitalCardTypeDao, so each database has one LicenseTypeDao.
    if (_licenseTypeDao != null) {
      return _licenseTypeDao;
    } else {
      synchronized(this) {
        if(_licenseTypeDao == null) {
          _licenseTypeDao = new LicenseTypeDao_Impl(this);
        }
        return _licenseTypeDao;
      }
    }
  }
}
