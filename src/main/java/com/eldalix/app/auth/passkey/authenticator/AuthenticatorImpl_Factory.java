/*
 * Builds AuthenticatorImpl for Dagger from fourteen injected dependencies. The constructor, or the
 * static create, stores one Provider per dependency. get() then asks each Provider for its value
 * and passes the fourteen values, in constructor order, to newInstance, which calls the
 * AuthenticatorImpl constructor. Values are fetched inside get() rather than when the factory is
 * built, so dependencies are resolved only when an instance is requested. get() keeps no reference
 * to what it built, so each call constructs a new AuthenticatorImpl.
 */
package com.eldalix.app.auth.passkey.authenticator;

import com.eldalix.app.auth.analytics.PasskeyAnalytics;
import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.AuthenticatorUtil;
import com.eldalix.app.auth.passkey.PasskeyFallbackUtil;
import com.eldalix.app.auth.passkey.PasskeyFallbackUtilImpl;
import com.eldalix.app.auth.passkey.PasskeyUtil;
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider;
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper;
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

/**
 * Singleton is recorded here only as metadata for Dagger; nothing in this class caches, so the
 * class by itself does not make AuthenticatorImpl a single instance. The two qualifiers are what
 * tell the main and IO dispatcher bindings apart, since both have the same type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class AuthenticatorImpl_Factory implements Factory<AuthenticatorImpl> {
  // Each field holds a Provider rather than a value, so Provider.get() is invoked again on every
  // call to this factory's get().
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<OAuthTokenProvider> oAuthTokenProvider;

  private final Provider<PasskeyFallbackUtil> passkeyFallbackUtilProvider;

  private final Provider<PasskeyAnalytics> passkeyAnalyticsProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AuthenticatorUtil> authenticatorUtilProvider;

  private final Provider<PasskeyUtil> passkeyUtilProvider;

  private final Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider;

  // mainDispatcherProvider and ioDispatcherProvider share the type CoroutineDispatcher, so only
  // parameter position keeps them apart; swapping them in the constructor, create or newInstance
  // would still compile but hand AuthenticatorImpl the wrong dispatcher.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Stores the providers without calling them and without null checks; a null Provider only fails
  // later, when get() dereferences it.
  public AuthenticatorImpl_Factory(Provider<AuthConfigProvider> authConfigProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider,
      Provider<PasskeyFallbackUtil> passkeyFallbackUtilProvider,
      Provider<PasskeyAnalytics> passkeyAnalyticsProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AuthenticatorUtil> authenticatorUtilProvider,
      Provider<PasskeyUtil> passkeyUtilProvider,
      Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.authConfigProvider = authConfigProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.storeProvider = storeProvider;
    this.oAuthTokenProvider = oAuthTokenProvider;
    this.passkeyFallbackUtilProvider = passkeyFallbackUtilProvider;
    this.passkeyAnalyticsProvider = passkeyAnalyticsProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.authenticatorUtilProvider = authenticatorUtilProvider;
    this.passkeyUtilProvider = passkeyUtilProvider;
    this.passkeyFallbackUtilImplProvider = passkeyFallbackUtilImplProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AuthenticatorImpl get() {
    // Argument order must match newInstance's parameter list. Java evaluates the Provider calls
    // left to right, so if one of them throws, the later providers are never asked and no
    // AuthenticatorImpl is built.
    return newInstance(authConfigProvider.get(), tokenUtilProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), storeProvider.get(), oAuthTokenProvider.get(), passkeyFallbackUtilProvider.get(), passkeyAnalyticsProvider.get(), dialogHelperProvider.get(), authenticatorUtilProvider.get(), passkeyUtilProvider.get(), passkeyFallbackUtilImplProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry point that does the same as the public constructor and adds no checks of its own.
  public static AuthenticatorImpl_Factory create(Provider<AuthConfigProvider> authConfigProvider,
      Provider<TokenUtil> tokenUtilProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider,
      Provider<PasskeyFallbackUtil> passkeyFallbackUtilProvider,
      Provider<PasskeyAnalytics> passkeyAnalyticsProvider,
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AuthenticatorUtil> authenticatorUtilProvider,
      Provider<PasskeyUtil> passkeyUtilProvider,
      Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AuthenticatorImpl_Factory(authConfigProvider, tokenUtilProvider, loggerProvider, dataStorePrefManagerProvider, storeProvider, oAuthTokenProvider, passkeyFallbackUtilProvider, passkeyAnalyticsProvider, dialogHelperProvider, authenticatorUtilProvider, passkeyUtilProvider, passkeyFallbackUtilImplProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  // Builds an AuthenticatorImpl directly from ready values, bypassing the Providers; get() routes
  // through here, so both paths share one constructor call and must keep the same argument order.
  public static AuthenticatorImpl newInstance(AuthConfigProvider authConfigProvider,
      TokenUtil tokenUtil, Logger logger, DataStorePrefManager dataStorePrefManager,
      Store<GlobalAppState> store, OAuthTokenProvider oAuthTokenProvider,
      PasskeyFallbackUtil passkeyFallbackUtil, PasskeyAnalytics passkeyAnalytics,
      DialogHelper dialogHelper, AuthenticatorUtil authenticatorUtil, PasskeyUtil passkeyUtil,
      PasskeyFallbackUtilImpl passkeyFallbackUtilImpl, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    return new AuthenticatorImpl(authConfigProvider, tokenUtil, logger, dataStorePrefManager, store, oAuthTokenProvider, passkeyFallbackUtil, passkeyAnalytics, dialogHelper, authenticatorUtil, passkeyUtil, passkeyFallbackUtilImpl, mainDispatcher, ioDispatcher);
  }
}
