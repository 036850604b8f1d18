package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.res.Configuration

/**
 * Device checks for the service details sheet layouts.
 */
object DeviceUtil {

    // Tablets are the devices whose smallest width is 600dp or more; this does not change with
    // rotation.
    private const val TABLET_SMALLEST_WIDTH_DP = 600

    /**
     * True only for a tablet held in landscape.
     */
    fun isLandscapeModeTablet(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP
}
