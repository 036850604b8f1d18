/*
 * Builds WarehouseIOHRepositoryImpl objects for Dagger from six providers: network client, IOH
 * config, coroutine dispatcher, JSON parser, logger and warehouse IOH utility. The constructor or
 * create stores them. get() pulls one value from each, in that order, and hands them to
 * newInstance, which calls the repository constructor. The factory keeps no built instance, so
 * each get() yields a new repository.
 */
package com.eldalix.app.productdetaillanding.repo;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.network.interfaces.JsonParser;
import com.eldalix.app.core.network.interfaces.NetworkClient;
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider;
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The metadata records the Singleton scope and the IoDispatcher qualifier. This class acts on
 * neither, so any reuse of one repository has to come from whatever calls get(), not from here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class WarehouseIOHRepositoryImpl_Factory implements Factory<WarehouseIOHRepositoryImpl> {
  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<IOHConfigProvider> iohConfigProvider;

  /**
   * The ioDispatcher parameter name matches the IoDispatcher qualifier named in the metadata
   * above.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WarehouseIOHUtil> warehouseIOHUtilProvider;

  public WarehouseIOHRepositoryImpl_Factory(Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    this.networkClientProvider = networkClientProvider;
    this.iohConfigProvider = iohConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.loggerProvider = loggerProvider;
    this.warehouseIOHUtilProvider = warehouseIOHUtilProvider;
  }

  @Override
  public WarehouseIOHRepositoryImpl get() {
    // The values line up by position with the repository constructor. Each call to get() reads all
    // six providers afresh, so the repository receives whatever each provider returns at that
    // moment.
    return newInstance(networkClientProvider.get(), iohConfigProvider.get(), ioDispatcherProvider.get(), jsonParserProvider.get(), loggerProvider.get(), warehouseIOHUtilProvider.get());
  }

  public static WarehouseIOHRepositoryImpl_Factory create(
      Provider<NetworkClient> networkClientProvider,
      Provider<IOHConfigProvider> iohConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<JsonParser> jsonParserProvider,
      Provider<Logger> loggerProvider, Provider<WarehouseIOHUtil> warehouseIOHUtilProvider) {
    return new WarehouseIOHRepositoryImpl_Factory(networkClientProvider, iohConfigProvider, ioDispatcherProvider, jsonParserProvider, loggerProvider, warehouseIOHUtilProvider);
  }

  /**
   * Takes ready-made dependencies and skips the providers. The dispatcher is passed through
   * unchanged, so the caller picks which dispatcher the repository gets.
   */
  public static WarehouseIOHRepositoryImpl newInstance(NetworkClient networkClient,
      IOHConfigProvider iohConfigProvider, CoroutineDispatcher ioDispatcher,
      JsonParser jsonParser, Logger logger, WarehouseIOHUtil warehouseIOHUtil) {
    return new WarehouseIOHRepositoryImpl(networkClient, iohConfigProvider, ioDispatcher, jsonParser, logger, warehouseIOHUtil);
  }
}
