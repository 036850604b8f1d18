/*
 * Builds PasskeyViewModel instances for Hilt from nineteen dependencies. The factory keeps one
 * Provider per constructor argument. get() calls every provider once, in constructor order, and
 * passes the results to newInstance, which invokes the PasskeyViewModel constructor. create() is
 * the static entry that wraps the providers in a new factory. Each get() asks every provider
 * again, so each call yields a new view model; whether the dependencies inside it are shared
 * depends on how those providers are bound. The constructor, create() and newInstance all take
 * their arguments by position, so their parameter lists must keep the view model constructor's
 * order.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import com.eldalix.app.auth.analytics.PasskeyAnalytics;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.auth.passkey.data.usecases.PasskeySendEmailUseCase;
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider;
import com.eldalix.app.auth.report.LogMessageProvider;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.auth.util.SignInUtil;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.security.config.TmxConfigProvider;
import com.eldalix.app.security.domain.TmxUseCase;
import com.eldalix.app.sharednotification.inapp.InAppNotification;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.util.accessibility.BackgroundAccessibilityHelperFactory;
import com.eldalix.app.util.date.DateTimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The scope metadata is empty, so no scope annotation applies to this binding. The qualifier
 * metadata records that the CoroutineDispatcher dependency is requested under the IoDispatcher
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class PasskeyViewModel_Factory implements Factory<PasskeyViewModel> {
  /**
   * Each provider field is read only inside get(), never when the factory is built, so no
   * dependency is created until a view model is requested.
   */
  private final Provider<Passkey> passkeyProvider;

  /**
   * The type argument GlobalAppState is part of the binding key, so only a Store bound for that
   * state type satisfies this provider.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<PasskeyAnalytics> passKeyAnalyticsProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<PasskeySendEmailUseCase> sendEmailUseCaseProvider;

  /**
   * A Provider of PasskeyContentProvider, not the content provider itself; get() unwraps it with a
   * .get() call. The same holds for logMessageProvider, oAuthTokenProvider and tmxConfigProvider,
   * whose field names match their dependency types.
   */
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  private final Provider<LogMessageProvider> logMessageProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<SignInUtil> signInUtilProvider;

  private final Provider<InAppNotification> inAppNotificationProvider;

  /**
   * Supplies the IoDispatcher-qualified dispatcher named in the class metadata. It reaches the
   * view model as its ioDispatcher argument, so binding a different qualifier here would hand it
   * another dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<OAuthTokenProvider> oAuthTokenProvider;

  private final Provider<GlobalSpinner> globalSpinnerProvider;

  private final Provider<TmxUseCase> tmxUseCaseProvider;

  private final Provider<TmxConfigProvider> tmxConfigProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only stores the nineteen providers and calls none of them, so creating the factory never
   * builds a dependency. No null checks are made; a null provider would fail only later, when
   * get() calls it.
   */
  public PasskeyViewModel_Factory(Provider<Passkey> passkeyProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<PasskeyAnalytics> passKeyAnalyticsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<PasskeySendEmailUseCase> sendEmailUseCaseProvider,
      Provider<PasskeyContentProvider> passkeyContentProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<Logger> loggerProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<SignInUtil> signInUtilProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider,
      Provider<GlobalSpinner> globalSpinnerProvider, Provider<TmxUseCase> tmxUseCaseProvider,
      Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.passkeyProvider = passkeyProvider;
    this.storeProvider = storeProvider;
    this.passKeyAnalyticsProvider = passKeyAnalyticsProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.sendEmailUseCaseProvider = sendEmailUseCaseProvider;
    this.passkeyContentProvider = passkeyContentProvider;
    this.logMessageProvider = logMessageProvider;
    this.loggerProvider = loggerProvider;
    this.backgroundAccessibilityHelperFactoryProvider = backgroundAccessibilityHelperFactoryProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.signInUtilProvider = signInUtilProvider;
    this.inAppNotificationProvider = inAppNotificationProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.oAuthTokenProvider = oAuthTokenProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
    this.tmxUseCaseProvider = tmxUseCaseProvider;
    this.tmxConfigProvider = tmxConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Produces a new view model from the current dependencies.
   */
  @Override
  public PasskeyViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in constructor order,
    // from passkeyProvider to sessionManagerProvider. If one throws, the providers after it are
    // never called and no view model is created.
    return newInstance(passkeyProvider.get(), storeProvider.get(), passKeyAnalyticsProvider.get(), dataStorePrefManagerProvider.get(), sendEmailUseCaseProvider.get(), passkeyContentProvider.get(), logMessageProvider.get(), loggerProvider.get(), backgroundAccessibilityHelperFactoryProvider.get(), baseUrlRepositoryProvider.get(), signInUtilProvider.get(), inAppNotificationProvider.get(), ioDispatcherProvider.get(), dateTimeUtilProvider.get(), oAuthTokenProvider.get(), globalSpinnerProvider.get(), tmxUseCaseProvider.get(), tmxConfigProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static entry that wraps the same nineteen providers in a new factory. It adds no checks of its
   * own beyond the constructor's plain assignments.
   */
  public static PasskeyViewModel_Factory create(Provider<Passkey> passkeyProvider,
      Provider<Store<GlobalAppState>> storeProvider,
      Provider<PasskeyAnalytics> passKeyAnalyticsProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<PasskeySendEmailUseCase> sendEmailUseCaseProvider,
      Provider<PasskeyContentProvider> passkeyContentProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<Logger> loggerProvider,
      Provider<BackgroundAccessibilityHelperFactory> backgroundAccessibilityHelperFactoryProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> baseUrlRepositoryProvider,
      Provider<SignInUtil> signInUtilProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider,
      Provider<GlobalSpinner> globalSpinnerProvider, Provider<TmxUseCase> tmxUseCaseProvider,
      Provider<TmxConfigProvider> tmxConfigProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Passes the providers through in the exact order of the constructor's parameters. The types
    // are all distinct, so a swapped pair would fail to compile rather than silently cross-wire.
    return new PasskeyViewModel_Factory(passkeyProvider, storeProvider, passKeyAnalyticsProvider, dataStorePrefManagerProvider, sendEmailUseCaseProvider, passkeyContentProvider, logMessageProvider, loggerProvider, backgroundAccessibilityHelperFactoryProvider, baseUrlRepositoryProvider, signInUtilProvider, inAppNotificationProvider, ioDispatcherProvider, dateTimeUtilProvider, oAuthTokenProvider, globalSpinnerProvider, tmxUseCaseProvider, tmxConfigProvider, sessionManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, bypassing the
   * providers. get() routes through here, so changing the PasskeyViewModel constructor means
   * updating this signature, get(), create() and the factory constructor together.
   */
  public static PasskeyViewModel newInstance(Passkey passkey, Store<GlobalAppState> store,
      PasskeyAnalytics passKeyAnalytics, DataStorePrefManager dataStorePrefManager,
      PasskeySendEmailUseCase sendEmailUseCase, PasskeyContentProvider passkeyContentProvider,
      LogMessageProvider logMessageProvider, Logger logger,
      BackgroundAccessibilityHelperFactory backgroundAccessibilityHelperFactory,
      FeaturesNavigationInfoBaseUrlRepository baseUrlRepository, SignInUtil signInUtil,
      InAppNotification inAppNotification, CoroutineDispatcher ioDispatcher,
      DateTimeUtil dateTimeUtil, OAuthTokenProvider oAuthTokenProvider, GlobalSpinner globalSpinner,
      TmxUseCase tmxUseCase, TmxConfigProvider tmxConfigProvider, SessionManager sessionManager) {
    return new PasskeyViewModel(passkey, store, passKeyAnalytics, dataStorePrefManager, sendEmailUseCase, passkeyContentProvider, logMessageProvider, logger, backgroundAccessibilityHelperFactory, baseUrlRepository, signInUtil, inAppNotification, ioDispatcher, dateTimeUtil, oAuthTokenProvider, globalSpinner, tmxUseCase, tmxConfigProvider, sessionManager);
  }
}
