/*
 * Supplies settings read from the app configuration: a JSON value decoded into script strings and
 * held in a field, plus a boolean flag read fresh on each call. The constructor registers a store
 * observer, so a refreshing ConfigurationState clears the field and the next getter call reads and
 * decodes the configuration again.
 */
package com.eldalix.app.blankutil.config

import android.util.Log
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
internal class BlankUtilConfigProviderImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val store: Store<GlobalAppState>
) : BlankUtilConfigProvider {
    private var blankUtilJavaScriptString: BlankUtilJavaScriptString? = null

    // Drops the cached scripts whenever the configuration is refreshed.
    private fun addAppStateObserver(): Int = store.state.addObserver { state ->
        if (state is ConfigurationState && state.isRefresh) {
            blankUtilJavaScriptString = null
        }
    }

    init {
        addAppStateObserver()
    }

    override fun getBlankUtilJavaScriptString(): BlankUtilJavaScriptString? {
        // Only a non-null cached value short-circuits; if the key was missing or decoding failed
        // earlier, null stays cached and every later call reads and decodes again.
        blankUtilJavaScriptString?.let { return blankUtilJavaScriptString }
        val jsonConfig = configuration.getValue(
            BLANK_UTIL_JAVA_SCRIPT_STRING,
            String::class.java
        )
        blankUtilJavaScriptString =
            jsonConfig?.let {
                try {
                    json.decodeFromString<BlankUtilJavaScriptString>(jsonConfig)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Log.d(TAG, "Error decoding JSON:${Unit}")
                    // Decode errors become null rather than propagating to the caller.
                    null
                }
            }
        return blankUtilJavaScriptString
    }

    /**
     * When getValue returns null for this key, the flag defaults to true.
     */
    override fun isCacheAuthTokenEnabled() =
        configuration.getValue(
            CACHE_AUTH_TOKEN_ENABLED,
            Boolean::class.java
        ) ?: true

    companion object {
        private const val TAG = "BlankUtilConfigProviderImpl"
        private const val BLANK_UTIL_JAVA_SCRIPT_STRING = "blank_util_java_script_string"
        private const val CACHE_AUTH_TOKEN_ENABLED = "cacheAuthTokenEnabled"
    }
}
