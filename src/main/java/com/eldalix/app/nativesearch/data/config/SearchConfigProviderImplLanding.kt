/*
 * Holds search, Criteo and category-landing settings parsed from one JSON string in the app
 * configuration, and serves them through four provider interfaces. The JSON is parsed once at
 * construction and again on every ConfigurationState the global store publishes. Each parse
 * replaces the single cached SearchConfig that all getters read at call time. After each reparse,
 * a Boolean taken from that state is emitted on updateFlow so subscribers know to read again. Cart
 * URLs are the one value not taken from the parsed config.
 */
package com.eldalix.app.nativesearch.data.config

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.model.PharmacyTileDetails
import com.eldalix.app.nativesearch.data.model.SearchConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * With singleton scope, one instance, one store observer and one cached config serve all four
 * interfaces.
 */
@Singleton
class SearchConfigProviderImplLanding @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : SearchConfigProvider, SearchRemoteConfigProvider, CriteoRemoteConfigProvider, CategoryLandingRemoteConfigProvider {

    companion object {
        /**
         * Key looked up in Configuration; its String value is decoded as SearchConfig.
         */
        private const val KEY_SEARCH_CONFIGURATION = "search_config"
        /**
         * Fixed cart URLs returned by getCartUrl; the remote config cannot override them.
         */
        private const val DEFAULT_CA_CART_URL = "https://www.costco.ca/BlankUtilView?ignoreAnalytics=YES"
        private const val DEFAULT_US_CART_URL = "https://www.eldalix.com/BlankUtilView?ignoreAnalytics=YES"
    }

    /**
     * This is null when the key is missing, empty or malformed. Every getter then falls back to null, false
     * or an empty collection.
     */
    private var searchConfiguration: SearchConfig? = null

    /**
     * Has no replay and no extra buffer, so emit suspends until every current collector takes the
     * value. A value emitted while nobody collects is dropped, and a late subscriber does not
     * receive the last update.
     */
    internal val updateFlow = MutableSharedFlow<Boolean>()
    /**
     * Used only to run those emits outside the observer callback, because emit suspends and
     * onUpdate cannot.
     */
    private val coroutineScope = CoroutineScope(defaultDispatcher)

    /**
     * Loads once up front so getters can answer before the first configuration update arrives; the
     * observer then keeps the cache current.
     */
    init {
        loadSearchConfiguration()

        store.state.addObserver(object : Observer<State> {
            override fun onUpdate(state: State) {
                // Only ConfigurationState triggers a reload; any other state the store publishes
                // is ignored.
                if (state is ConfigurationState) {
                    loadSearchConfiguration()
                    // The reload above finishes synchronously before this launch, so a collector
                    // reacting to the value reads the new config. The value is the state's
                    // isRefresh flag, not whether parsing succeeded: a failed parse still emits,
                    // and all getters then fall back.
                    coroutineScope.launch { updateFlow.emit(state.isRefresh) }
                }
            }
        })
    }

