package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Named in CostcoApplication_HiltComponents but missing from the tree: binds the warehouse manager.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class WarehouseManagerModule {
  @Binds
  @NotNull
  public abstract WarehouseManager bindWarehouseManager(@NotNull WarehouseManagerImpl impl);

  public WarehouseManagerModule() {
    super();
  }
}
