package com.eldalix.app.android.ui.saving.shoppinglist.model.migrations

import com.raizlabs.android.dbflow.sql.migration.BaseMigration
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

/**
 * A migration that will allow users to create lists with the same name
 */
class AddDuplicateShoppingListNameMigration : BaseMigration() {
    override fun migrate(database: DatabaseWrapper) {
        // Rebuild the ShoppingList table through a temporary copy
        database.execSQL("CREATE TABLE Temp_ShoppingList AS SELECT * FROM ShoppingList")
        // SQLite cannot change constraints in place, so the table is dropped and recreated. The
        // new definition declares no uniqueness on name.
        database.execSQL("DROP TABLE ShoppingList")
        database.execSQL("CREATE TABLE ShoppingList (mId INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, itemOrder INTEGER);")
        // Copying mId explicitly keeps each list's existing id.
        database.execSQL("INSERT INTO ShoppingList (mId, name, itemOrder) " + "SELECT mId, name, itemOrder FROM Temp_ShoppingList")
        database.execSQL("DROP TABLE Temp_ShoppingList")
    }
}
