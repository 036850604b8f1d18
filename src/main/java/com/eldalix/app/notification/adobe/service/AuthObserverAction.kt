/*
 * Reacts to auth changes. On login it refreshes the hash id and waits for the first non-empty one.
 * If Adobe is initialised, it then sends a user update with the old warehouse ID and territory.
 */
package com.eldalix.app.notification.adobe.service

import com.eldalix.app.common.adobe.AdobeInitializerImpl
import com.eldalix.app.notification.adobe.remote.AdobeServiceConfigurationProvider
import com.eldalix.app.notification.util.NotificationInboxUtilImpl

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

/**
 * Builds and updates the Adobe user profile when auth state changes.
 */
class AuthObserverAction(
    private val provider: AdobeEventServiceProviderImpl,
) {

    suspend operator fun invoke(isAuthenticated: Boolean) {
        if (!isAuthenticated) {
            provider.logger.debug(NotificationInboxUtilImpl.TAG, "User logged out — skipping user update")
            return
        }

        if (!provider.featureFlag.isAdobeHashIdNativeEnabled()) {
            // The extra 2 s wait happens only when the native hash-id feature flag is off.
            delay(2000L)
        }
        provider.refreshCostcoHashId(provider.currentRegion)

        // Use the first non-empty hashId
        val hashId = NonEmptyStringFlow(provider.costcoHashId).firstOrNull() ?: return
        if (!AdobeInitializerImpl.isAdobeInitialized) return

        val warehouseId = provider.localeManager.getOldWarehouseID()
        val territory = provider.localeManager.getOldWarehouseTerritory()
        // A missing warehouse ID is sent as -1.
        provider.sendUserUpdate(
            warehouseId ?: -1,
            territory,
            hashId,
            AdobeServiceConfigurationProvider.Config.sourceRegion,
            isAuthenticated
        )
    }
}
