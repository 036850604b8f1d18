/*
 * Adds an integer timestamp column to ShoppingListItem and seeds it from each row's itemOrder, so
 * existing items get timestamps that follow their itemOrder values.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddShoppingListItemTimestampMigration extends BaseMigration {
    private static final String TAG = "AddShoppingListItemTimestampMigration";

    @Override
    public void migrate(DatabaseWrapper databaseWrapper) {
        try {
            databaseWrapper.execSQL("ALTER TABLE ShoppingListItem ADD COLUMN timestamp INTEGER");
            databaseWrapper.execSQL("UPDATE ShoppingListItem set timestamp = itemOrder");
        } catch (SQLiteException e) {
            // On any SQLite failure the whole ShoppingListItem table is dropped, discarding every
            // saved item, before the error is logged.
            databaseWrapper.execSQL("DROP TABLE IF EXISTS ShoppingListItem");
            Log.e(TAG, "Could not migrate shopping list. Had to clear all offers. " + e);
        }
    }
}
