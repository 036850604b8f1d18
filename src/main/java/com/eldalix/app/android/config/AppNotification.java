/*
 * Holds one configured notification's title, message and hour offsets, and maps the notification
 * type strings onto an enum whose ordinals serve as integer type values. The KEY_ constants name
 * the incoming keys and type strings. The fields are package-private, so code in this package can
 * fill them directly or through the setters.
 */
package com.eldalix.app.android.config;

import androidx.collection.ArrayMap;

import java.util.Map;

public class AppNotification {
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_RADIUS = "radius";
    public static final String KEY_HOURS_FROM_START = "offsetHoursFromCouponBookStartDate";
    public static final String KEY_HOURS_FROM_END = "offsetHoursFromCouponBookEndDate";

    /**
     * Built on the first getType call and shared by every later call.
     */
    private static Map<String, AppNotificationType> mNotificationMap;
    // Type
    static final String KEY_COUPON_BOOK_AVAILABLE = "couponBookAvailable";
    static final String KEY_COUPON_BOOK_EXPIRING = "couponBookExpiring";
    static final String KEY_SHOPPING_LIST_REMINDER = "homeWarehouseShoppingListReminder";

    // Properties
    String message;
    String title;
    float hoursFromStart;
    float hoursFromEnd;

    public enum AppNotificationType {
        COUPON_BOOK_AVAILABLE,
        COUPON_BOOK_EXPIRING,
        SHOPPING_LIST_REMINDER;

        /**
         * Returns null for any string other than the three type keys; for example
         * "couponBookExpiring" gives COUPON_BOOK_EXPIRING, but "couponBook" gives null.
         */
        public static AppNotificationType getType(String notificationType) {
            if (mNotificationMap == null) {
                mNotificationMap = new ArrayMap<>();
                mNotificationMap.put(KEY_COUPON_BOOK_AVAILABLE, COUPON_BOOK_AVAILABLE);
                mNotificationMap.put(KEY_COUPON_BOOK_EXPIRING, COUPON_BOOK_EXPIRING);
                mNotificationMap.put(KEY_SHOPPING_LIST_REMINDER, SHOPPING_LIST_REMINDER);
            }
            return mNotificationMap.get(notificationType);
        }

        /**
         * Ordinal of the constant, 0, 1 and 2 in declaration order, so reordering the constants
         * changes these numbers; a null type throws NullPointerException.
         */
        public static int getValue(AppNotificationType type) {
            return type.ordinal();
        }
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public float getHoursFromEnd() {
        return hoursFromEnd;
    }

    public float getHoursFromStart() {
        return hoursFromStart;
    }

    public void setHoursFromEnd(float hoursFromEnd) {
        this.hoursFromEnd = hoursFromEnd;
    }

    public void setHoursFromStart(float hoursFromStart) {
        this.hoursFromStart = hoursFromStart;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
