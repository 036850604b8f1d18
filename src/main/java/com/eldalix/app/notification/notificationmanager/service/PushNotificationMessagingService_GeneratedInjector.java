/*
 * Entry point installed in the service component, which implements it;
 * Hilt_PushNotificationMessagingService.inject casts its component to this interface and calls the
 * method to fill the service's fields.
 */
package com.eldalix.app.notification.notificationmanager.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(topLevelClass = PushNotificationMessagingService.class)
public interface PushNotificationMessagingService_GeneratedInjector {
    void injectPushNotificationMessagingService(PushNotificationMessagingService pushNotificationMessagingService);
}
