/*
 * Declares one call that returns a Flow of NotificationService, so results reach callers by
 * collection.
 */
package com.eldalix.app.common.configuration;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface NotificationRemoteRepository {
   @NotNull
   Flow<NotificationService> fetchNotificationsServiceFromConfig();
}
