/*
 * Supplies OAuthTokenProviderImpl objects built from a BlankUtilExt, an
 * OAuthAzureADB2CTokenProvider, a FeatureFlag, a Logger and a LogMessageProvider. Each dependency
 * is held as a provider and only resolved when get() runs. get() then calls newInstance and the
 * implementation's constructor. The token provider arrives as the OAuthAzureADB2CTokenProvider
 * interface, so whichever binding supplies that interface decides which object is passed in.
 */
package com.eldalix.app.auth.passkey.oauth;

import com.eldalix.app.auth.report.LogMessageProvider;
import com.eldalix.app.auth.util.BlankUtilExt;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is javax.inject.Singleton, yet get() holds no instance and builds a new one on each
 * call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OAuthTokenProviderImpl_Factory implements Factory<OAuthTokenProviderImpl> {
  private final Provider<BlankUtilExt> blankUtilExtProvider;

  // This field lacks the Provider suffix but holds a Provider. Its get() yields the
  // OAuthAzureADB2CTokenProvider passed as the second constructor argument.
  private final Provider<OAuthAzureADB2CTokenProvider> oAuthAzureADB2CTokenProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LogMessageProvider> logMessageProvider;

  public OAuthTokenProviderImpl_Factory(Provider<BlankUtilExt> blankUtilExtProvider,
      Provider<OAuthAzureADB2CTokenProvider> oAuthAzureADB2CTokenProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Logger> loggerProvider,
      Provider<LogMessageProvider> logMessageProvider) {
    this.blankUtilExtProvider = blankUtilExtProvider;
    this.oAuthAzureADB2CTokenProvider = oAuthAzureADB2CTokenProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.loggerProvider = loggerProvider;
    this.logMessageProvider = logMessageProvider;
  }

  @Override
  public OAuthTokenProviderImpl get() {
    // Evaluates the five lookups left to right and returns a new OAuthTokenProviderImpl on every
    // call.
    return newInstance(blankUtilExtProvider.get(), oAuthAzureADB2CTokenProvider.get(), featureFlagProvider.get(), loggerProvider.get(), logMessageProvider.get());
  }

  public static OAuthTokenProviderImpl_Factory create(
      Provider<BlankUtilExt> blankUtilExtProvider,
      Provider<OAuthAzureADB2CTokenProvider> oAuthAzureADB2CTokenProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Logger> loggerProvider,
      Provider<LogMessageProvider> logMessageProvider) {
    return new OAuthTokenProviderImpl_Factory(blankUtilExtProvider, oAuthAzureADB2CTokenProvider, featureFlagProvider, loggerProvider, logMessageProvider);
  }

  public static OAuthTokenProviderImpl newInstance(BlankUtilExt blankUtilExt,
      OAuthAzureADB2CTokenProvider oAuthAzureADB2CTokenProvider, FeatureFlag featureFlag,
      Logger logger, LogMessageProvider logMessageProvider) {
    return new OAuthTokenProviderImpl(blankUtilExt, oAuthAzureADB2CTokenProvider, featureFlag, logger, logMessageProvider);
  }
}
