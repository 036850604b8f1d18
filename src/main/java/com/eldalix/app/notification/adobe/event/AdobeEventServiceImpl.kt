package com.eldalix.app.notification.adobe.event

import android.content.Context
import android.content.Intent
import android.util.Log
import com.eldalix.app.notification.util.NotificationInboxUtilImpl
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * Entry point for callers. It logs, then turns the raw inputs (an Int warehouse number, the
 * user-flow flag, the device locale) into the strings the helper expects before handing off to the
 * provider.
 */
internal class AdobeEventServiceImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val adobeEventProvider: AdobeEventProvider,
    private val adobeEventHelper: AdobeEventHelper
) : AdobeEventService {

    /**
     * Removes every identity in the hashed Costco ID namespace from the identity map
     */
    override fun resetIdentityMap() {
        adobeEventProvider.resetIdentityMap()
    }

    /**
     * Sends the collect and push consent values to Adobe.
     * @param collectConsent Collect consent value
     * @param collectFlag Flag used to derive the collect consent
     * @param marketingFlag Flag used to derive the marketing push consent
     * @param notificationPermissionRequired Flag to see if app level notification is required
     * @param authRequired Flag to see if authentication is required
     */
    override fun sendConsent(
        collectConsent: String,
        collectFlag: Boolean,
        marketingFlag: Boolean,
        notificationPermissionRequired: String,
        authRequired: String,
    ) {
        adobeEventProvider.sendConsent(collectConsent, collectFlag, marketingFlag, notificationPermissionRequired, authRequired)
    }

    /**
     * Handles local push notification events
     * Start the SDK notification processing
     * @param intent the notification intent
     */
    override fun sendNotificationHandleResponse(intent: Intent) {
        Log.d(NotificationInboxUtilImpl.TAG, "Notification Response Sent")
        adobeEventProvider.sendNotificationHandleResponse(intent)
    }

    /**
     * Sends the Region Update Event to Adobe
     * @param costcoId User's Costco ID
     * @param appRegion Countryor  Verification, user or admin changing
     * @param automaticallyVerified flag
     * @param sourceRegion Regional Verification, user or admin changing
     * @param forceTurnOffConsent Flag to force the configured consent values and restart
     * @param province App's province
     * @param isUserFlow Flag to determine if MSL
     * @param appWarehouseNum Number of warehouse
     * @param warehouseTerritory Territory of warehouse
     */
    override fun updateRegionChange(
        costcoId: String?,
        appRegion: String,
        automaticallyVerified: Boolean,
        sourceRegion: String,
        forceTurnOffConsent: Boolean,
        province: String,
        isUserFlow: Boolean,
        appWarehouseNum: Int,
        warehouseTerritory: String
    ) {
        Log.d(NotificationInboxUtilImpl.TAG, "Region Update Sent Source Region:$sourceRegion" + "App Region$appRegion")
        // Outside the user flow the ID is dropped, so the identity payload goes out as loggedOut
        // even when an ID is known.
        val costcoIdentity = if (isUserFlow) costcoId else null
        // -1 marks "no warehouse" and becomes "", which buildRegionUpdateEvent omits from the
        // payload. For example, 123 becomes "123" and -1 becomes "".
        val appWarehouseNumString = if (appWarehouseNum == -1) "" else appWarehouseNum.toString()
        // Read from the device default locale at send time, in language_COUNTRY form such as
        // "en_US".
        val appLanguage = Locale.getDefault().toString()

        adobeEventProvider.sendEvent(
            adobeEventHelper.buildRegionUpdateEvent(
                context, costcoIdentity, appRegion, sourceRegion,
                province,
                appWarehouseNumString,
                warehouseTerritory,
                appLanguage
            ),
            forceTurnOffConsent
        )
    }

    /**
     * Sends the User Update Event to Adobe
     * If a Costco ID is given, the user is sent as authenticated. If not, user is logged out
     * @param appWarehouseNum Number of warehouse
     * @param warehouseTerritory Territory of warehouse
     * @param costcoId User's Costco ID
     * @param appRegion Country or  Verification, user or admin changing
     * @param sourceRegion Regional Verification, user or admin changing
     * @param isUserFlow Flag to determine if MSL
     */
    override fun updateUserData(
        appWarehouseNum: Int,
        warehouseTerritory: String,
        costcoId: String?,
        appRegion: String,
        sourceRegion: String,
        isUserFlow: Boolean
    ) {
        Log.d(NotificationInboxUtilImpl.TAG, "User Update Sent Source Region:$sourceRegion" + "App Region$appRegion")
        val costcoIdentity = if (isUserFlow) costcoId else null
        // Same -1 → "" mapping, but buildUserUpdateEvent still sends the key, now with an empty
        // value.
        val appWarehouseNumString = if (appWarehouseNum == -1) "" else appWarehouseNum.toString()
        val appLanguage = Locale.getDefault().toString()

        // A user update never forces consent or restarts the app, because turnOffPush is always
        // false here.
        adobeEventProvider.sendEvent(
            adobeEventHelper.buildUserUpdateEvent(
                context, appWarehouseNumString, warehouseTerritory,
                costcoIdentity, appRegion, sourceRegion, appLanguage
            ),
            false
        )
    }

    /**
     * Sends the user identity if the user is verified
     * If the identity is generated, it is attached to the device. If not, user is logged out
     * @param costcoId User's Costco ID
     * @param addIdentity Flag to kick off a method to add or remove identity
     */
    override fun updateUserIdentities(costcoId: String?, addIdentity: Boolean) {
        adobeEventProvider.sendUserIdentities(costcoId, addIdentity)
    }
}
