/*
 * Fills the dependency fields of an AccountFragment after the fragment has been constructed. The
 * class captures one Provider per field when it is built, through either the constructor or the
 * static create factory, and holds no other state. Each call to injectMembers asks every provider
 * for a value with get() and passes that value to a public static inject method, which writes it
 * straight into the matching fragment field. Because the provider references are fixed and nothing
 * specific to one fragment is stored, one injector can fill any number of AccountFragment
 * instances. Code in the fragment that reads these fields can rely on them only after
 * injectMembers has returned.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.analytics.AccountAnalyticsHelper;
import com.eldalix.app.account.config.ValidationConfigProvider;
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.account.helpers.AccountHelper;
import com.eldalix.app.account.helpers.AccountPermissionsHelper;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.presentation.bridge.AccountInboxNavigator;
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider;
import com.eldalix.app.account.utils.NavigationUtil;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.auth.passkey.presentation.ui.DialogHelper;
import com.eldalix.app.auth.passkey.token.TokenProvider;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.util.BuildConfigProvider;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager;
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig;
import com.eldalix.app.dmc.presentation.util.DmcScreenHelper;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil;
import com.eldalix.app.dmc.utils.WalletRefreshManager;
import com.eldalix.app.dmc.utils.WalletWebViewPageChangeHandler;
import com.eldalix.app.geofence.presentation.ui.GeofenceRepromptViewHelperFactory;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.savings.presentation.SavingsNavigation;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.ui.account.AccountSearchLauncher;
import com.eldalix.app.ui.account.AccountWebviewPageChangeHandler;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.whselector.presentation.WarehouseBarDetailsUiProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The class is final and implements MembersInjector<AccountFragment>. Its only state is the 40
 * final provider references, so one instance can be reused across fragments and never carries a
 * value over from one injection to the next.
 */
