/*
 * Adds a shoppingListPrice column to the Offer table, then zeroes the Time value stored in the
 * OfferManager.CurrentPayload shared preferences, using the application singleton as context.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.eldalix.app.android.CostcoApplication;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddShoppingListItemDollarsOffMigration extends BaseMigration {

  private static final String TAG = "AddShoppingListItemDollarsOffMigration";

  @Override
  public void migrate(DatabaseWrapper database) {
    try {
      database.execSQL("ALTER TABLE Offer ADD COLUMN shoppingListPrice string");
      // reset the stored payload timestamp
      CostcoApplication.getInstance().getSharedPreferences("OfferManager.CurrentPayload", 0)
          .edit()
          .putLong("Time", 0L)
          .apply();
    } catch (SQLiteException e) {
      // The preference reset runs only when the ALTER succeeds; a SQLite error skips it and is
      // only logged.
      Logger.e(TAG, "Could not alter Offer table." + e.toString());
    }
  }
}
