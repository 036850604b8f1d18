/*
 * Supplies OAuthAzureADB2CTokenProviderImpl objects built from six dependencies:
 * AzureADB2CAssistedFactory, TokenUtil, DataStorePrefManager, AuthConfigProvider, Logger and
 * FeatureFlag. The constructor only stores the providers. get() resolves every provider and passes
 * the results through newInstance to the implementation's constructor.
 * OAuthTokenProviderImpl_Factory, in turn, takes a provider of the OAuthAzureADB2CTokenProvider
 * interface as one of its inputs.
 */
package com.eldalix.app.auth.passkey.oauth;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is javax.inject.Singleton, but get() below constructs a new object on every call and
 * holds none itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OAuthAzureADB2CTokenProviderImpl_Factory implements Factory<OAuthAzureADB2CTokenProviderImpl> {
  // The name says azureADB2CFactory, but the type it yields is AzureADB2CAssistedFactory. That
  // factory object, not a finished AzureADB2C instance, becomes the first constructor argument.
  private final Provider<AzureADB2CAssistedFactory> azureADB2CFactoryProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  // Unlike its siblings, this field has no Provider suffix on its role name. It is a Provider of
  // AuthConfigProvider, so authConfigProvider.get() returns the config provider object.
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public OAuthAzureADB2CTokenProviderImpl_Factory(
      Provider<AzureADB2CAssistedFactory> azureADB2CFactoryProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AuthConfigProvider> authConfigProvider, Provider<Logger> loggerProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.azureADB2CFactoryProvider = azureADB2CFactoryProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.authConfigProvider = authConfigProvider;
    this.loggerProvider = loggerProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public OAuthAzureADB2CTokenProviderImpl get() {
    // Performs six provider lookups per call in parameter order. The argument order must line up
    // with newInstance and with the implementation's constructor.
    return newInstance(azureADB2CFactoryProvider.get(), tokenUtilProvider.get(), dataStorePrefManagerProvider.get(), authConfigProvider.get(), loggerProvider.get(), featureFlagProvider.get());
  }

  public static OAuthAzureADB2CTokenProviderImpl_Factory create(
      Provider<AzureADB2CAssistedFactory> azureADB2CFactoryProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<AuthConfigProvider> authConfigProvider, Provider<Logger> loggerProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new OAuthAzureADB2CTokenProviderImpl_Factory(azureADB2CFactoryProvider, tokenUtilProvider, dataStorePrefManagerProvider, authConfigProvider, loggerProvider, featureFlagProvider);
  }

  public static OAuthAzureADB2CTokenProviderImpl newInstance(
      AzureADB2CAssistedFactory azureADB2CFactory, TokenUtil tokenUtil,
      DataStorePrefManager dataStorePrefManager, AuthConfigProvider authConfigProvider, Logger logger,
      FeatureFlag featureFlag) {
    return new OAuthAzureADB2CTokenProviderImpl(azureADB2CFactory, tokenUtil, dataStorePrefManager, authConfigProvider, logger, featureFlag);
  }
}
