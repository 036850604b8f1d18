package com.eldalix.app.android.ui.saving;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for shopping list data migration operations.
 */
public interface ShoppingListMigrationHelper {

    /**
     * Migrates stored shopping list data.
     */
    @Nullable
    Object migrateShoppingList(@NotNull Continuation<? super Unit> $completion);
}
