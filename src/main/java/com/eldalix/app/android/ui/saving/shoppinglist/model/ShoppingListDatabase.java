/*
 * Names the shopping list database and holds its schema version number.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

public class ShoppingListDatabase {

    public static final String NAME = "ShoppingList";

    public static final int VERSION = 16;

}
