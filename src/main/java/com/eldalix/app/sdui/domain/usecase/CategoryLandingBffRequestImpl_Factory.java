/*
 * Builds CategoryLandingBffRequestImpl objects for Dagger from a single CriteoRemoteConfigProvider
 * dependency. The constructor stores the provider, and each get() resolves it and constructs a new
 * request object through newInstance.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingBffRequestImpl_Factory implements Factory<CategoryLandingBffRequestImpl> {
  /**
   * Held as a provider so the config is looked up on each get() rather than when the factory is
   * built.
   */
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  public CategoryLandingBffRequestImpl_Factory(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
  }

  @Override
  public CategoryLandingBffRequestImpl get() {
    // Each call produces a distinct CategoryLandingBffRequestImpl around the resolved config
    // provider.
    return newInstance(criteoRemoteConfigProvider.get());
  }

  public static CategoryLandingBffRequestImpl_Factory create(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    return new CategoryLandingBffRequestImpl_Factory(criteoRemoteConfigProvider);
  }

  /**
   * Direct construction path for callers that already hold the config provider.
   */
  public static CategoryLandingBffRequestImpl newInstance(
      CriteoRemoteConfigProvider criteoRemoteConfigProvider) {
    return new CategoryLandingBffRequestImpl(criteoRemoteConfigProvider);
  }
}
