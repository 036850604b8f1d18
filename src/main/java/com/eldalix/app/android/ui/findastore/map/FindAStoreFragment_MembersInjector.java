/*
 * Fills the dependency fields of a FindAStoreFragment through Dagger. The constructor, or create,
 * stores nineteen providers without calling them. Each injectMembers call then asks every provider
 * for one value and writes it into the fragment. It starts with the base fragment's design token,
 * through BaseFragment_MembersInjector, and ends with the designToken field from a second
 * provider. Each static inject method assigns one field and can be called on its own, which is how
 * the base class injector's method is reused here. Until injectMembers runs, these fields keep
 * whatever value the fragment gave them.
 */
package com.eldalix.app.android.ui.findastore.map;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.findastore.search.AddressFormatter;
import com.eldalix.app.android.ui.findastore.search.WarehouseSearch;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The empty QualifierMetadata means none of the injected fields carries a qualifier annotation, so
 * each binding is chosen by type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class FindAStoreFragment_MembersInjector implements MembersInjector<FindAStoreFragment> {
  /**
   * Supplies the design token handed to the base fragment's injector; it is the first provider
   * read in injectMembers.
   */
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  private final Provider<WarehouseSearch> mWarehouseSearchProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<MapFilterManager> mapFilterManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<FindAStoreAnimationHelper> findAStoreAnimationHelperProvider;

  /**
   * Typed as MapUtil, though injectMapUtil accepts Object and casts the value it is given.
   */
  private final Provider<MapUtil> mapUtilProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SystemUtil> systemUtilProvider;

  /**
   * A second DesignToken provider, used for the last step of injectMembers; whether it yields the
   * same object as designTokenProvider depends on the bindings in the component that passes both.
   */
  private final Provider<DesignToken> designTokenProvider2;

  /**
   * Only stores the providers; nothing is resolved until injectMembers. Keep the parameter order
   * in step with the assignments and with create: several parameters share a type, such as the two
   * DesignToken providers, so a swap would still compile and inject the wrong value.
   */
  public FindAStoreFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<PharmacyUtil> pharmacyUtilProvider,
      Provider<WarehouseSearch> mWarehouseSearchProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<FindAStoreAnimationHelper> findAStoreAnimationHelperProvider,
      Provider<MapUtil> mapUtilProvider, Provider<AddressFormatter> addressFormatterProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<DesignToken> designTokenProvider2) {
    this.designTokenProvider = designTokenProvider;
    this.pharmacyUtilProvider = pharmacyUtilProvider;
    this.mWarehouseSearchProvider = mWarehouseSearchProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.mapFilterManagerProvider = mapFilterManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.findAStoreAnimationHelperProvider = findAStoreAnimationHelperProvider;
    this.mapUtilProvider = mapUtilProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.launchUtilProvider = launchUtilProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.systemUtilProvider = systemUtilProvider;
    this.designTokenProvider2 = designTokenProvider2;
  }

  /**
   * Static entry point that forwards every provider, in the same order, to the constructor, so
   * each call returns a new injector.
   */
  public static MembersInjector<FindAStoreFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<PharmacyUtil> pharmacyUtilProvider,
      Provider<WarehouseSearch> mWarehouseSearchProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<FindAStoreAnimationHelper> findAStoreAnimationHelperProvider,
      Provider<MapUtil> mapUtilProvider, Provider<AddressFormatter> addressFormatterProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<SystemUtil> systemUtilProvider, Provider<DesignToken> designTokenProvider2) {
    return new FindAStoreFragment_MembersInjector(designTokenProvider, pharmacyUtilProvider, mWarehouseSearchProvider, permissionManagerProvider, locationUtilProvider, volleyManagerProvider, analyticsManagerProvider, warehouseManagerProvider, localeManagerProvider, mapFilterManagerProvider, generalPreferencesProvider, networkUtilProvider, findAStoreAnimationHelperProvider, mapUtilProvider, addressFormatterProvider, launchUtilProvider, errorHandlerProvider, systemUtilProvider, designTokenProvider2);
  }

  /**
   * Calls get on each provider exactly once per call. Whether the fragment receives a fresh object
   * or a shared one depends on the scope of each binding in the component, not on this class.
   * Calling it twice on the same fragment overwrites every field with newly obtained values.
   */
  @Override
  public void injectMembers(FindAStoreFragment instance) {
    // The inherited field is set first, through the base fragment's own static method, so
    // superclass members are in place before any of the fragment's own.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectPharmacyUtil(instance, pharmacyUtilProvider.get());
    injectMWarehouseSearch(instance, mWarehouseSearchProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectMapFilterManager(instance, mapFilterManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectFindAStoreAnimationHelper(instance, findAStoreAnimationHelperProvider.get());
    injectMapUtil(instance, mapUtilProvider.get());
    injectAddressFormatter(instance, addressFormatterProvider.get());
    injectLaunchUtil(instance, launchUtilProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectSystemUtil(instance, systemUtilProvider.get());
    // Runs after the base call, so if both design token steps reach the same field, the value from
    // designTokenProvider2 is the one left.
    injectDesignToken(instance, designTokenProvider2.get());
  }

  /**
   * The annotation records the full name of the field this method writes. The method assigns the
   * field directly, so the field must be visible from this package; a private field would not
   * compile here.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.pharmacyUtil")
  public static void injectPharmacyUtil(FindAStoreFragment instance, PharmacyUtil pharmacyUtil) {
    instance.pharmacyUtil = pharmacyUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.mWarehouseSearch")
  public static void injectMWarehouseSearch(FindAStoreFragment instance,
      WarehouseSearch mWarehouseSearch) {
    instance.mWarehouseSearch = mWarehouseSearch;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.permissionManager")
  public static void injectPermissionManager(FindAStoreFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.locationUtil")
  public static void injectLocationUtil(FindAStoreFragment instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.volleyManager")
  public static void injectVolleyManager(FindAStoreFragment instance, VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.analyticsManager")
  public static void injectAnalyticsManager(FindAStoreFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.warehouseManager")
  public static void injectWarehouseManager(FindAStoreFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.localeManager")
  public static void injectLocaleManager(FindAStoreFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.mapFilterManager")
  public static void injectMapFilterManager(FindAStoreFragment instance,
      MapFilterManager mapFilterManager) {
    instance.mapFilterManager = mapFilterManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.generalPreferences")
  public static void injectGeneralPreferences(FindAStoreFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.networkUtil")
  public static void injectNetworkUtil(FindAStoreFragment instance, NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.findAStoreAnimationHelper")
  public static void injectFindAStoreAnimationHelper(FindAStoreFragment instance,
      FindAStoreAnimationHelper findAStoreAnimationHelper) {
    instance.findAStoreAnimationHelper = findAStoreAnimationHelper;
  }

  /**
   * The parameter is Object and the cast happens here, so a value that is not a MapUtil fails with
   * ClassCastException at run time. A null passes the cast and leaves the field null.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.mapUtil")
  public static void injectMapUtil(FindAStoreFragment instance, Object mapUtil) {
    instance.mapUtil = (MapUtil) mapUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.addressFormatter")
  public static void injectAddressFormatter(FindAStoreFragment instance,
      AddressFormatter addressFormatter) {
    instance.addressFormatter = addressFormatter;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.launchUtil")
  public static void injectLaunchUtil(FindAStoreFragment instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.errorHandler")
  public static void injectErrorHandler(FindAStoreFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.systemUtil")
  public static void injectSystemUtil(FindAStoreFragment instance, SystemUtil systemUtil) {
    instance.systemUtil = systemUtil;
  }

  /**
   * Writes the designToken field as seen from FindAStoreFragment; injectMembers passes the value
   * from the second DesignToken provider.
   */
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.FindAStoreFragment.designToken")
  public static void injectDesignToken(FindAStoreFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
