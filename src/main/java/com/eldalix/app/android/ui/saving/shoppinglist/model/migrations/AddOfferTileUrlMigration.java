/*
 * Adds two TEXT columns to the OfferBook table through DBFlow's AlterTableMigration.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddOfferTileUrlMigration extends AlterTableMigration<OfferBook> {
    public AddOfferTileUrlMigration(Class<OfferBook> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Keeps the base setup before queueing columns; existing rows get null in both new
        // columns.
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "tileWebUrl");
        addColumn(SQLiteType.TEXT, "tileButtonText");
    }
}
