package com.eldalix.app.nativesearch.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.SearchScreenComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val nativeSearchUseCase: NativeSearchUseCase,
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper
) : ViewModel(), NativeSearchUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    companion object {
        const val NATIVE_SEARCH_PAGE_URI = "/s?keyword="
        const val TYPEAHEAD_URI = "typedahead:"
        /**
         * One page of results, also used to derive the start offset sent with page-load analytics.
         */
        const val MAX_DATA_FETCH_COUNT = 24
    }

    /**
     * Shared by every launched reporter; each one overwrites it with the header type just before
     * sending, so its value only reflects the most recent read.
     */
    private var responseHeaderName: String = ""

    /**
     * Gates page-load reporting so a load is reported once, unless the state is set back to
     * ReportReload.
     */
    var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState> =
        mutableStateOf(PageLoadAnalyticsReportState.NotReported)

    fun reportSearchCriteoBannerClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            // Click events for an item are dropped whenever canBlockItemAnalytics returns true for
            // its special-product flag.
            if (!canBlockItemAnalytics(isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.criteoBannerClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.CriteoBannerEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }

    fun reportSearchIngridproductClickAnalyticsEvent(searchItemComponentModel: SearchItemComponentModel) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct
            if (!canBlockItemAnalytics(isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.ingridProductClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.IngridProductEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName
                )
            }
        }
    }

    fun reportSearchPageLoadAnalyticsEvent(searchScreenComponentModel: SearchScreenComponentModel, searchTerm: String,
                                           deepLinkQuery: String, isCrossLinkSearch: Boolean, typeAheadSearchTerm: String?) {
        // A type-ahead term gives e.g. "typedahead:tv"; a null or empty term gives "typed".
        val searchType =
            if (!typeAheadSearchTerm.isNullOrEmpty()) "$TYPEAHEAD_URI$typeAheadSearchTerm" else "typed"
        // Only a first report (NotReported) or an explicit reload (ReportReload) gets past this
        // check; ReportCompleted and any other state return without emitting anything.
        if (pageLoadAnalyticsReportState.value != PageLoadAnalyticsReportState.ReportReload &&
            pageLoadAnalyticsReportState.value != PageLoadAnalyticsReportState.NotReported) {
            return
        }
        viewModelScope.launch {
            // FSA/CHD items are only reported when they are flagged as an exception
            if (!((getPrefIsFsaChdItem() == "1") && (getPrefIsFsaChdException() != "1"))) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                // The state is read again inside the coroutine, so a change made between the guard
                // above and this launch running still decides the reload flag.
                val pageLoadReloaded = pageLoadAnalyticsReportState.value == PageLoadAnalyticsReportState.ReportReload

                // A first report is sent with reTagged = true and a reload with false.
                val reTagged = !pageLoadReloaded
                if (!pageLoadReloaded && isCrossLinkSearch){
                    nativeSearchAnalytics.crossLinkSearchRedirectAnalytics(searchTerm)
                }

                // Branches match the stored header value against localized resource strings, so
                // the header text has to equal the resource text exactly.
                when(responseHeaderName){
                    stringResourceProvider.getString(R.string.zero_search_results) -> {
                        // With an empty search term nothing is sent and the state stays open, so a
                        // later call can still report.
                        if (searchTerm.isNotEmpty()) {
                            nativeSearchAnalytics.nativeSearchPageZeroSearchResults(
                                responseHeaderName, searchTerm, featureFlag.searchProvider, reTagged, 0, 1
                            )
                            pageLoadAnalyticsReportState.value = PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                    stringResourceProvider.getString(R.string.redirected_search_results) -> {
                        if (searchTerm.isNotEmpty()) {
                            nativeSearchAnalytics.nativeSearchPageSearchRedirected(
                                responseHeaderName, searchTerm, featureFlag.searchProvider
                            )
                            pageLoadAnalyticsReportState.value = PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                    else -> {
                        val searchItemComponent = searchScreenComponentModel.searchItemComponent
                        // An empty or null item list never marks the report as completed, even
                        // when a deep-link event is sent.
                        if (searchItemComponent.isNullOrEmpty()) {
                            if (deepLinkQuery.isNotEmpty()) {
                                nativeSearchAnalytics.nativeSearchPageLoadDeepLink(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ), responseHeaderName, searchTerm, deepLinkQuery, featureFlag.searchProvider
                                )
                            }
                        } else if ((getPrefIsFsaChdItem() != "1") || (getPrefIsFsaChdException() == "1")) {
                            if (deepLinkQuery.isEmpty()) {
                                val selectedItem = sortComponentModelState.value.sortList.find { it.isSelected }
                                val sortMethod = selectedItem?.sortItemResId?: // get the selected sort method
                                stringResourceProvider.getString(R.string.sort_best_match)
                                // One page of MAX_DATA_FETCH_COUNT is subtracted from the current
                                // offset, e.g. an offset of 48 gives 24.
                                val priceFrom = nativeSearchUseCase.currentOffset - MAX_DATA_FETCH_COUNT
                                // The page number plus one, e.g. page 1 gives 2.
                                val priceTo = nativeSearchUseCase.currentPageNumber + 1
                                nativeSearchAnalytics.nativeSearchPageLoad(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ),
                                    responseHeaderName,
                                    searchTerm,
                                    featureFlag.searchProvider,
                                    sortMethod,
                                    "$NATIVE_SEARCH_PAGE_URI$searchTerm",
                                    reTagged,
                                    isCrossLinkSearch,
                                    priceFrom,
                                    priceTo,
                                    searchType
                                )
                            } else {
                                nativeSearchAnalytics.nativeSearchPageLoadDeepLink(
                                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                        searchScreenComponentModel,
                                        SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                        stringResourceProvider
                                    ),
                                    responseHeaderName,
                                    searchTerm,
                                    deepLinkQuery,
                                    featureFlag.searchProvider
                                )
                            }
                            // Both the typed and deep-link paths close the report, so later calls
                            // return at the guard until the state is reset to ReportReload.
                            pageLoadAnalyticsReportState.value =
                                PageLoadAnalyticsReportState.ReportCompleted
                        }
                    }
                }
            }
            // The last visited page is set on every launched call, even when the FSA/CHD filter
            // suppresses every event.
            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SEARCH)
        }
    }
}
