/*
 * Reads a GRS configuration JSON string from the app Configuration, decodes it into a GrsConfig
 * held in memory, and serves its values through getters that fall back to empty strings, empty
 * collections, null, false or fixed defaults when nothing is loaded. A load starts once at
 * construction and again for every ConfigurationState the global store emits. Both kinds of load
 * run on a supervised background scope under a mutex and replace grsConfig as a whole.
 * Observer-triggered loads then emit the state's isRefresh value on a state flow. The search
 * provider methods do not use the decoded config; they use region, flags and the ecom URL setting.
 * After clear removes the observer and cancels the scope, no further loads run.
 */
package com.eldalix.app.grs.config

import android.util.Log

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import java.net.URLEncoder
import java.util.HashMap
import java.util.regex.PatternSyntaxException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

import org.jetbrains.annotations.VisibleForTesting

@Singleton
class GrsFeatureFlagImpl
    @Inject
    constructor(
        private val store: Store<GlobalAppState>,
        private val configuration: Configuration,
        private val json: Json,
        private val localeUtil: LocaleUtil,
        @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    ) : GrsFeatureFlag,
        GrsConfigProvider,
        GrsCategoryLandingRemoteConfigProvider,
        GrsRemoteConfigProvider {
        // Null until the first load finishes, and again whenever the flag is off, the input is
        // missing or invalid, or decoding fails. Getters read it without the lock, so while a
        // reload runs they still see the previous snapshot.
        @get:VisibleForTesting
        internal var grsConfig: GrsConfig? = null
            private set
        // Starts at false. As a StateFlow it skips a value equal to the current one, so two
        // refreshes in a row with isRefresh false reach collectors once.
        private val _updateFlow = MutableStateFlow(false)
        // Keeps the store registration so clear can remove it; it is null before registration and
        // after clear.
        private var observerId: Int? = null
        // With a supervisor job, one failing load coroutine does not cancel the scope or later
        // loads. Cancelling this job in clear stops every pending load.
        private val job = SupervisorJob()
        private val coroutineScope = CoroutineScope(job + defaultDispatcher)
        // Serializes loads so overlapping triggers cannot interleave; the load that takes the lock
        // last decides the final grsConfig.
        private val loadMutex = Mutex()

        override fun getConfigUpdatedFlow(): Flow<Boolean> = _updateFlow.asStateFlow()

        private var isInitialized = false

        // Runs after the property initializers above, so the scope, mutex and isInitialized
        // already exist when initialize uses them.
        init {
            initialize()
        }

        private fun initialize() {
            if (isInitialized) return
            isInitialized = true

            // The first load is asynchronous, so getters return their defaults until it completes.
            coroutineScope.launch {
                loadGrsConfigWithLock()
            }

            observerId =
                store.state.addObserver { state ->
                    try {
                        // Only ConfigurationState triggers a reload. The catch covers just this
                        // check and the launch; failures inside the coroutine are absorbed by
                        // loadGrsConfigWithLock.
                        if (state is ConfigurationState) {
                            coroutineScope.launch {
                                loadGrsConfigWithLock()
                                // Emits only after the load has assigned grsConfig, so collectors
                                // that react by calling getters see the new values.
                                _updateFlow.emit(state.isRefresh)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("GrsFeatureFlagImpl", "Error in observer callback: ", e)
                    }
                }
        }

        // Accepts an object, array or primitive. The text "null" parses to a JSON null and is
        // rejected. A primitive such as "5" passes here but later fails to decode into GrsConfig,
        // which also ends as null.
        private fun isValidJson(text: String): Boolean =
            try {
                val element: JsonElement = JsonParser.parseString(text)
                element.isJsonObject || element.isJsonArray || element.isJsonPrimitive
            } catch (e: JsonSyntaxException) {
                false
            }

        // The cancelled check makes a second call return early, and @Synchronized stops two
        // callers from removing the observer at once. Nothing restarts loading afterwards, so
        // getters keep serving the last snapshot.
        @Synchronized
        fun clear() {
            if (job.isCancelled) return

            observerId?.let {
                store.state.removeObserver(it)
                observerId = null
            }
            job.cancel()
        }

        @VisibleForTesting
        internal suspend fun emitUpdateForTest(value: Boolean) {
            _updateFlow.emit(value)
        }

        // The getters below read one snapshot of grsConfig each call. Most map a missing config or
        // field to "" or an empty list, so callers cannot tell absent from empty there.
        override fun getAddToCartEventUrl(): String = grsConfig?.addToCartEventUrl ?: ""

        override fun getAnalyticsDisabledFilters(): List<String> = grsConfig?.clpAnalyticsDisabledFilters ?: emptyList()

        override fun getBlockedAddToCartIds(): List<String> = grsConfig?.blockedAddToCartIds ?: emptyList()

        // Unlike the list getters above, these return null when absent, which keeps "not
        // configured" distinct from an empty list.
        override fun getBlockedCategories(): List<String>? = grsConfig?.blockedCategories

        override fun getBlockedSearchKeywordsList(): List<String>? = grsConfig?.blockedSearchKeywordsList

        // Falls back to the string "true", not an empty string, when the config or field is
        // missing.
        override fun getCLPContentStackIncludeAllReference(): String =
            grsConfig?.clpContentStackIncludeAllReference ?: "true"

        override fun getCatalogSearchTerms(): HashMap<String, String> = grsConfig?.catalogSearches ?: hashMapOf()

        override fun getContentStackSearchPageName(): String = grsConfig?.contentstackSearchPageName ?: "search_page"

        override fun getMarketingStatementAttributesForegroundColor(): String? = grsConfig?.marketingStatementAttributes?.foregroundColor

        override fun getPLPContentStackIncludeAllReference(): String =
            grsConfig?.plpContentStackIncludeAllReference ?: "true"

        override fun getProductSearchApiPath(): String = grsConfig?.productSearch?.apiPath ?: ""

        override fun getProductSearchApiUrl(): String = grsConfig?.productSearch?.apiUrl ?: ""

        override fun getProductSearchClientId(): String = grsConfig?.productSearch?.clientId ?: ""

        override fun getProductSearchClientIdentifier(): String = grsConfig?.productSearch?.clientIdentifier ?: ""

        override fun getProductSearchClientSecret(): String = grsConfig?.productSearch?.clientSecret ?: ""

        override fun getProductSearchSearchResultProvider(): String = grsConfig?.productSearch?.searchResultProvider ?: ""

        override fun getRootCategoryApiKey(): String = grsConfig?.rootCategory?.apiKey ?: ""

        override fun getRootCategoryApiUrl(): String = grsConfig?.rootCategory?.apiUrl ?: ""

        override fun getRootCategoryClientId(): String = grsConfig?.rootCategory?.clientId ?: ""

        override fun getRootCategoryPath(): String = grsConfig?.rootCategory?.apiPath ?: ""

        override fun getRootClientIdentifier(): String = grsConfig?.rootCategory?.clientIdentifier ?: ""

        // Returns GRS when the flag is on. Otherwise it checks the ecom URL setting: a value
        // containing "expoption=lws" gives "lws", and any other value or null gives "lw".
        override fun getSearchProvider(): String {
                if (isGRSFlagOn()) {
                    return GRS
                }
                val configEcomUrlValue = configuration.getValue(CONFIG_ECOM_URLS, String::class.java)
                val configEcomUrlHasLws = configEcomUrlValue?.contains("expoption=lws") == true
                return if (configEcomUrlHasLws) LWS else LW
            }

        override fun getSearchProviderForClp(): String {
                // Also needs the CLP flag. With the GRS flag on but the CLP flag off, the choice
                // falls through to the same URL check as getSearchProvider.
                if (isGRSFlagOn() && isGRSCLPEnabled()) {
                    return GRS
                }
                val configEcomUrlValue = configuration.getValue(CONFIG_ECOM_URLS, String::class.java)
                val configEcomUrlHasLws = configEcomUrlValue?.contains("expoption=lws") == true
                return if (configEcomUrlHasLws) LWS else LW
            }

        override fun getServiceConfigContentStackEntryId(): String? = grsConfig?.serviceConfigContentStackEntryId

        override fun getShopMenuContentStackPageId(): String? = grsConfig?.shopMenuContentStackPageId

        override fun getShopMenuL1ContentStackPageId(): String? = grsConfig?.shopMenuL1ContentStackPageId

        override fun getSubCategoryApiUrl(): String = grsConfig?.subCategory?.apiUrl ?: ""

        override fun getSubCategoryClientId(): String = grsConfig?.subCategory?.clientId ?: ""

        override fun getSubCategoryClientIdentifier(): String = grsConfig?.subCategory?.clientIdentifier ?: ""

        override fun getSubCategoryClientSecret(): String = grsConfig?.subCategory?.clientSecret ?: ""

        override fun getSubCategoryPath(): String = grsConfig?.subCategory?.apiPath ?: ""

        override fun getSubCategorySearchResultProvider(): String = grsConfig?.subCategory?.searchResultProvider ?: ""

        override fun getTypeAheadApiUrl(): String = grsConfig?.typeAhead?.apiUrl ?: ""

        override fun getTypeAheadClientId(): String = grsConfig?.typeAhead?.clientId ?: ""

        override fun getTypeAheadClientIdentifier(): String = grsConfig?.typeAhead?.clientIdentifier ?: ""

        override fun getTypeAheadClientSecret(): String = grsConfig?.typeAhead?.clientSecret ?: ""

        override fun getTypeAheadSearchApiPath(
            searchKey: String,
            visitorId: String,
        ): String {
            // The search term is URL-encoded and a missing apiPath becomes empty. For example,
            // apiPath "/ta", visitorId "v1" and searchKey "tv" give "/ta?visitorId=v1&searchTerm=tv".
            val apiPath = grsConfig?.typeAhead?.apiPath ?: ""
            return "$apiPath?visitorId=$visitorId&searchTerm=${URLEncoder.encode(searchKey, "UTF-8")}"
        }

        // Compiles the pattern on every call. A missing, empty or syntactically invalid pattern
        // yields null instead of throwing.
        override fun getTypeAheadWhiteListRegex(): Regex? =
                try {
                    val regexPattern = grsConfig?.typeAhead?.whiteListRegex
                    if (!regexPattern.isNullOrEmpty()) {
                        Regex(regexPattern)
                    } else {
                        null
                    }
                } catch (e: PatternSyntaxException) {
                    null
                }

        override fun getValidOnlinePriceProgramTypes(): List<String>? = grsConfig?.validOnlinePriceProgramTypes

        override fun getValidWarehousePriceProgramTypes(): List<String>? = grsConfig?.validWarehousePriceProgramTypes

        override fun getZeroSearchPageAppViewName(): String = grsConfig?.zeroSearchPageAppViewName ?: ""

        override fun isBopiMultivariantMessagingEnabled(): Boolean = grsConfig?.isBopiMultivariantMessagingEnabled ?: false

        // Both checks need a US or PR region and a config value that is exactly true; a null or
        // false value means off.
        override fun isGRSCLPEnabled(): Boolean = localeUtil.currentRegionIsUSorPR() && configuration.getValue(GRS_CLP_ENABLED, Boolean::class.java) == true

        // Besides choosing the provider, this flag gates loading. If it turns off and a
        // ConfigurationState arrives, the next load sets grsConfig to null.
        override fun isGRSFlagOn(): Boolean = localeUtil.currentRegionIsUSorPR() && configuration.getValue(GRS_ENABLED, Boolean::class.java) == true

        override fun isMatchingProductsSearchApiEnabled(): Boolean = grsConfig?.typeAhead?.isMatchingProductsSearchApiEnabled ?: false

        override fun isNewPriceFilterFacetEnabled(): Boolean = grsConfig?.isNewPriceFilterFacetEnabled ?: false

        override fun isWarehousePriceOnlineEnabled(): Boolean = grsConfig?.isWarehousePriceOnlineEnabled ?: false

        @VisibleForTesting
        internal suspend fun loadGrsConfig(): GrsConfig? =
            withContext(defaultDispatcher) {
                if (!isGRSFlagOn()) return@withContext null

                val grsModuleJsonString =
                    try {
                        withContext(Dispatchers.IO) {
                            configuration.getValue(KEY_GRS_CONFIG, String::class.java)
                        }
                    } catch (e: Exception) {
                        null
                    }

                if (grsModuleJsonString.isNullOrBlank() || !isValidJson(grsModuleJsonString)) {
                    return@withContext null
                }

                try {
                    // Whether unknown or missing keys fail here depends on the injected Json
                    // settings and GrsConfig's defaults; any such failure gives null.
                    json.decodeFromString(GrsConfig.serializer(), grsModuleJsonString)
                } catch (e: Exception) {
                    null
                }
            }

        @VisibleForTesting
        internal suspend fun loadGrsConfigWithLock() {
            loadMutex.withLock {
                grsConfig =
                    try {
                        loadGrsConfig()
                    } catch (e: Exception) {
                        null
                    }
            }
        }

        // The first four are keys read from Configuration. The last three are the provider names
        // the search provider methods return.
        companion object {
            private const val KEY_GRS_CONFIG = "grs_config"
            private const val CONFIG_ECOM_URLS = "config_ecom_urls"
            private const val GRS_ENABLED = "grs_enabled"
            private const val GRS_CLP_ENABLED = "grs_clp_enabled"
            private const val LWS = "lws"
            private const val GRS = "grs"
            private const val LW = "lw"
        }
    }
