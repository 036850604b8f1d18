/*
 * Callback that sends the first-quartile beacon URL to onVideoBeaconTrigger at most once while its
 * shared flag stays true.
 */
package com.eldalix.app.sdui.presentation.component

import android.util.Log
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel

internal class FirstQuartileBeaconAction(
    private val criteoVideoData: CriteoVideoContentModel,
    private val firstQuartileReportedState: MutableState<Boolean>,
    private val onVideoBeaconTrigger: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!firstQuartileReportedState.value) {
            criteoVideoData.firstQuartileBeacon?.let {
                Log.d("CRITEO_VIDEO", "firstQuartileBeacon: $it")
                onVideoBeaconTrigger(it)
            }
            // Marked reported even without a beacon URL, so a null beacon also stops further
            // attempts.
            firstQuartileReportedState.value = true
        }
    }
}
