/*
 * Dagger factory for the warehouse config handler implementation, which needs five collaborators:
 * the warehouse config cache, the global app state store, a LocaleUtil, the search remote config
 * provider and a FeatureFlag. The constructor and create() only store the providers; get()
 * resolves all five and passes them to newInstance, which calls the handler constructor in that
 * same order. Nothing is cached, so each get() yields a new handler.
 */
package com.eldalix.app.sdui.contentstack.model.warehouseconfig;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.contentstack.cache.WarehouseConfigCache;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class WareHouseConfigHandlerImpl_Factory implements Factory<WareHouseConfigHandlerImpl> {
  private final Provider<WarehouseConfigCache> warehouseConfigCacheProvider;

  private final Provider<Store<GlobalAppState>> globalStateProvider;

  /**
   * Supplies the LocaleUtil that becomes the third constructor argument.
   */
  private final Provider<LocaleUtil> localUtilModuleProvider;

  private final Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public WareHouseConfigHandlerImpl_Factory(
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<Store<GlobalAppState>> globalStateProvider,
      Provider<LocaleUtil> localUtilModuleProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.warehouseConfigCacheProvider = warehouseConfigCacheProvider;
    this.globalStateProvider = globalStateProvider;
    this.localUtilModuleProvider = localUtilModuleProvider;
    this.searchRemoteConfigProvider = searchRemoteConfigProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public WareHouseConfigHandlerImpl get() {
    // Providers are resolved left to right in constructor order; if one throws, construction stops
    // before newInstance runs.
    return newInstance(warehouseConfigCacheProvider.get(), globalStateProvider.get(), localUtilModuleProvider.get(), searchRemoteConfigProvider.get(), featureFlagProvider.get());
  }

  public static WareHouseConfigHandlerImpl_Factory create(
      Provider<WarehouseConfigCache> warehouseConfigCacheProvider,
      Provider<Store<GlobalAppState>> globalStateProvider,
      Provider<LocaleUtil> localUtilModuleProvider,
      Provider<SearchRemoteConfigProvider> searchRemoteConfigProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new WareHouseConfigHandlerImpl_Factory(warehouseConfigCacheProvider, globalStateProvider, localUtilModuleProvider, searchRemoteConfigProvider, featureFlagProvider);
  }

  /**
   * The last parameter holds a FeatureFlag value, not a provider, despite its name; it is passed
   * on unchanged as the fifth constructor argument.
   */
  public static WareHouseConfigHandlerImpl newInstance(WarehouseConfigCache warehouseConfigCache,
      Store<GlobalAppState> globalState, LocaleUtil localUtilModule,
      SearchRemoteConfigProvider searchRemoteConfigProvider, FeatureFlag featureFlagProvider) {
    return new WareHouseConfigHandlerImpl(warehouseConfigCache, globalState, localUtilModule, searchRemoteConfigProvider, featureFlagProvider);
  }
}
