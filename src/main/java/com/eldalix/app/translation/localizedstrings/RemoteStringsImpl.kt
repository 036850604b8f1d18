/*
 * Resolves a RemoteText to display text by trying the remote string cache first, then a
 * translation map decoded from the "strings" configuration value, then the text's own default. The
 * decoded map is built on the first lookup and dropped whenever the global store emits a
 * ConfigurationState, so the next lookup decodes the new configuration. A missing value or any
 * failure yields an empty map, and failures are reported to analytics.
 */
package com.eldalix.app.translation.localizedstrings

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.translation.analytics.TranslationAnalytics

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
class RemoteStringsImpl @Inject internal constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val analytics: TranslationAnalytics,
    store: Store<GlobalAppState>,
    private val remoteStringCache: RemoteStringsCacheImpl
) : RemoteStrings {

    init {
        store.state.addObserver(
            object : Observer<State> {
                override fun onUpdate(state: State) {
                    if (state is ConfigurationState) {
                        cache = null
                    }
                }
            }
        )
    }

    private var cache: Map<String, String>? = null

    private val cachedMap: Map<String, String>
        get() {
            // Null means not yet decoded; an empty result is kept and not decoded again until the
            // next configuration update.
            if (cache == null) {
                cache = localizedStrings
            }
            return cache.orEmpty()
        }

    private val defaultStrings: Map<String, String>
        get() {
            return mapOf()
        }

    /**
     * A null translationId finds nothing in the map, so the default is returned unless the remote
     * cache has the text.
     */
    override fun getText(string: RemoteText): String {
        return remoteStringCache.getString(string.contentstackRemoteText)
            ?: cachedMap[string.translationId] ?: string.default
    }

    private val localizedStrings: Map<String, String>
        get() {
            return try {
                val stringsJson: String? = configuration.getValue("strings", String::class.java)
                if (stringsJson != null) {
                    json.decodeFromString<Map<String, String>>(stringsJson)
                } else {
                    defaultStrings
                }
            } catch (e: Exception) {
                // Any exception here, including one from reading configuration, is reported as a
                // JSON parse exception.
                analytics.reportJsonParseException(e)
                defaultStrings
            }
        }
}
