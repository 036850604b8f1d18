/*
 * Builds PillBarRepositoryImpl from a Configuration and a Json, each taken from its provider at
 * the moment get() runs. create() only captures the two providers, and newInstance is the single
 * constructor call that get() shares with outside callers. Arguments go in constructor order:
 * configuration first, then json.
 */
package com.eldalix.app.navheader.pillbar.data.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope name is recorded here, but get() holds no cached copy and builds a new
 * repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PillBarRepositoryImpl_Factory implements Factory<PillBarRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public PillBarRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PillBarRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static PillBarRepositoryImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    return new PillBarRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  public static PillBarRepositoryImpl newInstance(Configuration configuration, Json json) {
    return new PillBarRepositoryImpl(configuration, json);
  }
}
