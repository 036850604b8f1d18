/*
 * Creates NotificationServiceRemoteRepositoryImpl for injection, in the same shape as the cleanup
 * repository factory. The Configuration and Json providers are held in final fields, resolved on
 * each get(), and handed to the static newInstance.
 */
package com.eldalix.app.inbox.data.repository;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * No scope is recorded, so nothing here keeps a single instance and every request constructs a new
 * repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationServiceRemoteRepositoryImpl_Factory implements Factory<NotificationServiceRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public NotificationServiceRemoteRepositoryImpl_Factory(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NotificationServiceRemoteRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static NotificationServiceRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new NotificationServiceRemoteRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  /**
   * Builds the repository from plain values, for callers that already hold a Configuration and a
   * Json.
   */
  public static NotificationServiceRemoteRepositoryImpl newInstance(Configuration configuration,
      Json json) {
    return new NotificationServiceRemoteRepositoryImpl(configuration, json);
  }
}
