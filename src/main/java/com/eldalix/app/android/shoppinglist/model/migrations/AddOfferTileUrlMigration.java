package com.eldalix.app.android.shoppinglist.model.migrations;

import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * DBFlow migration to add the tile web URL and button text columns to the OfferBook table.
 */
public class AddOfferTileUrlMigration extends AlterTableMigration<OfferBook> {

  public AddOfferTileUrlMigration(Class<OfferBook> table) {
    super(table);
  }

  @Override
  public void onPreMigrate() {
    super.onPreMigrate();
    // Both new TEXT columns start as NULL for existing OfferBook rows; nothing is backfilled.
    addColumn(SQLiteType.TEXT, "tileWebUrl");
    addColumn(SQLiteType.TEXT, "tileButtonText");
  }
}
