/*
 * Contract for notification settings: reads of the region and an optional province, a check that
 * any notification is on, and setters for the pharmacy FCM token and the local flag.
 */
package com.eldalix.app.common.adobe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationGeneralPreferences {

  @NotNull
  String getSelectedRegion();

  @Nullable
  String getProvince();

  boolean anyNotificationIsOn();

  void setPharmacyFcmToken(@NotNull String pharmacyFcmToken);

  void setLocalNotificationEnabled(boolean isOn);
}
