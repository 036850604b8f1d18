/*
 * Dagger factory for NotificationUtilImpl, combining the system NotificationManager, a
 * GeofenceFeatureFlag and a GeofenceContentProvider. create() stores one provider for each
 * dependency. Each get() resolves all three in constructor order and passes them to newInstance(),
 * which calls the constructor directly. Nothing is resolved before get() is called.
 */
package com.eldalix.app.geofence.util;

import android.app.NotificationManager;

import com.eldalix.app.geofence.data.content.GeofenceContentProvider;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;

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
    "cast"
})
public final class NotificationUtilImpl_Factory implements Factory<NotificationUtilImpl> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  // Despite its name, this field is the Provider wrapper, and calling get() on it yields the
  // GeofenceContentProvider itself.
  private final Provider<GeofenceContentProvider> geofenceContentProvider;

  public NotificationUtilImpl_Factory(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceContentProvider> geofenceContentProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceContentProvider = geofenceContentProvider;
  }

  @Override
  public NotificationUtilImpl get() {
    // The argument order must match the NotificationUtilImpl constructor: notification manager,
    // then feature flag, then content provider.
    return newInstance(notificationManagerProvider.get(), geofenceFeatureFlagProvider.get(), geofenceContentProvider.get());
  }

  public static NotificationUtilImpl_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceContentProvider> geofenceContentProvider) {
    return new NotificationUtilImpl_Factory(notificationManagerProvider, geofenceFeatureFlagProvider, geofenceContentProvider);
  }

  // Static, so the class can be built from explicit dependencies without going through providers.
  public static NotificationUtilImpl newInstance(NotificationManager notificationManager,
      GeofenceFeatureFlag geofenceFeatureFlag, GeofenceContentProvider geofenceContentProvider) {
    return new NotificationUtilImpl(notificationManager, geofenceFeatureFlag, geofenceContentProvider);
  }
}
