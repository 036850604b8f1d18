/*
 * Reads a JSON search configuration stored under one fixed key, decodes it into a SearchConfig
 * held in memory, and answers many remote-config queries from it, with defaults when a value is
 * absent. A load starts once at construction and again each time the global store emits a
 * ConfigurationState. A mutex guards the check-and-launch so a new load starts only when no load
 * job is active. After a store-triggered load, the update flow emits the state's isRefresh flag.
 * Getters read the shared field with no locking and return null, false, empty or a fixed default
 * until a load has assigned it, and a few values come from the GRS feature flag instead.
 */
package com.eldalix.app.nativesearch.data.config

import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.model.PharmacyTileDetails
import com.eldalix.app.nativesearch.data.model.SearchConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * One instance per graph, so the loaded config, the scope and the store observer are shared by
 * every consumer of the three provider interfaces.
 */
@Singleton
class SearchConfigProviderImpl @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger,
    private val baseUrlRepo: FeaturesNavigationInfoBaseUrlRepository,
    private val featureFlag: GrsFeatureFlag,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : // SearchConfigProvider (Kotlin) comes through SearchConfigProviderAdapter: its properties share the
    // JVM getters of SearchRemoteConfigProvider's (Java) methods, which one Kotlin class cannot implement both of.
    SearchRemoteConfigProvider,
    CriteoRemoteConfigProvider,
    CategoryLandingRemoteConfigProvider{

    /**
     * The most recently launched load; checked before launching, joined by the store observer and
     * cancelled by cancelJob.
     */
    private var loadConfigJob: Job? = null
    /**
     * Written only at the end of a load job; null before the first load finishes and after any
     * load that finds no value or fails.
     */
    private var searchConfiguration: SearchConfig? = null
    /**
     * No replay and no buffer: emit suspends until every current subscriber has taken the value,
     * and with no subscribers the value is dropped, so late collectors miss earlier signals.
     */
    internal val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val QUESTIONMARKDELIMETER = "?"
    /**
     * Serialises the active-job check with the launch; without it two concurrent callers could
     * both see no active job and start two loads.
     */
    private val mutex = Mutex()

    init {
        //load the first time
        coroutineScope.launch { loadSearchConfiguration() }
        // Each ConfigurationState starts a reload and emits the update signal once the load job
        // has finished, so collectors see the signal after the new config is assigned.
        store.state.addObserver { value ->
            if (value is ConfigurationState) {
                // join waits on whichever job is current, either the one just launched or one
                // already running when the check returned early.
                coroutineScope.launch {
                    loadSearchConfiguration()
                    loadConfigJob?.join()
                    updateFlow.emit(value.isRefresh)
                }
            }
        }
    }

    /**
     * Returns once the job is launched, not when loading ends; callers needing the result must
     * join loadConfigJob, as the store observer does.
     */
    internal suspend fun loadSearchConfiguration() {
        mutex.withLock {
            // An active job means a load is already in flight, so this call adds nothing and
            // relies on that job's result.
            if (loadConfigJob != null && loadConfigJob!!.isActive) return

            loadConfigJob = coroutineScope.launch(defaultDispatcher) {
                var tmpConfiguration: SearchConfig? = null

                try {
                    val jsonStringSearchConfiguration =
                        configuration.getValue(KEY_SEARCH_CONFIGURATION, String::class.java)
                    // A null or empty string skips decoding and leaves tmpConfiguration null.
                    if (jsonStringSearchConfiguration.isNullOrEmpty().not()) {
                        // The nullable serializer lets a JSON literal null decode to null instead
                        // of throwing.
                        tmpConfiguration = json.decodeFromString(
                            SearchConfig.serializer().nullable,
                            jsonStringSearchConfiguration
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from reading or decoding is logged here and tmpConfiguration
                    // stays null.
                    logger.error(
                        "Search Config",
                        "loadSearchConfiguration is unable to fetch. Reason: ${e.message}", e
                    )
                }
                // Assigned unconditionally, so an empty or failed load replaces an earlier config
                // with null and every getter falls back to its default.
                searchConfiguration = tmpConfiguration
            }
        }
    }

    private val blankUtilURL: String
        get() {
            // A missing config or field stays null, so splitURL returns an empty path for it.
            val addToCartBlankUrl = searchConfiguration?.addToCartBlankPageUrl?.toString()
            val url = baseUrlRepo.getCompleteURL(splitURL(addToCartBlankUrl))
            return url
        }

    /**
     * Drops scheme, host and port; getQuery returns the decoded query, so percent-escapes in the
     * query come back decoded.
     */
    private fun splitURL(url: String?): String {
        if (url != null) {
            val uri = URI(url)
            val path = uri.path
            val query: String =
                if (uri.query != null) QUESTIONMARKDELIMETER + uri.query else ""

            return path + query
        }
        return ""
    }

    /**
     * Cancels only the current load; the scope and the store observer stay alive, so a later
     * ConfigurationState starts a new load.
     */
    fun cancelJob() {
        loadConfigJob?.cancel()
    }

    val configUpdatedFlow: Flow<Boolean>
        get() = updateFlow

    /**
     * Recomputed on every read from the current config, so it follows reloads.
     */
    val cartUrl: String
        get() = blankUtilURL

    override fun shouldShowAvailableInWarehouse(): Boolean {
        return searchConfiguration?.shouldShowAvailableInWarehouse == true
    }

    override fun shouldShowPickUpInStock(): Boolean {
        return searchConfiguration?.shouldShowPickupInStock == true
    }


    /**
     * Empty list rather than null when the config or its price-regulation section is absent.
     */
    override fun getTaxableCAProvinceList(): List<String> =
        searchConfiguration?.caPriceRegulation?.allowedStateCodes ?: emptyList()

    /**
     * Read from cookiesReloadTimeSeconds; null when no config is loaded.
     */
    val cartReloadTime: Int?
        get() = searchConfiguration?.cookiesReloadTimeSeconds

    val descriptionTextColor: Boolean
        get() = searchConfiguration?.enableGreenColorDescriptionText ?: false

    /**
     * The Criteo getters read three sections: criteoMapping for search, merchCriteoMapping and
     * categoryCriteoMapping. Each gives a flagship list and a placement-id map, and only search
     * and category give an in-grid map. All return null, not empty, when absent.
     */
    override fun getCriteoFlagshipMapping(): List<String>? =
        searchConfiguration?.criteoMapping?.criteoFlagshipMappings

    override fun getSearchCriteoMapping(): HashMap<String, String>? =
        searchConfiguration?.criteoMapping?.criteoPlacementIds

    override fun getMerchCriteoFlagshipMapping(): List<String>? =
        searchConfiguration?.merchCriteoMapping?.criteoFlagshipMappings

    override fun getMerchCriteoMapping(): HashMap<String, String>? =
        searchConfiguration?.merchCriteoMapping?.criteoPlacementIds

    override fun getCategoryCriteoFlagshipMapping(): List<String>? =
        searchConfiguration?.categoryCriteoMapping?.criteoFlagshipMappings

    override fun getCategoryCriteoMapping(): HashMap<String, String>? =
        searchConfiguration?.categoryCriteoMapping?.criteoPlacementIds

    override fun getCategoryInGridCriteoMapping(): HashMap<String, String>? =
        searchConfiguration?.categoryCriteoMapping?.criteoIngridMapping

    override fun getSearchInGridCriteoMapping(): HashMap<String, String>? =
        searchConfiguration?.criteoMapping?.criteoIngridMapping

    override fun shouldAddQueryId(): Boolean {
        return searchConfiguration?.shouldAddQueryId == true
    }

    /**
     * Picks one placement from the Criteo request data and reads its pageId; a null anywhere in
     * the chain yields null.
     */
    override fun getViewCategoryPageId(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getViewCategoryPlacement(
            )
        }?.pageId


    /**
     * The search page id comes from the search-merch placement, not a separate search placement.
     */
    override fun getViewSearchPageId(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getSearchMerchPlacement(
            )
        }?.pageId

    override fun getViewMerchandisingPageId(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getViewMerchPlacement(
            )
        }?.pageId

    /**
     * The event-type getters pick the same placement as the matching page-id getter and read
     * eventType instead.
     */
    override fun getViewCategoryEventType(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getViewCategoryPlacement(
            )
        }?.eventType


    override fun getViewSearchEventType(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getSearchMerchPlacement(
            )
        }?.eventType

    override fun getViewMerchandisingEventType(): String? =
        searchConfiguration?.searchCriteoRequestData?.placements?.let {
            it.getViewMerchPlacement(
            )
        }?.eventType

    override fun getAnalyticsDisabledFilters(): List<String> =
        searchConfiguration?.clpAnalyticsDisabledFilters ?: emptyList()

    override fun getCriteoFilterDelimiter(): String? =
        searchConfiguration?.criteoFilterDelimiter

    override fun getCriteoFilteritemRatingValue(): String? =
        searchConfiguration?.criteoFilterParameters?.itemRatingValue

    override fun getCriteoFilteritemCategory(): String? =
        searchConfiguration?.criteoFilterParameters?.itemCategory

    override fun getCriteoFilteritemLocationPricingSalePrice(): String? =
        searchConfiguration?.criteoFilterParameters?.itemLocationPricingSalePrice

    override fun getCriteoFilterBrandAttr(): String? =
        searchConfiguration?.criteoFilterParameters?.brandAttr

    override fun getCriteoInjectionMultipleOffset(): List<Int>? =
        searchConfiguration?.criteoInjectionMultipleOffset

    /**
     * Defaults to the string "true", not a Boolean, when the config or field is absent.
     */
    override fun getCLPContentStackIncludeAllReference(): String =
        searchConfiguration?.clpContentStackIncludeAllReference ?: "true"

    override fun getPLPContentStackIncludeAllReference(): String =
        searchConfiguration?.plpContentStackIncludeAllReference ?: "true"

    override fun getBlockedSearchKeywordsList(): List<String>? =
        searchConfiguration?.blockedSearchKeywordsList

    override fun getBlockedCriteoKeywordsList(): List<String>? =
        searchConfiguration?.blockedCriteoKeywordsList

    /**
     * Null when no config is loaded, leaving the default to the caller.
     */
    fun shouldReloadBlankPage(): Boolean? {
        return searchConfiguration?.shouldReloadBlankPage
    }

    val criteoFilterParamenters: CriteoFilterParameters?
        get() = searchConfiguration?.criteoFilterParameters

    override fun getBlockedCrossLinkParams(): List<String>? =
        searchConfiguration?.blockedCrossLinkParams

    override fun getRemoteNonCatalogPath(): List<String>? =
        searchConfiguration?.nonCatalogURLs

    override fun getRemoteCatalogPath(): List<String>? =
        searchConfiguration?.catalogURLs

    /**
     * False when either the config or its extraQueryParameters section is absent.
     */
    override fun isChdCategoryEnabled(): Boolean =
        searchConfiguration?.extraQueryParameters?.chdCategory ?: false

    val catalogPath: List<String>?
        get() = searchConfiguration?.catalogURLs

    val nonCatalogPath: List<String>?
        get() = searchConfiguration?.nonCatalogURLs

    // With the GRS flag on, these values come from the feature flag instead of the JSON config
    override fun getContentStackSearchPageName(): String =
        if (featureFlag.isGRSFlagOn) featureFlag.contentStackSearchPageName
        else searchConfiguration?.contentstackSearchPageName ?: "search_page"

    /**
     * With the flag on, the flag's value is returned; otherwise the config value or an empty
     * string.
     */
    override fun getZeroSearchPageAppViewName(): String =
        if (featureFlag.isGRSFlagOn) featureFlag.zeroSearchPageAppViewName
        else searchConfiguration?.zeroSearchPageAppViewName ?: ""

    /**
     * Read from the same caPriceRegulation section as isPriceRegulationEnabled and the taxable
     * province list.
     */
    override fun isEcoFeeEnabled(): Boolean {
        return searchConfiguration?.caPriceRegulation?.ecoFeeEnabled ?: false
    }

    override fun isWarehousePriceOnlineEnabled(): Boolean {
        return searchConfiguration?.isWarehousePriceOnlineEnabled ?: false
    }

    override fun getValidOnlinePriceProgramTypes(): List<String>? {
        return searchConfiguration?.validOnlinePriceProgramTypes
    }

    override fun isBopiMultivariantMessagingEnabled(): Boolean {
        return searchConfiguration?.isBopiMultivariantMessagingEnabled ?: false
    }

    override fun getValidWarehousePriceProgramTypes(): List<String>? {
        return searchConfiguration?.validWarehousePriceProgramTypes
    }

    fun getLegalTextData(): Map<String, List<String>>? {
        return searchConfiguration?.legalTextData
    }

    override fun isPriceRegulationEnabled(): Boolean {
        return searchConfiguration?.caPriceRegulation?.enabled ?: false
    }

    fun isFreightSavingsFeatureEnabled(): Boolean {
        return searchConfiguration?.freightSavingsFeatureEnabled ?: false
    }

    /**
     * The whole tile object; the two getters below read single fields of the same object.
     */
    val pharmacyDetails: PharmacyTileDetails?
        get() = searchConfiguration?.pharmacyTileDetails

    override fun getPharmacyDetailsImageUrl(): String? =
        searchConfiguration?.pharmacyTileDetails?.imageUrl

    override fun getPharmacyDetailsMarketingStatements(): String? =
        searchConfiguration?.pharmacyTileDetails?.marketingStatements

    override fun getMarketingStatementAttributesForegroundColor(): String? =
        searchConfiguration?.marketingStatementAttributes?.foregroundColor

    /**
     * Unlike the Boolean getters that default to false, this returns null when no config is
     * loaded.
     */
    override fun enableCriteoInjectionMultipleOffset(): Boolean? {
        return searchConfiguration?.enableCriteoInjectionMultipleOffset
    }

    override fun getBlockedCategories(): List<String> {
        return searchConfiguration?.blockedCategories ?: emptyList()
    }

    /**
     * The elvis binds only to the else branch: with the flag on, the flag's list is returned as
     * is; otherwise the config list or an empty list.
     */
    override fun getBlockedAddToCartIds(): List<String> {
        return if (featureFlag.isGRSFlagOn) featureFlag.blockedAddToCartIds else searchConfiguration?.blockedAddToCartIds
            ?: emptyList()
    }

    /**
     * With no config, a new empty HashMap is built on each call.
     */
    override fun getCatalogSearchTerms(): HashMap<String, String> {
        return searchConfiguration?.catalogSearches ?: HashMap()
    }

    companion object {
        /**
         * Key passed to Configuration.getValue to fetch the JSON string.
         */
        private const val KEY_SEARCH_CONFIGURATION = "search_config"
    }
}
