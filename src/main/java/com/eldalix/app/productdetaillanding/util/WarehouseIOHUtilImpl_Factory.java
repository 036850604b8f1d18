/*
 * Builds WarehouseIOHUtilImpl objects for Dagger from one IOHConfigProvider provider. get() reads
 * the provider and passes the config to newInstance, which calls the constructor, and create just
 * wraps the factory constructor. The Singleton scope appears only as metadata, so the factory
 * itself returns a new utility on every call.
 */
package com.eldalix.app.productdetaillanding.util;

import com.eldalix.app.productdetaillanding.config.IOHConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
