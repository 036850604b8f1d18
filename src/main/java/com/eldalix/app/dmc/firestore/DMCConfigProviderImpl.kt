/*
 * Reads the remote configuration string stored under logging_info and decodes it as a JSON list of
 * LoggingInfoConfig entries. It then returns the entry whose feature is dmc_error or dmc_info.
 * Each getter returns its cached entry, or loads it on first use, and the two caches are filled
 * independently of each other.
 */
package com.eldalix.app.dmc.firestore

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class DMCConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger
) : DMCConfigProvider {

    companion object {
        private const val TAG = "DMCConfigProviderImpl"
        private const val KEY_FIRESTORE_LOGGING_CONFIG = "logging_info"
        private const val FEATURE_DMC_ERROR = "dmc_error"
        private const val FEATURE_DMC_INFO = "dmc_info"
    }

    /**
     * Stays null until a load finds a matching entry. A missing key, an empty string, a decode
     * failure or an absent feature therefore makes the next getter call read and decode the
     * configuration again.
     */
    private var loggingErrorConfig: LoggingInfoConfig? = null
    private var loggingInfoConfig: LoggingInfoConfig? = null

    /**
     * On any exception the field keeps its previous value and the stack trace goes to the debug
     * log. If several entries share dmc_error, the first one wins.
     */
    private fun loadLoggingErrorConfig() {
        try {
            loggingErrorConfig = configuration.getValue(KEY_FIRESTORE_LOGGING_CONFIG, String::class.java)
                ?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(ListSerializer(LoggingInfoConfig.serializer()), it) }
                ?.firstOrNull { it.feature == FEATURE_DMC_ERROR }
        } catch (e: Exception) {
            logger.debug(TAG, "Error decoding JSON: ${e.stackTraceToString()}")
        }
    }

    /**
     * Same steps as the error loader, but it decodes the whole list again on its own and picks the
     * dmc_info entry.
     */
    private fun loadLoggingInfoConfig() {
        try {
            loggingInfoConfig = configuration.getValue(KEY_FIRESTORE_LOGGING_CONFIG, String::class.java)
                ?.takeIf { it.isNotEmpty() }
                ?.let { json.decodeFromString(ListSerializer(LoggingInfoConfig.serializer()), it) }
                ?.firstOrNull { it.feature == FEATURE_DMC_INFO }
        } catch (e: Exception) {
            logger.debug(TAG, "Error decoding JSON: ${e.stackTraceToString()}")
        }
    }

    override fun getPaymentLoggingErrorConfig(): LoggingInfoConfig? {
        return loggingErrorConfig ?: run {
            loadLoggingErrorConfig()
            loggingErrorConfig
        }
    }

    override fun getPaymentLoggingInfoConfig(): LoggingInfoConfig? {
        return loggingInfoConfig ?: run {
            loadLoggingInfoConfig()
            loggingInfoConfig
        }
    }

}
