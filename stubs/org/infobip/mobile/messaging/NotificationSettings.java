// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): how the SDK shows notifications.
package org.infobip.mobile.messaging;

import android.content.Context;

public class NotificationSettings {
    private final Class<?> callbackActivity;
    private final boolean multipleNotifications;
    private final int defaultIcon;

    NotificationSettings(Class<?> callbackActivity, boolean multipleNotifications, int defaultIcon) {
        this.callbackActivity = callbackActivity;
        this.multipleNotifications = multipleNotifications;
        this.defaultIcon = defaultIcon;
    }

    public Class<?> getCallbackActivity() { return callbackActivity; }

    public boolean areMultipleNotificationsEnabled() { return multipleNotifications; }

    public int getDefaultIcon() { return defaultIcon; }

    public static class Builder {
        private final Context context;
        private Class<?> callbackActivity;
        private boolean multipleNotifications;
        private int defaultIcon;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withCallbackActivity(Class<?> callbackActivity) {
            this.callbackActivity = callbackActivity;
            return this;
        }

        public Builder withMultipleNotifications() {
            this.multipleNotifications = true;
            return this;
        }

        public Builder withDefaultIcon(int defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public NotificationSettings build() {
            return new NotificationSettings(callbackActivity, multipleNotifications, defaultIcon);
        }
    }
}
