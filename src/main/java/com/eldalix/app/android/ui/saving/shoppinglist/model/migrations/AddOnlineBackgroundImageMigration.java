/*
 * Adds the same backgroundImageNameOnline column to both the OfferBook and OfferBookCover tables
 * in one migration step.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOnlineBackgroundImageMigration extends BaseMigration {
  private static final String TAG = "AddOnlineBackgroundImageMigration";

  @Override
  public void migrate(DatabaseWrapper databaseWrapper) {
    // Both statements share one try, so if the first ALTER fails the second is skipped and only a
    // log line records it.
    try {
      databaseWrapper.execSQL("ALTER TABLE OfferBook ADD COLUMN backgroundImageNameOnline string");
      databaseWrapper.execSQL("ALTER TABLE OfferBookCover ADD COLUMN backgroundImageNameOnline string");
    } catch (SQLiteException e) {
      Log.e(TAG, "Could not alter OfferBook or OfferBookCover table." + e);
    }
  }
}
