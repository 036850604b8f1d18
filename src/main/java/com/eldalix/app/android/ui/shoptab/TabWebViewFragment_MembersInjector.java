/*
 * Fills the injectable fields of a TabWebViewFragment from 31 providers that are handed in once,
 * at construction. The constructor and the static create factory only store the providers. Nothing
 * is fetched until injectMembers runs: it calls get() on each provider and passes the result to a
 * static setter. The first 28 values go through the setters of BaseTabFragment_MembersInjector and
 * BaseWebViewFragment_MembersInjector, and the last three go to the fragment's own fields through
 * the setters declared here. Those setters can also be called directly to set one field without
 * touching the rest.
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
 * Implements the MembersInjector contract for one concrete fragment type. It keeps no state
 * besides the final provider references, so one instance can inject any number of fragments. Each
 * injection calls every provider's get() again.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TabWebViewFragment_MembersInjector implements MembersInjector<TabWebViewFragment> {
  // One final provider field per injected dependency, 31 in all. Each is set once by the
  // constructor and read only in injectMembers. The field order matches both the constructor and
  // create parameter order and the order in which injectMembers resolves the providers.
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

  // The provider's type carries the GlobalAppState parameter, so only a provider of exactly
  // Store<GlobalAppState> can be passed in. A Store over any other state type fails to compile.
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

  // These last three providers feed fields declared on TabWebViewFragment itself. They are applied
  // through this class's own static setters, after every value that goes through the base
  // injectors.
  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Stores each provider without calling get(), so building the injector resolves no dependency
  // and cannot fail on one. No argument is checked for null, so a null provider only shows up as a
  // NullPointerException when injectMembers reaches it.
  public TabWebViewFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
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
      Provider<DesignToken> designTokenProvider) {
    // These are plain assignments in parameter order. Every parameter has a distinct type, so
    // passing providers in the wrong order fails to compile instead of wiring the wrong
    // dependency.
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
  }

  // Static factory that returns the injector typed as the MembersInjector interface, so callers
  // need not depend on the concrete class. It adds no logic of its own.
  public static MembersInjector<TabWebViewFragment> create(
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
      Provider<DesignToken> designTokenProvider) {
    // One-to-one pass-through: the k-th parameter becomes the k-th constructor argument. For
    // example, designTokenProvider is the 31st in both lists.
    return new TabWebViewFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider);
  }

  // Resolves the providers in a fixed order and writes each value into the instance. The analytics
  // value goes first, through the tab base setter, then 27 values through the web-view base
  // setters, then the three fragment fields. Injecting the same fragment twice overwrites all 31
  // fields with whatever the providers return at that moment. If a get() throws, the exception
  // escapes: fields set before it keep their new values, and the fields after it keep their
  // previous ones.
  @Override
  public void injectMembers(TabWebViewFragment instance) {
    // This is the only value routed through BaseTabFragment_MembersInjector, and it is set before
    // any web-view field.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, this.analyticsManagerProvider.get());
    // This setter and the 26 after it all go through BaseWebViewFragment_MembersInjector, in the
    // same order as the provider fields.
    BaseWebViewFragment_MembersInjector.injectUriUtil(instance, this.uriUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectLaunchUtil(instance, this.launchUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectLocaleManager(instance, this.localeManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectPushNotificationManager(instance, this.pushNotificationManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectGeneralPreferences(instance, this.generalPreferencesProvider.get());
    BaseWebViewFragment_MembersInjector.injectDataStorePrefManager(instance, this.dataStorePrefManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectDataStorePref(instance, this.dataStorePrefProvider.get());
    BaseWebViewFragment_MembersInjector.injectSystemConfigManager(instance, this.systemConfigManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectMembershipCardUtil(instance, this.membershipCardUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectBiometricUtil(instance, this.biometricUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectConfigManager(instance, this.configManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectKeyboardUtil(instance, this.keyboardUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectStore(instance, this.storeProvider.get());
    BaseWebViewFragment_MembersInjector.injectNetworkUtil(instance, this.networkUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectWebViewUtil(instance, this.webViewUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectClickToPay(instance, this.clickToPayProvider.get());
    BaseWebViewFragment_MembersInjector.injectLocalBroadcastManager(instance, this.localBroadcastManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectErrorHandler(instance, this.errorHandlerProvider.get());
    BaseWebViewFragment_MembersInjector.injectFirebasePerformance(instance, this.firebasePerformanceProvider.get());
    BaseWebViewFragment_MembersInjector.injectWebViewFragmentHelperAssistedFactory(instance, this.webViewFragmentHelperAssistedFactoryProvider.get());
    BaseWebViewFragment_MembersInjector.injectAccountsWebInterface(instance, this.accountsWebInterfaceProvider.get());
    BaseWebViewFragment_MembersInjector.injectBlankUtil(instance, this.blankUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectAdobeMcStateManager(instance, this.adobeMcStateManagerProvider.get());
    BaseWebViewFragment_MembersInjector.injectTokenUtil(instance, this.tokenUtilProvider.get());
    BaseWebViewFragment_MembersInjector.injectPrintReceiptHelper(instance, this.printReceiptHelperProvider.get());
    BaseWebViewFragment_MembersInjector.injectLogger(instance, this.loggerProvider.get());
    BaseWebViewFragment_MembersInjector.injectPermissionUtil(instance, this.permissionUtilProvider.get());
    // These unqualified calls resolve to the static setters declared below, which write fields on
    // TabWebViewFragment itself.
    injectSearchInterface(instance, this.searchInterfaceProvider.get());
    injectFeatureFlag(instance, this.featureFlagProvider.get());
    injectDesignToken(instance, this.designTokenProvider.get());
  }

  // Assigns the field directly, which works only because the field is visible from this package.
  // The value is stored as given, with no null check. The annotation names the fully qualified
  // target field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.TabWebViewFragment.searchInterface")
  public static void injectSearchInterface(TabWebViewFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  // Same direct assignment for the feature flag field. A caller may use it alone to replace only
  // this dependency, leaving the other 30 fields as they are.
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.TabWebViewFragment.featureFlag")
  public static void injectFeatureFlag(TabWebViewFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // This is the last setter injectMembers applies, so the design token is the final field written.
  // Like the other setters, it overwrites any earlier value.
  @InjectedFieldSignature("com.eldalix.app.android.ui.shoptab.TabWebViewFragment.designToken")
  public static void injectDesignToken(TabWebViewFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