    /**
     * Replaces searchConfiguration outright on every call, so nothing from an earlier successful
     * parse survives a failed one. For example, valid JSON followed by a malformed update leaves
     * the cache null.
     */
    private fun loadSearchConfiguration() {
        // decodeFromString throws on malformed JSON. That is caught here and the config falls back
        // to null, so the error never reaches the constructor or the observer callback.
        val configurationJson = configuration.getValue(KEY_SEARCH_CONFIGURATION, String::class.java)

        searchConfiguration = if (!configurationJson.isNullOrEmpty()) {
            try {
                // The nullable serializer lets a JSON literal null decode without error, which
                // also leaves the cache null.
                json.decodeFromString(json.serializersModule.serializer<SearchConfig?>(), configurationJson)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Exposes the shared flow read-only to SearchConfigProvider callers.
     */
    override val configUpdatedFlow: Flow<Boolean>
        get() = updateFlow

    override val descriptionTextColor: Boolean
        get() = searchConfiguration?.enableGreenColorDescriptionText ?: false

    override val catalogPath: List<String>?
        get() = searchConfiguration?.catalogURLs

    override val nonCatalogPath: List<String>?
        get() = searchConfiguration?.nonCatalogURLs

    /**
     * Ignores the parsed config: true returns DEFAULT_CA_CART_URL and false returns
     * DEFAULT_US_CART_URL.
     */
    override fun getCartUrl(isRegionCA: Boolean): String {
        return if (isRegionCA) {
            DEFAULT_CA_CART_URL
        } else {
            DEFAULT_US_CART_URL
        }
    }

    /**
     * The empty fallback is a fresh map on every call, so writes to it are not kept. Other getters
     * fall back to null or emptyList() as their declared types allow.
     */
    override val catalogSearchTerms: HashMap<String, String>
        get() = searchConfiguration?.catalogSearches ?: hashMapOf()

    override val blockedCategories: List<String>
        get() = searchConfiguration?.blockedCategories ?: emptyList()

    /**
     * Unlike blockedCategories, these keyword lists stay null when absent, so callers must tell
     * null apart from empty.
     */
    override val blockedSearchKeywordsList: List<String>?
        get() = searchConfiguration?.blockedSearchKeywordsList

    override val blockedCriteoKeywordsList: List<String>?
        get() = searchConfiguration?.blockedCriteoKeywordsList

    override val pharmacyDetails: PharmacyTileDetails?
        get() = searchConfiguration?.pharmacyTileDetails

    /**
     * Null when either the config or its pharmacyTileDetails is missing.
     */
    override val pharmacyDetailsImageUrl: String?
        get() = searchConfiguration?.pharmacyTileDetails?.imageUrl

    override val pharmacyDetailsMarketingStatements: String?
        get() = searchConfiguration?.pharmacyTileDetails?.marketingStatements

    /**
     * Read on each call, so the answer can change after a configuration update; the same holds for
     * every getter here.
     */
    override fun shouldAddQueryId(): Boolean = searchConfiguration?.shouldAddQueryId ?: false

    override fun shouldShowPickUpInStock(): Boolean = searchConfiguration?.shouldShowPickupInStock ?: false

    override val analyticsDisabledFilters: List<String>
        get() = searchConfiguration?.clpAnalyticsDisabledFilters ?: emptyList()

    /**
     * Search and category mappings each come from two fields of one mapping object, placement IDs
     * and in-grid mapping. Merch has only placement IDs.
     */
    override val searchCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.criteoMapping?.criteoPlacementIds

    override val searchInGridCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.criteoMapping?.criteoIngridMapping

    override val merchCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.merchCriteoMapping?.criteoPlacementIds

    /**
     * Null if the config, its request data, its placements or the chosen placement is missing. The
     * three view pairs differ only in which placement they pick.
     */
    override val viewSearchPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getSearchMerchPlacement()?.pageId

    override val viewSearchEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getSearchMerchPlacement()?.eventType

    override val viewCategoryPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getViewCategoryPlacement()?.pageId

    override val viewCategoryEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getViewCategoryPlacement()?.eventType

    override val viewMerchandisingPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getViewMerchPlacement()?.pageId

    override val viewMerchandisingEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.getViewMerchPlacement()?.eventType

    /**
     * The parameter object and its four single-field getters read the same object. The delimiter
     * sits beside it on SearchConfig, not inside it.
     */
    override val criteoFilterParamenters: CriteoFilterParameters?
        get() = searchConfiguration?.criteoFilterParameters

    override val criteoFilteritemLocationPricingSalePrice: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemLocationPricingSalePrice

    override val criteoFilterBrandAttr: String?
        get() = searchConfiguration?.criteoFilterParameters?.brandAttr

    override val criteoFilteritemRatingValue: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemRatingValue

    override val criteoFilteritemCategory: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemCategory

    override val criteoFilterDelimiter: String?
        get() = searchConfiguration?.criteoFilterDelimiter

    /**
     * These two delegate to the SearchConfigProvider properties, so both interfaces return the
     * same lists.
     */
    override val remoteCatalogPath: List<String>?
        get() = catalogPath

    override val remoteNonCatalogPath: List<String>?
        get() = nonCatalogPath

    override val categoryCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.categoryCriteoMapping?.criteoPlacementIds

    override val categoryInGridCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.categoryCriteoMapping?.criteoIngridMapping

    override fun shouldShowAvailableInWarehouse(): Boolean =
        searchConfiguration?.shouldShowAvailableInWarehouse ?: false

    /**
     * The parsed map is passed through as is; null when the config or its legalTextData is
     * missing.
     */
    override val legalTextData: Map<String, List<String>>?
        get() = searchConfiguration?.legalTextData
}
