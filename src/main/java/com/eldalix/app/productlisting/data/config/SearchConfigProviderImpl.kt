/*
 * Holds the app's decoded search configuration and answers many typed lookups from it. The JSON
 * string stored under a fixed key is decoded into a single SearchConfig once at construction, and
 * again whenever the store reports a ConfigurationState. Every getter reads that one shared field
 * and falls back to null, an empty collection, false or a fixed string when the field or a nested
 * value is absent. A few getters give a feature-flag value precedence while the GRS flag is on.
 * After each reload, collectors of the update flow receive the state's refresh flag, and top-level
 * helpers pick placements by page id.
 */
package com.eldalix.app.productlisting.data.config

import com.eldalix.app.productlisting.data.CriteoPageId
import com.eldalix.app.productlisting.data.model.Placements
import com.eldalix.app.common.di.DefaultDispatcher
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.data.model.PharmacyTileDetails
import com.eldalix.app.productlisting.data.model.SearchConfig
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.configuration.ConfigurationState
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Returns the first placement whose pageId equals the merch page id. It returns null when the list
 * is null or nothing matches; when several match, the earliest one wins.
 */
fun getViewMerchPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.MERCH_PAGE_ID.pageId }
}

/**
 * Same first-match rule as getViewMerchPlacement, keyed on the search page id.
 */
fun getSearchMerchPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.SEARCH_PAGE_ID.pageId }
}

/**
 * Same first-match rule, keyed on the category page id.
 */
fun getViewCategoryPlacement(placements: List<Placements>?): Placements? {
    return placements?.firstOrNull { it.pageId == CriteoPageId.CATEGORY_PAGE_ID.pageId }
}

/**
 * One singleton serves four provider interfaces, so search, placement and category-landing callers
 * all read the same decoded config. The getRemote* methods just delegate to their plain
 * counterparts.
 */
