/*
 * Stores the CA section of a remote notification-service config in dataStorePref under _CA keys,
 * with one suspending setValue call per key.
 */
package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.common.configuration.NotificationService

internal suspend fun InboxViewModel.fetchRemoteNotificationServiceConfigCA(service: NotificationService) {
    // A null services object returns before any write, leaving the stored _CA values unchanged.
    val serviceCA = service.services ?: return
    dataStorePref.setValue("isAdobeEnabled_CA", serviceCA.adobe.ca.enabled)
    dataStorePref.setValue("collectConsent_CA", serviceCA.adobe.ca.collectConsent)
    dataStorePref.setValue("sourceRegion_CA", serviceCA.adobe.ca.sourceRegion)

    // Absent blocks or flags are skipped rather than cleared, so older stored consent values
    // survive.
    serviceCA.adobe.ca.saveToInbox?.run {
        auth?.let { dataStorePref.setValue("inboxAuthConsent_CA", it) }
        notification?.let { dataStorePref.setValue("inboxNotificationConsent_CA", it) }
    }

    serviceCA.adobe.ca.marketingPushConsent?.run {
        auth?.let { dataStorePref.setValue("marketingAuthConsent_CA", it) }
        notification?.let { dataStorePref.setValue("marketingNotificationConsent_CA", it) }
    }
}
