/*
 * DisposableEffect result that reapplies a saved requested orientation to the activity on
 * disposal; capture the value before changing it.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

class RestoreOrientationOnDispose(
    private val activity: Activity,
    private val originalOrientation: Int,
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = originalOrientation
    }
}
