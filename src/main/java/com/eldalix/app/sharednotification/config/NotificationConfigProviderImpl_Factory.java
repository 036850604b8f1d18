/*
 * Dagger factory that builds NotificationConfigProviderImpl from six dependencies: configuration,
 * the global app state store, the preference data store manager, a JSON serializer, a logger and a
 * coroutine dispatcher. Each get() call resolves every provider in that fixed order and passes the
 * values to newInstance, which calls the constructor directly. The factory keeps no instance of
 * its own, so each get() builds a new one. Any single-instance behaviour implied by the singleton
 * scope metadata has to come from the component that holds this factory.
 */
package com.eldalix.app.sharednotification.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

/**
 * Records a singleton scope and the IoDispatcher qualifier, which one of the constructor
 * dependencies is bound under.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class NotificationConfigProviderImpl_Factory implements Factory<NotificationConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the dispatcher bound under the IoDispatcher qualifier, not an unqualified
   * CoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NotificationConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Calls get() on all six providers each time, so every call yields a new
   * NotificationConfigProviderImpl.
   */
  @Override
  public NotificationConfigProviderImpl get() {
    return newInstance(configurationProvider.get(), storeProvider.get(), dataStorePrefManagerProvider.get(), jsonProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the six providers without resolving any of them; nothing is
   * built until get() is called.
   */
  public static NotificationConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationConfigProviderImpl_Factory(configurationProvider, storeProvider, dataStorePrefManagerProvider, jsonProvider, loggerProvider, ioDispatcherProvider);
  }

  /**
   * Builds the instance from values that are already resolved. The argument order must match the
   * constructor's parameter order, because same-typed values would not be caught if they were
   * swapped.
   */
  public static NotificationConfigProviderImpl newInstance(Configuration configuration,
      Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager, Json json,
      Logger logger, CoroutineDispatcher ioDispatcher) {
    return new NotificationConfigProviderImpl(configuration, store, dataStorePrefManager, json, logger, ioDispatcher);
  }
}