@QualifierMetadata
@DaggerGenerated
public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  /**
   * Each provider field lines up with one constructor parameter, one argument in create, one get()
   * call in injectMembers and one static inject method. Adding or removing a dependency means
   * changing all five places in step, or the fragment field is silently left unset.
   */
  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<DmcScreenHelper> dmcScreenHelperProvider;

  /**
   * This field and dmcModernizationRemoteConfigProvider have the same type,
   * DMCModernizationRemoteConfig, but they are separate providers that feed two different fragment
   * fields, dmcModernizationRemoteConfigFlag and dmcModernizationRemoteConfig. Whether the two
   * yield the same object depends on the bindings behind them, not on this class.
   */
  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider;

  private final Provider<DMCMembershipCardUtil> membershipCardUtilProvider;

  /**
   * The field name drops one "Provider" suffix from Provider<ValidationConfigProvider>, so get()
   * returns a ValidationConfigProvider and not a Provider. buildConfigProvider,
   * membershipDetailProvider, tokenProvider and warehouseBarDetailsUiProvider follow the same
   * pattern: each holds a provider of a type whose own name ends in Provider.
   */
  private final Provider<ValidationConfigProvider> validationConfigProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider;

  private final Provider<WalletRefreshManager> walletRefreshManagerProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<AccountSearchLauncher> accountSearchLauncherProvider;

  private final Provider<AccountWebviewPageChangeHandler> accountWebviewPageChangeHandlerProvider;

  private final Provider<WalletWebViewPageChangeHandler> walletWebViewPageChangeHandlerProvider;

  private final Provider<AccountInboxNavigator> accountInboxNavigatorProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<MembershipDetailProvider> membershipDetailProvider;

  /**
   * The type argument GlobalAppState is checked only at compile time, because generics are erased
   * at run time. Supplying a provider of a store for another state type would have to get past the
   * compiler through a raw or unchecked cast.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<TokenProvider> tokenProvider;

  private final Provider<SavingsNavigation> savingsNavigationProvider;

  private final Provider<GlobalSpinner> globalSpinnerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider;

  private final Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider;

  private final Provider<AccountPermissionsHelper> accountPermissionsHelperProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  private final Provider<WarehouseBarDetailsUiProvider> warehouseBarDetailsUiProvider;

  private final Provider<GeofenceRepromptViewHelperFactory> geofenceRepromptViewHelperFactoryProvider;

  /**
   * The constructor only stores the references and never calls get(). Building the injector
   * therefore creates no dependency objects; they are requested only later, inside injectMembers.
   * The parameters are positional, and two of them share a type, so their order matters beyond
   * what the compiler can check.
   */
  public AccountFragment_MembersInjector(Provider<AccountNavigation> accountNavigationProvider,
      Provider<DmcScreenHelper> dmcScreenHelperProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider,
      Provider<DMCMembershipCardUtil> membershipCardUtilProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<WalletRefreshManager> walletRefreshManagerProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Logger> loggerProvider,
      Provider<NavigationUtil> navigationUtilProvider, Provider<DesignToken> designTokenProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<AccountSearchLauncher> accountSearchLauncherProvider,
      Provider<AccountWebviewPageChangeHandler> accountWebviewPageChangeHandlerProvider,
      Provider<WalletWebViewPageChangeHandler> walletWebViewPageChangeHandlerProvider,
      Provider<AccountInboxNavigator> accountInboxNavigatorProvider,
      Provider<PageEvents> pageEventsProvider, Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<MembershipDetailProvider> membershipDetailProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<SavingsNavigation> savingsNavigationProvider,
      Provider<GlobalSpinner> globalSpinnerProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider,
      Provider<AccountPermissionsHelper> accountPermissionsHelperProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<WarehouseBarDetailsUiProvider> warehouseBarDetailsUiProvider,
      Provider<GeofenceRepromptViewHelperFactory> geofenceRepromptViewHelperFactoryProvider) {
    // All 40 fields are final, so each is assigned exactly once, here. A null argument is stored
    // as is, because no null check is made. It surfaces only later, as a NullPointerException when
    // injectMembers calls get() on that field.
    this.accountNavigationProvider = accountNavigationProvider;
    this.dmcScreenHelperProvider = dmcScreenHelperProvider;
    // Swapping the third and twenty-first arguments at a call site still compiles, because both
    // are Provider<DMCModernizationRemoteConfig>. The fragment's dmcModernizationRemoteConfigFlag
    // would then receive the value meant for dmcModernizationRemoteConfig, and the other way
    // round.
    this.dmcModernizationRemoteConfigFlagProvider = dmcModernizationRemoteConfigFlagProvider;
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.validationConfigProvider = validationConfigProvider;
    this.printReceiptHelperProvider = printReceiptHelperProvider;
    this.dmcAnalyticsManagerProvider = dmcAnalyticsManagerProvider;
    this.walletRefreshManagerProvider = walletRefreshManagerProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.loggerProvider = loggerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.designTokenProvider = designTokenProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.accountSearchLauncherProvider = accountSearchLauncherProvider;
    this.accountWebviewPageChangeHandlerProvider = accountWebviewPageChangeHandlerProvider;
    this.walletWebViewPageChangeHandlerProvider = walletWebViewPageChangeHandlerProvider;
    this.accountInboxNavigatorProvider = accountInboxNavigatorProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.dmcFeatureRemoteConfigProvider = dmcFeatureRemoteConfigProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.membershipDetailProvider = membershipDetailProvider;
    this.storeProvider = storeProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.tokenProvider = tokenProvider;
    this.savingsNavigationProvider = savingsNavigationProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.dmcValidationConfigRepositoryProvider = dmcValidationConfigRepositoryProvider;
    this.accountAnalyticsHelperProvider = accountAnalyticsHelperProvider;
    this.accountPermissionsHelperProvider = accountPermissionsHelperProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.membershipServiceProvider = membershipServiceProvider;
    this.warehouseBarDetailsUiProvider = warehouseBarDetailsUiProvider;
    // After this last assignment the injector is complete. There is no setter, so changing any
    // provider means building a new injector.
    this.geofenceRepromptViewHelperFactoryProvider = geofenceRepromptViewHelperFactoryProvider;
  }

  /**
   * The static factory takes the same 40 parameters in the same order as the constructor and
   * returns the MembersInjector<AccountFragment> interface type. Callers that go through it
   * therefore depend only on that interface and not on this concrete class.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<AccountNavigation> accountNavigationProvider,
      Provider<DmcScreenHelper> dmcScreenHelperProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigFlagProvider,
      Provider<DMCMembershipCardUtil> membershipCardUtilProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<DMCAnalyticsManager> dmcAnalyticsManagerProvider,
      Provider<WalletRefreshManager> walletRefreshManagerProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Logger> loggerProvider,
      Provider<NavigationUtil> navigationUtilProvider, Provider<DesignToken> designTokenProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<AccountSearchLauncher> accountSearchLauncherProvider,
      Provider<AccountWebviewPageChangeHandler> accountWebviewPageChangeHandlerProvider,
      Provider<WalletWebViewPageChangeHandler> walletWebViewPageChangeHandlerProvider,
      Provider<AccountInboxNavigator> accountInboxNavigatorProvider,
      Provider<PageEvents> pageEventsProvider, Provider<BuildConfigProvider> buildConfigProvider,
      Provider<DmcFeatureRemoteConfig> dmcFeatureRemoteConfigProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<MembershipDetailProvider> membershipDetailProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<SavingsNavigation> savingsNavigationProvider,
      Provider<GlobalSpinner> globalSpinnerProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider,
      Provider<AccountPermissionsHelper> accountPermissionsHelperProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MembershipService> membershipServiceProvider,
      Provider<WarehouseBarDetailsUiProvider> warehouseBarDetailsUiProvider,
      Provider<GeofenceRepromptViewHelperFactory> geofenceRepromptViewHelperFactoryProvider) {
    // The arguments are passed on strictly by position. Any reordering here has to match the
    // constructor exactly, above all for the two parameters of type DMCModernizationRemoteConfig,
    // which the compiler cannot tell apart.
    return new AccountFragment_MembersInjector(accountNavigationProvider, dmcScreenHelperProvider, dmcModernizationRemoteConfigFlagProvider, membershipCardUtilProvider, validationConfigProvider, printReceiptHelperProvider, dmcAnalyticsManagerProvider, walletRefreshManagerProvider, cookieUtilProvider, loggerProvider, navigationUtilProvider, designTokenProvider, searchInterfaceProvider, accountSearchLauncherProvider, accountWebviewPageChangeHandlerProvider, walletWebViewPageChangeHandlerProvider, accountInboxNavigatorProvider, pageEventsProvider, buildConfigProvider, dmcFeatureRemoteConfigProvider, dmcModernizationRemoteConfigProvider, membershipDetailProvider, storeProvider, localeUtilProvider, tokenProvider, savingsNavigationProvider, globalSpinnerProvider, dialogHelperProvider, networkUtilProvider, featureFlagProvider, dmcValidationConfigRepositoryProvider, accountAnalyticsHelperProvider, accountPermissionsHelperProvider, accountFeatureFlagHelperProvider, screenShotManagerProvider, accountHelperProvider, sessionManagerProvider, membershipServiceProvider, warehouseBarDetailsUiProvider, geofenceRepromptViewHelperFactoryProvider);
  }

  /**
   * Each call requests a fresh value from all 40 providers, so injecting two fragments calls every
   * get() twice. Whether that produces new objects or shared ones depends on each provider.
   * Calling this again on the same fragment overwrites every field with newly obtained values.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    // Java evaluates the argument before the call, so accountNavigationProvider.get() runs before
    // the fragment is touched at all. A null instance is therefore noticed only inside
    // injectAccountNavigation, as a NullPointerException, after that first get() has already run.
    // If any get() throws, the fields assigned before it keep their new values and the ones after
    // it keep what they held before; on a new fragment, those are still null.
    injectAccountNavigation(instance, accountNavigationProvider.get());
    // The calls follow the constructor's parameter order, not the alphabetical order of the static
    // inject methods below. Any side effect a provider has in get() therefore happens in this
    // sequence.
    injectDmcScreenHelper(instance, dmcScreenHelperProvider.get());
    // This value goes only to dmcModernizationRemoteConfigFlag. It is a separate get() from the
    // one made a few lines further down for dmcModernizationRemoteConfig, even though both return
    // the same type.
    injectDmcModernizationRemoteConfigFlag(instance, dmcModernizationRemoteConfigFlagProvider.get());
    injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    injectValidationConfigProvider(instance, validationConfigProvider.get());
    injectPrintReceiptHelper(instance, printReceiptHelperProvider.get());
    injectDmcAnalyticsManager(instance, dmcAnalyticsManagerProvider.get());
    injectWalletRefreshManager(instance, walletRefreshManagerProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectAccountSearchLauncher(instance, accountSearchLauncherProvider.get());
    injectAccountWebviewPageChangeHandler(instance, accountWebviewPageChangeHandlerProvider.get());
    injectWalletWebViewPageChangeHandler(instance, walletWebViewPageChangeHandlerProvider.get());
    injectAccountInboxNavigator(instance, accountInboxNavigatorProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectBuildConfigProvider(instance, buildConfigProvider.get());
    injectDmcFeatureRemoteConfig(instance, dmcFeatureRemoteConfigProvider.get());
    // This is the second, independent request for a DMCModernizationRemoteConfig, made on the
    // other provider, and it fills the field without the Flag suffix.
    injectDmcModernizationRemoteConfig(instance, dmcModernizationRemoteConfigProvider.get());
    injectMembershipDetailProvider(instance, membershipDetailProvider.get());
    // The store value is written as Store<GlobalAppState>, which matches the declared type of the
    // fragment's store field.
    injectStore(instance, storeProvider.get());
    injectLocaleUtil(instance, localeUtilProvider.get());
    injectTokenProvider(instance, tokenProvider.get());
    injectSavingsNavigation(instance, savingsNavigationProvider.get());
    injectGlobalSpinner(instance, globalSpinnerProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectDmcValidationConfigRepository(instance, dmcValidationConfigRepositoryProvider.get());
    injectAccountAnalyticsHelper(instance, accountAnalyticsHelperProvider.get());
    injectAccountPermissionsHelper(instance, accountPermissionsHelperProvider.get());
    injectAccountFeatureFlagHelper(instance, accountFeatureFlagHelperProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMembershipService(instance, membershipServiceProvider.get());
    injectWarehouseBarDetailsUiProvider(instance, warehouseBarDetailsUiProvider.get());
    // This is the last of the 40 assignments. Only once this line has returned are all of the
    // fragment's injected fields set, so fragment code that uses them must run after
    // injectMembers.
    injectGeofenceRepromptViewHelperFactory(instance, geofenceRepromptViewHelperFactoryProvider.get());
  }

  /**
   * Each static inject method is public and sets exactly one field, so callers can assign a single
   * dependency without building the whole injector, for example to replace one collaborator. The
   * annotation records the target as the fragment's fully qualified class name plus the field
   * name. These methods are ordered alphabetically by field name.
   */
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountAnalyticsHelper")
  public static void injectAccountAnalyticsHelper(AccountFragment instance,
      AccountAnalyticsHelper accountAnalyticsHelper) {
    // The direct field write compiles only while AccountFragment.accountAnalyticsHelper is visible
    // from this package. Making that field private would break compilation here. The value is
    // assigned without a null check.
    instance.accountAnalyticsHelper = accountAnalyticsHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountFeatureFlagHelper")
  public static void injectAccountFeatureFlagHelper(AccountFragment instance,
      AccountFeatureFlagHelper accountFeatureFlagHelper) {
    // The value is written as given, replacing any earlier value in the field, including one set
    // by a previous injectMembers call.
    instance.accountFeatureFlagHelper = accountFeatureFlagHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountHelper")
  public static void injectAccountHelper(AccountFragment instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountInboxNavigator")
  public static void injectAccountInboxNavigator(AccountFragment instance,
      AccountInboxNavigator accountInboxNavigator) {
    instance.accountInboxNavigator = accountInboxNavigator;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountNavigation")
  public static void injectAccountNavigation(AccountFragment instance,
      AccountNavigation accountNavigation) {
    // injectMembers calls this method first, so it is the first field a fragment receives during
    // injection.
    instance.accountNavigation = accountNavigation;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountPermissionsHelper")
  public static void injectAccountPermissionsHelper(AccountFragment instance,
      AccountPermissionsHelper accountPermissionsHelper) {
    instance.accountPermissionsHelper = accountPermissionsHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountSearchLauncher")
  public static void injectAccountSearchLauncher(AccountFragment instance,
      AccountSearchLauncher accountSearchLauncher) {
    instance.accountSearchLauncher = accountSearchLauncher;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.accountWebviewPageChangeHandler")
  public static void injectAccountWebviewPageChangeHandler(AccountFragment instance,
      AccountWebviewPageChangeHandler accountWebviewPageChangeHandler) {
    instance.accountWebviewPageChangeHandler = accountWebviewPageChangeHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.buildConfigProvider")
  public static void injectBuildConfigProvider(AccountFragment instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.cookieUtil")
  public static void injectCookieUtil(AccountFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.designToken")
  public static void injectDesignToken(AccountFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dialogHelper")
  public static void injectDialogHelper(AccountFragment instance, DialogHelper dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcAnalyticsManager")
  public static void injectDmcAnalyticsManager(AccountFragment instance,
      DMCAnalyticsManager dmcAnalyticsManager) {
    instance.dmcAnalyticsManager = dmcAnalyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcFeatureRemoteConfig")
  public static void injectDmcFeatureRemoteConfig(AccountFragment instance,
      DmcFeatureRemoteConfig dmcFeatureRemoteConfig) {
    instance.dmcFeatureRemoteConfig = dmcFeatureRemoteConfig;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcModernizationRemoteConfig")
  public static void injectDmcModernizationRemoteConfig(AccountFragment instance,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    // This method writes dmcModernizationRemoteConfig. The one below writes
    // dmcModernizationRemoteConfigFlag. Both accept DMCModernizationRemoteConfig, so a direct
    // caller has to choose by method name, because the compiler cannot catch a mix-up.
    instance.dmcModernizationRemoteConfig = dmcModernizationRemoteConfig;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcModernizationRemoteConfigFlag")
  public static void injectDmcModernizationRemoteConfigFlag(AccountFragment instance,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfigFlag) {
    // In injectMembers this field is filled third, from dmcModernizationRemoteConfigFlagProvider,
    // well before its same-typed neighbour.
    instance.dmcModernizationRemoteConfigFlag = dmcModernizationRemoteConfigFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcScreenHelper")
  public static void injectDmcScreenHelper(AccountFragment instance, DmcScreenHelper dmcScreenHelper
      ) {
    instance.dmcScreenHelper = dmcScreenHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.dmcValidationConfigRepository")
  public static void injectDmcValidationConfigRepository(AccountFragment instance,
      DmcValidationConfigRepository dmcValidationConfigRepository) {
    instance.dmcValidationConfigRepository = dmcValidationConfigRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.featureFlag")
  public static void injectFeatureFlag(AccountFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.geofenceRepromptViewHelperFactory")
  public static void injectGeofenceRepromptViewHelperFactory(AccountFragment instance,
      GeofenceRepromptViewHelperFactory geofenceRepromptViewHelperFactory) {
    // injectMembers assigns this field last. If any earlier get() throws, it stays at its previous
    // value.
    instance.geofenceRepromptViewHelperFactory = geofenceRepromptViewHelperFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.globalSpinner")
  public static void injectGlobalSpinner(AccountFragment instance, GlobalSpinner globalSpinner) {
    instance.globalSpinner = globalSpinner;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.localeUtil")
  public static void injectLocaleUtil(AccountFragment instance, LocaleUtil localeUtil) {
    instance.localeUtil = localeUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.logger")
  public static void injectLogger(AccountFragment instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.membershipCardUtil")
  public static void injectMembershipCardUtil(AccountFragment instance,
      DMCMembershipCardUtil membershipCardUtil) {
    instance.membershipCardUtil = membershipCardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.membershipDetailProvider")
  public static void injectMembershipDetailProvider(AccountFragment instance,
      MembershipDetailProvider membershipDetailProvider) {
    instance.membershipDetailProvider = membershipDetailProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.membershipService")
  public static void injectMembershipService(AccountFragment instance,
      MembershipService membershipService) {
    instance.membershipService = membershipService;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.navigationUtil")
  public static void injectNavigationUtil(AccountFragment instance, NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.networkUtil")
  public static void injectNetworkUtil(AccountFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.pageEvents")
  public static void injectPageEvents(AccountFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.printReceiptHelper")
  public static void injectPrintReceiptHelper(AccountFragment instance,
      PrintReceiptHelper printReceiptHelper) {
    instance.printReceiptHelper = printReceiptHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.savingsNavigation")
  public static void injectSavingsNavigation(AccountFragment instance,
      SavingsNavigation savingsNavigation) {
    instance.savingsNavigation = savingsNavigation;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.screenShotManager")
  public static void injectScreenShotManager(AccountFragment instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.searchInterface")
  public static void injectSearchInterface(AccountFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.sessionManager")
  public static void injectSessionManager(AccountFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.store")
  public static void injectStore(AccountFragment instance, Store<GlobalAppState> store) {
    // The parameter's generic type matches the field, so a store for another state type cannot be
    // passed here without an unchecked cast.
    instance.store = store;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.tokenProvider")
  public static void injectTokenProvider(AccountFragment instance, TokenProvider tokenProvider) {
    // The argument is the TokenProvider object itself, obtained from the injector's field of type
    // Provider<TokenProvider>, and not that Provider wrapper.
    instance.tokenProvider = tokenProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.validationConfigProvider")
  public static void injectValidationConfigProvider(AccountFragment instance,
      ValidationConfigProvider validationConfigProvider) {
    // Like tokenProvider, this receives the ValidationConfigProvider returned by get(), not the
    // Provider that wraps it.
    instance.validationConfigProvider = validationConfigProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.walletRefreshManager")
  public static void injectWalletRefreshManager(AccountFragment instance,
      WalletRefreshManager walletRefreshManager) {
    instance.walletRefreshManager = walletRefreshManager;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.walletWebViewPageChangeHandler")
  public static void injectWalletWebViewPageChangeHandler(AccountFragment instance,
      WalletWebViewPageChangeHandler walletWebViewPageChangeHandler) {
    instance.walletWebViewPageChangeHandler = walletWebViewPageChangeHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.AccountFragment.warehouseBarDetailsUiProvider")
  public static void injectWarehouseBarDetailsUiProvider(AccountFragment instance,
      WarehouseBarDetailsUiProvider warehouseBarDetailsUiProvider) {
    // This is the last inject method in alphabetical order. In injectMembers, however, it runs
    // just before geofenceRepromptViewHelperFactory, which is filled last.
    instance.warehouseBarDetailsUiProvider = warehouseBarDetailsUiProvider;
  }
}
