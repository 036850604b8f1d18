package com.eldalix.app.nativesearch.domain

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItemsForEmptyFilterComponent
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.data.mapper.mapToFilterComponentModel
import com.eldalix.app.sdui.data.mapper.mapToSearchItemComponentModel
import com.eldalix.app.sdui.data.mapper.mapToSearchResultComponentMode
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.filterComponent.updateFilterWithQuery
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKey
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import com.eldalix.app.ui.util.CookieUtil
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

class NativeSearchUseCaseImpl @Inject constructor(
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val cookieUtil: CookieUtil,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val crossLinkHelper: CrossLinkHelper
) : NativeSearchUseCase {

    // MutableStateFlow to emit search screen component model
    override val searchScreenComponentModelFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)

    private val mutex = Mutex()

    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel>(AnnouncementAdComponentModel())

    private val appHeaderState = MutableStateFlow(ScreenSdUiComponentModel())
    private val criteoSearchConfig = MutableStateFlow(SearchConfig())
    private val searchRuleSdUiComponents = MutableStateFlow(ScreenSdUiComponentModel())

    private val searchScreenModel = MutableStateFlow(ScreenModel())
    private val userLocale: Locale = Locale.getDefault()
    private var deliveryStateCode = ""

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
        // Each response state ends in exactly one write to searchScreenComponentModelFlow, and no
        // branch rethrows.
        when (response) {
            is Response.Loading -> {
                searchScreenComponentModelFlow.value = UiState.Loading
            }
            is Response.Success -> {
                // Read once per successful response so every item below uses the same delivery
                // state for its price and taxable-food flags.
                deliveryStateCode = getDeliveryStateCode()
                performanceStateEventFlow.value = "STOP_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"
                val fusionModel = with(response.data.fusionDto) {
                    // Only the first redirect entry is kept; later entries are ignored.
                    FusionModel(response.data.fusionExitCode, searchSpellingCorrected, searchSpellingOriginal, redirect?.get(0), breadcrumb)
                }
                val searchResult = response.data.searchResponseDto.searchItemDtos.mapIndexed { index, searchItemResponseDto ->
                    mapToSearchItemComponentModel(searchItemResponseDto, homeRemoteConfigProvider, searchRemoteConfigProvider, userLocale, warehouseConfigHandler).apply {
                        canShowOrgPrice = canShowOrgPrice(deliveryStateCode, searchRemoteConfigProvider)
                        taxableFoodItem = canShowTaxableFood(deliveryStateCode, searchRemoteConfigProvider, searchItemResponseDto.taxableProvinces)
                        // The item index is 1-based, so the first result gets 1.
                        this.index = index.plus(1)
                    }
                }

                // An empty result with a non-empty redirectCategory leaves for the category web
                // page before filters, sort or redirects are built. With no redirectCategory it
                // falls through to the checks below.
                if (searchResult.isEmpty()) {
                    if (!redirectCategory.isNullOrEmpty()) {
                        val formattedRedirect = crossLinkHelper.getCategoryUrl(
                            formatRedirectUrl(redirectCategory, query)
                        )
                        searchScreenComponentModelFlow.value = UiState.RedirectToWeb(
                            formattedRedirect
                        )
                        return
                    }
                }

                val filterItems =
                    mapToFilterComponentModel(
                        response.data.facetMap,
                        homeRemoteConfigProvider,
                        filterComponent?.filterGroupComponentModel,
                        totalResultCount = response.data.searchResponseDto.numFound,
                        filterQuery.isNullOrEmpty()
                    )

                // This tests only for null, so an empty filterQuery still goes through
                // updateFilterWithQuery.
                val updatedFilterComponent =
                    if (filterQuery != null) filterItems.updateFilterWithQuery(filterQuery) else filterItems
                updatedFilterComponent.computeSelectedFiltersCount()

                val totalResultBy =
                    mapToSearchResultComponentMode(response.data.searchResponseDto)

                val isRedirectToPDPItem = shouldNavigateToPdpDirectly(query, response.data)
                // Runs before any of the redirect returns below, so it fires even when the search
                // ends in a redirect.
                fetchTopDealsViewed("cs-your-top-deals", query)

                // A PLP redirect blocks the native category landing redirect further down.
                val isRedirectToPLP = !fusionModel.redirect.isNullOrEmpty() && crossLinkHelper.shouldRedirectNativeState(
                    fusionModel.redirect ?: ""
                ) is CrossLinkRedirectState.RedirectStateToPLP

                sortKey?.let {
                    // sortList is indexed directly, so the returned index must lie within
                    // sortList.
                    val selectionIndex = getIndexBasedOnKey(sortComponent, it)
                    sortComponent.updateSortIndex(
                        selectionIndex,
                        sortComponent.sortList[selectionIndex].sortItemResId
                    )
                }

                val redirectState = fusionModel.redirect?.let {
                    crossLinkHelper.shouldRedirectNativeState(it)
                }

                // A generic feature redirect takes priority over the category landing redirect and
                // the zero-result page.
                val redirectTo = (redirectState as? CrossLinkRedirectState.RedirectStateToGenericFeature)?.pageId
                redirectTo?.let { pageId ->
                    searchScreenComponentModelFlow.value = UiState.RedirectToFeaturePage(
                        pageId
                    )
                    return
                }

                // The category landing redirect applies only when the redirect is not a PLP
                // redirect.
                if (!isRedirectToPLP && isRedirectToNativeCategoryLanding(fusionModel, searchResult)) {
                    val redirectValue = fusionModel.redirect ?: ""
                    searchScreenComponentModelFlow.value = UiState.RedirectToCLP(redirectValue)
                    return
                }

                // Checked only after every redirect, so a search that redirects never reaches the
                // zero-result page.
                val zeroResultSearch = isZeroSearchResult(searchResult, response.data)
                if (zeroResultSearch) {
                    val zeroSearchResultException = buildAPICallException(
                        null,
                        "No Results Found"
                    )
                    fetchZeroSearchPageFromContentStack(UiState.Error(zeroSearchResultException), query)
                    return
                }

                // A StateFlow always holds a value, so this returns the current ScreenModel at
                // once rather than waiting for a new emission.
                val contentStackModel = searchScreenModel.firstOrNull()
                val searchScreenSdUiComponentModel = contentStackModel?.let { mapToScreenComponentModel(it, mutex) }
                // The personalized advertising cookie decides which SDUI list items survive in
                // updateListItems.
                val namePersonalizedCookie = cookieUtil.isPersonalizedAdvertisingOn()
                val afterPersonalisationSdUiComponent =
                    searchScreenSdUiComponentModel.updateListItems(namePersonalizedCookie)

                // update keeps a Ready state's other fields across searches. From Loading, Error
                // or a redirect state it starts from a default SearchScreenComponentModel.
                searchScreenComponentModelFlow.update { currentState ->
                    val currentComponentModel =
                        (currentState as? UiState.Ready)?.searchScreenComponentModel ?: SearchScreenComponentModel()

                    // copy keeps any field not listed here. The SDUI list is adjusted when no
                    // "item_category" facet group has items. Both the before-personalisation and
                    // displayed result lists start as the same mapped list.
                    currentComponentModel.copy(
                        announcementBanner = announcementBanner.value,
                        appHeaderComponentModel = appHeaderState.value,
                        searchResultComponentModel = totalResultBy,
                        sortComponentModel = sortComponent,
                        filterComponentModel = updatedFilterComponent,
                        searchBeforePersonalisationResult = searchResult,
                        searchResultComponent = searchResult,
                        criteoSearchConfigModel = criteoSearchConfig.value,
                        searchScreenSdUiComponentModel = afterPersonalisationSdUiComponent.updateListItemsForEmptyFilterComponent((updatedFilterComponent.filterGroupComponentModel ?: emptyList()).none { it.facetKey == "item_category" && it.filterItemComponentModel?.isNotEmpty() == true }),
                        searchRuleSdUiComponentModel = searchRuleSdUiComponents.value,
                        searchFusionModel = fusionModel,
                        isRedirectToPDPItem = isRedirectToPDPItem
                    ).let { updatedComponent ->
                        UiState.Ready(updatedComponent)
                    }
                }
            }
            is Response.Error -> {
                // Logged before the branch, so the failure is recorded even when the user is sent
                // to a web page.
                logger.error("NativeSearchUseCaseImpl", "API ERROR", buildAPICallException(response.code, response.message))
                val webRedirectUrl =
                    response.param1?.let { crossLinkHelper.getWebRedirectUrl(it) }
                // With no usable redirect from param1, an HTTP error shows a plain Error state. An
                // exception instead goes through the zero-search page fetch.
                if (webRedirectUrl.isNullOrEmpty()) {
                    val apiCallException = buildAPICallException(response.code, response.message)
                    searchScreenComponentModelFlow.value = UiState.Error(apiCallException)
                }
                else {
                    // The query is merged into the redirect URL by formatRedirectUrl, as with the
                    // category redirect above.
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
                    // Unlike the Error branch, an exception with no redirect loads the zero-search
                    // page, passing the error state along.
                    fetchZeroSearchPageFromContentStack(UiState.Error(apiCallException), query)
                } else {
                    searchScreenComponentModelFlow.value = UiState.RedirectToWeb(
                        formatRedirectUrl(webRedirectUrl, query)
                    )
                }
            }
        }
    }

}
