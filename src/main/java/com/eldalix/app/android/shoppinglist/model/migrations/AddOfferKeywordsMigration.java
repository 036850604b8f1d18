/*
 * Adds a keywords column to the Offer table with raw SQL, then fills every existing row with one
 * fixed keyword value.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddOfferKeywordsMigration extends BaseMigration {

    private static final String TAG = "AddOfferKeywordsMigration";

    @Override
    public void migrate(DatabaseWrapper database) {
        try {
            database.execSQL("ALTER TABLE Offer ADD COLUMN keywords string");

            // assign values to previously existing items
            database.execSQL("UPDATE Offer set keywords = 'warehouse'");

        } catch (SQLiteException e) {
            // A failure of either statement, such as the column already existing, is logged and
            // swallowed, so the upgrade carries on.
            Logger.e(TAG, "Could not alter Offer table." + e.toString());
        }
    }
}
