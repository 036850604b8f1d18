package com.eldalix.app.notification.adobe.event

import android.content.Context
import android.content.Intent
import android.util.Log
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.eldalix.app.common.adobe.NotificationGeneralPreferences
import com.eldalix.app.notification.adobe.remote.AdobeEnvSwitchConfigurationProvider
import com.eldalix.app.notification.adobe.util.getCollectConsent
import com.eldalix.app.notification.adobe.util.getMarketingConsent
import com.eldalix.app.notification.adobe.util.restart
import com.eldalix.app.notification.util.NotificationInboxUtilImpl
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Wraps the static Adobe SDK calls (Edge, Identity, Consent, Messaging) behind an injectable
 * singleton, so callers do not touch the SDK directly.
 */
@Singleton
internal class AdobeEventProvider @Inject constructor(
    private val generalPreferences: NotificationGeneralPreferences,
    private val context: Context
) {

    /**
     * Sets the Adobe Journey identity payload for a current verified user. Adds the given costcoID in Database
     * with the Hashed Costco ID namespace so that communication can be identified to that specific user
     * @param costcoId User's Costco ID
     */
    private fun addUserIdentity(costcoId: String?) {
        // A null or empty ID does nothing here: it is neither logged nor sent.
        costcoId?.let {
            if (it.isNotEmpty()) {
                Log.d(NotificationInboxUtilImpl.TAG, "User Update Identity Sent: Auth true")
                val hashedCostcoId = costcoId

                // The ID is added as AUTHENTICATED and primary (third argument true) in the
                // "costcoHashedID" namespace. removeUserIdentity and resetIdentityMap use the same
                // namespace string, so all three must change together.
                val identityItem = IdentityItem(hashedCostcoId, AuthenticatedState.AUTHENTICATED, true)
                val identityMap = IdentityMap()
                identityMap.addItem(identityItem, "costcoHashedID")

                Identity.updateIdentities(identityMap)
            }
        }
    }

    /**
     * Removes a given Identity item from the Adobe Journey database
     * @param costcoId User's Costco ID
     */
    private fun removeUserIdentity(costcoId: String?) {
        costcoId?.let {
            if (it.isNotEmpty()) {
                Log.d(NotificationInboxUtilImpl.TAG, "Remove User Identity Sent")

                // The item is built from the ID value alone and removed from the same namespace it
                // was added to.
                val identityItem = IdentityItem(it)
                Identity.removeIdentity(identityItem, "costcoHashedID")
            }
        }
    }

    /**
     * Manual Payload to send consent values to Adobe Journey
     * @param collect Collect consent value
     * @param push Push consent value
     */
    private fun sendConsentPayload(collect: String?, push: String?) {
        Log.d(NotificationInboxUtilImpl.TAG, "Consent Sentcollect $collect" + "marketing push $push")
        // Consent.update takes nested maps. A null collect or push is passed through as a null
        // "val", and "preferred" is always "push".
        Consent.update(
            mapOf(
                "consents" to mapOf(
                    "marketing" to mapOf(
                        "push" to mapOf("val" to push),
                        "preferred" to "push"
                    ),
                    "collect" to mapOf("val" to collect)
                )
            )
        )
    }

    /**
     * Removes every identity in the hashed Costco ID namespace from the identity map
     */
    fun resetIdentityMap() {
        // getIdentities answers through a callback, so the removals happen after this method
        // returns. A null map leaves every identity untouched.
        Identity.getIdentities { identityMap ->
            identityMap?.let {
                Log.d(NotificationInboxUtilImpl.TAG, "Identity Map Reset")

                // Only items in the "costcoHashedID" namespace are removed; identities in other
                // namespaces stay.
                identityMap.getIdentityItemsForNamespace("costcoHashedID").forEach { costcoIDitem ->
                    costcoIDitem?.let {
                        Identity.removeIdentity(costcoIDitem, "costcoHashedID")
                    }
                }
            }
        }
    }

    /**
     * Sends the collect and push consent values to Adobe, derived from the given values
     * and the notification preferences.
     * @param collectConsent Collect consent value
     * @param collectFlag Flag used to derive the collect consent
     * @param marketingFlag Flag used to derive the marketing push consent
     * @param notificationPermissionRequired Flag to see if app level notification is required
     * @param authRequired Flag to see if authentication is required
     */
    fun sendConsent(
        collectConsent: String,
        collectFlag: Boolean,
        marketingFlag: Boolean,
        notificationPermissionRequired: String,
        authRequired: String,
    ) {
        // The push value also depends on generalPreferences.anyNotificationIsOn(), read at call
        // time, and not only on the passed flags.
        sendConsentPayload(
            collect = getCollectConsent(collectFlag, collectConsent),
            push = getMarketingConsent(
                notificationPermissionRequired,
                authRequired,
                generalPreferences.anyNotificationIsOn(),
                marketingFlag
            )
        )
    }

    /**
     * Sends the user identity
     * If the identity is generated, it is attached to the device. If not, user is logged out
     * @param costcoId User's Costco ID
     * @param addIdentity Flag to kick off a method to add or remove identity
     */
    fun sendUserIdentities(costcoId: String?, addIdentity: Boolean) {
        if (addIdentity) addUserIdentity(costcoId) else removeUserIdentity(costcoId)
    }

    /**
     * Sends the desired event
     * Also, if required, sends Turn off Consent and restart
     * @param xdmData The event object giving all the required body for the Adobe Event
     * @param turnOffPush Flag to force the configured consent values and restart
     */
    fun sendEvent(xdmData: HashMap<String, Any>, turnOffPush: Boolean) {
        val experienceEvent = ExperienceEvent.Builder()
            .setXdmSchema(xdmData)
            .build()

        // The consent override and restart run only once the Edge callback fires for this event.
        // The event itself therefore goes out under the consent that was in force before the
        // override.
        Edge.sendEvent(experienceEvent) { _ ->
            CoroutineScope(Dispatchers.IO).launch {
                if(turnOffPush) {
                    Log.d(NotificationInboxUtilImpl.TAG, "Send User Force Consent ${AdobeEnvSwitchConfigurationProvider.Config.collectConsent}")
                    sendConsentPayload(AdobeEnvSwitchConfigurationProvider.Config.collectConsent, AdobeEnvSwitchConfigurationProvider.Config.marketingPushConsent)
                    // The consent update is issued first, and the restart follows 1000 ms later on
                    // the IO dispatcher. Swapping the order would restart the app before the
                    // update is sent.
                    delay(1000L)
                    context.restart()
                }
            }
        }
    }

    /**
     * Handles local push notification events
     * Start the SDK notification processing
     * @param intent the notification intent
     */
    fun sendNotificationHandleResponse(intent: Intent) {
        // true marks the app as opened from the notification, and null means no custom action was
        // chosen.
        Messaging.handleNotificationResponse(intent, true, null)
    }
}
