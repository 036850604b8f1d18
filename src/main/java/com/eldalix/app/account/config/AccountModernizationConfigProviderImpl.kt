/*
 * Supplies the account modernization flags, decoded from one JSON string in configuration. The
 * decoded object is cached after the first successful decode. The getter loads on demand whenever
 * the cache is null, so a missing or malformed value is retried on every call and null is returned
 * meanwhile.
 */
package com.eldalix.app.account.config

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import kotlinx.serialization.json.Json

class AccountModernizationConfigProviderImpl(
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger
) : AccountModernizationConfigProvider {
    companion object {
        const val ACCOUNT_DMC_MODERNIZATION = "dmc_modernization"
        const val TAG = "AccountModernizationConfigProviderImpl"
    }

    private var accountModernizationConfig: AccountModernizationConfig? = null

    private fun loadAccountModernizationConfig() {
        // A null configuration value skips decoding entirely and leaves the cache null.
        configuration.getValue(ACCOUNT_DMC_MODERNIZATION, String::class.java)?.let {
            try {
                accountModernizationConfig =
                    json.decodeFromString(AccountModernizationConfig.serializer(), it)
            } catch (e: Exception) {
                logger.debug(TAG, "Error decoding JSON: ${e.stackTraceToString()}")
                // Keeps the cache null after a failed decode, so the getter returns null and the
                // next call tries the load again.
                accountModernizationConfig = null
            }
        }
    }

    override fun getAccountModernizationConfig(): AccountModernizationConfig? {
        if (accountModernizationConfig == null) {
            loadAccountModernizationConfig()
        }

        return accountModernizationConfig
    }
}
