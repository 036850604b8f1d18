/*
 * Handles logout by clearing the cached hash id and its generated flag, the passkey data and the
 * stored email, then resetting the Adobe identity map and logging.
 */
package com.eldalix.app.notification.adobe.service

import com.eldalix.app.notification.util.NotificationInboxUtilImpl

import kotlinx.coroutines.CoroutineScope

class AppStateLogoutBlock(private val provider: AdobeEventServiceProviderImpl) {

    suspend operator fun CoroutineScope.invoke() {
        // Clear the cached hashId
        provider._costcoHashId.value = null

        // The flag is lowered together with the cleared value, so it never reports a hash id that
        // is no longer cached.
        provider.isHashIdGenerated = false

        provider.passkey.clear(true)
        // Clear user email from DataStore
        provider.dataStorePrefManager.setUserEmail("")

        provider.adobeEventService.resetIdentityMap()
        provider.logger.debug(NotificationInboxUtilImpl.TAG, "User logged out — cleared Costco HashId and email")
    }
}
