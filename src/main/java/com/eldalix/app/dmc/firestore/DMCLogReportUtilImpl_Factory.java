/*
 * Builds DMCLogReportUtilImpl from a logger, a coroutine dispatcher and the two logging interfaces
 * that DmcViewModule binds to DMCConfigProviderImpl and DMCLogMessageProviderImpl. The dispatcher
 * parameter carries the IoDispatcher qualifier recorded on the class, so the component supplies
 * the dispatcher bound under that qualifier rather than an unqualified one. Like the other
 * factories, it resolves dependencies only in get() and carries Singleton scope.
 */
package com.eldalix.app.dmc.firestore;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.core.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DMCLogReportUtilImpl_Factory implements Factory<DMCLogReportUtilImpl> {
  private final Provider<Logger> loggerProvider;

  // Must be fed by the IoDispatcher-qualified binding, because a plain CoroutineDispatcher binding
  // would not match this request.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DMCConfigProvider> configProvider;

  private final Provider<DMCLogMessageProvider> dmcLogMessageProvider;

  public DMCLogReportUtilImpl_Factory(Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DMCConfigProvider> configProvider,
      Provider<DMCLogMessageProvider> dmcLogMessageProvider) {
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.configProvider = configProvider;
    this.dmcLogMessageProvider = dmcLogMessageProvider;
  }

  @Override
  public DMCLogReportUtilImpl get() {
    // Resolves the four providers on each call in constructor order: logger, dispatcher, config
    // provider, message provider.
    return newInstance(loggerProvider.get(), ioDispatcherProvider.get(), configProvider.get(), dmcLogMessageProvider.get());
  }

  public static DMCLogReportUtilImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DMCConfigProvider> configProvider,
      Provider<DMCLogMessageProvider> dmcLogMessageProvider) {
    return new DMCLogReportUtilImpl_Factory(loggerProvider, ioDispatcherProvider, configProvider, dmcLogMessageProvider);
  }

  public static DMCLogReportUtilImpl newInstance(Logger logger, CoroutineDispatcher ioDispatcher,
      DMCConfigProvider configProvider, DMCLogMessageProvider dmcLogMessageProvider) {
    return new DMCLogReportUtilImpl(logger, ioDispatcher, configProvider, dmcLogMessageProvider);
  }
}
