/*
 * Adds an INTEGER timestamp column to ShoppingListItem and copies each existing row's itemOrder
 * into it, so sorting by timestamp matches the old item order.
 */
package com.eldalix.app.android.shoppinglist.model.migrations;

import android.database.sqlite.SQLiteException;

import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AddShoppingListItemTimestampMigration extends BaseMigration {

    private static final String TAG = "AddShoppingListItemTimestampMigration";

    @Override
    public void migrate(DatabaseWrapper database) {
        try {
            database.execSQL("ALTER TABLE ShoppingListItem ADD COLUMN timestamp INTEGER");

            // assign values to previously existing items
            database.execSQL("UPDATE ShoppingListItem set timestamp = itemOrder");

        } catch (SQLiteException e) {
            // If this migration fails, drop the shopping list item table
            database.execSQL("DROP TABLE IF EXISTS ShoppingListItem");
            // On a SQLite error the whole ShoppingListItem table is dropped, losing every stored
            // item; the drop runs outside the try, so a failure there propagates out of migrate.
            Logger.e(TAG, "Could not migrate shopping list. Had to clear all offers. " + e.toString());
        }
    }
}
