package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel.UiState
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.filterValidSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.mapToGrsSortQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/**
 * Search screen fetch flow: resolves the search rule, decides whether to reload the
 * search page, handles load-more, and collects GRS or content-stack results.
 */
class ProductListingUseCaseImpl(
    private val logger: Logger,
    private val searchUseCase: SearchUseCase,
    private val sdUiUseCase: SdUiUseCase, // Content Stack
    private val crossLinkHelper: CrossLinkHelper,
    private val searchScreenComponentModelFlow: MutableStateFlow<UiState>,
    private val categoryUrlEntry: MutableState<String?>,
) : ProductListingUseCase {
    /**
     * This load-more guard lives in the companion object, so every instance of this class shares
     * the same flag.
     */
    companion object {
        private val isLoadMoreProcessingState = mutableStateOf<Boolean>(false)
    }

    override suspend fun fetchSearchScreen(
        searchKey: String?,
        previousSelectedFilter: FilterComponentModel?,
        filterQuery: List<String>?,
        refreshData: Boolean,
        sortQuery: String?,
        categoryUrl: String?,
        criteoCategoryFilter: String,
        criteoOtherFiltersQuery: String?,
        sortComponentModel: SortComponentModel,
        isLoadMore: Boolean,
        shouldAddToSearchHistory: Boolean,
        isCrossLinkSearch: Boolean,
        stringsMap: SnapshotStateMap<String, String>,
        fetchLocalizedStrings: () -> Unit,
        isNewSearch: Boolean,
        categoryHierarchy: String?,
    ) {

        val searchScreenModel =
            if (!isNewSearch) {
                (getSearchScreenComponentModelFlow().value as? UiState.Ready)?.searchScreenComponentModel
            } else {
                null
            }


        logger.debug(
            "NativeSearchUseCaseImpl",
            "---UseCase-fetchSearchResult---"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "searchKey-> $searchKey"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "filterQuery-> $filterQuery"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "sortQuery-> $sortQuery"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "categoryUrl-> $categoryUrl"
        )
        logger.debug(
            "NativeSearchUseCaseImpl",
            "isCrossLinkSearch-> $isCrossLinkSearch"
        )

        getPerformanceStateEventFlow().value = "START_NATIVE_UI_SEARCH_PAGE_FULL_LOAD"

        // Map the sort query once here. Both the keyword and the category searches reuse it.
        val mappedSortQuery = mapToGrsSortQuery(sortQuery)
        updateSortState(mappedSortQuery)

        // The rule entry is resolved before choosing a path. Both handleGrsResponse calls receive
        // it as contentStackDataModel.
        val ruleEntry = fetchSearchRuleUid(searchKey)
        // contentstack : begin
        if (shouldFetchSearchPage(refreshData, filterQuery, sortQuery, isLoadMore)) {
            // Loading is shown whenever shouldFetchSearchPage allows it. The content-stack page is
            // reloaded only on refreshData.
            getSearchScreenComponentModelFlow().value = UiState.Loading
            if (refreshData) {
                fetchSearchPageFromContentStack(ruleEntry)
            }
        }
        // contentstack : end

        // Start pagination only when no other load-more call is processing
        if (isLoadMore && !isLoadMoreProcessingState.value) {
            // Set the flag before fetching, so a second load-more call that arrives meanwhile does
            // not start another pagination request.
            isLoadMoreProcessingState.value = true
            fetchMoreNavigationResults(searchKey ?: "")
            // A load-more call ends here. It skips the search below and never reaches
            // updateScaffoldModel.
            return
        }

        // Store the raw categoryUrl, null included, before any mapping.
        categoryUrlEntry.value = categoryUrl

        val isFsaExceptionApplied = updateFSAExceptionFlag(searchKey)

        // A null categoryUrl gives a null mapped value. Both null and empty send the call to the
        // keyword search below.
        val mappedCategoryUrl = categoryUrl?.let { mapToParam(categoryUrl) }

        if (mappedCategoryUrl.isNullOrEmpty()) {
            val fetchGrsSearchResultsFlow = searchUseCase.fetchGrsSearchResults(
                query = searchKey ?: "",
                sort = mappedSortQuery?.filterValidSortQuery(),
                isNewSearch = isNewSearch,
                filters = filterQuery,
                isFsaException = isFsaExceptionApplied,
                containsFilter = categoryHierarchy
            )
            // catch only handles failures from the upstream flow. If getOrThrow throws inside
            // collectLatest, that exception is not caught here and propagates out of
            // fetchSearchScreen.
            fetchGrsSearchResultsFlow
                .catch { error ->
                    logger.debug(
                        "NativeSearchUseCaseImpl",
                        "fetchSearchScreen error for $searchKey: ${error.message}"
                    )
                }
                .collectLatest { searchResult ->

                    val searchModel = searchResult.getOrThrow()

                    // With no redirect, redirection stays null and is passed on to
                    // handleGrsResponse as is.
                    val redirection = searchModel?.fusionModel?.redirect?.let {
                        crossLinkHelper.shouldRedirectNativeState(it)
                    }

                    if (redirection is CrossLinkRedirectState.RedirectStateToGrsPLP) {

                        // Loading is set before the nested call. With isNewSearch false, that call
                        // then finds no Ready model and gets a null searchScreenModel.
                        getSearchScreenComponentModelFlow().update { UiState.Loading }

                        clearDataForNewSearch()

                        // Only searchKey changes to the redirect keyword. If the new result
                        // redirects to a GRS PLP again, this recurses once more.
                        fetchSearchScreen(
                            searchKey = redirection.keyword,
                            previousSelectedFilter = previousSelectedFilter,
                            filterQuery = filterQuery,
                            refreshData = refreshData,
                            sortQuery = sortQuery,
                            categoryUrl = categoryUrl,
                            criteoCategoryFilter = criteoCategoryFilter,
                            criteoOtherFiltersQuery = criteoOtherFiltersQuery,
                            sortComponentModel = sortComponentModel,
                            isLoadMore = isLoadMore,
                            shouldAddToSearchHistory = shouldAddToSearchHistory,
                            isCrossLinkSearch = isCrossLinkSearch,
                            stringsMap = stringsMap,
                            fetchLocalizedStrings = fetchLocalizedStrings,
                            isNewSearch = isNewSearch,
                            categoryHierarchy = categoryHierarchy
                        )
                    } else {
                        handleGrsResponse(
                            grsResponse = searchResult,
                            searchKey = searchKey,
                            previousSelectedFilter = previousSelectedFilter,
                            isNewSearch = isNewSearch,
                            searchScreenModel = searchScreenModel,
                            categoryUrl = categoryUrl,
                            stringMap = stringsMap,
                            relocalizeStrings = fetchLocalizedStrings,
                            contentStackDataModel = ruleEntry,
                            redirectionState = redirection
                        )
                    }
                }

        } else {
            val categoryLandingModelFlow = sdUiUseCase.fetchContentStackPageRepoModel(
                mappedCategoryUrl
            )
            categoryLandingModelFlow
                .catch { error ->
                    logger.debug(
                        "NativeSearchUseCaseImpl",
                        "fetchSearchScreen error for $searchKey ($categoryUrl): ${error.message}"
                    )
                }
                .collectLatest { searchLandingModel ->

                    val model = if (searchLandingModel is ApiResponse.Success) {
                        // Any non-success response falls back to an empty
                        // CategoryLandingPageRepoModel, so the category search still runs.
                        searchLandingModel.getOrThrow()
                    } else {
                        CategoryLandingPageRepoModel()
                    }

                    when (model) {
                        is CategoryLandingPageRepoModel -> {
                            val categoryDetails =
                                model.categoryDetails
                            // If categoryDetails is null, the search runs with an empty keyword,
                            // no categories and an empty title.
                            val searchKeyword = categoryDetails?.categoryId ?: ""

                            // The title becomes a one-element list only when it is a String.
                            // Otherwise no categories are sent.
                            val searchCategories =
                                when (val category = categoryDetails?.categoryTitle) {
                                    is String -> listOf(category)
                                    else -> null
                                }

                            // This recomputes the same value as the outer mappedCategoryUrl, which
                            // it shadows.
                            val mappedCategoryUrl = mapToParam(categoryUrl)

                            val categoryTitle = categoryDetails?.categoryTitle ?: ""

                            val fetchGrsCategorySearchResultsFlow = searchUseCase.fetchGrsCategorySearchResults(
                                searchKeyword = searchKeyword,
                                searchCategories = searchCategories,
                                sortQuery = mappedSortQuery?.filterValidSortQuery(),
                                isNewSearch = isNewSearch,
                                filters = filterQuery,
                                categoryUrl = mappedCategoryUrl,
                                categoryTitle = categoryTitle,
                                isCrossLinkSearch = isCrossLinkSearch,
                                searchKey = searchKey,
                                isFsaException = isFsaExceptionApplied
                            )
                            fetchGrsCategorySearchResultsFlow
                                .catch { error ->
                                    logger.debug(
                                        "NativeSearchUseCaseImpl",
                                        "fetchSearchScreen category error for $searchKey ($categoryUrl): ${error.message}"
                                    )
                                }
                                .collectLatest { categorySearchFlow ->

                                    val categorySearchModel = categorySearchFlow.getOrThrow()

                                    val categoryRedirection = categorySearchModel?.fusionModel?.redirect?.let {
                                        crossLinkHelper.shouldRedirectNativeState(it)
                                    }

                                    if (categoryRedirection is CrossLinkRedirectState.RedirectStateToGrsPLP) {

                                        getSearchScreenComponentModelFlow().update { UiState.Loading }

                                        clearDataForNewSearch()

                                        // Redirects keep the same categoryUrl, so the nested call
                                        // reloads the same category page with the redirect keyword
                                        // as searchKey.
                                        fetchSearchScreen(
                                            searchKey = categoryRedirection.keyword,
                                            previousSelectedFilter = previousSelectedFilter,
                                            filterQuery = filterQuery,
                                            refreshData = refreshData,
                                            sortQuery = sortQuery,
                                            categoryUrl = categoryUrl,
                                            criteoCategoryFilter = criteoCategoryFilter,
                                            criteoOtherFiltersQuery = criteoOtherFiltersQuery,
                                            sortComponentModel = sortComponentModel,
                                            isLoadMore = isLoadMore,
                                            shouldAddToSearchHistory = shouldAddToSearchHistory,
                                            isCrossLinkSearch = isCrossLinkSearch,
                                            stringsMap = stringsMap,
                                            fetchLocalizedStrings = fetchLocalizedStrings,
                                            isNewSearch = isNewSearch,
                                            categoryHierarchy = categoryHierarchy
                                        )
                                    } else {
                                        handleGrsResponse(
                                            grsResponse = categorySearchFlow,
                                            searchKey = searchKey,
                                            previousSelectedFilter = previousSelectedFilter,
                                            isNewSearch = isNewSearch,
                                            searchScreenModel = searchScreenModel,
                                            categoryUrl = categoryUrl,
                                            stringMap = stringsMap,
                                            relocalizeStrings = fetchLocalizedStrings,
                                            contentStackDataModel = ruleEntry,
                                            redirectionState = categoryRedirection
                                        )
                                    }
                                }
                        }
                    }
                }
        }
        // This runs only after every collection above has finished. After a redirect, the nested
        // call has already run it once.
        updateScaffoldModel()
    }
}
