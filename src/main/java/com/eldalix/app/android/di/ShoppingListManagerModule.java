package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Named in CostcoApplication_HiltComponents but missing from the tree: binds the shopping list manager.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ShoppingListManagerModule {
  @Binds
  @NotNull
  public abstract ShoppingListManager bindShoppingListManager(@NotNull ShoppingListManagerImpl impl);

  public ShoppingListManagerModule() {
    super();
  }
}
