/*
 * Builds ProductDetailPageConfigProviderImpl for Dagger from providers of Configuration, Json and
 * Logger. create stores the three providers. Each get() pulls a value from each provider and
 * forwards them to newInstance, which calls the constructor in that same order.
 */
package com.eldalix.app.productdetaillanding.data;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailPageConfigProviderImpl_Factory implements Factory<ProductDetailPageConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public ProductDetailPageConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProductDetailPageConfigProviderImpl get() {
    // Nothing is cached here; whether repeated calls share objects depends on how the providers
    // themselves are scoped.
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static ProductDetailPageConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new ProductDetailPageConfigProviderImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  public static ProductDetailPageConfigProviderImpl newInstance(Configuration configuration,
      Json json, Logger logger) {
    return new ProductDetailPageConfigProviderImpl(configuration, json, logger);
  }
}
