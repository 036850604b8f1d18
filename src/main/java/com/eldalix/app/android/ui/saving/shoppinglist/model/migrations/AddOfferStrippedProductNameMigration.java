/*
 * Adds a strippedProductName column to Offer and seeds it on every existing row with that row's
 * own productName, so existing offers start with a copy of their name.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOfferStrippedProductNameMigration extends BaseMigration {
    private static final String TAG = "AddOfferStrippedProductNameMigration";

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // A failure, such as the column already existing, is logged and also skips the copy.
        try {
            databaseWrapper.execSQL("ALTER TABLE Offer ADD COLUMN strippedProductName string");
            databaseWrapper.execSQL("UPDATE Offer set strippedProductName = productName");
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not alter Offer table." + e);
        }
    }
}
