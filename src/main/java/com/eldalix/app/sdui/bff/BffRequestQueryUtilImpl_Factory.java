/*
 * Builds BffRequestQueryUtilImpl objects for dependency injection from four providers:
 * DataStorePref, BffGeneralPreferences, LocaleUtil and WarehouseRepository. create wraps the
 * providers once, get resolves them on each call, and newInstance does the actual construction.
 * The Singleton scope metadata is for the component that uses this factory; nothing here reuses an
 * instance.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.ui.util.LocaleUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BffRequestQueryUtilImpl_Factory implements Factory<BffRequestQueryUtilImpl> {
  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<BffGeneralPreferences> bffGeneralPreferencesProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  /**
   * Only stores the providers; none of them is resolved until get runs.
   */
  public BffRequestQueryUtilImpl_Factory(Provider<DataStorePref> dataStorePrefProvider,
      Provider<BffGeneralPreferences> bffGeneralPreferencesProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.bffGeneralPreferencesProvider = bffGeneralPreferencesProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
  }

  @Override
  public BffRequestQueryUtilImpl get() {
    // Each call resolves all four providers and constructs a new object, so any reuse of one
    // instance relies on the caller caching the result.
    return newInstance(dataStorePrefProvider.get(), bffGeneralPreferencesProvider.get(), localeUtilProvider.get(), warehouseRepositoryProvider.get());
  }

  public static BffRequestQueryUtilImpl_Factory create(
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<BffGeneralPreferences> bffGeneralPreferencesProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<WarehouseRepository> warehouseRepositoryProvider) {
    return new BffRequestQueryUtilImpl_Factory(dataStorePrefProvider, bffGeneralPreferencesProvider, localeUtilProvider, warehouseRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without providers; the
   * argument order must match the constructor's parameter order.
   */
  public static BffRequestQueryUtilImpl newInstance(DataStorePref dataStorePref,
      BffGeneralPreferences bffGeneralPreferences, LocaleUtil localeUtil,
      WarehouseRepository warehouseRepository) {
    return new BffRequestQueryUtilImpl(dataStorePref, bffGeneralPreferences, localeUtil, warehouseRepository);
  }
}
