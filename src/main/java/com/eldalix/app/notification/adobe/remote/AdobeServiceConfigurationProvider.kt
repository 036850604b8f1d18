/*
 * Declares a suspend refresh and a global mutable holder of Adobe settings: disabled by default,
 * collect consent "n", other strings empty by default.
 */
package com.eldalix.app.notification.adobe.remote

interface AdobeServiceConfigurationProvider {
    object Config {
        var adobeEnabled: Boolean = false
        var collectConsent: String = "n"
        var marketingNotificationConsentRequired: String = ""
        var inboxNotificationConsentRequired: String = ""
        var marketingAuthConsentRequired: String = ""
        var inboxAuthConsentRequired: String = ""
        var sourceRegion: String = ""
    }
    suspend fun updateConfig()
}
