/*
 * Dagger factory for GeofenceLogReportUtilImpl, wiring seven dependencies: application context,
 * the log message provider, the feature flag, geofence configuration, the DataStore preference
 * manager, a Logger and the IO dispatcher. The component calls create with providers, then get,
 * which resolves them in constructor order and forwards them to newInstance. It holds no instance,
 * so every get builds a new report util.
 */
package com.eldalix.app.geofence.report;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifiers pin Context to the application context and CoroutineDispatcher to the
 * IoDispatcher binding, so an unqualified dispatcher or an activity context is not what gets
 * injected here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.eldalix.app.core.di.IoDispatcher"})
@DaggerGenerated
public final class GeofenceLogReportUtilImpl_Factory implements Factory<GeofenceLogReportUtilImpl> {
  private final Provider<Context> contextProvider;

  // Provider of the GeofenceLogMessageProvider interface type, the same type the Firestore logger
  // factory requests, so both objects receive whatever implementation the component binds to it.
  private final Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceConfigProvider> geofenceConfigProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<Logger> loggerProvider;

  // Supplies the dispatcher bound under the IoDispatcher qualifier, passed last to the
  // constructor.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GeofenceLogReportUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofenceLogMessageProvider = geofenceLogMessageProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceConfigProvider = geofenceConfigProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GeofenceLogReportUtilImpl get() {
    // Each get call resolves all seven providers afresh; if any throws, no object is built and the
    // exception leaves get.
    return newInstance(contextProvider.get(), geofenceLogMessageProvider.get(), geofenceFeatureFlagProvider.get(), geofenceConfigProvider.get(), dataStorePrefManagerProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static GeofenceLogReportUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GeofenceLogReportUtilImpl_Factory(contextProvider, geofenceLogMessageProvider, geofenceFeatureFlagProvider, geofenceConfigProvider, dataStorePrefManagerProvider, loggerProvider, ioDispatcherProvider);
  }

  // Forwards by position, so arguments must stay in the order the GeofenceLogReportUtilImpl
  // constructor declares them.
  public static GeofenceLogReportUtilImpl newInstance(Context context,
      GeofenceLogMessageProvider geofenceLogMessageProvider,
      GeofenceFeatureFlag geofenceFeatureFlag, GeofenceConfigProvider geofenceConfigProvider,
      DataStorePrefManager dataStorePrefManager, Logger logger, CoroutineDispatcher ioDispatcher) {
    return new GeofenceLogReportUtilImpl(context, geofenceLogMessageProvider, geofenceFeatureFlag, geofenceConfigProvider, dataStorePrefManager, logger, ioDispatcher);
  }
}
