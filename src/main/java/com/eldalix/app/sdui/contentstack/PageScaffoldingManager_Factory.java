/*
 * Creates PageScaffoldingManager for Dagger from a HomeRemoteConfigProvider and an AdobeTarget.
 * The constructor and create() only store the two providers. get() resolves them in that order and
 * forwards the results to newInstance. Each get() builds a new manager, because the Singleton
 * scope in the metadata is not applied anywhere in this class.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.sdui.adobeTarget.AdobeTarget;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
    value = "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "nullness:initialization.field.uninitialized"
})
public final class PageScaffoldingManager_Factory implements Factory<PageScaffoldingManager> {
  private final Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider;

  private final Provider<AdobeTarget> adobeTargetProvider;

  public PageScaffoldingManager_Factory(Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetProvider) {
    this.homeRemoteConfigProvider = homeRemoteConfigProvider;
    this.adobeTargetProvider = adobeTargetProvider;
  }

  // If either provider throws, no manager is created. The remote-config provider is called first.
  @Override
  public PageScaffoldingManager get() {
    return newInstance(homeRemoteConfigProvider.get(), adobeTargetProvider.get());
  }

  public static PageScaffoldingManager_Factory create(
      Provider<HomeRemoteConfigProvider> homeRemoteConfigProvider,
      Provider<AdobeTarget> adobeTargetProvider) {
    return new PageScaffoldingManager_Factory(homeRemoteConfigProvider, adobeTargetProvider);
  }

  // Calls the manager's constructor with the remote-config provider first and the AdobeTarget
  // second, the same order in which get() resolves them.
  public static PageScaffoldingManager newInstance(HomeRemoteConfigProvider homeRemoteConfig,
      AdobeTarget adobeTarget) {
    return new PageScaffoldingManager(homeRemoteConfig, adobeTarget);
  }
}
