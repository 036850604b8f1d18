/*
 * Produces NotificationRemoteRepositoryImpl objects for Dagger, each built from a Configuration
 * and a Json instance taken from providers. No scope is named in the metadata, so every get()
 * constructs a fresh repository instead of reusing one.
 */
package com.eldalix.app.inbox.data.repository;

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
public final class NotificationRemoteRepositoryImpl_Factory implements Factory<NotificationRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public NotificationRemoteRepositoryImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NotificationRemoteRepositoryImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static NotificationRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new NotificationRemoteRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  // A static entry that skips the providers: callers pass ready Configuration and Json objects and
  // get a new repository back each time.
  public static NotificationRemoteRepositoryImpl newInstance(Configuration configuration, Json json) {
    return new NotificationRemoteRepositoryImpl(configuration, json);
  }
}
