/*
 * Fills a WarehouseTabListActivity's dependency fields from nine Dagger providers. The providers
 * are captured by the constructor or by the static create method, and injectMembers later asks
 * each one for a value and passes it to a field setter. The logger goes through the fragment-stack
 * activity's injector, seven base-activity dependencies go through the base activity's injector,
 * and the locale manager goes through this class's own static setter. No provider is called until
 * injectMembers runs.
 */
package com.eldalix.app.android.ui.findastore.list;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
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

/**
 * The injector holds providers rather than values, so one injector can serve many activity
 * instances. Each instance gets whatever its providers return when it is injected.
 */
@QualifierMetadata
@DaggerGenerated
public final class WarehouseTabListActivity_MembersInjector implements MembersInjector<WarehouseTabListActivity> {
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector resolves no
   * dependency.
   */
  public WarehouseTabListActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.loggerProvider = loggerProvider;

    this.paletteUtilProvider = paletteUtilProvider;

    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;

    this.navigationUtilProvider = navigationUtilProvider;

    this.searchInterfaceProvider = searchInterfaceProvider;

    this.featureFlagProvider = featureFlagProvider;

    this.designTokenProvider = designTokenProvider;

    this.uiUtilsProvider = uiUtilsProvider;

    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Static entry point that passes the nine providers, in the constructor's order, to a new
   * injector; each call returns a separate instance.
   */
  public static MembersInjector<WarehouseTabListActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new WarehouseTabListActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, localeManagerProvider);
  }

  /**
   * Ancestor fields are written before the activity's own field: first the logger at the
   * fragment-stack level, then seven at the base-activity level, and finally the locale manager.
   * If a provider's get throws, injection stops at that point and the later fields stay unset.
   */
  @Override
  public void injectMembers(WarehouseTabListActivity instance) {
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  /**
   * Assigns the field directly, so WarehouseTabListActivity.localeManager must be visible from
   * this package. The annotation names the exact field being filled, and a null argument is stored
   * as it is.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.WarehouseTabListActivity.localeManager")
  public static void injectLocaleManager(WarehouseTabListActivity instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
