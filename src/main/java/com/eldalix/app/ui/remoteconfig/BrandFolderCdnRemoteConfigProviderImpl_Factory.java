/*
 * Dagger factory that builds BrandFolderCdnRemoteConfigProviderImpl from a Configuration and a
 * kotlinx Json instance. get resolves both providers in constructor order and hands the values to
 * newInstance, which calls the constructor directly. create wraps the two providers in a new
 * factory. Nothing is cached here, so each get returns a new object despite the singleton scope
 * metadata.
 */
package com.eldalix.app.ui.remoteconfig;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BrandFolderCdnRemoteConfigProviderImpl_Factory implements Factory<BrandFolderCdnRemoteConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public BrandFolderCdnRemoteConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public BrandFolderCdnRemoteConfigProviderImpl get() {
    // Both providers are resolved at call time, so their own scoping decides whether the same
    // Configuration and Json are reused.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static BrandFolderCdnRemoteConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new BrandFolderCdnRemoteConfigProviderImpl_Factory(configurationProvider, jsonProvider);
  }

  public static BrandFolderCdnRemoteConfigProviderImpl newInstance(Configuration configuration,
      Json json) {
    return new BrandFolderCdnRemoteConfigProviderImpl(configuration, json);
  }
}
