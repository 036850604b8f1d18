/*
 * Collects orientation values and stores each one in the shared int state. A portrait value also
 * calls showHideToolbar with true, and any other value leaves the toolbar untouched.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class NearbyOrientationCollector(
    private val showHideToolbar: (Boolean) -> Unit,
    private val orientationDelegate: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationDelegate.intValue = value
        if (value == Configuration.ORIENTATION_PORTRAIT) {
            showHideToolbar(true)
        }
    }
}
