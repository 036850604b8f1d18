package com.eldalix.app.android.shoppinglist.model.migrations;

import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * DBFlow migration to add the tile image, background color and title columns to the OfferBook table.
 */
public class AddOfferTileImageMigration extends AlterTableMigration<OfferBook> {

  public AddOfferTileImageMigration(Class<OfferBook> table) {
    super(table);
  }

  @Override
  public void onPreMigrate() {
    super.onPreMigrate();
    // All three columns are TEXT with no default, so existing OfferBook rows hold NULL in each.
    addColumn(SQLiteType.TEXT, "tileImageName");
    addColumn(SQLiteType.TEXT, "tileBackgroundColor");
    addColumn(SQLiteType.TEXT, "tileTitle");
  }
}
