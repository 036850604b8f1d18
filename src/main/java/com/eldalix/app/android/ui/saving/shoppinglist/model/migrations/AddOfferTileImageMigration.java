/*
 * Declares three TEXT columns for the OfferBook table using DBFlow's AlterTableMigration, which
 * builds the ALTER statements from the columns queued here.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class AddOfferTileImageMigration extends AlterTableMigration<OfferBook> {
    public AddOfferTileImageMigration(Class<OfferBook> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Columns are only queued here before migration runs; none is filled in, so existing rows
        // hold null.
        addColumn(SQLiteType.TEXT, "tileImageName");
        addColumn(SQLiteType.TEXT, "tileBackgroundColor");
        addColumn(SQLiteType.TEXT, "tileTitle");
    }
}
