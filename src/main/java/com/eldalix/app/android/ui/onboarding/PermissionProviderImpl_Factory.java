/*
 * Builds a PermissionProviderImpl by taking an AppBuildConfig from the stored provider and passing
 * it to the constructor. Whether one instance is kept is left to the component, which reads the
 * Singleton scope metadata.
 */
package com.eldalix.app.android.ui.onboarding;

import com.eldalix.app.android.config.AppBuildConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionProviderImpl_Factory implements Factory<PermissionProviderImpl> {
  private final Provider<AppBuildConfig> appBuildConfigProvider;

  public PermissionProviderImpl_Factory(Provider<AppBuildConfig> appBuildConfigProvider) {
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  @Override
  public PermissionProviderImpl get() {
    // Builds a new PermissionProviderImpl on each call, using whatever AppBuildConfig the provider
    // returns at that moment.
    return newInstance(appBuildConfigProvider.get());
  }

  public static PermissionProviderImpl_Factory create(
      Provider<AppBuildConfig> appBuildConfigProvider) {
    // Only stores the provider and does not resolve it.
    return new PermissionProviderImpl_Factory(appBuildConfigProvider);
  }

  public static PermissionProviderImpl newInstance(AppBuildConfig appBuildConfig) {
    return new PermissionProviderImpl(appBuildConfig);
  }
}
