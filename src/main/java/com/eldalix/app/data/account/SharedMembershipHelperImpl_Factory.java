/*
 * Dagger factory for SharedMembershipHelperImpl that holds providers for the DataStore preference
 * manager and the logger. get() reads both and passes them to newInstance in constructor order, so
 * every call builds a new helper. create() wraps a pair of providers in a new factory, and
 * newInstance lets callers build the helper straight from objects they already have.
 */
package com.eldalix.app.data.account;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata: this binding is unscoped, so nothing here reuses a helper between get()
 * calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedMembershipHelperImpl_Factory implements Factory<SharedMembershipHelperImpl> {
  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  @Override
  public SharedMembershipHelperImpl get() {
    return newInstance(dataStorePrefManagerProvider.get(), loggerProvider.get());
  }

  public SharedMembershipHelperImpl_Factory(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider) {
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SharedMembershipHelperImpl_Factory create(
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider) {
    return new SharedMembershipHelperImpl_Factory(dataStorePrefManagerProvider, loggerProvider);
  }

  /**
   * This static builder sidesteps the providers, so the caller owns the two objects passed in.
   */
  public static SharedMembershipHelperImpl newInstance(
      DataStorePrefManager dataStorePrefManager, Logger logger) {
    return new SharedMembershipHelperImpl(dataStorePrefManager, logger);
  }
}
