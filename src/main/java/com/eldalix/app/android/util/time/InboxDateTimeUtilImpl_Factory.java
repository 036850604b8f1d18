/*
 * Creates InboxDateTimeUtilImpl objects from a locale manager provider and a build-config
 * provider. The providers are stored at construction and read only when get() runs. get() then
 * delegates to newInstance, so every call yields a new instance built from whatever the providers
 * return at that moment.
 */
package com.eldalix.app.android.util.time;

import com.eldalix.app.android.config.AppBuildConfig;
import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InboxDateTimeUtilImpl_Factory implements Factory<InboxDateTimeUtilImpl> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<AppBuildConfig> appBuildConfigProvider;

  public InboxDateTimeUtilImpl_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<AppBuildConfig> appBuildConfigProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  @Override
  public InboxDateTimeUtilImpl get() {
    // Both providers are queried on every call, so a provider that returns new objects gives each
    // instance its own LocaleManager and AppBuildConfig.
    return newInstance(localeManagerProvider.get(), appBuildConfigProvider.get());
  }

  public static InboxDateTimeUtilImpl_Factory create(Provider<LocaleManager> localeManagerProvider,
      Provider<AppBuildConfig> appBuildConfigProvider) {
    return new InboxDateTimeUtilImpl_Factory(localeManagerProvider, appBuildConfigProvider);
  }

  /**
   * A direct construction path that needs no providers. The argument order is locale manager
   * first, then build config.
   */
  public static InboxDateTimeUtilImpl newInstance(LocaleManager localeManager,
      AppBuildConfig appBuildConfig) {
    return new InboxDateTimeUtilImpl(localeManager, appBuildConfig);
  }
}
