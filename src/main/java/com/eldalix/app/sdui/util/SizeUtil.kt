package com.eldalix.app.sdui.util

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp

object SizeUtil {

    // Cached after the first calculation
    private var sizeInDp: Dp? = null

    /**
     * Returns the size in DP, calculating it from the given pixel size on the first call
     * and returning the cached value afterwards.
     */
    fun getSizeInDp(screenHeightPixels: Int, configuration: Configuration): Dp {
        // If already calculated, return the existing value
        return sizeInDp ?: run {
            // Example: 1800 px passes 600 and 360 to the three-argument overload.
            val calculatedSize = Dp(
                getSizeInDp(
                    screenHeightPixels / 3,
                    screenHeightPixels / 5,
                    configuration
                ).value
            )
            // Cached in a process-wide field. Later calls return this value whatever height or
            // configuration they pass.
            sizeInDp = calculatedSize
            calculatedSize
        }
    }
}
