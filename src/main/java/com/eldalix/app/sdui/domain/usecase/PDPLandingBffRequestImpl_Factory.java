/*
 * Builds PDPLandingBffRequestImpl objects for Dagger from one dependency of type
 * PdpRemoteConfigProvider. The stored provider is resolved on each get() and the result is handed
 * to newInstance, which constructs a new request object.
 */
package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PDPLandingBffRequestImpl_Factory implements Factory<PDPLandingBffRequestImpl> {
  /**
   * Holds a PdpRemoteConfigProvider despite its field name; Dagger matches the type, so this is
   * what the request object receives.
   */
  private final Provider<PdpRemoteConfigProvider> criteoRemoteConfigProvider;

  public PDPLandingBffRequestImpl_Factory(
      Provider<PdpRemoteConfigProvider> criteoRemoteConfigProvider) {
    this.criteoRemoteConfigProvider = criteoRemoteConfigProvider;
  }

  @Override
  public PDPLandingBffRequestImpl get() {
    // Each call resolves the PDP config provider and builds a separate request object.
    return newInstance(criteoRemoteConfigProvider.get());
  }

  public static PDPLandingBffRequestImpl_Factory create(
      Provider<PdpRemoteConfigProvider> criteoRemoteConfigProvider) {
    return new PDPLandingBffRequestImpl_Factory(criteoRemoteConfigProvider);
  }

  /**
   * Direct construction path taking the PDP remote config provider already resolved.
   */
  public static PDPLandingBffRequestImpl newInstance(
      PdpRemoteConfigProvider criteoRemoteConfigProvider) {
    return new PDPLandingBffRequestImpl(criteoRemoteConfigProvider);
  }
}
