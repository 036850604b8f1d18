/*
 * Requests page-scaffolding A/B data from Adobe Target using an mbox name from remote config and
 * emits any non-null JSON to AdobeResponseObject.
 */
package com.eldalix.app.sdui.contentstack

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class PageScaffoldingManager @Inject constructor(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val adobeTarget: AdobeTarget
) {
    @Volatile
    private var hasTriggeredAdobeCall = false

    suspend fun fetchGlobalMboxAndTriggerAdobe() {
        if (hasTriggeredAdobeCall) return

        val mbox = homeRemoteConfigProvider.pageScaffoldingAbTestingMbox
        if (mbox.isNullOrEmpty()) {
            return
        }

        // Set before the suspending call so later calls return early even if this one yields
        // nothing; a missing mbox leaves it false so a later call retries.
        hasTriggeredAdobeCall = true
        val adobeJson = adobeTarget.getTargetData(mbox, null, null, null)
        if (adobeJson != null) {
            AdobeResponseObject.emit(adobeJson)
        }
    }
}
