/*
 * Collects the keys used to look up the text of geofence notifications and warehouse status
 * messages. Every value is a dotted key string beginning with "content.", reachable statically or
 * through INSTANCE.
 */
package com.eldalix.app.geofence.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Common constants used across geofence-related components.
 */
@StabilityInferred(parameters = 1)
public final class GeofenceStringConstants {
    @NotNull
    public static final String COSTCO_STRING_KEY = "content.costcostring";
    @NotNull
    public static final String WAREHOUSE_STRING_KEY = "content.warehousestring";

    @NotNull
    public static final String GEOFENCE_NOTIFICATION_TITLE = "content.geofencenotificationtitle";
    @NotNull
    public static final String GEOFENCE_NOTIFICATION_TEXT = "content.geofencenotificationtext";

    @NotNull
    public static final String OPEN_DIGITAL_MEMBERSHIP_CARD = "content.opendigitalmembershipcard";

    /**
     * The constant's name and its key text do not match. Lookups use the key text shown here, so
     * check the key rather than the name when choosing which constant to use.
     */
    @NotNull
    public static final String EXECUTIVE_STARTS_9_REGULAR_10 = "content.warehouseexecutivehoursstart";

    @NotNull
    public static final String DMC_NOTIFICATION_BODY = "content.notification.body";

    @NotNull
    public static final String WELCOME_TO_COSTCO = "content.welcometocostco";

    @NotNull
    public static final String WAREHOUSE_CLOSED_HOLIDAY = "content.warehouseclosedholiday";

    @NotNull
    public static final String WAREHOUSE_EMERGENCY_CLOSED = "content.warehouseemergencyclosed";

    /**
     * As above, the key text here differs from the constant's name.
     */
    @NotNull
    public static final String WAREHOUSE_HOURS_NOT_AVAILABLE = "content.warehouseapierrormessage";
    public static final int $stable = 0;

    @NotNull
    public static final GeofenceStringConstants INSTANCE = new GeofenceStringConstants();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private GeofenceStringConstants() {}
}
