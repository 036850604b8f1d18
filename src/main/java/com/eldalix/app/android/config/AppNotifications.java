/*
 * Keeps notifications keyed by an int item in a SparseArrayCompat; setting an existing item
 * replaces its entry, and getting an absent item returns null.
 */
package com.eldalix.app.android.config;

import androidx.collection.SparseArrayCompat;

public class AppNotifications {

    private final SparseArrayCompat<AppNotification> mAppNotifications;

    public AppNotifications() {
        mAppNotifications = new SparseArrayCompat<>();
    }

    void setAppNotification(int item, AppNotification appNotification) {
        mAppNotifications.put(item, appNotification);
    }

    public AppNotification getAppNotification(int item) {
        return mAppNotifications.get(item);
    }
}
