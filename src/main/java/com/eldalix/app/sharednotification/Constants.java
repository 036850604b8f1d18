/*
 * Collects intent extra keys and values, a notification tag, a notification ID, and a channel ID,
 * name and description for in-app passkey reminder notifications. Every String and int field is a
 * compile-time constant, so callers compile the values in directly. INSTANCE is the sole object,
 * because the constructor is private.
 */
package com.eldalix.app.sharednotification;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
   public static final int $stable = 0;
   @NotNull
   public static final String IN_APP_NOTIFICATION_SOURCE_KEY = "IN_APP_NOTIFICATION_SOURCE_KEY";
   @NotNull
   public static final String IN_APP_NOTIFICATION_FEATURE_KEY = "IN_APP_NOTIFICATION_FEATURE_KEY";
   @NotNull
   public static final String IN_APP_PASSKEY_REMINDER_NOTIFICATION_TAG = "IN_APP_PASSKEY_REMINDER_NOTIFICATION_TAG";
   @NotNull
   public static final String IN_APP_PASSKEY_REMINDER_NOTIFICATION_SOURCE = "IN_APP_PASSKEY_REMINDER_NOTIFICATION_SOURCE";
   @NotNull
   public static final String IN_APP_PASSKEY_REMINDER_NOTIFICATION_FEATURE = "IN_APP_PASSKEY_REMINDER_NOTIFICATION_FEATURE";
   @NotNull
   public static final String PASSKEY_REMINDER_CHANNEL_NAME = "Passkey In App Notification";
   @NotNull
   public static final String SHOW_PASSKEY_REMINDER_DESC = "Channel for In app notification";
   /**
    * This ID is a fixed int, so every use of the constant refers to the same notification slot.
    */
   public static final int PASSKEY_REMINDER_NOTIFICATION_ID = 1001;
   @NotNull
   public static final String PASSKEY_REMINDER_CHANNEL_ID = "passkey_notification_channel";
   @NotNull
   public static final Constants INSTANCE = new Constants();

   private Constants() {
   }
}
