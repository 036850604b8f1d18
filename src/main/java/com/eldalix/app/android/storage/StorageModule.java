/*
 * Installs a Hilt module in the singleton component that binds ShoppingDBInterface to
 * ShoppingDbImpl, so injection requests for the interface receive that implementation.
 */
package com.eldalix.app.android.storage;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.storage.database.ShoppingDBInterface;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class StorageModule {
  public static final int $stable = 0;

  /**
   * The method has no body; Dagger obtains ShoppingDbImpl through its own binding and returns it
   * wherever ShoppingDBInterface is injected.
   */
  @Binds
  @NotNull
  public abstract ShoppingDBInterface getSqliteDb(@NotNull ShoppingDbImpl shoppingDb);
}
