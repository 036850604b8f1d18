package com.eldalix.app.nativehome.presentation.component.util

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp

internal object SizeUtil {
    // Computed once per width and configuration and reused while they stay the same
    private var sizeInDp: Dp? = null
    private var cachedWidthInDp: Int? = null
    private var cachedConfiguration: Configuration? = null

    fun getSizeInDp(
        widthInDp: Int,
        configuration: Configuration,
    ): Dp {
        // Width 360 passes 120 and 72; later calls with the same width and configuration return
        // the cached value.
        if (widthInDp != cachedWidthInDp || configuration != cachedConfiguration) {
            sizeInDp = null
            cachedWidthInDp = widthInDp
            cachedConfiguration = Configuration(configuration)
        }
        return sizeInDp
            ?: getSizeInDp(
                widthInDp / 3,
                widthInDp / 5,
                configuration,
            ).apply { sizeInDp = this }
    }
}
