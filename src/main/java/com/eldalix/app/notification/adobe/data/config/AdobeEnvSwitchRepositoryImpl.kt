/*
 * Supplies environment-switch consent from remote configuration as a Flow that emits one
 * EnvironmentSwitchConsent. The configuration string is read when the Flow is requested, but JSON
 * decoding runs only when it is collected. An absent or undecodable value yields a
 * default-constructed consent.
 */
package com.eldalix.app.notification.adobe.data.config

import com.eldalix.app.common.configuration.EnvironmentSwitchConsent
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.notification.adobe.data.repository.AdobeEnvSwitchRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class AdobeEnvSwitchRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : AdobeEnvSwitchRepository {

    override fun fetchEnvironmentSwitchConsentFromConfig(): Flow<EnvironmentSwitchConsent> {
        // This string is read once per call, so collecting the returned Flow again reuses it
        // rather than rereading configuration.
        val configEnvSwitch = configuration.getValue("adobe_environment_switch_consent", String::class.java)
        return flow {
            val environmentSwitchConsent = getEnvironmentSwitchConsent(configEnvSwitch)
            // Emits a new instance built from the two decoded fields rather than the decoded
            // object itself.
            emit(
                EnvironmentSwitchConsent(
                    environmentSwitchConsent.collectConsent,
                    environmentSwitchConsent.marketingPushConsent
                )
            )
        }
    }

    private fun getEnvironmentSwitchConsent(switchConsent: String?): EnvironmentSwitchConsent {
        return try {
            switchConsent?.let {
                json.decodeFromString<EnvironmentSwitchConsent>(it)
            } ?: run {
                EnvironmentSwitchConsent()
            }
        } catch (e: Exception) {
            EnvironmentSwitchConsent()
        }
    }
}
