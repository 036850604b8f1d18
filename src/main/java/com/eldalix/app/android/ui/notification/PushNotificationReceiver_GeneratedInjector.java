/*
 * Entry point installed in the application-wide singleton component. Hilt_PushNotificationReceiver
 * reaches it through the Context passed to onReceive and uses it to fill the receiver's fields.
 */
package com.eldalix.app.android.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PushNotificationReceiver.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface PushNotificationReceiver_GeneratedInjector {
    void injectPushNotificationReceiver(PushNotificationReceiver pushNotificationReceiver);
}
