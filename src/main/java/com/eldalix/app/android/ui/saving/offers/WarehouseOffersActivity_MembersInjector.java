/*
 * Fills the injected fields of a WarehouseOffersActivity, including those declared on its parent
 * classes, from fourteen providers. A caller builds the injector through the constructor or
 * create, and then calls injectMembers for each activity. That method calls get once on every
 * provider and passes the value to a setter: the logger goes through the fragment stack activity's
 * injector, seven fields go through the base activity's injector, and the six fields declared on
 * the activity use the static setters here. Because the injector keeps only providers, sharing of
 * instances between activities depends on each provider's scope.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.ui.util.UiUtils;
import com.raizlabs.fragments.FragmentStackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({
    
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WarehouseOffersActivity_MembersInjector implements MembersInjector<WarehouseOffersActivity> {
  // Each of the fourteen provider fields is final and set only in the constructor.
  private final Provider<Logger> loggerProvider;

  // Provides the palette utility that is set on the base activity's field.
  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Stores all providers without calling them, so nothing is created until injectMembers runs.
  public WarehouseOffersActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<OfferManager> offerManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.configManagerProvider = configManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  // Static factory with the same parameter order as the constructor; each call returns a new
  // injector.
  public static MembersInjector<WarehouseOffersActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<OfferManager> offerManagerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new WarehouseOffersActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, generalPreferencesProvider, configManagerProvider, offerManagerProvider, networkUtilProvider, completedAppOptionsProvider, analyticsManagerProvider);
  }

  // Sets fields from the outermost parent down: fragment stack fields first, then base activity
  // fields, then the activity's own fields. A provider that throws leaves every later field unset.
  @Override
  public void injectMembers(WarehouseOffersActivity instance) {
    // The logger is set through the fragment stack activity's injector because that field is
    // declared on that parent class.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    // These seven setters belong to the base activity's injector, which assigns fields declared on
    // that class.
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // From here on the fields belong to WarehouseOffersActivity; its onCreate, onResume and
    // getStateAppropriateFragment read them, so all must be set before those run.
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  // Assigns the field directly, so the activity's field must be visible from this package; each
  // setter can also be called alone to set one field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.generalPreferences")
  public static void injectGeneralPreferences(WarehouseOffersActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.analyticsManager")
  public static void injectAnalyticsManager(WarehouseOffersActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  // The options object set here supplies the config URL and the force-multiple-books flag that the
  // activity reads.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(WarehouseOffersActivity instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.offerManager")
  public static void injectOfferManager(WarehouseOffersActivity instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.configManager")
  public static void injectConfigManager(WarehouseOffersActivity instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }

  // Sets the network checker that getStateAppropriateFragment uses to choose the no-connection
  // fragment.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity.networkUtil")
  public static void injectNetworkUtil(WarehouseOffersActivity instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }
}
