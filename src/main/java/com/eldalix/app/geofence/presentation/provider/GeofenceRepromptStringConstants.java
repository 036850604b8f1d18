/*
 * Holds the fixed dotted key strings for the preference settings screen that lists permissions,
 * grouped into screen-level text, per-item labels, and name, title and subtitle entries for
 * location, precise location and notifications. Every value starts with
 * content.v1.preference.setting. The class is a holder with a single shared instance and a private
 * constructor, so nothing else can create it.
 */
package com.eldalix.app.geofence.presentation.provider;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the Geofence Reprompt Strings.
 */
@StabilityInferred(parameters = 1)
public final class GeofenceRepromptStringConstants {

    /**
     * Stability marker read by Compose together with the StabilityInferred annotation; keep it as
     * is when editing the class.
     */
    public static final int $stable = 0;

    /**
     * The single shared instance; the constants are static, so it only serves callers that need an
     * object reference rather than the class name.
     */
    @NotNull
    public static final GeofenceRepromptStringConstants INSTANCE =
        new GeofenceRepromptStringConstants();

    /**
     * Permission listing screen content.
     */
    @NotNull
    public static final String PREF_SETTINGS_OOPS_SOMETHING_MISSING =
        "content.v1.preference.setting.oopssomethingmissing";
    @NotNull
    public static final String PREF_SETTINGS_PERMISSION_OOPS_SCREEN_HEADER =
        "content.v1.preference.setting.oopsscreenheader";
    @NotNull
    public static final String PREF_SETTINGS_SELECT_PERMISSIONS =
        "content.v1.preference.setting.selectpermissions";
    @NotNull
    public static final String PREF_SETTINGS_PERMISSION_LIST_HEADER =
        "content.v1.preference.setting.permissionslistscreenheader";
    @NotNull
    public static final String PREF_SETTINGS_PERMISSION_LIST_TITLE =
        "content.v1.preference.setting.permissionslistscreentitle";
    @NotNull
    public static final String PREF_SETTINGS_DONE =
        "content.v1.preference.setting.done";

    //Individual permission item content
    @NotNull
    public static final String PREF_SETTINGS_REQUIRED =
        "content.v1.preference.setting.required";
    /**
     * The constant name and the key differ here: the key ends in buttonlabel, and anything
     * matching on it depends on the string value, not on the constant name.
     */
    @NotNull
    public static final String PREF_SETTINGS_GO_TO_SETTINGS =
        "content.v1.preference.setting.buttonlabel";
    @NotNull
    public static final String PREF_SETTINGS_FOOTER =
        "content.v1.preference.setting.footer";

    @NotNull
    public static final String PREF_SETTINGS_ENABLED =
        "content.v1.preference.setting.enabled";
    /**
     * Each permission has name, title and subtitle keys under permissions.<permission>; the
     * precise location and notification groups list them in a different order, which has no effect
     * since each constant stands alone.
     */
    @NotNull
    public static final String PREF_SETTINGS_LOCATION_NAME =
        "content.v1.preference.setting.permissions.location.name";
    @NotNull
    public static final String PREF_SETTINGS_LOCATION_TITLE =
        "content.v1.preference.setting.permissions.location.title";
    @NotNull
    public static final String PREF_SETTINGS_LOCATION_SUBTITLE =
        "content.v1.preference.setting.permissions.location.subtitle";
    @NotNull
    public static final String PREF_SETTINGS_PRECISE_LOCATION_TITLE =
        "content.v1.preference.setting.permissions.preciselocation.title";
    @NotNull
    public static final String PREF_SETTINGS_PRECISE_LOCATION_SUBTITLE =
        "content.v1.preference.setting.permissions.preciselocation.subtitle";
    @NotNull
    public static final String PREF_SETTINGS_PRECISE_LOCATION_NAME =
        "content.v1.preference.setting.permissions.preciselocation.name";
    @NotNull
    public static final String PREF_SETTINGS_NOTIFICATION_NAME =
        "content.v1.preference.setting.permissions.notifications.name";
    @NotNull
    public static final String PREF_SETTINGS_NOTIFICATIONS_TITLE =
        "content.v1.preference.setting.permissions.notifications.title";
    @NotNull
    public static final String PREF_SETTINGS_NOTIFICATIONS_SUBTITLE =
        "content.v1.preference.setting.permissions.notifications.subtitle";
    @NotNull
    public static final String PREF_SETTINGS_NOT_ENABLED =
        "content.v1.preference.setting.notenabled";
    @NotNull
    public static final String PREF_SETTINGS_ALL_SET_TITLE =
        "content.v1.preference.setting.allsettitle";
    @NotNull
    public static final String PREF_SETTINGS_ALL_SET_SUBTITLE =
        "content.v1.preference.setting.allsetsubtitle";
    @NotNull
    public static final String PREF_SETTINGS_NOT_NOW =
        "content.v1.preference.setting.notnowbutton";

    /**
     * Private, so no instance can exist beyond INSTANCE.
     */
    private GeofenceRepromptStringConstants() {
    }
}
