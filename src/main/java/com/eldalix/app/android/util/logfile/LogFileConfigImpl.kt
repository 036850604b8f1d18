/*
 * Reports whether file and Logcat logging are enabled, based on a JSON configuration value that is
 * decoded lazily and cached. Each query loads and decodes the value only while the cache is null.
 * A store observer registered at construction clears the cache on a refreshing ConfigurationState,
 * so the next query reloads. If the JSON is missing or cannot be decoded, the cache stays null,
 * both answers are false, and the load is retried on every call.
 */
package com.eldalix.app.android.util.logfile

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.util.logfile.LogFileConfig

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Singleton
class LogFileConfigImpl @Inject constructor(
    private val configuration: Configuration,
    private val store: Store<GlobalAppState>,
    private val json: Json,
    private val logger: Logger,
) : LogFileConfig {

    /**
     * Null means the value is not loaded yet or the load failed; both getters read this field.
     */
    private var fileLoggingFeature: FileLoggingFeature? = null

    init {
        addAppStateObserver()
    }

    private fun addAppStateObserver() {
        store.state.addObserver { state ->
            if (state is ConfigurationState) {
                // Only a refresh clears the cache; other configuration states keep the decoded
                // flags.
                if (state.isRefresh) {
                    fileLoggingFeature = null
                }
            }
        }
    }

    private fun loadFileLoggingFeature() {

        val jsonString = configuration.getValue(FILE_LOGGING_FEATURE, String::class.java)


        if (jsonString != null) {
            try {
                // A decode failure leaves the cache null, so the getters fall back to false.
                fileLoggingFeature = json.decodeFromString<FileLoggingFeature>(jsonString)

            } catch (e: Exception) {
                e.printStackTrace()
                logger.debug(TAG, "Error decoding JSON:${e.message}")
            }
        }
    }

    override fun isFileLoggingEnabled(): Boolean {
        if (fileLoggingFeature == null) {
            loadFileLoggingFeature()
        }

        // A decoded object whose flag is null also yields false.
        return fileLoggingFeature?.isFileLoggingEnabled ?: false
    }

    override fun isLogCatLoggingEnabled(): Boolean {
        if (fileLoggingFeature == null) {
            loadFileLoggingFeature()
        }

        return fileLoggingFeature?.isLogCatLoggingEnabled ?: false
    }

    companion object {
        private const val FILE_LOGGING_FEATURE = "file_logging_feature"
        private const val TAG = "LogFileConfigImpl"
    }
}
