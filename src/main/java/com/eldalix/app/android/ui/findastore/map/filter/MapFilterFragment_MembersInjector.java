/*
 * Sets the injected fields of a MapFilterFragment from three providers. First comes the design
 * token inherited from BaseFragment, then the filter manager and analytics declared on the
 * fragment itself. The component builds this through create() and calls injectMembers() on each
 * fragment. The static setters let other injectors set the same fields one at a time.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;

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
public final class MapFilterFragment_MembersInjector implements MembersInjector<MapFilterFragment> {
  // Supplies the field declared on BaseFragment, which is set through that class's own injector
  // rather than here.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<MapFilterManager> mapFilterManagerProvider;

  private final Provider<WarehouseAnalytics> warehouseAnalyticsProvider;

  public MapFilterFragment_MembersInjector(Provider<DesignToken> designTokenProvider,
      Provider<MapFilterManager> mapFilterManagerProvider,
      Provider<WarehouseAnalytics> warehouseAnalyticsProvider) {
    this.designTokenProvider = designTokenProvider;
    this.mapFilterManagerProvider = mapFilterManagerProvider;
    this.warehouseAnalyticsProvider = warehouseAnalyticsProvider;
  }

  public static MembersInjector<MapFilterFragment> create(
      Provider<DesignToken> designTokenProvider,
      Provider<MapFilterManager> mapFilterManagerProvider,
      Provider<WarehouseAnalytics> warehouseAnalyticsProvider) {
    return new MapFilterFragment_MembersInjector(designTokenProvider, mapFilterManagerProvider, warehouseAnalyticsProvider);
  }

  @Override
  public void injectMembers(MapFilterFragment instance) {
    // Superclass field first, then the subclass fields; each provider's get() is called once per
    // injected fragment.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectMapFilterManager(instance, mapFilterManagerProvider.get());
    injectWarehouseAnalytics(instance, warehouseAnalyticsProvider.get());
  }

  // Writes the package-private field directly, which is why this class must share the fragment's
  // package.
  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.filter.MapFilterFragment.mapFilterManager")
  public static void injectMapFilterManager(MapFilterFragment instance,
      MapFilterManager mapFilterManager) {
    instance.mapFilterManager = mapFilterManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.map.filter.MapFilterFragment.warehouseAnalytics")
  public static void injectWarehouseAnalytics(MapFilterFragment instance,
      WarehouseAnalytics warehouseAnalytics) {
    instance.warehouseAnalytics = warehouseAnalytics;
  }
}
