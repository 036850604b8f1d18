/*
 * Assembles WarehouseToolsUserCaseImpl from nine providers: the warehouse and special-event
 * repositories, two IOH configuration sources, telemetry, logging, a warehouse time helper,
 * datastore preferences and app configuration. The constructor or create stores the providers.
 * Each get call resolves all nine in declaration order and hands the results to newInstance, which
 * calls the use case constructor. No scope is recorded, so every get returns a new use case, while
 * whether each dependency is shared depends on its own binding.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.storage.datastore.DataStorePref;
import com.eldalix.app.warehouse.data.repository.SpecialEventRepository;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHServicesConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WarehouseToolsUserCaseImpl_Factory implements Factory<WarehouseToolsUserCaseImpl> {
  /**
   * The nine provider fields match the constructor parameters one to one and never change after
   * construction.
   */
  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<SpecialEventRepository> specialEventRepositoryProvider;

  /**
   * IOHServicesConfigProvider and IOHConfigProvider are distinct types, so the two configuration
   * sources cannot be swapped in the argument lists without a type error.
   */
  private final Provider<IOHServicesConfigProvider> iohServicesConfigProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

  private final Provider<DataStorePref> dataStorePrefProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Stores the providers without resolving them, so building the factory never triggers
   * construction of any repository or utility.
   */
  public WarehouseToolsUserCaseImpl_Factory(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<IOHServicesConfigProvider> iohServicesConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider, Provider<Telemetry> telemetryProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Configuration> configurationProvider) {
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.specialEventRepositoryProvider = specialEventRepositoryProvider;
    this.iohServicesConfigProvider = iohServicesConfigProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.telemetryProvider = telemetryProvider;
    this.loggerProvider = loggerProvider;
    this.warehouseTimeUtilProvider = warehouseTimeUtilProvider;
    this.dataStorePrefProvider = dataStorePrefProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public WarehouseToolsUserCaseImpl get() {
    // The nine get calls run left to right. A failure in an early provider, such as the warehouse
    // repository, stops the call before telemetry or configuration are requested.
    return newInstance(warehouseRepositoryProvider.get(), specialEventRepositoryProvider.get(), iohServicesConfigProvider.get(), iohConfigProvider.get(), telemetryProvider.get(), loggerProvider.get(), warehouseTimeUtilProvider.get(), dataStorePrefProvider.get(), configurationProvider.get());
  }

  public static WarehouseToolsUserCaseImpl_Factory create(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<IOHServicesConfigProvider> iohServicesConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider, Provider<Telemetry> telemetryProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<DataStorePref> dataStorePrefProvider,
      Provider<Configuration> configurationProvider) {
    return new WarehouseToolsUserCaseImpl_Factory(warehouseRepositoryProvider, specialEventRepositoryProvider, iohServicesConfigProvider, iohConfigProvider, telemetryProvider, loggerProvider, warehouseTimeUtilProvider, dataStorePrefProvider, configurationProvider);
  }

  /**
   * Constructs the use case directly from already resolved objects, without wrapping each one in a
   * provider.
   */
  public static WarehouseToolsUserCaseImpl newInstance(WarehouseRepository warehouseRepository,
      SpecialEventRepository specialEventRepository,
      IOHServicesConfigProvider iohServicesConfigProvider, IOHConfigProvider iohConfigProvider,
      Telemetry telemetry, Logger logger, WarehouseTimeUtil warehouseTimeUtil,
      DataStorePref dataStorePref, Configuration configuration) {
    return new WarehouseToolsUserCaseImpl(warehouseRepository, specialEventRepository, iohServicesConfigProvider, iohConfigProvider, telemetry, logger, warehouseTimeUtil, dataStorePref, configuration);
  }
}
