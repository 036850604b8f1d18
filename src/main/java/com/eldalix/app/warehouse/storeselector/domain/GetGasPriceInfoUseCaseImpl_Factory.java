/*
 * Dagger factory for GetGasPriceInfoUseCaseImpl. It combines a WarehouseRepository,
 * WarehouseTimeUtil, a Logger, GasPriceUtil and an Android Context. Each get() resolves all five
 * providers and passes them through newInstance to the constructor, which takes them in the same
 * order.
 */
package com.eldalix.app.warehouse.storeselector.domain;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ApplicationContext qualifier recorded here means the Context dependency is the
 * application-level Context supplied by Hilt, not an Activity.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetGasPriceInfoUseCaseImpl_Factory implements Factory<GetGasPriceInfoUseCaseImpl> {
  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<WarehouseTimeUtil> timeUtilProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<GasPriceUtil> gasPriceUtilProvider;

  // Supplies the qualified application Context, which lives as long as the process, so holding it
  // in the use case does not tie it to a screen.
  private final Provider<Context> contextProvider;

  public GetGasPriceInfoUseCaseImpl_Factory(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<WarehouseTimeUtil> timeUtilProvider, Provider<Logger> loggerProvider,
      Provider<GasPriceUtil> gasPriceUtilProvider, Provider<Context> contextProvider) {
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.loggerProvider = loggerProvider;
    this.gasPriceUtilProvider = gasPriceUtilProvider;
    this.contextProvider = contextProvider;
  }

  // Resolves all five providers on each call; the factory itself holds no instance between calls.
  @Override
  public GetGasPriceInfoUseCaseImpl get() {
    return newInstance(warehouseRepositoryProvider.get(), timeUtilProvider.get(), loggerProvider.get(), gasPriceUtilProvider.get(), contextProvider.get());
  }

  public static GetGasPriceInfoUseCaseImpl_Factory create(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<WarehouseTimeUtil> timeUtilProvider, Provider<Logger> loggerProvider,
      Provider<GasPriceUtil> gasPriceUtilProvider, Provider<Context> contextProvider) {
    return new GetGasPriceInfoUseCaseImpl_Factory(warehouseRepositoryProvider, timeUtilProvider, loggerProvider, gasPriceUtilProvider, contextProvider);
  }

  // Constructs the use case from concrete dependencies; the Context passed here replaces the
  // qualified one Hilt would inject.
  public static GetGasPriceInfoUseCaseImpl newInstance(WarehouseRepository warehouseRepository,
      WarehouseTimeUtil timeUtil, Logger logger, GasPriceUtil gasPriceUtil, Context context) {
    return new GetGasPriceInfoUseCaseImpl(warehouseRepository, timeUtil, logger, gasPriceUtil, context);
  }
}
