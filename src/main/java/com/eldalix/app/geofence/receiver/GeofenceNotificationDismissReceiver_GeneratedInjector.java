/*
 * Declares the one method through which the application-wide SingletonComponent injects a
 * GeofenceNotificationDismissReceiver; Hilt_GeofenceNotificationDismissReceiver casts the
 * component to this interface and calls it.
 */
package com.eldalix.app.geofence.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GeofenceNotificationDismissReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface GeofenceNotificationDismissReceiver_GeneratedInjector {
    void injectGeofenceNotificationDismissReceiver(
        GeofenceNotificationDismissReceiver geofenceNotificationDismissReceiver);
}
