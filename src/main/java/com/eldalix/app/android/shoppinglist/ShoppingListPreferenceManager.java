/*
 * A lazily created single instance of the preferences manager, which hands the name shopping_list
 * to its base class through getPreferencesName.
 */
package com.eldalix.app.android.shoppinglist;

import com.raizlabs.BasePreferencesManager;

public class ShoppingListPreferenceManager extends BasePreferencesManager {

    private static ShoppingListPreferenceManager manager;

    private static final String SHOPPING_LIST = "shopping_list";

    protected String getPreferencesName() {
        return SHOPPING_LIST;
    }

    public static ShoppingListPreferenceManager getInstance() {
        if (manager == null) {
            manager = new ShoppingListPreferenceManager();
        }
        return manager;
    }
}
