/*
 * Exposes the review settings as typed getters. These cover a master switch and a pre-alert
 * switch, two timing values, the points required, the list of user activities, and a purchase
 * event URL path. Five further flags say whether each user type is targeted. Only the activity
 * list and the URL path are declared non-null.
 */
package com.eldalix.app.android.data.appreview;

public abstract interface RemoteReviewConfigManager {

    public abstract boolean isEnabled();

    public abstract boolean isPreAlertEnabled();

    public abstract long getAskAgainDays();

    public abstract long getAskDelaySeconds();

    public abstract int getPointsRequired();

    @org.jetbrains.annotations.NotNull()
    public abstract java.util.List<com.eldalix.app.android.data.appreview.config.model.UserActivity> getUserActivities();

    @org.jetbrains.annotations.NotNull()
    public abstract java.lang.String getPurchaseEventUrlPath();

    public abstract boolean isPharmacyUserTypeEnabled();

    public abstract boolean isPurchaseUserTypeEnabled();

    public abstract boolean isDmcUserTypeEnabled();

    public abstract boolean isShoppingListUserTypeEnabled();

    public abstract boolean isSavingsUserTypeEnabled();
}
