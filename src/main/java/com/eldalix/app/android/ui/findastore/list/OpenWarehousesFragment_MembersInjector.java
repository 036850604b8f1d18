/*
 * Sets the five @Inject fields of OpenWarehousesFragment from Dagger providers. create, or the
 * constructor, captures one provider per dependency. injectMembers then calls get once on each
 * provider and hands the value to a static setter that writes the package-private field directly.
 * The static setters can also be called on their own, and each @InjectedFieldSignature names the
 * field it writes.
 */
package com.eldalix.app.android.ui.findastore.list;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.location.LocationUtil;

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
public final class OpenWarehousesFragment_MembersInjector implements MembersInjector<OpenWarehousesFragment> {
  // Providers are kept instead of values, so each injectMembers call asks them again; whether that
  // yields a new or a shared instance depends on each binding's scope.
  private final Provider<PharmacyUtil> pharmacyUtilProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<MapFilterManager> mapFilterManagerProvider;

  public OpenWarehousesFragment_MembersInjector(Provider<PharmacyUtil> pharmacyUtilProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider) {
    this.pharmacyUtilProvider = pharmacyUtilProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.mapFilterManagerProvider = mapFilterManagerProvider;
  }

  // Entry point for Dagger; it forwards the five providers to the constructor in the same order.
  public static MembersInjector<OpenWarehousesFragment> create(
      Provider<PharmacyUtil> pharmacyUtilProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider) {
    return new OpenWarehousesFragment_MembersInjector(pharmacyUtilProvider, locationUtilProvider, warehouseManagerProvider, volleyManagerProvider, mapFilterManagerProvider);
  }

  @Override
  public void injectMembers(OpenWarehousesFragment instance) {
    injectPharmacyUtil(instance, pharmacyUtilProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectMapFilterManager(instance, mapFilterManagerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment.locationUtil")
  public static void injectLocationUtil(OpenWarehousesFragment instance, LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  // Same pattern as the other setters: the value replaces whatever the field held before.
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment.mapFilterManager")
  public static void injectMapFilterManager(OpenWarehousesFragment instance,
      MapFilterManager mapFilterManager) {
    instance.mapFilterManager = mapFilterManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment.pharmacyUtil")
  public static void injectPharmacyUtil(OpenWarehousesFragment instance, PharmacyUtil pharmacyUtil) {
    instance.pharmacyUtil = pharmacyUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment.volleyManager")
  public static void injectVolleyManager(OpenWarehousesFragment instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.OpenWarehousesFragment.warehouseManager")
  public static void injectWarehouseManager(OpenWarehousesFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }
}
