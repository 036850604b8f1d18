/*
 * Callback that reports the midpoint beacon once, guarded by the flag named
 * secondQuartileReportedState.
 */
package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel

internal class MidpointBeaconAction(
    private val criteoVideoData: CriteoVideoContentModel,
    private val secondQuartileReportedState: MutableState<Boolean>,
    private val onVideoBeaconTrigger: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A true flag means the midpoint was already handled, and repeat calls return without
        // logging.
        if (!secondQuartileReportedState.value) {
            criteoVideoData.midpointBeacon?.let {
                Log.d("CRITEO_VIDEO", "midpointBeacon: $it")
                onVideoBeaconTrigger(it)
            }
            // Set whether or not a beacon exists.
            secondQuartileReportedState.value = true
        }
    }
}
