/*
 * Entry point installed into Hilt's service component. Hilt_PushNotificationMessagingService casts
 * its component to this interface and calls the single method to fill the service's fields.
 */
package com.eldalix.app.android.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PushNotificationMessagingService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface PushNotificationMessagingService_GeneratedInjector {
    void injectPushNotificationMessagingService(
            PushNotificationMessagingService pushNotificationMessagingService);
}
