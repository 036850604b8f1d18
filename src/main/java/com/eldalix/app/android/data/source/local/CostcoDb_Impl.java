/*
 * Implements CostcoDb for Room. createOpenDelegate gives Room the SQL that creates and drops the
 * five tables, the hooks it runs when a connection opens or migrates, and the check of an existing
 * file's schema against the expected one. The five DAO getters each build their implementation
 * lazily, once per database instance, and hand the same object to every caller. The table names
 * appear again in createAllTables, dropAllTables, clearAllTables, onValidateSchema and
 * createInvalidationTracker, so a table added or renamed has to appear in each of these lists.
 */
package com.eldalix.app.android.data.source.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder creates this class for CostcoDb; the DAO fields below stay null until their
 * getter is first called.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CostcoDb_Impl extends CostcoDb {
    // Each DAO field is volatile so the unlocked null check in its getter sees an instance that
    // another thread fully built under the lock.
    private volatile SearchHistoryDao _searchHistoryDao;

    private volatile DigitalCardTypeDao _digitalCardTypeDao;

    private volatile LicenseTypeDao _licenseTypeDao;

    private volatile InboxMessageDao _inboxMessageDao;

    private volatile NotificationMessageDao _notificationMessageDao;

    @NonNull
    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The version 26 matches the @Database version in CostcoDb, and Room compares the identity
        // hash with the one stored in room_master_table to tell whether an existing file holds the
        // schema this class expects.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(26, "f960e1bf0d4c2bfbc2a03f61afb8244d", "f960e1bf0d4c2bfbc2a03f61afb8244d") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // historyKey is the primary key, so a repeated key conflicts. baseURL is searchHistory's
                // only nullable column.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `searchHistory` (`historyKey` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `text` TEXT NOT NULL, `baseURL` TEXT, PRIMARY KEY(`historyKey`))");
                // One card row per memberCardNumber; both columns are NOT NULL, so a card without
                // info text cannot be stored.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `digitalMembershipCardData` (`memberCardNumber` TEXT NOT NULL, `memberCardInfo` TEXT NOT NULL, PRIMARY KEY(`memberCardNumber`))");
                // licenseMemberCardNumber may be NULL, so a license need not belong to a card;
                // when set, it must name an existing card, deleting the card deletes its licenses,
                // and NO ACTION refuses a change to a card number that licenses still reference.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `licenseType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `licenseNumber` TEXT NOT NULL, `licenseCategory` TEXT, `issuingAgency` TEXT, `licenseMemberCardNumber` TEXT, FOREIGN KEY(`licenseMemberCardNumber`) REFERENCES `digitalMembershipCardData`(`memberCardNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted inbox row; the
                // snake_case column names here must match the names checked in onValidateSchema.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inboxMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `infobipMessageId` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `image_url` TEXT, `image_content_description` TEXT, `type` TEXT, `url` TEXT, `deep_link` TEXT, `button_text` TEXT, `read_status` INTEGER NOT NULL, `expiry_time` TEXT, `sent_date` TEXT NOT NULL)");
                // Rows are keyed by a text id rather than a generated number, and isRead and
                // messageTime are stored as NOT NULL integers.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notificationMessage` (`id` TEXT NOT NULL, `messageTime` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `isRead` INTEGER NOT NULL, `imageUrl` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
                // Room keeps the schema's identity hash in this one-row table.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id makes INSERT OR REPLACE overwrite the single row on each create
                // instead of adding rows.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f960e1bf0d4c2bfbc2a03f61afb8244d')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                // Room calls this before createAllTables when it rebuilds the file, as the
                // destructive fallback in CostcoDb does, so every stored row is lost.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `searchHistory`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `digitalMembershipCardData`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `licenseType`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inboxMessage`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notificationMessage`");
            }

            // Left empty: a new file starts with no rows in any table.
            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // licenseType's rows follow their card row (ON DELETE CASCADE) only with foreign keys on.
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                // Sets up change tracking for the tables named in createInvalidationTracker on
                // this connection, so observers learn of writes made through it.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Runs before any migration step touches the tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            // Nothing runs after a migration; onValidateSchema still checks the result.
            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            // Checks the five tables in the order createAllTables makes them; the first one that
            // differs returns a failed result naming the entity class with the expected and found
            // layouts, and the tables after it are not checked.
            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    @NonNull final SQLiteConnection connection) {
                // Column arguments are name, type, NOT NULL, position in the primary key (0 when
                // not part of it) and default value; historyKey is TEXT, NOT NULL and the first
                // and only key column.
                final Map<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("historyKey", new TableInfo.Column("historyKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("baseURL", new TableInfo.Column("baseURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // searchHistory is expected to have no foreign keys and no indices.
                final Set<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // Reads the table's actual layout from the open file; a table absent from the file
                // reads back with no columns and so fails the comparison.
                final TableInfo _existingSearchHistory = TableInfo.read(connection, "searchHistory");
                // Any difference in a column's name, type, nullability or key position makes the
                // two TableInfo values unequal.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenDelegate.ValidationResult(false, "searchHistory(com.eldalix.app.android.ui.search.model.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // memberCardNumber is the sole key column (position 1) and both columns must be
                // NOT NULL TEXT.
                final Map<String, TableInfo.Column> _columnsDigitalMembershipCardData = new HashMap<String, TableInfo.Column>(2);
                _columnsDigitalMembershipCardData.put("memberCardNumber", new TableInfo.Column("memberCardNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDigitalMembershipCardData.put("memberCardInfo", new TableInfo.Column("memberCardInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoDigitalMembershipCardData = new TableInfo("digitalMembershipCardData", _columnsDigitalMembershipCardData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingDigitalMembershipCardData = TableInfo.read(connection, "digitalMembershipCardData");
                if (!_infoDigitalMembershipCardData.equals(_existingDigitalMembershipCardData)) {
                    return new RoomOpenDelegate.ValidationResult(false, "digitalMembershipCardData(com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData).\n"
                            + " Expected:\n" + _infoDigitalMembershipCardData + "\n"
                            + " Found:\n" + _existingDigitalMembershipCardData);
                }
                // Only id is in the key; licenseCategory, issuingAgency and
                // licenseMemberCardNumber are expected to be nullable, matching the CREATE
                // statement.
                final Map<String, TableInfo.Column> _columnsLicenseType = new HashMap<String, TableInfo.Column>(5);
                _columnsLicenseType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicenseType.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicenseType.put("licenseCategory", new TableInfo.Column("licenseCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicenseType.put("issuingAgency", new TableInfo.Column("issuingAgency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLicenseType.put("licenseMemberCardNumber", new TableInfo.Column("licenseMemberCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysLicenseType = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are the referenced table, the on-delete action, the on-update action,
                // the local columns and the referenced columns; the actions must read as in the
                // CREATE statement, CASCADE and NO ACTION.
                _foreignKeysLicenseType.add(new TableInfo.ForeignKey("digitalMembershipCardData", "CASCADE", "NO ACTION", Arrays.asList("licenseMemberCardNumber"), Arrays.asList("memberCardNumber")));
                final TableInfo _infoLicenseType = new TableInfo("licenseType", _columnsLicenseType, _foreignKeysLicenseType, new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLicenseType = TableInfo.read(connection, "licenseType");
                if (!_infoLicenseType.equals(_existingLicenseType)) {
                    return new RoomOpenDelegate.ValidationResult(false, "licenseType(com.eldalix.app.android.ui.digitalmembership.model.LicenseType).\n"
                            + " Expected:\n" + _infoLicenseType + "\n"
                            + " Found:\n" + _existingLicenseType);
                }
                // The map's initial capacity of 13 equals the number of inbox columns put into it;
                // id is the only key column.
                final Map<String, TableInfo.Column> _columnsInboxMessage = new HashMap<String, TableInfo.Column>(13);
                _columnsInboxMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("infobipMessageId", new TableInfo.Column("infobipMessageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("image_content_description", new TableInfo.Column("image_content_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // read_status is expected as NOT NULL INTEGER, as in the CREATE statement.
                _columnsInboxMessage.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInboxMessage.put("sent_date", new TableInfo.Column("sent_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoInboxMessage = new TableInfo("inboxMessage", _columnsInboxMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingInboxMessage = TableInfo.read(connection, "inboxMessage");
                if (!_infoInboxMessage.equals(_existingInboxMessage)) {
                    return new RoomOpenDelegate.ValidationResult(false, "inboxMessage(com.eldalix.app.android.data.inbox.model.InboxMessage).\n"
                            + " Expected:\n" + _infoInboxMessage + "\n"
                            + " Found:\n" + _existingInboxMessage);
                }
                // The key here is the TEXT column id at position 1, unlike the generated integer
                // id of inboxMessage.
                final Map<String, TableInfo.Column> _columnsNotificationMessage = new HashMap<String, TableInfo.Column>(7);
                _columnsNotificationMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("messageTime", new TableInfo.Column("messageTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoNotificationMessage = new TableInfo("notificationMessage", _columnsNotificationMessage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingNotificationMessage = TableInfo.read(connection, "notificationMessage");
                if (!_infoNotificationMessage.equals(_existingNotificationMessage)) {
                    return new RoomOpenDelegate.ValidationResult(false, "notificationMessage(com.eldalix.app.android.ui.inbox.model.NotificationMessage).\n"
                            + " Expected:\n" + _infoNotificationMessage + "\n"
                            + " Found:\n" + _existingNotificationMessage);
                }
                // Reached only when all five tables match their expected layouts.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    public void clearAllTables() {
        // Every table of the database; true because licenseType has a foreign key.
        super.performClear(true, "searchHistory", "digitalMembershipCardData", "licenseType", "inboxMessage", "notificationMessage");
    }

    // Builds the tracker that records writes to the tables named here; the names match the tables
    // made in createAllTables.
    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow table or view is mapped to a tracked table.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this,shadowTablesMap, viewTables, "searchHistory", "digitalMembershipCardData", "licenseType", "inboxMessage", "notificationMessage");
    }

    // No automatic migrations are declared, so moving between versions depends on the migrations
    // or fallback set on the builder.
    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Returns an empty set: no automatic migration needs a spec.
    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    // Maps each DAO interface to the type converters its implementation says it needs; for
    // SearchHistoryDao_Impl that list is empty.
    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DigitalCardTypeDao.class, DigitalCardTypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LicenseTypeDao.class, LicenseTypeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(InboxMessageDao.class, InboxMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationMessageDao.class, NotificationMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // The first check avoids the lock once the DAO exists; the second, under the lock, stops two
    // racing threads from each building one, so every caller gets the same instance for this
    // database.
    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDao_Impl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    // Same once-per-database pattern as searchHistoryDao, for the card DAO.
    @Override
    public DigitalCardTypeDao digitalCardTypeDao() {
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

    // Same once-per-database pattern, for the license DAO.
    @Override
    public LicenseTypeDao licenseTypeDao() {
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

    // Same once-per-database pattern, for the inbox message DAO.
    @Override
    public InboxMessageDao inboxMessageDao() {
        if (_inboxMessageDao != null) {
            return _inboxMessageDao;
        } else {
            synchronized(this) {
                if(_inboxMessageDao == null) {
                    _inboxMessageDao = new InboxMessageDao_Impl(this);
                }
                return _inboxMessageDao;
            }
        }
    }

    // Same once-per-database pattern, for the notification message DAO.
    @Override
    public NotificationMessageDao notificationMessageDao() {
        if (_notificationMessageDao != null) {
            return _notificationMessageDao;
        } else {
            synchronized(this) {
                if(_notificationMessageDao == null) {
                    _notificationMessageDao = new NotificationMessageDao_Impl(this);
                }
                return _notificationMessageDao;
            }
        }
    }
}
