/*
 * Lazily reads the logon_pages configuration value as a JSON string, decodes it into
 * LogonConfigurations and caches the result for later calls.
 */
package com.eldalix.app.android.config

import android.util.Log
import com.eldalix.app.core.configuration.Configuration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class LogonConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json
) : LogonConfigProvider {

    /**
     * Stays null until a decode succeeds, so a missing value or a failed decode makes every later
     * getLogonPages call try loading again.
     */
    private var logonPages: LogonConfigurations? = null

    private fun loadLogonPages() {
        val jsonData = configuration.getValue(LOGON_PAGES, String::class.java)

        if (jsonData != null) {
            try {
                logonPages = json.decodeFromString(LogonConfigurations.serializer(), jsonData)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "Error decoding JSON:$e", e)
            }
        }
    }

    override fun getLogonPages(): LogonConfigurations? {
        if (logonPages == null) {
            loadLogonPages()
        }
        return logonPages
    }

    companion object {
        private const val TAG = "LogonConfigProviderImpl"
        private const val LOGON_PAGES = "logon_pages"
    }
}
