/*
 * Builds DmcWalletCardsViewModel instances for dependency injection from 23 providers, one per
 * constructor argument. The constructor and create() only store the providers; nothing is resolved
 * until get(). get() asks each provider for a value and passes them all to newInstance(), which
 * calls the view model's constructor. The factory keeps no built instance, so each get() returns a
 * new view model. newInstance() can also be called directly with values already in hand, without
 * any providers.
 */
package com.eldalix.app.dmc.presentation.viewmodel;

import android.content.Context;

import com.eldalix.app.auth.passkey.token.TokenProvider;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.common.util.locale.LocaleProvider;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager;
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig;
import com.eldalix.app.dmc.domain.DmcWalletUseCase;
import com.eldalix.app.dmc.presentation.util.DmcDataStore;
import com.eldalix.app.dmc.repository.remote.DmcWalletRemoteRepository;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.dmc.utils.DmcMessageUtils;
import com.eldalix.app.dmc.utils.DwIndicatorStore;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.StringResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Empty scope metadata means the binding has no scope, which matches get() building a new object
 * every time. The qualifier metadata records the application-context and IO-dispatcher qualifier
 * names used by this class's injected bindings.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class DmcWalletCardsViewModel_Factory implements Factory<DmcWalletCardsViewModel> {
  // Supplies the Context argument. It is held as a provider, so the Context is looked up only when
  // get() runs, not when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<FeaturesNavigationInfoBaseUrlRepository>
      featureNavigationRepositoryProvider;

  // Supplies the coroutine dispatcher given to the view model. Which dispatcher arrives depends on
  // the binding behind this provider, not on this class.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DmcWalletUseCase> dmcWalletUseCaseProvider;

  private final Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<DmcMessageUtils> messageUtilsProvider;

  private final Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider;

  private final Provider<DwIndicatorStore> dwIndicatorStoreProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  // Its name has no "Provider" suffix added, unlike most fields, but it is still a Provider of
  // StringResourceProvider and get() unwraps it like the others.
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider;

  private final Provider<DmcDataStore> dmcDataStoreProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  // This is a Provider of TokenProvider, not a TokenProvider itself. get() calls its get() the
  // same way as every other field.
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  // Stores each provider without calling it, so building the factory resolves no dependency. A
  // null provider is not checked here and would only surface as a NullPointerException on the
  // first get().
  public DmcWalletCardsViewModel_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<AppUtils> appUtilsProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleProvider> localeProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featureNavigationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DmcWalletUseCase> dmcWalletUseCaseProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<DmcMessageUtils> messageUtilsProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<DwIndicatorStore> dwIndicatorStoreProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider,
      Provider<DmcDataStore> dmcDataStoreProvider, Provider<Logger> loggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.storeProvider = storeProvider;
    this.localeProvider = localeProvider;
    this.featureNavigationRepositoryProvider = featureNavigationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dmcWalletUseCaseProvider = dmcWalletUseCaseProvider;
    this.dmcFeatureRemoteConfigProvider = dmcFeatureRemoteConfigProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.messageUtilsProvider = messageUtilsProvider;
    this.dmcAnalyticsManagerProvider = dmcAnalyticsManagerProvider;
    this.dwIndicatorStoreProvider = dwIndicatorStoreProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.dmcWalletRemoteRepositoryProvider = dmcWalletRemoteRepositoryProvider;
    this.dmcDataStoreProvider = dmcDataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.membershipServiceProvider = membershipServiceProvider;
    this.tokenProvider = tokenProvider;
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
  }

  // Resolves every dependency again on each call. Whether two view models share a dependency
  // depends on how that dependency's provider is scoped, not on this factory.
  @Override
  public DmcWalletCardsViewModel get() {
    // Java evaluates arguments left to right, so providers are asked in constructor order. If one
    // throws, the later providers are never called and no view model is created. The arguments are
    // matched to newInstance()'s parameters by position, so this order must mirror that parameter
    // list exactly.
    return newInstance(contextProvider.get(), featureFlagProvider.get(), appUtilsProvider.get(), storeProvider.get(), localeProvider.get(), featureNavigationRepositoryProvider.get(), ioDispatcherProvider.get(), dmcWalletUseCaseProvider.get(), dmcFeatureRemoteConfigProvider.get(), dmcModernizationRemoteConfigProvider.get(), messageUtilsProvider.get(), dmcAnalyticsManagerProvider.get(), dwIndicatorStoreProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get(), localeUtilProvider.get(), dmcWalletRemoteRepositoryProvider.get(), dmcDataStoreProvider.get(), loggerProvider.get(), sessionManagerProvider.get(), membershipServiceProvider.get(), tokenProvider.get(), dmcMembershipCardUtilProvider.get());
  }

  // Static counterpart of the constructor. It adds no checks or caching, so every call returns a
  // separate factory wrapping the given providers.
  public static DmcWalletCardsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<AppUtils> appUtilsProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleProvider> localeProvider,
      Provider<FeaturesNavigationInfoBaseUrlRepository> featureNavigationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DmcWalletUseCase> dmcWalletUseCaseProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<DmcMessageUtils> messageUtilsProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<DwIndicatorStore> dwIndicatorStoreProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<DmcWalletRemoteRepository> dmcWalletRemoteRepositoryProvider,
      Provider<DmcDataStore> dmcDataStoreProvider, Provider<Logger> loggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider) {
    // Forwards the providers in the same order as the constructor's parameters. Swapping two here
    // would hand each field the wrong provider.
    return new DmcWalletCardsViewModel_Factory(contextProvider, featureFlagProvider, appUtilsProvider, storeProvider, localeProvider, featureNavigationRepositoryProvider, ioDispatcherProvider, dmcWalletUseCaseProvider, dmcFeatureRemoteConfigProvider, dmcModernizationRemoteConfigProvider, messageUtilsProvider, dmcAnalyticsManagerProvider, dwIndicatorStoreProvider, remoteStringsProvider, stringResourceProvider, localeUtilProvider, dmcWalletRemoteRepositoryProvider, dmcDataStoreProvider, loggerProvider, sessionManagerProvider, membershipServiceProvider, tokenProvider, dmcMembershipCardUtilProvider);
  }

  // Builds the view model from values that are already resolved, with no providers involved. get()
  // reaches the constructor only through this method.
  public static DmcWalletCardsViewModel newInstance(Context context, FeatureFlag featureFlag,
      AppUtils appUtils, Store<GlobalAppState> store, LocaleProvider localeProvider,
      FeaturesNavigationInfoBaseUrlRepository featureNavigationRepository,
      CoroutineDispatcher ioDispatcher, DmcWalletUseCase dmcWalletUseCase,
      DmcFeatureRemoteConfig dmcFeatureRemoteConfig,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig, DmcMessageUtils messageUtils,
      DMCAnalyticsManager dmcAnalyticsManager, DwIndicatorStore dwIndicatorStore,
      RemoteStrings remoteStrings, StringResourceProvider stringResourceProvider,
      LocaleUtil localeUtil, DmcWalletRemoteRepository dmcWalletRemoteRepository,
      DmcDataStore dmcDataStore, Logger logger, SessionManager sessionManager,
      MembershipService membershipService, TokenProvider tokenProvider,
      DMCMembershipCardUtil dmcMembershipCardUtil) {
    // Passes the 23 values straight to the view model's constructor in the order received. Adding
    // or reordering a constructor parameter means changing this call, the get() call, both
    // provider parameter lists, the constructor assignments and the fields together.
    return new DmcWalletCardsViewModel(context, featureFlag, appUtils, store, localeProvider, featureNavigationRepository, ioDispatcher, dmcWalletUseCase, dmcFeatureRemoteConfig, dmcModernizationRemoteConfig, messageUtils, dmcAnalyticsManager, dwIndicatorStore, remoteStrings, stringResourceProvider, localeUtil, dmcWalletRemoteRepository, dmcDataStore, logger, sessionManager, membershipService, tokenProvider, dmcMembershipCardUtil);
  }
}
