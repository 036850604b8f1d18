package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativesearch.data.repo.SearchRepository
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.NativeSearchHelper
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoCategoryFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.buildCriteoFilterQuery
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// Search screen fetch flow: loads rules and results, handles cross-link
// redirects, and updates the screen state.
class NativeSearchUseCaseImpl (
    private val repository: SearchRepository,
    internal val logger: Logger,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    internal val cookieUtil: CookieUtil,
    private val crossLinkHelper: CrossLinkHelper
) : NativeSearchUseCase {

    private var searchConfig: SearchConfig? = null

    private val searchScreenModel: MutableStateFlow<ScreenModel?> = MutableStateFlow(null)

    companion object {
        /** Indicate that Load more search results operation is in progress or not **/
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }

    var pageNumber = 1

    /**
     * Fetches search results, or the next page when isLoadMore is set, and publishes loading,
     * result and Criteo updates to the screen state flows.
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

        val ruleEntry = fetchSearchRuleUid(searchKey)

        // When personalized advertising is off, the plain filter query takes the place of the
        // Criteo query.
        val criteoFilterQueryString = if (cookieUtil.isPersonalizedAdvertisingOn()) {
            // Add criteo filterQuery for search page
            if (!categoryUrl.isNullOrEmpty()) {
                var filter = buildCriteoCategoryFilterQuery(
                    criteoCategoryFilter,
                    searchRemoteConfigProvider,
                    previousSelectedFilter,
                )
                // Example: a category page whose built category filter is "" uses
                // criteoOtherFiltersQuery instead, if that is non-empty.
                if (filter.isEmpty() && !criteoOtherFiltersQuery.isNullOrEmpty()) {
                    filter = criteoOtherFiltersQuery
                }
                filter
            } else buildCriteoFilterQuery(previousSelectedFilter)
        } else {
            filterQuery
        }

        // The loading state is shown whenever a page fetch is warranted. Screen modules are only
        // fetched again on refresh.
        if (shouldFetchSearchPage(refreshData, filterQuery, sortQuery, isLoadMore)) {
            // Set Screen Component Model for Native Search to show loading state
            searchScreenComponentModelFlow.value = NativeSearchViewModel.UiState.Loading
            if (refreshData) {
                // Fetch search page modules from remote
                fetchSearchPageFromContentStack(ruleEntry)
            }
        }

        if (!isLoadMore) {
            // A non-load-more fetch always starts a new search, so paging goes back to the first
            // page.
            pageNumber = 1
            repository.fetchSearchResult(
                searchKey = searchKey,
                filterQuery = filterQuery,
                sortQuery = sortQuery,
                categoryUrl = categoryUrl,
                shouldAddToSearchHistory = shouldAddToSearchHistory,
                categoryHierarchy = categoryHierarchy,
            ).collectLatest { response ->
                // Check if cross link redirection is needed
                if (response is Response.Success) {
                    val crossLinkRedirectState =
                        response.data.fusionDto.redirect?.firstOrNull()?.let {
                            crossLinkHelper.shouldRedirectNativeState(
                                crossLinkEntry = it,
                            )
                        }
                    if (crossLinkRedirectState is CrossLinkRedirectState.RedirectStateToPLP) {
                        val filterComponentFromCrossLink = NativeSearchHelper.buildFilterComponentFromCrossLink(
                            formattedFilterQuery = crossLinkRedirectState.map["filter"] as String?,
                        )
                        val formattedFilterQuery = filterComponentFromCrossLink?.buildFilterQuery(
                            categoryUrl = true,
                            isSelectedFilter = true,
                        )
                        // A redirect to a product list runs the whole fetch again with the keyword
                        // and filter from the redirect map, marked as a cross-link search. The
                        // current response is dropped by the return below, so it is never mapped.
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

                mapSearchResult(
                    result = response,
                    searchKey = searchKey,
                    filterQuery = filterQuery,
                    categoryUrl = categoryUrl,
                    sortQuery = sortQuery,
                    previousSelectedFilter = previousSelectedFilter,
                    sortComponentModel = sortComponentModel,
                    isCrossLinkSearch = isCrossLinkSearch,
                )
                // Error and loading responses are still passed to mapSearchResult above. Screen
                // and Criteo updates happen only for a success that also passes the same fetch
                // check used before the request.
                if (response !is Response.Success || !shouldFetchSearchPage(
                        refreshData,
                        filterQuery,
                        sortQuery,
                        isLoadMore
                    )
                ) {
                    return@collectLatest
                }
                val isFsaCdhItem = response.data.isFsaCdhItem
                // A comparison applies only when the item is FSA/CDH and also flagged as an
                // exception.
                val isFsaCdhItemComparison = response.data.isFsaCdhItem && response.data.isFsaCdhException
                val searchItems = response.data.searchResponseDto.searchItemDtos
                val groupIds = groupIds(item = searchItems, isFsaCdhComparison = isFsaCdhItemComparison)
                val searchItemSize = searchItems.size

                if (refreshData) {
                    // Update the search screen with the search response
                    val screenModel = searchScreenModel.firstOrNull()

                    updateSearchScreenWithBffResponse(
                        screenModel = screenModel,
                        searchKey = searchKey,
                        criteoFilterQuery = criteoFilterQueryString,
                        searchConfig = searchConfig,
                        groupIds = groupIds,
                        fsaCdhItem = isFsaCdhItem,
                        search_count = searchItemSize
                    )
                    // Kept so later fetches without a refresh can fall back to it when their own
                    // Criteo query comes out empty.
                    this.criteoFilterQueryString = criteoFilterQueryString
                } else {
                    callCriteoWithUpdatedFilters(
                        searchKey = searchKey,
                        criteoFilter = if (!criteoFilterQueryString.isNullOrEmpty()) criteoFilterQueryString else this.criteoFilterQueryString,
                        isFsaCdhItem = isFsaCdhItem,
                        groupIds = groupIds,
                        searchItemSize = searchItemSize
                    )
                }
            }
        } else {
            // The flag lives in the companion object, so every instance shares it. A second
            // load-more call that arrives while one is running returns here without advancing the
            // page. Nothing in this method clears the flag.
            if (isLoadMoreProcessingState.value) return // Return if load more operation is in progress
            isLoadMoreProcessingState.value = true
            // The page number goes up before the request is made, so the first load-more after a
            // new search asks for page 2.
            pageNumber++

            // Each loaded page goes on with the search key and the Criteo filter query
            mapLoadMoreSearchResults(
                repository.loadMoreSearchResults().map { result ->
                    Triple(result, searchKey, criteoFilterQueryString)
                }
            )
        }
    }

}
