/*
 * Fills the injected fields of a WebFragment from thirty-three providers. The constructor, reached
 * through create, stores one provider per field, and injectMembers then asks each provider for a
 * value and writes it. The analytics field goes first, through BaseTabFragment_MembersInjector,
 * then twenty-seven fields through BaseWebViewFragment_MembersInjector, and last the five fields
 * declared on WebFragment itself, through this class's static helpers. Those helpers are public
 * and static, so they can be called without an injector instance, the same way this class calls
 * the base-class helpers.
 */
package com.eldalix.app.android.webFragment;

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
import com.eldalix.app.common.inbox.NavigationSourceResolver;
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

@QualifierMetadata
@DaggerGenerated
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  /**
   * Each provider field is read only inside injectMembers, where get is called once per injection,
   * so whether two fragments share a value depends on how the component scopes that binding, not
   * on this class.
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
   * The type argument is part of the binding key, so this provider must be bound for
   * Store<GlobalAppState> exactly; a Store of another state type is a separate binding and would
   * not satisfy it.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<ClickToPay> clickToPayProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  /**
   * The fragment receives the factory object itself, not anything the factory makes; building from
   * it is left to the code that uses the field.
   */
  private final Provider<WebViewFragmentHelperAssistedFactory> webViewFragmentHelperAssistedFactoryProvider;

  private final Provider<AccountsWebInterface> accountsWebInterfaceProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<AdobeMcStateManager> adobeMcStateManagerProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<PageEvents> pageEventsProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<NavigationSourceResolver> navigationSourceResolverProvider;

  /**
   * Last provider in the list; its value goes into WebFragment's own inboxNavigationHandler field
   * through injectInboxNavigationHandler.
   */
  private final Provider<InboxNavigationHandler> inboxNavigationHandlerProvider;

  /**
   * Parameters are stored unchanged, with no null check and no get call, so no dependency is
   * created while the injector is being built; values are only requested when injectMembers runs.
   */
  public WebFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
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
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider,
      Provider<TokenUtil> tokenUtilProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider, Provider<Logger> loggerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<PageEvents> pageEventsProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider) {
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
    this.pageEventsProvider = pageEventsProvider;
    this.designTokenProvider = designTokenProvider;
    this.navigationSourceResolverProvider = navigationSourceResolverProvider;
    this.inboxNavigationHandlerProvider = inboxNavigationHandlerProvider;
  }

  /**
   * Returns the injector under the MembersInjector interface, so callers depend only on
   * injectMembers. Every parameter has a distinct Provider type and generic types are invariant,
   * so an argument passed in the wrong position fails to compile rather than landing in the wrong
   * field.
   */
  public static MembersInjector<WebFragment> create(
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
      Provider<SearchInterface> searchInterfaceProvider, Provider<PageEvents> pageEventsProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<NavigationSourceResolver> navigationSourceResolverProvider,
      Provider<InboxNavigationHandler> inboxNavigationHandlerProvider) {
    // Arguments go through in the same order as the constructor declares them, one to one.
    return new WebFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, searchInterfaceProvider, pageEventsProvider, designTokenProvider, navigationSourceResolverProvider, inboxNavigationHandlerProvider);
  }

  /**
   * Writes the fields one at a time in a fixed order and makes thirty-three get calls per run. If
   * a provider's get throws, the exception leaves injectMembers, so fields earlier in the list
   * stay set and later ones keep whatever they held before. Calling it again on the same fragment
   * requests new values and overwrites each field in turn.
   */
  @Override
  public void injectMembers(WebFragment instance) {
    // Only the analytics manager is set through BaseTabFragment_MembersInjector; how that helper
    // reaches the field is decided by its own code.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // From here through the permission util, twenty-seven values are handed to static helpers of
    // BaseWebViewFragment_MembersInjector, each receiving the same fragment instance and one
    // provider's value.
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
    // The remaining five fields are written by this class's own helpers below. Each helper only
    // assigns, so their order relative to one another has no effect on the result.
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectNavigationSourceResolver(instance, navigationSourceResolverProvider.get());
    injectInboxNavigationHandler(instance, inboxNavigationHandlerProvider.get());
  }

  /**
   * InjectedFieldSignature records, by fully qualified name, which field this helper writes. The
   * body is a direct field write, which compiles only while searchInterface stays visible from
   * this package; making that field private would break this class.
   */
  @InjectedFieldSignature("com.eldalix.app.android.webFragment.WebFragment.searchInterface")
  public static void injectSearchInterface(WebFragment instance, SearchInterface searchInterface) {
    // Stores the argument as given, with no null check, so a null passed in ends up in the field.
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.webFragment.WebFragment.pageEvents")
  public static void injectPageEvents(WebFragment instance, PageEvents pageEvents) {
    // Same pattern as injectSearchInterface: a plain assignment, so calling it again replaces the
    // earlier value.
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.android.webFragment.WebFragment.designToken")
  public static void injectDesignToken(WebFragment instance, DesignToken designToken) {
    // This helper never calls a provider itself; a caller outside injectMembers supplies the
    // DesignToken directly and it is stored unchanged.
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.webFragment.WebFragment.navigationSourceResolver")
  public static void injectNavigationSourceResolver(WebFragment instance,
      NavigationSourceResolver navigationSourceResolver) {
    // Public and static like the other helpers, so another generated injector can set this one
    // field without an instance of this class.
    instance.navigationSourceResolver = navigationSourceResolver;
  }

  @InjectedFieldSignature("com.eldalix.app.android.webFragment.WebFragment.inboxNavigationHandler")
  public static void injectInboxNavigationHandler(WebFragment instance,
      InboxNavigationHandler inboxNavigationHandler) {
    // Last write made by injectMembers; once it returns without an exception, every one of the
    // thirty-three fields holds a value from its provider.
    instance.inboxNavigationHandler = inboxNavigationHandler;
  }
}
