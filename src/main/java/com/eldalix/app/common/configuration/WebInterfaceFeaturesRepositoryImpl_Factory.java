/*
 * Dagger factory that builds WebInterfaceFeaturesRepositoryImpl from a Configuration and a
 * kotlinx.serialization Json instance, both taken from their providers on every get() call. The
 * scope metadata is empty, so each request through this factory returns a new repository object.
 */
package com.eldalix.app.common.configuration;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebInterfaceFeaturesRepositoryImpl_Factory implements Factory<WebInterfaceFeaturesRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  /**
   * Whichever Json instance is bound, with its settings, is the one the repository receives.
   */
  private final Provider<Json> jsonProvider;

  public WebInterfaceFeaturesRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public WebInterfaceFeaturesRepositoryImpl get() {
    // Configuration comes first and Json second, matching the constructor's parameter order.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static WebInterfaceFeaturesRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new WebInterfaceFeaturesRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  public static WebInterfaceFeaturesRepositoryImpl newInstance(Configuration configuration,
      Json json) {
    return new WebInterfaceFeaturesRepositoryImpl(configuration, json);
  }
}
