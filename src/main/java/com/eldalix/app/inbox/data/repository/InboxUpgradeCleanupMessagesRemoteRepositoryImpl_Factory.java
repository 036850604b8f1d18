/*
 * Builds InboxUpgradeCleanupMessagesRemoteRepositoryImpl from a Configuration and a kotlinx Json
 * instance. Both come from providers and are fetched when get() runs, not when the factory is
 * created.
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
 * The scope and qualifier metadata are empty, so the repository is unscoped and neither dependency
 * is qualified. Each injection site receives a fresh instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InboxUpgradeCleanupMessagesRemoteRepositoryImpl_Factory implements Factory<InboxUpgradeCleanupMessagesRemoteRepositoryImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public InboxUpgradeCleanupMessagesRemoteRepositoryImpl_Factory(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public InboxUpgradeCleanupMessagesRemoteRepositoryImpl get() {
    // The providers are read in constructor-argument order. If either provider throws,
    // construction stops before newInstance is reached.
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static InboxUpgradeCleanupMessagesRemoteRepositoryImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new InboxUpgradeCleanupMessagesRemoteRepositoryImpl_Factory(configurationProvider, jsonProvider);
  }

  public static InboxUpgradeCleanupMessagesRemoteRepositoryImpl newInstance(
      Configuration configuration, Json json) {
    return new InboxUpgradeCleanupMessagesRemoteRepositoryImpl(configuration, json);
  }
}
