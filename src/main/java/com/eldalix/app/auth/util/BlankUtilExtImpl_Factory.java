/*
 * Dagger factory that builds BlankUtilExtImpl from five providers: blank utility, auth config,
 * ancillary remote config, logger and TokenUtil. The constructor and create only store the
 * providers; nothing is resolved until get, which pulls one value from each provider and passes
 * them in constructor order to newInstance. Because the providers are kept rather than their
 * values, each get call asks every provider again, so whether the dependencies are shared depends
 * on how those providers are scoped.
 */
package com.eldalix.app.auth.util;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.ui.remoteconfig.AncillaryRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlankUtilExtImpl_Factory implements Factory<BlankUtilExtImpl> {
  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<AncillaryRemoteConfigProvider> ancillaryRemoteConfigProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  public BlankUtilExtImpl_Factory(Provider<BlankUtil> blankUtilProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<AncillaryRemoteConfigProvider> ancillaryRemoteConfigProvider,
      Provider<Logger> loggerProvider, Provider<TokenUtil> tokenUtilProvider) {
    this.blankUtilProvider = blankUtilProvider;
    this.authConfigProvider = authConfigProvider;
    this.ancillaryRemoteConfigProvider = ancillaryRemoteConfigProvider;
    this.loggerProvider = loggerProvider;
    this.tokenUtilProvider = tokenUtilProvider;
  }

  @Override
  public BlankUtilExtImpl get() {
    // Providers are called left to right, so any provider that builds on demand does so in this
    // order.
    return newInstance(blankUtilProvider.get(), authConfigProvider.get(), ancillaryRemoteConfigProvider.get(), loggerProvider.get(), tokenUtilProvider.get());
  }

  /**
   * Static entry equivalent to the constructor, used to wire the factory without new.
   */
  public static BlankUtilExtImpl_Factory create(Provider<BlankUtil> blankUtilProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<AncillaryRemoteConfigProvider> ancillaryRemoteConfigProvider,
      Provider<Logger> loggerProvider, Provider<TokenUtil> tokenUtilProvider) {
    return new BlankUtilExtImpl_Factory(blankUtilProvider, authConfigProvider, ancillaryRemoteConfigProvider, loggerProvider, tokenUtilProvider);
  }

  public static BlankUtilExtImpl newInstance(BlankUtil blankUtil,
      AuthConfigProvider authConfigProvider,
      AncillaryRemoteConfigProvider ancillaryRemoteConfigProvider, Logger logger,
      TokenUtil tokenUtil) {
    return new BlankUtilExtImpl(blankUtil, authConfigProvider, ancillaryRemoteConfigProvider, logger, tokenUtil);
  }
}
