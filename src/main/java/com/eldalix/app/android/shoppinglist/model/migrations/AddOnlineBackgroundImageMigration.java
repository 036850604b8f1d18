/*
 * Adds a backgroundImageNameOnline column to both the OfferBook and OfferBookCover tables through
 * raw ALTER TABLE statements.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOnlineBackgroundImageMigration extends BaseMigration {

  private static final String TAG = "AddOnlineBackgroundImageMigration";

  @Override
  public void migrate(DatabaseWrapper database) {
    try {
      database.execSQL("ALTER TABLE OfferBook ADD COLUMN backgroundImageNameOnline string");
      database.execSQL("ALTER TABLE OfferBookCover ADD COLUMN backgroundImageNameOnline string");
    } catch (SQLiteException e) {
      // If the second statement fails, the error is only logged; this code does not undo the
      // column the first statement added.
      Logger.e(TAG, "Could not alter OfferBook or OfferBookCover table." + e.toString());
    }
  }
}
