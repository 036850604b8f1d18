/*
 * Injects the thirty-three dependencies of a ChildWebViewFragment into a fragment that has already
 * been constructed, following Dagger's MembersInjector contract. A caller builds one injector
 * through create or the constructor, passing one Provider per dependency. The injector does
 * nothing with the providers until injectMembers is called with a fragment. injectMembers then
 * asks each provider for a value in a fixed order and writes it. The first value goes through the
 * tab base fragment's injector, the next twenty-seven go through the web view base fragment's
 * injector, and the last five go through this class's own static methods, which assign fields of
 * ChildWebViewFragment directly.
 */
package com.eldalix.app.android.ui.main;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.di.WebViewFragmentHelperAssistedFactory;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.error.ErrorHandler;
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
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.firebase.perf.FirebasePerformance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The class is final and holds nothing but its final provider fields, so a single instance can
 * inject any number of fragments. Each injectMembers call reads the providers afresh and carries
 * no state from one fragment to the next.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChildWebViewFragment_MembersInjector implements MembersInjector<ChildWebViewFragment> {
  /**
   * The fields fall into three groups that match the steps of injectMembers. This first provider
   * feeds the tab base fragment. The following twenty-seven, up to permissionUtilProvider, feed
   * the web view base fragment. The five from searchInterfaceProvider onward feed
   * ChildWebViewFragment's own fields.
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
   * Dagger matches bindings by the full parameterized type, so this provider must be bound for
   * Store<GlobalAppState> specifically; a Store bound for another state type would not satisfy it.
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

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  /**
   * Stores each provider without calling get, so building the injector resolves no dependency;
   * values are produced later, once per injectMembers call. No argument is checked for null here,
   * so a null provider only fails when injectMembers reaches its get call.
   */
  public ChildWebViewFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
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
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<ScreenShotManager> screenShotManagerProvider) {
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
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers and not on this concrete class.
   */
  public static MembersInjector<ChildWebViewFragment> create(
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
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<ScreenShotManager> screenShotManagerProvider) {
    // Arguments are passed by position in the exact order of the constructor's parameters. Every
    // parameter has a different Provider type, so a reordering would fail to compile instead of
    // silently mixing up dependencies.
    return new ChildWebViewFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, cookieUtilProvider, screenShotManagerProvider);
  }

  @Override
  public void injectMembers(ChildWebViewFragment instance) {
    // The tab base fragment's injector receives the analytics value first, ahead of the web view
    // base fragment's fields and the fragment's own fields. The value is handed to that injector's
    // static method rather than assigned here.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // From here through the permission utility, each value goes to a static method on the web view
    // base fragment's injector. Adding a field to that base class means adding a field and
    // provider here, a constructor parameter, a create parameter and a call in this sequence.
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
    // The last five values belong to ChildWebViewFragment itself and are written by this class's
    // own static methods, after every inherited field has been set.
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
  }

  /**
   * Public and static, so other code can set this field without an injector instance. The
   * annotation string names the exact field, so renaming or moving the field means changing this
   * string too.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.ChildWebViewFragment.searchInterface")
  public static void injectSearchInterface(ChildWebViewFragment instance,
      SearchInterface searchInterface) {
    // A plain field write with no null check: whatever value arrives is stored, and the field must
    // not be private for this assignment to compile.
    instance.searchInterface = searchInterface;
  }

  /**
   * Writes the feature flag field the same direct way; its annotation string must track the
   * field's name.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.ChildWebViewFragment.featureFlag")
  public static void injectFeatureFlag(ChildWebViewFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * Direct write of the design token field, with no check on the value passed in.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.ChildWebViewFragment.designToken")
  public static void injectDesignToken(ChildWebViewFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * Direct write of the cookie utility field; it can also be called alone to swap the value on a
   * fragment after injection.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.ChildWebViewFragment.cookieUtil")
  public static void injectCookieUtil(ChildWebViewFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  /**
   * Sets the last field written by injectMembers; like the other setters, it can be called on its
   * own to replace the screenshot manager after injection.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.ChildWebViewFragment.screenShotManager")
  public static void injectScreenShotManager(ChildWebViewFragment instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }
}
