/*
 * Fills every injected field of a PharmacyLoginActivity from the ten providers this injector
 * holds. injectMembers first delegates the fields declared higher up the class chain to the
 * FragmentStackActivity and BaseActivity injectors, then sets this class's own keyboardUtil and
 * localeManager. Each call to injectMembers asks every provider for a value, so whether instances
 * are shared depends on how the providers are scoped.
 */
package com.eldalix.app.android.ui.pharmacy;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.KeyboardUtil;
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
 * Implements MembersInjector, so it fills the fields of an activity the platform has already built
 * rather than creating one. The empty QualifierMetadata means none of the injected fields carries
 * a qualifier.
 */
@QualifierMetadata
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
public final class PharmacyLoginActivity_MembersInjector implements MembersInjector<PharmacyLoginActivity> {
  // One provider per injected field, stored in the order the fields are applied in injectMembers.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  // The providers are kept as given and are not resolved yet; get() is called only when
  // injectMembers runs.
  public PharmacyLoginActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<LocaleManager> localeManagerProvider) {
    // These are assignments only and nothing is validated, so a null provider fails later, when
    // injectMembers calls get().
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  // Static factory used to build the injector; it only forwards the ten providers to the
  // constructor.
  public static MembersInjector<PharmacyLoginActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<LocaleManager> localeManagerProvider) {
    return new PharmacyLoginActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, keyboardUtilProvider, localeManagerProvider);
  }

  @Override
  public void injectMembers(PharmacyLoginActivity instance) {
    // Superclass fields are set first: the logger through the FragmentStackActivity injector, then
    // seven fields through the BaseActivity injector.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // The two fields declared on PharmacyLoginActivity itself are set last, through this class's
    // static helpers.
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  // Writes the package-visible field directly, which is why keyboardUtil in the activity cannot be
  // private. The annotation records the field's fully qualified name.
  @InjectedFieldSignature("com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity.keyboardUtil")
  public static void injectKeyboardUtil(PharmacyLoginActivity instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  // Uses the same direct assignment for localeManager. A null argument is stored as is, with no
  // check here.
  @InjectedFieldSignature("com.eldalix.app.android.ui.pharmacy.PharmacyLoginActivity.localeManager")
  public static void injectLocaleManager(PharmacyLoginActivity instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
