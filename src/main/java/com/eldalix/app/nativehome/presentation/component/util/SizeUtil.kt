package com.eldalix.app.nativehome.presentation.component.util

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp

internal object SizeUtil {
    // Computed once and reused for all later calls
    private var sizeInDp: Dp? = null

    fun getSizeInDp(
        widthInDp: Int,
        configuration: Configuration,
    ): Dp {
        // Only the first call's arguments count (width 360 passes 120 and 72); later calls return
        // the cached value.
        return sizeInDp
            ?: getSizeInDp(
                widthInDp / 3,
                widthInDp / 5,
                configuration,
            ).apply { sizeInDp = this }
    }
}
