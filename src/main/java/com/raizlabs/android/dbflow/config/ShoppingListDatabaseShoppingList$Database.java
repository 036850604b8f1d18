/*
 * Describes the ShoppingList SQLite database to DBFlow. The constructor ties each of nine model
 * classes to this definition in the shared holder, builds the map of upgrade migrations keyed by
 * schema version, and fills the model list, the table-name lookup and the per-class adapters. The
 * overrides fix the settings DBFlow reads when it opens or upgrades the database: the name, schema
 * version 14, and foreign keys, backups, consistency checks and in-memory mode all turned off.
 * Migration keys and the version number work together, since only keys up to the returned version
 * ever run.
 */
package com.raizlabs.android.dbflow.config;

import com.eldalix.app.android.config.CachedPayload;
import com.eldalix.app.android.config.CachedPayload_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation;
import com.eldalix.app.android.ui.saving.shoppinglist.model.CouponDepartmentRelation_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookNotification;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookNotification_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferDepartment_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddMultiListSupportMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddOfferKeywordsMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddOfferStrippedProductNameMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddOfferTileImageMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddOfferTileUrlMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddOnlineBackgroundImageMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddShoppingListItemDollarsOffMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.AddShoppingListItemTimestampMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.ChangeDepartmentHeaderStyleDataMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.DropExistingOfferdataMigration;
import com.eldalix.app.android.ui.saving.shoppinglist.model.migrations.ExtendOfferBookCoverMigration;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated database for the ShoppingList database.
 */
public final class ShoppingListDatabaseShoppingList$Database extends DatabaseDefinition {
    public ShoppingListDatabaseShoppingList$Database(DatabaseHolder holder) {
        // Registering each class with the holder lets a lookup by model class resolve to this
        // database; every class registered here also gets an adapter below.
        holder.putDatabaseForTable(ShoppingList.class, this);
        holder.putDatabaseForTable(OfferBookNotification.class, this);
        holder.putDatabaseForTable(CouponDepartmentRelation.class, this);
        holder.putDatabaseForTable(OfferBook.class, this);
        holder.putDatabaseForTable(OfferDepartment.class, this);
        holder.putDatabaseForTable(OfferBookCover.class, this);
        holder.putDatabaseForTable(CachedPayload.class, this);
        holder.putDatabaseForTable(ShoppingListItem.class, this);
        holder.putDatabaseForTable(Offer.class, this);

        // Each list is put into migrationMap before it is filled; that works because the map holds
        // the same list object that the following add changes. On upgrade DBFlow runs the lists
        // for each version above the old one up to the current one in ascending order, so going
        // from 9 to 14 runs the lists for 10, 11, 12 and 14.
        List<Migration> version_2list = new ArrayList<Migration>();
        migrationMap.put(2, version_2list);
        version_2list.add(new DropExistingOfferdataMigration());
        List<Migration> version_3list = new ArrayList<Migration>();
        migrationMap.put(3, version_3list);
        version_3list.add(new ExtendOfferBookCoverMigration());
        List<Migration> version_4list = new ArrayList<Migration>();
        migrationMap.put(4, version_4list);
        version_4list.add(new AddShoppingListItemTimestampMigration());
        List<Migration> version_5list = new ArrayList<Migration>();
        migrationMap.put(5, version_5list);
        version_5list.add(new AddShoppingListItemDollarsOffMigration());
        List<Migration> version_6list = new ArrayList<Migration>();
        migrationMap.put(6, version_6list);
        version_6list.add(new AddOfferStrippedProductNameMigration());
        List<Migration> version_7list = new ArrayList<Migration>();
        migrationMap.put(7, version_7list);
        version_7list.add(new AddOfferKeywordsMigration());
        List<Migration> version_8list = new ArrayList<Migration>();
        migrationMap.put(8, version_8list);
        version_8list.add(new AddOnlineBackgroundImageMigration());
        // There is no list for version 9, so an upgrade across that step runs nothing for it.
        List<Migration> version_10list = new ArrayList<Migration>();
        migrationMap.put(10, version_10list);
        // This migration and the two after it are given the model class whose table they change,
        // unlike the earlier ones.
        version_10list.add(new AddMultiListSupportMigration(ShoppingList.class));
        List<Migration> version_11list = new ArrayList<Migration>();
        migrationMap.put(11, version_11list);
        version_11list.add(new AddOfferTileImageMigration(OfferBook.class));
        List<Migration> version_12list = new ArrayList<Migration>();
        migrationMap.put(12, version_12list);
        version_12list.add(new AddOfferTileUrlMigration(OfferBook.class));
        // Version 13 likewise has no list.
        List<Migration> version_14list = new ArrayList<Migration>();
        migrationMap.put(14, version_14list);
        version_14list.add(new ChangeDepartmentHeaderStyleDataMigration());

        // Each model is entered three times: in the model list, under its table name string, and
        // with the adapter that reads and writes its rows.
        models.add(ShoppingList.class);

        // The key is the table name, which here equals the class's simple name.
        modelTableNames.put("ShoppingList", ShoppingList.class);
        modelAdapters.put(ShoppingList.class, new ShoppingList_Table(this));


        models.add(OfferBookNotification.class);

        modelTableNames.put("OfferBookNotification", OfferBookNotification.class);
        modelAdapters.put(OfferBookNotification.class, new OfferBookNotification_Table(this));


        models.add(CouponDepartmentRelation.class);

        modelTableNames.put("CouponDepartmentRelation", CouponDepartmentRelation.class);
        modelAdapters.put(CouponDepartmentRelation.class, new CouponDepartmentRelation_Table(this));


        models.add(OfferBook.class);

        modelTableNames.put("OfferBook", OfferBook.class);
        // OfferBook's adapter alone also receives the holder; every other adapter gets only this
        // definition.
        modelAdapters.put(OfferBook.class, new OfferBook_Table(holder, this));


        models.add(OfferDepartment.class);

        modelTableNames.put("OfferDepartment", OfferDepartment.class);
        modelAdapters.put(OfferDepartment.class, new OfferDepartment_Table(this));


        models.add(OfferBookCover.class);

        modelTableNames.put("OfferBookCover", OfferBookCover.class);
        modelAdapters.put(OfferBookCover.class, new OfferBookCover_Table(this));


        models.add(CachedPayload.class);

        modelTableNames.put("CachedPayload", CachedPayload.class);
        modelAdapters.put(CachedPayload.class, new CachedPayload_Table(this));


        models.add(ShoppingListItem.class);

        modelTableNames.put("ShoppingListItem", ShoppingListItem.class);
        modelAdapters.put(ShoppingListItem.class, new ShoppingListItem_Table(this));


        models.add(Offer.class);

        modelTableNames.put("Offer", Offer.class);
        modelAdapters.put(Offer.class, new Offer_Table(this));

    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return ShoppingListDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // With false, DBFlow does not switch on SQLite foreign-key enforcement when it opens this
        // database.
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        // With false, DBFlow keeps no backup copy of the database file.
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        // With false, DBFlow runs no integrity check when opening the database.
        return false;
    }

    @Override
    public final String getDatabaseName() {
        // DBFlow builds the database file name from this, adding its .db extension.
        return "ShoppingList";
    }

    @Override
    public final int getDatabaseVersion() {
        // Compared with the version stored in the file to choose which migration lists run; it
        // equals the highest key in migrationMap.
        return 14;
    }

    @Override
    public final boolean isInMemory() {
        // false keeps the database in a file, so its data survives a restart of the process.
        return false;
    }
}
