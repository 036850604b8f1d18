package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListPreferenceManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListPreferenceManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Named in CostcoApplication_HiltComponents but missing from the tree: binds the shopping list's preferences.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ShoppingListPreferenceManagerModule {
  @Binds
  @NotNull
  public abstract ShoppingListPreferenceManager bindShoppingListPreferenceManager(@NotNull ShoppingListPreferenceManagerImpl impl);

  public ShoppingListPreferenceManagerModule() {
    super();
  }
}
