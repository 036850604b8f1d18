/*
 * Declares four notification-event operations; the listener factory in this package injects this
 * interface, while no implementation appears here.
 */
package com.eldalix.app.notification.adobe.service;

import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdobeEventServiceProvider {
  /**
   * messageId must not be null, while payload may be null.
   */
  void initEventSequence(
      int type,
      @NotNull String messageId,
      @Nullable String payload);

  void sendRegionUpdateOldSandbox(@NotNull String message, boolean b);

  void updateNotificationPermission();

  void sendNotificationHandleResponse(@NotNull Intent nr);
}
