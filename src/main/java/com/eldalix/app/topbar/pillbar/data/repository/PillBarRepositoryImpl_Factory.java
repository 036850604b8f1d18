/*
 * Builds PillBarRepositoryImpl from a Configuration and a Json instance, each taken from its own
 * provider when get() runs. newInstance lets a caller pass both directly.
 */
package com.eldalix.app.topbar.pillbar.data.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The Singleton scope is only recorded here. get() still creates a new repository on every call,
 * so a single shared instance relies on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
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
    // The arguments follow constructor order: configuration first, then json.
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
