/*
 * Interface that supplies the local notification configs, which may be null, and reports whether
 * in-app notifications are enabled.
 */
package com.eldalix.app.sharednotification.config;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface NotificationConfigProvider {

    @Nullable
    List<LocalNotificationConfig> getLocalNotificationConfigs();

    boolean isInAppNotificationEnabled();


}
