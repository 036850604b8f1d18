/*
 * Fills the injectable fields of an AncillaryServiceFragment from 31 providers that the injector
 * holds for its whole life. The providers arrive through create or the constructor. Each call to
 * injectMembers then reads every provider once and passes the value to a setter: one through
 * BaseTabFragment_MembersInjector, then 27 through BaseWebViewFragment_MembersInjector, then the
 * fragment's own three through the static setters at the end. The injector keeps no per-fragment
 * state, so one instance can fill any number of fragments. Its static setters can also be called
 * alone without building an injector.
 */
package com.eldalix.app.android.ui.shoptab;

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
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.google.firebase.perf.FirebasePerformance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Implements the MembersInjector contract for AncillaryServiceFragment. The class is final and its
 * only state is the immutable provider references set at construction.
 */
@DaggerGenerated
@QualifierMetadata
public final class AncillaryServiceFragment_MembersInjector implements MembersInjector<AncillaryServiceFragment> {
  /**
   * Every provider field is final and assigned once in the constructor. Nothing is resolved until
   * injectMembers calls get, so a provider that cannot supply its value fails only at injection
   * time, not when the injector is built.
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

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Stores the providers without null checks and without calling get. A null argument surfaces as
   * a NullPointerException only when injectMembers reaches that provider. create passes its
   * arguments by position, so this parameter order must stay in step with it.
   */
  public AncillaryServiceFragment_MembersInjector(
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
      Provider<PermissionUtil> permissionUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider) {
    // Plain reference assignments, so each field holds the exact provider object the caller passed
    // in, and that object is what injectMembers later reads.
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
    this.featureFlagProvider = featureFlagProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.designTokenProvider = designTokenProvider;
  }

  /**
   * Static factory that forwards all 31 providers unchanged to the constructor. It returns the
   * injector typed only as the MembersInjector interface, so callers depend on injectMembers
   * alone. Each call builds a new injector.
   */
  public static MembersInjector<AncillaryServiceFragment> create(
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
      Provider<PermissionUtil> permissionUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<DesignToken> designTokenProvider) {
    // Arguments follow the constructor's parameter order. Every provider type here differs, so a
    // misordered pair would not compile. Adding a dependency means updating the fields, the
    // constructor, create and injectMembers together.
    return new AncillaryServiceFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, featureFlagProvider, searchInterfaceProvider, designTokenProvider);
  }

  /**
   * Sets every injectable field of the given fragment and reads each provider exactly once per
   * call. Calling it twice on the same fragment replaces all 31 values with new get results.
   * Whether those are new or shared objects depends on how each provider is bound. If a get or a
   * setter throws, fields set before it keep their values and later ones stay untouched.
   */
  @Override
  public void injectMembers(AncillaryServiceFragment instance) {
    // Each value is fetched immediately before it is set. The order of these calls therefore also
    // fixes the order in which providers run their get logic.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // This and the next 26 calls go through BaseWebViewFragment_MembersInjector, passing the same
    // fragment instance each time.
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
    // The fragment's own three fields are written through the static setters below, so each
    // field's assignment lives in one place.
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes. The setter
   * assigns the field directly, so featureFlag must stay visible to this package, and making it
   * private would break compilation here. A null featureFlag is stored as is, while a null
   * instance throws NullPointerException.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment.featureFlag")
  public static void injectFeatureFlag(AncillaryServiceFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * Same pattern as injectFeatureFlag: a direct assignment into searchInterface with no null
   * checks. It is public and static, so other code can set this one field without an injector.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment.searchInterface")
  public static void injectSearchInterface(AncillaryServiceFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  /**
   * Last field written by injectMembers. Like the other two setters, it overwrites any value
   * already in designToken, so calling it after injection replaces what injectMembers set.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.AncillaryServiceFragment.designToken")
  public static void injectDesignToken(AncillaryServiceFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
