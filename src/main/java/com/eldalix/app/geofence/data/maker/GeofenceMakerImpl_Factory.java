/*
 * Assembles GeofenceMakerImpl objects for Dagger from nine dependencies: an application Context, a
 * Play services GeofencingClient, a PendingIntent, a DataStorePrefManager, three geofence helpers,
 * a LocationUtil and an IO coroutine dispatcher. The constructor stores one provider per
 * dependency. get() resolves all nine and passes them to newInstance, which calls the
 * GeofenceMakerImpl constructor. Nothing is cached here, so each get() builds a new maker.
 */
package com.eldalix.app.geofence.data.maker;

import android.app.PendingIntent;
import android.content.Context;

import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.util.GeofenceUtil;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.google.android.gms.location.GeofencingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier list names the application-context and IO-dispatcher qualifiers. These select
 * which Context and CoroutineDispatcher bindings feed contextProvider and ioDispatcherProvider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GeofenceMakerImpl_Factory implements Factory<GeofenceMakerImpl> {
  // Supplies the Context bound under the application-context qualifier.
  private final Provider<Context> contextProvider;

  private final Provider<GeofencingClient> geofencingClientProvider;

  // The PendingIntent arrives as a finished object. Its flags and target are decided by the
  // binding that provides it, not in this factory.
  private final Provider<PendingIntent> pendingIntentProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<GeofenceUtil> geofenceUtilProvider;

  private final Provider<GeoregionUtil> georegionUtilProvider;

  private final Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  // Supplies the dispatcher bound under the IO-dispatcher qualifier. A different
  // CoroutineDispatcher can be passed in through create() or newInstance.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GeofenceMakerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<PendingIntent> pendingIntentProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceUtil> geofenceUtilProvider, Provider<GeoregionUtil> georegionUtilProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.pendingIntentProvider = pendingIntentProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.geofenceUtilProvider = geofenceUtilProvider;
    this.georegionUtilProvider = georegionUtilProvider;
    this.geofenceLogReportUtilProvider = geofenceLogReportUtilProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GeofenceMakerImpl get() {
    // All nine providers are queried on every call, left to right. If one throws, the ones before
    // it have already been read and no maker is built.
    return newInstance(contextProvider.get(), geofencingClientProvider.get(), pendingIntentProvider.get(), dataStorePrefManagerProvider.get(), geofenceUtilProvider.get(), georegionUtilProvider.get(), geofenceLogReportUtilProvider.get(), locationUtilProvider.get(), ioDispatcherProvider.get());
  }

  public static GeofenceMakerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<PendingIntent> pendingIntentProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<GeofenceUtil> geofenceUtilProvider, Provider<GeoregionUtil> georegionUtilProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GeofenceMakerImpl_Factory(contextProvider, geofencingClientProvider, pendingIntentProvider, dataStorePrefManagerProvider, geofenceUtilProvider, georegionUtilProvider, geofenceLogReportUtilProvider, locationUtilProvider, ioDispatcherProvider);
  }

  // Argument order mirrors both the factory constructor and the GeofenceMakerImpl constructor. A
  // dependency added to the maker must take the same position in all three signatures and in
  // get().
  public static GeofenceMakerImpl newInstance(Context context, GeofencingClient geofencingClient,
      PendingIntent pendingIntent, DataStorePrefManager dataStorePrefManager,
      GeofenceUtil geofenceUtil, GeoregionUtil georegionUtil,
      GeofenceLogReportUtil geofenceLogReportUtil, LocationUtil locationUtil,
      CoroutineDispatcher ioDispatcher) {
    return new GeofenceMakerImpl(context, geofencingClient, pendingIntent, dataStorePrefManager, geofenceUtil, georegionUtil, geofenceLogReportUtil, locationUtil, ioDispatcher);
  }
}
