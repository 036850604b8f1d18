/*
 * Supplies OAuthWebTokenConfigProviderImpl from three Providers: configuration, a kotlinx Json and
 * a logger. create stores the providers. get resolves all three and passes them to newInstance,
 * which calls the constructor directly and can be used without providers. No instance is kept, so
 * each get call constructs a new object.
 */
package com.eldalix.app.auth.config;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * Singleton scope appears only as metadata. Any reuse of one instance must happen outside this
 * class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class OAuthWebTokenConfigProviderImpl_Factory implements Factory<OAuthWebTokenConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public OAuthWebTokenConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OAuthWebTokenConfigProviderImpl get() {
    // Arguments are resolved in the order that newInstance and the constructor expect:
    // configuration, json, logger.
    return newInstance(configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static OAuthWebTokenConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    return new OAuthWebTokenConfigProviderImpl_Factory(configurationProvider, jsonProvider, loggerProvider);
  }

  public static OAuthWebTokenConfigProviderImpl newInstance(Configuration configuration, Json json,
      Logger logger) {
    return new OAuthWebTokenConfigProviderImpl(configuration, json, logger);
  }
}
