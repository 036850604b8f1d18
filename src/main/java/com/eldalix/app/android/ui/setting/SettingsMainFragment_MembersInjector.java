/*
 * Sets the twenty dependencies a SettingsMainFragment receives through its fields. The
 * constructor, or the static create that wraps it, stores one provider per dependency.
 * injectMembers then reads each provider once, in a fixed order, and hands the value to a
 * per-field static method that assigns it. The analytics manager is the exception: it goes through
 * BaseChildFragment's injector, which writes the inherited field, so the nineteen setters here
 * cover only fields declared on SettingsMainFragment itself. The injector holds no state beyond
 * the providers and can be reused across fragment instances.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.util.TraceUtil;
import com.eldalix.app.android.util.fileutil.FileUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemConfigManager;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.dmc.repository.remote.MembershipRepository;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.util.biometric.BiometricUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SettingsMainFragment_MembersInjector implements MembersInjector<SettingsMainFragment>  {
  /**
   * Providers are kept rather than resolved values, so no dependency is obtained until
   * injectMembers runs, and each later call obtains them again. Whether that yields the same
   * object depends on the binding's scope, not on this class.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SystemConfigManager> systemConfigManagerProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<BiometricUtil> biometricUtilProvider;

  private final Provider<TraceUtil> traceUtilProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<MembershipRepository> membershipRepositoryProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<CostcoDb> costcoDbProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Takes the providers in the same order as the fields. Since every parameter type is distinct,
   * passing two of them in swapped positions fails to compile instead of wiring the wrong object.
   */
  public SettingsMainFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<FileUtil> fileUtilProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<BiometricUtil> biometricUtilProvider, Provider<TraceUtil> traceUtilProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CostcoDb> costcoDbProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider, Provider<DesignToken> designTokenProvider) {
    // Only references are stored here and no provider is called, so building the injector triggers
    // no object creation.
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.systemConfigManagerProvider = systemConfigManagerProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.biometricUtilProvider = biometricUtilProvider;
    this.traceUtilProvider = traceUtilProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.costcoDbProvider = costcoDbProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.searchHistoryDbProvider = searchHistoryDbProvider;
    this.designTokenProvider = designTokenProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface, letting callers depend on the
   * interface rather than this concrete class. It adds nothing beyond the constructor.
   */
  public static MembersInjector<SettingsMainFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<SystemConfigManager> systemConfigManagerProvider,
      Provider<FileUtil> fileUtilProvider, Provider<PermissionUtil> permissionUtilProvider,
      Provider<BiometricUtil> biometricUtilProvider, Provider<TraceUtil> traceUtilProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<MembershipRepository> membershipRepositoryProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<CostcoDb> costcoDbProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider, Provider<DesignToken> designTokenProvider) {
    return new SettingsMainFragment_MembersInjector(analyticsManagerProvider, pushNotificationManagerProvider, generalPreferencesProvider, cookieUtilProvider, volleyManagerProvider, localeManagerProvider, systemConfigManagerProvider, fileUtilProvider, permissionUtilProvider, biometricUtilProvider, traceUtilProvider, webViewUtilProvider, featureFlagProvider, membershipRepositoryProvider, searchInterfaceProvider, costcoDbProvider, screenShotManagerProvider, sessionManagerProvider, searchHistoryDbProvider, designTokenProvider);
  }

  /**
   * Injection happens in the listed order and stops at the first provider that throws. Fields
   * earlier in the list stay set and later ones stay untouched, so a failed call can leave the
   * fragment partly filled.
   */
  @Override
  public void injectMembers(SettingsMainFragment instance) {
    // The analytics field belongs to the base fragment, so its write is delegated to the base
    // injector; PrettyPleaseFragment's injector makes the same call.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Each following line pairs one provider with its static setter. Adding a new injected field
    // means adding a provider field, a constructor and create parameter, a line here and a setter,
    // or the field stays unset.
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectSystemConfigManager(instance, systemConfigManagerProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectBiometricUtil(instance, biometricUtilProvider.get());
    injectTraceUtil(instance, traceUtilProvider.get());
    injectWebViewUtil(instance, webViewUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectMembershipRepository(instance, membershipRepositoryProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectCostcoDb(instance, costcoDbProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSearchHistoryDb(instance, searchHistoryDbProvider.get());
    // The design token is set last, but nothing depends on that position, since no setter reads
    // another field.
    injectDesignToken(instance, designTokenProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be non-private and reachable from this
   * package. The annotation records the field's fully qualified name, and a null argument is
   * stored as is, with no check.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.pushNotificationManager")
  public static void injectPushNotificationManager(SettingsMainFragment instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * Public and static, so a caller can set this one field without building the injector or
   * supplying providers, for example in a test.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.generalPreferences")
  public static void injectGeneralPreferences(SettingsMainFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.cookieUtil")
  public static void injectCookieUtil(SettingsMainFragment instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  /**
   * Like the other setters, this overwrites any value already in the field, so a second
   * injectMembers call replaces the network manager with whatever the provider returns then.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.volleyManager")
  public static void injectVolleyManager(SettingsMainFragment instance, VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.localeManager")
  public static void injectLocaleManager(SettingsMainFragment instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Nothing here synchronizes; the write is a plain field store, so its visibility to other
   * threads relies on the caller.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.systemConfigManager")
  public static void injectSystemConfigManager(SettingsMainFragment instance,
      SystemConfigManager systemConfigManager) {
    instance.systemConfigManager = systemConfigManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.fileUtil")
  public static void injectFileUtil(SettingsMainFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.permissionUtil")
  public static void injectPermissionUtil(SettingsMainFragment instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  /**
   * No validation or side effect happens here, so any setup the biometric helper needs must happen
   * where it is provided or where the fragment first uses it.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.biometricUtil")
  public static void injectBiometricUtil(SettingsMainFragment instance,
      BiometricUtil biometricUtil) {
    instance.biometricUtil = biometricUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.traceUtil")
  public static void injectTraceUtil(SettingsMainFragment instance, TraceUtil traceUtil) {
    instance.traceUtil = traceUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.webViewUtil")
  public static void injectWebViewUtil(SettingsMainFragment instance, WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.featureFlag")
  public static void injectFeatureFlag(SettingsMainFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * Renaming the fragment field breaks this assignment at compile time, while the annotation
   * string, being plain text, would still name the old member.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.membershipRepository")
  public static void injectMembershipRepository(SettingsMainFragment instance,
      MembershipRepository membershipRepository) {
    instance.membershipRepository = membershipRepository;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.searchInterface")
  public static void injectSearchInterface(SettingsMainFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  /**
   * Receives the local database object by reference only; opening or closing it is not handled by
   * this method.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.costcoDb")
  public static void injectCostcoDb(SettingsMainFragment instance, CostcoDb costcoDb) {
    instance.costcoDb = costcoDb;
  }

  /**
   * Each setter takes the fragment first and the value second, the same shape as the base
   * injector's injectAnalyticsManager call.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.screenShotManager")
  public static void injectScreenShotManager(SettingsMainFragment instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }

  /**
   * The setter does not look at the fragment's state, so the session manager reference can be
   * stored before or after the fragment is attached.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.sessionManager")
  public static void injectSessionManager(SettingsMainFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.searchHistoryDb")
  public static void injectSearchHistoryDb(SettingsMainFragment instance,
      SearchHistoryDb searchHistoryDb) {
    instance.searchHistoryDb = searchHistoryDb;
  }

  /**
   * Last of the per-field setters, matching the last constructor parameter and the last line of
   * injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.SettingsMainFragment.designToken")
  public static void injectDesignToken(SettingsMainFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
