/*
 * Holds the string keys that geofence code uses to name its type, shape, warehouse ID and
 * swipe-to-dismiss values, readable as static fields or through INSTANCE.
 */
package com.eldalix.app.geofence.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/*geofence package constants*/
@StabilityInferred(parameters = 1)
public final class Constants {
    @NotNull
    public static final String GEOFENCE_TYPE = "geofenceType";
    @NotNull
    public static final String GEOFENCE_SHAPE = "geofenceShape";
    @NotNull
    public static final String GEOFENCE_WAREHOUSE_ID = "warehouseID";
    @NotNull
    public static final String EXTRA_IS_FROM_SWIPE_TO_DISMISS = "isFromSwipeToDismiss";
    public static final int $stable = 0;

    @NotNull
    public static final Constants INSTANCE = new Constants();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private Constants() {}
}
