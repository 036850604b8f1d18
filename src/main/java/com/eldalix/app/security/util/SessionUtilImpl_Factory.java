/*
 * Creates SessionUtilImpl for Dagger from providers of a DataStorePrefManager, a TmxConfigProvider
 * and a Logger. get resolves all three in that order and hands them to newInstance, which calls
 * the constructor, and create builds the factory from the same providers. The metadata records a
 * Singleton scope, but this class stores no instance, so each get call constructs a new object and
 * any single-instance behaviour depends on the code that calls it.
 */
package com.eldalix.app.security.util;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.security.config.TmxConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SessionUtilImpl_Factory implements Factory<SessionUtilImpl> {
  /**
   * The providers are stored instead of their values, so nothing is resolved until get runs.
   */
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<TmxConfigProvider> tmxConfigProvider;

  private final Provider<Logger> loggerProvider;

  public SessionUtilImpl_Factory(Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<TmxConfigProvider> tmxConfigProvider, Provider<Logger> loggerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.tmxConfigProvider = tmxConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SessionUtilImpl get() {
    return newInstance(dataStorePrefManagerProvider.get(), tmxConfigProvider.get(), loggerProvider.get());
  }

  public static SessionUtilImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<TmxConfigProvider> tmxConfigProvider, Provider<Logger> loggerProvider) {
    return new SessionUtilImpl_Factory(dataStorePrefManagerProvider, tmxConfigProvider, loggerProvider);
  }

  /**
   * Builds the instance directly, for callers that already hold all three dependencies.
   */
  public static SessionUtilImpl newInstance(DataStorePrefManager dataStorePrefManager,
      TmxConfigProvider tmxConfigProvider, Logger logger) {
    return new SessionUtilImpl(dataStorePrefManager, tmxConfigProvider, logger);
  }
}
