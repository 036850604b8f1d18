/*
 * Polls the passkey store for the user email up to five times, 300 ms apart. Each email it finds
 * is saved and used to refresh the hash id, and polling stops at the first non-empty result.
 */
package com.eldalix.app.notification.adobe.service

import com.eldalix.app.notification.util.NotificationInboxUtilImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Fetches the customer email and refreshes the Costco HashId,
 * retrying a limited number of times until a hashId is available.
 */
class AppStateRefreshBlock(
    private val provider: AdobeEventServiceProviderImpl,
) {

    suspend operator fun CoroutineScope.invoke() {
        val maxAttempts = 5
        for (attempt in 0 until maxAttempts) {
            val email = provider.passkey.getUserEmail()
            provider.logger.debug(NotificationInboxUtilImpl.TAG, "Attempt $attempt: fetched email = $email")
            if (!email.isNullOrEmpty()) {
                provider.dataStorePrefManager.setUserEmail(email)
                // The hash id is read as soon as this call returns, so a value set later in the
                // background is only seen on a later attempt.
                provider.refreshCostcoHashId(provider.currentRegion)

                val hashId = provider._costcoHashId.value
                provider.logger.debug(NotificationInboxUtilImpl.TAG, "Attempt $attempt: refreshed hashId = $hashId")
                if (!hashId.isNullOrEmpty()) {
                    provider.logger.debug(NotificationInboxUtilImpl.TAG, "Costco HashId refreshed on login: $hashId")
                    break
                }
            }
            // This runs after every attempt that does not break, including the fifth, so the total
            // wait is at most 5 × 300 ms = 1.5 s.
            delay(300L)
        }

        // This covers both outcomes: no email was ever found, or an email was found but no hash id
        // appeared.
        if (provider._costcoHashId.value.isNullOrEmpty()) {
            provider.logger.debug(
                NotificationInboxUtilImpl.TAG,
                "Costco HashId NOT refreshed: hashId was null or empty after retries"
            )
        }
    }
}
