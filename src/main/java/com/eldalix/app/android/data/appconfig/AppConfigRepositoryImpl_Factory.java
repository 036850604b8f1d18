/*
 * Dagger factory for the singleton AppConfigRepositoryImpl. It is built from a remote config
 * provider typed to AppConfigurationDto and a base URL repository. create() stores both providers,
 * get() resolves them at call time, and newInstance() passes them to the constructor in that
 * order.
 */
package com.eldalix.app.android.data.appconfig;

import com.eldalix.app.android.data.appconfig.model.AppConfigurationDto;
import com.eldalix.app.android.data.base.RemoteConfigProvider;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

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
    "KotlinInternalInJava"
})
public final class AppConfigRepositoryImpl_Factory implements Factory<AppConfigRepositoryImpl> {
  // The type argument is part of the binding key. The component must offer a
  // RemoteConfigProvider<AppConfigurationDto> binding specifically, and one for another DTO type
  // would not match.
  private final Provider<RemoteConfigProvider<AppConfigurationDto>> configEcommUrlProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public AppConfigRepositoryImpl_Factory(
      Provider<RemoteConfigProvider<AppConfigurationDto>> configEcommUrlProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.configEcommUrlProvider = configEcommUrlProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  @Override
  public AppConfigRepositoryImpl get() {
    // Both providers are read on every call. The recorded singleton scope lets the component wrap
    // this factory so that get() runs only once.
    return newInstance(configEcommUrlProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static AppConfigRepositoryImpl_Factory create(
      Provider<RemoteConfigProvider<AppConfigurationDto>> configEcommUrlProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new AppConfigRepositoryImpl_Factory(configEcommUrlProvider, baseUrlRepositoryProvider);
  }

  public static AppConfigRepositoryImpl newInstance(
      RemoteConfigProvider<AppConfigurationDto> configEcommUrlProvider,
      BaseUrlRepository baseUrlRepository) {
    return new AppConfigRepositoryImpl(configEcommUrlProvider, baseUrlRepository);
  }
}
