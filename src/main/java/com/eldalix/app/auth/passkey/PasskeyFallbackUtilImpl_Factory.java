/*
 * Builds PasskeyFallbackUtilImpl objects from two providers. get() reads an AuthConfigProvider and
 * a DataStorePrefManager and passes them to newInstance, which calls the constructor. Each get()
 * makes a new object, since nothing is cached here.
 */
package com.eldalix.app.auth.passkey;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PasskeyFallbackUtilImpl_Factory implements Factory<PasskeyFallbackUtilImpl> {
  /**
   * Named without a Provider suffix, yet it holds a Provider; its get() returns the
   * AuthConfigProvider instance itself.
   */
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  public PasskeyFallbackUtilImpl_Factory(Provider<AuthConfigProvider> authConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    this.authConfigProvider = authConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
  }

  @Override
  public PasskeyFallbackUtilImpl get() {
    // The argument order matches the PasskeyFallbackUtilImpl constructor: the AuthConfigProvider
    // first, then the DataStorePrefManager.
    return newInstance(authConfigProvider.get(), dataStorePrefManagerProvider.get());
  }

  public static PasskeyFallbackUtilImpl_Factory create(
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider) {
    return new PasskeyFallbackUtilImpl_Factory(authConfigProvider, dataStorePrefManagerProvider);
  }

  public static PasskeyFallbackUtilImpl newInstance(AuthConfigProvider authConfigProvider,
      DataStorePrefManager dataStorePrefManager) {
    return new PasskeyFallbackUtilImpl(authConfigProvider, dataStorePrefManager);
  }
}
