/*
 * Refreshes the shared consent holder from the repository's consent flow, copying each non-null
 * field into the global Config object.
 */
package com.eldalix.app.notification.adobe.remote

import com.eldalix.app.notification.adobe.data.repository.AdobeEnvSwitchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class AdobeEnvSwitchConfigurationProviderImpl @Inject constructor(
    private val adobeEnvSwitchRepository: AdobeEnvSwitchRepository
) : AdobeEnvSwitchConfigurationProvider {
    override suspend fun updateConfig() {
        // collectLatest suspends until the flow completes, so the caller waits for the whole
        // stream; a null field leaves the previous value, or the "n" default, in place.
        adobeEnvSwitchRepository.fetchEnvironmentSwitchConsentFromConfig().collectLatest { consent ->
            consent.collectConsent?.let { collectConsentValue ->
                AdobeEnvSwitchConfigurationProvider.Config.collectConsent = collectConsentValue
            }
            consent.marketingPushConsent?.let { marketingPushConsentValue ->
                AdobeEnvSwitchConfigurationProvider.Config.marketingPushConsent = marketingPushConsentValue
            }
        }
    }
}
