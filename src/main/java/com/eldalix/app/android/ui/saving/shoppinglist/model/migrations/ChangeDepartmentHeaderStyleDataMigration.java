/*
 * Adds one text column to Offer and two style color text columns to OfferBook, all in a single
 * DBFlow migration step.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ChangeDepartmentHeaderStyleDataMigration extends BaseMigration {
    private static final String TAG = "ChangeDepartmentHeaderStyleDataMigration";
    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // The three ALTERs run in order inside one try; a failure on any of them skips the rest,
        // and the error is only logged.
        try {
            databaseWrapper.execSQL("ALTER TABLE Offer ADD COLUMN couponListFullHTML string");
            databaseWrapper.execSQL("ALTER TABLE OfferBook ADD COLUMN styleFontColor string");
            databaseWrapper.execSQL("ALTER TABLE OfferBook ADD COLUMN styleBackgroundColor string");
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not alter Offer or OfferBook table." + e);
        }
    }
}
