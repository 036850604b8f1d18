/*
 * Fills the dependency fields of a MainActivity by copying values from 61 Dagger providers into
 * it. The constructor, or the static create factory that wraps it, stores one provider per field.
 * injectMembers then calls get() on each provider in a fixed order and hands the value to a
 * matching static inject method, which writes it straight into the activity's field. No values are
 * kept in this class between calls, so each injectMembers call asks every provider again; whether
 * that yields a new or a shared object is up to the provider. The activity's fields must stay
 * visible to this package for the direct writes to compile.
 */
package com.eldalix.app.android.ui.main;

import com.eldalix.app.account.analytics.AccountAnalyticsHelper;
import com.eldalix.app.account.config.ValidationConfigProvider;
import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.AppInitializer;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.ui.base.FragmentLifecycleHandler;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.ui.search.SearchInterceptor;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.ActivityUtil;
import com.eldalix.app.android.util.ExcludedBundleProductListUtil;
import com.eldalix.app.android.util.KeyboardUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.NewBottomNavigationUtil;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient;
import com.eldalix.app.auth.session.SyncSession;
import com.eldalix.app.auth.spinner.GlobalSpinner;
import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.account.ScreenShotManager;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.adobe.NotificationUrlValidationProvider;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.common.network.ConnectionMonitor;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.utils.BlankUtilTokenProvider;
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoEventsProvider;
import com.eldalix.app.geofence.manager.GeofenceManager;
import com.eldalix.app.inbox.analytics.NotificationAnalyticsManager;
import com.eldalix.app.inbox.preferences.InboxGeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.translation.localizedstrings.RemoteStringsCacheImpl;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.StringResourceProvider;
import com.eldalix.app.ui.util.UiUtils;
import com.eldalix.app.ui.util.file.FileUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Implements Dagger's MembersInjector for MainActivity. The empty QualifierMetadata annotation
 * lists no qualifier annotations, so each of the 61 fields is matched to its binding by type
 * alone. Instances hold only final provider references set once in the constructor, so one
 * injector can fill any number of activity instances.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider fields are final and set once. Their declaration order matches the constructor
   * parameters and the order in which injectMembers reads them.
   */
  private final Provider<LaunchUtil> launchUtilProvider;

  /**
   * Holds a Provider of PdpRemoteConfigProvider. The field name drops the extra Provider suffix,
   * so pdpRemoteConfigProvider.get() yields the config provider object itself, which is what the
   * activity field of the same name receives.
   */
  private final Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<ActivityUtil> activityUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<FragmentLifecycleHandler> fragmentLifecycleHandlerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  /**
   * The Store type argument is part of the binding: only a Provider of Store<GlobalAppState> fits
   * here, and a store typed for another state class would not compile into this slot.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  /**
   * Same naming pattern as pdpRemoteConfigProvider: this is a Provider whose get() returns a
   * CostIdProvider, not the CostIdProvider itself.
   */
  private final Provider<CostIdProvider> costIdProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<CostcoDb> costcoDbProvider;

  private final Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider;

  private final Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider;

  private final Provider<ExcludedBundleProductListUtil> excludedBundleProductListUtilProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NewBottomNavigationUtil> newBottomNavigationUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<SyncSession> syncSessionProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  /**
   * Another field named after its wrapped type; featuresNavigationInfoEventsProvider.get() unwraps
   * one level and returns the events provider given to the activity.
   */
  private final Provider<FeaturesNavigationInfoEventsProvider> featuresNavigationInfoEventsProvider;

  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<InboxGeneralPreferences> inboxGeneralPreferencesProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  /**
   * stringResourceProvider.get() returns the StringResourceProvider handed to the activity, so the
   * name describes the wrapped value, not this Provider.
   */
  private final Provider<StringResourceProvider> stringResourceProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider;

  /**
   * Typed to the concrete RemoteStringsCacheImpl class rather than the RemoteStrings type above.
   * Because generic types are invariant, this slot needs a binding for RemoteStringsCacheImpl
   * itself, and a Provider of RemoteStrings does not satisfy it.
   */
  private final Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Like notificationUrlValidationProvider and validationConfigProvider below, this holds a
   * Provider of a type whose own name already ends in Provider, and get() unwraps exactly one
   * level.
   */
  private final Provider<BlankUtilTokenProvider> blankUtilTokenProvider;

  private final Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider;

  private final Provider<SearchHistoryDb> searchHistoryDbProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<SearchInterceptor> searchInterceptorProvider;

  private final Provider<GlobalSpinner> globalSpinnerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<GeofenceManager> geofenceManagerProvider;

  private final Provider<PrintReceiptHelper> printReceiptHelperProvider;

  private final Provider<AppInitializer> appInitializerProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider;

  private final Provider<ScreenShotManager> screenShotManagerProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<ValidationConfigProvider> validationConfigProvider;

  private final Provider<BlankUtil> blankUtilProvider;

  /**
   * Last of the 61 fields and the last one read in injectMembers. It is written only if all 60
   * earlier get() calls return without throwing.
   */
  private final Provider<WebNetworkClient> webNetworkClientProvider;

  /**
   * Takes the 61 providers by position and only stores them; no get() is called here, so building
   * the injector creates no dependency. Every parameter has a different Provider type argument and
   * generic types are invariant, so passing two arguments in swapped order fails to compile rather
   * than wiring a value into the wrong field. No null check is done, so a null provider shows up
   * only later, as a NullPointerException inside injectMembers.
   */
  public MainActivity_MembersInjector(Provider<LaunchUtil> launchUtilProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<ActivityUtil> activityUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<FileUtil> fileUtilProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<FragmentLifecycleHandler> fragmentLifecycleHandlerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<CostIdProvider> costIdProvider, Provider<DesignToken> designTokenProvider,
      Provider<CostcoDb> costcoDbProvider,
      Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider,
      Provider<ExcludedBundleProductListUtil> excludedBundleProductListUtilProvider,
      Provider<Configuration> configurationProvider, Provider<Router> routerProvider,
      Provider<NewBottomNavigationUtil> newBottomNavigationUtilProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SyncSession> syncSessionProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<FeaturesNavigationInfoEventsProvider> featuresNavigationInfoEventsProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<Logger> loggerProvider,
      Provider<InboxGeneralPreferences> inboxGeneralPreferencesProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider,
      Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<SearchInterceptor> searchInterceptorProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<AppInitializer> appInitializerProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<BlankUtil> blankUtilProvider, Provider<WebNetworkClient> webNetworkClientProvider) {
    // The assignments mirror the parameter order one to one. Leaving any one out would not
    // compile, because every field is final and must be set in the constructor.
    this.launchUtilProvider = launchUtilProvider;
    this.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.activityUtilProvider = activityUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.fragmentLifecycleHandlerProvider = fragmentLifecycleHandlerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.storeProvider = storeProvider;
    this.costIdProvider = costIdProvider;
    this.designTokenProvider = designTokenProvider;
    this.costcoDbProvider = costcoDbProvider;
    this.notificationAnalyticsManagerProvider = notificationAnalyticsManagerProvider;
    this.adobeEventServiceListenerProvider = adobeEventServiceListenerProvider;
    this.excludedBundleProductListUtilProvider = excludedBundleProductListUtilProvider;
    this.configurationProvider = configurationProvider;
    this.routerProvider = routerProvider;
    this.newBottomNavigationUtilProvider = newBottomNavigationUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.syncSessionProvider = syncSessionProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.featuresNavigationInfoEventsProvider = featuresNavigationInfoEventsProvider;
    this.accountNavigationProvider = accountNavigationProvider;
    this.loggerProvider = loggerProvider;
    this.inboxGeneralPreferencesProvider = inboxGeneralPreferencesProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.moduleSettingsPageCacheProvider = moduleSettingsPageCacheProvider;
    this.remoteStringsCacheProvider = remoteStringsCacheProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.blankUtilTokenProvider = blankUtilTokenProvider;
    this.notificationUrlValidationProvider = notificationUrlValidationProvider;
    this.searchHistoryDbProvider = searchHistoryDbProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.searchInterceptorProvider = searchInterceptorProvider;
    this.globalSpinnerProvider = globalSpinnerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.geofenceManagerProvider = geofenceManagerProvider;
    this.printReceiptHelperProvider = printReceiptHelperProvider;
    this.appInitializerProvider = appInitializerProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.accountAnalyticsHelperProvider = accountAnalyticsHelperProvider;
    this.screenShotManagerProvider = screenShotManagerProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.validationConfigProvider = validationConfigProvider;
    this.blankUtilProvider = blankUtilProvider;
    this.webNetworkClientProvider = webNetworkClientProvider;
  }

  /**
   * Static factory that passes its 61 arguments unchanged to the constructor and returns the
   * result typed as the MembersInjector interface, so callers depend only on that interface. Each
   * call builds a fresh injector; injectors share nothing except the provider objects passed in.
   */
  public static MembersInjector<MainActivity> create(Provider<LaunchUtil> launchUtilProvider,
      Provider<PdpRemoteConfigProvider> pdpRemoteConfigProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<ActivityUtil> activityUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<FileUtil> fileUtilProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<FragmentLifecycleHandler> fragmentLifecycleHandlerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<CostIdProvider> costIdProvider, Provider<DesignToken> designTokenProvider,
      Provider<CostcoDb> costcoDbProvider,
      Provider<NotificationAnalyticsManager> notificationAnalyticsManagerProvider,
      Provider<AdobeEventServiceListener> adobeEventServiceListenerProvider,
      Provider<ExcludedBundleProductListUtil> excludedBundleProductListUtilProvider,
      Provider<Configuration> configurationProvider, Provider<Router> routerProvider,
      Provider<NewBottomNavigationUtil> newBottomNavigationUtilProvider,
      Provider<SystemUtil> systemUtilProvider,
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<SyncSession> syncSessionProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<FeaturesNavigationInfoEventsProvider> featuresNavigationInfoEventsProvider,
      Provider<AccountNavigation> accountNavigationProvider, Provider<Logger> loggerProvider,
      Provider<InboxGeneralPreferences> inboxGeneralPreferencesProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<StringResourceProvider> stringResourceProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<ModuleSettingsPageCache> moduleSettingsPageCacheProvider,
      Provider<RemoteStringsCacheImpl> remoteStringsCacheProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<BlankUtilTokenProvider> blankUtilTokenProvider,
      Provider<NotificationUrlValidationProvider> notificationUrlValidationProvider,
      Provider<SearchHistoryDb> searchHistoryDbProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<SearchInterceptor> searchInterceptorProvider,
      Provider<GlobalSpinner> globalSpinnerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceManager> geofenceManagerProvider,
      Provider<PrintReceiptHelper> printReceiptHelperProvider,
      Provider<AppInitializer> appInitializerProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<AccountAnalyticsHelper> accountAnalyticsHelperProvider,
      Provider<ScreenShotManager> screenShotManagerProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<ValidationConfigProvider> validationConfigProvider,
      Provider<BlankUtil> blankUtilProvider, Provider<WebNetworkClient> webNetworkClientProvider) {
    // Must keep the constructor's argument order. As with the constructor, the distinct Provider
    // types make any reordering a compile error instead of a silent mix-up.
    return new MainActivity_MembersInjector(launchUtilProvider, pdpRemoteConfigProvider, localeManagerProvider, costcoFirebaseManagerProvider, generalPreferencesProvider, volleyManagerProvider, warehouseManagerProvider, pushNotificationManagerProvider, webViewUtilProvider, cookieUtilProvider, activityUtilProvider, debugMenuButtonControllerProvider, fileUtilProvider, analyticsManagerProvider, navigationUtilProvider, fragmentLifecycleHandlerProvider, networkUtilProvider, storeProvider, costIdProvider, designTokenProvider, costcoDbProvider, notificationAnalyticsManagerProvider, adobeEventServiceListenerProvider, excludedBundleProductListUtilProvider, configurationProvider, routerProvider, newBottomNavigationUtilProvider, systemUtilProvider, firebaseEnvironmentControllerProvider, localeUtilProvider, syncSessionProvider, searchInterfaceProvider, keyboardUtilProvider, featuresNavigationInfoEventsProvider, accountNavigationProvider, loggerProvider, inboxGeneralPreferencesProvider, crossLinkHelperProvider, stringResourceProvider, remoteStringsProvider, moduleSettingsPageCacheProvider, remoteStringsCacheProvider, connectionMonitorProvider, sessionManagerProvider, blankUtilTokenProvider, notificationUrlValidationProvider, searchHistoryDbProvider, analyticsDataHelperProvider, searchInterceptorProvider, globalSpinnerProvider, dataStorePrefManagerProvider, geofenceManagerProvider, printReceiptHelperProvider, appInitializerProvider, uiUtilsProvider, accountAnalyticsHelperProvider, screenShotManagerProvider, dmcModernizationRemoteConfigProvider, validationConfigProvider, blankUtilProvider, webNetworkClientProvider);
  }

  /**
   * Writes all 61 fields of the given activity in declaration order, with one provider get() per
   * field per call. A second call on the same activity asks every provider again and overwrites
   * each field. instance must not be null: the first write, to launchUtil, would throw
   * NullPointerException. If a get() throws, the method stops there. For example, a failure from
   * geofenceManagerProvider, 52nd in the list, leaves the first 51 fields set and the last 9 at
   * whatever they held before.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // On each line the provider's get() runs just before its own field write, so fetching and
    // writing alternate field by field rather than fetching everything first.
    injectLaunchUtil(instance, launchUtilProvider.get());
    injectPdpRemoteConfigProvider(instance, pdpRemoteConfigProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectCostcoFirebaseManager(instance, costcoFirebaseManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    injectWebViewUtil(instance, webViewUtilProvider.get());
    injectCookieUtil(instance, cookieUtilProvider.get());
    injectActivityUtil(instance, activityUtilProvider.get());
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    injectFileUtil(instance, fileUtilProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectFragmentLifecycleHandler(instance, fragmentLifecycleHandlerProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    // storeProvider.get() returns a Store<GlobalAppState>; whether separate activities receive the
    // same store depends on how that provider was built, not on this method.
    injectStore(instance, storeProvider.get());
    injectCostIdProvider(instance, costIdProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectCostcoDb(instance, costcoDbProvider.get());
    injectNotificationAnalyticsManager(instance, notificationAnalyticsManagerProvider.get());
    injectAdobeEventServiceListener(instance, adobeEventServiceListenerProvider.get());
    injectExcludedBundleProductListUtil(instance, excludedBundleProductListUtilProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNewBottomNavigationUtil(instance, newBottomNavigationUtilProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectFirebaseEnvironmentController(instance, firebaseEnvironmentControllerProvider.get());
    injectLocaleUtil(instance, localeUtilProvider.get());
    injectSyncSession(instance, syncSessionProvider.get());
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    injectFeaturesNavigationInfoEventsProvider(instance, featuresNavigationInfoEventsProvider.get());
    injectAccountNavigation(instance, accountNavigationProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectInboxGeneralPreferences(instance, inboxGeneralPreferencesProvider.get());
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    injectStringResourceProvider(instance, stringResourceProvider.get());
    injectRemoteStrings(instance, remoteStringsProvider.get());
    injectModuleSettingsPageCache(instance, moduleSettingsPageCacheProvider.get());
    // Gets the concrete cache object from its own provider, separately from the RemoteStrings
    // value written two lines above.
    injectRemoteStringsCache(instance, remoteStringsCacheProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectBlankUtilTokenProvider(instance, blankUtilTokenProvider.get());
    injectNotificationUrlValidationProvider(instance, notificationUrlValidationProvider.get());
    injectSearchHistoryDb(instance, searchHistoryDbProvider.get());
    injectAnalyticsDataHelper(instance, analyticsDataHelperProvider.get());
    injectSearchInterceptor(instance, searchInterceptorProvider.get());
    injectGlobalSpinner(instance, globalSpinnerProvider.get());
    injectDataStorePrefManager(instance, dataStorePrefManagerProvider.get());
    injectGeofenceManager(instance, geofenceManagerProvider.get());
    injectPrintReceiptHelper(instance, printReceiptHelperProvider.get());
    injectAppInitializer(instance, appInitializerProvider.get());
    injectUiUtils(instance, uiUtilsProvider.get());
    injectAccountAnalyticsHelper(instance, accountAnalyticsHelperProvider.get());
    injectScreenShotManager(instance, screenShotManagerProvider.get());
    injectDmcModernizationRemoteConfig(instance, dmcModernizationRemoteConfigProvider.get());
    injectValidationConfigProvider(instance, validationConfigProvider.get());
    injectBlankUtil(instance, blankUtilProvider.get());
    // Final write of the sequence; once this returns, every injected field of the activity holds a
    // provider-supplied value.
    injectWebNetworkClient(instance, webNetworkClientProvider.get());
  }

  /**
   * Static, so it can set this one field without an injector instance or the other 60 providers.
   * The annotation records the qualified name of the target field and must be kept in step with
   * the assignment if the field is renamed. Called 1st by injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.launchUtil")
  public static void injectLaunchUtil(MainActivity instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }

  /**
   * Writes the config provider object itself, not a Dagger Provider, into the activity field of
   * the same name. Called 2nd.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.pdpRemoteConfigProvider")
  public static void injectPdpRemoteConfigProvider(MainActivity instance,
      PdpRemoteConfigProvider pdpRemoteConfigProvider) {
    instance.pdpRemoteConfigProvider = pdpRemoteConfigProvider;
  }

  /**
   * Stores the LocaleManager value as given, with no null check. Called 3rd, so only launchUtil
   * and pdpRemoteConfigProvider are set before it.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.localeManager")
  public static void injectLocaleManager(MainActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Sets the Firebase manager field. Called 4th; a throw from any of the three providers before it
   * leaves this field untouched.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.costcoFirebaseManager")
  public static void injectCostcoFirebaseManager(MainActivity instance,
      CostcoFirebaseManager costcoFirebaseManager) {
    instance.costcoFirebaseManager = costcoFirebaseManager;
  }

  /**
   * Direct field write. It compiles only while MainActivity.generalPreferences is not private and
   * is assignable from GeneralPreferences. Called 5th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.generalPreferences")
  public static void injectGeneralPreferences(MainActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  /**
   * Sets the VolleyManager field, called 6th. Any caller of this method chooses the instance,
   * because it takes a value rather than a provider.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.volleyManager")
  public static void injectVolleyManager(MainActivity instance, VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  /**
   * Writes the WarehouseManager reference without copying it, so the activity shares that object
   * with any other holder. Called 7th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.warehouseManager")
  public static void injectWarehouseManager(MainActivity instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  /**
   * Sets the push notification manager field, called 8th in injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.pushNotificationManager")
  public static void injectPushNotificationManager(MainActivity instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  /**
   * Called 9th. A null argument is stored as null, since nothing here checks it.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.webViewUtil")
  public static void injectWebViewUtil(MainActivity instance, WebViewUtil webViewUtil) {
    instance.webViewUtil = webViewUtil;
  }

  /**
   * Sets the CookieUtil field, called 10th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.cookieUtil")
  public static void injectCookieUtil(MainActivity instance, CookieUtil cookieUtil) {
    instance.cookieUtil = cookieUtil;
  }

  /**
   * Called 11th. The annotation string names the field, which must match the field the assignment
   * writes.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.activityUtil")
  public static void injectActivityUtil(MainActivity instance, ActivityUtil activityUtil) {
    instance.activityUtil = activityUtil;
  }

  /**
   * Sets the debug menu controller field, called 12th. Like every setter here, it overwrites any
   * earlier value.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(MainActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }

  /**
   * Called 13th; writes the FileUtil reference as given.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.fileUtil")
  public static void injectFileUtil(MainActivity instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  /**
   * Sets the AnalyticsManager field, called 14th in the sequence.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.analyticsManager")
  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  /**
   * Called 15th. It can be used alone, for example to replace just this field, without touching
   * the other 60.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.navigationUtil")
  public static void injectNavigationUtil(MainActivity instance, NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  /**
   * Sets the FragmentLifecycleHandler field, called 16th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.fragmentLifecycleHandler")
  public static void injectFragmentLifecycleHandler(MainActivity instance,
      FragmentLifecycleHandler fragmentLifecycleHandler) {
    instance.fragmentLifecycleHandler = fragmentLifecycleHandler;
  }

  /**
   * Called 17th; the NetworkUtil value comes from networkUtilProvider in injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.networkUtil")
  public static void injectNetworkUtil(MainActivity instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  /**
   * The activity field must accept Store<GlobalAppState> for this assignment to compile. Called
   * 18th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.store")
  public static void injectStore(MainActivity instance, Store<GlobalAppState> store) {
    instance.store = store;
  }

  /**
   * Receives the CostIdProvider object already unwrapped from its Dagger Provider. Called 19th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.costIdProvider")
  public static void injectCostIdProvider(MainActivity instance, CostIdProvider costIdProvider) {
    instance.costIdProvider = costIdProvider;
  }

  /**
   * Sets the DesignToken field, called 20th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.designToken")
  public static void injectDesignToken(MainActivity instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  /**
   * Sets the local database field, called 21st; the object is shared, not copied.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.costcoDb")
  public static void injectCostcoDb(MainActivity instance, CostcoDb costcoDb) {
    instance.costcoDb = costcoDb;
  }

  /**
   * Called 22nd; writes the notification analytics manager reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.notificationAnalyticsManager")
  public static void injectNotificationAnalyticsManager(MainActivity instance,
      NotificationAnalyticsManager notificationAnalyticsManager) {
    instance.notificationAnalyticsManager = notificationAnalyticsManager;
  }

  /**
   * Sets the event service listener field, called 23rd.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.adobeEventServiceListener")
  public static void injectAdobeEventServiceListener(MainActivity instance,
      AdobeEventServiceListener adobeEventServiceListener) {
    instance.adobeEventServiceListener = adobeEventServiceListener;
  }

  /**
   * Called 24th; stores the ExcludedBundleProductListUtil reference with no check.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.excludedBundleProductListUtil")
  public static void injectExcludedBundleProductListUtil(MainActivity instance,
      ExcludedBundleProductListUtil excludedBundleProductListUtil) {
    instance.excludedBundleProductListUtil = excludedBundleProductListUtil;
  }

  /**
   * Sets the Configuration field, called 25th in injectMembers.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.configuration")
  public static void injectConfiguration(MainActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  /**
   * Called 26th; the activity gets whatever Router routerProvider returned.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.router")
  public static void injectRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  /**
   * Sets the NewBottomNavigationUtil field, called 27th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.newBottomNavigationUtil")
  public static void injectNewBottomNavigationUtil(MainActivity instance,
      NewBottomNavigationUtil newBottomNavigationUtil) {
    instance.newBottomNavigationUtil = newBottomNavigationUtil;
  }

  /**
   * Called 28th; direct write into MainActivity.systemUtil.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.systemUtil")
  public static void injectSystemUtil(MainActivity instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  /**
   * Sets the Firebase environment controller field, called 29th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.firebaseEnvironmentController")
  public static void injectFirebaseEnvironmentController(MainActivity instance,
      FirebaseEnvironmentController firebaseEnvironmentController) {
    instance.firebaseEnvironmentController = firebaseEnvironmentController;
  }

  /**
   * Called 30th. It is separate from the LocaleManager write, which runs 3rd, so the two locale
   * fields are filled far apart in the sequence.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.localeUtil")
  public static void injectLocaleUtil(MainActivity instance, LocaleUtil localeUtil) {
    instance.localeUtil = localeUtil;
  }

  /**
   * Sets the SyncSession field, called 31st.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.syncSession")
  public static void injectSyncSession(MainActivity instance, SyncSession syncSession) {
    instance.syncSession = syncSession;
  }

  /**
   * Called 32nd; stores the SearchInterface value, typed to the interface rather than a concrete
   * class.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.searchInterface")
  public static void injectSearchInterface(MainActivity instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  /**
   * Sets the KeyboardUtil field, called 33rd.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.keyboardUtil")
  public static void injectKeyboardUtil(MainActivity instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  /**
   * Receives the unwrapped events provider object; called 34th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.featuresNavigationInfoEventsProvider")
  public static void injectFeaturesNavigationInfoEventsProvider(MainActivity instance,
      FeaturesNavigationInfoEventsProvider featuresNavigationInfoEventsProvider) {
    instance.featuresNavigationInfoEventsProvider = featuresNavigationInfoEventsProvider;
  }

  /**
   * Sets the AccountNavigation field, called 35th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.accountNavigation")
  public static void injectAccountNavigation(MainActivity instance,
      AccountNavigation accountNavigation) {
    instance.accountNavigation = accountNavigation;
  }

  /**
   * Called 36th, so a Logger is not yet present on the activity while the first 35 fields are
   * being written.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.logger")
  public static void injectLogger(MainActivity instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Sets the inbox preferences field, called 37th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.inboxGeneralPreferences")
  public static void injectInboxGeneralPreferences(MainActivity instance,
      InboxGeneralPreferences inboxGeneralPreferences) {
    instance.inboxGeneralPreferences = inboxGeneralPreferences;
  }

  /**
   * Called 38th; writes the CrossLinkHelper reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.crossLinkHelper")
  public static void injectCrossLinkHelper(MainActivity instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  /**
   * Receives the StringResourceProvider already taken out of its Dagger Provider. Called 39th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.stringResourceProvider")
  public static void injectStringResourceProvider(MainActivity instance,
      StringResourceProvider stringResourceProvider) {
    instance.stringResourceProvider = stringResourceProvider;
  }

  /**
   * Sets the RemoteStrings field, called 40th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.remoteStrings")
  public static void injectRemoteStrings(MainActivity instance, RemoteStrings remoteStrings) {
    instance.remoteStrings = remoteStrings;
  }

  /**
   * Called 41st; stores the ModuleSettingsPageCache reference as given.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.moduleSettingsPageCache")
  public static void injectModuleSettingsPageCache(MainActivity instance,
      ModuleSettingsPageCache moduleSettingsPageCache) {
    instance.moduleSettingsPageCache = moduleSettingsPageCache;
  }

  /**
   * The parameter type is the concrete RemoteStringsCacheImpl, so callers must pass that class or
   * a subclass of it. Called 42nd.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.remoteStringsCache")
  public static void injectRemoteStringsCache(MainActivity instance,
      RemoteStringsCacheImpl remoteStringsCache) {
    instance.remoteStringsCache = remoteStringsCache;
  }

  /**
   * Sets the ConnectionMonitor field, called 43rd.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.connectionMonitor")
  public static void injectConnectionMonitor(MainActivity instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }

  /**
   * Called 44th; writes the SessionManager reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.sessionManager")
  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Receives a BlankUtilTokenProvider value, not a Dagger Provider of one. Called 45th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.blankUtilTokenProvider")
  public static void injectBlankUtilTokenProvider(MainActivity instance,
      BlankUtilTokenProvider blankUtilTokenProvider) {
    instance.blankUtilTokenProvider = blankUtilTokenProvider;
  }

  /**
   * Sets the notification URL validation field, called 46th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.notificationUrlValidationProvider")
  public static void injectNotificationUrlValidationProvider(MainActivity instance,
      NotificationUrlValidationProvider notificationUrlValidationProvider) {
    instance.notificationUrlValidationProvider = notificationUrlValidationProvider;
  }

  /**
   * Called 47th; stores the SearchHistoryDb reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.searchHistoryDb")
  public static void injectSearchHistoryDb(MainActivity instance, SearchHistoryDb searchHistoryDb) {
    instance.searchHistoryDb = searchHistoryDb;
  }

  /**
   * Sets the AnalyticsDataHelper field, called 48th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.analyticsDataHelper")
  public static void injectAnalyticsDataHelper(MainActivity instance,
      AnalyticsDataHelper analyticsDataHelper) {
    instance.analyticsDataHelper = analyticsDataHelper;
  }

  /**
   * Called 49th; writes the SearchInterceptor reference with no null check.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.searchInterceptor")
  public static void injectSearchInterceptor(MainActivity instance,
      SearchInterceptor searchInterceptor) {
    instance.searchInterceptor = searchInterceptor;
  }

  /**
   * Sets the GlobalSpinner field, called 50th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.globalSpinner")
  public static void injectGlobalSpinner(MainActivity instance, GlobalSpinner globalSpinner) {
    instance.globalSpinner = globalSpinner;
  }

  /**
   * Called 51st, the last write before geofenceManager in the order injectMembers follows.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.dataStorePrefManager")
  public static void injectDataStorePrefManager(MainActivity instance,
      DataStorePrefManager dataStorePrefManager) {
    instance.dataStorePrefManager = dataStorePrefManager;
  }

  /**
   * Sets the GeofenceManager field, called 52nd, after the first 51 writes have finished.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.geofenceManager")
  public static void injectGeofenceManager(MainActivity instance, GeofenceManager geofenceManager) {
    instance.geofenceManager = geofenceManager;
  }

  /**
   * Called 53rd; writes the PrintReceiptHelper reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.printReceiptHelper")
  public static void injectPrintReceiptHelper(MainActivity instance,
      PrintReceiptHelper printReceiptHelper) {
    instance.printReceiptHelper = printReceiptHelper;
  }

  /**
   * Sets the AppInitializer field, called 54th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.appInitializer")
  public static void injectAppInitializer(MainActivity instance, AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }

  /**
   * Called 55th; stores the UiUtils value as given.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.uiUtils")
  public static void injectUiUtils(MainActivity instance, UiUtils uiUtils) {
    instance.uiUtils = uiUtils;
  }

  /**
   * Sets the AccountAnalyticsHelper field, called 56th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.accountAnalyticsHelper")
  public static void injectAccountAnalyticsHelper(MainActivity instance,
      AccountAnalyticsHelper accountAnalyticsHelper) {
    instance.accountAnalyticsHelper = accountAnalyticsHelper;
  }

  /**
   * Called 57th; writes the ScreenShotManager reference.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.screenShotManager")
  public static void injectScreenShotManager(MainActivity instance,
      ScreenShotManager screenShotManager) {
    instance.screenShotManager = screenShotManager;
  }

  /**
   * Sets the DMCModernizationRemoteConfig field, called 58th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.dmcModernizationRemoteConfig")
  public static void injectDmcModernizationRemoteConfig(MainActivity instance,
      DMCModernizationRemoteConfig dmcModernizationRemoteConfig) {
    instance.dmcModernizationRemoteConfig = dmcModernizationRemoteConfig;
  }

  /**
   * Receives a ValidationConfigProvider value, unwrapped one level from its Dagger Provider.
   * Called 59th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.validationConfigProvider")
  public static void injectValidationConfigProvider(MainActivity instance,
      ValidationConfigProvider validationConfigProvider) {
    instance.validationConfigProvider = validationConfigProvider;
  }

  /**
   * Sets the BlankUtil field, called 60th. It is a separate binding from BlankUtilTokenProvider,
   * which is written 45th.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.blankUtil")
  public static void injectBlankUtil(MainActivity instance, BlankUtil blankUtil) {
    instance.blankUtil = blankUtil;
  }

  /**
   * Called 61st and last. It runs only when every earlier get() in injectMembers has returned
   * normally.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.main.MainActivity.webNetworkClient")
  public static void injectWebNetworkClient(MainActivity instance,
      WebNetworkClient webNetworkClient) {
    instance.webNetworkClient = webNetworkClient;
  }
}
