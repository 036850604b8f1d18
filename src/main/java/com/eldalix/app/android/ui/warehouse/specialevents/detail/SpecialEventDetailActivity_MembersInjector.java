/*
 * Fills SpecialEventDetailActivity's injected fields from nine Providers. The Providers are
 * captured in the constructor, or through the create factory, and kept in final fields.
 * injectMembers asks each one for a value once per call and writes it into the activity. The
 * fields inherited from the fragment-stack base come first, then BaseActivity's, then the
 * activity's own analyticsManager. Inherited fields are written through those classes' static
 * inject helpers, so this injector depends on their signatures. Only the last field is assigned
 * here directly.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import com.eldalix.app.android.analytics.AnalyticsManager;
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
public final class SpecialEventDetailActivity_MembersInjector implements MembersInjector<SpecialEventDetailActivity> {
  /**
   * Each Provider may hand back a new or shared instance; injectMembers calls get() on it every
   * time it runs.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Arguments arrive in the same fixed order that injectMembers uses, and none is checked for null
   * here.
   */
  public SpecialEventDetailActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector. Its argument order is
   * identical to the constructor's.
   */
  public static MembersInjector<SpecialEventDetailActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SpecialEventDetailActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, analyticsManagerProvider);
  }

  /**
   * Called once per activity through the generated injector interface. A second call would
   * overwrite every field with fresh Provider values.
   */
  @Override
  public void injectMembers(SpecialEventDetailActivity instance) {
    // The logger belongs to the fragment-stack activity ancestor, so its helper sets it before any
    // BaseActivity field.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // The activity's own field is written last, after all inherited dependencies are in place.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * The annotation records the exact field this helper writes. Assigning it directly requires
   * analyticsManager to be non-private and visible in this package.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailActivity.analyticsManager")
  public static void injectAnalyticsManager(SpecialEventDetailActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
