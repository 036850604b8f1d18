/*
 * Entry point installed in the singleton component. Hilt_PushNotificationReceiver reaches that
 * component through the broadcast Context, casts it to this interface, and calls this method once.
 */
package com.eldalix.app.inbox.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationReceiver.class
)
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
public interface PushNotificationReceiver_GeneratedInjector {
  void injectPushNotificationReceiver(PushNotificationReceiver pushNotificationReceiver);
}
