/*
 * Dagger factory that builds AncillaryRemoteConfigProviderImpl from a Configuration. get resolves
 * the Configuration provider and passes the value to newInstance, which calls the constructor
 * directly. create wraps a provider in a new factory. This class caches nothing, so each get call
 * returns a new instance, even though singleton scope metadata is recorded.
 */
package com.eldalix.app.ui.remoteconfig;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AncillaryRemoteConfigProviderImpl_Factory implements Factory<AncillaryRemoteConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  public AncillaryRemoteConfigProviderImpl_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AncillaryRemoteConfigProviderImpl get() {
    // The provider is resolved here at call time, not when the factory is created.
    return newInstance(configurationProvider.get());
  }

  public static AncillaryRemoteConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider) {
    return new AncillaryRemoteConfigProviderImpl_Factory(configurationProvider);
  }

  public static AncillaryRemoteConfigProviderImpl newInstance(Configuration configuration) {
    return new AncillaryRemoteConfigProviderImpl(configuration);
  }
}
