/*
 * A Hilt entry point installed in the singleton component. Casting that component to this type
 * lets a caller fill the injected fields of a GeofenceBroadcastReceiver.
 */
package com.eldalix.app.android.util.geofence;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = GeofenceBroadcastReceiver.class
)
@GeneratedEntryPoint
public interface GeofenceBroadcastReceiver_GeneratedInjector {
  void injectGeofenceBroadcastReceiver(GeofenceBroadcastReceiver geofenceBroadcastReceiver);
}
