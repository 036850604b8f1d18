/*
 * Builds the excluded region URL remote repository implementation from the app Configuration and a
 * kotlinx Json parser, both pulled from Providers.
 */
package com.eldalix.app.notification.adobe.data.config;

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
public final class ExcludedRegionUrlRemoteRepositoryImpl_Factory implements Factory<ExcludedRegionUrlRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so building the factory never
   * touches Configuration or Json.
   */
  public ExcludedRegionUrlRemoteRepositoryImpl_Factory(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ExcludedRegionUrlRemoteRepositoryImpl get() {
    // Each call yields a new repository with freshly requested dependencies, configuration first
    // and then Json.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  /**
   * Returns a new factory object on each call, unlike the stateless factories that share one
   * instance.
   */
  public static ExcludedRegionUrlRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new ExcludedRegionUrlRemoteRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  public static ExcludedRegionUrlRemoteRepositoryImpl newInstance(Configuration configuration,
      Json json) {
    return new ExcludedRegionUrlRemoteRepositoryImpl(configuration, json);
  }
}
