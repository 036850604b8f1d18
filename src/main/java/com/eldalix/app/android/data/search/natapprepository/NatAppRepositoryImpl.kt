/*
 * Decides whether a search URL gets a NATAPP=SEARCH query parameter, based on a list of regexes
 * read from configuration and decoded with kotlinx JSON. The decoded list is memoized together
 * with any decode error, and a store observer clears it on each ConfigurationState update so the
 * next call reads configuration again. Each public method adds, returns or strips the parameter
 * depending on whether the URL matches a regex. Missing, blank or undecodable configuration falls
 * back to one built-in pattern.
 */
package com.eldalix.app.android.data.search.natapprepository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class NatAppRepositoryImpl @Inject constructor(
    private val configuration: Configuration,
    private val json: Json,
    store: Store<GlobalAppState>,
) : NatAppRepository {

    /**
     * Memoized config and the error from loading it; null means it was never loaded or was
     * invalidated.
     */
    private var cache: Pair<DisabledUrlsDto, Throwable?>? = null

    init {
        // Drop the cached config whenever the configuration changes
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    cache = null
                }
            }
        })
    }

    private fun getCachedConfig(): Pair<DisabledUrlsDto, Throwable?> {
        // Error results are cached too, so a failed decode is reused until the configuration
        // changes.
        cache?.let {
            return it
        }

        val config = getNatAppConfig()
        cache = config
        return config
    }

    private fun isUrlDisabled(url: String, disabledUrlsRegex: List<String>): Boolean {
        if (disabledUrlsRegex.isEmpty()) {
            return false
        }
        // matches() requires the whole URL to match, so a pattern needs a leading or trailing .*
        // to match only part of a URL.
        return disabledUrlsRegex.any {
            Pattern.compile(it).matcher(url).matches()
        }
    }

    override fun addNatAppSearchParamIfNeeded(url: String, queryParams: Map<String, String>?): Map<String, String> {
        var params = queryParams ?: emptyMap()
        val natAppParam = params[NATAPP_QUERY_PARAM]
        // An existing NATAPP value is never overwritten; for example, {q=x} for a URL that is not
        // disabled becomes {q=x, NATAPP=SEARCH}.
        if (!isUrlDisabled(url, getCachedConfig().first.disabledUrlsRegex) && natAppParam == null) {
            params = params + (NATAPP_QUERY_PARAM to NATAPP_QUERY_PARAM_SEARCH)
        }
        return params
    }

    override fun getNatAppSearchQueryParam(url: String): Pair<Map<String, String>, Throwable?> {
        val (disabledUrlsDto, error) = getCachedConfig()
        val searchParam = if (isUrlDisabled(url, disabledUrlsDto.disabledUrlsRegex)) {
            emptyMap()
        } else {
            mapOf(NATAPP_QUERY_PARAM to NATAPP_QUERY_PARAM_SEARCH)
        }
        // The error is passed on so callers can report bad configuration while still getting a
        // usable result from the default pattern.
        return searchParam to error
    }

    override fun removeNatAppSearchParamIfNeeded(url: String, queryParams: Map<String, String>?): Map<String, String>? {
        if (queryParams == null) {
            return null
        }
        // A SEARCH value, in any letter case, is removed only for disabled URLs; every other value
        // stays.
        val natAppValue = queryParams[NATAPP_QUERY_PARAM] ?: return queryParams
        if (isUrlDisabled(url, getCachedConfig().first.disabledUrlsRegex)
            && natAppValue.equals(NATAPP_QUERY_PARAM_SEARCH, ignoreCase = true)
        ) {
            return queryParams.minus(NATAPP_QUERY_PARAM)
        }
        return queryParams
    }

    private fun getDefaultNatAppConfig(): DisabledUrlsDto {
        return DisabledUrlsDto(listOf(DEFAULT_DISABLED_TRAVEL_URL_REGEX))
    }

    private fun getNatAppConfig(): Pair<DisabledUrlsDto, Throwable?> {
        val natAppConfigStr = configuration.getValue(NATAPP_FIREBASE_CONFIG, String::class.java)
        return try {
            // A null or blank config means the default pattern is used, with no error reported.
            if (natAppConfigStr.isNullOrBlank()) {
                getDefaultNatAppConfig() to null
            } else {
                val value = json.decodeFromString(DisabledUrlsDto.serializer(), natAppConfigStr)
                value to null
            }

        } catch (e: Exception) {
            // Any decode exception also falls back to the default pattern but returns the
            // exception alongside it.
            getDefaultNatAppConfig() to e
        }
    }

    companion object {
        private const val DEFAULT_DISABLED_TRAVEL_URL_REGEX = ".*(www.)?examplevoyages\\.example(/.*|$)"
        private const val NATAPP_FIREBASE_CONFIG = "search_tracking_restricted_urls"

        private const val NATAPP_QUERY_PARAM = "NATAPP"
        private const val NATAPP_QUERY_PARAM_SEARCH = "SEARCH"

        private const val NAT_APP_CONFIG_IS_NULL_ERROR = "search_tracking_restricted_urls is null"
    }
}
