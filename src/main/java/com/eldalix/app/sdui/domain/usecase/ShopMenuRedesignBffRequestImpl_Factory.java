/*
 * Produces ShopMenuRedesignBffRequestImpl objects for Dagger from a single Provider of
 * CriteoRemoteConfigProvider. get() resolves it and forwards the value to newInstance, which calls
 * the constructor, while create and the public constructor both just wrap the given provider.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so nothing is cached here. Every get() yields a new request object built
 * from a freshly resolved provider value.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopMenuRedesignBffRequestImpl_Factory implements Factory<ShopMenuRedesignBffRequestImpl> {
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  @Override
  public ShopMenuRedesignBffRequestImpl get() {
    return newInstance(criteoRemoteConfigProvider.get());
  }

  public ShopMenuRedesignBffRequestImpl_Factory(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
  }

  public static ShopMenuRedesignBffRequestImpl_Factory create(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    return new ShopMenuRedesignBffRequestImpl_Factory(criteoRemoteConfigProvider);
  }

  public static ShopMenuRedesignBffRequestImpl newInstance(
      CriteoRemoteConfigProvider criteoRemoteConfigProvider) {
    return new ShopMenuRedesignBffRequestImpl(criteoRemoteConfigProvider);
  }
}
