/*
 * Fills the three @Inject fields of ComingWarehousesFragment from Dagger providers. injectMembers
 * asks each provider for one instance and passes it to a static inject method. That method writes
 * the package-private field directly, which is why this class must sit in the fragment's package.
 * Whether instances are shared across fragments depends on how each provider is scoped.
 */
package com.eldalix.app.android.ui.findastore.list;

import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ComingWarehousesFragment_MembersInjector implements MembersInjector<ComingWarehousesFragment> {
  // One provider per injected field. Each is only stored here and is first called in
  // injectMembers.
  private final Provider<WarehouseManager> warehouseManagerProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<MapFilterManager> mapFilterManagerProvider;

  public ComingWarehousesFragment_MembersInjector(
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider) {
    this.warehouseManagerProvider = warehouseManagerProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.mapFilterManagerProvider = mapFilterManagerProvider;
  }

  public static MembersInjector<ComingWarehousesFragment> create(
      Provider<WarehouseManager> warehouseManagerProvider,
      Provider<VolleyManager> volleyManagerProvider,
      Provider<MapFilterManager> mapFilterManagerProvider) {
    return new ComingWarehousesFragment_MembersInjector(warehouseManagerProvider, volleyManagerProvider, mapFilterManagerProvider);
  }

  // Fields are set in this order: warehouseManager, volleyManager, mapFilterManager. If a
  // provider's get() throws, the fields after it stay unset.
  @Override
  public void injectMembers(ComingWarehousesFragment instance) {
    injectWarehouseManager(instance, warehouseManagerProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectMapFilterManager(instance, mapFilterManagerProvider.get());
  }

  // The annotation names the exact field this method writes, so renaming the field in the fragment
  // means renaming it here too.
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.ComingWarehousesFragment.warehouseManager")
  public static void injectWarehouseManager(ComingWarehousesFragment instance,
      WarehouseManager warehouseManager) {
    instance.warehouseManager = warehouseManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.ComingWarehousesFragment.volleyManager")
  public static void injectVolleyManager(ComingWarehousesFragment instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.list.ComingWarehousesFragment.mapFilterManager")
  public static void injectMapFilterManager(ComingWarehousesFragment instance,
      MapFilterManager mapFilterManager) {
    instance.mapFilterManager = mapFilterManager;
  }
}
