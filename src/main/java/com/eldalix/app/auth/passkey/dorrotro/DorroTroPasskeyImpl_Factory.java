/*
 * Assembles DorroTroPasskeyImpl from fifteen collaborators: an AzureADB2C assisted factory, token
 * and JWT helpers, auth config, the DorroTro registration UI and health check, a web network
 * client, logging, storage, feature flags and two coroutine dispatchers. The component supplies
 * providers through create or the constructor, then calls get whenever it needs an instance. get
 * turns every provider into a value and hands them to newInstance. The constructor, create and
 * newInstance share one parameter order, which must be kept in step with the DorroTroPasskeyImpl
 * constructor whenever a dependency is added, removed or moved.
 */
package com.eldalix.app.auth.passkey.dorrotro;

import android.content.Context;

import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.di.AzureADB2CAssistedFactory;
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient;
import com.eldalix.app.auth.report.LogMessageProvider;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.auth.util.jwt.JwtParser;
import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Singleton is only metadata, and the caching lives in the component. Each get resolves all
 * fifteen providers in constructor order, so every dependency exists before DorroTroPasskeyImpl is
 * built. The ApplicationContext qualifier means this singleton holds the application context, not
 * an Activity.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class DorroTroPasskeyImpl_Factory implements Factory<DorroTroPasskeyImpl> {
  private final Provider<Context> contextProvider;

  // Supplies the assisted factory, not an AzureADB2C instance, so this class never builds an
  // AzureADB2C itself.
  private final Provider<AzureADB2CAssistedFactory> azureADB2CAssistedFactoryProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<JwtParser> jwtParserProvider;

  // Despite its name, this field is a Provider of AuthConfigProvider. Its get yields the
  // AuthConfigProvider that ends up as the fifth constructor argument, after context, the assisted
  // factory, tokenUtil and jwtParser.
  private final Provider<AuthConfigProvider> authConfigProvider;

  // Supplies the DorroTroFidoRegUi, whose getFidoRegUiFragment hands out DorroTroFidoRegFragment
  // instances. DorroTroFidoRegFragment_MembersInjector sets the logger field on that fragment
  // type.
  private final Provider<DorroTroFidoRegUi> dorroTroFidoRegUiProvider;

  // Supplies the health check whose performHealthCheck returns a Flow of OkHttp Responses for a
  // region string.
  private final Provider<DorroTroHealthCheck> dorroTroHealthCheckProvider;

  private final Provider<WebNetworkClient> webNetworkClientProvider;

  private final Provider<Logger> loggerProvider;

  // Like authConfigProvider, this field is a Provider wrapping a LogMessageProvider. It is not the
  // LogMessageProvider itself, and get must be called to reach it.
  private final Provider<LogMessageProvider> logMessageProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // mainDispatcherProvider and ioDispatcherProvider share the type Provider<CoroutineDispatcher>,
  // and only the MainDispatcher and IoDispatcher qualifiers tell them apart. Swapping the last two
  // arguments anywhere in this class still compiles but hands each dispatcher to the other's
  // parameter.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DorroTroPasskeyImpl_Factory(Provider<Context> contextProvider,
      Provider<AzureADB2CAssistedFactory> azureADB2CAssistedFactoryProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<JwtParser> jwtParserProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<DorroTroFidoRegUi> dorroTroFidoRegUiProvider,
      Provider<DorroTroHealthCheck> dorroTroHealthCheckProvider,
      Provider<WebNetworkClient> webNetworkClientProvider, Provider<Logger> loggerProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<AppUtils> appUtilsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.azureADB2CAssistedFactoryProvider = azureADB2CAssistedFactoryProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.jwtParserProvider = jwtParserProvider;
    this.authConfigProvider = authConfigProvider;
    this.dorroTroFidoRegUiProvider = dorroTroFidoRegUiProvider;
    this.dorroTroHealthCheckProvider = dorroTroHealthCheckProvider;
    this.webNetworkClientProvider = webNetworkClientProvider;
    this.loggerProvider = loggerProvider;
    this.logMessageProvider = logMessageProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DorroTroPasskeyImpl get() {
    // If any provider's get throws, the exception propagates and no DorroTroPasskeyImpl is built,
    // even though providers earlier in the list may already have produced their values.
    return newInstance(contextProvider.get(), azureADB2CAssistedFactoryProvider.get(), tokenUtilProvider.get(), jwtParserProvider.get(), authConfigProvider.get(), dorroTroFidoRegUiProvider.get(), dorroTroHealthCheckProvider.get(), webNetworkClientProvider.get(), loggerProvider.get(), logMessageProvider.get(), appUtilsProvider.get(), dataStorePrefManagerProvider.get(), featureFlagProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static DorroTroPasskeyImpl_Factory create(Provider<Context> contextProvider,
      Provider<AzureADB2CAssistedFactory> azureADB2CAssistedFactoryProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<JwtParser> jwtParserProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<DorroTroFidoRegUi> dorroTroFidoRegUiProvider,
      Provider<DorroTroHealthCheck> dorroTroHealthCheckProvider,
      Provider<WebNetworkClient> webNetworkClientProvider, Provider<Logger> loggerProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<AppUtils> appUtilsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Static form of the constructor that only stores the fifteen providers. Nothing is resolved
    // until get is called.
    return new DorroTroPasskeyImpl_Factory(contextProvider, azureADB2CAssistedFactoryProvider, tokenUtilProvider, jwtParserProvider, authConfigProvider, dorroTroFidoRegUiProvider, dorroTroHealthCheckProvider, webNetworkClientProvider, loggerProvider, logMessageProvider, appUtilsProvider, dataStorePrefManagerProvider, featureFlagProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  // Arguments pass straight to the DorroTroPasskeyImpl constructor in the same order. Tests and hand
  // wiring can use this to supply instances directly, without Providers.
  public static DorroTroPasskeyImpl newInstance(Context context,
      AzureADB2CAssistedFactory azureADB2CAssistedFactory, TokenUtil tokenUtil,
      JwtParser jwtParser, AuthConfigProvider authConfigProvider, DorroTroFidoRegUi dorroTroFidoRegUi,
      DorroTroHealthCheck dorroTroHealthCheck, WebNetworkClient webNetworkClient, Logger logger,
      LogMessageProvider logMessageProvider, AppUtils appUtils,
      DataStorePrefManager dataStorePrefManager, FeatureFlag featureFlag,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher) {
    return new DorroTroPasskeyImpl(context, azureADB2CAssistedFactory, tokenUtil, jwtParser, authConfigProvider, dorroTroFidoRegUi, dorroTroHealthCheck, webNetworkClient, logger, logMessageProvider, appUtils, dataStorePrefManager, featureFlag, mainDispatcher, ioDispatcher);
  }
}
