/*
 * Builds ProductLandingBffRequestImpl objects for Dagger. The factory holds one Provider for a
 * CriteoRemoteConfigProvider, and each get() resolves that provider and passes the result to the
 * static newInstance, which calls the constructor.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so no scope is declared. This factory keeps no instance, and every
 * get() returns a fresh object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductLandingBffRequestImpl_Factory implements Factory<ProductLandingBffRequestImpl> {
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  @Override
  public ProductLandingBffRequestImpl get() {
    return newInstance(criteoRemoteConfigProvider.get());
  }

  public ProductLandingBffRequestImpl_Factory(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
  }

  public static ProductLandingBffRequestImpl_Factory create(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    return new ProductLandingBffRequestImpl_Factory(criteoRemoteConfigProvider);
  }

  public static ProductLandingBffRequestImpl newInstance(
      CriteoRemoteConfigProvider criteoRemoteConfigProvider) {
    return new ProductLandingBffRequestImpl(criteoRemoteConfigProvider);
  }
}
