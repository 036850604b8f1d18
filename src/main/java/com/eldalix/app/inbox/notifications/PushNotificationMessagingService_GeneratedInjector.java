/*
 * Entry point installed in the service component. Hilt_PushNotificationMessagingService casts its
 * component to this interface and calls the method below during onCreate.
 */
package com.eldalix.app.inbox.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationMessagingService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface PushNotificationMessagingService_GeneratedInjector {
  void injectPushNotificationMessagingService(PushNotificationMessagingService pushNotificationMessagingService);
}
