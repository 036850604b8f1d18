/*
 * Fills the injected fields of a SavingsFragment from eleven providers held since construction.
 * The injector is built through create or the constructor. Each injectMembers call then pulls one
 * value from every provider and hands it to a static setter that writes a single field. The
 * analytics manager goes through BaseTabFragment_MembersInjector instead of a setter here. The
 * static setters are public, so other injection code can set one field without building this
 * class.
 */
package com.eldalix.app.android.ui.saving;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.base.BaseTabFragment_MembersInjector;
import com.eldalix.app.android.ui.saving.offers.OfferManager;
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.AccessibilityUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SavingsFragment_MembersInjector implements MembersInjector<SavingsFragment> {
  /**
   * Providers rather than instances are stored, so each injectMembers call asks every provider
   * afresh. Whether that yields a new or a shared object depends on how the binding is scoped in
   * the component.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<AccessibilityUtil> accessibilityUtilProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<CompletedAppOptionsProvider> completedAppOptionsProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Router> routerProvider;

  private final Provider<DesignToken> designTokenProvider;

  /**
   * Stores each provider as given, with no null check. The parameter order is the same as in
   * create, which forwards to this constructor unchanged.
   */
  public SavingsFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.accessibilityUtilProvider = accessibilityUtilProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.completedAppOptionsProvider = completedAppOptionsProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.routerProvider = routerProvider;
    this.designTokenProvider = designTokenProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns the injector typed as
   * MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<SavingsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<OfferManager> offerManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<AccessibilityUtil> accessibilityUtilProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<CompletedAppOptionsProvider> completedAppOptionsProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider) {
    return new SavingsFragment_MembersInjector(analyticsManagerProvider, localeManagerProvider, offerManagerProvider, shoppingListManagerProvider, accessibilityUtilProvider, networkUtilProvider, completedAppOptionsProvider, warehouseManagerProvider, featureFlagProvider, routerProvider, designTokenProvider);
  }

  /**
   * Assigns every field in a fixed order, with one provider call each. If a provider throws,
   * fields set before it stay set and later ones are left untouched. Calling this again on the
   * same fragment overwrites each field with a new get() result.
   */
  @Override
  public void injectMembers(SavingsFragment instance) {
    // The analytics manager field is assigned by the base tab fragment's own injector, so its
    // write lives there rather than in a setter of this class.
    BaseTabFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectOfferManager(instance, offerManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectAccessibilityUtil(instance, accessibilityUtilProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectCompletedAppOptionsProvider(instance, completedAppOptionsProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectRouter(instance, routerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  /**
   * Each static setter writes one field directly, so that field must be visible from this package.
   * The InjectedFieldSignature string names the field for Dagger's tooling and must stay in step
   * with its declaration.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.localeManager")
  public static void injectLocaleManager(SavingsFragment instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.offerManager")
  public static void injectOfferManager(SavingsFragment instance, OfferManager offerManager) {
    instance.offerManager = offerManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.shoppingListManager")
  public static void injectShoppingListManager(SavingsFragment instance,
      ShoppingListManager shoppingListManager) {
    instance.shoppingListManager = shoppingListManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.accessibilityUtil")
  public static void injectAccessibilityUtil(SavingsFragment instance,
      AccessibilityUtil accessibilityUtil) {
    instance.accessibilityUtil = accessibilityUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.networkUtil")
  public static void injectNetworkUtil(SavingsFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  /**
   * The field and the provider share the name completedAppOptionsProvider, but what is stored is
   * the CompletedAppOptionsProvider object itself, not a Dagger Provider wrapper.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.completedAppOptionsProvider")
  public static void injectCompletedAppOptionsProvider(SavingsFragment instance,
      CompletedAppOptionsProvider completedAppOptionsProvider) {
    instance.completedAppOptionsProvider = completedAppOptionsProvider;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.warehouseManager")
  public static void injectWarehouseManager(SavingsFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.featureFlag")
  public static void injectFeatureFlag(SavingsFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.router")
  public static void injectRouter(SavingsFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.SavingsFragment.designToken")
  public static void injectDesignToken(SavingsFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
