/*
 * Builds WarehouseIOHUtilImpl objects from a Provider of IOHConfigProvider. get() pulls a config
 * provider from the stored Provider and passes it to newInstance, which calls the constructor,
 * while create wraps a Provider when the graph is wired.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.util;

import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata here; get() itself never caches, so each call
 * builds a new object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseIOHUtilImpl_Factory implements Factory<WarehouseIOHUtilImpl> {
  private final Provider<IOHConfigProvider> iohConfigProvider;

  public WarehouseIOHUtilImpl_Factory(Provider<IOHConfigProvider> iohConfigProvider) {
    this.iohConfigProvider = iohConfigProvider;
  }

  @Override
  public WarehouseIOHUtilImpl get() {
    return newInstance(iohConfigProvider.get());
  }

  public static WarehouseIOHUtilImpl_Factory create(Provider<IOHConfigProvider> iohConfigProvider) {
    return new WarehouseIOHUtilImpl_Factory(iohConfigProvider);
  }

  public static WarehouseIOHUtilImpl newInstance(IOHConfigProvider iohConfigProvider) {
    return new WarehouseIOHUtilImpl(iohConfigProvider);
  }
}
