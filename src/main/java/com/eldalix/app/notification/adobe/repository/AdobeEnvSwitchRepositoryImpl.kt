/*
 * Reads a JSON string from the app configuration under the Adobe environment switch consent key,
 * decodes it into an EnvironmentSwitchConsent and exposes it as a cold Flow that emits one value
 * per collection. A missing string, or one that fails to decode, yields a default-constructed
 * consent, so parse errors do not reach collectors.
 */
package com.eldalix.app.notification.adobe.repository

import com.eldalix.app.common.configuration.EnvironmentSwitchConsent
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class AdobeEnvSwitchRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
) : AdobeEnvSwitchRepository {

    private fun getEnvironmentSwitchConsent(jsonString: String?): EnvironmentSwitchConsent {
        return try {
            jsonString?.let { json.decodeFromString<EnvironmentSwitchConsent>(it) } ?: EnvironmentSwitchConsent()
        } catch (e: Exception) {
            EnvironmentSwitchConsent()
        }
    }

    override fun fetchEnvironmentSwitchConsentFromConfig(): Flow<EnvironmentSwitchConsent> {
        // The configuration value is read once, when this method is called; decoding happens again
        // inside the flow on each collect.
        val switchSettingSection = configuration
            .getValue("adobe_environment_switch_consent", String::class.java)
        return flow {
            val settings = getEnvironmentSwitchConsent(switchSettingSection)
            emit(
                EnvironmentSwitchConsent(
                    collectConsent = settings.collectConsent,
                    marketingPushConsent = settings.marketingPushConsent,
                ),
            )
        }
    }
}
