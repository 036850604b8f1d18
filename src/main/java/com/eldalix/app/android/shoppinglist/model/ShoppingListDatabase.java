/*
 * Name and schema version constants for the shopping list database.
 */
package com.eldalix.app.android.shoppinglist.model;

public class ShoppingListDatabase {
    public static final String NAME = "ShoppingList";

    public static final int VERSION = 13;
}
