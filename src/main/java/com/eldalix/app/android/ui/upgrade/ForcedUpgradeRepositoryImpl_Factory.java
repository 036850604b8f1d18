/*
 * Builds ForcedUpgradeRepositoryImpl from three dependencies: a RemoteConfigProvider typed on
 * ForcedUpgradeDTO, a RemoteConfigProvider typed on ForcedUpgradeTextDTO, and an AppVersionUtil.
 * create stores the three providers. Each get resolves them and forwards the results to
 * newInstance, which calls the constructor, so every get returns a separate repository. No
 * qualifier or scope is declared, so each binding is matched on its full generic type alone.
 */
package com.eldalix.app.android.ui.upgrade;

import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.util.AppVersionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForcedUpgradeRepositoryImpl_Factory implements Factory<ForcedUpgradeRepositoryImpl> {
  /**
   * The two config providers are distinct bindings only because their type arguments differ.
   * Swapping the DTO types would connect the wrong source to each constructor parameter.
   */
  private final Provider<RemoteConfigProvider<ForcedUpgradeDTO>> forcedUpgradeRemoteConfigProvider;

  private final Provider<RemoteConfigProvider<ForcedUpgradeTextDTO>> forcedUpgradeTextRemoteConfigProvider;

  private final Provider<AppVersionUtil> appVersionUtilProvider;

  public ForcedUpgradeRepositoryImpl_Factory(
      Provider<RemoteConfigProvider<ForcedUpgradeDTO>> forcedUpgradeRemoteConfigProvider,
      Provider<RemoteConfigProvider<ForcedUpgradeTextDTO>> forcedUpgradeTextRemoteConfigProvider,
      Provider<AppVersionUtil> appVersionUtilProvider) {
    this.forcedUpgradeRemoteConfigProvider = forcedUpgradeRemoteConfigProvider;
    this.forcedUpgradeTextRemoteConfigProvider = forcedUpgradeTextRemoteConfigProvider;
    this.appVersionUtilProvider = appVersionUtilProvider;
  }

  @Override
  public ForcedUpgradeRepositoryImpl get() {
    // Argument order must match the ForcedUpgradeRepositoryImpl constructor: the DTO source first,
    // then the text source, then the version utility.
    return newInstance(forcedUpgradeRemoteConfigProvider.get(), forcedUpgradeTextRemoteConfigProvider.get(), appVersionUtilProvider.get());
  }

  public static ForcedUpgradeRepositoryImpl_Factory create(
      Provider<RemoteConfigProvider<ForcedUpgradeDTO>> forcedUpgradeRemoteConfigProvider,
      Provider<RemoteConfigProvider<ForcedUpgradeTextDTO>> forcedUpgradeTextRemoteConfigProvider,
      Provider<AppVersionUtil> appVersionUtilProvider) {
    return new ForcedUpgradeRepositoryImpl_Factory(forcedUpgradeRemoteConfigProvider, forcedUpgradeTextRemoteConfigProvider, appVersionUtilProvider);
  }

  /**
   * Static path taking resolved dependencies in constructor order; get delegates here after
   * reading each provider.
   */
  public static ForcedUpgradeRepositoryImpl newInstance(
      RemoteConfigProvider<ForcedUpgradeDTO> forcedUpgradeRemoteConfigProvider,
      RemoteConfigProvider<ForcedUpgradeTextDTO> forcedUpgradeTextRemoteConfigProvider,
      AppVersionUtil appVersionUtil) {
    return new ForcedUpgradeRepositoryImpl(forcedUpgradeRemoteConfigProvider, forcedUpgradeTextRemoteConfigProvider, appVersionUtil);
  }
}
