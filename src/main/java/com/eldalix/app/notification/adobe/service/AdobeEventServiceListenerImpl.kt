/*
 * Gates each push-notification event on the dynamic push provider feature flag and, when it is on,
 * forwards the event to AdobeEventServiceProvider. When the flag is off, most events are dropped,
 * but a region update restarts the app instead. Member and user type tag updates never do
 * anything, whatever the flag.
 */
package com.eldalix.app.notification.adobe.service

import android.content.Context
import android.content.Intent
import com.eldalix.app.core.notification.AdobeEventServiceListener
import com.eldalix.app.notification.adobe.util.restart
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

class AdobeEventServiceListenerImpl @Inject constructor(
    private val featureFlag: FeatureFlag,
    private val adobeEventServiceProvider: AdobeEventServiceProvider,
    private val context: Context,
) : AdobeEventServiceListener {

    override fun sendRegionUpdateOldSandbox(region: String, alreadyInOldSandbox: Boolean) {
        if (featureFlag.isDynamicPushProviderEnabled()) {
            adobeEventServiceProvider.sendRegionUpdateOldSandbox(region, alreadyInOldSandbox)
        } else {
            // With the flag off, the region and sandbox value are ignored and the app is restarted
            // through the context instead.
            context.restart()
        }
    }

    override fun handleNotificationResponse(intent: Intent) {
        if (featureFlag.isDynamicPushProviderEnabled()) {
            adobeEventServiceProvider.sendNotificationHandleResponse(intent)
        }
    }

    override fun updateMemberTypeTags(memberTypeSet: Set<String>) {
        // Intentionally a no-op
    }

    override fun updateUserTypeTags(userTypeSet: Set<String>) {
        // Intentionally a no-op
    }

    override fun updateNotificationPermission() {
        if (featureFlag.isDynamicPushProviderEnabled()) {
            adobeEventServiceProvider.updateNotificationPermission()
        }
    }

    override fun updateWareHouseConfig(warehouseId: Int, warehouseTerritory: String, warehouseConfig: String?) {
        // A null config skips the event sequence even when the flag is on, because
        // initEventSequence takes a non-null String.
        if (featureFlag.isDynamicPushProviderEnabled() && warehouseConfig != null) {
            adobeEventServiceProvider.initEventSequence(warehouseId, warehouseTerritory, warehouseConfig)
        }
    }
}
