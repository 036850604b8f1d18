/*
 * Dagger factory that builds WarehouseUtilImpl from a Json serializer and a Logger, pulling each
 * from its provider at the moment get() is called.
 */
package com.eldalix.app.warehouse.warehousemain.util;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The singleton scope is only recorded here; the factory itself creates a new instance on every
 * get(), and the component does the caching.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WarehouseUtilImpl_Factory implements Factory<WarehouseUtilImpl> {
  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public WarehouseUtilImpl_Factory(Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WarehouseUtilImpl get() {
    return newInstance(jsonProvider.get(), loggerProvider.get());
  }

  public static WarehouseUtilImpl_Factory create(Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new WarehouseUtilImpl_Factory(jsonProvider, loggerProvider);
  }

  public static WarehouseUtilImpl newInstance(Json json, Logger logger) {
    return new WarehouseUtilImpl(json, logger);
  }
}
