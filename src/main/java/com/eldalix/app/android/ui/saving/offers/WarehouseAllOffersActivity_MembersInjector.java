/*
 * Fills the @Inject fields of a WarehouseAllOffersActivity from twelve stored providers.
 * injectMembers first sets the fields held by the base activity classes, by delegating to their
 * own injectors. It then sets the four fields declared on WarehouseAllOffersActivity itself
 * through the static setters below. FeatureFlag has two providers because the base class and this
 * activity each have a featureFlag field, and each field is set from its own provider.
 */
package com.eldalix.app.android.ui.saving.offers;

import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WarehouseAllOffersActivity_MembersInjector implements MembersInjector<WarehouseAllOffersActivity> {
  // Providers are stored, not resolved. get() is called on each of them during every injectMembers
  // call, so whether instances are shared is up to the providers.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  // Serves the featureFlag field declared on WarehouseAllOffersActivity. featureFlagProvider
  // serves the one that BaseActivity_MembersInjector sets.
  private final Provider<FeatureFlag> featureFlagProvider2;

  // Parameter order must match the field assignments. Swapping two providers of the same type,
  // such as the FeatureFlag pair, still compiles but fills the wrong field.
  public WarehouseAllOffersActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<FeatureFlag> featureFlagProvider2) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.featureFlagProvider2 = featureFlagProvider2;
  }

  // Passes all twelve providers straight to the constructor in the same order.
  public static MembersInjector<WarehouseAllOffersActivity> create(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<FeatureFlag> featureFlagProvider2) {
    return new WarehouseAllOffersActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, generalPreferencesProvider, offerManagerProvider, shoppingListManagerProvider, featureFlagProvider2);
  }

  @Override
  public void injectMembers(WarehouseAllOffersActivity instance) {
    // Base-class fields are set first: the logger through the fragment-stack injector, then the
    // BaseActivity fields.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // The activity's own fields come last. Its onCreate and createRootFragment read all four of
    // them, so they must be set before those methods run.
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectFeatureFlag(instance, featureFlagProvider2.get());
  }

  // Each static setter writes one package-visible field directly, which is why the activity's
  // injected fields cannot be private. The annotation records the field's full name.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity.featureFlag")
  public static void injectFeatureFlag(WarehouseAllOffersActivity instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  // Same pattern: a plain write of the field, with no check on the value.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity.generalPreferences")
  public static void injectGeneralPreferences(WarehouseAllOffersActivity instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity.offerManager")
  public static void injectOfferManager(WarehouseAllOffersActivity instance,
      OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity.shoppingListManager")
  public static void injectShoppingListManager(WarehouseAllOffersActivity instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }
}
