/*
 * Builds a BlankUtilTokenProvider by pulling a TokenProvider and a Logger from the two injected
 * providers and passing them to the constructor. The create() method only wraps the providers, so
 * no dependency is resolved until get() runs. The Singleton scope metadata marks the binding for
 * reuse by the component, while this class keeps no instance of its own.
 */
package com.eldalix.app.dmc.utils;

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
public final class BlankUtilTokenProvider_Factory implements Factory<BlankUtilTokenProvider> {
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<Logger> loggerProvider;

  public BlankUtilTokenProvider_Factory(Provider<TokenProvider> tokenProvider,
      Provider<Logger> loggerProvider) {
    this.tokenProvider = tokenProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BlankUtilTokenProvider get() {
    return newInstance(tokenProvider.get(), loggerProvider.get());
  }

  public static BlankUtilTokenProvider_Factory create(Provider<TokenProvider> tokenProvider,
      Provider<Logger> loggerProvider) {
    return new BlankUtilTokenProvider_Factory(tokenProvider, loggerProvider);
  }

  /**
   * This is the static path for callers that already hold both dependencies. get() delegates here
   * so that construction happens in one place.
   */
  public static BlankUtilTokenProvider newInstance(TokenProvider tokenProvider, Logger logger) {
    return new BlankUtilTokenProvider(tokenProvider, logger);
  }
}
