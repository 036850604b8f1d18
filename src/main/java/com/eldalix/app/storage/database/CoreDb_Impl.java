/*
 * Defines the concrete SQLite schema behind CoreDb and supplies one data-access object for each
 * group of entities. Room calls createOpenDelegate when it opens the database file. The returned
 * delegate creates the seven tables and the identity row on an empty file, turns on foreign-key
 * enforcement at each open, and compares every table with its expected shape. The DAO getters
 * build each data-access object lazily on first use, then reuse it, and bind it to this database
 * instance. clearAllTables, the invalidation tracker and schema validation each name the same
 * seven tables. A new table is therefore cleared, observed and validated only once it is added to
 * each of these lists.
 */
package com.eldalix.app.storage.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao;
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao_Impl;
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao;
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao_Impl;
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao;
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao_Impl;
import com.eldalix.app.storage.database.dao.CoreSearchHistoryDao;
import com.eldalix.app.storage.database.dao.CoreSearchHistoryDao_Impl;
import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao;
import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao_Impl;
import com.eldalix.app.storage.database.dao.ShoppingListDao;
import com.eldalix.app.storage.database.dao.ShoppingListDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences the unchecked and deprecation warnings raised by the Room calls below; it changes
 * nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDb_Impl extends CoreDb {
  // Cached DAO instances, one per getter, start null and are filled on first request. volatile
  // lets a thread that reads the field outside the getter's synchronized block see a fully built
  // instance.
  private volatile CoreDigitalCardTypeDao _coreDigitalCardTypeDao;

  private volatile CoreInboxMessageDao _coreInboxMessageDao;

  private volatile CoreLicenseTypeDao _coreLicenseTypeDao;

  private volatile CoreSearchHistoryDao _coreSearchHistoryDao;

  private volatile IOHSearchHistoryDao _iOHSearchHistoryDao;

  private volatile ShoppingListDao _shoppingListDao;

  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 4 is the schema version that Room compares with the version stored in the file to
    // decide whether migrations run. The first hash is the identity hash that createAllTables also
    // writes into room_master_table. The second is the legacy form of the same identity check.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "092bfb765f3dc2a35311d451910e7696", "52af95154197b1e9e4a69ca8337a33f6") {
      // Builds the whole schema on an empty database, and IF NOT EXISTS makes each statement a
      // no-op when its table already exists. The foreign keys on coreLicenseType and
      // shopping_list_items use ON DELETE CASCADE, but they only take effect when enforcement is
      // switched on, as onOpen does.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `coreInboxMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image_url` TEXT, `image_content_description` TEXT, `type` TEXT, `url` TEXT, `deep_link` TEXT, `button_text` TEXT, `read_status` INTEGER NOT NULL, `expiry_time` TEXT, `sent_date` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `coreDigitalMembershipCardData` (`memberCardNumber` TEXT NOT NULL, `memberCardInfo` TEXT NOT NULL, PRIMARY KEY(`memberCardNumber`))");
        // licenseMemberCardNumber is nullable, so a license may exist without a card. When it is
        // set, deleting the card row with that memberCardNumber also deletes the license.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `coreLicenseType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `licenseNumber` TEXT NOT NULL, `licenseCategory` TEXT, `issuingAgency` TEXT, `licenseMemberCardNumber` TEXT, FOREIGN KEY(`licenseMemberCardNumber`) REFERENCES `coreDigitalMembershipCardData`(`memberCardNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `coreSearchHistory` (`historyKey` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `baseURL` TEXT, PRIMARY KEY(`historyKey`))");
        // COLLATE NOCASE makes comparisons on searchQuery ignore ASCII letter case, so a lookup
        // for 'milk' also matches a stored 'Milk'.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IOH_Search_History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchQuery` TEXT NOT NULL COLLATE NOCASE, `timestamp` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shopping_lists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // While foreign keys are enforced, listId must name an existing shopping_lists id, and
        // deleting list 3 also deletes every item whose listId is 3.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shopping_list_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listId` INTEGER NOT NULL, `name` TEXT, `isCompleted` INTEGER NOT NULL, `hasOffer` INTEGER NOT NULL, FOREIGN KEY(`listId`) REFERENCES `shopping_lists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes listId so that reading or cascade-deleting the items of one list does not scan
        // the whole item table; validation expects exactly this index name.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_shopping_list_items_listId` ON `shopping_list_items` (`listId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is checked against the delegate's hash on later opens.
        // INSERT OR REPLACE keeps a single row under that fixed id, however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '092bfb765f3dc2a35311d451910e7696')");
      }

      // Drops every entity table but leaves room_master_table in place. The table list matches
      // createAllTables, so a later createAllTables restores the full schema.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `coreInboxMessage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `coreDigitalMembershipCardData`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `coreLicenseType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `coreSearchHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IOH_Search_History`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shopping_lists`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shopping_list_items`");
      }

      // Nothing is seeded when a new file is created; the tables come from createAllTables alone.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite leaves foreign-key enforcement off on each new connection by default, so it is
        // turned on at every open. Without it, the CASCADE deletes and the listId and
        // licenseMemberCardNumber references would not be enforced.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker, so that observers of those tables hear about writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops full-text-search synchronization triggers from the file before any migration step
        // changes its tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // No work is done once the migration steps finish.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables one at a time. For each, it builds the expected TableInfo from columns,
      // foreign keys and indices, then compares it with what TableInfo.read finds in the file. The
      // first mismatch returns a failed result that names the table and its entity class, with
      // both descriptions, and the remaining tables are not checked. Success is returned only when
      // all seven tables match.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each Column holds its name, declared type, NOT NULL flag and primary-key position (1 for
        // the key column, 0 for the rest), with no default value. The map is sized to the column
        // count, 13 here.
        final Map<String, TableInfo.Column> _columnsCoreInboxMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsCoreInboxMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("image_content_description", new TableInfo.Column("image_content_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreInboxMessage.put("sent_date", new TableInfo.Column("sent_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCoreInboxMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCoreInboxMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoreInboxMessage = new TableInfo("coreInboxMessage", _columnsCoreInboxMessage, _foreignKeysCoreInboxMessage, _indicesCoreInboxMessage);
        // Reads the table's actual columns, keys and indices from the file. A missing table or any
        // difference, such as a column that became nullable, makes equals return false.
        final TableInfo _existingCoreInboxMessage = TableInfo.read(connection, "coreInboxMessage");
        if (!_infoCoreInboxMessage.equals(_existingCoreInboxMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "coreInboxMessage(com.eldalix.app.storage.database.entity.CoreInboxMessage).\n"
                  + " Expected:\n" + _infoCoreInboxMessage + "\n"
                  + " Found:\n" + _existingCoreInboxMessage);
        }
        final Map<String, TableInfo.Column> _columnsCoreDigitalMembershipCardData = new HashMap<String, TableInfo.Column>(2);
        // memberCardNumber is the text primary key, so inserting a second card with the same
        // number conflicts with the existing row.
        _columnsCoreDigitalMembershipCardData.put("memberCardNumber", new TableInfo.Column("memberCardNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreDigitalMembershipCardData.put("memberCardInfo", new TableInfo.Column("memberCardInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCoreDigitalMembershipCardData = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCoreDigitalMembershipCardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoreDigitalMembershipCardData = new TableInfo("coreDigitalMembershipCardData", _columnsCoreDigitalMembershipCardData, _foreignKeysCoreDigitalMembershipCardData, _indicesCoreDigitalMembershipCardData);
        final TableInfo _existingCoreDigitalMembershipCardData = TableInfo.read(connection, "coreDigitalMembershipCardData");
        if (!_infoCoreDigitalMembershipCardData.equals(_existingCoreDigitalMembershipCardData)) {
          return new RoomOpenDelegate.ValidationResult(false, "coreDigitalMembershipCardData(com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData).\n"
                  + " Expected:\n" + _infoCoreDigitalMembershipCardData + "\n"
                  + " Found:\n" + _existingCoreDigitalMembershipCardData);
        }
        final Map<String, TableInfo.Column> _columnsCoreLicenseType = new HashMap<String, TableInfo.Column>(5);
        _columnsCoreLicenseType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreLicenseType.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreLicenseType.put("licenseCategory", new TableInfo.Column("licenseCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreLicenseType.put("issuingAgency", new TableInfo.Column("issuingAgency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreLicenseType.put("licenseMemberCardNumber", new TableInfo.Column("licenseMemberCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCoreLicenseType = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the local and referenced columns. They must match the CASCADE and NO ACTION
        // clauses in createAllTables.
        _foreignKeysCoreLicenseType.add(new TableInfo.ForeignKey("coreDigitalMembershipCardData", "CASCADE", "NO ACTION", Arrays.asList("licenseMemberCardNumber"), Arrays.asList("memberCardNumber")));
        final Set<TableInfo.Index> _indicesCoreLicenseType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoreLicenseType = new TableInfo("coreLicenseType", _columnsCoreLicenseType, _foreignKeysCoreLicenseType, _indicesCoreLicenseType);
        final TableInfo _existingCoreLicenseType = TableInfo.read(connection, "coreLicenseType");
        if (!_infoCoreLicenseType.equals(_existingCoreLicenseType)) {
          return new RoomOpenDelegate.ValidationResult(false, "coreLicenseType(com.eldalix.app.storage.database.entity.CoreLicenseType).\n"
                  + " Expected:\n" + _infoCoreLicenseType + "\n"
                  + " Found:\n" + _existingCoreLicenseType);
        }
        final Map<String, TableInfo.Column> _columnsCoreSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // historyKey is the text primary key, so each history entry is identified by that key and
        // not by a generated number.
        _columnsCoreSearchHistory.put("historyKey", new TableInfo.Column("historyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreSearchHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoreSearchHistory.put("baseURL", new TableInfo.Column("baseURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCoreSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCoreSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoreSearchHistory = new TableInfo("coreSearchHistory", _columnsCoreSearchHistory, _foreignKeysCoreSearchHistory, _indicesCoreSearchHistory);
        final TableInfo _existingCoreSearchHistory = TableInfo.read(connection, "coreSearchHistory");
        if (!_infoCoreSearchHistory.equals(_existingCoreSearchHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "coreSearchHistory(com.eldalix.app.storage.database.entity.CoreSearchHistory).\n"
                  + " Expected:\n" + _infoCoreSearchHistory + "\n"
                  + " Found:\n" + _existingCoreSearchHistory);
        }
        final Map<String, TableInfo.Column> _columnsIOHSearchHistory = new HashMap<String, TableInfo.Column>(3);
        // id is an auto-incremented integer key, so repeated searches for the same text become
        // separate rows unless the DAO prevents it.
        _columnsIOHSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOHSearchHistory.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIOHSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysIOHSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesIOHSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIOHSearchHistory = new TableInfo("IOH_Search_History", _columnsIOHSearchHistory, _foreignKeysIOHSearchHistory, _indicesIOHSearchHistory);
        final TableInfo _existingIOHSearchHistory = TableInfo.read(connection, "IOH_Search_History");
        if (!_infoIOHSearchHistory.equals(_existingIOHSearchHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "IOH_Search_History(com.eldalix.app.storage.database.entity.IOHSearchHistory).\n"
                  + " Expected:\n" + _infoIOHSearchHistory + "\n"
                  + " Found:\n" + _existingIOHSearchHistory);
        }
        final Map<String, TableInfo.Column> _columnsShoppingLists = new HashMap<String, TableInfo.Column>(2);
        _columnsShoppingLists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingLists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShoppingLists = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesShoppingLists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingLists = new TableInfo("shopping_lists", _columnsShoppingLists, _foreignKeysShoppingLists, _indicesShoppingLists);
        final TableInfo _existingShoppingLists = TableInfo.read(connection, "shopping_lists");
        if (!_infoShoppingLists.equals(_existingShoppingLists)) {
          return new RoomOpenDelegate.ValidationResult(false, "shopping_lists(com.eldalix.app.storage.database.entity.ShoppingList).\n"
                  + " Expected:\n" + _infoShoppingLists + "\n"
                  + " Found:\n" + _existingShoppingLists);
        }
        final Map<String, TableInfo.Column> _columnsShoppingListItems = new HashMap<String, TableInfo.Column>(5);
        _columnsShoppingListItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("listId", new TableInfo.Column("listId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoppingListItems.put("hasOffer", new TableInfo.Column("hasOffer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysShoppingListItems = new HashSet<TableInfo.ForeignKey>(1);
        // Declares the link from items to their list, so a file whose item table lacks this
        // cascade fails validation.
        _foreignKeysShoppingListItems.add(new TableInfo.ForeignKey("shopping_lists", "CASCADE", "NO ACTION", Arrays.asList("listId"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesShoppingListItems = new HashSet<TableInfo.Index>(1);
        // The Index arguments are its name, its uniqueness (false, so many items can share one
        // listId), its columns and their sort orders. They must match the CREATE INDEX statement
        // in createAllTables.
        _indicesShoppingListItems.add(new TableInfo.Index("index_shopping_list_items_listId", false, Arrays.asList("listId"), Arrays.asList("ASC")));
        final TableInfo _infoShoppingListItems = new TableInfo("shopping_list_items", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems);
        final TableInfo _existingShoppingListItems = TableInfo.read(connection, "shopping_list_items");
        if (!_infoShoppingListItems.equals(_existingShoppingListItems)) {
          return new RoomOpenDelegate.ValidationResult(false, "shopping_list_items(com.eldalix.app.storage.database.entity.ShoppingListItem).\n"
                  + " Expected:\n" + _infoShoppingListItems + "\n"
                  + " Found:\n" + _existingShoppingListItems);
        }
        // Reached only when every table matched its expected shape.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of all seven tables. The true flag tells Room the schema has foreign keys,
    // so the clear takes the links between lists and items, and between cards and licenses, into
    // account.
    super.performClear(true, "coreInboxMessage", "coreDigitalMembershipCardData", "coreLicenseType", "coreSearchHistory", "IOH_Search_History", "shopping_lists", "shopping_list_items");
  }

  // Creates the DAO lazily with double-checked locking. The unlocked read returns a ready instance
  // cheaply. The second null check under the lock means two threads racing on first use still
  // create only one CoreDigitalCardTypeDao_Impl.
  @Override
  public CoreDigitalCardTypeDao coreDigitalCardTypeDao() {
    if (_coreDigitalCardTypeDao != null) {
      return _coreDigitalCardTypeDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, because another thread may have stored an instance
        // between the first check and taking the lock.
        if(_coreDigitalCardTypeDao == null) {
          _coreDigitalCardTypeDao = new CoreDigitalCardTypeDao_Impl(this);
        }
        return _coreDigitalCardTypeDao;
      }
    }
  }

  // Same lazy single-instance creation as coreDigitalCardTypeDao, here for the inbox message DAO.
  @Override
  public CoreInboxMessageDao coreInboxMessageDao() {
    if (_coreInboxMessageDao != null) {
      return _coreInboxMessageDao;
    } else {
      synchronized(this) {
        if(_coreInboxMessageDao == null) {
          _coreInboxMessageDao = new CoreInboxMessageDao_Impl(this);
        }
        return _coreInboxMessageDao;
      }
    }
  }

  // Same lazy single-instance creation, here for the license DAO, which works on the table that
  // references the card table.
  @Override
  public CoreLicenseTypeDao coreLicenseTypeDao() {
    if (_coreLicenseTypeDao != null) {
      return _coreLicenseTypeDao;
    } else {
      synchronized(this) {
        if(_coreLicenseTypeDao == null) {
          _coreLicenseTypeDao = new CoreLicenseTypeDao_Impl(this);
        }
        return _coreLicenseTypeDao;
      }
    }
  }

  // Same lazy single-instance creation, here for the DAO over coreSearchHistory.
  @Override
  public CoreSearchHistoryDao coreSearchHistoryDao() {
    if (_coreSearchHistoryDao != null) {
      return _coreSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_coreSearchHistoryDao == null) {
          _coreSearchHistoryDao = new CoreSearchHistoryDao_Impl(this);
        }
        return _coreSearchHistoryDao;
      }
    }
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or database views exist, so both maps are empty. Only the seven listed
    // tables are observed, and writes to any other table would not notify observers.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "coreInboxMessage", "coreDigitalMembershipCardData", "coreLicenseType", "coreSearchHistory", "IOH_Search_History", "shopping_lists", "shopping_list_items");
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so this returns an empty list whatever specs are
    // passed in.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports it needs, so the
    // registered converters can be checked against them. All six DAOs are listed, including two
    // whose getters come later in the class.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CoreDigitalCardTypeDao.class, CoreDigitalCardTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreLicenseTypeDao.class, CoreLicenseTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreSearchHistoryDao.class, CoreSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoreInboxMessageDao.class, CoreInboxMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShoppingListDao.class, ShoppingListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IOHSearchHistoryDao.class, IOHSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Same lazy single-instance creation, here for the DAO over IOH_Search_History.
  @Override
  public IOHSearchHistoryDao iOHSearchHistoryDao() {
    if (_iOHSearchHistoryDao != null) {
      return _iOHSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_iOHSearchHistoryDao == null) {
          _iOHSearchHistoryDao = new IOHSearchHistoryDao_Impl(this);
        }
        return _iOHSearchHistoryDao;
      }
    }
  }

  // Same lazy single-instance creation, here for the DAO over the list and item tables.
  @Override
  public ShoppingListDao shoppingListDao() {
    if (_shoppingListDao != null) {
      return _shoppingListDao;
    } else {
      synchronized(this) {
        if(_shoppingListDao == null) {
          _shoppingListDao = new ShoppingListDao_Impl(this);
        }
        return _shoppingListDao;
      }
    }
  }
}
