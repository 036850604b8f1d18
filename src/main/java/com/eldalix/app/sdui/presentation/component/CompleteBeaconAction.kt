/*
 * Callback that reports the video-complete beacon once, using a shared flag to skip repeat calls.
 */
package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel

internal class CompleteBeaconAction(
    private val criteoVideoData: CriteoVideoContentModel,
    private val videoCompleteReportedState: MutableState<Boolean>,
    private val onVideoBeaconTrigger: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!videoCompleteReportedState.value) {
            criteoVideoData.completeBeacon?.let {
                Log.d("CRITEO_VIDEO", "completeBeacon: $it")
                onVideoBeaconTrigger(it)
            }
            // Set even when completeBeacon is null, so later calls do nothing until the flag is
            // cleared.
            videoCompleteReportedState.value = true
        }
    }
}
