/*
 * Builds AdobeEnvSwitchRepositoryImpl instances for Dagger from a Configuration and a Json
 * serializer. Each get() call pulls both values from their providers and passes them to
 * newInstance, which calls the constructor. The factory holds no instance itself, so repeated
 * get() calls build new repositories unless the component scopes the binding.
 */
package com.eldalix.app.notification.adobe.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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
    // Configuration is fetched before Json, matching the constructor's parameter order. If either
    // provider throws, no repository is built.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static AdobeEnvSwitchRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new AdobeEnvSwitchRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  // Static constructor wrapper that lets the component build the repository from ready values
  // without going through providers.
  public static AdobeEnvSwitchRepositoryImpl newInstance(Configuration configuration, Json json) {
    return new AdobeEnvSwitchRepositoryImpl(configuration, json);
  }
}
