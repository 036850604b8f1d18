/*
 * Fills a FindAStoreActivity's injected fields from thirteen providers. The constructor, usually
 * reached through create, stores the providers, and injectMembers pulls one instance from each.
 * The first eight instances go to the superclass injectors: the logger first, then the
 * base-activity fields. The last five go to this class's own static setters. FeatureFlag,
 * DebugMenuButtonController and DesignToken each have two providers, one feeding the base-activity
 * injector and one feeding the field declared on FindAStoreActivity.
 */
package com.eldalix.app.android.ui.findastore;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.system.SystemUtil;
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

@QualifierMetadata
@DaggerGenerated
public final class FindAStoreActivity_MembersInjector implements MembersInjector<FindAStoreActivity> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  /**
   * Feeds FindAStoreActivity.featureFlag; featureFlagProvider, by contrast, goes to
   * BaseActivity_MembersInjector.
   */
  private final Provider<FeatureFlag> featureFlagProvider2;

  /**
   * Feeds this class's debugMenuButtonController field, which the Compose bar click callback uses.
   */
  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider2;

  /**
   * Feeds this class's designToken field, which onCreate passes to loadBottomTabNavigation.
   */
  private final Provider<DesignToken> designTokenProvider2;

  /**
   * Parameter position is the only thing linking a provider to its field. Swapping two same-typed
   * providers, such as featureFlagProvider and featureFlagProvider2, still compiles but fills the
   * wrong field.
   */
  public FindAStoreActivity_MembersInjector(
      Provider<Logger> loggerProvider, Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<FeatureFlag> featureFlagProvider2,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider2,
      Provider<DesignToken> designTokenProvider2) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.featureFlagProvider2 = featureFlagProvider2;
    this.debugMenuButtonControllerProvider2 = debugMenuButtonControllerProvider2;
    this.designTokenProvider2 = designTokenProvider2;
  }

  /**
   * Forwards all thirteen providers unchanged, in the same order as the constructor.
   */
  public static MembersInjector<FindAStoreActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider,
      Provider<UiUtils> uiUtilsProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<FeatureFlag> featureFlagProvider2,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider2,
      Provider<DesignToken> designTokenProvider2) {
    return new FindAStoreActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, networkUtilProvider, systemUtilProvider, featureFlagProvider2, debugMenuButtonControllerProvider2, designTokenProvider2);
  }

  /**
   * Each get call runs per injection, so whether an instance is new or shared depends on the
   * provider's scope. Superclass fields are filled first, then this class's.
   */
  @Override
  public void injectMembers(FindAStoreActivity instance) {
    // The logger goes through FragmentStackActivity's injector, the next seven through
    // BaseActivity's.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // These five setters write the fields that onCreate, handleStatusBarVisibility and
    // observeConfigState read, so injection must finish before those run.
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider2.get());
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider2.get());
    injectDesignToken(instance, designTokenProvider2.get());
  }

  /**
   * Assigns the field directly, which requires the target field to be visible from this package
   * rather than private; the annotation names the field written.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.FindAStoreActivity.networkUtil")
  public static void injectNetworkUtil(FindAStoreActivity instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.FindAStoreActivity.systemUtil")
  public static void injectSystemUtil(FindAStoreActivity instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.FindAStoreActivity.featureFlag")
  public static void injectFeatureFlag(FindAStoreActivity instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  /**
   * Same direct assignment, here for the controller whose onTabClicked the Compose bar callback
   * calls.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.FindAStoreActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(FindAStoreActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.FindAStoreActivity.designToken")
  public static void injectDesignToken(FindAStoreActivity instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
