/*
 * Reads feature navigation entries as JSON from the configuration key, keeps only valid ones, maps
 * them to FeatureEntity and caches the resulting map. The map is built lazily on first access. It
 * is rebuilt on the next access after any ConfigurationState update from the global store. Parse
 * or lookup failures are reported to analytics and yield an empty map.
 */
package com.eldalix.app.featuresnavigationinfo.data

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.analytics.FeaturesNavigationInfoAnalytics
import com.eldalix.app.featuresnavigationinfo.data.mapper.toFeatureEntity
import com.eldalix.app.featuresnavigationinfo.data.remote_model.RemoteFeatureDto
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
internal class FeaturesNavigationInfoRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    private val analytics: FeaturesNavigationInfoAnalytics,
    private val remoteStrings: RemoteStrings,
    private val baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository,
    store: @JvmSuppressWildcards Store<GlobalAppState>,
) : FeaturesNavigationInfoRepository {

    /**
     * Null means not yet loaded or invalidated, and the getter then rebuilds it.
     */
    private var cache: Map<String, FeatureEntity>? = null

    init {
        // Drop the cached features whenever the configuration changes
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    cache = null
                }
            }
        })
    }

    private val cachedMap: Map<String, FeatureEntity>
        get() {
            if (cache == null) {
                // An empty result is cached too, so a missing key isn't read again until the next
                // configuration update.
                cache = getFeaturesNavigationInfo().mapValues { (name, dto) ->
                    dto.toFeatureEntity(name, remoteStrings, baseUrlRepository)
                }
            }
            return cache.orEmpty()
        }

    override val featureNames: Set<String>
        get() = cachedMap.keys

    override fun getFeatureNavigation(featureName: String): FeatureEntity? {
        return cachedMap[featureName]
    }

    internal fun getFeaturesNavigationInfo(): Map<String, RemoteFeatureDto> {
        return try {
            // A missing key falls back to the empty default, while malformed JSON throws and is
            // handled below.
            configuration.getValue("features_navigation_info", String::class.java)?.let {
                json.decodeFromString<Map<String, RemoteFeatureDto>>(it).filterValues { dto ->
                    dto.checkRequiredFields()
                }
            } ?: getDefaultFeaturesNavigationInfo()
        } catch (e: Exception) {
            // Any exception, including one from the configuration lookup, is reported before the
            // empty default is returned.
            analytics.reportJsonParseException(e)
            getDefaultFeaturesNavigationInfo()
        }
    }

    private fun RemoteFeatureDto.checkRequiredFields(): Boolean {
        if (active.not()) return false
        if (title == null) return false
        // For example, a native entry needs no URL, but a non-native entry with an empty targetUrl
        // is dropped.
        if (useNative.not() && targetUrl.isNullOrEmpty()) return false

        return true
    }


    private fun getDefaultFeaturesNavigationInfo(): Map<String, RemoteFeatureDto> = emptyMap()
}
