/*
 * Dagger factory that builds WhseBlankUtilTokenProvider from a TokenProvider and a Logger;
 * create() wraps the providers and get() resolves both and passes them to the constructor.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import com.eldalix.app.auth.passkey.token.TokenProvider;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WhseBlankUtilTokenProvider_Factory implements Factory<WhseBlankUtilTokenProvider> {
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<Logger> loggerProvider;

  public WhseBlankUtilTokenProvider_Factory(Provider<TokenProvider> tokenProvider,
      Provider<Logger> loggerProvider) {
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WhseBlankUtilTokenProvider get() {
    // Both dependencies are resolved again on each call, so any scoping of TokenProvider or Logger
    // is decided by their own providers, not here.
    return newInstance(tokenProvider.get(), loggerProvider.get());
  }

  public static WhseBlankUtilTokenProvider_Factory create(Provider<TokenProvider> tokenProvider,
      Provider<Logger> loggerProvider) {
    return new WhseBlankUtilTokenProvider_Factory(tokenProvider, loggerProvider);
  }

  /**
   * Static entry point that builds the instance directly from dependencies that are already
   * resolved, without going through providers.
   */
  public static WhseBlankUtilTokenProvider newInstance(TokenProvider tokenProvider, Logger logger) {
    return new WhseBlankUtilTokenProvider(tokenProvider, logger);
  }
}
