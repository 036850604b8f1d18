package com.eldalix.app.android.data.appreview.config;

import com.eldalix.app.android.data.appreview.config.model.UserActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Read-only view of the app review settings, backed by RemoteReviewConfigManager. The units
 * differ: the ask delay is in seconds and the repeat interval is in days. Each user type flag and
 * the pre-alert flag are separate switches, independent of isEnabled() as far as this interface
 * shows.
 */
public interface AppReviewConfig {
    /**
     * The amount of time in seconds from when the app focuses to when the review ask
     * should be prompted to the user.
     */
    long getAskDelaySeconds();

    /**
     * The amount of user points that need to be accumulated before the user sees
     * the review ask.
     */
    int getPointsRequired();

    /**
     * The number of days that need to pass since the user
     * has last been asked to review before they will see the ask again.
     */
    long getAskAgainDays();

    /**
     * The value used to tell if the app review ask is enabled.
     */
    boolean isEnabled();

    /**
     * List of the user activity events to track.
     */
    @NotNull
    List<UserActivity> getUserActivities();

    /**
     * This is the DMC user type is enabled flag from the config.
     */
    boolean isDmcUserTypeEnabled();

    /**
     * This is the shopping user type is enabled flag from the config.
     */
    boolean isShoppingListUserTypeEnabled();

    /**
     * This is the pharmacy user type is enabled flag from the config.
     */
    boolean isPharmacyUserTypeEnabled();

    /**
     * This is the purchase user type is enabled flag from the config.
     */
    boolean isPurchaseUserTypeEnabled();

    /**
     * This is the savings user type is enabled flag from the config.
     */
    boolean isSavingsUserTypeEnabled();

    /**
     * The URL path that marks a completed purchase event.
     */
    @NotNull
    String getPurchaseEventUrlPath();

    /**
     * This is the enable flag for the in app review pre-alert screen.
     */
    boolean isPreAlertEnabled();
}
