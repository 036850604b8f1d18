/*
 * Assembles LoggerImpl from four dependencies: a ConsoleLogger, a RemoteLogger, the Configuration
 * and the Store that holds GlobalAppState. Each get() resolves all four providers and passes the
 * results to the constructor in that fixed order. newInstance performs the same construction from
 * objects the caller already has.
 */
package com.eldalix.app.common.logger;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.core.logger.ConsoleLogger;
import com.eldalix.app.core.logger.RemoteLogger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded, yet get() creates a new LoggerImpl on every call. A single shared
 * logger exists only if the component caches this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LoggerImpl_Factory implements Factory<LoggerImpl> {
  private final Provider<ConsoleLogger> consoleLoggerProvider;

  private final Provider<RemoteLogger> remoteLoggerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public LoggerImpl_Factory(Provider<ConsoleLogger> consoleLoggerProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    this.consoleLoggerProvider = consoleLoggerProvider;
    this.remoteLoggerProvider = remoteLoggerProvider;
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoggerImpl get() {
    // All four providers are queried before construction, so a failure while creating any
    // dependency, the store included, surfaces when the logger is requested.
    return newInstance(consoleLoggerProvider.get(), remoteLoggerProvider.get(), configurationProvider.get(), storeProvider.get());
  }

  /**
   * Unlike the factories without dependencies, each create() call returns a new factory, because
   * it must hold the four given providers.
   */
  public static LoggerImpl_Factory create(Provider<ConsoleLogger> consoleLoggerProvider,
      Provider<RemoteLogger> remoteLoggerProvider,
      Provider<Configuration> configurationProvider,
      Provider<Store<GlobalAppState>> storeProvider) {
    return new LoggerImpl_Factory(consoleLoggerProvider, remoteLoggerProvider, configurationProvider, storeProvider);
  }

  public static LoggerImpl newInstance(ConsoleLogger consoleLogger, RemoteLogger remoteLogger,
      Configuration configuration, Store<GlobalAppState> store) {
    return new LoggerImpl(consoleLogger, remoteLogger, configuration, store);
  }
}
