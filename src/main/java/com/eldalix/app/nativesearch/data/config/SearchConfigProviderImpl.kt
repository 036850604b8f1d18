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
 * Holds the parsed "search_config" JSON and serves every search, Criteo and category-landing
 * setting from it. Until a load succeeds, every getter returns its fallback (null, false, an empty
 * list or a fixed default).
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
) : SearchConfigProvider,
    SearchRemoteConfigProvider,
    CriteoRemoteConfigProvider,
    CategoryLandingRemoteConfigProvider{

    /**
     * The most recent load; it is checked under the mutex so only one load runs at a time.
     */
    private var loadConfigJob: Job? = null
    private var searchConfiguration: SearchConfig? = null
    /**
     * Has no replay and no buffer, so an emission made while nothing is collecting is lost.
     */
    internal val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    private val QUESTIONMARKDELIMETER = "?"
    private val mutex = Mutex()

    init {
        //load the first time
        coroutineScope.launch { loadSearchConfiguration() }
        // Each ConfigurationState starts a reload and an update signal in separate coroutines.
        // Nothing orders them, so collectors can see the signal before the new config is assigned.
        store.state.addObserver { value ->
            if (value is ConfigurationState) {
                coroutineScope.launch { loadSearchConfiguration() }
                coroutineScope.launch { updateFlow.emit(value.isRefresh) }
            }
        }
    }

    /**
     * Returns once the load is launched, not when it finishes. The new config becomes visible only
     * when the launched job assigns it.
     */
    internal suspend fun loadSearchConfiguration() {
        mutex.withLock {
            // A call made while a load is still running is dropped, not queued, so a config change
            // arriving mid-load is not picked up until the next trigger.
            if (loadConfigJob != null && loadConfigJob!!.isActive) return

            loadConfigJob = coroutineScope.launch(defaultDispatcher) {
                var tmpConfiguration: SearchConfig? = null

                try {
                    val jsonStringSearchConfiguration =
                        configuration.getValue(KEY_SEARCH_CONFIGURATION, String::class.java)
                    // A null or empty value skips decoding and leaves the result null.
                    if (jsonStringSearchConfiguration.isNullOrEmpty().not()) {
                        // The nullable serializer lets a JSON literal null decode to null instead
                        // of throwing.
                        tmpConfiguration = json.decodeFromString(
                            SearchConfig.serializer().nullable,
                            jsonStringSearchConfiguration
                        )
                    }
                } catch (e: Exception) {
                    // Read and decode failures are only logged; the assignment below still runs.
                    logger.error(
                        "Search Config",
                        "loadSearchConfiguration is unable to fetch. Reason: ${e.message}", e
                    )
                }
                // Runs on failure too, so a bad or empty payload clears any earlier config and
                // every getter falls back.
                searchConfiguration = tmpConfiguration
            }
        }
    }

    private val blankUtilURL: String
        get() {
            // toString() on a null value yields the text "null", not null, so splitURL always gets
            // a string here.
            val addToCartBlankUrl = searchConfiguration?.addToCartBlankPageUrl.toString()
            val url = baseUrlRepo.getCompleteURL(splitURL(addToCartBlankUrl))
            return url
        }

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
     * Stops an in-flight load before it assigns, so the previous config stays in place. A later
     * load can start because the job is no longer active.
     */
    fun cancelJob() {
        loadConfigJob?.cancel()
    }

    override val configUpdatedFlow: Flow<Boolean>
        get() = updateFlow

    override val cartUrl: String
        get() = blankUtilURL

    override fun shouldShowAvailableInWarehouse(): Boolean {
        return searchConfiguration?.shouldShowAvailableInWarehouse == true
    }

    override fun shouldShowPickUpInStock(): Boolean {
        return searchConfiguration?.shouldShowPickupInStock == true
    }


    override val taxableCAProvinceList: List<String>
        get() = searchConfiguration?.caPriceRegulation?.allowedStateCodes ?: emptyList()

    /**
     * Seconds, or null when the config or field is absent.
     */
    override val cartReloadTime: Int?
        get() = searchConfiguration?.cookiesReloadTimeSeconds

    override val descriptionTextColor: Boolean
        get() = searchConfiguration?.enableGreenColorDescriptionText ?: false

    override val criteoFlagshipMapping: List<String>?
        get() = searchConfiguration?.criteoMapping?.criteoFlagshipMappings

    override val searchCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.criteoMapping?.criteoPlacementIds

    override val merchCriteoFlagshipMapping: List<String>?
        get() = searchConfiguration?.merchCriteoMapping?.criteoFlagshipMappings

    override val merchCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.merchCriteoMapping?.criteoPlacementIds

    override val categoryCriteoFlagshipMapping: List<String>?
        get() = searchConfiguration?.categoryCriteoMapping?.criteoFlagshipMappings

    override val categoryCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.categoryCriteoMapping?.criteoPlacementIds

    override val categoryInGridCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.categoryCriteoMapping?.criteoIngridMapping

    override val searchInGridCriteoMapping: HashMap<String, String>?
        get() = searchConfiguration?.criteoMapping?.criteoIngridMapping

    override fun shouldAddQueryId(): Boolean {
        return searchConfiguration?.shouldAddQueryId == true
    }

    /**
     * Null when placements are absent or the helper finds no matching placement.
     */
    override val viewCategoryPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getViewCategoryPlacement(
                it
            )
        }?.pageId


    override val viewSearchPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getSearchMerchPlacement(
                it
            )
        }?.pageId

    override val viewMerchandisingPageId: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getViewMerchPlacement(
                it
            )
        }?.pageId

    override val viewCategoryEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getViewCategoryPlacement(
                it
            )
        }?.eventType


    override val viewSearchEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getSearchMerchPlacement(
                it
            )
        }?.eventType

    override val viewMerchandisingEventType: String?
        get() = searchConfiguration?.searchCriteoRequestData?.placements?.let {
            getViewMerchPlacement(
                it
            )
        }?.eventType

    override val analyticsDisabledFilters: List<String>
        get() = searchConfiguration?.clpAnalyticsDisabledFilters ?: emptyList()

    override val criteoFilterDelimiter: String?
        get() = searchConfiguration?.criteoFilterDelimiter

    override val criteoFilteritemRatingValue: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemRatingValue

    override val criteoFilteritemCategory: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemCategory

    override val criteoFilteritemLocationPricingSalePrice: String?
        get() = searchConfiguration?.criteoFilterParameters?.itemLocationPricingSalePrice

    override val criteoFilterBrandAttr: String?
        get() = searchConfiguration?.criteoFilterParameters?.brandAttr

    override val criteoInjectionMultipleOffset: List<Int>?
        get() = searchConfiguration?.criteoInjectionMultipleOffset

    /**
     * Falls back to the string "true", not a Boolean.
     */
    override val CLPContentStackIncludeAllReference: String
        get() = searchConfiguration?.clpContentStackIncludeAllReference ?: "true"

    override val PLPContentStackIncludeAllReference: String
        get() = searchConfiguration?.plpContentStackIncludeAllReference ?: "true"

    override val blockedSearchKeywordsList: List<String>?
        get() = searchConfiguration?.blockedSearchKeywordsList

    override val blockedCriteoKeywordsList: List<String>?
        get() = searchConfiguration?.blockedCriteoKeywordsList

    /**
     * Unlike the other flags, this keeps null for "not configured" rather than collapsing to
     * false.
     */
    override fun shouldReloadBlankPage(): Boolean? {
        return searchConfiguration?.shouldReloadBlankPage
    }

    override val criteoFilterParamenters: CriteoFilterParameters?
        get() = searchConfiguration?.criteoFilterParameters

    override val blockedCrossLinkParams: List<String>?
        get() = searchConfiguration?.blockedCrossLinkParams

    override val remoteNonCatalogPath: List<String>?
        get() = searchConfiguration?.nonCatalogURLs

    /**
     * Reads the same field as catalogPath; remoteNonCatalogPath and nonCatalogPath likewise share
     * a field.
     */
    override val remoteCatalogPath: List<String>?
        get() = searchConfiguration?.catalogURLs

    override val isChdCategoryEnabled: Boolean
        get() = searchConfiguration?.extraQueryParameters?.chdCategory ?: false

    override val catalogPath: List<String>?
        get() = searchConfiguration?.catalogURLs

    override val nonCatalogPath: List<String>?
        get() = searchConfiguration?.nonCatalogURLs

    // With the GRS flag on, these values come from the feature flag instead of the JSON config
    override val contentStackSearchPageName: String
        get() = if (featureFlag.isGRSFlagOn) featureFlag.contentStackSearchPageName
        else searchConfiguration?.contentstackSearchPageName ?: "search_page"

    /**
     * Same GRS switch as contentStackSearchPageName, but with no config it falls back to an empty
     * string.
     */
    override val zeroSearchPageAppViewName: String
        get() = if (featureFlag.isGRSFlagOn) featureFlag.zeroSearchPageAppViewName
        else searchConfiguration?.zeroSearchPageAppViewName ?: ""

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

    override fun getLegalTextData(): Map<String, List<String>>? {
        return searchConfiguration?.legalTextData
    }

    override fun isPriceRegulationEnabled(): Boolean {
        return searchConfiguration?.caPriceRegulation?.enabled ?: false
    }

    override fun isFreightSavingsFeatureEnabled(): Boolean {
        return searchConfiguration?.freightSavingsFeatureEnabled ?: false
    }

    override val pharmacyDetails: PharmacyTileDetails?
        get() = searchConfiguration?.pharmacyTileDetails

    override val pharmacyDetailsImageUrl: String?
        get() = searchConfiguration?.pharmacyTileDetails?.imageUrl

    override val pharmacyDetailsMarketingStatements: String?
        get() = searchConfiguration?.pharmacyTileDetails?.marketingStatements

    override val marketingStatementAttributesForegroundColor: String?
        get() = searchConfiguration?.marketingStatementAttributes?.foregroundColor

    override fun enableCriteoInjectionMultipleOffset(): Boolean? {
        return searchConfiguration?.enableCriteoInjectionMultipleOffset
    }

    override fun getBlockedCategories(): List<String> {
        return searchConfiguration?.blockedCategories ?: emptyList()
    }

    override fun getBlockedAddToCartIds(): List<String> {
        // The elvis binds only to the else branch. With the GRS flag on, the flag's list is
        // returned as is.
        return if (featureFlag.isGRSFlagOn) featureFlag.blockedAddToCartIds else searchConfiguration?.blockedAddToCartIds
            ?: emptyList()
    }

    override fun getCatalogSearchTerms(): HashMap<String, String> {
        return searchConfiguration?.catalogSearches ?: HashMap()
    }

    companion object {
        private const val KEY_SEARCH_CONFIGURATION = "search_config"
    }
}
