/*
 * Fills the injected fields of a RegionSelectActivity from nine Dagger providers. The constructor
 * or create stores the providers. injectMembers then asks each provider for a value and assigns
 * it, walking down the class hierarchy: first the logger declared on the fragment-stack activity
 * base, then the seven BaseActivity fields, and last the activity's own launchUtil. Values are
 * fetched on every injectMembers call, so whether two activities share an instance depends on how
 * each binding is scoped in the component.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.LaunchUtil;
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
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RegionSelectActivity_MembersInjector implements MembersInjector<RegionSelectActivity> {
  // Providers are kept rather than instances, so no dependency is resolved until injectMembers
  // runs.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  public RegionSelectActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<LaunchUtil> launchUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.launchUtilProvider = launchUtilProvider;
  }

  // Wraps the constructor so callers receive the MembersInjector interface type; the nine
  // providers are forwarded in the same order the constructor takes them.
  public static MembersInjector<RegionSelectActivity> create(
      Provider<Logger> loggerProvider, Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<LaunchUtil> launchUtilProvider) {
    return new RegionSelectActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, launchUtilProvider);
  }

  @Override
  public void injectMembers(RegionSelectActivity instance) {
    // Order matters: superclass fields come first, the logger from the fragment-stack activity and
    // then BaseActivity's fields, and this activity's own field comes last; each get() is
    // evaluated at this moment.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // launchUtil is the only field here declared on RegionSelectActivity itself, so it goes
    // through this class's own helper instead of a base injector.
    injectLaunchUtil(instance, launchUtilProvider.get());
  }

  // Assigns the field directly, so RegionSelectActivity.launchUtil must stay visible to this
  // package; the annotation records which field this helper fills.
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.RegionSelectActivity.launchUtil")
  public static void injectLaunchUtil(RegionSelectActivity instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }
}
