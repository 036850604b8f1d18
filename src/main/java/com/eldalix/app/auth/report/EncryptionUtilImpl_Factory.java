/*
 * Dagger factory that builds EncryptionUtilImpl from a config provider and a logger, each obtained
 * through its own Provider when get() runs. The Singleton scope appears only as metadata; this
 * class builds a fresh instance on every get() call.
 */
package com.eldalix.app.auth.report;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EncryptionUtilImpl_Factory implements Factory<EncryptionUtilImpl> {
  // Holds a Provider<AuthConfigProvider>; the constructor receives the instance this yields, not
  // the Provider itself.
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<Logger> loggerProvider;

  public EncryptionUtilImpl_Factory(Provider<AuthConfigProvider> authConfigProvider,
      Provider<Logger> loggerProvider) {
    this.authConfigProvider = authConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EncryptionUtilImpl get() {
    // Arguments are resolved in constructor order, config first and then logger, on every call.
    return newInstance(authConfigProvider.get(), loggerProvider.get());
  }

  public static EncryptionUtilImpl_Factory create(Provider<AuthConfigProvider> authConfigProvider,
      Provider<Logger> loggerProvider) {
    return new EncryptionUtilImpl_Factory(authConfigProvider, loggerProvider);
  }

  public static EncryptionUtilImpl newInstance(AuthConfigProvider authConfigProvider,
      Logger logger) {
    return new EncryptionUtilImpl(authConfigProvider, logger);
  }
}
