/*
 * Builds DmcLocalRepositoryImpl objects for Dagger: create wraps a DmcDataStore provider and a
 * Logger provider, and get resolves both and hands them to newInstance, which calls the repository
 * constructor.
 */
package com.eldalix.app.dmc.repository.local.data;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.dmc.presentation.util.DmcDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link DmcLocalRepositoryImpl}, built from a {@link DmcDataStore}
 * and a {@link Logger}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DmcLocalRepositoryImpl_Factory implements Factory<DmcLocalRepositoryImpl> {
  private final Provider<DmcDataStore> dmcDataStoreProvider;

  private final Provider<Logger> loggerProvider;

  public DmcLocalRepositoryImpl_Factory(Provider<DmcDataStore> dmcDataStoreProvider,
      Provider<Logger> loggerProvider) {
    this.dmcDataStoreProvider = dmcDataStoreProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DmcLocalRepositoryImpl get() {
    // Both providers are queried on every call and nothing is cached here, so each get returns a
    // new repository unless the providers themselves hand back shared instances.
    return newInstance(dmcDataStoreProvider.get(), loggerProvider.get());
  }

  public static DmcLocalRepositoryImpl_Factory create(
      Provider<DmcDataStore> dmcDataStoreProvider, Provider<Logger> loggerProvider) {
    return new DmcLocalRepositoryImpl_Factory(dmcDataStoreProvider, loggerProvider);
  }

  /**
   * Static path for code that already holds resolved dependencies; argument order must match the
   * repository constructor.
   */
  public static DmcLocalRepositoryImpl newInstance(DmcDataStore dmcDataStore, Logger logger) {
    return new DmcLocalRepositoryImpl(dmcDataStore, logger);
  }
}
