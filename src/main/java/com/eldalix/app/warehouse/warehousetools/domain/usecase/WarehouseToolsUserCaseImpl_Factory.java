/*
 * Supplies WarehouseToolsUserCaseImpl to Dagger from nine providers covering repositories,
 * configuration providers, telemetry, logging, a time utility and app configuration. The
 * constructor only stores the providers. Each get() resolves all nine and passes them, in
 * constructor order, to newInstance. create is the static way to build the factory, and
 * newInstance lets a caller build the implementation from values it already holds. The singleton
 * scope in the metadata is enforced by the wrapping component, so get() itself builds a new
 * instance on every call.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.model.util.WarehouseTimeUtil;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider;
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHServicesConfigProvider;
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository;
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseToolsUserCaseImpl_Factory implements Factory<WarehouseToolsUserCaseImpl> {
  /**
   * Each dependency is held as a provider, so it is resolved only when get() runs, not when the
   * factory is created.
   */
  private final Provider<WarehouseRepository> warehouseRepositoryProvider;

  private final Provider<SpecialEventRepository> specialEventRepositoryProvider;

  private final Provider<IOHServicesConfigProvider> iohServicesConfigProvider;

  /**
   * ToolsModule binds this type to WarehouseOrderConfigProviderImpl, so that implementation is
   * what this provider yields.
   */
  private final Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider;

  /**
   * The same IOHConfigProvider type is also passed to CSAdsProductListUseCaseImpl_Factory.
   */
  private final Provider<IOHConfigProvider> iohConfigProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseTimeUtil> warehouseTimeUtilProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * All nine parameters have distinct types, so a reordering between this constructor, create and
   * newInstance fails to compile instead of silently mixing up dependencies.
   */
  public WarehouseToolsUserCaseImpl_Factory(Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<IOHServicesConfigProvider> iohServicesConfigProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider, Provider<Telemetry> telemetryProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<Configuration> configurationProvider) {
    this.warehouseRepositoryProvider = warehouseRepositoryProvider;
    this.specialEventRepositoryProvider = specialEventRepositoryProvider;
    this.iohServicesConfigProvider = iohServicesConfigProvider;
    this.warehouseOrderConfigProvider = warehouseOrderConfigProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.telemetryProvider = telemetryProvider;
    this.loggerProvider = loggerProvider;
    this.warehouseTimeUtilProvider = warehouseTimeUtilProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public WarehouseToolsUserCaseImpl get() {
    // Java evaluates the arguments left to right, so if resolving one provider throws, the later
    // providers are never queried and nothing is constructed.
    return newInstance(warehouseRepositoryProvider.get(), specialEventRepositoryProvider.get(), iohServicesConfigProvider.get(), warehouseOrderConfigProvider.get(), iohConfigProvider.get(), telemetryProvider.get(), loggerProvider.get(), warehouseTimeUtilProvider.get(), configurationProvider.get());
  }

  public static WarehouseToolsUserCaseImpl_Factory create(
      Provider<WarehouseRepository> warehouseRepositoryProvider,
      Provider<SpecialEventRepository> specialEventRepositoryProvider,
      Provider<IOHServicesConfigProvider> iohServicesConfigProvider,
      Provider<WarehouseOrderConfigProvider> warehouseOrderConfigProvider,
      Provider<IOHConfigProvider> iohConfigProvider, Provider<Telemetry> telemetryProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseTimeUtil> warehouseTimeUtilProvider,
      Provider<Configuration> configurationProvider) {
    return new WarehouseToolsUserCaseImpl_Factory(warehouseRepositoryProvider, specialEventRepositoryProvider, iohServicesConfigProvider, warehouseOrderConfigProvider, iohConfigProvider, telemetryProvider, loggerProvider, warehouseTimeUtilProvider, configurationProvider);
  }

  /**
   * Adding a dependency to the implementation means updating this method along with the fields,
   * the constructor, create and get().
   */
  public static WarehouseToolsUserCaseImpl newInstance(WarehouseRepository warehouseRepository,
      SpecialEventRepository specialEventRepository,
      IOHServicesConfigProvider iohServicesConfigProvider,
      WarehouseOrderConfigProvider warehouseOrderConfigProvider, IOHConfigProvider iohConfigProvider,
      Telemetry telemetry, Logger logger, WarehouseTimeUtil warehouseTimeUtil,
      Configuration configuration) {
    return new WarehouseToolsUserCaseImpl(warehouseRepository, specialEventRepository, iohServicesConfigProvider, warehouseOrderConfigProvider, iohConfigProvider, telemetry, logger, warehouseTimeUtil, configuration);
  }
}
