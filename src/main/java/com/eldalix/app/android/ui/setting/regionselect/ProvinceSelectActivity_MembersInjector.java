/*
 * Fills the injected fields of a ProvinceSelectActivity from nine providers. The providers are
 * stored at construction, directly or through create(), and nothing is read from them until
 * injectMembers runs. injectMembers pulls one value from each provider and writes it. It hands the
 * eight inherited fields to the FragmentStackActivity and BaseActivity injectors and sets
 * launchUtil itself. Until injectMembers runs, the activity's fields keep their default values.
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
@DaggerGenerated()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvinceSelectActivity_MembersInjector implements MembersInjector<ProvinceSelectActivity> {
  // Each provider here is read once per injectMembers call, so an unscoped binding gives every
  // injected activity its own object.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  public ProvinceSelectActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<LaunchUtil> launchUtilProvider) {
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

  // Builds a new injector on every call, around the given providers; nothing is cached.
  public static MembersInjector<ProvinceSelectActivity> create(
      Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider,
      Provider<LaunchUtil> launchUtilProvider) {
    return new ProvinceSelectActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, launchUtilProvider);
  }

  @Override
  public void injectMembers(ProvinceSelectActivity instance) {
    // Inherited fields are set first: the logger through FragmentStackActivity's injector, then
    // seven fields through BaseActivity's injector. launchUtil, which belongs to this activity, is
    // written last.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    injectLaunchUtil(instance, launchUtilProvider.get());
  }

  // Writes the field directly, so ProvinceSelectActivity.launchUtil must stay non-private. The
  // annotation names that exact field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectActivity.launchUtil")
  public static void injectLaunchUtil(ProvinceSelectActivity instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }
}
