/*
 * Copies the US Adobe settings from a remote notification-service config into the view model's
 * data-store preferences. Nothing is written when services is null. Otherwise the enabled,
 * consent-collection and source-region keys are set unconditionally, while inbox and marketing
 * consent keys are written only for non-null values and keep earlier stored values.
 */
package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.common.configuration.NotificationService

internal suspend fun InboxViewModel.applyRemoteNotificationServiceConfigUs(
    service: NotificationService
) {
    val services = service.services ?: return
    dataStorePref.setValue("isAdobeEnabled_US", services.adobe.us.enabled)
    dataStorePref.setValue("collectConsent_US", services.adobe.us.collectConsent)
    dataStorePref.setValue("sourceRegion_US", services.adobe.us.sourceRegion)
    services.adobe.us.saveToInbox?.let { saveToInbox ->
        saveToInbox.auth?.let { dataStorePref.setValue("inboxAuthConsent_US", it) }
        saveToInbox.notification?.let { dataStorePref.setValue("inboxNotificationConsent_US", it) }
    }
    services.adobe.us.marketingPushConsent?.let { marketingPushConsent ->
        marketingPushConsent.auth?.let { dataStorePref.setValue("marketingAuthConsent_US", it) }
        marketingPushConsent.notification?.let {
            dataStorePref.setValue("marketingNotificationConsent_US", it)
        }
    }
}
