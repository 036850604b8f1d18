/*
 * Reads the OAuth web token configuration from Configuration as a JSON string, decodes it with the
 * injected Json, and keeps the first successful result until reset is called. A missing value or a
 * decode failure returns null and is not kept, so the next call tries again.
 */
package com.eldalix.app.auth.config

import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class OAuthWebTokenConfigProviderImpl @Inject constructor(
    val configuration: Configuration,
    val json: Json,
    val logger: Logger
) : OAuthWebTokenConfigProvider {
    /**
     * Null until a decode succeeds; reset clears it so the next getConfig reads again.
     */
    private var cache: OAuthWebTokenConfiguration? = null

    override fun getConfig(): OAuthWebTokenConfiguration? {
        cache?.let { return it }

        val encodedJson =
            configuration.getValue(OAUTH_WEB_TOKEN_CONFIGURATION, String::class.java) ?: return null
        // Malformed JSON is logged and turned into null rather than thrown.
        return try {
            json.decodeFromString<OAuthWebTokenConfiguration>(encodedJson)
                .also { cache = it }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.debug(TAG, "Error decoding JSON:${e.message}")
            null
        }
    }

    override fun reset() {
        cache = null
    }

    companion object {
        @VisibleForTesting
        const val OAUTH_WEB_TOKEN_CONFIGURATION = "oauth_web_token_configuration"
        const val TAG = "OAuthProcess-ConfigProvider" +
                "OAuthWebTokenConfigurationImpl"
    }
}