@Singleton
class SearchConfigProviderImpl @Inject constructor(
    store: Store<GlobalAppState>,
    private val configuration: Configuration,
    private val json: Json,
    private val logger: Logger,
    private val featureFlag: GrsFeatureFlag,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : SearchConfigProvider, SearchRemoteConfigProvider,
    CriteoRemoteConfigProvider, CategoryLandingRemoteConfigProvider {

    /**
     * This scope is used only to emit on updateFlow from the synchronous observer callback, and
     * nothing here cancels it.
     */
    private val coroutineScope = CoroutineScope(defaultDispatcher)
    /**
     * Null until a decode succeeds, and reset to null by any later empty or failed load, so every
     * getter has to handle null.
     */
    private var searchConfiguration: SearchConfig? = null

    /**
     * The flow has no replay and no buffer. Emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is lost, so late collectors see only later
     * reloads.
     */
    private val updateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow<Boolean>()

    companion object {
        // The key looked up in Configuration to get the search config JSON string.
        private const val KEY_SEARCH_CONFIGURATION = "search_config"
        // Cart URLs are fixed per region and are never read from the loaded config.
        private const val DEFAULT_CA_CART_URL = "https://www.shop-ca.example/BlankUtilView?ignoreAnalytics" +
            "=YES"
        private const val DEFAULT_US_CART_URL = "https://www.shop-us.example/BlankUtilView?ignoreAnalytics" +
            "=YES"
    }

    /**
     * Loads eagerly, so getters return configured values before any configuration change arrives.
     */
    init {
        loadSearchConfiguration()
        // Reload the config and notify listeners whenever the configuration state changes
        store.state.addObserver {
            // Any other state type is ignored.
            if (it is ConfigurationState) {
                // The reload runs synchronously before the emit is launched, so a collector
                // reacting to the signal already reads the new config.
                loadSearchConfiguration()
                coroutineScope.launch {
                    // Passes on the triggering state's isRefresh value; launching keeps the
                    // suspending emit out of the observer callback.
                    updateFlow.emit(it.isRefresh)
                }
            }
        }
    }

    /**
     * Replaces searchConfiguration wholesale with the current configuration value. A null or empty
     * string gives null, and a JSON null literal also decodes to null through the nullable
     * serializer. Any exception from the lookup or the decode is logged and likewise yields null,
     * which drops the previously loaded config.
     */
    private fun loadSearchConfiguration() {
        searchConfiguration = try {
            val jsonString =
                configuration.getValue(KEY_SEARCH_CONFIGURATION, String::class.java)
            if (!jsonString.isNullOrEmpty()) {
                json.decodeFromString(SearchConfig.serializer().nullable, jsonString)
            } else {
                null
            }
        } catch (e: Exception) {
            // This log entry is the only trace of a bad config; callers just get defaults.
            logger.error(
                "Search Config",
                "loadSearchConfiguration is unable to fetch. Reason: ${e.message}",
                e
            )
            null
        }
    }

    override fun getPharmacyDetails(): PharmacyTileDetails? {
        return searchConfiguration?.pharmacyTileDetails
    }

    override fun getCatalogPath(): List<String>? {
        return searchConfiguration?.catalogURLs
    }

    override fun getNonCatalogPath(): List<String>? {
        return searchConfiguration?.nonCatalogURLs
    }

    /**
     * When nothing is loaded, each call returns a new empty HashMap rather than null.
     */
    override fun getCatalogSearchTerms(): HashMap<String, String> {
        return searchConfiguration?.catalogSearches ?: hashMapOf()
    }

    /**
     * While the GRS flag is on, the flag's page name wins even if the config has one. Otherwise
     * the config value is used, or "search_page" when it is absent.
     */
    override fun getContentStackSearchPageName(): String {
        return if (featureFlag.isGRSFlagOn) {
            featureFlag.contentStackSearchPageName
        } else {
            searchConfiguration?.contentstackSearchPageName ?: "search_page"
        }
    }

    override fun getPharmacyDetailsImageUrl(): String? {
        return searchConfiguration?.pharmacyTileDetails?.imageUrl
    }

    override fun getPharmacyDetailsMarketingStatements(): String? {
        return searchConfiguration?.pharmacyTileDetails?.marketingStatements
    }

    /**
     * Delegates, so the remote-config interface and SearchConfigProvider always return the same
     * list.
     */
    override fun getRemoteCatalogPath(): List<String>? {
        return getCatalogPath()
    }

    override fun getRemoteNonCatalogPath(): List<String>? {
        return getNonCatalogPath()
    }

    /**
     * Province codes come from caPriceRegulation.allowedStateCodes. A missing regulation block or
     * a missing list gives an empty list.
     */
    override fun getTaxableCAProvinceList(): List<String> {
        return searchConfiguration?.caPriceRegulation?.allowedStateCodes
            ?: emptyList()
    }

    /**
     * The default is the string "true", not a Boolean, here and in the PLP variant below.
     */
    override fun getCLPContentStackIncludeAllReference(): String {
        return searchConfiguration?.clpContentStackIncludeAllReference ?: "true"
    }

    override fun getPLPContentStackIncludeAllReference(): String {
        return searchConfiguration?.plpContentStackIncludeAllReference ?: "true"
    }

    /**
     * This getter and isEcoFeeEnabled read the same caPriceRegulation block, and both are false
     * when that block is missing.
     */
    override fun isPriceRegulationEnabled(): Boolean {
        return searchConfiguration?.caPriceRegulation?.enabled ?: false
    }

    override fun isEcoFeeEnabled(): Boolean {
        return searchConfiguration?.caPriceRegulation?.ecoFeeEnabled ?: false
    }

    override fun shouldShowPickUpInStock(): Boolean {
        return searchConfiguration?.shouldShowPickupInStock ?: false
    }

    override fun shouldShowAvailableInWarehouse(): Boolean {
        return searchConfiguration?.shouldShowAvailableInWarehouse ?: false
    }

    override fun isBopiMultivariantMessagingEnabled(): Boolean {
        return searchConfiguration?.isBopiMultivariantMessagingEnabled ?: false
    }

    /**
     * isCa alone picks between the two fixed URLs; the loaded config plays no part.
     */
    override fun getCartUrl(isCa: Boolean): String {
        return if (isCa) DEFAULT_CA_CART_URL else DEFAULT_US_CART_URL
    }

    override fun getMarketingStatementAttributesForegroundColor(): String? {
        return searchConfiguration?.marketingStatementAttributes?.foregroundColor
    }

    override fun getBlockedCategories(): List<String> {
        return searchConfiguration?.blockedCategories ?: emptyList()
    }

    override fun isFreightSavingsFeatureEnabled(): Boolean {
        return searchConfiguration?.freightSavingsFeatureEnabled ?: false
    }

    /**
     * These filter getters return null if either the config or its filter-parameters block is
     * absent. The delimiter getter instead reads a top-level config field.
     */
    override fun getCriteoFilterBrandAttr(): String? {
        return searchConfiguration?.criteoFilterParameters?.brandAttr
    }

    override fun getCriteoFilteritemRatingValue(): String? {
        return searchConfiguration?.criteoFilterParameters?.itemRatingValue
    }

    override fun getCriteoFilterDelimiter(): String? {
        return searchConfiguration?.criteoFilterDelimiter
    }

    override fun getCriteoFilteritemCategory(): String? {
        return searchConfiguration?.criteoFilterParameters?.itemCategory
    }

    override fun getCriteoFilterParamenters(): CriteoFilterParameters? {
        return searchConfiguration?.criteoFilterParameters
    }

    override fun getCriteoFilteritemLocationPricingSalePrice(): String? {
        return searchConfiguration?.criteoFilterParameters?.itemLocationPricingSalePrice
    }

    /**
     * Flagship mappings come from three separate blocks for search, merch and category, and each
     * can be null independently.
     */
    override fun getCriteoFlagshipMapping(): List<String>? {
        return searchConfiguration?.criteoMapping?.criteoFlagshipMappings
    }

    override fun getMerchCriteoFlagshipMapping(): List<String>? {
        return searchConfiguration?.merchCriteoMapping?.criteoFlagshipMappings
    }

    override fun getCategoryCriteoFlagshipMapping(): List<String>? {
        return searchConfiguration?.categoryCriteoMapping?.criteoFlagshipMappings
    }

    /**
     * The elvis operator binds only to the else branch. With the flag on, the flag's list is
     * returned as it is; with the flag off, a missing config or list yields an empty list.
     */
    override fun getBlockedAddToCartIds(): List<String>? {
        return if (featureFlag.isGRSFlagOn) featureFlag.getBlockedAddToCartIds() else searchConfiguration?.blockedAddToCartIds ?: emptyList()
    }

    /**
     * The search, category and merch placement-id maps each come from their own mapping block. The
     * in-grid variants below read a different map within the same block.
     */
    override fun getSearchCriteoMapping(): HashMap<String, String>? {
        return searchConfiguration?.criteoMapping?.criteoPlacementIds
    }

    override fun getCategoryCriteoMapping(): HashMap<String, String>? {
        return searchConfiguration?.categoryCriteoMapping?.criteoPlacementIds
    }

    override fun getMerchCriteoMapping(): HashMap<String, String>? {
        return searchConfiguration?.merchCriteoMapping?.criteoPlacementIds
    }

    override fun getCategoryInGridCriteoMapping(): HashMap<String, String>? {
        return searchConfiguration?.categoryCriteoMapping?.criteoIngridMapping
    }

    override fun getSearchInGridCriteoMapping(): HashMap<String, String>? {
        return searchConfiguration?.criteoMapping?.criteoIngridMapping
    }

    override fun getCriteoInjectionMultipleOffset(): List<Int>? {
        return searchConfiguration?.criteoInjectionMultipleOffset
    }

    override fun getAnalyticsDisabledFilters(): List<String> {
        return searchConfiguration?.clpAnalyticsDisabledFilters ?: emptyList()
    }

    override fun getLegalTextData(): Map<String, List<String>>? {
        return searchConfiguration?.legalTextData
    }

    override fun shouldAddQueryId(): Boolean {
        return searchConfiguration?.shouldAddQueryId ?: false
    }

    override fun getValidOnlinePriceProgramTypes(): List<String>? {
        return searchConfiguration?.validOnlinePriceProgramTypes
    }

    override fun getValidWarehousePriceProgramTypes(): List<String>? {
        return searchConfiguration?.validWarehousePriceProgramTypes
    }

    override fun getBlockedCriteoKeywordsList(): List<String>? {
        return searchConfiguration?.blockedCriteoKeywordsList
    }

    /**
     * chdCategory is nested under extraQueryParameters, and a missing value at either level gives
     * false.
     */
    override fun isChdCategoryEnabled(): Boolean {
        return searchConfiguration?.extraQueryParameters?.chdCategory ?: false
    }

    override fun isWarehousePriceOnlineEnabled(): Boolean {
        return searchConfiguration?.isWarehousePriceOnlineEnabled ?: false
    }

    override fun getBlockedSearchKeywordsList(): List<String>? {
        return searchConfiguration?.blockedSearchKeywordsList
    }

    /**
     * Uses the same flag precedence as the search page name, but falls back to an empty string.
     */
    override fun getZeroSearchPageAppViewName(): String {
        return if (featureFlag.isGRSFlagOn) {
            featureFlag.zeroSearchPageAppViewName
        } else {
            searchConfiguration?.zeroSearchPageAppViewName ?: ""
        }
    }

    /**
     * Returns the shared flow typed as a read-only Flow. Each value is the isRefresh of the
     * ConfigurationState that triggered a reload.
     */
    override fun getConfigUpdatedFlow(): Flow<Boolean> = updateFlow

    /**
     * Finds the search placement in searchCriteoRequestData.placements and returns its eventType.
     * The result is null if any link in the chain is null or no placement matches.
     */
    override fun getViewSearchEventType(): String? {
        val viewSearch = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getSearchMerchPlacement(placements)
        }
        return viewSearch?.eventType
    }

    /**
     * The match is made on pageId, so a non-null result always equals the search page id constant;
     * null means the placement is absent.
     */
    override fun getViewSearchPageId(): String? {
        val viewSearch = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getSearchMerchPlacement(placements)
        }
        return viewSearch?.pageId
    }

    /**
     * Same lookup as the search pair, but keyed on the merch page id.
     */
    override fun getViewMerchandisingEventType(): String? {
        val viewMerchandising = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getViewMerchPlacement(placements)
        }
        return viewMerchandising?.eventType
    }

    override fun getViewMerchandisingPageId(): String? {
        val viewMerchandising = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getViewMerchPlacement(placements)
        }
        return viewMerchandising?.pageId
    }

    /**
     * The category variant of the same placement lookup.
     */
    override fun getViewCategoryEventType(): String? {
        val viewCategory = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getViewCategoryPlacement(placements)
        }
        return viewCategory?.eventType
    }

    override fun getViewCategoryPageId(): String? {
        val viewCategory = searchConfiguration?.searchCriteoRequestData?.placements?.let { placements ->
            getViewCategoryPlacement(placements)
        }
        return viewCategory?.pageId
    }

    /**
     * Returns the enableGreenColorDescriptionText switch rather than a color value, and false when
     * it is absent.
     */
    override fun getDescriptionTextColor(): Boolean {
        return searchConfiguration?.enableGreenColorDescriptionText ?: false
    }

    override fun getBlockedCrossLinkParams(): List<String>? {
        return searchConfiguration?.blockedCrossLinkParams
    }

    /**
     * Unlike the other Boolean getters, this returns null rather than false when the config or the
     * field is absent, so callers choose the default.
     */
    override fun enableCriteoInjectionMultipleOffset(): Boolean? {
        return searchConfiguration?.enableCriteoInjectionMultipleOffset
    }
}
