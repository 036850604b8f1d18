/*
 * Builds PasskeyUtilImpl objects from seven providers. get() reads each provider once in field
 * order and passes the values to newInstance, which calls the PasskeyUtilImpl constructor. The
 * factory caches nothing, so each get() produces a new object and queries all seven providers
 * again. The recorded Singleton scope must be enforced by the holder. newInstance also serves
 * callers that already have the seven values.
 */
package com.eldalix.app.auth.passkey;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey;
import com.eldalix.app.auth.util.TokenUtil;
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class PasskeyUtilImpl_Factory implements Factory<PasskeyUtilImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Fourth in every argument list, between the store and the AuthConfigProvider, matching the
   * PasskeyUtilImpl constructor.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Holds a Provider despite its name; get() returns the AuthConfigProvider itself.
   */
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<DorroTroPasskey> dorroTroPasskeyProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  public PasskeyUtilImpl_Factory(Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<DorroTroPasskey> dorroTroPasskeyProvider, Provider<TokenUtil> tokenUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authConfigProvider = authConfigProvider;
    this.dorroTroPasskeyProvider = dorroTroPasskeyProvider;
    this.tokenUtilProvider = tokenUtilProvider;
  }

  @Override
  public PasskeyUtilImpl get() {
    // Providers are called only here, left to right, so nothing is resolved until a
    // PasskeyUtilImpl is requested.
    return newInstance(loggerProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get(), ioDispatcherProvider.get(), authConfigProvider.get(), dorroTroPasskeyProvider.get(), tokenUtilProvider.get());
  }

  public static PasskeyUtilImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<DorroTroPasskey> dorroTroPasskeyProvider, Provider<TokenUtil> tokenUtilProvider) {
    return new PasskeyUtilImpl_Factory(loggerProvider, dataStorePrefManagerProvider, storeProvider, ioDispatcherProvider, authConfigProvider, dorroTroPasskeyProvider, tokenUtilProvider);
  }

  /**
   * Builds directly from supplied values. The parameter order, logger first and tokenUtil last,
   * must match the PasskeyUtilImpl constructor.
   */
  public static PasskeyUtilImpl newInstance(Logger logger,
      DataStorePrefManager dataStorePrefManager, Store<GlobalAppState> store,
      CoroutineDispatcher ioDispatcher, AuthConfigProvider authConfigProvider,
      DorroTroPasskey dorroTroPasskey, TokenUtil tokenUtil) {
    return new PasskeyUtilImpl(logger, dataStorePrefManager, store, ioDispatcher, authConfigProvider, dorroTroPasskey, tokenUtil);
  }
}
