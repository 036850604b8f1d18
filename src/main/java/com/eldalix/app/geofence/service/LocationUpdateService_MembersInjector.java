/*
 * Fills the ten injected fields of a LocationUpdateService from providers. The constructor and
 * create only store the providers, so nothing is resolved until injectMembers runs. injectMembers
 * asks each provider for one value per call, in a fixed order, and hands it to one static setter
 * per field. Each setter writes straight into the instance, so those fields cannot be private. The
 * setters are public and static, so a single field can also be set on its own without building an
 * injector.
 */
package com.eldalix.app.geofence.service;

import android.app.NotificationManager;

import com.eldalix.app.common.di.IoDispatcher;
import com.eldalix.app.geofence.analytics.GeofenceAnalytics;
import com.eldalix.app.geofence.domain.FetchGeofenceDataUseCase;
import com.eldalix.app.geofence.util.NotificationUtil;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

@DaggerGenerated
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
public final class LocationUpdateService_MembersInjector implements MembersInjector<LocationUpdateService> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<FetchGeofenceDataUseCase> fetchGeofenceDataUseCaseProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<GeofenceAnalytics> geofenceAnalyticsProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  /**
   * Typed as LocationUpdateRequest rather than LocationUpdateRequestImpl, so the object placed in
   * the service is whatever the graph binds to that type.
   */
  private final Provider<LocationUpdateRequest> locationUpdateRequestProvider;

  /**
   * Only stores the providers; no dependency is created here, so building the injector costs
   * nothing and does not need the objects to be ready yet.
   */
  public LocationUpdateService_MembersInjector(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FetchGeofenceDataUseCase> fetchGeofenceDataUseCaseProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider, Provider<Json> jsonProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<LocationUpdateRequest> locationUpdateRequestProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.fetchGeofenceDataUseCaseProvider = fetchGeofenceDataUseCaseProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.geofenceAnalyticsProvider = geofenceAnalyticsProvider;
    this.jsonProvider = jsonProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.locationUpdateRequestProvider = locationUpdateRequestProvider;
  }

  /**
   * Does the same as the constructor, but returns the result through the MembersInjector
   * interface.
   */
  public static MembersInjector<LocationUpdateService> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FetchGeofenceDataUseCase> fetchGeofenceDataUseCaseProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<GeofenceAnalytics> geofenceAnalyticsProvider, Provider<Json> jsonProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<LocationUpdateRequest> locationUpdateRequestProvider) {
    return new LocationUpdateService_MembersInjector(ioDispatcherProvider, dataStorePrefManagerProvider, permissionUtilProvider, notificationManagerProvider, fetchGeofenceDataUseCaseProvider, notificationUtilProvider, geofenceAnalyticsProvider, jsonProvider, locationUtilProvider, locationUpdateRequestProvider);
  }

  /**
   * Each provider is asked once per call. Whether two injected services share an object or get
   * their own depends on the provider's scope, not on this method.
   */
  @Override
  public void injectMembers(LocationUpdateService instance) {
    // Fields are set from ioDispatcher through to locationUpdateRequest. If a provider throws
    // partway, the fields before it are already written and the ones after it stay unset.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectDataStorePrefManager(instance, dataStorePrefManagerProvider.get());
    injectPermissionUtil(instance, permissionUtilProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectFetchGeofenceDataUseCase(instance, fetchGeofenceDataUseCaseProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectGeofenceAnalytics(instance, geofenceAnalyticsProvider.get());
    injectJson(instance, jsonProvider.get());
    injectLocationUtil(instance, locationUtilProvider.get());
    // Calling injectMembers again on the same instance overwrites all ten fields with fresh
    // provider values.
    injectLocationUpdateRequest(instance, locationUpdateRequestProvider.get());
  }

  /**
   * The IoDispatcher qualifier picks out that particular CoroutineDispatcher binding, so a
   * different dispatcher cannot be placed here by type alone.
   */
  @IoDispatcher
  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.ioDispatcher")
  public static void injectIoDispatcher(LocationUpdateService instance,
      CoroutineDispatcher ioDispatcher) {
    // No null check: whatever the provider returned, null included, is stored as is.
    instance.ioDispatcher = ioDispatcher;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.dataStorePrefManager")
  public static void injectDataStorePrefManager(LocationUpdateService instance,
      DataStorePrefManager dataStorePrefManager) {
    instance.dataStorePrefManager = dataStorePrefManager;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.permissionUtil")
  public static void injectPermissionUtil(LocationUpdateService instance,
      PermissionUtil permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.notificationManager")
  public static void injectNotificationManager(LocationUpdateService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.fetchGeofenceDataUseCase")
  public static void injectFetchGeofenceDataUseCase(LocationUpdateService instance,
      FetchGeofenceDataUseCase fetchGeofenceDataUseCase) {
    instance.fetchGeofenceDataUseCase = fetchGeofenceDataUseCase;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.notificationUtil")
  public static void injectNotificationUtil(LocationUpdateService instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.geofenceAnalytics")
  public static void injectGeofenceAnalytics(LocationUpdateService instance,
      GeofenceAnalytics geofenceAnalytics) {
    instance.geofenceAnalytics = geofenceAnalytics;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.json")
  public static void injectJson(LocationUpdateService instance, Json json) {
    instance.json = json;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.locationUtil")
  public static void injectLocationUtil(LocationUpdateService instance,
      LocationUtil locationUtil) {
    instance.locationUtil = locationUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.service.LocationUpdateService.locationUpdateRequest")
  public static void injectLocationUpdateRequest(LocationUpdateService instance,
      LocationUpdateRequest locationUpdateRequest) {
    // A direct field write, so any value already in locationUpdateRequest is replaced without
    // being stopped or released here.
    instance.locationUpdateRequest = locationUpdateRequest;
  }
}
