/*
 * Drives the native search screen. fetchSearchScreen matches a search rule, loads the Contentstack
 * search page, fetches results from SearchRepository and maps them in mapSearchResult. It then
 * starts the BFF ad loads (Criteo, AdButler, Adobe Target), whose results are merged into the same
 * screen state. searchScreenComponentModelFlow is the screen state this class publishes, and many
 * coroutines rewrite it with update, compareAndSet and one shared Mutex. Criteo content that
 * arrives before the state is Ready is parked in criteoContentResultsMap and replayed when the
 * page model is published. Load-more advances pageNumber and appends a woven page, and filter
 * lookups drive filterComponentModelFlow.
 */
package com.eldalix.app.nativesearch.domain

import androidx.annotation.VisibleForTesting
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchItemDto
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.repo.SearchRepository
import com.eldalix.app.nativesearch.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.removeEmptyComponents
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.VastXMLParser
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale
import java.net.URLEncoder
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.firstOrNull
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapHeaderComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.bff.model.CriteoPlacement
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModelKt
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.domain.usecase.isCriteoVideoAd
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapComDisplayBannerToSearchItemComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoItemToSearchItemComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoProductsResponse
import com.eldalix.app.sdui.domain.usecase.getCriteoButterflyConfig
import com.eldalix.app.sdui.presentation.model.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import com.eldalix.app.nativesearch.data.PlacementId
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import androidx.compose.runtime.MutableState
import com.eldalix.app.sdui.data.mapper.mapToSearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateCommerceIngridProducts
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridProductsLoadMore
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateNewProductItemsToExistingList
import kotlinx.coroutines.flow.update
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItemsForEmptyFilterComponent
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.data.mapper.mapToFilterComponentModel
import com.eldalix.app.sdui.data.mapper.mapToSearchResultComponentMode
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.filterComponent.updateFilterWithQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKey
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.statemanagement.login.LoginState
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridButterflyComponents
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateIngridProducts
import com.eldalix.app.sdui.announcementbanner.mapper.mapToAnnouncementBannerComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.nativesearch.util.NativeSearchHelper
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoCategoryFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterQuery
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterGroupQuery

/**
 * The search page's screen: each section (top, bottom, in-grid) of the page is mapped together with
 * the matching section of the search rule the query matched, as the category landing page does; with
 * no rule, each section holds the page's own components only.
 */
private fun PageRepoModel.mapToSearchScreenModel(
    ruleEntry: RuleEntry?,
    brandFolderCdn: BrandFolderCdn?,
    multiScreenDataProvider: List<String>?,
): ScreenModel {
    // Null when no rule matched; the three rule sections below then receive null as their rule
    // content.
    val ruleRepoModel = ruleEntry?.mapToRepoModel(multiScreenDataProvider)
    // Maps one page section and hands it the rule's matching section as SDUI content. A null page
    // section gives null even when the rule has components for it, so a rule never adds a section
    // the page itself lacks.
    fun section(own: List<ScaffoldRepoType>?, rule: List<ScaffoldRepoType>?) =
        own?.mapToScaffoldComponentType(
            mapToSdUiComponentType(rule, brandFolderCdn, multiScreenDataProvider),
            brandFolderCdn
        )?.toMutableStateList()
    // The plain components list never takes rule content; only the top, bottom and in-grid
    // sections do.
    return ScreenModel(
        title = title,
        components = components?.mapToScaffoldComponentType(brandFolderCdn = brandFolderCdn)?.toMutableStateList(),
        topComponents = section(topComponents, ruleRepoModel?.topComponents),
        bottomComponents = section(bottomComponents, ruleRepoModel?.bottomComponents),
        ingridComponents = section(ingridComponents, ruleRepoModel?.ingridComponents),
    )
}

/**
 * True only when the price regulation flag is on and the delivery code is one of the configured
 * taxable provinces; a null code gives false. Example: flag on and a list holding "QC" give true
 * for "QC" and false for "AB".
 */
internal fun canShowOrgPrice(
    countryCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
): Boolean {
    val isTaxableProvince =
        countryCode?.let { searchRemoteConfigProvider.taxableCAProvinceList.contains(it) } ?: false
    return searchRemoteConfigProvider.isPriceRegulationEnabled && isTaxableProvince
}

/**
 * Same rule as canShowOrgPrice, but the code is looked up in the product's own list of codes; a
 * null list gives false whatever the flag says.
 */
internal fun canShowTaxableFood(
    countryCode: String?,
    searchRemoteConfigProvider: SearchRemoteConfigProvider,
    countryCodeList: List<String>?,
): Boolean {
    // Comparing with true turns a null list into false rather than null.
    val isTaxableFood = countryCodeList?.contains(countryCode) == true
    return (searchRemoteConfigProvider.isPriceRegulationEnabled && isTaxableFood)
}

/**
 * Gather the groupId list of the product list, joined with "|".
 * If the flag is true, only products that are neither FSA nor CHDI eligible are included.
 * @param isNonElectiveGroupEnabledForSearch [Boolean] the boolean state for non elective items segregation .
 */
@VisibleForTesting
fun List<SearchItemDto>.groupIds(
    isNonElectiveGroupEnabledForSearch: Boolean,
): String {
    // Ids are collected in result order and items without a groupId are skipped, so ids "A", null,
    // "B" give "A|B"; an empty result list gives an empty string.
    val gIdCommaSeparatedStr = arrayListOf<String>()

    if (isNonElectiveGroupEnabledForSearch) {
        // Both flags must be exactly false: an item whose eligibility is null is left out, as is
        // any item eligible for either program.
        val electiveProducts =
            filter { (it.itemFsaEligible == false) && (it.itemChdiEligible == false) }
        // map is used only for its side effect of adding to the list; its own result is dropped.
        electiveProducts.map { it.groupId?.let { gId -> gIdCommaSeparatedStr.add(gId) } }
    } else {
        map { it.groupId?.let { gId -> gIdCommaSeparatedStr.add(gId) } }
    }

    return gIdCommaSeparatedStr.joinToString("|")
}

/**
 * Apart from the flows it exposes, it keeps mutable per-search state (pageNumber,
 * deliveryStateCode, searchConfig and the Criteo caches). A refresh search clears that state
 * through clearDataForNewSearch before the new page is loaded.
 */
