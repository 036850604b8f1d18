package com.eldalix.app.android.config;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LogonConfigProviderImpl_Factory implements Factory<LogonConfigProviderImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  public LogonConfigProviderImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider) {
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public LogonConfigProviderImpl get() {
    return newInstance(configurationProvider.get(), jsonProvider.get());
  }

  public static LogonConfigProviderImpl_Factory create(
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider) {
    return new LogonConfigProviderImpl_Factory(configurationProvider, jsonProvider);
  }

  public static LogonConfigProviderImpl newInstance(Configuration configuration, Json json) {
    return new LogonConfigProviderImpl(configuration, json);
  }
}
