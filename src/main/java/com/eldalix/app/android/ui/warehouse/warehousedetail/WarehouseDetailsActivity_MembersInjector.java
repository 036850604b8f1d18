/*
 * Fills the dependency fields of a WarehouseDetailsActivity from ten providers held since
 * construction. injectMembers pulls one value from each provider and writes it into the activity.
 * Fields declared higher in the class tree go through the FragmentStackActivity and BaseActivity
 * injectors, and only then are the two fields the activity declares itself set. The static inject
 * methods each write one field directly, so other injectors can reuse them without holding
 * providers. Fields stay unset until injectMembers runs, so it must come before any code that
 * reads them.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.UiUtils;
import com.raizlabs.fragments.FragmentStackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseDetailsActivity_MembersInjector implements MembersInjector<WarehouseDetailsActivity> {
  // The providers are only stored here; each is asked for a value inside injectMembers, so
  // building this injector creates none of the dependencies.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  // Every argument has a distinct type, so passing them in the wrong order fails to compile rather
  // than sending an object to the wrong field.
  public WarehouseDetailsActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VolleyManager> volleyManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
  }

  // Static entry point that only wraps the providers; no provider is called until injectMembers
  // runs.
  public static MembersInjector<WarehouseDetailsActivity> create(
      Provider<Logger> loggerProvider, Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<VolleyManager> volleyManagerProvider) {
    return new WarehouseDetailsActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, analyticsManagerProvider, volleyManagerProvider);
  }

  // Each call invokes get() once on every provider, so injecting the same activity twice
  // overwrites the fields with whatever the providers return then. Those may be new objects or the
  // same ones, depending on how each binding is scoped.
  @Override
  public void injectMembers(WarehouseDetailsActivity instance) {
    // The logger field belongs to the FragmentStackActivity level and the next six to the
    // BaseActivity level, so their writes go through those classes' injectors. Inherited fields
    // are set before the activity's own.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // These unqualified calls resolve to this class's own static methods, which cover the two
    // fields WarehouseDetailsActivity declares.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
  }

  // Writes the field named in the annotation directly, so that field must be reachable from this
  // package; a null argument is stored as is.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity.analyticsManager")
  public static void injectAnalyticsManager(WarehouseDetailsActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity.volleyManager")
  public static void injectVolleyManager(WarehouseDetailsActivity instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }
}