class NativeSearchUseCaseImpl @Inject constructor(
    internal val bffUseCase: BffUseCase,
    private val repository: SearchRepository,
    internal val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val announcementBannerCache: AnnouncementBannerCache,
    private val searchPageCache: SearchPageCache,
    private val searchRulesCache: SearchRulesCache,
    private val store: Store<GlobalAppState>,
    internal val cookieUtil: CookieUtil,
    private val adobeTarget: AdobeTarget,
    internal val maxHeightRowUtil: MaxHeightRowUtil,
    private val contentstackRepository: ContentstackRepository,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    localeUtil: LocaleUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val crossLinkHelper: CrossLinkHelper,
    private val vastParser: VastXMLParser,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appHeaderScaffoldCache: AppHeaderScaffoldCache,
) : NativeSearchUseCase {

    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
        /**
         * Suffix that the carousel uids built below end with, e.g. mbox "cs-recently-viewed" gives
         * "cs-recently-viewed_native_search"; those uids spell the suffix out literally.
         */
        const val NATIVE_SEARCH_UID_SUFFICE = "_native_search"
        const val TITLE_RECENTLY_VIEWED_PRODUCTS = "Recently Viewed Products"
        private const val RECENTLY_VIEWED_MBOX_ID = "cs-recently-viewed"
        const val TITLE_COMMERCE_DISPLAY = "Commerce Display"
        const val TITLE_SPONSORED_PRODUCTS = "Sponsored Products"
        const val TITLE_TOP_DEAL_PRODUCTS = "Top Deals For You"
        private const val YOUR_TOP_DEALS = "cs-your-top-deals"
        /**
         * Search pages count from 1; fetchSearchScreen sets pageNumber back to 1 for every search
         * that is not a load-more.
         */
        const val INITIAL_PAGE_NUMBER = 1

        /**
         * Held in the companion object, so every instance shares it. fetchSearchScreen sets it
         * before a load-more request. mapLoadMoreSearchResults and updateFilterResults clear it on
         * every emission they receive, Loading included.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)

        /**
         * Only LoginState values are acted on. The action runs in a new coroutine on the IO
         * dispatcher that no caller scope owns, so it is not cancelled with the caller.
         * loggedInFlow is set at once, without waiting for that action.
         */
        private fun handleLoginState(useCase: NativeSearchUseCaseImpl, state: State) {
            (state as? LoginState)?.let { loginState ->
                CoroutineScope(useCase.ioDispatcher).launch {
                    ObserveLoginStateAction(useCase, loginState).invoke()
                }
                useCase.loggedInFlow.value = loginState.isLoggedIn
            }
        }
}

    /**
     * Screen state, starting at Loading. Success paths rebuild it from the current Ready model
     * with copy, while recently viewed, top deals, redirects and errors replace it outright.
     */
    override val searchScreenComponentModelFlow = MutableStateFlow<NativeSearchViewModel.UiState>(NativeSearchViewModel.UiState.Loading)
    /**
     * Filter sheet state. lookUpForSearchResultsUsingFilters sets Loading and updateFilterResults
     * sets Ready; an error response leaves it at Loading.
     */
    override val filterComponentModelFlow = MutableStateFlow<FilterUiState>(FilterUiState.Loading)
    /**
     * Carries START_ and STOP_ marker names for page load timing. As a StateFlow it drops a value
     * equal to the current one, so the same marker twice in a row is emitted once.
     */
    override val performanceStateEventFlow = MutableStateFlow("")

    /**
     * Seeded from the store at construction; observeLoginState and handleLoginState keep it
     * current afterwards.
     */
    override val loggedInFlow = MutableStateFlow(store.state.loginState.isLoggedIn)

    /**
     * One lock shared with the BFF use case and the model mappers. Kotlin's Mutex is not
     * reentrant, so code running under withLock here must not call anything that locks it again.
     * updateSearchScreenComponentModelFlow takes no lock itself and is only called with the lock
     * held.
     */
    internal val mutex = Mutex()

    /**
     * Criteo page sent with BFF Criteo requests. It is set to 1 for a new search and incremented
     * once per accepted load-more, before the next page is fetched.
     */
    internal var pageNumber = INITIAL_PAGE_NUMBER

    /**
     * Latest banner, copied into every Ready state rebuilt below so a rebuild does not drop it; an
     * empty model until fetchAnnouncementBanner runs.
     */
    private val announcementBanner = MutableStateFlow(AnnouncementAdComponentModel())
    /**
     * Latest app header, copied into rebuilt Ready states like the banner; null until
     * fetchAppHeader runs.
     */
    private val appHeaderState = MutableStateFlow<ScreenSdUiComponentModel?>(null)
    /**
     * Last page model published through updateScreenSdUiComponentModel. The SDUI types of its
     * first in-grid component serve as the template when commerce banners are woven into results.
     */
    private val criteoContentStackSearchResultsFlow =
        MutableStateFlow<ScreenSdUiComponentModel?>(null)
    /**
     * Latest in-grid sponsored products and commerce banners from placement or load-more Criteo
     * calls, read when a load-more page is woven. clearDataForNewSearch sets it to null, so every
     * reader uses safe calls.
     */
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel?> =
        MutableStateFlow(InGridSponsoredProductComponentModel(ingridSponsoredProducts = emptyList(), ingridCommerceProducts = emptyList()))

    /**
     * Criteo content that arrived while the screen state was not Ready, keyed by Criteo pageUid;
     * only the first model per key is kept. It is guarded by mutex and emptied whenever content is
     * applied to a Ready state.
     */
    private val criteoContentResultsMap: MutableMap<String, CriteoContentModel> = mutableMapOf()

    /**
     * Page config that holds the Criteo placement positions. It is set by non-placement
     * handleResponse calls and by updateScreenSdUiComponentModel, and read whenever Criteo items
     * are woven into the result grid.
     */
    internal val criteoSearchConfig = MutableStateFlow<SearchConfig?>(null)
    /**
     * Page model built for a search rule; only updateScreenSdUiComponentModel with searchRuleBased
     * true writes it.
     */
    private val searchRuleSdUiComponents = MutableStateFlow<ScreenSdUiComponentModel?>(null)
    /**
     * Contentstack page model of the current search, null until fetchSearchPageFromContentStack
     * maps it. Readers get it through firstOrNull and skip their work when it is null.
     */
    private val searchScreenModel: MutableStateFlow<ScreenModel?> = MutableStateFlow(null)

    /**
     * Read once at construction; every result item is mapped with this locale.
     */
    private val userLocale: Locale = localeUtil.getUserLocale()
    /**
     * Empty until the first successful search response; the Criteo and carousel mappers read it
     * for their price flags.
     */
    private var deliveryStateCode = ""
    /**
     * Config of the last loaded search page; while it is null, the BFF and Criteo loads return
     * without requesting anything.
     */
    private var searchConfig: SearchConfig? = null

    /**
     * Holds the value returned by addObserver, so removeLoginObserver can pass it back to
     * removeObserver.
     */
    private var stateObserverCount = 0

    override var criteoFilterParameters: CriteoFilterParameters? = null
    /**
     * Criteo filter query of the last refresh search; a later non-refresh search whose own query
     * comes out empty falls back to it.
     */
    override var criteoFilterQueryString: String? = null
    /**
     * With disableCriteoAndAdobe true the list is returned as it came. Otherwise the Criteo banner
     * and Criteo product entries are removed under the mutex. A null list gives an empty list in
     * both cases.
     */
    override suspend fun removeCriteoAdobeItems(
        disableCriteoAndAdobe: Boolean,
        item: List<SearchItemComponentModel>?,
    ): List<SearchItemComponentModel> {
        if (disableCriteoAndAdobe) return item ?: emptyList()

        return mutex.withLock {
            item?.filter { searchItemComponentModel ->
                /*filters from the search items to remove the criteo items */
                !(
                    searchItemComponentModel?.itemType == ItemType.CRITEO_BANNER ||
                        searchItemComponentModel?.itemType == ItemType.CRITEO_PRODUCT
                )
            } ?: emptyList()
        }
    }
    /**
     * Beacons fire only with personalized advertising consent; without it the call does nothing.
     */
    override suspend fun triggerCriteoBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.triggerCriteoBeacon(url)
        }
    }
    /**
     * Add-to-cart beacon variant, gated on the same consent.
     */
    override suspend fun triggerCriteoBeacon(
        positionIndex: Int,
        currentBeaconSet: String,
        currentDisplayBeacon: String,
        positionModel: String,
    ) {
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.trigerAddToCartCriteoBecon(positionIndex, currentBeaconSet, currentDisplayBeacon, positionModel)
        }
    }
    /**
     * Strips empty components from all four sections in place, under the mutex, and returns the
     * same instance; a null model gives a new empty one.
     */
    private suspend fun removeCriteoAdobeItems(
        searchComponent: ScreenSdUiComponentModel?,
        removeCriteoAdobe: Boolean,
    ): ScreenSdUiComponentModel {
        searchComponent ?: return ScreenSdUiComponentModel()

        mutex.withLock {
            searchComponent.homeComponents.listIterator().removeEmptyComponents(
                removeCriteoAdobe,
            )

            searchComponent.topComponents.listIterator().removeEmptyComponents(
                removeCriteoAdobe,
            )

            searchComponent.bottomComponents.listIterator().removeEmptyComponents(
                removeCriteoAdobe,
            )

            searchComponent.ingridComponents.listIterator().removeEmptyComponents(
                removeCriteoAdobe,
            )
        }

        return searchComponent
    }

    /**
     * Fetches Criteo results for the updated filters when personalized advertising is on,
     * the item is not an FSA/CDH item and the search key is not blocked.
     * */
    private suspend fun callCriteoWithUpdatedFilters(
        searchKey: String?,
        criteoFilterQuery: String?,
        isFsaCdhItem: Boolean = false,
        groupIds: String?,
        listSize: Int,
    ) {
        // searchScreenModel is a StateFlow, so firstOrNull returns its current value at once; with
        // no page loaded yet, the call ends here.
        val data = searchScreenModel.firstOrNull() ?: return
        // supervisorScope makes the caller wait until the launched fetch has finished.
        supervisorScope {
            if (cookieUtil.isPersonalizedAdvertisingOn() && !isFsaCdhItem) {
                searchKey?.let {
                    // A blocked keyword (exact, case-insensitive) skips the request.
                    if (isBlockedKeyword(it)) return@let

                    launch(ioDispatcher) {
                        fetchCriteoResults(it, criteoFilterQuery, groupIds, listSize, data)
                    }
                }
            }
        }
    }

    /**
     * Call this function to clear all data
     **/
    private fun clearDataForNewSearch() {
        // The sections are cleared on the old instance before it is dropped, because response
        // handlers of an earlier load were handed that same instance.
        searchScreenModel.value?.topComponents = null
        searchScreenModel.value?.ingridComponents = null
        searchScreenModel.value?.bottomComponents = null
        searchScreenModel.value = null
        criteoSponsoredSearchResultsFlow.value = null
        searchRuleSdUiComponents.value = null
        criteoContentStackSearchResultsFlow.value = null
        criteoSearchConfig.value = null
        // Parked Criteo content of the previous search would otherwise be replayed onto the new
        // one.
        criteoContentResultsMap.clear()
    }
    /**
     * Clears the previous search first. collectLatest suspends until the repository flow
     * completes, and each emission replaces the page model and searchConfig, even with a null
     * config.
     */
    private suspend fun fetchSearchPageFromContentStack(ruleMatch: RuleEntry?) {
        clearDataForNewSearch()
        contentstackRepository.fetchSearchPage().collectLatest { contentstackResponse ->
            val defaultBrandCdnStoreDetails = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            searchScreenModel.value = contentstackResponse.mapToSearchScreenModel(ruleMatch, defaultBrandCdnStoreDetails,homeRemoteConfigProvider.getBrandFolderConfig())
            searchConfig = contentstackResponse?.searchConfig
        }
    }
    /**
     * Picks the rule whose keyword list holds the whole term, compared case-insensitively: "Milk"
     * matches keyword "milk" but not "milk chocolate".
     */
    private suspend fun fetchSearchRuleUid(searchTerm: String): RuleEntry? {
        val searchRuleList = searchRulesCache.getCache()
        val matchingEntries = searchRuleList?.pageEntries?.mapNotNull { ruleEntry ->
            ruleEntry.searchKeywords?.firstOrNull { it.contentEquals(searchTerm, ignoreCase = true) }
                ?.let { ruleEntry }
        }
        // When several rules match the term, only a rule with priority 1 is taken
        return if (!matchingEntries.isNullOrEmpty() && matchingEntries.size > 1) {
            // Two or more matches with none at priority 1 give no rule at all.
            matchingEntries.firstOrNull { it.rulePriority == 1 }
        } else {
            // Zero matches, or no cached rules, give null.
            matchingEntries?.firstOrNull()
        }
    }
    /**
     * Publishes the top deals carousel for the term. Every path through updateTopDeals leaves a
     * Ready state, even when the state was Loading.
     */
    private suspend fun fetchTopDealsViewed(source: String, searchTerm: String?) {

        // An empty term or no consent clears the carousel.
        if (searchTerm.isNullOrEmpty() || !cookieUtil.isPersonalizedAdvertisingOn) {
            updateTopDeals(null)
            return
        }
        // Row heights kept from earlier carousels are reset before this carousel is built.
        maxHeightRowUtil.clearMaxRowHeight()
        val targetResult = adobeTarget.getTargetData(source, mapOf("searchTerm" to searchTerm), null, null,searchTerm)
        // The raw Target response is logged as received.
        logger.debug("NativeSearchUseCaseImpl", "fetchTopDealsViewed targetResult: $targetResult")
        if (targetResult.isNullOrEmpty()) {
            updateTopDeals(null)
            return
        }
        val productIds = mutableListOf<String>()

        // Collects products[].id from the Target JSON. optString gives an empty string for an
        // entry without an id, and that value is added too. Invalid JSON is logged and the ids
        // read so far are kept.
        try {
            val jsonObject = JSONObject(targetResult)
            val productsArray = jsonObject.optJSONArray("products")

            if (productsArray != null) {
                for (i in 0 until productsArray.length()) {
                    val productObj = productsArray.getJSONObject(i)
                    val productId = productObj.optString("id")
                    productIds.add(productId)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The BFF request goes out even with an empty id list.
        bffUseCase.getRecentlyViewed(
            productIds,
            source
        ).collectLatest { response ->
            when (response) {
                is Response.Loading -> Unit
                is Response.Success -> {
                    val curatedProducts = response.data.bffData?.homepage?.productCarouselData
                    // Only the carousel whose entryIdentifier equals the source is used; with
                    // none, the carousel gets null products.
                    val matchingProduct = curatedProducts.orEmpty().firstOrNull { it?.entryIdentifier==source }
                    val responseData = matchingProduct?.productItems?.mapProductResponse(
                        homeRemoteConfigProvider,
                        deliveryStateCode,
                        searchRemoteConfigProvider,
                        grsRemoteConfigProvider,
                        source = "adobe"
                    )
                    logger.info("NativeSearchUseCaseImpl", "fetchTopDealsViewed: ${responseData?.size}")
                    // The uid follows the suffix rule, e.g. source "cs-your-top-deals" gives
                    // "cs-your-top-deals_native_search".
                    updateTopDeals(
                        ProductMultiItemCarouselComponentModel(
                        0,
                        "STATIC",
                        null,
                        uid = "${source}_native_search",
                        adSetHeadingComponentData = "Top Deals For You".mapHeaderComponent(),
                        products = responseData,
                    ))
                }

                is Response.Error -> {
                    logger.error("NativeSearchUseCaseImpl", "API ERROR", buildAPICallException(response.code, response.message))
                    // A failure replaces the whole screen state with Error, whatever results were
                    // already shown.
                    searchScreenComponentModelFlow.value = NativeSearchViewModel.UiState.Error(
                        APICallException(
                            "ResponseCode: ${response.code}" + " :: " + "Message: ${response.message}"
                        )
                    )
                }

                is Response.Exception -> {
                    logger.error("NativeSearchUseCaseImpl", "API ERROR", APICallException("ResponseCode: null" + " :: " + "Message: ${response.e.message}"))
                    searchScreenComponentModelFlow.value = NativeSearchViewModel.UiState.Error(APICallException("Message: ${response.e.message}"))
                }
            }
        }
    }
    private suspend fun fetchZeroSearchPageFromContentStack(storedResultState: NativeSearchViewModel.UiState, query: String) {
        clearDataForNewSearch()
        // collectLatest cancels the block still running for an older page emission when a newer
        // one arrives, so only the latest page reaches fetchRecentlyViewed. The CDN info is read
        // again for each emission.
        // The repository's flow emits nothing for an empty cache: that case is the empty model's.
        var pageReceived = false
        contentstackRepository.fetchZeroSearchPage().collectLatest { pageData ->
            pageReceived = true
            val cdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            // A page that cannot be mapped gives a null screen model, which still goes through
            // updateListItems below.
            val screenModel = pageData.mapToScreenModel(cdnInfo)

            // The list items are updated even when no screen model could be mapped.
            val componentModel = screenModel?.mapToScreenComponentModel(mutex)
                .updateListItems(cookieUtil.isPersonalizedAdvertisingOn())
            // An empty model shows the stored state. fetchRecentlyViewed then sets its own state
            // (Ready with this model, or Error), so the stored state lasts only until that call
            // settles.
            if (ScreenSdUiComponentModelKt.isEmpty(componentModel)) {
                searchScreenComponentModelFlow.value = storedResultState
            }
            fetchRecentlyViewed("cs-recently-viewed", componentModel, deliveryStateCode)
        }
        // With no emission at all, the stored state is shown and the recently viewed carousel
        // loads without a page model.
        if (!pageReceived) {
            searchScreenComponentModelFlow.value = storedResultState
            fetchRecentlyViewed("cs-recently-viewed", null, deliveryStateCode)
        }
    }

    /**
     * Appends the keyword to a URL that contains a name followed by ".html" and does not already
     * mention "keyword". Example: "dairy/milk.html?sort=a" with "2% milk" gives
     * "dairy/milk.html?sort=a&keyword=2%25+milk". With encode false the raw keyword goes in.
     */
    private fun formatRedirectUrl(redirectUrl: String, keyword: String?, encode: Boolean = true): String =
        if (redirectUrl.isHtmlFormat() && keyword != null && !redirectUrl.contains("keyword")) "$redirectUrl${if (redirectUrl.contains('?')) "&" else "?"}keyword=${if (encode) URLEncoder.encode(keyword, "UTF-8") else keyword}" else
            redirectUrl

    /**
     * Matches one or more letters, digits or hyphens followed by ".html" anywhere in the string,
     * e.g. "milk-2.html" inside "c/milk-2.html?x=1"; a bare ".html" does not match.
     */
    private fun String.isHtmlFormat() = Regex("[a-zA-Z0-9-]+\\.html").containsMatchIn(this)
    /**
     * A video model exists only for a placement id mapped as a video ad that also has a non-empty
     * VAST tag; the first parsed video is returned, otherwise null.
     */
    private suspend fun getCriteoVideoComponentModel(
        placement: CriteoPlacement,
        cc: String?,
        rendering: Rendering,
    ): CriteoVideoContentModel? {
        val placementId = placement.placementId
        placementId?.let { id ->
            if (id.isCriteoVideoAd(criteoConfigProvider.getSearchCriteoMapping()) && !cc.isNullOrEmpty()) {
                return vastParser.fetchVideoDetails(cc, rendering)?.firstOrNull()
            }
        }
        return null
    }
    /**
     * Looks up the stored state code for the device province on the IO dispatcher; a missing code
     * becomes an empty string.
     */
    private suspend fun getDeliveryStateCode(): String {
        val stateCode = withContext(Dispatchers.IO) {
            val provinceCode = store.state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(provinceCode, "")
        }
        return stateCode ?: ""
    }
    /**
     * Collects one BFF response flow. Non-placement calls first store the page config in
     * criteoSearchConfig. Each Success runs in its own scope with a SupervisorJob and a logging
     * exception handler. That work outlives both collectLatest cancelling the block and the
     * caller's scope, and its failures are only logged. Error and Exception publish the model
     * unchanged.
     */
    private suspend fun handleResponse(
        responseFlow: Flow<Response<BffResponseDto>>,
        bffResponseType: BffResponseType,
        screenModel: ScreenModel,
        searchConfig: SearchConfig,
        isCriteoPlacement: Boolean = false
    ) {
        if (!isCriteoPlacement) {
            criteoSearchConfig.value = searchConfig
        }

        responseFlow.collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    logger.debug(
                        TAG,
                        "HomeScreen: bff content API loading for ${bffResponseType.name.lowercase()}"
                    )
                }

                is Response.Success -> {
                    logger.debug(
                        TAG,
                        "Searchresults: bff content response ${bffResponseType.name.lowercase()} success"
                    )
                    // A fresh job per response, so one failing response does not cancel the work
                    // of another.
                    val componentJob = SupervisorJob()
                    val context = CoroutineExceptionHandler { _, throwable ->
                        logger.debug(
                            TAG,
                            "NetworkCall: exception in ${bffResponseType.name.lowercase()}: ${throwable.message}"
                        )
                    } + componentJob
                    val componentScope = CoroutineScope(context)
                    componentScope.launch {
                        handleApiSuccess(response.data, bffResponseType, screenModel, searchConfig, isCriteoPlacement)
                        // Placement responses are mapped a second time here with the placement
                        // flag. That sends them to the sponsored in-grid flow rather than the
                        // screen state.
                        if (isCriteoPlacement) {
                            handleCriteoApiSuccess(
                                response!!.data,
                                isCriteoPlacement
                            )
                        }
                    }
                }

                else -> {
                    logger.debug(
                        TAG,
                        "Searchresults: bff content api error for ${bffResponseType.name.lowercase()}"
                    )
                    handleApiError(screenModel, searchConfig)
                }
            }
        }
    }

    /**
     * One BFF success applied to the shared screen model (a Criteo response first builds its
     * content model, unless it is a placement call, which handleResponse maps on its own), then the
     * screen is mapped again and published.
     */
    private suspend fun handleApiSuccess(
        data: BffResponseDto,
        bffResponseType: BffResponseType,
        screenModel: ScreenModel,
        searchConfig: SearchConfig,
        isCriteoPlacement: Boolean
    ) {
        // A page Criteo response is turned into a content model here, and that call also applies
        // it to the screen state or parks it. Placement responses and other types get null.
        val criteoContentModel =
            if (bffResponseType == BffResponseType.CRITEO && !isCriteoPlacement) handleCriteoApiSuccess(data) else null
        // The BFF use case writes the response into the shared screen model under the same mutex.
        bffUseCase.updateScreenModel(bffResponseType, data, screenModel, mutex, criteoContentModel)
        publishScreenModel(screenModel, searchConfig)
    }

    /**
     * A failed BFF call leaves the screen model as it was; it is still mapped and published, so the
     * screen shows the content that did load.
     */
    private suspend fun handleApiError(screenModel: ScreenModel, searchConfig: SearchConfig) {
        publishScreenModel(screenModel, searchConfig)
    }

    private suspend fun publishScreenModel(screenModel: ScreenModel, searchConfig: SearchConfig) {
        // Mapped under the mutex and filtered for the consent state; a null result publishes
        // nothing.
        val screenConfigModel = screenModel.mapToScreenComponentModel(mutex)
            .updateListItems(cookieUtil.isPersonalizedAdvertisingOn())
        screenConfigModel?.let { updateScreenSdUiComponentModel(it, searchConfig) }
    }

    /**
     * Criteo results for the current page with the updated filters; they go to the sponsored
     * in-grid flow.
     */
    private suspend fun fetchCriteoResults(
        searchKey: String,
        criteoFilterQuery: String?,
        groupIds: String?,
        listSize: Int,
        screenModel: ScreenModel
    ) {
        // Nothing is requested until a search page config is loaded.
        val config = searchConfig ?: return
        handleResponse(
            bffUseCase.getBffResponse(
                BffResponseType.CRITEO, null, mutex, searchKey, pageNumber, criteoFilterQuery, groupIds, listSize
            ),
            BffResponseType.CRITEO,
            screenModel,
            config,
            isCriteoPlacement = true
        )
    }

    /**
     * The next page of Criteo in-grid items (load more): the response is mapped as a placement
     * result, so only the sponsored in-grid flow changes.
     */
    private suspend fun loadMoreIngridItemsAction(
        searchKey: String,
        filterQuery: String?,
        groupIds: String?,
        listSize: Int?
    ) = LoadMoreIngridItemsFetch(this, searchKey, filterQuery, groupIds, listSize)()

    /**
     * The search page's AdButler strips (keyword ads of the Contentstack page).
     */
    private suspend fun loadCriteoContent(
        searchKey: String?,
        filterQuery: String?,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean
    ) = loadBffContent(BffResponseType.ADBUTLER, searchKey, filterQuery, screenModel, searchConfig)

    /**
     * Criteo placements of the search (carousels, banners, butterfly, in-grid products) for the
     * current page, filters and result group ids.
     */
    private suspend fun loadPersonalizedAdContent(
        searchKey: String,
        filterQuery: String?,
        groupIds: String?,
        listSize: Int,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean
    ) = loadBffContent(BffResponseType.CRITEO, searchKey, filterQuery, screenModel, searchConfig, groupIds, listSize)

    /**
     * Adobe Target curated ads of the page (the sponsored ad strips).
     */
    private suspend fun loadCriteoSponsored(
        searchKey: String?,
        filterQuery: String?,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean
    ) = loadBffContent(BffResponseType.ADOBE_TARGET_CURATED_AD, searchKey, filterQuery, screenModel, searchConfig)

    /**
     * Adobe Target product carousels of the page (the recommended products).
     */
    private suspend fun loadCriteoRecommendations(
        searchKey: String?,
        filterQuery: String?,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean
    ) = loadBffContent(BffResponseType.ADOBE_PRODUCT, searchKey, filterQuery, screenModel, searchConfig)

    /**
     * One BFF content type of the page applied to the screen model. Criteo is asked for the current
     * page, filters and result group ids; for Adobe Target products the mbox ids' product ids are
     * asked of the BFF (none: nothing to load); AdButler and curated ads need the search key only.
     */
    private suspend fun loadBffContent(
        type: BffResponseType,
        searchKey: String?,
        filterQuery: String?,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        groupIds: String? = null,
        listSize: Int? = null
    ) {
        // With no page config, nothing is requested or published.
        val config = searchConfig ?: return
        val response = when (type) {
            BffResponseType.CRITEO -> bffUseCase.getBffResponse(
                type, null, mutex, searchKey, pageNumber, filterQuery, groupIds, listSize
            )
            BffResponseType.ADOBE_PRODUCT -> {
                // Pairs each mbox id with its product ids; mboxes with null products are dropped.
                val productIds = bffUseCase.getAdobeTargetProductMultiItemResponse(type)
                    .adobeResponsePair.mapNotNull { pair -> pair.products?.let { pair.mBoxId to it.toList() } }
                // With no products at all, there is no request and no publish.
                if (productIds.isEmpty()) return
                bffUseCase.getBffResponse(type, productIds, mutex, searchKey)
            }
            else -> bffUseCase.getBffResponse(type, null, mutex, searchKey)
        }
        handleResponse(response, type, screenModel, config)
    }

    /**
     * Builds the Criteo content model from the first criteoData entry only. Each placement is
     * sorted in this order: in-grid product, in-grid commerce banner, then carousel or butterfly.
     * With isCriteoPlacement the lists go to the sponsored in-grid flow. Otherwise the model is
     * applied to the screen state, or parked, on the main dispatcher under the mutex.
     */
    internal suspend fun handleCriteoApiSuccess(
        response: BffResponseDto,
        isCriteoPlacement: Boolean = false
    ): CriteoContentModel {
        val hashMapCriteo: HashMap<String, ProductMultiItemCarouselComponentModel> = hashMapOf()
        // Stays an empty list when no placement is in-grid; null only if a matching placement has
        // null items.
        var ingridItems: List<SearchItemComponentModel?>? = emptyList()
        val commerceDisplayBanner = mutableListOf<SearchItemComponentModel?>()
        var butterflyItems = mutableListOf<SearchItemComponentModel?>()
        response.bffData?.homepage?.criteoData?.firstOrNull()?.placements?.forEachIndexed { index, placement ->
            placement.placementId?.let {
                if (isPlacementItemInGridProduct(it)) {
                    // Assigned, not appended: with two in-grid product placements only the later
                    // one's items are kept.
                    ingridItems = placement.items?.map { item ->
                        item.mapCriteoItemToSearchItemComponentModel(
                            homeRemoteConfigProvider,
                            placement.onViewBeacon,
                            placement.onClickBeacon,
                            deliveryStateCode,
                            searchRemoteConfigProvider,
                            grsRemoteConfigProvider
                        )
                    }
                } else if (isPlacementItemInGridBanner(it)) {
                    // Banners accumulate across placements; a placement without rendering adds
                    // none.
                    placement.rendering?.let { item ->
                        commerceDisplayBanner.add(
                            item.mapComDisplayBannerToSearchItemComponent(
                                placement.onViewBeacon,
                                placement.onClickBeacon,
                                homeRemoteConfigProvider.getProductCarouselColors(),
                                placementId = it
                            )
                        )
                    }
                } else {
                    val imageContentModel = placement.rendering?.let { item ->
                        item.mapToCriteoImageComponentModel()
                    }
                    // Null when the placement is not a video ad or has no VAST tag.
                    val videoContentModel = placement.rendering?.let { rendering ->
                        getCriteoVideoComponentModel(
                            placement = placement,
                            cc = placement.tagVideoVast,
                            rendering = rendering
                        )
                    }
                    // e.g. placement id "p1" gives "p1_native_search".
                    val itemName = it + "_native_search"
                    // When the butterfly config has an nth position, its first value is used for
                    // every carousel. Otherwise the placement index is used, e.g. the third
                    // placement gets position 2.
                    // The carousel model's current fields: the Criteo curation, the suffixed name as
                    // placement name, beacons, products and the image/video content (video when present).
                    val multiItemAdSet = ProductMultiItemCarouselComponentModel(
                        productMultiItemIndex = searchConfig?.getCriteoButterflyConfig()?.placementPositionNth?.firstOrNull()
                            ?: index,
                        adSetStyle = "slider",
                        itemCuration = "criteo",
                        criteoPlacementName = itemName,
                        onViewBeaconUrl = placement.onViewBeacon,
                        onClickBeaconUrl = placement.onClickBeacon,
                        products = placement.items.mapCriteoProductsResponse(
                            arrayListOf(),
                            homeRemoteConfigProvider = homeRemoteConfigProvider,
                            deliveryStateCode = deliveryStateCode,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                            grsRemoteConfigProvider = grsRemoteConfigProvider
                        ),
                        shouldContainCriteoVideo = it.isCriteoVideoAd(criteoConfigProvider.getSearchCriteoMapping()),
                        criteoImageComponentModel = imageContentModel,
                        criteoVideoComponentModel = videoContentModel
                    )

                    // Butterfly carousels go in as SDUI search items. Any other carousel is keyed
                    // by placement id, so a repeated id keeps the last one.
                    if (isPlacementItemButterfly(it)) {
                        butterflyItems.add(
                            SearchItemComponentModel(
                                itemType = ItemType.SDUI,
                                sduiComponentModel = multiItemAdSet
                            )
                        )
                    } else {
                        hashMapCriteo[it] = multiItemAdSet
                    }
                }
            }

        }
        logger.debug(TAG, "hashMapCriteo keys: ${hashMapCriteo.keys}")
        logger.debug(TAG, "commerceDisplayBanner: ${commerceDisplayBanner.size}")
        logger.debug(TAG, "ingridItems: ${ingridItems?.size}")
        // Null entries from the mappers are dropped from every list.
        val contentModel = CriteoContentModel(
            criteoItems = hashMapCriteo,
            criteoInGridItems = ingridItems?.filterNotNull()?.toMutableList(),
            commerceDisplayBanner = commerceDisplayBanner.filterNotNull().toMutableList(),
            sduiSearchComponent = butterflyItems.filterNotNull().toMutableList()
        )
        // An empty string when the response has no Criteo page uid; that value then serves as the
        // cache key.
        val pageUid =
            response.bffData?.homepage?.criteoData?.firstOrNull()?.pageUid.orEmpty()
        if (isCriteoPlacement) {
            criteoSponsoredSearchResultsFlow.value = InGridSponsoredProductComponentModel(
                ingridSponsoredProducts = ingridItems?.filterNotNull(),
                ingridCommerceProducts = commerceDisplayBanner.filterNotNull()
            )
        } else withContext(Dispatchers.Main) {
            // The state update runs on the main dispatcher with the mutex held, as
            // updateSearchScreenComponentModelFlow requires.
            mutex.withLock {
                updateSearchScreenComponentModelFlow(contentModel, pageUid)
            }
        }
        return contentModel
    }
    private fun isBlockedKeyword(
        keyword: String
    ): Boolean {
        // Exact, case-insensitive match against the configured list; no list means no keyword is
        // blocked.
        val blockKeywordsList = criteoConfigProvider.getBlockedCriteoKeywordsList()
        return blockKeywordsList?.any {
            it.equals(keyword, ignoreCase = true)
        } ?: false
    }

    private fun isRedirectToNativeCategoryLanding(responseData: FusionModel, searchItems: List<SearchItemComponentModel>): Boolean {
        // Needs a non-empty redirect, no result items, and a redirect the category landing helper
        // can open.
        return !responseData.redirect.isNullOrEmpty() && searchItems.isEmpty() && nativeCategoryLandingHelperUtil.canNavigateToClp(
            responseData.redirect ?: "",
        )
    }

    /**
     * Exit code 6 counts only together with an empty item list.
     */
    private fun isZeroSearchResult(searchItems: List<SearchItemComponentModel>, responseData: SearchResponseRootDto) = searchItems.isEmpty() && responseData.fusionExitCode == 6

    /**
     * The id must equal the "inGrid" mapping value, ignoring case; without that key no placement
     * is in-grid.
     */
    private fun isPlacementItemInGridProduct(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchCriteoMapping?.containsKey("inGrid") == true &&
        placementId.equals(criteoConfigProvider.searchCriteoMapping?.getValue("inGrid"), true)
    /**
     * Any value of the in-grid mapping counts, compared exactly.
     */
    private fun isPlacementItemInGridBanner(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchInGridCriteoMapping?.containsValue(placementId) == true

    /**
     * A substring test: any placement id that contains the "criteo_butterFly" mapping value counts
     * as butterfly.
     */
    private fun isPlacementItemButterfly(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchCriteoMapping?.containsKey("criteo_butterFly") == true &&
        placementId.contains(criteoConfigProvider.searchCriteoMapping?.getValue("criteo_butterFly").toString())
    /**
     * Fetches the next in-grid Criteo page under the same gates as the search: consent, no FSA/CDH
     * result, a key, and a key that is not blocked. supervisorScope waits for the launched fetch.
     */
    suspend fun loadMoreIngridItems(searchKey: String?, filterQuery: String? = null, isFsaCdhItem: Boolean = false, groupIds: String?, listSize: Int?) {
        supervisorScope {
            if (cookieUtil.isPersonalizedAdvertisingOn() && !isFsaCdhItem && searchKey != null && !isBlockedKeyword(searchKey)) {
                launch(ioDispatcher) {
                    loadMoreIngridItemsAction(searchKey, filterQuery, groupIds, listSize)
                }
            }
        }
    }
    /**
     * Maps a load-more Criteo response into the sponsored in-grid flow. Every criteoData entry and
     * placement is checked against every search mapping value. The flow is written even for a null
     * response, then with empty lists.
     */
    fun mapIngridItemsToSearchItemComponentModel(bffCriteoResponseDto: BffResponseDto?) {
        var inGridSponsoredProducts: List<SearchItemComponentModel>? = emptyList()
        val mapSponsoredCriteoBanner: MutableList<SearchItemComponentModel> = mutableListOf()
        bffCriteoResponseDto?.bffData?.homepage?.criteoData?.forEach { criteoItemData ->
            criteoConfigProvider.searchCriteoMapping?.keys?.forEach { key ->
                criteoItemData?.placements?.forEach { placement ->
                    if (placement.placementId == criteoConfigProvider.searchCriteoMapping?.get(key)) {
                        // Ids starting with the commerce display banner prefix become banners,
                        // tagged with the mapping key rather than the placement id; other matches
                        // are products.
                        if (placement.placementId?.startsWith(PlacementId.SEARCH_COMMERCE_DISPLAY_BANNER_SUFFIX.placementIdKey) == true) {
                            placement.rendering?.let { rendering ->
                                mapSponsoredCriteoBanner.add(
                                    rendering.mapComDisplayBannerToSearchItemComponent(
                                        onViewBeacon = placement.onViewBeacon,
                                        onClickBeacon = placement.onClickBeacon,
                                        colors = homeRemoteConfigProvider.productCarouselColors,
                                        placementId = key,
                                    ),
                                )
                            }
                        } else {
                            // Assigned, not appended: the last matching product placement wins.
                            inGridSponsoredProducts = placement.items?.map { item ->
                                // The item mapper takes no beacons (the placement's are not kept per item).
                                item.mapCriteoItemToSearchItemComponentModel(
                                    homeRemoteConfigProvider = homeRemoteConfigProvider,
                                    deliveryStateCode = deliveryStateCode,
                                    searchRemoteConfigProvider = searchRemoteConfigProvider,
                                    grsRemoteConfigProvider = grsRemoteConfigProvider,
                                )
                            }
                        }
                    }
                }
            }
        }
        criteoSponsoredSearchResultsFlow.value = InGridSponsoredProductComponentModel(
            ingridSponsoredProducts = inGridSponsoredProducts,
            ingridCommerceProducts = mapSponsoredCriteoBanner,
        )
    }
    /**
     * Appends one load-more page to the Ready state. The load-more flag is cleared on every
     * emission, before the response type is checked. Error and Exception are only logged, and
     * nothing changes unless the state is Ready.
     */
    private suspend fun mapLoadMoreSearchResults(
        response: Flow<Response<SearchResponseRootDto>>,
    ) {
        response.collectLatest { response ->
            isLoadMoreProcessingState.value = false
            val searchResponseRootDto: SearchResponseRootDto? = when (response) {
                is Response.Error -> {
                    logger.error(
                        "NativeSearchUseCaseImpl",
                        "API ERROR",
                        buildAPICallException(code = response.code, message = response.message)
                    )
                    null
                }

                is Response.Loading -> return@collectLatest
                is Response.Success -> response.data
                is Response.Exception -> {
                    logger.error(
                        "NativeSearchUseCaseImpl",
                        "API ERROR",
                        buildAPICallException(code = null, message = response.e.message)
                    )
                    null
                }
            }

            if (searchResponseRootDto != null) {
                val currentState = searchScreenComponentModelFlow.value
                if (currentState is NativeSearchViewModel.UiState.Ready) {

                    val previousList = currentState.searchScreenComponentModel.searchItemComponentList
                    // Counts whatever the displayed list holds, so the new page continues its
                    // numbering: 24 displayed entries make the first new item index 25.
                    val previousListSize = previousList?.size ?: 0
                    // Read fresh for this page; it shadows the field of the same name.
                    val deliveryStateCode = getDeliveryStateCode()

                    var searchItemComponentModelList =
                        searchResponseRootDto.searchResponseDto.searchItemDtos.mapIndexed { index, it ->
                            val model = it.mapToSearchItemComponentModel(
                                homeRemoteConfigProvider,
                                searchRemoteConfigProvider,
                                userLocale,
                                warehouseConfigHandler
                            )
                            model.canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider)
                            model.isTaxableFoodItem = canShowTaxableFood(
                                deliveryStateCode,
                                searchRemoteConfigProvider,
                                it.taxableProvinces
                            )
                            model.copy(

                                index = index + previousListSize + 1 //start counting from next item

                            )
                        }

                    // Add new items into the existing list for components
                    var updatedResultComponentModel: SearchScreenComponentModel =
                        SearchScreenComponentModel(
                                searchResultComponentModel =
                                    currentState.searchScreenComponentModel.searchResultComponentModel,
                            ).updateNewProductItemsToExistingList(
                            searchItemComponentModelList,
                            updateSearchResult = true // Indicate that items need to be appended
                        )

                    // Place criteo product recommendations
                    updatedResultComponentModel.searchItemComponentList =
                        if (searchConfig?.isCriteoSponsoredProductsEnabled == true) {
                            // With sponsored products on but no placement interval configured, the
                            // list becomes null here, and the fallback below appends the page
                            // without sponsored items.
                            searchConfig?.criteoIngridSponsoredProductPlacement?.let { placementPosition ->
                                updatedResultComponentModel.updateIngridProductsLoadMore(
                                    ingridProducts = searchItemComponentModelList,
                                    newProducts = criteoSponsoredSearchResultsFlow.value?.ingridSponsoredProducts,
                                    insertInterval = placementPosition.toInt(),
                                    productPlacements = searchConfig?.sponsoredProductPlacement?.filterNotNull(),
                                    insertionIndexes = criteoConfigProvider.criteoInjectionMultipleOffset,
                                    placementRender = criteoConfigProvider.enableCriteoInjectionMultipleOffset(),
                                )
                            }
                        } else {
                            searchItemComponentModelList
                        }
                    // place criteo sdui ingrid sponsored products
                    criteoSearchConfig.value?.ingridPlacementPosition?.let { placementPosition ->
                        updatedResultComponentModel.updateCommerceIngridProducts(
                            ingridProducts = updatedResultComponentModel.searchItemComponentList,
                            commerceProducts = criteoSponsoredSearchResultsFlow.value?.ingridCommerceProducts,
                            collectivityModel = criteoContentStackSearchResultsFlow.value?.ingridComponents?.firstOrNull()?.sdUiComponentTypes?.filterIsInstance<ScreenComponentModel>(),
                            insertInterval = placementPosition.toInt()
                        )
                    }?.let { updatedComponent ->
                        updatedResultComponentModel = updatedComponent
                    }

                    //search items
                    searchScreenComponentModelFlow.update { state ->
                        val updatedSearchItemList = updatedResultComponentModel.searchItemComponentList
                        // Built from currentState read before the mapping; the lambda's state
                        // argument is not used.
                        val newSearchScreenComponentModel: NativeSearchViewModel.UiState.Ready? =
                            if (updatedSearchItemList != null) {
                                // Appends the woven page to the displayed list; a null displayed
                                // list stays null.
                                NativeSearchViewModel.UiState.Ready(
                                    currentState.searchScreenComponentModel.copy(
                                        searchResultComponentModel = updatedResultComponentModel.searchResultComponentModel,
                                        //search items
                                        searchItemComponentList = (currentState.searchScreenComponentModel.searchItemComponentList?.plus(
                                            updatedSearchItemList
                                        ))
                                    )
                                )
                            } else {
                                // Null here makes the fallback below append the plain new page
                                // instead.
                                null
                            }

                        logger.debug(
                            "NativeSearchUseCaseImpl",
                            "searchScreenComponentModel size: ${newSearchScreenComponentModel?.searchScreenComponentModel?.searchItemComponentList?.size}"
                        )

                        //return the search result update
                        newSearchScreenComponentModel ?: NativeSearchViewModel.UiState.Ready(
                            currentState.searchScreenComponentModel.copy(
                                searchResultComponentModel = updatedResultComponentModel.searchResultComponentModel,
                                searchItemComponentList = (currentState.searchScreenComponentModel.searchItemComponentList?.plus(
                                    searchItemComponentModelList
                                ))
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps and processes the result of a search operation, handling various response states.
     *
     * This function is responsible for transforming the API response into a format
     * that the UI can display. It handles:
     * - Loading state
     * - Successful response with results
     * - Empty result redirects to category pages
     * - Category redirects
     * - Content personalization based on user cookies
     * - Error handling for various failure scenarios
     *
     * When a search query returns no results but redirects to a category page, this function
     * formats and processes the category redirect URL, then emits a RedirectToWeb state to
     * navigate the user to the category page.
     *
     * For successful searches, it:
     * - Maps result data to UI component models
     * - Applies personalization if available
     * - Updates counters, filters, and sort components
     * - Handles special internal redirects (like to category landing pages or PDPs)
     *
     * @param response The API response from the search service
     * @param query The original search query string
     * @param filterQuery Optional filter to apply to the search results
     * @param redirectCategory Optional category URL for empty result pages
     * @param sortKey Optional sort criteria to update the UI
     * @param filterComponent Optional filter UI model to update
     * @param sortComponent Required sort UI model to update
     */
    private suspend fun mapSearchResult(
        response: Response<SearchResponseRootDto>,
        query: String,
        filterQuery: String?,
        redirectCategory: String?,
        sortKey: String?,
        filterComponent: FilterComponentModel?,
        sortComponent: SortComponentModel,
        reloadPage: Boolean
    ) {
        when (response) {
            is Response.Loading -> {
                searchScreenComponentModelFlow.value = UiState.Loading
            }
            is Response.Success -> {
                // Refreshed for each response; the later Criteo and carousel mappers read this
                // field.
                deliveryStateCode = getDeliveryStateCode()
                performanceStateEventFlow.value = "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
                // Only the first redirect is kept.
                val fusionModel = with(response.data.fusionDto) {
                    FusionModel(response.data.fusionExitCode, searchSpellingCorrected, searchSpellingOriginal, redirect?.firstOrNull(), breadcrumb)
                }
                // Items are numbered from 1.
                val searchResult = response.data.searchResponseDto.searchItemDtos.mapIndexed { index, searchItemResponseDto ->
                    searchItemResponseDto.mapToSearchItemComponentModel(homeRemoteConfigProvider, searchRemoteConfigProvider, userLocale, warehouseConfigHandler).apply {
                        canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider)
                        isTaxableFoodItem = canShowTaxableFood(deliveryStateCode, searchRemoteConfigProvider, searchItemResponseDto.taxableProvinces)
                        this.index = index.plus(1)
                    }
                }

                // No items plus a category URL sends the user to the web category page with the
                // keyword added. No items without one goes on to the checks below.
                if (searchResult.isEmpty()) {
                    if (!redirectCategory.isNullOrEmpty()) {
                        // getCategoryUrl turns every "%" escape but "%3A" into "-", so the
                        // keyword goes in unencoded here.
                        val formattedRedirect = crossLinkHelper.getCategoryUrl(
                            formatRedirectUrl(redirectCategory, query, encode = false)
                        )
                        searchScreenComponentModelFlow.value = UiState.RedirectToWeb(
                            formattedRedirect
                        )
                        return
                    }
                }

                // The last argument shows the filters as defaults only when no filter query was
                // applied.
                val filterItems =
                    response.data.facetMap.mapToFilterComponentModel(
                        homeRemoteConfigProvider,
                        filterComponent?.filterGroupComponentModel,
                        response.data.searchResponseDto.numFound,
                        filterQuery.isNullOrEmpty()
                    )

                // The applied query marks its items selected; computeSelectedFiltersCount then
                // runs on the result.
                val updatedFilterComponent =
                    if (filterQuery != null) filterItems.updateFilterWithQuery(filterQuery) else filterItems
                updatedFilterComponent.computeSelectedFiltersCount()

                val totalResultBy =
                    response.data.searchResponseDto.mapToSearchResultComponentMode()

                val isRedirectToPDPItem = shouldNavigateToPdpDirectly(query, response.data)
                // Awaited here: the top deals call leaves a Ready state before the redirect checks
                // below, and those checks replace it when one applies.
                fetchTopDealsViewed("cs-your-top-deals", query)

                // A PLP cross-link redirect blocks the category landing redirect below.
                val isRedirectToPLP = !fusionModel.redirect.isNullOrEmpty() && crossLinkHelper.shouldRedirectNativeState(
                    fusionModel.redirect ?: ""
                ) is CrossLinkRedirectState.RedirectStateToPLP

                // The value returned by updateSortIndex is not kept; sortComponent later goes into
                // the state as passed.
                sortKey?.let {
                    val selectionIndex = sortComponent.getIndexBasedOnKey(it)
                    sortComponent.updateSortIndex(
                        selectionIndex,
                        sortComponent.sortList[selectionIndex].sortItemResId
                    )
                }

                val redirectState = fusionModel.redirect?.let {
                    crossLinkHelper.shouldRedirectNativeState(it)
                }

                // A generic feature redirect wins over every check below.
                val redirectTo = (redirectState as? CrossLinkRedirectState.RedirectStateToGenericFeature)?.pageId
                redirectTo?.let { pageId ->
                    searchScreenComponentModelFlow.value = UiState.RedirectToFeaturePage(
                        pageId
                    )
                    return
                }

                // Reached only when no result items came back, as
                // isRedirectToNativeCategoryLanding requires.
                if (!isRedirectToPLP && isRedirectToNativeCategoryLanding(fusionModel, searchResult)) {
                    val redirectValue = fusionModel.redirect ?: ""
                    searchScreenComponentModelFlow.value = UiState.RedirectToCLP(redirectValue)
                    return
                }

                val zeroResultSearch = isZeroSearchResult(searchResult, response.data)
                // Zero results show the zero search page, with the error as its stored state.
                if (zeroResultSearch) {
                    val zeroSearchResultException = buildAPICallException(
                        null,
                        "No Results Found"
                    )
                    fetchZeroSearchPageFromContentStack(UiState.Error(zeroSearchResultException), query)
                    return
                }

                // The current Contentstack page model, or null when none is loaded yet.
                val contentStackModel = searchScreenModel.firstOrNull()
                val searchScreenSdUiComponentModel = contentStackModel?.let { it.mapToScreenComponentModel(mutex) }
                val namePersonalizedCookie = cookieUtil.isPersonalizedAdvertisingOn()
                val afterPersonalisationSdUiComponent =
                    searchScreenSdUiComponentModel.updateListItems(namePersonalizedCookie)

                // Starts from the current Ready model, which may already hold top deals or Criteo
                // content, or from an empty model.
                searchScreenComponentModelFlow.update { currentState ->
                    val currentComponentModel =
                        (currentState as? UiState.Ready)?.searchScreenComponentModel ?: SearchScreenComponentModel()

                    // copy keeps any field not listed here. The SDUI list is adjusted when no
                    // "item_category" facet group has items. Both the before-personalisation list
                    // (searchItemComponent) and the displayed one (searchItemComponentList) start as
                    // the same mapped list.
                    currentComponentModel.copy(
                        announcementBanner = announcementBanner.value,
                        appHeaderComponent = appHeaderState.value,
                        searchResultComponentModel = totalResultBy,
                        sortComponentModel = sortComponent,
                        filterComponentModel = updatedFilterComponent,
                        searchItemComponent = searchResult,
                        searchItemComponentList = searchResult,
                        searchConfig = criteoSearchConfig.value,
                        screenSdUiComponentModel = afterPersonalisationSdUiComponent.updateListItemsForEmptyFilterComponent((updatedFilterComponent.filterGroupComponentModel ?: emptyList()).none { it.facetKey == "item_category" && it.filterItemComponentModel?.isNotEmpty() == true }),
                        searchRuleComponentModel = searchRuleSdUiComponents.value,
                        fusionModel = fusionModel,
                        navigateToPdpDirectly = isRedirectToPDPItem
                    ).let { updatedComponent ->
                        UiState.Ready(updatedComponent)
                    }
                }
            }
            is Response.Error -> {
                logger.error("NativeSearchUseCaseImpl", "API ERROR", buildAPICallException(response.code, response.message))
                // param1 may carry a value the cross-link helper turns into a web URL; with one,
                // the user is sent there with the keyword added.
                val webRedirectUrl =
                    response.param1?.let { crossLinkHelper.getWebRedirectUrl(it) }
                if (webRedirectUrl.isNullOrEmpty()) {
                    val apiCallException = buildAPICallException(response.code, response.message)
                    // With no redirect URL, an Error state is shown.
                    searchScreenComponentModelFlow.value = UiState.Error(apiCallException)
                }
                else {
                    searchScreenComponentModelFlow.value = UiState.RedirectToWeb(
                        formatRedirectUrl(webRedirectUrl, query)
                    )
                }
            }

            is Response.Exception -> {
                logger.error("NativeSearchUseCaseImpl", "API ERROR", buildAPICallException(null, response.e.message))
                val webRedirectUrl =
                    response.param1?.let { crossLinkHelper.getWebRedirectUrl(it) }
                if (webRedirectUrl.isNullOrEmpty()) {
                    val apiCallException = buildAPICallException(null, response.e.message)
                    // An exception without a redirect shows the zero search page, with the error
                    // as its stored state.
                    fetchZeroSearchPageFromContentStack(UiState.Error(apiCallException), query)
                } else {
                    searchScreenComponentModelFlow.value = UiState.RedirectToWeb(
                        formatRedirectUrl(webRedirectUrl, query)
                    )
                }
            }
        }
    }

    /**
     * Builds fresh filters from the facets and carries the previous selection over by facet key
     * and item key. Example: brand "X" selected before and present again gives an expanded brand
     * group with "X" selected. When "X" is gone, the brand group is still expanded.
     */
    private fun mapToUpdatedFilters(
        response: Response.Success<SearchResponseRootDto>,
        selectedFilters: List<FilterGroupComponentModel>,
        numOfResultsFound: Long,
    ): FilterComponentModel {
        val newFilters = response.data.facetMap.mapToFilterComponentModel(
            homeRemoteConfigProvider = homeRemoteConfigProvider,
            existingFilterGroups = selectedFilters,
            order = numOfResultsFound,
            showAsDefaultFilter = false,
        )
        selectedFilters.forEach { oldGroup ->
            oldGroup.filterItemComponentModel
                ?.filter { item -> item.isSelected }
                ?.forEach { selectedItem ->
                    val key = oldGroup.facetKey
                    val itemKey = selectedItem.filterItemKey
                    if (key != null && itemKey != null) {
                        val newGroup = newFilters.filterGroupComponentModel
                            ?.firstOrNull { group -> group.facetKey == key }
                        val newItem = newGroup
                            ?.filterItemComponentModel
                            ?.firstOrNull { find -> find.filterItemKey == itemKey }
                        newGroup?.isExpanded = true
                        newItem?.isSelected = selectedItem.isSelected
                    }
                }
        }
        return newFilters
    }
    /**
     * Only the count and the groups change, and syncWithDefaultFilters is set false; a model with
     * no filter component keeps none.
     */
    private fun updateFilters(
        searchScreenComponentModel: SearchScreenComponentModel,
        filters: FilterComponentModel,
    ): SearchScreenComponentModel {
        return searchScreenComponentModel.copy(
            filterComponentModel = searchScreenComponentModel.filterComponentModel?.copy(
                numOfResultsFound = filters.numOfResultsFound,
                filterGroupComponentModel = filters.filterGroupComponentModel,
                syncWithDefaultFilters = false,
            ),
        )
    }
    private suspend fun updateFilterResults(
        responseFlow: Flow<Response<SearchResponseRootDto>>,
        selectedFilters: List<FilterGroupComponentModel>,
    ) {
        // Clears the load-more flag on every emission.
        responseFlow.collectLatest { rootResponse ->
            isLoadMoreProcessingState.value = false
            when (rootResponse) {
                is Response.Loading -> {
                    filterComponentModelFlow.value = FilterUiState.Loading
                }

                is Response.Success<SearchResponseRootDto> -> {
                    val numOfResultsFound = rootResponse.data.searchResponseDto.numFound
                    val updatedFilters = mapToUpdatedFilters(
                        response = rootResponse,
                        selectedFilters = selectedFilters,
                        numOfResultsFound = numOfResultsFound,
                    )

                    // compareAndSet retries when another coroutine changed the state in between. A
                    // non-Ready state is written back unchanged, which succeeds unless it changed
                    // meanwhile.
                    var previousUiState: UiState
                    searchScreenComponentModelFlow.apply {
                        do {
                            previousUiState = value
                            val newUiState: UiState = if (previousUiState is UiState.Ready) {
                                UiState.Ready(
                                    updateFilters(
                                        (previousUiState as UiState.Ready).searchScreenComponentModel,
                                        updatedFilters,
                                    )
                                )
                            } else {
                                previousUiState
                            }
                        } while (!compareAndSet(previousUiState, newUiState))
                    }

                    // The filter sheet gets the same filters as the screen.
                    filterComponentModelFlow.value = FilterUiState.Ready(updatedFilters)
                }

                is Response.Error -> {
                    // Errors are only logged; the filter state stays at Loading.
                    logger.error(
                        TAG,
                        "API ERROR",
                        buildAPICallException(rootResponse.code, rootResponse.message),
                    )
                }

                is Response.Exception -> {
                    logger.error(
                        TAG,
                        "API ERROR",
                        buildAPICallException(null, rootResponse.e.message),
                    )
                }
            }
        }
    }

    /**
     * Clears the result count and asks the filter component to sync back to its default filters.
     */
    private fun resetToDefaultFilters(
        searchScreenComponentModel: SearchScreenComponentModel,
    ): SearchScreenComponentModel {
        return with(searchScreenComponentModel) {
            copy(
                filterComponentModel = filterComponentModel?.copy(
                    numOfResultsFound = null,
                    syncWithDefaultFilters = true
                ),
            )
        }
    }
    /**
     * True when filterModified is set, or when query or pageType is non-null and indexOffset is
     * false. fetchSearchScreen passes refresh, filter query, sort query and load-more in that
     * order. So (false, "brand:X", null, false) gives true and (false, "brand:X", null, true)
     * gives false.
     */
    private fun shouldFetchSearchPage(
        filterModified: Boolean,
        query: String?,
        pageType: String?,
        indexOffset: Boolean,
    ): Boolean {
        return filterModified || (((query != null) || (pageType != null)) && !indexOffset)
    }
    /**
     * Direct PDP only when exactly one result is found and its item number or group id equals the
     * term, or its model attribute contains it.
     */
    private fun shouldNavigateToPdpDirectly(
        externalId: String?,
        searchResponse: SearchResponseRootDto,
    ): Boolean {
        return if (searchResponse.searchResponseDto.numFound.toInt() == 1) {
            val searchItem = searchResponse.searchResponseDto.searchItemDtos.first()
            (
                (
                    (searchItem.itemNumber == externalId) ||
                        (searchItem.groupId == externalId)
                    ) ||
                    (searchItem.modelAttr?.contains(externalId) == true)
                )
        } else {
            false
        }
    }
    /**
     * Rule-based models are only stored. Otherwise the page model and config are stored; on a
     * Ready state they are copied in and parked Criteo content is replayed. A non-Ready state
     * keeps the content parked.
     */
    suspend fun updateScreenSdUiComponentModel(
        screenSdUiComponentModel: ScreenSdUiComponentModel,
        criteoSearchConfig: SearchConfig,
        searchRuleBased: Boolean = false,
    ) {
        if (searchRuleBased) {
            this@NativeSearchUseCaseImpl.searchRuleSdUiComponents.value = screenSdUiComponentModel
        } else {
            this@NativeSearchUseCaseImpl.criteoContentStackSearchResultsFlow.value =
                screenSdUiComponentModel
            this@NativeSearchUseCaseImpl.criteoSearchConfig.value = criteoSearchConfig
            val currentUiState = searchScreenComponentModelFlow.value
            if (currentUiState !is UiState.Ready) return

            searchScreenComponentModelFlow.update { uiState ->
                uiState as UiState.Ready
                // The published page model goes into searchRuleComponentModel, with banner and
                // header carried over.
                UiState.Ready(
                    uiState.searchScreenComponentModel.copy(
                        announcementBanner = announcementBanner.value,
                        appHeaderComponent = appHeaderState.value,
                        searchConfig = this@NativeSearchUseCaseImpl.criteoSearchConfig.value,
                        searchRuleComponentModel = screenSdUiComponentModel,
                    )
                )
            }

            mutex.withLock {
                // Iterates a copy because updateSearchScreenComponentModelFlow clears the map,
                // which would break iteration over the map itself.
                criteoContentResultsMap.toList().forEach { (key, criteoContent) ->
                    updateSearchScreenComponentModelFlow(
                        criteoContent,
                        key,
                    )
                }
            }
        }
    }
    /**
     * Applies one Criteo content model to a Ready state: sponsored in-grid products, then commerce
     * banners, then butterfly carousels are woven into the result list. Callers must hold the
     * mutex. The current model is changed in place before the final copy. Any other state only
     * parks the content under its page uid.
     */
    private fun updateSearchScreenComponentModelFlow(
        criteoContentModel: CriteoContentModel,
        criteoPageUid: String,
    ) {
        when (val currentState = searchScreenComponentModelFlow.value) {
            is NativeSearchViewModel.UiState.Ready -> {
                // Start with the current state, which may already contain BFF data
                var searchScreenComponentModel = currentState.searchScreenComponentModel
                searchScreenComponentModel.searchResultComponentModel =
                    currentState.searchScreenComponentModel.searchResultComponentModel

                // Add Criteo data to the model
                searchScreenComponentModel.criteoContentModel = criteoContentModel
                searchScreenComponentModel.criteoPageUid = criteoPageUid

                // An empty displayed list is refilled from the base list before weaving.
                if (searchScreenComponentModel.searchItemComponentList.isNullOrEmpty()) {
                    searchScreenComponentModel.searchItemComponentList =
                        searchScreenComponentModel.searchItemComponent
                }

                // Check if sponsored products configuration exists and is enabled
                val searchConfig = criteoSearchConfig.value
                val isSponsoredEnabled = (searchConfig?.isCriteoSponsoredProductsEnabled == true)

                // Sponsored products are woven into the base list searchItemComponent, not the
                // displayed one.
                if (isSponsoredEnabled) {
                    searchConfig.criteoIngridSponsoredProductPlacement?.let { sponsoredPlacement ->
                        val criteoPlacementPosition = sponsoredPlacement.toInt()

                        val updatedModel =
                            searchScreenComponentModel.updateIngridProducts(
                                ingridProducts =
                                    searchScreenComponentModel.searchItemComponent,
                                newProducts =
                                    searchScreenComponentModel.criteoContentModel?.criteoInGridItems,
                                insertInterval = criteoPlacementPosition,
                                productPlacements = searchConfig.sponsoredProductPlacement?.filterNotNull(),
                                insertionIndexes =
                                    criteoConfigProvider.criteoInjectionMultipleOffset,
                                placementRender =
                                    criteoConfigProvider.enableCriteoInjectionMultipleOffset(),
                            )

                        // A null result from the weaving keeps the model as it was; the same holds
                        // for the two steps below.
                        searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                    }
                }

                // Check if the ingrid placement position is configured
                criteoSearchConfig.value?.ingridPlacementPosition?.let { ingridPlacementPosition ->
                    val placementPosition = ingridPlacementPosition.toInt()

                    // Get the template type from the Criteo content stack configuration
                    val cdhTemplateType =
                        criteoContentStackSearchResultsFlow.value
                            ?.ingridComponents
                            ?.firstOrNull()
                            ?.sdUiComponentTypes

                    // Commerce banners go into the displayed list, after any sponsored products,
                    // with the first in-grid page component as template.
                    val updatedModel =
                        searchScreenComponentModel.updateCommerceIngridProducts(
                            ingridProducts =
                                searchScreenComponentModel.searchItemComponentList,
                            commerceProducts =
                                searchScreenComponentModel.criteoContentModel?.commerceDisplayBanner,
                            collectivityModel = cdhTemplateType?.filterIsInstance<ScreenComponentModel>(),
                            insertInterval = placementPosition,
                        )

                    searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                }

                // Check if Criteo butterfly configuration exists and update butterfly components
                searchScreenComponentModel.searchConfig
                    ?.getCriteoButterflyConfig()
                    ?.placementPositionNth?.let { butterflyPosition ->
                        val updatedModel =
                            searchScreenComponentModel.updateIngridButterflyComponents(
                                ingridProducts =
                                    searchScreenComponentModel.searchItemComponentList,
                                butterflyProducts =
                                    searchScreenComponentModel.criteoContentModel?.sduiSearchComponent,
                                criteoInsertionIndexHash = butterflyPosition,
                            )

                        // Butterfly positions come from the model's own searchConfig, not from
                        // criteoSearchConfig.
                        searchScreenComponentModel = updatedModel ?: searchScreenComponentModel
                    }

                // Drop Criteo results cached while the UI state wasn't ready
                criteoContentResultsMap.clear()

                // Update the UI state with final component model
                searchScreenComponentModelFlow.update {
                    // Banner and header are copied in so the rebuilt state keeps them.
                    NativeSearchViewModel.UiState.Ready(
                        searchScreenComponentModel.copy(
                            announcementBanner = announcementBanner.value,
                            appHeaderComponent = appHeaderState.value,
                        )
                    )
                }
            }

            else -> {
                // If the UI state isn't ready, cache the Criteo content for later use
                if (!criteoContentResultsMap.containsKey(criteoPageUid)) {
                    // The first model per page uid is kept; a later one for the same uid is
                    // dropped.
                    criteoContentResultsMap[criteoPageUid] = criteoContentModel
                }
            }
        }
    }
    /**
     * Starts the page's BFF loads in parallel and returns once all of them have finished
     * collecting. AdButler always runs. Criteo needs consent, a non-FSA/CDH result and an
     * unblocked key. Adobe curated ads and products need consent only. A null page model starts
     * nothing.
     */
    private suspend fun updateSearchScreenWithBffResponse(
        screenModel: ScreenModel?,
        searchKey: String?,
        filterQuery: String?,
        searchConfig: SearchConfig?,
        isSearchRuleContent: Boolean = false,
        isFsaCdhItem: Boolean = false,
        groupIds: String?,
        listSize: Int,
    ) {
        if (screenModel != null) {
            // supervisorScope keeps one failing load from cancelling the others.
            supervisorScope {
                launch(ioDispatcher) {
                    loadCriteoContent(
                        searchKey,
                        filterQuery,
                        screenModel,
                        searchConfig,
                        isSearchRuleContent
                    )
                }

                // Load personalized ad content if personalized advertising is enabled
                if (cookieUtil.isPersonalizedAdvertisingOn()) {
                    // Skipped for FSA CDH items
                    if (!isFsaCdhItem) {
                        // Only for a search key that isn't blocked
                        if (searchKey != null && !isBlockedKeyword(searchKey)) {
                            launch(ioDispatcher) {
                                loadPersonalizedAdContent(
                                    searchKey,
                                    filterQuery,
                                    groupIds,
                                    listSize,
                                    screenModel,
                                    searchConfig,
                                    isSearchRuleContent
                                )
                            }
                        }
                    }
                }

                if (cookieUtil.isPersonalizedAdvertisingOn()) {
                    launch(ioDispatcher) {
                        loadCriteoSponsored(
                            searchKey,
                            filterQuery,
                            screenModel,
                            searchConfig,
                            isSearchRuleContent
                        )
                    }

                    launch(ioDispatcher) {
                        loadCriteoRecommendations(
                            searchKey,
                            filterQuery,
                            screenModel,
                            searchConfig,
                            isSearchRuleContent
                        )
                    }
                }
            }
        }
    }

    // Update search screen with Top Deals data
    private fun updateTopDeals(title: ProductMultiItemCarouselComponentModel?) {
        // Always leaves a Ready state: from Loading or Error it becomes a model holding only the
        // carousel.
        searchScreenComponentModelFlow.update { prev ->
            NativeSearchViewModel.UiState.Ready(
                (prev as? NativeSearchViewModel.UiState.Ready)?.searchScreenComponentModel?.copy(
                    topDealsForYouItems = title,
                ) ?: SearchScreenComponentModel(
                    topDealsForYouItems = title,
                )
            )
        }
    }

    /**
     * Drops the search page, Contentstack and BFF caches; the in-memory search state stays.
     */
    override suspend fun clearCache() {
        // Clear all caches
        searchPageCache.invalidate()
        contentstackRepository.clearCache()
        bffUseCase.clearCache()
    }
    /**
     * A banner that cannot be mapped gives an empty model. A Ready state gets the banner copied
     * in; any other state is replaced by CriteoResponseReady holding only the banner.
     */
    override suspend fun fetchAnnouncementBanner() {
        val announcementBannerResponse = announcementBannerCache.getCache()
        announcementBanner.value = announcementBannerResponse.mapToAnnouncementBannerComponentModel(
            homeRemoteConfigProvider
        ) ?: AnnouncementAdComponentModel()
        searchScreenComponentModelFlow
            .update { uiState ->
                when (uiState) {
                    is NativeSearchViewModel.UiState.Ready ->
                        NativeSearchViewModel.UiState.Ready(
                            searchScreenComponentModel = uiState.searchScreenComponentModel
                                .copy(
                                    announcementBanner = announcementBanner.value
                                )
                        )

                    else -> NativeSearchViewModel.UiState.CriteoResponseReady(
                        SearchScreenComponentModel(
                            announcementBanner = announcementBanner.value
                        )
                    )
                }
            }
    }
    /**
     * Uses the first header entry only. A Ready state gets the header copied in; any other state
     * becomes CriteoResponseReady with banner and header.
     */
    override suspend fun fetchAppHeader() {
        val cdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        val appHeaderScaffoldDto = appHeaderScaffoldCache.getCache()
        val appHeader = appHeaderScaffoldDto?.entries
            ?.firstOrNull()
            ?.let { item ->
                item.mapToAppHeaderRepoModel(homeRemoteConfigProvider)
            }
            ?.mapToAppHeaderComponentModel(cdnInfo, mutex)
        appHeaderState.value = appHeader

        searchScreenComponentModelFlow
            .update { uiState ->
                when (uiState) {
                    is NativeSearchViewModel.UiState.Ready ->
                        NativeSearchViewModel.UiState.Ready(
                            searchScreenComponentModel = uiState.searchScreenComponentModel
                                .copy(
                                    appHeaderComponent = appHeaderState.value
                                )
                        )

                    else -> NativeSearchViewModel.UiState.CriteoResponseReady(
                        SearchScreenComponentModel(
                            announcementBanner = announcementBanner.value,
                            appHeaderComponent = appHeaderState.value
                        )
                    )
                }
            }
    }

    /**
     * Reads the recently viewed product ids from Adobe Target, loads those products
     * and publishes them as a carousel on the search screen.
     */
    suspend fun fetchRecentlyViewed(
        mboxId: String,
        sdUiComponentModel: ScreenSdUiComponentModel?,
        deliveryState: String?,
    ) {
        // Marks the start of the carousel load; the STOP marker is sent only on success.
        performanceStateEventFlow.value = "START_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
        maxHeightRowUtil.clearMaxRowHeight()
        val targetData = adobeTarget.getTargetData(
            mboxName = mboxId,
            mboxParameters = null,
            pageName = null,
            vendorId = deliveryState,
        )

        logger.debug(TAG, "fetchRecentlyViewed targetResult: $targetData")
        // With no Target data, the state becomes Ready with only the page model, dropping every
        // other field.
        if (targetData.isNullOrEmpty()) {
            searchScreenComponentModelFlow.update {
                NativeSearchViewModel.UiState.Ready(
                    SearchScreenComponentModel(
                        recentlyViewedItems = null,
                        screenSdUiComponentModel = sdUiComponentModel,
                    ),
                )
            }
            return
        }
        // Parsed like fetchTopDealsViewed: entries without an id add an empty string, and bad JSON
        // keeps the ids read so far.
        val productIDs: ArrayList<String> = ArrayList<String>()
        try {
            val targetJson = JSONObject(targetData)
            val products = targetJson.optJSONArray("products")
            products?.let {
                for (i in 0 until it.length()) {
                    val productObj = it.getJSONObject(i)
                    val productId = productObj.optString("id")
                    productIDs.add(productId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        bffUseCase.getRecentlyViewed(productIDs, mboxId).collectLatest { it ->
            when (it) {
                is Response.Loading -> Unit
                is Response.Success -> {
                    performanceStateEventFlow.value = "STOP_NATIVE_UI_SEARCH_PAGE_RECENTLY_VIEWED_PRODUCT_LOAD"
                    // Only the carousel whose entryIdentifier equals the mbox id is used.
                    val recentlyModel = it.data.bffData?.homepage?.productCarouselData?.firstOrNull {
                        it?.entryIdentifier == mboxId
                    }?.productItems
                    // Mapped with the deliveryStateCode field; the deliveryState parameter is only
                    // sent to Target.
                    val data = recentlyModel?.let { productItems ->
                        mapProductResponse(
                            response = productItems,
                            homeRemoteConfigProvider = homeRemoteConfigProvider,
                            deliveryStateCode = deliveryStateCode,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                            grsRemoteConfigProvider = grsRemoteConfigProvider,
                            itemCuration = "adobe",
                        )
                    }
                    logger.info(TAG, "fetchRecentlyViewed: ${data?.size}")

                    // Replaces the state with a model holding only the page and this carousel.
                    searchScreenComponentModelFlow.update { uiState ->
                        NativeSearchViewModel.UiState.Ready(
                            SearchScreenComponentModel(
                                screenSdUiComponentModel = sdUiComponentModel,
                                recentlyViewedItems = ProductMultiItemCarouselComponentModel(
                                    0,
                                    "STATIC",
                                    null,
                                    uid = "${mboxId}_native_search",
                                    adSetHeadingComponentData = mapHeaderComponent(headTitle = "Recently Viewed Products"),
                                    products = data,
                                ),
                            ),
                        )
                    }
                }

                is Response.Error -> {
                    logger.error(TAG, "API ERROR", buildAPICallException(it.code, it.message))
                    searchScreenComponentModelFlow.value =
                        NativeSearchViewModel.UiState.Error(buildAPICallException(it.code, it.message))
                }

                is Response.Exception -> {
                    logger.error(TAG, "API ERROR", buildAPICallException(null, it.e.message))
                    searchScreenComponentModelFlow.value =
                        NativeSearchViewModel.UiState.Error(APICallException("Message: ${it.e.message}"))
                }
            }
        }
    }

    /**
     * Runs one search request. A refresh matches the rule and loads the page first, then requests
     * results. A success maps the results and then starts all BFF ad loads (refresh) or only
     * Criteo with the new filters (otherwise). A PLP cross-link restarts the call with the link's
     * keyword and filter. Load-more appends the next page instead.
     */
    override suspend fun fetchSearchScreen(
        searchKey: String?,
        previousSelectedFilter: FilterComponentModel?,
        filterQuery: String?,
        refreshData: Boolean,
        sortQuery: String?,
        categoryUrl: String?,
        criteoCategoryFilter: String,
        criteoOtherFiltersQuery: String?,
        sortComponentModel: SortComponentModel,
        isLoadMore: Boolean,
        shouldAddToSearchHistory: Boolean,
        isCrossLinkSearch: Boolean,
        categoryHierarchy: String?,
    ) {
        logger.debug("NativeSearchUseCaseImpl", "---UseCase-fetchSearchResult---")
        logger.debug("NativeSearchUseCaseImpl", "searchKey-> $searchKey")
        logger.debug("NativeSearchUseCaseImpl", "filterQuery-> $filterQuery")
        logger.debug("NativeSearchUseCaseImpl", "sortQuery-> $sortQuery")
        logger.debug("NativeSearchUseCaseImpl", "categoryUrl-> $categoryUrl")
        logger.debug("NativeSearchUseCaseImpl", "isCrossLinkSearch-> $isCrossLinkSearch")
        performanceStateEventFlow.value = "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"

        // Matched before the page load, so the page is mapped with the rule's sections.
        val ruleEntry = searchKey?.let { fetchSearchRuleUid(it) }

        // With consent, category pages take the Criteo query from the category filter, or from the
        // other filters query when that comes out empty. Other pages build it from the previous
        // selection. Without consent, the plain filter query is used.
        val criteoFilterQueryString = if (cookieUtil.isPersonalizedAdvertisingOn()) {
            // Add criteo filterQuery for search page
            if (!categoryUrl.isNullOrEmpty()) {
                var filter = criteoCategoryFilter.buildCriteoCategoryFilterQuery(
                    searchRemoteConfigProvider,
                    previousSelectedFilter,
                )
                if (filter.isEmpty() && !criteoOtherFiltersQuery.isNullOrEmpty()) {
                    filter = criteoOtherFiltersQuery
                }
                filter
            } else previousSelectedFilter.buildCriteoFilterQuery()
        } else {
            filterQuery
        }

        // The page loads before results are requested, so mapSearchResult and the BFF loads below
        // find it in searchScreenModel.
        if (shouldFetchSearchPage(refreshData, filterQuery, sortQuery, isLoadMore)) {
            // Set Screen Component Model for Native Search to show loading state
            searchScreenComponentModelFlow.value = NativeSearchViewModel.UiState.Loading
            if (refreshData) {
                // Fetch search page modules from remote
                fetchSearchPageFromContentStack(ruleEntry)
            }
        }

        if (!isLoadMore) {
            pageNumber = 1
            // In the repository's order: key, filter, page, sort, category URL, add to history,
            // category hierarchy.
            repository.fetchSearchResult(
                searchKey, filterQuery, 0, sortQuery, categoryUrl, shouldAddToSearchHistory, categoryHierarchy,
            )?.collectLatest { response ->
                // Check if cross link redirection is needed
                if (response is Response.Success) {
                    // Only the first redirect is checked.
                    val crossLinkRedirectState =
                        response.data.fusionDto.redirect?.firstOrNull()?.let {
                            crossLinkHelper.shouldRedirectNativeState(
                                it,
                            )
                        }
                    if (crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToPLP) {
                        // The cross-link's "filter" and "keyword" entries become the filter query
                        // and search key of a new call flagged as cross-link; this collection then
                        // stops.
                        val filterComponentFromCrossLink = NativeSearchHelper.buildFilterComponentFromCrossLink(
                            crossLink = crossLinkRedirectState.map["filter"] as String?,
                        )
                        val formattedFilterQuery = filterComponentFromCrossLink?.buildFilterQuery(
                            true,
                            true,
                        )
                        fetchSearchScreen(
                            searchKey = crossLinkRedirectState.map["keyword"] as String?,
                            previousSelectedFilter = previousSelectedFilter,
                            filterQuery = formattedFilterQuery,
                            refreshData = refreshData,
                            sortQuery = sortQuery,
                            categoryUrl = categoryUrl,
                            criteoCategoryFilter = criteoCategoryFilter,
                            criteoOtherFiltersQuery = criteoOtherFiltersQuery,
                            sortComponentModel = sortComponentModel,
                            isLoadMore = isLoadMore,
                            shouldAddToSearchHistory = shouldAddToSearchHistory,
                            isCrossLinkSearch = true,
                            categoryHierarchy = categoryHierarchy,
                        )
                        return@collectLatest
                    }
                }

                // Every response, Loading and failures included, goes through mapSearchResult
                // first.
                mapSearchResult(
                    response = response,
                    query = searchKey.orEmpty(),
                    filterQuery = filterQuery,
                    redirectCategory = categoryUrl,
                    sortKey = sortQuery,
                    filterComponent = previousSelectedFilter,
                    sortComponent = sortComponentModel,
                    reloadPage = refreshData,
                )
                // Ad content loads only after a success and under the same condition as the page
                // fetch.
                if (response !is Response.Success || !shouldFetchSearchPage(
                        refreshData,
                        filterQuery,
                        sortQuery,
                        isLoadMore
                    )
                ) {
                    return@collectLatest
                }
                // An FSA/CDH result skips all Criteo requests.
                val isFsaCdhItem = response.data.isFsaCdhItem
                // Group ids are narrowed to non-elective items only when the result is FSA/CDH and
                // also flagged as an exception.
                val isFsaCdhItemComparison = response.data.isFsaCdhItem && response.data.isFsaCdhException
                val searchItems = response.data.searchResponseDto.searchItemDtos
                // e.g. three results with group ids "1", "2" and "3" give "1|2|3".
                val groupIds = searchItems.groupIds(isNonElectiveGroupEnabledForSearch = isFsaCdhItemComparison)
                val searchItemSize = searchItems.size

                // A refresh loads all page ads with the stored page model.
                if (refreshData) {
                    // Update the search screen with the search response
                    val screenModel = searchScreenModel.firstOrNull()

                    updateSearchScreenWithBffResponse(
                        screenModel = screenModel,
                        searchKey = searchKey,
                        filterQuery = criteoFilterQueryString,
                        searchConfig = searchConfig,
                        groupIds = groupIds,
                        isFsaCdhItem = isFsaCdhItem,
                        listSize = searchItemSize
                    )
                    // Remembered after the loads, for later filter changes that build an empty
                    // query.
                    this.criteoFilterQueryString = criteoFilterQueryString
                } else {
                    // Without refresh only Criteo reloads; an empty new query falls back to the
                    // remembered one.
                    callCriteoWithUpdatedFilters(
                        searchKey = searchKey,
                        criteoFilterQuery = if (!criteoFilterQueryString.isNullOrEmpty()) criteoFilterQueryString else this.criteoFilterQueryString,
                        isFsaCdhItem = isFsaCdhItem,
                        groupIds = groupIds,
                        listSize = searchItemSize
                    )
                }
            }
        } else {
            // The flag lives in the companion object, so every instance shares it. A second
            // load-more call that arrives while one is running returns here without advancing the
            // page. This method clears the flag only when the repository gives no result flow.
            if (isLoadMoreProcessingState.value) return // Return if load more operation is in progress
            isLoadMoreProcessingState.value = true
            // Advanced before the request goes out.
            pageNumber++

            // Each loaded page goes on with the search key and the Criteo filter query
            mapLoadMoreSearchResults(
                repository.loadMoreSearchResults() ?: run {
                    // With no result flow, the flag is cleared and nothing is fetched.
                    isLoadMoreProcessingState.value = false
                    return
                }
            )
        }
    }
    /**
     * Strips Criteo and Adobe content only when the state is Ready and consent is off.
     */
    override suspend fun forceUpdateSearchScreen(updatePersonalization: Boolean) {
        val uiState = searchScreenComponentModelFlow.value
        if (uiState !is NativeSearchViewModel.UiState.Ready) return

        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            // Don't strip any product data when the customer has personalization on.
            return
        }

        // update is inline, so the suspend removals can run inside it. The lambda works from
        // uiState read above, and the section removals change those models in place.
        searchScreenComponentModelFlow.update {
            var searchScreenComponentModel = uiState.searchScreenComponentModel

            searchScreenComponentModel = searchScreenComponentModel.copy(
                screenSdUiComponentModel = removeCriteoAdobeItems(
                    searchScreenComponentModel.screenSdUiComponentModel, updatePersonalization
                ),
                searchRuleComponentModel = removeCriteoAdobeItems(
                    searchScreenComponentModel.searchRuleComponentModel, updatePersonalization),
                searchItemComponentList = removeCriteoAdobeItems(
                    updatePersonalization,
                    searchScreenComponentModel.searchItemComponentList
                        ?.filterIsInstance<SearchItemComponentModel>()
                        ?.toMutableList()
                ),
                searchItemComponent = removeCriteoAdobeItems(
                    updatePersonalization,
                    searchScreenComponentModel.searchItemComponent
                        ?.toMutableStateList()
                )
            )

            NativeSearchViewModel.UiState.Ready(
                searchScreenComponentModel
            )
        }
    }
    override val currentPageNumber: Int
        get() = repository.currentPageNumber
    override val currentOffset: Int
        get() = repository.currentOffset

    /**
     * Look up for search result using filter values
     *
     * @param activeFilters : Filters to apply
     */
    override suspend fun lookUpForSearchResultsUsingFilters(activeFilters: List<FilterGroupComponentModel>) {
        // Only a Ready screen can be filtered.
        val uiState = searchScreenComponentModelFlow.value
        if (uiState !is NativeSearchViewModel.UiState.Ready) return

        filterComponentModelFlow.value = FilterUiState.Loading

        val updatedFilterGroup = activeFilters.buildFilterGroupQuery()
        logger.debug(TAG, "---UseCase-lookUpForSearchResultsUsingFilters---")
        logger.debug(TAG, "newFilterQuery-> $updatedFilterGroup")
        // A null response flow leaves the filter sheet at Loading.
        val filtersSearchResponse = repository.fetchFilters(updatedFilterGroup) ?: return
        updateFilterResults(filtersSearchResponse, activeFilters)
    }
    override suspend fun observeLoginState() {
        // tryEmit on a MutableStateFlow always succeeds, so every login change reaches
        // loggedInFlow.
        store.state.addObserver {
            (it as? LoginState)?.let { loginState -> loggedInFlow.tryEmit(loginState.isLoggedIn) }
        }.let {
            stateObserverCount = it
        }
    }
    override fun removeLoginObserver() {
        // Removes the observer registered by the last observeLoginState call.
        store.state.removeObserver(stateObserverCount)
    }
    override fun resetCurrentSearchParams() {
        repository.resetCurrentSearchParams()
    }
    override suspend fun resetTemporaryFilters() {
        // Runs only on a Ready state.
        if (searchScreenComponentModelFlow.value is NativeSearchViewModel.UiState.Ready) {
            searchScreenComponentModelFlow.update {
                val searchScreenComponentModel = resetToDefaultFilters((it as NativeSearchViewModel.UiState.Ready).searchScreenComponentModel)

                NativeSearchViewModel.UiState.Ready(
                    searchScreenComponentModel = searchScreenComponentModel
                )
            }
        }
    }

    @VisibleForTesting
    suspend fun test_callCriteoWithUpdatedFilters(
        updatedFiltersQueryString: String?,
        updatedFiltersJsonString: String?,
        shouldResetPagination: Boolean,
        searchText: String,
        totalCount: Int
    ) {
        // Arguments go in by position: updatedFiltersQueryString becomes searchKey,
        // updatedFiltersJsonString the Criteo filter query, shouldResetPagination isFsaCdhItem,
        // searchText groupIds and totalCount listSize.
        this.callCriteoWithUpdatedFilters(updatedFiltersQueryString, updatedFiltersJsonString, shouldResetPagination, searchText, totalCount)
    }

    @VisibleForTesting
    suspend fun test_fetchTopDealsViewed(searchText: String, criteoClientUuid: String?) {
        // searchText becomes the mbox source and criteoClientUuid the search term.
        this.fetchTopDealsViewed(searchText, criteoClientUuid)
    }

    /**
     * A null rendering returns null without asking the parser.
     */
    @VisibleForTesting
    suspend fun test_getCriteoVideoComponentModel(
        cdpId: String?,
        rendering: Rendering?,
        campaignPlacement: CriteoPlacement
    ): CriteoVideoContentModel? = rendering?.let { getCriteoVideoComponentModel(campaignPlacement, cdpId, it) }

    /**
     * isSearch is passed as isCriteoPlacement.
     */
    @VisibleForTesting
    suspend fun test_handleCriteoApiSuccess(
        response: BffResponseDto,
        isSearch: Boolean
    ): CriteoContentModel? = handleCriteoApiSuccess(response, isSearch)

    @VisibleForTesting
    suspend fun test_handleResponse(
        type: BffResponseType,
        screenModel: ScreenModel,
        searchConfig: SearchConfig?,
        isRefresh: Boolean,
        response: Flow<Response<BffResponseDto>>
    ) {
        // A null config skips the call; isRefresh is passed as isCriteoPlacement.
        handleResponse(response, type, screenModel, searchConfig ?: return, isRefresh)
    }

    @VisibleForTesting
    fun test_isPlacementItemButterfly(placementItem: String): Boolean =
        isPlacementItemButterfly(placementItem)

    @VisibleForTesting
    fun test_isPlacementItemInGridBanner(placementItem: String): Boolean =
        isPlacementItemInGridBanner(placementItem)

    @VisibleForTesting
    fun test_isPlacementItemInGridProduct(placementItem: String): Boolean =
        isPlacementItemInGridProduct(placementItem)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_shouldNavigateToPdpDirectly(
        itemId: String?,
        dto: SearchResponseRootDto
    ): Boolean = shouldNavigateToPdpDirectly(itemId, dto)

    @VisibleForTesting
    fun test_isRedirectToNativeCategoryLanding(
        fusionModel: FusionModel,
        searchItemComponent: List<SearchItemComponentModel>
    ): Boolean = isRedirectToNativeCategoryLanding(fusionModel, searchItemComponent)

    @VisibleForTesting
    fun test_isZeroSearchResult(
        searchItemComponent: List<SearchItemComponentModel>,
        dto: SearchResponseRootDto
    ): Boolean = isZeroSearchResult(searchItemComponent, dto)

    /**
     * By position: userQuery is the search key, forAccountId the filter query, guestUser
     * isFsaCdhItem, recEngineType the group ids and loyaltyIdentificationCount the list size.
     */
    @VisibleForTesting
    suspend fun test_loadMoreIngridItems(
        userQuery: String?,
        forAccountId: String?,
        guestUser: Boolean,
        recEngineType: String?,
        loyaltyIdentificationCount: Int?
    ) = loadMoreIngridItems(
        userQuery,
        forAccountId,
        guestUser,
        recEngineType,
        loyaltyIdentificationCount
    )

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun test_mapIngridItemsToSearchItemComponentModel(response: BffResponseDto?) =
        mapIngridItemsToSearchItemComponentModel(response)

    /**
     * searchInitiatedAt is passed as numOfResultsFound.
     */
    @VisibleForTesting
    fun test_mapToUpdatedFilters(
        currentSelectedFilters: List<FilterGroupComponentModel>,
        searchInitiatedAt: Long,
        response: Response.Success<SearchResponseRootDto>
    ): FilterComponentModel =
        mapToUpdatedFilters(response, currentSelectedFilters, searchInitiatedAt)
}
