/*
 * Entry point installed in the singleton component, which the receiver base class casts to and
 * calls so that a PushNotificationReceiver's injected fields get filled.
 */
package com.eldalix.app.notification.notificationmanager.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface PushNotificationReceiver_GeneratedInjector {
  void injectPushNotificationReceiver(PushNotificationReceiver pushNotificationReceiver);
}
