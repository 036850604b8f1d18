/*
 * Adds three text columns, nextStartDate, nextStartHeader and nextStartText, to the OfferBookCover
 * table.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ExtendOfferBookCoverMigration extends BaseMigration {
  private static final String TAG = "ExtendOfferBookCoverMigration";

  @Override
  public void migrate(DatabaseWrapper databaseWrapper) {
    // Each ALTER has its own try, so one failure, such as that column already existing, is logged
    // and the remaining columns are still attempted.
    try {
      // ADD without the COLUMN keyword is accepted by SQLite's ALTER TABLE syntax.
      databaseWrapper.execSQL("ALTER TABLE OfferBookCover ADD nextStartDate string");
    } catch (SQLiteException e) {
      Log.e(TAG, "Could not add nextStartDate to OfferBookCover: " + e);
    }
    try {
      databaseWrapper.execSQL("ALTER TABLE OfferBookCover ADD nextStartHeader string");
    } catch (SQLiteException e) {
      Log.e(TAG, "Could not add nextStartHeader to OfferBookCover: " + e);
    }
    try {
      databaseWrapper.execSQL("ALTER TABLE OfferBookCover ADD nextStartText string");
    } catch (SQLiteException e) {
      Log.e(TAG, "Could not add nextStartText to OfferBookCover: " + e);
    }
  }
}
