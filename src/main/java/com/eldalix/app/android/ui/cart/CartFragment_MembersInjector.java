/*
 * Dagger members injector that fills the dependency fields of a CartFragment instance that already
 * exists. It holds one Provider per field, supplied once through create or the constructor. Each
 * injectMembers call asks every provider for a value and writes it into the fragment. The order is
 * fixed: first the field set through BaseTabFragment_MembersInjector, then twenty-seven fields set
 * through BaseWebViewFragment_MembersInjector's static methods, and last the five fields
 * CartFragment declares itself, through the public static methods at the bottom of this class.
 */
package com.eldalix.app.android.ui.cart;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.di.WebViewFragmentHelperAssistedFactory;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.ui.main.BaseWebViewFragment_MembersInjector;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.UriUtil;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.pageevents.PageEvents;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.firebase.perf.FirebasePerformance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * All thirty-three provider fields are final and set only in the constructor, so one instance can
 * inject any number of fragments. Nothing is cached between calls, so each injection reads its
 * providers again.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  // Feeds the single field injected through BaseTabFragment_MembersInjector; it is the first value
  // fetched in injectMembers.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // This field and the twenty-six after it, through permissionUtilProvider, feed the fields set
  // through BaseWebViewFragment_MembersInjector.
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

  private final Provider<Store<GlobalAppState>> storeProvider;

  // Serves the NetworkUtil field set through
  // BaseWebViewFragment_MembersInjector.injectNetworkUtil. networkUtilProvider2 below serves
  // CartFragment's own networkUtil field, and because both have the same type a swap between them
  // would still compile.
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

  // From here to the end, the five providers feed fields CartFragment declares itself, set by the
  // static methods at the bottom of this class.
  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Same type as networkUtilProvider but kept apart because it fills a different field,
  // CartFragment.networkUtil.
  private final Provider<NetworkUtil> networkUtilProvider2;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<PageEvents> pageEventsProvider;

  // Stores the providers without calling them, so no dependency is requested until injectMembers
  // runs. Parameter order is positional and must match create; a swap between the two
  // Provider<NetworkUtil> parameters would go unnoticed by the type checker.
  public CartFragment_MembersInjector(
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
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider, Provider<NetworkUtil> networkUtilProvider2,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<PageEvents> pageEventsProvider) {
    // No null checks are made here; a null provider only fails later, with a NullPointerException
    // at its get() call in injectMembers.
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
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
    this.networkUtilProvider2 = networkUtilProvider2;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.pageEventsProvider = pageEventsProvider;
  }

  // Static factory that forwards all thirty-three providers unchanged and in the same order to the
  // constructor, returning a new injector on each call.
  public static MembersInjector<CartFragment> create(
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
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider, Provider<NetworkUtil> networkUtilProvider2,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<PageEvents> pageEventsProvider) {
    return new CartFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, searchInterfaceProvider, designTokenProvider, networkUtilProvider2, analyticsDataHelperProvider, pageEventsProvider);
  }

  // Fetches one value from each provider with get() and writes it into instance, base-class fields
  // before CartFragment's own. Providers are read on every call, so two injected fragments receive
  // whatever each provider hands out per request, fresh or shared. If a get() or an injector call
  // throws, the fields already written stay set and the rest are left untouched.
  @Override
  public void injectMembers(CartFragment instance) {
    // Step 1 of 33: the field handled by BaseTabFragment_MembersInjector comes first.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Steps 2 to 28: twenty-seven fields, each written through
    // BaseWebViewFragment_MembersInjector's static injector rather than by a direct assignment
    // here.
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
    BaseWebViewFragment_MembersInjector.injectStore(instance, storeProvider.get());
    // Step 15: base-class NetworkUtil field, from networkUtilProvider; CartFragment's own field of
    // the same type gets its value at step 31 from networkUtilProvider2.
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
    BaseWebViewFragment_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    // Steps 29 to 33: CartFragment's own fields, set through the static methods below. By this
    // point every base-class field is already filled.
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    // Step 31: writes CartFragment.networkUtil from the second NetworkUtil provider, separate from
    // the base-class write at step 15.
    injectNetworkUtil(instance, networkUtilProvider2.get());
    injectAnalyticsDataHelper(instance, analyticsDataHelperProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
  }

  // The annotation records the fully qualified field this method writes. The method assigns the
  // field directly, so CartFragment.searchInterface must be visible from this package and must not
  // be final.
  @InjectedFieldSignature("com.eldalix.app.android.ui.cart.CartFragment.searchInterface")
  public static void injectSearchInterface(CartFragment instance,
      SearchInterface searchInterface) {
    // A null instance makes this assignment throw NullPointerException; a null searchInterface is
    // stored as is, with no check.
    instance.searchInterface = searchInterface;
  }

  // Same pattern as injectSearchInterface, for the designToken field; it can be called on its own
  // to set just this one field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.cart.CartFragment.designToken")
  public static void injectDesignToken(CartFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  // Writes only CartFragment's own networkUtil field. The field set through
  // BaseWebViewFragment_MembersInjector.injectNetworkUtil is not touched here.
  @InjectedFieldSignature("com.eldalix.app.android.ui.cart.CartFragment.networkUtil")
  public static void injectNetworkUtil(CartFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  // Writes the analyticsDataHelper field; injectMembers calls it fourth among the five
  // CartFragment fields.
  @InjectedFieldSignature("com.eldalix.app.android.ui.cart.CartFragment.analyticsDataHelper")
  public static void injectAnalyticsDataHelper(CartFragment instance,
      AnalyticsDataHelper analyticsDataHelper) {
    instance.analyticsDataHelper = analyticsDataHelper;
  }

  // The last field written by injectMembers, so once that call returns, pageEvents is set along
  // with every earlier field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.cart.CartFragment.pageEvents")
  public static void injectPageEvents(CartFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }
}
