/*
 * Declares the entry point, installed in the singleton component, through which a
 * BootBroadcastReceiver created outside the graph gets its fields filled.
 */
package com.eldalix.app.geofence.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BootBroadcastReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BootBroadcastReceiver_GeneratedInjector {
  void injectBootBroadcastReceiver(BootBroadcastReceiver bootBroadcastReceiver);
}
