package com.eldalix.app.productlisting.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.domain.ProductListingUseCase
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterQuery
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.topbar.presentation.utils.SearchSourceCaptured
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingUseCase: ProductListingUseCase,
    private val productListingAnalytics: ProductListingAnalytics,
    private val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper,
) : ViewModel(),
    ProductListingUIClickHandler,
    FeatureFlagHandler,
    LocalizedStringProvider {

    /**
     * Observed flag that becomes true only after a page-load, zero-result or redirect event was
     * actually sent. isPageLoadAnalyticsReported, by contrast, only stops repeat calls.
     */
    var isAnalyticsReportedForPageLoad: MutableState<Boolean> = mutableStateOf(false)
        private set
    private var isPageLoadAnalyticsReported = false
    private var responseHeaderName: String = ""
    private var analyticsFilter: String = ""
    private var analyticsSortBy: String = ""
    /**
     * Must be assigned before reportSearchPageLoadAnalyticsEvent runs with a non-null items
     * container. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sortComponentModelState: MutableState<SortComponentModel>
    /**
     * Read only when the container's filter event is not filter-only, so it must be assigned
     * before that case occurs.
     */
    private lateinit var filterComponentModelState: MutableState<FilterComponentModel>
    var attributionToken: String = ""
        private set
    private var experienceIds: String = ""
    private var entity: String = ""

    fun reportSearchIngridproductClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            // No click is reported when canBlockItemAnalytics returns true for the item's
            // special-product flag.
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                // Re-read on every click, and stored in the field that the page-load path also
                // writes.
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.ingridProductClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel, SDUIComponentTypeEnum.IngridProductEventType, stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }

    fun reportSearchPageLoadAnalyticsEvent(
        searchScreenComponentModel: ProductLandingScaffoldContentModel,
        searchTerm: String,
        isCrossLinkSearch: Boolean,
        searchSourceType: String = "",
    ) {
        // "typed" unless a source is given, e.g. "suggestion" gives "typedahead:suggestion".
        var pagetype = "typed"
        if (searchSourceType.isNotEmpty()) {
            pagetype = "typedahead:" + searchSourceType
        }
        // Cleared on every call, even when page load was already reported.
        SearchSourceCaptured.searchSource = ""
        // Only the first call on this instance reports page load. The flag is set before the
        // coroutine starts and is never cleared here, so a second call while the first is still
        // pending sends nothing.
        if (!isPageLoadAnalyticsReported) {
            isPageLoadAnalyticsReported = true
            searchScreenComponentModel.searchItemsContainerComponent?.let { searchItemsContainerComponent ->
                // extract selected sort item
                val sortBy = sortComponentModelState.value.sortList
                    .firstOrNull { it.isSelected }?.sortItemResId ?: stringResourceProvider.getString(
                    R.string.sort_best_match
                )
                // extract filters data
                val effectiveFilters = if (searchItemsContainerComponent.filterEvent?.isFilterOnlyEvent == true) {
                    searchItemsContainerComponent.filterEvent?.filters
                } else {
                    filterComponentModelState.value
                        .buildGrsFilterQuery(false, false)
                } ?: emptyList()
                // Turns the filter query into analytics text. Example: ["inventory(847,
                // price):IN(10.0,20.0)", "attributes.category_names:ANY(x)"] becomes "price:
                // IN(10, 20)". Category-name entries, blank entries and entries left with empty
                // parentheses are dropped, and the rest are joined with " AND ".
                val filters = effectiveFilters
                    .filterNot { item ->
                        item.startsWith(
                            "attributes.category_names"
                        )
                    }
                    .map { item ->
                        item
                            .replace("inventory(847, price):IN", "price: IN")
                            .replace("attributes.category_info:ANY", "category:ANY")
                            .replace(Regex("(\\d+)\\.0"), "$1")
                            .replace(Regex("\\(\\s*"), "(")
                            .replace(Regex("\\s*\\)"), ")")
                            .replace(Regex(",\\s*"), ", ")
                            .trim()
                    }
                    .filter { filter ->
                        !filter.isBlank() && !filter.matches(Regex(".*\\(\\s*\\).*"))
                    }
                    .joinToString(" AND ")
                // When the container is null these fields keep their empty defaults, and the
                // page-load event later sends empty sort, filters and token.
                attributionToken = searchItemsContainerComponent.attributionToken.orEmpty()
                experienceIds = searchItemsContainerComponent.experimentInfo ?: ""
                analyticsFilter = filters
                analyticsSortBy = sortBy
            }
            // Started after the fields above are set, so the coroutine reads the values extracted
            // in this call.
            viewModelScope.launch {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                // Read once, before any branch sets the observed flag, so every event in this pass
                // agrees on whether it is the first page-load report.
                val isReportedOncePerRefresh = !isAnalyticsReportedForPageLoad.value
                when (responseHeaderName) {
                    stringResourceProvider.getString(R.string.zero_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            val searchItemsContainerComponent =
                                searchScreenComponentModel.searchItemsContainerComponent
                            productListingAnalytics.nativeSearchPageZeroSearchResults(
                                responseHeaderName,
                                searchTerm,
                                getSearchProvider(),
                                searchItemsContainerComponent?.attributionToken.orEmpty(),
                                searchItemsContainerComponent?.experimentInfo.orEmpty(),
                                entity,
                                pageName = "",
                                pageType = "",
                                isReportedOncePerRefresh,
                                pagetype
                            )
                            // Not set for an empty search term, so no zero-result event is sent
                            // for it.
                            isAnalyticsReportedForPageLoad.value = true
                        }
                    }

                    stringResourceProvider.getString(R.string.redirected_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            productListingAnalytics.nativeSearchPageSearchRedirected(
                                responseHeaderName, searchTerm
                            )
                            isAnalyticsReportedForPageLoad.value = true
                        }
                    }

                    else -> {
                        val searchComponentModel = searchScreenComponentModel
                        val searchComponentContainer = searchComponentModel.searchItemsContainerComponent
                        // With no search items nothing is reported, and the observed flag stays
                        // false.
                        if (searchComponentContainer?.searchItems.isNullOrEmpty()) return@launch
                        val searchComponent = searchComponentModel.searchItemsContainerComponent ?: return@launch
                        // FSA/CHD items are only reported when the exception flag is also set
                        if (getPrefIsFsaChdItem() == "1") {
                            if (getPrefIsFsaChdException() != "1") return@launch
                        }
                        // The cross-link redirect event is sent only on the first report, before
                        // the page-load event.
                        if (isReportedOncePerRefresh && isCrossLinkSearch) {
                            productListingAnalytics.crosslinkSearchRedirectAnalytics(
                                searchTerm, featureFlag.searchProvider
                            )
                        }
                        // While the native PDP is open, no page-load event is sent and the
                        // observed flag stays false.
                        if (!getStore().state.isNativePDPOpen.value) {
                            productListingAnalytics.nativeSearchPageLoad(
                                productListingAnalyticsEventProvider.processAnalyticsInfo(
                                    searchComponent,
                                    SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                    stringResourceProvider
                                ),
                                responseHeaderName = responseHeaderName,
                                searchTerm = searchTerm,
                                providerName = getSearchProvider(),
                                sortBy = analyticsSortBy,
                                url = "/s?keyword=" + searchTerm,
                                isReportedOncePerRefresh = isReportedOncePerRefresh,
                                attributionToken = attributionToken,
                                experimentIds = experienceIds,
                                entity = entity,
                                filters = analyticsFilter,
                                crosslinkSearchFlag = isCrossLinkSearch,
                                pageIndex = productListingUseCase.currentOffset,
                                pageNumber = productListingUseCase.currentPageNumber,
                                pagetype = pagetype,
                            )
                            delay(100)
                            isAnalyticsReportedForPageLoad.value = true
                            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SEARCH)
                        }
                    }
                }
            }
        }
    }
}
