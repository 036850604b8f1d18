/*
 * Lazily reads the ThreatMetrix settings as a JSON string from Configuration and decodes them with
 * kotlinx.serialization. The decoded value is cached in this singleton after the first success. A
 * missing key or a failed decode leaves the cache null, so the next call tries again.
 */
package com.eldalix.app.security.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.security.data.model.ThreatMetrixConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class TmxConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger
) : TmxConfigProvider {

    private var tmxConfiguration: ThreatMetrixConfig? = null

    override fun getTmxConfiguration(): ThreatMetrixConfig? {
        return tmxConfiguration ?: run {
            loadConfig()
            tmxConfiguration
        }
    }

    private fun loadConfig() {
        configuration.getValue(TMX_CONFIG_KEY, String::class.java)?.let { jsonString ->
            try {
                tmxConfiguration = json.decodeFromString<ThreatMetrixConfig>(jsonString)
            } catch (e: Exception) {
                // Decode failures are not rethrown; they are printed and logged at debug level
                // only, and the getter then returns null.
                e.printStackTrace()
                logger.debug(TAG, "Error decoding JSON: ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "Security-TmxConfigProviderImpl"
        private const val TMX_CONFIG_KEY = "threatmetrix_configuration"
    }
}
