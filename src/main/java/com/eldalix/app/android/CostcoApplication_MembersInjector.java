/*
 * Fills twenty-nine dependency fields of the application object from Dagger providers. The
 * constructor, or the static create factory that wraps it, stores one provider per field. Later,
 * injectMembers asks each provider for its value with get() and passes that value to a matching
 * public static setter, which assigns the field directly. Fields are filled one after another in
 * declaration order, ending with the app initializer, and nothing is read back or checked. The
 * static setters also work alone, so a single field can be set without building the whole
 * injector.
 */
package com.eldalix.app.android;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.data.featurehighlights.FeatureHighlightsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.exception.ExceptionReportingTree;
import com.eldalix.app.android.ui.base.ActivityLifecycleHandler;
import com.eldalix.app.android.ui.main.SyncContentstackManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.ContentDebugger;
import com.eldalix.app.android.util.TraceUtil;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.time.TimeManager;
import com.eldalix.app.common.configuration.FirebaseEnvironmentController;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.util.biometric.BiometricUtil;
import com.eldalix.app.util.logfile.LogFileConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.widget.utils.FontMap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.serialization.json.Json;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CostcoApplication_MembersInjector implements MembersInjector<CostcoApplication> {
  // Each provider field is final and set once by the constructor. Holding providers rather than
  // values defers every get() call until injectMembers runs, so building the injector calls no
  // get() at all.
  private final Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider;

  private final Provider<TimeManager> timeManagerProvider;

  private final Provider<FontMap> fontMapProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<FlowLog> flowLogProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<BiometricUtil> biometricUtilProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<TraceUtil> traceUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider;

  private final Provider<FeatureHighlightsManager> featureHighlightsManagerProvider;

  private final Provider<CostcoFirebaseManager> firebaseManagerProvider;

  private final Provider<ExceptionReportingTree> exceptionReportingTreeProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<SyncContentstackManager> syncContentstackManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogFileConfig> logFileConfigProvider;

  private final Provider<ContentDebugger> contentDebuggerProvider;

  // This provider is consulted last in injectMembers, so when its value is assigned, every other
  // field of the instance has already been filled.
  private final Provider<AppInitializer> appInitializerProvider;

  // Parameters arrive in field declaration order. Each parameter has a different type argument, so
  // passing providers in the wrong order fails to compile rather than mixing up fields. A null
  // provider is stored as is and only fails, with a NullPointerException, when injectMembers calls
  // get() on it.
  public CostcoApplication_MembersInjector(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<TimeManager> timeManagerProvider, Provider<FontMap> fontMapProvider,
      Provider<FlowManager> flowManagerProvider, Provider<FlowLog> flowLogProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<BiometricUtil> biometricUtilProvider,
      Provider<ConfigManager> configManagerProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider, Provider<TraceUtil> traceUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider,
      Provider<FeatureHighlightsManager> featureHighlightsManagerProvider,
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<ExceptionReportingTree> exceptionReportingTreeProvider,
      Provider<Configuration> configurationProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<SyncContentstackManager> syncContentstackManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Analytics> analyticsProvider,
      Provider<LogFileConfig> logFileConfigProvider,
      Provider<ContentDebugger> contentDebuggerProvider,
      Provider<AppInitializer> appInitializerProvider) {
    // Plain assignments with no null checks. Their order has no effect, since no provider is
    // called during construction.
    this.firebaseEnvironmentControllerProvider = firebaseEnvironmentControllerProvider;
    this.timeManagerProvider = timeManagerProvider;
    this.fontMapProvider = fontMapProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.flowLogProvider = flowLogProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.biometricUtilProvider = biometricUtilProvider;
    this.configManagerProvider = configManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.traceUtilProvider = traceUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.activityLifecycleHandlerProvider = activityLifecycleHandlerProvider;
    this.featureHighlightsManagerProvider = featureHighlightsManagerProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.exceptionReportingTreeProvider = exceptionReportingTreeProvider;
    this.configurationProvider = configurationProvider;
    this.loggerProvider = loggerProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.jsonProvider = jsonProvider;
    this.syncContentstackManagerProvider = syncContentstackManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.analyticsProvider = analyticsProvider;
    this.logFileConfigProvider = logFileConfigProvider;
    this.contentDebuggerProvider = contentDebuggerProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  // Static factory that forwards its twenty-nine arguments, in the same order, straight to the
  // constructor. It returns the result typed as the MembersInjector interface, so callers rely
  // only on injectMembers.
  public static MembersInjector<CostcoApplication> create(
      Provider<FirebaseEnvironmentController> firebaseEnvironmentControllerProvider,
      Provider<TimeManager> timeManagerProvider, Provider<FontMap> fontMapProvider,
      Provider<FlowManager> flowManagerProvider, Provider<FlowLog> flowLogProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<BiometricUtil> biometricUtilProvider,
      Provider<ConfigManager> configManagerProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider, Provider<TraceUtil> traceUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivityLifecycleHandler> activityLifecycleHandlerProvider,
      Provider<FeatureHighlightsManager> featureHighlightsManagerProvider,
      Provider<CostcoFirebaseManager> firebaseManagerProvider,
      Provider<ExceptionReportingTree> exceptionReportingTreeProvider,
      Provider<Configuration> configurationProvider, Provider<Logger> loggerProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Json> jsonProvider,
      Provider<SyncContentstackManager> syncContentstackManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Analytics> analyticsProvider,
      Provider<LogFileConfig> logFileConfigProvider,
      Provider<ContentDebugger> contentDebuggerProvider,
      Provider<AppInitializer> appInitializerProvider) {
    // Each call builds a new injector and nothing is cached. Injectors created from the same
    // arguments share the same provider references.
    return new CostcoApplication_MembersInjector(firebaseEnvironmentControllerProvider, timeManagerProvider, fontMapProvider, flowManagerProvider, flowLogProvider, shoppingListManagerProvider, generalPreferencesProvider, localeManagerProvider, biometricUtilProvider, configManagerProvider, volleyManagerProvider, warehouseManagerProvider, traceUtilProvider, permissionUtilProvider, analyticsManagerProvider, activityLifecycleHandlerProvider, featureHighlightsManagerProvider, firebaseManagerProvider, exceptionReportingTreeProvider, configurationProvider, loggerProvider, dataStorePrefManagerProvider, jsonProvider, syncContentstackManagerProvider, featureFlagProvider, analyticsProvider, logFileConfigProvider, contentDebuggerProvider, appInitializerProvider);
  }

  // Runs twenty-nine get-then-set steps in a fixed order. If any get() throws, the fields already
  // assigned keep their new values and the rest keep whatever they held before, so the instance
  // can be left partly filled. Whether a second call on the same instance yields the same objects
  // depends on how each provider is scoped.
  @Override
  public void injectMembers(CostcoApplication instance) {
    // Java evaluates the get() argument before entering the setter. A provider that throws here
    // leaves firebaseEnvironmentController untouched and skips every later step.
    injectFirebaseEnvironmentController(instance, firebaseEnvironmentControllerProvider.get());
    injectTimeManager(instance, timeManagerProvider.get());
    injectFontMap(instance, fontMapProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectFlowLog(instance, flowLogProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectBiometricUtil(instance, biometricUtilProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectTraceUtil(instance, traceUtilProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    // The setters never read any field, so order matters only through side effects inside the
    // providers. Reordering these lines changes when each provider runs, not what the fields end
    // up holding.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectActivityLifecycleHandler(instance, activityLifecycleHandlerProvider.get());
    injectFeatureHighlightsManager(instance, featureHighlightsManagerProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectExceptionReportingTree(instance, exceptionReportingTreeProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectDataStorePrefManager(instance, dataStorePrefManagerProvider.get());
    injectJson(instance, jsonProvider.get());
    injectSyncContentstackManager(instance, syncContentstackManagerProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLogFileConfig(instance, logFileConfigProvider.get());
    injectContentDebugger(instance, contentDebuggerProvider.get());
    // Final step. Once it returns, all twenty-nine fields hold provider values; a field can still
    // be null only if its provider returned null.
    injectAppInitializer(instance, appInitializerProvider.get());
  }

  // The annotation records the fully qualified target field. The direct assignment below needs
  // that field to be non-private, and this class sits in the same package as the application
  // class, so package-private access is enough. Renaming the field means changing both the
  // assignment and this string.
  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.firebaseEnvironmentController")
  public static void injectFirebaseEnvironmentController(CostcoApplication instance,
      FirebaseEnvironmentController firebaseEnvironmentController) {
    // No null check: a null argument is written through and replaces any earlier value.
    instance.firebaseEnvironmentController = firebaseEnvironmentController;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.timeManager")
  public static void injectTimeManager(CostcoApplication instance, TimeManager timeManager) {
    // Public and static, so a caller can set just this field on an existing instance without
    // building an injector. The last write wins.
    instance.timeManager = timeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.fontMap")
  public static void injectFontMap(CostcoApplication instance, FontMap fontMap) {
    // Takes the instance first and the value second. Every setter here has this same shape, which
    // lets injectMembers call them uniformly.
    instance.fontMap = fontMap;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.flowManager")
  public static void injectFlowManager(CostcoApplication instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.flowLog")
  public static void injectFlowLog(CostcoApplication instance, FlowLog flowLog) {
    instance.flowLog = flowLog;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.shoppingListManager")
  public static void injectShoppingListManager(CostcoApplication instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.generalPreferences")
  public static void injectGeneralPreferences(CostcoApplication instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.localeManager")
  public static void injectLocaleManager(CostcoApplication instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.biometricUtil")
  public static void injectBiometricUtil(CostcoApplication instance, BiometricUtil biometricUtil) {
    instance.biometricUtil = biometricUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.configManager")
  public static void injectConfigManager(CostcoApplication instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.volleyManager")
  public static void injectVolleyManager(CostcoApplication instance, VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.warehouseManager")
  public static void injectWarehouseManager(CostcoApplication instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.traceUtil")
  public static void injectTraceUtil(CostcoApplication instance, TraceUtil traceUtil) {
    instance.traceUtil = traceUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.permissionUtil")
  public static void injectPermissionUtil(CostcoApplication instance, PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.analyticsManager")
  public static void injectAnalyticsManager(CostcoApplication instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.activityLifecycleHandler")
  public static void injectActivityLifecycleHandler(CostcoApplication instance,
      ActivityLifecycleHandler activityLifecycleHandler) {
    instance.activityLifecycleHandler = activityLifecycleHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.featureHighlightsManager")
  public static void injectFeatureHighlightsManager(CostcoApplication instance,
      FeatureHighlightsManager featureHighlightsManager) {
    instance.featureHighlightsManager = featureHighlightsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.firebaseManager")
  public static void injectFirebaseManager(CostcoApplication instance,
      CostcoFirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.exceptionReportingTree")
  public static void injectExceptionReportingTree(CostcoApplication instance,
      ExceptionReportingTree exceptionReportingTree) {
    instance.exceptionReportingTree = exceptionReportingTree;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.configuration")
  public static void injectConfiguration(CostcoApplication instance, Configuration configuration) {
    // Distinct from configManager. The two fields have different types and separate providers, and
    // nothing here relates them.
    instance.configuration = configuration;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.logger")
  public static void injectLogger(CostcoApplication instance, Logger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.dataStorePrefManager")
  public static void injectDataStorePrefManager(CostcoApplication instance,
      DataStorePrefManager dataStorePrefManager) {
    // Stored apart from generalPreferences, with its own field and provider. Nothing in this class
    // links the two preference holders.
    instance.dataStorePrefManager = dataStorePrefManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.json")
  public static void injectJson(CostcoApplication instance, Json json) {
    // Receives a kotlinx.serialization Json instance. Whatever settings it carries come from its
    // provider, since this setter stores the reference unchanged.
    instance.json = json;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.syncContentstackManager")
  public static void injectSyncContentstackManager(CostcoApplication instance,
      SyncContentstackManager syncContentstackManager) {
    instance.syncContentstackManager = syncContentstackManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.featureFlag")
  public static void injectFeatureFlag(CostcoApplication instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.analytics")
  public static void injectAnalytics(CostcoApplication instance, Analytics analytics) {
    // Fills analytics, which is separate from the analyticsManager set earlier. Each has its own
    // provider and type, so one can be replaced without touching the other.
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.logFileConfig")
  public static void injectLogFileConfig(CostcoApplication instance, LogFileConfig logFileConfig) {
    instance.logFileConfig = logFileConfig;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.contentDebugger")
  public static void injectContentDebugger(CostcoApplication instance,
      ContentDebugger contentDebugger) {
    instance.contentDebugger = contentDebugger;
  }

  @InjectedFieldSignature("com.eldalix.app.android.CostcoApplication.appInitializer")
  public static void injectAppInitializer(CostcoApplication instance,
      AppInitializer appInitializer) {
    // Last setter called by injectMembers. Like the others, it only stores the reference and calls
    // nothing on the initializer.
    instance.appInitializer = appInitializer;
  }
}
