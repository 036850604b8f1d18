/*
 * Declares the Hilt entry point for PushNotificationReceiver, installed in the singleton
 * component. The receiver base class reaches it through the Context given to onReceive.
 */
package com.eldalix.app.notification.notificationmanager;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PushNotificationReceiver.class
)
public interface PushNotificationReceiver_GeneratedInjector {
  void injectPushNotificationReceiver(PushNotificationReceiver pushNotificationReceiver);
}
