/*
 * Fills the injectable fields of a ShoppingListFragment from eight Providers stored at
 * construction. The constructor and create only store the providers; each injectMembers call takes
 * one value from every provider with get() and assigns it. The analytics manager is set through
 * BaseChildFragment_MembersInjector and the other seven fields through the static inject methods
 * here. Each static method writes one field directly, so those fields must be reachable from this
 * package, and its InjectedFieldSignature annotation names the field it targets.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseChildFragment_MembersInjector;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.featureflag.FeatureFlag;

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
public final class ShoppingListFragment_MembersInjector implements MembersInjector<ShoppingListFragment> {
  // Providers are held rather than values, so each injectMembers call asks for values anew;
  // whether get returns a new or shared object depends on the binding's scope.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ShoppingListManager> shoppingListManagerProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public ShoppingListFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<NavigationUtil> navigationUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.shoppingListManagerProvider = shoppingListManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  // Same as the constructor: the providers are stored and nothing is fetched until injectMembers.
  public static MembersInjector<ShoppingListFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ShoppingListManager> shoppingListManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<NavigationUtil> navigationUtilProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new ShoppingListFragment_MembersInjector(analyticsManagerProvider, shoppingListManagerProvider, warehouseManagerProvider, generalPreferencesProvider, locationUtilProvider, navigationUtilProvider, featureFlagProvider, localBroadcastManagerProvider);
  }

  // The base-class field is set first, then this class's fields in the order listed; get is called
  // once per field, so a provider that throws leaves the later fields unset.
  @Override
  public void injectMembers(ShoppingListFragment instance) {
    // The analytics manager field belongs to the base fragment, so its setter lives in the base
    // class's injector.
    BaseChildFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectShoppingListManager(instance, shoppingListManagerProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectNavigationUtil(instance, navigationUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
  }

  // Static and usable without an injector instance; the argument is assigned as given, null
  // included.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.featureFlag")
  public static void injectFeatureFlag(ShoppingListFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.generalPreferences")
  public static void injectGeneralPreferences(ShoppingListFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.localBroadcastManager")
  public static void injectLocalBroadcastManager(ShoppingListFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.locationUtil")
  public static void injectLocationUtil(ShoppingListFragment instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.navigationUtil")
  public static void injectNavigationUtil(ShoppingListFragment instance,
      NavigationUtil navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.shoppingListManager")
  public static void injectShoppingListManager(ShoppingListFragment instance,
      ShoppingListManager shoppingListManager) {
    // The parameter has the ShoppingListManager interface type, so whichever implementation is
    // bound in the graph is assigned.
    instance.shoppingListManager = shoppingListManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListFragment.warehouseManager")
  public static void injectWarehouseManager(ShoppingListFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }
}
