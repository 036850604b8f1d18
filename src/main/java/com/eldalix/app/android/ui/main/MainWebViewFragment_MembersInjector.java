/*
 * Fills the dependency fields of an already built MainWebViewFragment through Dagger's
 * MembersInjector interface, using one Provider per dependency. create hands all forty-five
 * providers to the constructor, which only stores them. Nothing is resolved until injectMembers
 * runs. That method calls get on each provider in a fixed order and passes each result to a static
 * setter: one BaseTabFragment_MembersInjector setter, then twenty-seven
 * BaseWebViewFragment_MembersInjector setters, then this class's own seventeen. The public static
 * setters can also be called on their own to fill a single member without going through a
 * provider.
 */
package com.eldalix.app.android.ui.main;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.di.WebViewFragmentHelperAssistedFactory;
import com.eldalix.app.android.di.feature.NativeHomeHelperAssistedFactory;
import com.eldalix.app.android.nativehome.NativeHomeUrlHelper;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.UriUtil;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.firebase.perf.FirebasePerformance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * The QualifierMetadata annotation lists no qualifiers, so none of the members filled here carry a
 * qualifier annotation. The class creates nothing itself: injectMembers takes an existing fragment
 * and writes into it, and the providers stay owned by whoever passed them in.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainWebViewFragment_MembersInjector implements MembersInjector<MainWebViewFragment> {
  /**
   * Only dependency handed to BaseTabFragment_MembersInjector. Every other provider feeds either
   * BaseWebViewFragment_MembersInjector or this class's own setters.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  private final Provider<MembershipCardUtil> membershipCardUtilProvider;

  private final Provider<BiometricUtil> biometricUtilProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  /**
   * This and mainStoreProvider both have the type Provider<Store<GlobalAppState>>. This one feeds
   * BaseWebViewFragment_MembersInjector.injectStore, while mainStoreProvider feeds this class's
   * injectStore. Whether both yield the same Store object depends only on what the caller passed
   * in.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<ClickToPay> clickToPayProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  private final Provider<WebViewFragmentHelperAssistedFactory> webViewFragmentHelperAssistedFactoryProvider;

  private final Provider<AccountsWebInterface> accountsWebInterfaceProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<AdobeMcStateManager> adobeMcStateManagerProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Second Store<GlobalAppState> provider, written to MainWebViewFragment.store by this class's
   * injectStore. Because it has the same type as storeProvider, swapping the two anywhere would
   * still compile.
   */
  private final Provider<Store<GlobalAppState>> mainStoreProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<NativeHomeHelperAssistedFactory> nativeHomeHelperAssistedFactoryProvider;

  private final Provider<NatAppRepository> natAppRepositoryProvider;

  private final Provider<NativeHomeUrlHelper> nativeHomeUrlHelperProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  /**
   * Unlike the other fields, the name has no extra suffix: it holds a Provider of CostIdProvider,
   * and its get result is the CostIdProvider that ends up in the fragment's costIdProvider field.
   */
  private final Provider<CostIdProvider> costIdProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Router> routerProvider;

  /**
   * Parameter order must match the argument order in create. Both Store<GlobalAppState> parameters
   * share a type, so swapping storeProvider and mainStoreProvider at a call site would compile but
   * send each store to the other field.
   */
  public MainWebViewFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UriUtil> uriUtilProvider, Provider<LaunchUtil> launchUtilProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<BiometricUtil> biometricUtilProvider, Provider<ConfigManager> configManagerProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<ClickToPay> clickToPayProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<WebViewFragmentHelperAssistedFactory> webViewFragmentHelperAssistedFactoryProvider,
      Provider<AccountsWebInterface> accountsWebInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider,
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<Store<GlobalAppState>> mainStoreProvider, Provider<NavigationUtil> navigationUtilProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NativeHomeHelperAssistedFactory> nativeHomeHelperAssistedFactoryProvider,
      Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<NativeHomeUrlHelper> nativeHomeUrlHelperProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<CostIdProvider> costIdProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Router> routerProvider) {
    // Each provider is stored as given, with no null check and no get call. Building the injector
    // creates no dependency. A null provider only fails later, with a NullPointerException, when
    // injectMembers reaches its get call.
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.launchUtilProvider = launchUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
    this.membershipCardUtilProvider = membershipCardUtilProvider;
    this.biometricUtilProvider = biometricUtilProvider;
    this.configManagerProvider = configManagerProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.storeProvider = storeProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.clickToPayProvider = clickToPayProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.firebasePerformanceProvider = firebasePerformanceProvider;
    this.webViewFragmentHelperAssistedFactoryProvider = webViewFragmentHelperAssistedFactoryProvider;
    this.accountsWebInterfaceProvider = accountsWebInterfaceProvider;
    this.blankUtilProvider = blankUtilProvider;
    this.adobeMcStateManagerProvider = adobeMcStateManagerProvider;
    this.tokenUtilProvider = tokenUtilProvider;
    this.printReceiptHelperProvider = printReceiptHelperProvider;
    this.loggerProvider = loggerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.mainStoreProvider = mainStoreProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
    this.nativeHomeHelperAssistedFactoryProvider = nativeHomeHelperAssistedFactoryProvider;
    this.natAppRepositoryProvider = natAppRepositoryProvider;
    this.nativeHomeUrlHelperProvider = nativeHomeUrlHelperProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.accountNavigationProvider = accountNavigationProvider;
    this.pageEventsProvider = pageEventsProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.costIdProvider = costIdProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static factory that forwards every argument, in the same order, to the constructor. It returns
   * the MembersInjector interface type, so callers only need injectMembers and never the concrete
   * class.
   */
  public static MembersInjector<MainWebViewFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<UriUtil> uriUtilProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<MembershipCardUtil> membershipCardUtilProvider,
      Provider<BiometricUtil> biometricUtilProvider, Provider<ConfigManager> configManagerProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<ClickToPay> clickToPayProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FirebasePerformance> firebasePerformanceProvider,
      Provider<WebViewFragmentHelperAssistedFactory> webViewFragmentHelperAssistedFactoryProvider,
      Provider<AccountsWebInterface> accountsWebInterfaceProvider,
      Provider<BlankUtil> blankUtilProvider,
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider, Provider<TokenUtil> tokenUtilProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<Store<GlobalAppState>> mainStoreProvider, Provider<NavigationUtil> navigationUtilProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NativeHomeHelperAssistedFactory> nativeHomeHelperAssistedFactoryProvider,
      Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<NativeHomeUrlHelper> nativeHomeUrlHelperProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<PageEvents> pageEventsProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<CostIdProvider> costIdProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Router> routerProvider) {
    // The forty-five arguments follow the constructor's parameter list one for one. Adding a
    // dependency means extending the fields, the constructor, this call and injectMembers in step.
    return new MainWebViewFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, mainStoreProvider, navigationUtilProvider, costcoFirebaseManagerProvider, systemUtilProvider, searchInterfaceProvider, designTokenProvider, nativeHomeHelperAssistedFactoryProvider, natAppRepositoryProvider, nativeHomeUrlHelperProvider, cookieUtilProvider, accountNavigationProvider, pageEventsProvider, crossLinkHelperProvider, costIdProvider, analyticsDataHelperProvider, jsonParserProvider, routerProvider);
  }

  /**
   * Runs the member injection for one fragment. Each call invokes get once on every provider, so
   * whether two fragments share an instance depends on the provider behind it. Calls run top to
   * bottom: if any get or setter throws, the members set earlier keep their values, later ones
   * stay unset, and the exception reaches the caller.
   */
  @Override
  public void injectMembers(MainWebViewFragment instance) {
    // Filled first, before any web-view or main-fragment member. This is the single member set
    // through BaseTabFragment_MembersInjector.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // From here through injectPermissionUtil, twenty-seven members are set through
    // BaseWebViewFragment_MembersInjector's static setters, each with the matching provider's get
    // result.
    BaseWebViewFragment_MembersInjector.injectUriUtil(instance, uriUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectLaunchUtil(instance, launchUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectGeneralPreferences(instance, generalPreferencesProvider.get());
    BaseWebViewFragment_MembersInjector.injectDataStorePrefManager(instance, dataStorePrefManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectDataStorePref(instance, dataStorePrefProvider.get());
    BaseWebViewFragment_MembersInjector.injectSystemConfigManager(instance, systemConfigManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectBiometricUtil(instance, biometricUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectKeyboardUtil(instance, keyboardUtilProvider.get());
    // Uses storeProvider with BaseWebViewFragment_MembersInjector.injectStore, which is distinct
    // from this class's injectStore called a few lines below with mainStoreProvider.
    BaseWebViewFragment_MembersInjector.injectStore(instance, storeProvider.get());
    BaseWebViewFragment_MembersInjector.injectNetworkUtil(instance, networkUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectWebViewUtil(instance, webViewUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectClickToPay(instance, clickToPayProvider.get());
    BaseWebViewFragment_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseWebViewFragment_MembersInjector.injectFirebasePerformance(instance, firebasePerformanceProvider.get());
    BaseWebViewFragment_MembersInjector.injectWebViewFragmentHelperAssistedFactory(instance, webViewFragmentHelperAssistedFactoryProvider.get());
    BaseWebViewFragment_MembersInjector.injectAccountsWebInterface(instance, accountsWebInterfaceProvider.get());
    BaseWebViewFragment_MembersInjector.injectBlankUtil(instance, blankUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectAdobeMcStateManager(instance, adobeMcStateManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectTokenUtil(instance, tokenUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectPrintReceiptHelper(instance, printReceiptHelperProvider.get());
    BaseWebViewFragment_MembersInjector.injectLogger(instance, loggerProvider.get());
    // Last of the BaseWebViewFragment_MembersInjector calls. Everything after it is set through
    // this class's own static setters.
    BaseWebViewFragment_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    // The fully qualified class name picks this class's injectStore explicitly, next to the
    // BaseWebViewFragment_MembersInjector method of the same simple name used above. It writes
    // MainWebViewFragment.store with mainStoreProvider's result.
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectStore(instance, mainStoreProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectCostcoFirebaseManager(instance, costcoFirebaseManagerProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectSystemUtil(instance, systemUtilProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    // Stores an assisted factory, not the object it builds. Creating that object is left to the
    // fragment when it calls the factory.
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectNativeHomeHelperAssistedFactory(instance, nativeHomeHelperAssistedFactoryProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectNatAppRepository(instance, natAppRepositoryProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectNativeHomeUrlHelper(instance, nativeHomeUrlHelperProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectCookieUtil(instance, cookieUtilProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectAccountNavigation(instance, accountNavigationProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectPageEvents(instance, pageEventsProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    // costIdProvider.get yields a CostIdProvider instance, which injectCostIdProvider writes into
    // the fragment's field of the same name.
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectCostIdProvider(instance, costIdProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectAnalyticsDataHelper(instance, analyticsDataHelperProvider.get());
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectJsonParser(instance, jsonParserProvider.get());
    // Called last, so by the time setRouter runs, every other member listed in this method has
    // already been set on the instance. The router may be null, as injectSetRouter's parameter
    // allows.
    com.eldalix.app.android.ui.main.MainWebViewFragment_MembersInjector.injectSetRouter(instance, routerProvider.get());
  }

  /**
   * The InjectedFieldSignature value names the fully qualified field this method writes. The
   * assignment reaches the field directly from this class, so the Java language requires that
   * field to be visible here, that is, not private. The argument is stored as is, null included.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.accountNavigation")
  public static void injectAccountNavigation(MainWebViewFragment instance,
      AccountNavigation accountNavigation) {
    instance.accountNavigation = accountNavigation;
  }

  /**
   * Same pattern as the other field setters: a direct write of the argument to the named field,
   * with no check and no copy.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.analyticsDataHelper")
  public static void injectAnalyticsDataHelper(MainWebViewFragment instance,
      AnalyticsDataHelper analyticsDataHelper) {
    instance.analyticsDataHelper = analyticsDataHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.cookieUtil")
  public static void injectCookieUtil(MainWebViewFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  /**
   * The parameter and the field are both named costIdProvider, but the type is CostIdProvider
   * itself, not a Provider wrapper. injectMembers unwraps it with get before calling here.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.costIdProvider")
  public static void injectCostIdProvider(MainWebViewFragment instance, CostIdProvider costIdProvider) {
    instance.costIdProvider = costIdProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.costcoFirebaseManager")
  public static void injectCostcoFirebaseManager(MainWebViewFragment instance,
      CostcoFirebaseManager costcoFirebaseManager) {
    instance.costcoFirebaseManager = costcoFirebaseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.crossLinkHelper")
  public static void injectCrossLinkHelper(MainWebViewFragment instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.designToken")
  public static void injectDesignToken(MainWebViewFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.jsonParser")
  public static void injectJsonParser(MainWebViewFragment instance, JsonParser jsonParser) {
    instance.jsonParser = jsonParser;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.natAppRepository")
  public static void injectNatAppRepository(MainWebViewFragment instance,
      NatAppRepository natAppRepository) {
    instance.natAppRepository = natAppRepository;
  }

  /**
   * Writes the assisted factory into the fragment. Like every setter here, it replaces any value
   * the field already held.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.nativeHomeHelperAssistedFactory")
  public static void injectNativeHomeHelperAssistedFactory(MainWebViewFragment instance,
      NativeHomeHelperAssistedFactory nativeHomeHelperAssistedFactory) {
    instance.nativeHomeHelperAssistedFactory = nativeHomeHelperAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.nativeHomeUrlHelper")
  public static void injectNativeHomeUrlHelper(MainWebViewFragment instance,
      NativeHomeUrlHelper nativeHomeUrlHelper) {
    instance.nativeHomeUrlHelper = nativeHomeUrlHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.navigationUtil")
  public static void injectNavigationUtil(MainWebViewFragment instance,
      NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.pageEvents")
  public static void injectPageEvents(MainWebViewFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.searchInterface")
  public static void injectSearchInterface(MainWebViewFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  public static void injectSetRouter(MainWebViewFragment instance, @Nullable Router router) {
    // Whatever setRouter does beyond storing the value runs here, inside injectMembers, after all
    // the fields above have been set.
    instance.setRouter(router);
  }

  /**
   * Writes MainWebViewFragment.store, as the signature records. The
   * BaseWebViewFragment_MembersInjector setter with the same simple name handles that class's own
   * injected store, so the two calls in injectMembers target separate members.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.store")
  public static void injectStore(MainWebViewFragment instance, Store<GlobalAppState> store) {
    instance.store = store;
  }

  /**
   * Like every field setter, this overwrites the current value. Calling injectMembers a second
   * time on the same fragment therefore replaces each member with a new get result from its
   * provider.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainWebViewFragment.systemUtil")
  public static void injectSystemUtil(MainWebViewFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }
}
