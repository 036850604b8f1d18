/*
 * Builds AccountViewModel instances for Dagger and Hilt from thirty-two injected dependencies. The
 * constructor, and the static create that wraps it, only store one Provider per dependency.
 * Nothing is resolved until get() is called. get() asks every provider for its value and hands all
 * of them to newInstance, which calls the AccountViewModel constructor. The parameter order is the
 * same in the constructor, create, get and newInstance, and it matches the AccountViewModel
 * constructor. Adding or removing a dependency therefore means editing all four lists and the
 * field list together, keeping each entry at the same position.
 */
package com.eldalix.app.account.presentation.ui;

import android.app.Application;

import com.eldalix.app.account.analytics.AccountAnalytics;
import com.eldalix.app.account.config.ValidationConfigProvider;
import com.eldalix.app.account.data.repository.AccountRepository;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationRepository;
import com.eldalix.app.account.domain.AccountViewUseCase;
import com.eldalix.app.account.domain.FetchAccountSectionsUseCase;
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.account.helpers.AccountHelper;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.auth.util.SignInUtil;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.util.AppUtils;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.dmc.data.MemberTenureDateModifierDataStore;
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig;
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProvider;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelper;
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandler;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.dmc.utils.DwIndicatorStore;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.file.FileUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * Each field holds a Provider rather than a value, so a dependency is looked up only at get()
   * time, and again on every call. Whether that lookup returns a shared or a new object depends on
   * the binding, not on this class.
   */
  private final Provider<Application> appContextProvider;

  private final Provider<AccountViewUseCase> accountViewUseCaseProvider;

  private final Provider<FetchAccountSectionsUseCase> accountSectionsUseCaseProvider;

  private final Provider<SignInUtil> signInUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The generic argument is part of the binding key, so only a Store<GlobalAppState> binding can
   * satisfy this provider.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  private final Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<DwIndicatorStore> dwIndicatorStoreProvider;

  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DmcValidationRepository> dmcValidationRepositoryProvider;

  /**
   * This field is the Provider wrapping a DmcMemberTenureContentProvider, not the content provider
   * itself. get() unwraps it once per view model.
   */
  private final Provider<DmcMemberTenureContentProvider> dmcMemberTenureContentProvider;

  private final Provider<MemberTenureDateModifierDataStore> memberTenureDateModifierDataStoreProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DmcQrCodeHelper> qrCodeHelperProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  /**
   * Likewise this holds a Provider of ValidationConfigProvider. Calling get() on it yields the
   * ValidationConfigProvider passed on as parameter thirty.
   */
  private final Provider<ValidationConfigProvider> validationConfigProvider;

  private final Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider;

  /**
   * Last of the thirty-two providers. Its position here and in every argument list below
   * corresponds to the final AccountViewModel constructor parameter.
   */
  private final Provider<ScreenShotManager> screenShotManagerProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory does not trigger any
   * dependency's own setup. That work happens later, inside get().
   */
  public AccountViewModel_Factory(Provider<Application> appContextProvider,
      Provider<AccountViewUseCase> accountViewUseCaseProvider,
      Provider<FetchAccountSectionsUseCase> accountSectionsUseCaseProvider,
      Provider<SignInUtil> signInUtilProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Logger> loggerProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DwIndicatorStore> dwIndicatorStoreProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<AppUtils> appUtilsProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DmcValidationRepository> dmcValidationRepositoryProvider,
      Provider<DmcMemberTenureContentProvider> dmcMemberTenureContentProvider,
      Provider<MemberTenureDateModifierDataStore> memberTenureDateModifierDataStoreProvider,
      Provider<Passkey> passkeyProvider,
      Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DmcQrCodeHelper> qrCodeHelperProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<ScreenShotManager> screenShotManagerProvider) {
    // The assignments follow the parameter order. Every field is final, so the set of providers a
    // factory uses is fixed for its lifetime.
    this.appContextProvider = appContextProvider;
    this.accountViewUseCaseProvider = accountViewUseCaseProvider;
    this.accountSectionsUseCaseProvider = accountSectionsUseCaseProvider;
    this.signInUtilProvider = signInUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.loggerProvider = loggerProvider;
    this.storeProvider = storeProvider;
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.dmcMembershipCardUtilProvider = dmcMembershipCardUtilProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.dwIndicatorStoreProvider = dwIndicatorStoreProvider;
    this.accountNavigationProvider = accountNavigationProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.dmcFeatureRemoteConfigProvider = dmcFeatureRemoteConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dmcValidationRepositoryProvider = dmcValidationRepositoryProvider;
    this.dmcMemberTenureContentProvider = dmcMemberTenureContentProvider;
    this.memberTenureDateModifierDataStoreProvider = memberTenureDateModifierDataStoreProvider;
    this.passkeyProvider = passkeyProvider;
    this.qrCodeIntervalHandlerProvider = qrCodeIntervalHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.qrCodeHelperProvider = qrCodeHelperProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.membershipServiceProvider = membershipServiceProvider;
    this.validationConfigProvider = validationConfigProvider;
    this.dmcValidationConfigRepositoryProvider = dmcValidationConfigRepositoryProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in parameter order
   * before the view model is constructed. If any provider throws, the values already resolved go
   * unused and no view model is returned. Each call yields a new AccountViewModel, so any reuse of
   * one instance has to happen in the caller.
   */
  @Override
  public AccountViewModel get() {
    // For example, appContextProvider.get() runs first and screenShotManagerProvider.get() runs
    // last, feeding parameters one and thirty-two of newInstance.
    return newInstance(appContextProvider.get(), accountViewUseCaseProvider.get(), accountSectionsUseCaseProvider.get(), signInUtilProvider.get(), fileUtilProvider.get(), loggerProvider.get(), storeProvider.get(), accountAnalyticsProvider.get(), dmcMembershipCardUtilProvider.get(), membershipRepositoryProvider.get(), accountRepositoryProvider.get(), dataStorePrefManagerProvider.get(), dwIndicatorStoreProvider.get(), accountNavigationProvider.get(), appUtilsProvider.get(), dmcFeatureRemoteConfigProvider.get(), ioDispatcherProvider.get(), dmcValidationRepositoryProvider.get(), dmcMemberTenureContentProvider.get(), memberTenureDateModifierDataStoreProvider.get(), passkeyProvider.get(), qrCodeIntervalHandlerProvider.get(), sessionManagerProvider.get(), qrCodeHelperProvider.get(), cookieUtilProvider.get(), accountHelperProvider.get(), accountFeatureFlagHelperProvider.get(), sharedMembershipServiceProvider.get(), membershipServiceProvider.get(), validationConfigProvider.get(), dmcValidationConfigRepositoryProvider.get(), screenShotManagerProvider.get());
  }

  /**
   * Static entry point that generated component code uses to obtain this factory. It takes the
   * same providers in the same order and forwards them unchanged to the constructor.
   */
  public static AccountViewModel_Factory create(Provider<Application> appContextProvider,
      Provider<AccountViewUseCase> accountViewUseCaseProvider,
      Provider<FetchAccountSectionsUseCase> accountSectionsUseCaseProvider,
      Provider<SignInUtil> signInUtilProvider, Provider<FileUtil> fileUtilProvider,
      Provider<Logger> loggerProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<DMCMembershipCardUtil> dmcMembershipCardUtilProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DwIndicatorStore> dwIndicatorStoreProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<AppUtils> appUtilsProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DmcValidationRepository> dmcValidationRepositoryProvider,
      Provider<DmcMemberTenureContentProvider> dmcMemberTenureContentProvider,
      Provider<MemberTenureDateModifierDataStore> memberTenureDateModifierDataStoreProvider,
      Provider<Passkey> passkeyProvider,
      Provider<DmcQrCodeIntervalHandler> qrCodeIntervalHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DmcQrCodeHelper> qrCodeHelperProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<ScreenShotManager> screenShotManagerProvider) {
    // Returns a new factory on every call, so two callers of create never share provider fields.
    return new AccountViewModel_Factory(appContextProvider, accountViewUseCaseProvider, accountSectionsUseCaseProvider, signInUtilProvider, fileUtilProvider, loggerProvider, storeProvider, accountAnalyticsProvider, dmcMembershipCardUtilProvider, membershipRepositoryProvider, accountRepositoryProvider, dataStorePrefManagerProvider, dwIndicatorStoreProvider, accountNavigationProvider, appUtilsProvider, dmcFeatureRemoteConfigProvider, ioDispatcherProvider, dmcValidationRepositoryProvider, dmcMemberTenureContentProvider, memberTenureDateModifierDataStoreProvider, passkeyProvider, qrCodeIntervalHandlerProvider, sessionManagerProvider, qrCodeHelperProvider, cookieUtilProvider, accountHelperProvider, accountFeatureFlagHelperProvider, sharedMembershipServiceProvider, membershipServiceProvider, validationConfigProvider, dmcValidationConfigRepositoryProvider, screenShotManagerProvider);
  }

  /**
   * Builds an AccountViewModel directly from already resolved values, with no Provider involved.
   * get() funnels through here so construction happens in one place, and a caller holding ready
   * instances can call it without any providers. No argument is checked here.
   */
  public static AccountViewModel newInstance(Application appContext,
      AccountViewUseCase accountViewUseCase, FetchAccountSectionsUseCase accountSectionsUseCase,
      SignInUtil signInUtil, FileUtil fileUtil, Logger logger, Store<GlobalAppState> store,
      AccountAnalytics accountAnalytics, DMCMembershipCardUtil dmcMembershipCardUtil,
      MembershipRepository membershipRepository, AccountRepository accountRepository,
      DataStorePrefManager dataStorePrefManager, DwIndicatorStore dwIndicatorStore,
      AccountNavigation accountNavigation, AppUtils appUtils,
      DmcFeatureRemoteConfig dmcFeatureRemoteConfig, CoroutineDispatcher ioDispatcher,
      DmcValidationRepository dmcValidationRepository,
      DmcMemberTenureContentProvider dmcMemberTenureContentProvider,
      MemberTenureDateModifierDataStore memberTenureDateModifierDataStore, Passkey passkey,
      DmcQrCodeIntervalHandler qrCodeIntervalHandler, SessionManager sessionManager,
      DmcQrCodeHelper qrCodeHelper, CookieUtil cookieUtil, AccountHelper accountHelper,
      AccountFeatureFlagHelper accountFeatureFlagHelper,
      SharedMembershipService sharedMembershipService, MembershipService membershipService,
      ValidationConfigProvider validationConfigProvider,
      DmcValidationConfigRepository dmcValidationConfigRepository,
      ScreenShotManager screenShotManager) {
    // The argument order mirrors the AccountViewModel constructor exactly. A new dependency must
    // sit at the same index here, in get(), in create() and in the constructor above.
    return new AccountViewModel(appContext, accountViewUseCase, accountSectionsUseCase, signInUtil, fileUtil, logger, store, accountAnalytics, dmcMembershipCardUtil, membershipRepository, accountRepository, dataStorePrefManager, dwIndicatorStore, accountNavigation, appUtils, dmcFeatureRemoteConfig, ioDispatcher, dmcValidationRepository, dmcMemberTenureContentProvider, memberTenureDateModifierDataStore, passkey, qrCodeIntervalHandler, sessionManager, qrCodeHelper, cookieUtil, accountHelper, accountFeatureFlagHelper, sharedMembershipService, membershipService, validationConfigProvider, dmcValidationConfigRepository, screenShotManager);
  }
}
