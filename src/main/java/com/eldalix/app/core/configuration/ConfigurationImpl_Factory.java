/*
 * Builds ConfigurationImpl objects from three providers: local configuration, remote configuration
 * and the coroutine dispatcher qualified as DefaultDispatcher. create wraps the providers. get
 * pulls one value from each and passes them to newInstance, which calls the constructor in that
 * fixed order. The singleton scope appears only as metadata, and this factory caches nothing, so
 * each get call constructs a new object and re-queries all three providers.
 */
package com.eldalix.app.core.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.core.di.DefaultDispatcher"
})
@DaggerGenerated
public final class ConfigurationImpl_Factory implements Factory<ConfigurationImpl> {
  private final Provider<LocalConfiguration> localConfigurationProvider;

  private final Provider<RemoteConfiguration> remoteConfigurationProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public ConfigurationImpl_Factory(
      Provider<LocalConfiguration> localConfigurationProvider,
      Provider<RemoteConfiguration> remoteConfigurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.localConfigurationProvider = localConfigurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public ConfigurationImpl get() {
    return newInstance(localConfigurationProvider.get(), remoteConfigurationProvider.get(), defaultDispatcherProvider.get());
  }

  public static ConfigurationImpl_Factory create(
      Provider<LocalConfiguration> localConfigurationProvider,
      Provider<RemoteConfiguration> remoteConfigurationProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new ConfigurationImpl_Factory(localConfigurationProvider, remoteConfigurationProvider, defaultDispatcherProvider);
  }

  // Static so a caller that already holds the three dependencies can build an instance without
  // creating a factory or any providers.
  public static ConfigurationImpl newInstance(LocalConfiguration localConfiguration,
      RemoteConfiguration remoteConfiguration, CoroutineDispatcher defaultDispatcher) {
    return new ConfigurationImpl(localConfiguration, remoteConfiguration, defaultDispatcher);
  }
}
