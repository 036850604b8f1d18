/*
 * Dagger factory building TokenUtilImpl from a keystore manager, a DataStore preference manager
 * and a logger. It stores the three providers, and each get resolves them in that order and calls
 * newInstance, so a fresh TokenUtilImpl is built per call unless a surrounding scope caches it.
 */
package com.eldalix.app.auth.util;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.storage.keystore.KeyStoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenUtilImpl_Factory implements Factory<TokenUtilImpl> {
  /**
   * Providers are held unresolved, so none of the three dependencies is requested until get runs.
   */
  private final Provider<KeyStoreManager> keyStoreManagerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  public TokenUtilImpl_Factory(Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Logger> loggerProvider) {
    this.keyStoreManagerProvider = keyStoreManagerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TokenUtilImpl get() {
    return newInstance(keyStoreManagerProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static TokenUtilImpl_Factory create(Provider<KeyStoreManager> keyStoreManagerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Logger> loggerProvider) {
    return new TokenUtilImpl_Factory(keyStoreManagerProvider, dataStorePrefManagerProvider, loggerProvider);
  }

  /**
   * Takes resolved dependencies in constructor order for direct construction outside the graph.
   */
  public static TokenUtilImpl newInstance(KeyStoreManager keyStoreManager,
      DataStorePrefManager dataStorePrefManager, Logger logger) {
    return new TokenUtilImpl(keyStoreManager, dataStorePrefManager, logger);
  }
}
