/*
 * Dagger factory that builds PermissionProviderImpl from an AppBuildConfig provider. create()
 * wraps the provider, get() resolves the configuration and passes it to newInstance, which
 * constructs the implementation directly. The Singleton scope is metadata only, and this class
 * caches nothing.
 */
package com.eldalix.app.android.data.onboarding;

import com.eldalix.app.android.config.AppBuildConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation",
        "nullness:initialization.field.uninitialized"
})
public final class PermissionProviderImpl_Factory implements Factory<PermissionProviderImpl> {
  private final Provider<AppBuildConfig> appBuildConfigProvider;

  public PermissionProviderImpl_Factory(Provider<AppBuildConfig> appBuildConfigProvider) {
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  @Override
  public PermissionProviderImpl get() {
    // A new PermissionProviderImpl per call, each with whatever AppBuildConfig the provider
    // returns at that moment.
    return newInstance(appBuildConfigProvider.get());
  }

  public static PermissionProviderImpl_Factory create(
      Provider<AppBuildConfig> appBuildConfigProvider) {
    return new PermissionProviderImpl_Factory(appBuildConfigProvider);
  }

  public static PermissionProviderImpl newInstance(AppBuildConfig appBuildConfig) {
    return new PermissionProviderImpl(appBuildConfig);
  }
}
