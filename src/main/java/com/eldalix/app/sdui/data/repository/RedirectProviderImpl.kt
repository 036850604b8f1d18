/*
 * Holds a redirect config decoded from the JSON string under the crosslink_mapping configuration
 * key, and serves its pages and the feature page's request data. The config loads at construction
 * and again on each ConfigurationState update from the store. After each reload, that update's
 * isRefresh flag is emitted on updateFlow. While no valid config is loaded, lookups fall back to
 * empty or built-in defaults.
 */
package com.eldalix.app.sdui.data.repository

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.sdui.contentstack.model.CriteoRequestData
import com.eldalix.app.sdui.contentstack.model.GenericPlacement
import com.eldalix.app.sdui.contentstack.model.Page
import com.eldalix.app.sdui.contentstack.model.RedirectConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Singleton
class RedirectProviderImpl @Inject constructor(
    private val store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
    private val localeUtil: LocaleUtil

) : RedirectConfigProvider {

    companion object {
        private const val KEY_REDIRECT_CONFIG = "crosslink_mapping"
    }

    /**
     * Null until a load succeeds; any later load whose string is missing, empty, not JSON or not
     * decodable resets it to null.
     */
    private var redirectConfig: RedirectConfig? = null
    /**
     * Has no replay or buffer. An emission with no active collector is dropped, and with
     * collectors, emit suspends until each one has received it.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    init {
        loadRedirectConfig()

        // Add observer for configuration updates
        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                if (state is ConfigurationState) {
                    loadRedirectConfig()

                        coroutineScope.launch {
                             updateFlow.emit(state.isRefresh)
                        }

                    }
            }
        })
    }



    private fun getDefaultCriteoRequestData(): CriteoRequestData {
        val userLocale = localeUtil.getUserLocale()
        // Pick slot ID based on locale
        val slotId = when (userLocale) {
            Locale.US -> "48266"
            Locale.CANADA -> "49884"
            Locale.CANADA_FRENCH -> "49963"
            else -> "48266"
        }
        return CriteoRequestData(
            criteoPartnerId = slotId,
            andEnvironment = "aa",
            placements = listOf(
                GenericPlacement(eventType = "viewCategory", pageId = "viewSpecialtyHome_API_app", category = "specialtyhomepage"),
                GenericPlacement(eventType = "viewHome", pageId = "viewHome_API_app")
            )
        )
    }

    /**
     * A JSON null literal parses but is none of the three kinds, so it returns false. Malformed
     * text throws JsonSyntaxException and also returns false.
     */
    private fun isValidJson(jsonText: String): Boolean {
        return try {
            val parsed: JsonElement = JsonParser.parseString(jsonText)
            parsed.isJsonObject || parsed.isJsonArray || parsed.isJsonPrimitive
        } catch (e: JsonSyntaxException) {
            false
        }
    }

    private fun loadRedirectConfig() {
        val jsonString = configuration.getValue(KEY_REDIRECT_CONFIG, String::class.java)

        // Text that passes the Gson check can still fail here. For example, "5" is a valid
        // primitive but not a RedirectConfig, and the decoding error, an IllegalArgumentException,
        // becomes null instead of a crash.
        redirectConfig = jsonString
            ?.takeIf { it.isNotEmpty() && isValidJson(it) }  // Only proceed if String is valid
            ?.let {
                try {
                    json.decodeFromString<RedirectConfig?>(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
    }


    /**
     * Takes the first page whose contentTypeId is feature_page. If the config, that page or its
     * request data is absent, the locale-based default is built, so this never returns null
     * despite the nullable type.
     */
    override fun getFeaturePageCriteoRequestData(): CriteoRequestData? {
        val pageContentType = "feature_page"

        return redirectConfig?.pages?.firstOrNull { page ->
            page.contentTypeId == pageContentType
        }?.criteoRequestData ?: getDefaultCriteoRequestData()
    }

    override fun getPages(): Array<Page> {
        return redirectConfig?.pages ?: emptyArray()
    }
}
