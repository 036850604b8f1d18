/*
 * Builds PasskeyImpl objects from 28 providers. The constructor and create store them, and get()
 * calls each provider once in declaration order. It passes the 28 values to newInstance, which
 * forwards them positionally to the PasskeyImpl constructor. Nothing is cached, so every get()
 * constructs a fresh PasskeyImpl and asks every provider again. Sharing one instance, as the
 * Singleton scope metadata describes, depends on whatever holds this factory. Callers that already
 * have the values can call newInstance directly and skip the providers entirely.
 */
package com.eldalix.app.auth.passkey;

import com.eldalix.app.auth.analytics.PasskeyAnalytics;
import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.authenticator.AuthenticatorImpl;
import com.eldalix.app.auth.passkey.dorrotro.DorroTroPasskey;
import com.eldalix.app.auth.passkey.dorrotro.data.oidc.PasskeyUrlHistoryUtil;
import com.eldalix.app.auth.passkey.oauth.OAuthTokenProvider;
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl;
import com.eldalix.app.auth.report.LogMessageProvider;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.auth.util.AuthPreferences;
import com.eldalix.app.auth.util.DateFormatter;
import com.eldalix.app.auth.util.NetworkCallback;
import com.eldalix.app.auth.util.PeriodicTask;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.locale.LocaleRegionProvider;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sharednotification.inapp.InAppNotification;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * MainDispatcher and IoDispatcher are the only qualifiers listed here. They separate the two
 * CoroutineDispatcher dependencies, which have identical types.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class PasskeyImpl_Factory implements Factory<PasskeyImpl> {
  private final Provider<DorroTroPasskey> dorroTroPasskeyProvider;

  // Holds a Provider despite the name; get() yields the AuthConfigProvider itself. The same naming
  // applies to oAuthTokenProvider, logMessageProvider and buildConfigProvider, whose get() returns
  // an OAuthTokenProvider, LogMessageProvider or BuildConfigProvider.
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<AuthPreferences> authPreferencesProvider;

  private final Provider<OAuthTokenProvider> oAuthTokenProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  // AuthenticatorUtilImpl_Factory and PasskeyUtilImpl_Factory request the same
  // Store<GlobalAppState> type. All three constructed objects therefore receive whichever store
  // binding the graph provides.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<NetworkCallback> networkCallbackProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<DialogHelperImpl> dialogHelperImplProvider;

  private final Provider<PeriodicTask> periodicTaskProvider;

  private final Provider<PasskeyAnalytics> passkeyAnalyticsProvider;

  // Asks for the PasskeyFallbackUtilImpl class that PasskeyFallbackUtilImpl_Factory builds with
  // new, not the PasskeyFallbackUtil interface. The graph must bind exactly this class for the
  // dependency to resolve.
  private final Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider;

  private final Provider<LogMessageProvider> logMessageProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  // Named authenticatorProvider but typed Provider<AuthenticatorImpl>; newInstance receives its
  // value as the parameter authenticator.
  private final Provider<AuthenticatorImpl> authenticatorProvider;

  // Typed AuthenticatorUtil, and the next field PasskeyUtil, rather than the AuthenticatorUtilImpl
  // and PasskeyUtilImpl classes that the sibling factories construct. PasskeyImpl therefore gets
  // whatever bindings the graph supplies for those two types.
  private final Provider<AuthenticatorUtil> authenticatorUtilProvider;

  private final Provider<PasskeyUtil> passkeyUtilProvider;

  // Name and type differ: the field is localeManagerProvider but supplies a LocaleRegionProvider,
  // which is passed to newInstance as localeManager.
  private final Provider<LocaleRegionProvider> localeManagerProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<InAppNotification> inAppNotificationProvider;

  private final Provider<GlobalSpinner> globalSpinnerProvider;

  // Main and IO dispatchers share the CoroutineDispatcher type, so only their position tells them
  // apart. In every argument list here the main dispatcher comes immediately before the IO one,
  // and swapping them would still compile.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Last in every argument list. Adding a dependency means extending the constructor, create, get
  // and newInstance at the same position so the PasskeyImpl constructor still lines up.
  private final Provider<FeatureFlag> featureFlagProvider;

  // Stores the providers without calling them, so building the factory resolves nothing. The
  // parameter order is the order get() later reads them in.
  public PasskeyImpl_Factory(Provider<DorroTroPasskey> dorroTroPasskeyProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<NetworkCallback> networkCallbackProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<DialogHelperImpl> dialogHelperImplProvider,
      Provider<PeriodicTask> periodicTaskProvider,
      Provider<PasskeyAnalytics> passkeyAnalyticsProvider,
      Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<AuthenticatorImpl> authenticatorProvider,
      Provider<AuthenticatorUtil> authenticatorUtilProvider,
      Provider<PasskeyUtil> passkeyUtilProvider, Provider<LocaleRegionProvider> localeManagerProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.dorroTroPasskeyProvider = dorroTroPasskeyProvider;
    this.authConfigProvider = authConfigProvider;
    this.authPreferencesProvider = authPreferencesProvider;
    this.oAuthTokenProvider = oAuthTokenProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.networkCallbackProvider = networkCallbackProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.dialogHelperImplProvider = dialogHelperImplProvider;
    this.periodicTaskProvider = periodicTaskProvider;
    this.passkeyAnalyticsProvider = passkeyAnalyticsProvider;
    this.passkeyFallbackUtilImplProvider = passkeyFallbackUtilImplProvider;
    this.logMessageProvider = logMessageProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.authenticatorUtilProvider = authenticatorUtilProvider;
    this.passkeyUtilProvider = passkeyUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.passkeyUrlHistoryUtilProvider = passkeyUrlHistoryUtilProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.inAppNotificationProvider = inAppNotificationProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  // Because dagger.internal.Factory extends its Provider type, this factory can itself be handed
  // to another factory as a Provider<PasskeyImpl>.
  @Override
  public PasskeyImpl get() {
    // Java evaluates these arguments left to right, so each provider runs in field order before
    // PasskeyImpl is constructed. A provider that throws stops construction after the earlier
    // values were already obtained. With 28 positional arguments, a mismatch between this list and
    // newInstance surfaces as a type error, except for the two dispatchers.
    return newInstance(dorroTroPasskeyProvider.get(), authConfigProvider.get(), authPreferencesProvider.get(), oAuthTokenProvider.get(), tokenUtilProvider.get(), storeProvider.get(), loggerProvider.get(), dataStorePrefManagerProvider.get(), networkCallbackProvider.get(), dateFormatterProvider.get(), dialogHelperImplProvider.get(), periodicTaskProvider.get(), passkeyAnalyticsProvider.get(), passkeyFallbackUtilImplProvider.get(), logMessageProvider.get(), networkUtilProvider.get(), authenticatorProvider.get(), authenticatorUtilProvider.get(), passkeyUtilProvider.get(), localeManagerProvider.get(), cookieUtilProvider.get(), passkeyUrlHistoryUtilProvider.get(), buildConfigProvider.get(), inAppNotificationProvider.get(), globalSpinnerProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), featureFlagProvider.get());
  }

  // Static equivalent of the constructor, taking the same 28 providers in the same order.
  public static PasskeyImpl_Factory create(Provider<DorroTroPasskey> dorroTroPasskeyProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<AuthPreferences> authPreferencesProvider,
      Provider<OAuthTokenProvider> oAuthTokenProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<NetworkCallback> networkCallbackProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<DialogHelperImpl> dialogHelperImplProvider,
      Provider<PeriodicTask> periodicTaskProvider,
      Provider<PasskeyAnalytics> passkeyAnalyticsProvider,
      Provider<PasskeyFallbackUtilImpl> passkeyFallbackUtilImplProvider,
      Provider<LogMessageProvider> logMessageProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<AuthenticatorImpl> authenticatorProvider,
      Provider<AuthenticatorUtil> authenticatorUtilProvider,
      Provider<PasskeyUtil> passkeyUtilProvider, Provider<LocaleRegionProvider> localeManagerProvider,
      Provider<CookieUtil> cookieUtilProvider,
      Provider<PasskeyUrlHistoryUtil> passkeyUrlHistoryUtilProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<InAppNotification> inAppNotificationProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new PasskeyImpl_Factory(dorroTroPasskeyProvider, authConfigProvider, authPreferencesProvider, oAuthTokenProvider, tokenUtilProvider, storeProvider, loggerProvider, dataStorePrefManagerProvider, networkCallbackProvider, dateFormatterProvider, dialogHelperImplProvider, periodicTaskProvider, passkeyAnalyticsProvider, passkeyFallbackUtilImplProvider, logMessageProvider, networkUtilProvider, authenticatorProvider, authenticatorUtilProvider, passkeyUtilProvider, localeManagerProvider, cookieUtilProvider, passkeyUrlHistoryUtilProvider, buildConfigProvider, inAppNotificationProvider, globalSpinnerProvider, mainDispatcherProvider, ioDispatcherProvider, featureFlagProvider);
  }

  // Constructs PasskeyImpl directly from ready values with no provider involved. Callers holding
  // explicit dependencies, including distinct main and IO dispatchers, can build an instance here.
  public static PasskeyImpl newInstance(DorroTroPasskey dorroTroPasskey,
      AuthConfigProvider authConfigProvider, AuthPreferences authPreferences,
      OAuthTokenProvider oAuthTokenProvider, TokenUtil tokenUtil,
      Store<GlobalAppState> store, Logger logger, DataStorePrefManager dataStorePrefManager,
      NetworkCallback networkCallback, DateFormatter dateFormatter,
      DialogHelperImpl dialogHelperImpl, PeriodicTask periodicTask,
      PasskeyAnalytics passkeyAnalytics, PasskeyFallbackUtilImpl passkeyFallbackUtilImpl,
      LogMessageProvider logMessageProvider, NetworkUtil networkUtil,
      AuthenticatorImpl authenticator, AuthenticatorUtil authenticatorUtil,
      PasskeyUtil passkeyUtil, LocaleRegionProvider localeManager, CookieUtil cookieUtil,
      PasskeyUrlHistoryUtil passkeyUrlHistoryUtil, BuildConfigProvider buildConfig,
      InAppNotification inAppNotification, GlobalSpinner globalSpinner,
      CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher, FeatureFlag featureFlag) {
    // Parameters are passed through unchanged and in order, so this list must track the
    // PasskeyImpl constructor signature exactly.
    return new PasskeyImpl(dorroTroPasskey, authConfigProvider, authPreferences, oAuthTokenProvider, tokenUtil, store, logger, dataStorePrefManager, networkCallback, dateFormatter, dialogHelperImpl, periodicTask, passkeyAnalytics, passkeyFallbackUtilImpl, logMessageProvider, networkUtil, authenticator, authenticatorUtil, passkeyUtil, localeManager, cookieUtil, passkeyUrlHistoryUtil, buildConfig, inAppNotification, globalSpinner, mainDispatcher, ioDispatcher, featureFlag);
  }
}
