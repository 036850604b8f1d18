/*
 * Declares the Hilt entry point, installed in the service component, that fills a
 * PushNotificationMessagingService. The base service casts its component to this interface inside
 * inject.
 */
package com.eldalix.app.notification.notificationmanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = PushNotificationMessagingService.class
)
public interface PushNotificationMessagingService_GeneratedInjector {
  void injectPushNotificationMessagingService(
      PushNotificationMessagingService pushNotificationMessagingService);
}
