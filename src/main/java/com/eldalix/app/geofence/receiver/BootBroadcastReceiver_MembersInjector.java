/*
 * Fills the geofenceUtil and ioDispatcher fields of an existing BootBroadcastReceiver.
 * injectMembers resolves both providers and passes the values to the static setters, which
 * BootBroadcastReceiver_Factory also calls directly. The dispatcher setter carries the
 * IoDispatcher qualifier, so the graph must bind a CoroutineDispatcher under that qualifier.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.common.di.IoDispatcher;
import com.eldalix.app.geofence.util.GeofenceUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class BootBroadcastReceiver_MembersInjector implements MembersInjector<BootBroadcastReceiver> {
  private final Provider<GeofenceUtil> geofenceUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BootBroadcastReceiver_MembersInjector(Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.geofenceUtilProvider = geofenceUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<BootBroadcastReceiver> create(
      Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BootBroadcastReceiver_MembersInjector(geofenceUtilProvider, ioDispatcherProvider);
  }

  @Override
  public void injectMembers(BootBroadcastReceiver instance) {
    injectGeofenceUtil(instance, geofenceUtilProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.receiver.BootBroadcastReceiver.geofenceUtil")
  public static void injectGeofenceUtil(BootBroadcastReceiver instance,
      GeofenceUtil geofenceUtil) {
    // This setter writes the field directly from another class, so geofenceUtil must not be
    // private in BootBroadcastReceiver. The same holds for ioDispatcher below.
    instance.geofenceUtil = geofenceUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.geofence.receiver.BootBroadcastReceiver.ioDispatcher")
  @IoDispatcher
  public static void injectIoDispatcher(BootBroadcastReceiver instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
