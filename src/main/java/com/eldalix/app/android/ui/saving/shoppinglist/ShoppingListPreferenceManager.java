/*
 * Contract for the shopping list settings store, whose implementation names its preferences
 * through getPreferencesName.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manager used for storage of user shopping list settings.
 */
public interface ShoppingListPreferenceManager {
    public static final String SHOPPING_LIST = "shopping_list";

    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;

    @Nullable
    public String getPreferencesName();

    /**
     * Repeats the SHOPPING_LIST constant behind a single eagerly created instance.
     */
    public final class Companion {
        @NotNull
        public static final String SHOPPING_LIST = "shopping_list";
        static final Companion INSTANCE;

        private Companion() {
        }

        static {
            INSTANCE = new Companion();
        }
    }
}
