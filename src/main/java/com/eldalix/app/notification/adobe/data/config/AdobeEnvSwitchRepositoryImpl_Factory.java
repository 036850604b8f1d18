/*
 * Creates the environment switch repository implementation from a Configuration and a kotlinx Json
 * instance, each fetched from its own Provider when get() runs.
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
public final class AdobeEnvSwitchRepositoryImpl_Factory implements Factory<AdobeEnvSwitchRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public AdobeEnvSwitchRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdobeEnvSwitchRepositoryImpl get() {
    // Resolves both providers on every call and builds a new repository each time; this class
    // keeps no instance, so reuse depends on how the binding is scoped.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static AdobeEnvSwitchRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new AdobeEnvSwitchRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  /**
   * Lets callers that already hold a Configuration and Json build the repository directly, in the
   * argument order the constructor takes.
   */
  public static AdobeEnvSwitchRepositoryImpl newInstance(Configuration configuration, Json json) {
    return new AdobeEnvSwitchRepositoryImpl(configuration, json);
  }
}
