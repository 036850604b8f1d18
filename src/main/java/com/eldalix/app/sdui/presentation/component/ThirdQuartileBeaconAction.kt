/*
 * Callback that sends the third-quartile beacon URL to onVideoBeaconTrigger once, then flips its
 * shared flag.
 */
package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel

internal class ThirdQuartileBeaconAction(
    private val criteoVideoData: CriteoVideoContentModel,
    private val thirdQuartileReportedState: MutableState<Boolean>,
    private val onVideoBeaconTrigger: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Once the flag is true, each later call is a no-op, including when no beacon URL exists.
        if (!thirdQuartileReportedState.value) {
            criteoVideoData.thirdQuartileBeacon?.let {
                Log.d("CRITEO_VIDEO", "thirdQuartileBeacon: $it")
                onVideoBeaconTrigger(it)
            }
            thirdQuartileReportedState.value = true
        }
    }
}
