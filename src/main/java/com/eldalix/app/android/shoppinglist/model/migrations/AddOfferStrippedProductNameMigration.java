/*
 * Adds a strippedProductName column to the Offer table and seeds it, for rows that already exist,
 * with a copy of each row's productName.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOfferStrippedProductNameMigration extends BaseMigration {

    private static final String TAG = "AddOfferStrippedProductNameMigration";

    @Override
    public void migrate(DatabaseWrapper database) {
        try {
            database.execSQL("ALTER TABLE Offer ADD COLUMN strippedProductName string");

            // assign values to previously existing items
            database.execSQL("UPDATE Offer set strippedProductName = productName");

        } catch (SQLiteException e) {
            // If the column already exists or the table is missing, the SQLite error is logged and
            // not rethrown, so the database stays as far as it got.
            Logger.e(TAG, "Could not alter Offer table." + e.toString());
        }
    }
}
