/*
 * Fills the injectable fields of a BaseWebViewFragment from twenty-eight Provider objects that are
 * supplied once, when the injector is built. The static create method and the constructor take the
 * providers in the same order and keep them in final fields. Each call to injectMembers asks every
 * provider for one value and hands it to a static setter for that field, which writes straight
 * into the fragment. The analytics manager is the only value that goes through
 * BaseTabFragment_MembersInjector instead of a setter of this class. The injector keeps no state
 * besides the providers, so one instance can fill any number of fragments.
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
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.statemanagement.GlobalAppState;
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
 * Final, and holds nothing but its providers. The QualifierMetadata annotation lists no
 * qualifiers, so each dependency here is identified by its type alone, including the full generic
 * type Store<GlobalAppState>.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseWebViewFragment_MembersInjector implements MembersInjector<BaseWebViewFragment> {
  /**
   * Read only in injectMembers. Its value is passed to
   * BaseTabFragment_MembersInjector.injectAnalyticsManager rather than to a setter in this class.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Each Provider field in this class matches one field of BaseWebViewFragment, and injectMembers
   * reads each one exactly once per call. Whether get returns a shared object or a new one depends
   * on how the provider was bound, not on this class.
   */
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
   * Declared with the full generic type, so the fragment's store field must have that same type
   * for injectStore to compile.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<ClickToPay> clickToPayProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  /**
   * Supplies a factory, not a helper. The fragment receives the means to build its helper, and
   * injection itself never creates a helper.
   */
  private final Provider<WebViewFragmentHelperAssistedFactory> webViewFragmentHelperAssistedFactoryProvider;

  private final Provider<AccountsWebInterface> accountsWebInterfaceProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  private final Provider<AdobeMcStateManager> adobeMcStateManagerProvider;

  private final Provider<TokenUtil> tokenUtilProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  /**
   * Stores the providers without null checks. A null provider goes unnoticed until injectMembers
   * calls get on it, which throws a NullPointerException at that point.
   */
  public BaseWebViewFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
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
      Provider<PermissionUtil> permissionUtilProvider) {
    // Only plain assignments, in parameter order. No provider is read here, so building the
    // injector creates none of the dependencies.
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
  }

  /**
   * Static factory with the same twenty-eight parameters as the constructor. It returns the result
   * typed as MembersInjector<BaseWebViewFragment>, so a caller sees only that interface.
   */
  public static MembersInjector<BaseWebViewFragment> create(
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
      Provider<PermissionUtil> permissionUtilProvider) {
    // Forwards every argument unchanged and in the same order. Each call builds a new injector,
    // and nothing is cached between calls.
    return new BaseWebViewFragment_MembersInjector(analyticsManagerProvider, uriUtilProvider, launchUtilProvider, localeManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, dataStorePrefManagerProvider, dataStorePrefProvider, systemConfigManagerProvider, membershipCardUtilProvider, biometricUtilProvider, configManagerProvider, keyboardUtilProvider, storeProvider, networkUtilProvider, webViewUtilProvider, clickToPayProvider, localBroadcastManagerProvider, errorHandlerProvider, firebasePerformanceProvider, webViewFragmentHelperAssistedFactoryProvider, accountsWebInterfaceProvider, blankUtilProvider, adobeMcStateManagerProvider, tokenUtilProvider, printReceiptHelperProvider, loggerProvider, permissionUtilProvider);
  }

  /**
   * Fills the fragment by pulling one value from each provider and writing it through the matching
   * setter, in the order the fields are declared. A provider that throws stops the sequence:
   * fields set before it keep their new values and later ones are left as they were. For example,
   * if storeProvider fails, the first thirteen values have been set, and the remaining fifteen,
   * the store included, have not.
   */
  @Override
  public void injectMembers(BaseWebViewFragment instance) {
    // The analytics manager is written by the other injector's static helper, so this class has no
    // setter of its own for that field.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // From here on, every value goes through a setter of this class, in the same order as the
    // fields and constructor parameters.
    injectUriUtil(instance, uriUtilProvider.get());
    injectLaunchUtil(instance, launchUtilProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectDataStorePrefManager(instance, dataStorePrefManagerProvider.get());
    injectDataStorePref(instance, dataStorePrefProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
    injectMembershipCardUtil(instance, membershipCardUtilProvider.get());
    injectBiometricUtil(instance, biometricUtilProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    // Fetched and set like the others. Nothing here subscribes to the store or reads its state.
    injectStore(instance, storeProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectWebViewUtil(instance, webViewUtilProvider.get());
    injectClickToPay(instance, clickToPayProvider.get());
    // The broadcast manager comes from its provider, so binding a different provider changes which
    // instance the fragment uses.
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFirebasePerformance(instance, firebasePerformanceProvider.get());
    injectWebViewFragmentHelperAssistedFactory(instance, webViewFragmentHelperAssistedFactoryProvider.get());
    injectAccountsWebInterface(instance, accountsWebInterfaceProvider.get());
    injectBlankUtil(instance, blankUtilProvider.get());
    injectAdobeMcStateManager(instance, adobeMcStateManagerProvider.get());
    injectTokenUtil(instance, tokenUtilProvider.get());
    injectPrintReceiptHelper(instance, printReceiptHelperProvider.get());
    injectLogger(instance, loggerProvider.get());
    // Last step. Once it returns without throwing, all twenty-eight fields have been assigned, but
    // any of them can still be null if a provider returned null, because no value is checked.
    injectPermissionUtil(instance, permissionUtilProvider.get());
  }

  /**
   * Each setter is public and static, so it can be called without an injector instance, as
   * injectMembers does with BaseTabFragment_MembersInjector's helper. The InjectedFieldSignature
   * string names the exact field written and has to match that field's name in
   * BaseWebViewFragment.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.uriUtil")
  public static void injectUriUtil(BaseWebViewFragment instance, UriUtil uriUtil) {
    // A direct field write. It requires uriUtil to be non-private and visible from this package,
    // and making the field private or renaming it breaks this line at compile time.
    instance.uriUtil = uriUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.launchUtil")
  public static void injectLaunchUtil(BaseWebViewFragment instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.localeManager")
  public static void injectLocaleManager(BaseWebViewFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.pushNotificationManager")
  public static void injectPushNotificationManager(BaseWebViewFragment instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.generalPreferences")
  public static void injectGeneralPreferences(BaseWebViewFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.dataStorePrefManager")
  public static void injectDataStorePrefManager(BaseWebViewFragment instance,
      DataStorePrefManager dataStorePrefManager) {
    instance.dataStorePrefManager = dataStorePrefManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.dataStorePref")
  public static void injectDataStorePref(BaseWebViewFragment instance, DataStorePref dataStorePref) {
    instance.dataStorePref = dataStorePref;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.systemConfigManager")
  public static void injectSystemConfigManager(BaseWebViewFragment instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.membershipCardUtil")
  public static void injectMembershipCardUtil(BaseWebViewFragment instance,
      MembershipCardUtil membershipCardUtil) {
    instance.membershipCardUtil = membershipCardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.biometricUtil")
  public static void injectBiometricUtil(BaseWebViewFragment instance,
      BiometricUtil biometricUtil) {
    instance.biometricUtil = biometricUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.configManager")
  public static void injectConfigManager(BaseWebViewFragment instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.keyboardUtil")
  public static void injectKeyboardUtil(BaseWebViewFragment instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.store")
  public static void injectStore(BaseWebViewFragment instance, Store<GlobalAppState> store) {
    // Assigns the same store reference the provider returned. Nothing here copies it or wraps it.
    instance.store = store;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.networkUtil")
  public static void injectNetworkUtil(BaseWebViewFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.webViewUtil")
  public static void injectWebViewUtil(BaseWebViewFragment instance, WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.clickToPay")
  public static void injectClickToPay(BaseWebViewFragment instance, ClickToPay clickToPay) {
    instance.clickToPay = clickToPay;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.localBroadcastManager")
  public static void injectLocalBroadcastManager(BaseWebViewFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.errorHandler")
  public static void injectErrorHandler(BaseWebViewFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.firebasePerformance")
  public static void injectFirebasePerformance(BaseWebViewFragment instance,
      FirebasePerformance firebasePerformance) {
    instance.firebasePerformance = firebasePerformance;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.webViewFragmentHelperAssistedFactory")
  public static void injectWebViewFragmentHelperAssistedFactory(BaseWebViewFragment instance,
      WebViewFragmentHelperAssistedFactory webViewFragmentHelperAssistedFactory) {
    // Writes only the factory reference. Nothing here calls the factory, so injection builds no
    // helper.
    instance.webViewFragmentHelperAssistedFactory = webViewFragmentHelperAssistedFactory;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.accountsWebInterface")
  public static void injectAccountsWebInterface(BaseWebViewFragment instance,
      AccountsWebInterface accountsWebInterface) {
    instance.accountsWebInterface = accountsWebInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.blankUtil")
  public static void injectBlankUtil(BaseWebViewFragment instance, BlankUtil blankUtil) {
    instance.blankUtil = blankUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.adobeMcStateManager")
  public static void injectAdobeMcStateManager(BaseWebViewFragment instance,
      AdobeMcStateManager adobeMcStateManager) {
    instance.adobeMcStateManager = adobeMcStateManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.tokenUtil")
  public static void injectTokenUtil(BaseWebViewFragment instance, TokenUtil tokenUtil) {
    // Stores whatever it is given, null included. None of the setters validates its argument.
    instance.tokenUtil = tokenUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.printReceiptHelper")
  public static void injectPrintReceiptHelper(BaseWebViewFragment instance,
      PrintReceiptHelper printReceiptHelper) {
    instance.printReceiptHelper = printReceiptHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.logger")
  public static void injectLogger(BaseWebViewFragment instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.main.BaseWebViewFragment.permissionUtil")
  public static void injectPermissionUtil(BaseWebViewFragment instance,
      PermissionUtil permissionUtil) {
    // The last setter. Like the others, it overwrites any earlier value, so calling injectMembers
    // twice on one fragment replaces every field with new provider results.
    instance.permissionUtil = permissionUtil;
  }
}
