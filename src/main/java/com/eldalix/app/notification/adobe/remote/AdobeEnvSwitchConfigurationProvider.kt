/*
 * Shared mutable consent flags, both defaulting to "n", plus a suspend refresh contract.
 */
package com.eldalix.app.notification.adobe.remote

interface AdobeEnvSwitchConfigurationProvider {
    object Config {
        var collectConsent: String = "n"
        var marketingPushConsent: String = "n"
    }
    suspend fun updateConfig()
}
