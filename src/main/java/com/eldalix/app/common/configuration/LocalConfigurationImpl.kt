package com.eldalix.app.common.configuration

import android.content.Context
import com.eldalix.app.common.R
import com.eldalix.app.core.configuration.LocalConfiguration
import com.eldalix.app.core.di.DefaultDispatcher
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the bundled configuration (res/raw/local_config.json, a JSON object of remote-config keys)
 * used as the remote configuration's defaults. A key under "regions" → the current region (for
 * example "CA") overrides the top-level value of the same key.
 */
@Singleton
class LocalConfigurationImpl @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val store: Store<GlobalAppState>,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : LocalConfiguration {

    @Throws(JSONException::class)
    override suspend fun getLocalConfig(): Map<String, *> = withContext(defaultDispatcher) {
        val text = appContext.resources.openRawResource(R.raw.local_config)
            .bufferedReader().use { it.readText() }
        val root = JSONObject(text)
        val values = mutableMapOf<String, Any>()
        root.keys().forEach { key ->
            if (key != REGIONS) values[key] = root.get(key).toConfigValue()
        }
        val region = store.state.regionState.deviceRegion
        root.optJSONObject(REGIONS)?.optJSONObject(region)?.let { regional ->
            regional.keys().forEach { key -> values[key] = regional.get(key).toConfigValue() }
        }
        values
    }

    // Nested objects and arrays are kept as their JSON text, as remote config stores them.
    private fun Any.toConfigValue(): Any = when (this) {
        is JSONObject, is org.json.JSONArray -> toString()
        else -> this
    }

    private companion object {
        const val REGIONS = "regions"
    }
}
