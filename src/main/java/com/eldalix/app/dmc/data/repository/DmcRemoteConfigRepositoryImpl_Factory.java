/*
 * Supplies DmcRemoteConfigRepositoryImpl instances to Dagger, built from a Configuration and a
 * kotlinx.serialization Json instance. The scope metadata names no scope. Each get() therefore
 * builds a new repository from freshly resolved provider values, and create only wraps the
 * providers.
 */
package com.eldalix.app.dmc.data.repository;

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
    "rawtypes"
})
public final class DmcRemoteConfigRepositoryImpl_Factory implements Factory<DmcRemoteConfigRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public DmcRemoteConfigRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DmcRemoteConfigRepositoryImpl get() {
    // Configuration is resolved before Json. Both values go to newInstance, the one place the
    // constructor is called, so a change to the constructor's parameters only needs updating there
    // and in get().
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static DmcRemoteConfigRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new DmcRemoteConfigRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  public static DmcRemoteConfigRepositoryImpl newInstance(Configuration configuration, Json json) {
    return new DmcRemoteConfigRepositoryImpl(configuration, json);
  }
}
