/*
 * Adds a shoppingListPrice text column to the Offer table, leaving it null on existing rows.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddShoppingListItemDollarsOffMigration extends BaseMigration {
    private static final String TAG = "AddShoppingListItemDollarsOffMigration";

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        // A failed ALTER, for example on a column that already exists, is logged and swallowed so
        // the database upgrade continues.
        try {
            databaseWrapper.execSQL("ALTER TABLE Offer ADD COLUMN shoppingListPrice string");
        } catch (SQLiteException e) {
            Log.e(TAG, "Could not alter Offer table." + e);
        }
    }
}
