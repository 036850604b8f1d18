/*
 * Supplies DmcMemberTenureContentProviderImpl instances to Dagger by keeping one provider for each
 * constructor dependency: context, configuration, JSON serializer and logger. The component calls
 * create once with these providers. Each get then resolves all four and passes them to newInstance
 * in constructor order. Nothing is cached here, so any reuse of instances is left to the
 * component.
 */
package com.eldalix.app.dmc.presentation.component.utils;

import android.content.Context;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The qualifier metadata marks the Context dependency as the application context rather than some
 * other context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DmcMemberTenureContentProviderImpl_Factory implements Factory<DmcMemberTenureContentProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Logger> loggerProvider;

  public DmcMemberTenureContentProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider, Provider<Json> jsonProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.jsonProvider = jsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DmcMemberTenureContentProviderImpl get() {
    // All four providers are resolved again on every call, so no dependency is shared between two
    // built instances unless its provider returns the same object.
    return newInstance(contextProvider.get(), configurationProvider.get(), jsonProvider.get(), loggerProvider.get());
  }

  public static DmcMemberTenureContentProviderImpl_Factory create(
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
      Provider<Json> jsonProvider, Provider<Logger> loggerProvider) {
    return new DmcMemberTenureContentProviderImpl_Factory(contextProvider, configurationProvider, jsonProvider, loggerProvider);
  }

  /**
   * This can also be called directly with ready-made dependencies, with no providers involved.
   */
  public static DmcMemberTenureContentProviderImpl newInstance(Context context,
      Configuration configuration, Json json, Logger logger) {
    return new DmcMemberTenureContentProviderImpl(context, configuration, json, logger);
  }
}
