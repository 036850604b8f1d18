/*
 * Stores the PR section of the same remote config under _PR keys, following the same steps as the
 * CA routine.
 */
package com.eldalix.app.inbox.presentation.ui

import com.eldalix.app.common.configuration.NotificationService

internal suspend fun InboxViewModel.fetchRemoteNotificationServiceConfigPR(service: NotificationService) {
    // Returns with nothing written when services is null; otherwise the three top-level values are
    // always written.
    val serviceCA = service.services ?: return
    dataStorePref.setValue("isAdobeEnabled_PR", serviceCA.adobe.pr.enabled)
    dataStorePref.setValue("collectConsent_PR", serviceCA.adobe.pr.collectConsent)
    dataStorePref.setValue("sourceRegion_PR", serviceCA.adobe.pr.sourceRegion)

    serviceCA.adobe.pr.saveToInbox?.run {
        auth?.let { dataStorePref.setValue("inboxAuthConsent_PR", it) }
        notification?.let { dataStorePref.setValue("inboxNotificationConsent_PR", it) }
    }

    // Marketing consent flags, like the inbox ones, are written only when present.
    serviceCA.adobe.pr.marketingPushConsent?.run {
        auth?.let { dataStorePref.setValue("marketingAuthConsent_PR", it) }
        notification?.let { dataStorePref.setValue("marketingNotificationConsent_PR", it) }
    }
}
