/*
 * Dagger factory that builds GeofenceFirestoreLogger from four injected dependencies. The
 * component builds the factory through create, then calls get, which resolves each provider and
 * forwards the results to newInstance, which calls the logger constructor. No instance is kept
 * here, so each get returns a new logger.
 */
package com.eldalix.app.geofence.report;

import android.content.Context;

import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifiers mark the Context as the application context and the CoroutineDispatcher as the
 * one bound under IoDispatcher; the Singleton scope is metadata for the component, since get
 * itself does not reuse results.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.eldalix.app.core.di.IoDispatcher"})
@DaggerGenerated
public final class GeofenceFirestoreLogger_Factory implements Factory<GeofenceFirestoreLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GeofenceFirestoreLogger_Factory(Provider<Context> contextProvider,
      Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofenceLogMessageProvider = geofenceLogMessageProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GeofenceFirestoreLogger get() {
    // Providers are resolved in constructor parameter order on every call; a provider throwing
    // here propagates out of get before any logger exists.
    return newInstance(contextProvider.get(), geofenceLogMessageProvider.get(), geofenceFeatureFlagProvider.get(), ioDispatcherProvider.get());
  }

  public static GeofenceFirestoreLogger_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceLogMessageProvider> geofenceLogMessageProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GeofenceFirestoreLogger_Factory(contextProvider, geofenceLogMessageProvider, geofenceFeatureFlagProvider, ioDispatcherProvider);
  }

  public static GeofenceFirestoreLogger newInstance(Context context,
      GeofenceLogMessageProvider geofenceLogMessageProvider,
      GeofenceFeatureFlag geofenceFeatureFlag, CoroutineDispatcher ioDispatcher) {
    return new GeofenceFirestoreLogger(context, geofenceLogMessageProvider, geofenceFeatureFlag, ioDispatcher);
  }
}
