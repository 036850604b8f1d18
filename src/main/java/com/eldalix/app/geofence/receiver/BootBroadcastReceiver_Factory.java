/*
 * Builds BootBroadcastReceiver by calling its no-argument constructor and then setting two fields,
 * a GeofenceUtil and a CoroutineDispatcher, through BootBroadcastReceiver_MembersInjector. The
 * factory keeps both dependencies behind providers and resolves them on each get.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.geofence.util.GeofenceUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BootBroadcastReceiver_Factory implements Factory<BootBroadcastReceiver> {
  private final Provider<GeofenceUtil> geofenceUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BootBroadcastReceiver_Factory(Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.geofenceUtilProvider = geofenceUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BootBroadcastReceiver get() {
    BootBroadcastReceiver instance = newInstance();
    // The fields are set after construction, so the receiver's constructor must not use
    // geofenceUtil or ioDispatcher, which stay null until these two calls run.
    BootBroadcastReceiver_MembersInjector.injectGeofenceUtil(instance, geofenceUtilProvider.get());
    BootBroadcastReceiver_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    return instance;
  }

  public static BootBroadcastReceiver_Factory create(Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BootBroadcastReceiver_Factory(geofenceUtilProvider, ioDispatcherProvider);
  }

  /**
   * Returns a bare receiver with no fields injected, so callers using it directly must inject the
   * members themselves.
   */
  public static BootBroadcastReceiver newInstance() {
    return new BootBroadcastReceiver();
  }
}
