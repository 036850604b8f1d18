/*
 * Adds a keywords column to the Offer table through DBFlow's migrate hook, then sets it to one
 * fixed value on every existing row.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOfferKeywordsMigration extends BaseMigration {
    private static final String TAG = "AddOfferKeywordsMigration";

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // If the ALTER throws, for example because the column already exists, the UPDATE is
        // skipped and the error is only logged, so the upgrade goes on.
        try {
            databaseWrapper.execSQL("ALTER TABLE Offer ADD COLUMN keywords string");
            databaseWrapper.execSQL("UPDATE Offer set keywords = 'warehouse'");
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not alter Offer table." + e);
        }
    }
}
