/*
 * Builds GenericScaffoldBffRequestImpl objects for Dagger from one CriteoRemoteConfigProvider
 * dependency. The factory keeps the provider unresolved until get(), which draws the config
 * provider and constructs a new request object through newInstance.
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
public final class GenericScaffoldBffRequestImpl_Factory implements Factory<GenericScaffoldBffRequestImpl> {
  /**
   * Held as a provider so the config dependency is resolved per get() call, not when the factory
   * is created.
   */
  private final Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider;

  public GenericScaffoldBffRequestImpl_Factory(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
  }

  @Override
  public GenericScaffoldBffRequestImpl get() {
    // Each call returns a new GenericScaffoldBffRequestImpl wrapping the resolved config provider.
    return newInstance(criteoRemoteConfigProvider.get());
  }

  public static GenericScaffoldBffRequestImpl_Factory create(
      Provider<CriteoRemoteConfigProvider> criteoRemoteConfigProvider) {
    return new GenericScaffoldBffRequestImpl_Factory(criteoRemoteConfigProvider);
  }

  /**
   * Direct construction path for callers that already hold the config provider.
   */
  public static GenericScaffoldBffRequestImpl newInstance(
      CriteoRemoteConfigProvider criteoRemoteConfigProvider) {
    return new GenericScaffoldBffRequestImpl(criteoRemoteConfigProvider);
  }
}
