/*
 * Dagger factory that builds DmcQrCodeIntervalHandlerImpl from a Logger provider.
 */
package com.eldalix.app.dmc.presentation.util;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DmcQrCodeIntervalHandlerImpl_Factory implements Factory<DmcQrCodeIntervalHandlerImpl> {
  private final Provider<Logger> loggerProvider;

  public DmcQrCodeIntervalHandlerImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DmcQrCodeIntervalHandlerImpl get() {
    // Builds a new handler on every call with a freshly fetched logger. Keeping one handler
    // app-wide relies on the component applying the singleton scope recorded in the metadata.
    return newInstance(loggerProvider.get());
  }

  public static DmcQrCodeIntervalHandlerImpl_Factory create(Provider<Logger> loggerProvider) {
    return new DmcQrCodeIntervalHandlerImpl_Factory(loggerProvider);
  }

  // Static entry point for callers that already hold a Logger.
  public static DmcQrCodeIntervalHandlerImpl newInstance(Logger logger) {
    return new DmcQrCodeIntervalHandlerImpl(logger);
  }
}
