/*
 * Reads notification titles, messages and time offsets from the current app config held by
 * ConfigManager, falling back to caller-supplied defaults or resource integers when the config or
 * the notification is absent. Every public method asks getAppNotification twice, once to test for
 * null and once to read, so each answer reflects the config current at that moment.
 */
package com.eldalix.app.android.config;

import android.content.Context;

import com.eldalix.app.android.R;

public class AppNotificationsHelper {

    public static String getNotificationTitle(AppNotification.AppNotificationType type, String defaultTitle) {
        return getAppNotification(type) != null ? getAppNotification(type).getTitle() : defaultTitle;
    }

    public static String getNotificationMessage(AppNotification.AppNotificationType type, String defaultMessage) {
        return getAppNotification(type) != null ? getAppNotification(type).getMessage() : defaultMessage;
    }

    public static float getNotificationStartOffset(Context context) {
        // The resource fallback is an int widened to float, so defaults can only be whole hours.
        return getAppNotification(AppNotification.AppNotificationType.COUPON_BOOK_AVAILABLE) != null ? getAppNotification(AppNotification.AppNotificationType.COUPON_BOOK_AVAILABLE).getHoursFromStart() : context.getResources().getInteger(R.integer.Notification_OfferBookNotification_DefaultStartHoursOffset);
    }

    public static float getNotificationEndOffset(Context context) {
        // Uses the COUPON_BOOK_EXPIRING notification, while the start offset uses
        // COUPON_BOOK_AVAILABLE.
        return getAppNotification(AppNotification.AppNotificationType.COUPON_BOOK_EXPIRING) != null ? getAppNotification(AppNotification.AppNotificationType.COUPON_BOOK_EXPIRING).getHoursFromEnd() : context.getResources().getInteger(R.integer.Notification_OfferBookNotification_DefaultEndHoursOffset);
    }

/**
 * Gets the notification of the specified type from the application config, or null if there is none.
 */
    private static AppNotification getAppNotification(AppNotification.AppNotificationType appNotificationType) {
        // With no config loaded yet, every public method here falls back to its default.
        if (null == ConfigManager.getInstance().getCurrentAppConfig()) return null;
        AppNotifications userNotifications = ConfigManager.getInstance().getCurrentAppConfig().getUserAppNotifications();

        if (userNotifications == null) {
            return null;
        } else {
            // The enum type is converted to the key the notifications collection is looked up by.
            return userNotifications.getAppNotification(AppNotification.AppNotificationType.getValue(appNotificationType));
        }
    }

}
