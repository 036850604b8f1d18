/*
 * Reads orientation from a Configuration and gives the screen width in pixels by passing
 * screenWidthDp through toPixels.
 */
package com.eldalix.app.android.ui.inbox

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import com.eldalix.app.common.util.toPixels

class ConfigurationWrapper {
    fun orientation(configuration: Configuration): Int {
        return configuration.orientation
    }

    fun screenWidthInPixels(configuration: Configuration): Int {
        // The Int dp width is widened to Float to build a Dp.
        return Dp(configuration.screenWidthDp.toFloat()).toPixels()
    }
}
