package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.saving.ShoppingListMigrationHelper;
import com.eldalix.app.android.ui.saving.ShoppingListMigrationHelperImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * MainViewModel injects ShoppingListMigrationHelper and no module of the tree binds it: binds it to
 * its @Inject implementation.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class ShoppingListMigrationHelperModule {
  @Binds
  @NotNull
  public abstract ShoppingListMigrationHelper bindShoppingListMigrationHelper(@NotNull ShoppingListMigrationHelperImpl impl);

  public ShoppingListMigrationHelperModule() {
    super();
  }
}
