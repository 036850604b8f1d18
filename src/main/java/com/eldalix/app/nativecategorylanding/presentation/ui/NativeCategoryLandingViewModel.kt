/*
 * Backs the native category landing screen. It exposes the use case's page and filter flows as
 * StateFlows that start at Loading and switch to Error on failure. It starts category searches,
 * load-more fetches, filter fetches and beacon calls through the use case, and turns UI clicks
 * into analytics calls. Most analytics methods first resolve a category map from the breadcrumbs
 * of the current search container, fall back to the stored categoryMap, and skip the report when
 * neither gives a map. Page-load reporting sets currentSearchItemsContainerComponent and
 * facetNames, and the click reports that read the container do nothing until it is set. Fetches
 * raise the canCategoryLandingAnalyticsBeTriggered and isLoadMore flags, and the reports clear
 * them again. Data-store preferences for FSA/CHD items can suppress item reporting. The class also
 * builds domain, sign-in and product-detail URLs from the user's locale.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import android.util.Log
import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.nativecategorylanding.analytics.CategoryLandingAnalyticsEventProvider
import com.eldalix.app.nativecategorylanding.analytics.NativeCategoryLandingAnalytics
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCase
import com.eldalix.app.nativecategorylanding.util.BaseUrlNativeCategoryLandingInterface
import com.eldalix.app.nativecategorylanding.util.NativeCategoryLandingHelperUtilImpl
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LegendTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildFilterGroupQuery
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.textbuilder.TextBuilderComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.search.model.Breadcrumb
import com.eldalix.app.ui.util.appendURL
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
public class NativeCategoryLandingViewModel @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val logger: Logger,
    internal val featureFlag: FeatureFlag,
    private val analyticsEventProvider: CategoryLandingAnalyticsEventProvider,
    internal val nativeCategoryLandingUseCase: NativeCategoryLandingUseCase,
    private val nativeCategoryLandingAnalytics: NativeCategoryLandingAnalytics,
    internal val crossLinkHelper: CrossLinkHelper,
    private val dataStorePrefManager: DataStorePrefManager,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    internal val analyticsHelper: AnalyticsHelper,
    private val nativeCategoryLandingHelperUtilImpl: NativeCategoryLandingHelperUtilImpl,
    private val homeConfigProvider: HomeRemoteConfigProvider,
    private val baseUrlNativeCategoryLandingInterface: BaseUrlNativeCategoryLandingInterface,
    private val blankUtil: BlankUtil,
    private val analyticsDataHelper: AnalyticsDataHelper
) : ViewModel() {

    /**
     * Sort state owned by the use case. Page-load analytics reads the sortItemResId of the first
     * selected sort item from it, or null when no item is selected.
     */
    internal val sortComponentModelState = nativeCategoryLandingUseCase.sortComponentModelState
    /**
     * Single-slot event channel. The UI writes an event, the collector started in init handles it,
     * and the collector then writes DefaultOnClickNetworkEvent back.
     */
    public val onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent> =
        MutableStateFlow(value = DefaultOnClickNetworkEvent)
    /**
     * Fallback category analytics map. The two-argument getCategoryMap uses it when breadcrumbs
     * give no map, and page load uses it when the breadcrumb list is empty. Inside this class it
     * changes only through setCategoryMap.
     */
    internal var categoryMap: Map<String, String> = emptyMap()
    /**
     * Facet names of the current page's filter groups. They are recomputed on each page-load
     * report that has a container, and passed to most filter, cart and click reports.
     */
    internal var facetNames: List<String> = emptyList()

    /**
     * True from loadMoreNavigationResults until the next page-load or load-more report clears it.
     * It selects the offset and page number given to page-load analytics, and it gates
     * reportCategoryLandingLoadMoreAnalytics.
     */
    private var isLoadMore: Boolean = false
    /**
     * Raised when a category fetch or a load more starts, and cleared once a page-load report has
     * been sent, so a later page-load call with no new fetch does not report again. It stays true
     * when no report went out.
     */
    public var canCategoryLandingAnalyticsBeTriggered: Boolean = false
    /**
     * Category key used by the load-more, default-filter and network-event fetches. Each of them
     * reads it when its coroutine runs, so it must hold the right key before they are called.
     */
    public var categoryUrl: String = ""
    public var categoryUrlTerm: String? = null
    internal var criteoCategoryFilterTerm: String = ""

    public val isUserLoggedIn: MutableStateFlow<Boolean>

    /**
     * These two Compose states are only held here. No method in this class reads or writes them.
     */
    public var ListStateIndex: MutableState<Int> = mutableStateOf(value = 0)
    public var ListStateOffset: MutableState<Int> = mutableStateOf(value = 0)
    /**
     * Turns true after the first page-load call that passes the gates, and nothing here resets it.
     * So category-redirect analytics and isAtPageLoad = true apply only to that first report.
     */
    private var isAnalyticsReportedForPageLoad: MutableState<Boolean> =
        mutableStateOf(value = false)

    /**
     * Runs after the property initializers above it and before those below it. So
     * onClickNetworkEventState already exists when the collector starts, and isUserLoggedIn,
     * declared without an initializer, gets its value here.
     */
    init {
        handleNetworkEvents()
        viewModelScope.launch {
            // observeLoginState is suspending, so it runs in its own coroutine. That coroutine is
            // cancelled together with viewModelScope.
            nativeCategoryLandingUseCase.observeLoginState()
        }
        isUserLoggedIn = nativeCategoryLandingUseCase.loggedInFlow
    }

    /**
     * The map is an identity transform. With SharingStarted.Lazily, collection starts at the first
     * subscriber and lasts until viewModelScope ends; until the first value arrives, the state is
     * Loading.
     */
    public val categoryLandingUiState: StateFlow<CategoryLandingUiState> =
        nativeCategoryLandingUseCase.categoryLandingUiState.map { categoryLandingUiModel ->
            categoryLandingUiModel
        }.catch { exception ->
            logger.error(TAG, "API ERROR", exception)
            emit(CategoryLandingUiState.Error(error = exception))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = CategoryLandingUiState.Loading
        )

    /**
     * Same pattern for filters. An upstream failure becomes FilterUiState.Error and ends the flow,
     * and the state is Loading until the first value.
     */
    public val filterCategoryLandingUiState: StateFlow<FilterUiState> =
        nativeCategoryLandingUseCase.tempCategoryFilterUiState.catch { throwable ->
            logger.error(TAG, "API ERROR", throwable)
            emit(FilterUiState.Error(message = throwable))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = FilterUiState.Loading
        )

    /**
     * Set by reportCategoryLandingPageLoad, possibly to null. The filter, sort, load-more,
     * commerce-banner and ad reports that read it do nothing while it is null.
     */
    public var currentSearchItemsContainerComponent: SearchItemsContainerComponent? = null

    // Callbacks which trigger analytics
    internal fun reportCategoryLandingFilterApplied(clip: FilterComponentModel?) {
        // The current container's breadcrumbs take priority over the stored map, and with neither
        // nothing is reported. A null clip still reports, with an empty info string.
        currentSearchItemsContainerComponent?.let { ready ->
            val breadcrumbs = ready.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(breadcrumbs, categoryMap)
            categoryMap?.let { map ->
                nativeCategoryLandingAnalytics.reportCLPSearchFilterApplied(
                     clip?.let {
                        analyticsEventProvider.processAnalyticsInfo(
                            clip
                        )
                        } ?: "",
                     map,
                     facetNames
                )
            }
        }
    }

    /**
     * Resolves the map the same way as the filter-applied report. Only the map is sent.
     */
    internal fun reportCategoryLandingFilterClear() {
        currentSearchItemsContainerComponent?.let { ready ->
            val breadcrumbs = ready.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(breadcrumbs, categoryMap)
            categoryMap?.let { map ->
                nativeCategoryLandingAnalytics.reportCLPSearchFiltersCleared(map)
            }
        }
    }

    private fun reportCategoryLandingPageLoadAnalytics(
        processedAnalyticsInfo: String,
        categoryMap: Map<String, String>
    ) {
        // find stops at the first selected item, so if several are selected only the first counts.
        // If none is selected, sortOption is null.
        var sortOption: String? = sortComponentModelState.value.sortList.find { sortItem ->
            sortItem.isSelected
        }?.sortItemResId
        // Read before launch, while the flag is still false for the first report.
        // reportCategoryLandingPageLoad sets the flag to true only after it has called this
        // method.
        val isAtPageLoad = !isAnalyticsReportedForPageLoad.value
        val searchProvider = featureFlag.getSearchProviderForClp()

        // The coroutine reads the offset and page number from isLoadMore. It clears isLoadMore and
        // the trigger flag only after the report has been sent.
        viewModelScope.launch {
            nativeCategoryLandingAnalytics.reportCategoryLandingPageLoad(
                 processedAnalyticsInfo,
                 categoryMap,
                 sortOption,
                 facetNames,
                 isAtPageLoad,
                 searchProvider,
                 getCurrentOffset(isLoadMore),
                 getCurrentPageNumber(isLoadMore)
            )
            canCategoryLandingAnalyticsBeTriggered = false
            isLoadMore = false
            // Example: pageName "Shop | TVs" is stored as "Category | TVs". The replacement
            // ignores case, and a missing pageName stores an empty string.
            analyticsDataHelper.setLastVisitedPage(
                categoryMap["pageName"]?.replace("Shop","Category",ignoreCase = true)?:""
            )
        }
    }

    // FSA/CHD items are always blocked unless an exception is stored; otherwise special products are blocked.
    private suspend fun canBlockItemAnalytics(isSpecialProduct: Boolean): Boolean {
        // Example: item "1" with exception null gives true, even for a normal product. Item "1"
        // with exception "1", or item null, falls through to isSpecialProduct.
        return if (getPrefIsFsaChdItem() == "1" && getPrefIsFsaChdException() != "1") true else isSpecialProduct
    }

    /**
     * The breadcrumb map wins only when the breadcrumbs are non-empty and the helper returns a
     * non-empty map. Otherwise the passed map is used if it is non-empty, else the result is null.
     * Example: empty breadcrumbs with a passed {pageName=Category} give that map. With an empty
     * passed map the result is null, and callers then skip their report.
     */
    private fun getCategoryMap(
        breadcrumbs: List<Breadcrumb>?,
        categoryMap: Map<String, String>
    ): Map<String, String>? {
        val categoryAnalyticsMap = breadcrumbs?.let {
            analyticsHelper.getSearchAnalyticsBreadcrumb(breadcrumbs)
        }

        return when {
            !breadcrumbs.isNullOrEmpty() && !categoryAnalyticsMap.isNullOrEmpty() -> categoryAnalyticsMap
            categoryMap.isNotEmpty() -> categoryMap
            else -> null
        }
    }

    /**
     * Public accessors for the stored fallback map. The private two-argument getCategoryMap is the
     * resolver.
     */
    public fun getCategoryMap(): Map<String, String> {
        return categoryMap
    }

    public fun setCategoryMap(categoryMap: Map<String, String>) {
        this.categoryMap = categoryMap
    }

    /**
     * Lets callers raise or clear the page-load gate directly, outside the fetch and load-more
     * paths.
     */
    public fun setSearchAnalyticsStatus(canCategoryLandingAnalyticsBeTriggered: Boolean) {
        this.canCategoryLandingAnalyticsBeTriggered = canCategoryLandingAnalyticsBeTriggered
    }

    /**
     * Returns the helper's "pageCrumbs" entry. Null breadcrumbs or a missing key give "NA", and
     * the stored map is never used here.
     */
    public fun getBreadCrumbs(breadcrumbs: List<Breadcrumb>?): String {
        val categoryMap = breadcrumbs?.let {
            analyticsHelper.getSearchAnalyticsBreadcrumb(breadcrumbs)
        }
        return categoryMap?.get("pageCrumbs") ?: "NA"
    }

    /**
     * Reads the state value twice. The result is "" unless the current state is Ready with a
     * non-null category title.
     */
    public fun getCategoryTitle(): String {
        if (categoryLandingUiState.value is CategoryLandingUiState.Ready) {
            val ready = categoryLandingUiState.value as CategoryLandingUiState.Ready
            ready.categoryLandingScaffoldContentModel.categoryDetails?.categoryTitle?.let {
                return it
            }
        }
        return ""
    }

    /**
     * Sends the filter-click and filter-loaded events with the same resolved map and facet names.
     */
    internal fun reportFilterUIClickAnalytics() {
        currentSearchItemsContainerComponent?.let { ready ->
            val breadcrumbs = ready.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(breadcrumbs, categoryMap)
            categoryMap?.let { map ->
                nativeCategoryLandingAnalytics.reportCLPFilterClick(
                    map,
                    facetNames)
                nativeCategoryLandingAnalytics.reportCLPSearchFilterLoaded(
                    map,
                    facetNames)
            }
        }
    }

    /**
     * Sends the sort-and-filter click and page-loaded events with the same resolved map. Facet
     * names are not included.
     */
    internal fun reportSortAndFilterUIClickAnalytics() {
        currentSearchItemsContainerComponent?.let { ready ->
            val breadcrumbs = ready.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(breadcrumbs, categoryMap)
            categoryMap?.let { map ->
                nativeCategoryLandingAnalytics.reportCLPSortAndFilterClick(map)
                nativeCategoryLandingAnalytics.reportCLPSortAndFilterPageLoaded(map)
            }
        }
    }

    /**
     * Only checks that a container is present. No category map is resolved for this event.
     */
    internal fun reportFilterCategoryClick(category: String) {
        if (currentSearchItemsContainerComponent != null) {
            nativeCategoryLandingAnalytics.filterCategoryClick(category)
        }
    }

    /**
     * Null breadcrumbs make the resolver use only the stored map, and an empty stored map becomes
     * emptyMap. So this report is sent every time, unlike most reports here.
     */
    internal fun reportSortOptionSelected(sortOption: String) {
        nativeCategoryLandingAnalytics.sortOptionSelected(
            sortOption,
             getCategoryMap(null, categoryMap)
                ?: emptyMap()
        )
    }

    /**
     * Reports only when processAnalyticsInfo gives non-null info and a map resolves from the given
     * breadcrumbs or the stored map.
     */
    public fun reportOnSponseredCommerceDisplayItemClickAnalytics(
        productCardComponentModel: ProductCardComponentModel,
        breadCrumb: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadCrumb, categoryMap)
        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = productCardComponentModel,
            eventType = SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay
        )
        if (processedAnalyticsInfo != null) {
            categoryMap?.let {
                nativeCategoryLandingAnalytics.reportClpSectionSponseredAndCommerceDisplayClick(
                    processedAnalyticsInfo,
                    it)
            }
        }
    }

    /**
     * The map is resolved at click time. Processing and reporting run later in the coroutine,
     * using the map captured then.
     */
    public fun reportCommerceBannerClickAnalytics(data: ProductMultiItemCarouselComponentModel) {
        currentSearchItemsContainerComponent?.let { searchItemContainerComponent ->
            val categoryMap = getCategoryMap(
                searchItemContainerComponent.fusionModel?.breadcrumb, categoryMap
            )
            categoryMap?.let {
                viewModelScope.launch {
                    val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                        sdUiComponentType = data,
                        eventType = SDUIComponentTypeEnum.ClpCriteoBannerEventType
                    )
                    processedAnalyticsInfo?.let {
                        nativeCategoryLandingAnalytics.commerceDisplayBannerClick(
                             processedAnalyticsInfo,
                             categoryMap
                        )
                    }
                }
            }
        }
    }

    /**
     * Passing emptyMap as the fallback ignores the stored map. Without a usable breadcrumb map,
     * both pageCrumbs and pageCrumbsTop become "NA".
     */
    public fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel,
        actionType: AddToCartActionType,
        isManuallyEntered: Boolean,
        isQuantityIncreased: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider,
        breadCrumb: List<Breadcrumb>?,
        categoryTitle: String
    ) {
        val categoryMap = getCategoryMap(breadCrumb, emptyMap())
        val categoryName = categoryMap?.get("pageCrumbs") ?: "NA"
        val categoryTop = categoryMap?.get("pageCrumbsTop") ?: "NA"
        viewModelScope.launch {
            // FSA/CHD items without a stored exception report nothing.
            if (canBlockItemAnalytics(false)) return@launch
            // Fully qualified so the call names the package-level function of the same name, not
            // this member.
            com.eldalix.app.nativecategorylanding.presentation.ui.reportProductTileAddToCartAnalyticsEvent(
                item = item,
                viewModel = this@NativeCategoryLandingViewModel,
                actionType = actionType,
                analyticsEventProvider = analyticsEventProvider,
                categoryTitle = categoryTitle,
                pageCrumbs = categoryName,
                pageCrumbsTop = categoryTop,
                isQuantityIncreased = isQuantityIncreased,
                isManuallyEntered = isManuallyEntered
            )
        }
    }

    /**
     * The event type differs only for SELECT_OPTIONS and SIGN_IN_FOR_DETAILS. Every other action,
     * INCREMENT included, is processed with DefaultAnalyticsEventType. Processing runs at click
     * time, before the preference checks in the coroutine.
     */
    public fun reportClpAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        actionType: AddToCartActionType,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        categoryMap?.let {
            val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                sdUiComponentType = searchItemComponentModel,
                eventType = when (actionType) {
                    AddToCartActionType.SELECT_OPTIONS -> SDUIComponentTypeEnum.ClpSeeOptionsAnalyticsEventType
                    AddToCartActionType.SIGN_IN_FOR_DETAILS -> SDUIComponentTypeEnum.ClpSignInAnalyticsEventType
                    else -> SDUIComponentTypeEnum.DefaultAnalyticsEventType
                }
            )

            viewModelScope.launch {
                // Blocked items stop here for every action type, ERROR_ADDTOCART included. The
                // branches below read both preferences again before reporting.
                if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) return@launch

                when (actionType) {
                    AddToCartActionType.ADDTOCART -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportAddToCartClick(processedAnalyticsInfo, categoryMap)
                        }

                    }

                    AddToCartActionType.INCREMENT -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportAddToCartPlusClick(processedAnalyticsInfo, categoryMap)
                        }
                    }

                    AddToCartActionType.DECREMENT -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportAddToCartMinusClick(processedAnalyticsInfo, categoryMap)
                        }
                    }

                    AddToCartActionType.TRASH -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportAddToCartTrashClick(processedAnalyticsInfo, categoryMap)
                        }
                    }

                    // Both typed actions send one event. Its Boolean is true only for
                    // TYPED_INCREASED.
                    AddToCartActionType.TYPED_INCREASED,
                    AddToCartActionType.TYPED_DECREASED -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportAddToCartTypedClick(
                                processedAnalyticsInfo,
                                categoryMap,
                                actionType == AddToCartActionType.TYPED_INCREASED
                            )
                        }
                    }

                    // The error event carries only the category map, without processed product
                    // info or facet names.
                    AddToCartActionType.ERROR_ADDTOCART -> reportAddToCartErrorMsg(
                        categoryMap
                    )

                    AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportSignInForDetailsClick(processedAnalyticsInfo, categoryMap)
                        }
                    }

                    AddToCartActionType.SELECT_OPTIONS -> {
                        if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                            reportSelectOptionsClick(processedAnalyticsInfo, categoryMap)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Each private reporter below adds facetNames and the current CLP search provider to the call.
     * reportAddToCartErrorMsg sends the map alone.
     */
    private fun reportAddToCartClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportAddToCartErrorMsg(
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartErrorMsg(categoryMap)
    }

    private fun reportAddToCartPlusClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartPlusClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportAddToCartMinusClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartMinusClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportAddToCartTrashClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartTrashClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportAddToCartTypedClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>,
        isTypedIncreased: Boolean
    ) {
        nativeCategoryLandingAnalytics.reportAddToCartTypedClick(
            processedAnalyticsInfo,
            categoryMap,
            isTypedIncreased,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportSignInForDetailsClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportSignInForDetailsClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    private fun reportSelectOptionsClick(
        processedAnalyticsInfo: String?,
        categoryMap: Map<String, String>
    ) {
        nativeCategoryLandingAnalytics.reportSelectOptionsClick(
            processedAnalyticsInfo,
            categoryMap,
            facetNames,
            featureFlag.getSearchProviderForClp()
        )
    }

    /**
     * The map is resolved at click time. The block check and processing run in the coroutine, and
     * a null map sends nothing.
     */
    public fun reportClpProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) return@launch
            categoryMap?.let {
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                    sdUiComponentType = searchItemComponentModel,
                    eventType = SDUIComponentTypeEnum.SwatchAnalyticsEventType
                )
                nativeCategoryLandingAnalytics.reportProductSwatchItemUIClick(
                    processedAnalyticsInfo,
                    categoryMap,facetNames
                )
            }
        }
    }

    /**
     * Same flow as the swatch report, with the product UI event type and the product click
     * reporter.
     */
    public fun reportClpProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) return@launch
            categoryMap?.let {
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                    sdUiComponentType = searchItemComponentModel,
                    eventType = SDUIComponentTypeEnum.ClpProductUIAnalyticsEventType
                )
                nativeCategoryLandingAnalytics.reportProductItemUIClick(
                    processedAnalyticsInfo,
                    categoryMap,
                    facetNames
                )
            }
        }
    }

    /**
     * Uses the product UI event type, not the swatch one, and sends no facet names.
     */
    public fun reportClpProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        viewModelScope.launch {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) return@launch
            categoryMap?.let {
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                    sdUiComponentType = searchItemComponentModel,
                    eventType = SDUIComponentTypeEnum.ClpProductUIAnalyticsEventType
                )
                nativeCategoryLandingAnalytics.reportProductExcessSwatchItemUIClick(
                    processedAnalyticsInfo,
                    categoryMap
                )
            }
        }
    }

    /**
     * Runs synchronously with no FSA/CHD preference check. Only a resolved map is required.
     */
    public fun reportClpPillBadgeAnalyticsEvent(pillBadgeLabel: String, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        categoryMap?.let {
            nativeCategoryLandingAnalytics.reportNativeClpPillBadgeClick(
                pillBadgeLabel,
                it,
                facetNames
            )
        }
    }

    public fun isProductCarouselAddToCartEnabled(): Boolean = featureFlag.isProductCarouselAddToCartEnabled()
    public fun isProductCarouselSaveToListEnabled(): Boolean = featureFlag.isProductCarouselSaveToListEnabled()
    public fun isGrsFeatureEnabled(): Boolean = featureFlag.isGRSEnabled()
    /**
     * Suspends until the interactive token call returns. The result can be null.
     */
    internal suspend fun navigateToSignIn(): AuthTokenState? {
        return blankUtil.getTokenInteractively()
    }

    public fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d(TAG, "cartAction-> updateCartUiFlow: $cartUiState")
        nativeCategoryLandingUseCase.updateCartUiFlow(cartUiState)
    }

    /**
     * Fire-and-forget on the IO dispatcher. The URL is passed to the use case unchanged.
     */
    public fun triggerAdbutlerBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            nativeCategoryLandingUseCase.triggerAdButlerBeacon(url)
        }
    }

    public fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            nativeCategoryLandingUseCase.triggerCriteoBeacon(url)
        }
    }

    /**
     * Add-to-cart overload that sends the item's quantity, price, product id and page uid instead
     * of a prepared URL.
     */
    public fun triggerCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String
    ) {
        viewModelScope.launch(ioDispatcher) {
            nativeCategoryLandingUseCase.triggerAddToCartCriteoBeacon(
                quantity,
                price,
                productId,
                pageUid
            )
        }
    }

    /**
     * The use case receives the raw page id, while the fetch receives it cut at the first "?":
     * "tvs?sort=1" becomes "tvs", and an id without "?" is passed whole. Selected filters carry
     * over. With none selected, filterGroups and filterQuery are null and useDefaultFilters is
     * true.
     */
    public fun updateCategoryPageIdAndSearchKey(pageId: String, isThirdPartyTrackingDisabled: Boolean) {
        nativeCategoryLandingUseCase.updateCategoryPageId(pageId)
        Log.d(TAG, "updateCategoryPageIdAndSearchKey -> pageId $pageId")
        val fetchedAppliedFilter = getCurrentFilterGroupComponents()

        val defaultFilterApplied = fetchedAppliedFilter != null
        val filterQuery = fetchedAppliedFilter?.buildFilterGroupQuery()

        fetchCategoryPageResults(
            pageId = pageId.substringBefore("?"),
            filterGroups = fetchedAppliedFilter,
            filterQuery = filterQuery,
            isPageLoad = isThirdPartyTrackingDisabled,
            useDefaultFilters = !defaultFilterApplied
        )
    }

    /**
     * The inner call uses parameter names this function lacks, such as categoryUrlKey, so it
     * resolves to another function rather than to itself. The trigger flag is raised before the
     * launch, so the page-load report that follows the results is allowed.
     */
    private fun fetchCategoryPageResults(
        pageId: String,
        filterGroups: List<FilterGroupComponentModel>? = null,
        filterQuery: String? = null,
        searchKey: String? = null,
        isPageLoad: Boolean,
        useDefaultFilters: Boolean
    ) {
        canCategoryLandingAnalyticsBeTriggered = true
        viewModelScope.launch {
            // The page id itself travels through updateCategoryPageId. The search runs on the
            // search key or, without one, on the page id, and stores it as categoryUrl for load
            // more and default-filter fetches.
            fetchCategoryPageResults(
                categoryUrlKey = searchKey ?: pageId,
                criteoFilterString = null,
                filterQuery = filterQuery,
                filterGroupComponents = filterGroups.orEmpty(),
                isCrosslinkSearch = false,
                isNewSearch = true
            )
        }
    }

    /**
     * Callers compare both preferences with "1". Any other value, null included, counts as not
     * set.
     */
    private suspend fun getPrefIsFsaChdException(): String? {
        return dataStorePrefManager.getFsaChdiException()
    }

    internal suspend fun getPrefIsFsaChdItem(): String? {
        return dataStorePrefManager.getFsaChdiResponse()
    }

    /**
     * Prefers the filter flow's Ready model, then the current container's model. Otherwise the
     * result is null.
     */
    private fun getFilterComponentModel(): FilterComponentModel? {
        val filterComponentModel =
            (filterCategoryLandingUiState.value as? FilterUiState.Ready)?.filterComponentModel
                ?: (currentSearchItemsContainerComponent?.filterComponentModel)
        return filterComponentModel
    }

    /**
     * The temporary groups win when any of their items is selected. Otherwise the committed groups
     * are used if they have a selection, and if neither does the result is null. Example: temp
     * groups with nothing selected and committed groups with one brand selected return the
     * committed list.
     */
    private fun getCurrentFilterGroupComponents(): List<FilterGroupComponentModel>? {
        val filterComponentModel = getFilterComponentModel()
        return filterComponentModel?.tempFilterGroupComponentModel?.takeIf { filterGroups ->
            hasSelectedFilters(filterGroups)
        } ?:
        filterComponentModel?.filterGroupComponentModel?.takeIf { filterGroups ->
            hasSelectedFilters(filterGroups)
        }
    }

    /**
     * True when any item in any group is selected. Null or empty lists, and groups whose item list
     * is null, give false. The loop does not stop at the first selected item.
     */
    private fun hasSelectedFilters(filterGroupComponentModels: List<FilterGroupComponentModel>?): Boolean {
        var hasSelectedFilter = false
        filterGroupComponentModels?.let { filterGroups ->
            filterGroups.forEach { filterGroup ->
                var filterItemComponentModel = filterGroup.filterItemComponentModel
                filterItemComponentModel?.forEach { filterItem ->
                    if (filterItem.isSelected) {
                        hasSelectedFilter = true
                    }
                }
            }
        }
        return hasSelectedFilter
    }

    /**
     * Launched on viewModelScope's default dispatcher, unlike the default-filter fetch below.
     */
    internal fun fetchFilterResults(filterGroups: List<FilterGroupComponentModel>) {
        viewModelScope.launch {
            nativeCategoryLandingUseCase.fetchNavigationFilterResults(filterGroups = filterGroups)
        }
    }

    /**
     * Fetches categoryUrl on the IO dispatcher with null filter and sort arguments. The page-load
     * trigger flag is not raised here.
     */
    public fun fetchResultsWithDefaultFilters() {
        viewModelScope.launch(ioDispatcher) {
            nativeCategoryLandingUseCase.fetchNavigationResults(
                categoryUrl,
                null,
                null
            )
        }
    }

    /**
     * Both flags are set before the fetch starts, so the page-load report for the new page reads
     * the load-more offset and page number.
     */
    public fun loadMoreNavigationResults() {
        canCategoryLandingAnalyticsBeTriggered = true
        isLoadMore = true
        viewModelScope.launch {
            nativeCategoryLandingUseCase.fetchMoreNavigationResults(url = categoryUrl)
        }
    }

    /**
     * Both helpers delegate to the use case, which chooses the value from the isLoadMore argument.
     */
    private fun getCurrentOffset(isLoadMore: Boolean): Int {
        return nativeCategoryLandingUseCase.getCurrentOffset(isLoadMore)
    }

    private fun getCurrentPageNumber(isLoadMore: Boolean): Int {
        return nativeCategoryLandingUseCase.getCurrentPageNumber(isLoadMore)
    }

    /**
     * Uses no category map or facet names. It reports only when processing returns non-null info.
     */
    public fun reportImageWithLegendItemClickAnalytics(
        legendTile: LegendTileComponentModel,
        legendTitle: String?
    ) {
        val processedAnalyticsInfo =
            analyticsEventProvider.processAnalyticsInfo(sdUiComponentType = legendTile)
        processedAnalyticsInfo?.let {
            nativeCategoryLandingAnalytics.reportImageWithLegendViewItemClick(
                processedAnalyticsInfo,
                legendTitle
            )
        }
    }

    /**
     * Needs both non-null processed info and a resolved map.
     */
    public fun reportCampaignSliderBannerClickEvent(
        sduiComponentType: SdUiComponentType,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = sduiComponentType,
            eventType = SDUIComponentTypeEnum.CampaignBannerAdSetComponentType
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportCLPCampaignSliderBannerClick(
                processedAnalyticsInfo,
                categoryMap,
                facetNames
            )
        }
    }

    /**
     * Uses the same slider-banner reporter as the slider click. Only the event type given to
     * processAnalyticsInfo differs.
     */
    public fun reportCampaignButtonClickEvent(
        sduiComponentType: SdUiComponentType,
        breadcrumbList: List<Breadcrumb>?
    ) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = sduiComponentType,
            eventType = SDUIComponentTypeEnum.CampaignButtonAdComponentType
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportCLPCampaignSliderBannerClick(
                processedAnalyticsInfo,
                categoryMap,
                facetNames
            )
        }
    }

    public fun getDescriptionTextColor(): String? {
        return nativeCategoryLandingHelperUtilImpl.getMarketingStatementAttributesForegroundColor()
    }

    public fun isCategorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    public fun getCurrentLocale(): Locale = localeUtil.getUserLocale()

    public fun getSignInRedirectProductDetailsUrl(url: String): String {
        val signInUrl = when (getCurrentLocale()) {
            // Locale equality is used, so only exactly en-CA or fr-CA select the CA domain. The
            // url is encoded so its own parameters stay inside URL.
            Locale.CANADA, Locale.CANADA_FRENCH -> {
                "${DOMAIN_URL_CA.trimEnd('/')}$SIGN_IN_PATH${URLEncoder.encode(url, "UTF-8")}"
            }

            else -> {
                "${DOMAIN_URL.trimEnd('/')}$SIGN_IN_PATH${URLEncoder.encode(url, "UTF-8")}"
            }
        }
        return signInUrl
    }

    public fun getCategorySearchUrl(): String {
        return when {
            // Locale.CANADA and CANADA_FRENCH map to the CA domain here. Every other locale gets
            // DOMAIN_URL.
            localeUtil.getUserLocale() == Locale.CANADA || localeUtil.getUserLocale() == Locale.CANADA_FRENCH -> DOMAIN_URL_CA
            else -> {
                DOMAIN_URL
            }
        }
    }

    private fun handleNetworkEvents() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an event when a new value arrives. The reset
            // below is then skipped for the cancelled event.
            onClickNetworkEventState.collectLatest {
                when (it) {
                    DefaultOnClickNetworkEvent -> {}
                    else -> {
                        handleNetworkEvents(it)
                        // StateFlow ignores a value equal to its current one. Resetting here lets
                        // an event equal to the last one be posted again and still be handled.
                        onClickNetworkEventState.value = DefaultOnClickNetworkEvent
                    }
                }
            }
        }

    }

    /**
     * Sends the heart state to the use case, with the product's uiProductKey as its
     * parentPartNumber.
     */
    public fun setHeartIconState(saveToListProductModel: SaveToListProductModel, isHeartIconSelected: Boolean) {
        Log.i("ProductCardCTAButton", "NativeCaterogyLandingViewModel---- setHeartIconState")

        nativeCategoryLandingUseCase.updateProductUIState(
            ProductUIState.HeartIconState(
                isFavorite = isHeartIconSelected,
                parentPartNumber = saveToListProductModel.uiProductKey
            )
        )
    }

    /**
     * Sends the cart state to the use case, with the state's own cartParentPartNumber as the key.
     */
    public fun setProductCartUIState(data: CartUiState) {
        Log.i("ProductCardCTAButton", "NativeCaterogyLandingViewModel---- setProductCartUIState")

        nativeCategoryLandingUseCase.updateProductUIState(
            ProductUIState.CartUpdateState(
                item = data,
                parentPartNumber = data.cartParentPartNumber
            )
        )
    }

    /**
     * Uses no category map. It reports only when processing returns non-null info.
     */
    public fun reportTieredOfferCardClickAnalyticsEvent(sduiComponentType: SdUiComponentType) {
        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = sduiComponentType,
            eventType = SDUIComponentTypeEnum.TieredOfferCardComponentType
        )
        processedAnalyticsInfo?.let {
            nativeCategoryLandingAnalytics.reportTieredOfferCardItemClick(processedAnalyticsInfo)
        }
    }

    /**
     * Sends only the resolved map. Nothing is sent when neither the breadcrumbs nor the stored map
     * yield one.
     */
    public fun reportCLPVideoComponentClick(breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        categoryMap?.let {
            nativeCategoryLandingAnalytics.reportCLPVideoComponentClick(categoryMap)
        }
    }

    /**
     * Reports only when the privacy toggle exists and disableThirdPartyTracking is exactly false;
     * a null toggle counts as disabled. Both card types use the same event type and the same
     * reporter. Any other component type is ignored.
     */
    public fun reportBulletDetailCardClick(data: SdUiComponentType) {
        when (data) {
            is BulletDetailCardComponentModel -> {
                if (data.privacyToggle?.disableThirdPartyTracking == false) {
                    val processedAnalyticsInfo =
                        analyticsEventProvider.processAnalyticsInfo(data, SDUIComponentTypeEnum.ClpBulletDetailCard)
                    nativeCategoryLandingAnalytics.reportBulletDetailCardClick(processedAnalyticsInfo)
                }
            }
            is BulletDetailCardButtonComponentModel -> {
                if (data.privacyToggle?.disableThirdPartyTracking == false) {
                    val processedAnalyticsInfo =
                        analyticsEventProvider.processAnalyticsInfo(data, SDUIComponentTypeEnum.ClpBulletDetailCard)
                    nativeCategoryLandingAnalytics.reportBulletDetailCardClick(processedAnalyticsInfo)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the remote-config format as is. It may be null.
     */
    public fun getProductDetailPageUrl(): String? {
        return this.homeConfigProvider.getProductDetailPageUrlFormat()
    }

    public fun convertToValidUrl(url: String, domainUrl: String?): String {
        var requestURL = url
        if (!URLUtil.isValidUrl(requestURL)) {
            requestURL = domainUrl + url

            if (!URLUtil.isValidUrl(requestURL)) {
                requestURL = url
            }
        }

        return requestURL
    }

    /**
     * Every "[]" is replaced. Example: "c/tv[]5" becomes "c/tv?NAE=5", and "c/tv?x=1[]5" becomes
     * "c/tv?x=1&NAE=5". A URL without "[]" is returned unchanged.
     */
    public fun appendNAE(url: String): String {
        return url.let {
            when {
                it.contains("?") -> it.replace("[]", NCLP_NAE_AND)
                else -> it.replace("[]", NCLP_NAE)
            }
        }
    }

    public fun appendCostcoDomain(url: String): String {
        return when {
            !url.startsWith(HTTPS)
                    && !url.startsWith(HTTP) -> {
                when {
                    url.startsWith("/") -> "${getDomainUrl()}${url.substring(1)}"
                    else -> "${getDomainUrl()}${url}"
                }
            }

            url.startsWith(HTTP) -> HTTPS + url.removePrefix(HTTP)
            else -> url
        }
    }
    /**
     * Compares BCP 47 language tags, so only exactly "en-CA" or "fr-CA" selects the CA domain.
     */
    public fun getDomainUrl(): String{
        return if (getCurrentLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() ||
            getCurrentLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
        ) {
            DOMAIN_URL_CA
        } else {
            DOMAIN_URL
        }
    }

    /**
     * The URL uses the product name only when the remote format mentions shortDescription,
     * ignoring case. Spaces anywhere in the joined URL become "-". Example: name "Big Chair",
     * group "12" gives a path ending "Big-Chair.product.12.html"; otherwise it ends
     * ".product.12.html".
     */
    public fun getProductDetailsUrl(item: SearchItemComponentModel, imagePosition: Int = -1): String {
        val productDetailPageUrlFormat = homeConfigProvider.getProductDetailPageUrlFormat()
        var productDetailUrl = if (!productDetailPageUrlFormat.isNullOrEmpty() && productDetailPageUrlFormat.contains(
                SHORT_DESCRIPTION, true)) {
            appendURL(getDomainUrl(), item.productName + ".product." + item.groupId + POST_FIX_HTML).replace(" ", "-")
        } else {
            appendURL(getDomainUrl(), ".product." + item.groupId + POST_FIX_HTML).replace(" ", "-")
        }

        // The default -1 is raised to 0, so without a position the first image's swatch is used,
        // if there is one.
        val position = imagePosition.coerceAtLeast(0)
        if (position >= 0 && position < item.productImage.size) {
            val image = item.productImage[position]
            val imageAttribute = image.swatchAttribute
            if (imageAttribute != null) {
                val swatchAttribute = imageAttribute.lowercase(Locale.ROOT)
                val imageColor = image.swatchValue?.lowercase(Locale.ROOT)
                // Example: swatchValue "Dark Blue" becomes "dark blue", is encoded as "dark+blue",
                // and is appended as "?preselect=color%3Adark+blue". The attribute must be
                // non-empty, but its value does not go into the URL.
                if (swatchAttribute.isNotEmpty() && imageColor != null && imageColor.isNotEmpty()) {
                    val encodedColor = URLEncoder.encode(imageColor, "UTF-8")
                    val deepLink = productDetailUrl + "?preselect=color%3A" + encodedColor
                    productDetailUrl = deepLink
                }
            }
        }
        return productDetailUrl
    }

    public fun getCatalogSearchTerms(catalogTerm: String): String {
        return nativeCategoryLandingHelperUtilImpl.getCatalogSearchTerm(catalogTerm)
    }

    public fun reportButtonSliderClickAnalytics(
        data: ButtonSetComponentModel,
        clickedItem: ButtonComponentModel
    ) {
        // A copy whose button list holds only the clicked button, so the processed info is built
        // from that button rather than from the whole set. All other fields are copied from data.
        val buttonSetComponent = ButtonSetComponentModel(
            data.uId,
            data.isInprogress,
            data.textColor,
            data.enableDynamicButtonSetBasedOnSearchResult,
            data.backgroundColor,
            data.backgroundGradientColor1,
            data.backgroundGradientColor2,
            data.gradientType,
            listOf(clickedItem),
            data.sectionHeadingComponentModel
        )
        viewModelScope.launch {
            // Only the item flag is checked here, so a stored exception does not lift this block,
            // unlike in canBlockItemAnalytics.
            if (getPrefIsFsaChdItem() == "1") return@launch
            // The opt-out is read from the first button of the original set, not from the clicked
            // button.
            if (data.buttonsList?.first()?.isThirdPartyTrackingDisabled == true) return@launch
            val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                sdUiComponentType = buttonSetComponent
            )
            nativeCategoryLandingAnalytics.reportButtonSliderClick( processedAnalyticsInfo)
        }
    }

    public fun reportTextSectionLinkClicked(textSectionComponentModel: TextSectionComponentModel) {
        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = textSectionComponentModel
        )
        if (processedAnalyticsInfo != null) {
            nativeCategoryLandingAnalytics.textSectionLinkClicked(processedAnalyticsInfo)
        }
    }

    public fun reportTextBuilderLinkClicked(hyperlinkText: String, textBuilderComponentModel: TextBuilderComponentModel) {
        // Writes the clicked text onto the shared model before processing, so processAnalyticsInfo
        // receives it. The value stays on the model afterwards.
        textBuilderComponentModel.latestClickedHyperlink = hyperlinkText
        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = textBuilderComponentModel
        )
        if (processedAnalyticsInfo != null) {
            if (currentSearchItemsContainerComponent != null) {
                val breadcrumb = currentSearchItemsContainerComponent?.fusionModel?.breadcrumb
                val categoryMap = getCategoryMap(breadcrumb, categoryMap)
                categoryMap?.let { map ->
                    nativeCategoryLandingAnalytics.textBuilderLinkClicked(processedAnalyticsInfo, map,facetNames)
                }
            } else {
                // Without a container the link is still reported, with an empty map and no facet
                // names.
                nativeCategoryLandingAnalytics.textBuilderLinkClicked(processedAnalyticsInfo, emptyMap(), emptyList() )

            }
        }
    }

    /**
     * The tab reports below share one pattern: resolve the map, process with a tab event type, and
     * report only when both are non-null. The multi-item and single-item carousel versions both
     * use TabAdSetAdComponent as their event type.
     */
    public fun reportTabAdComponentClicked(adComponentModel: SdUiComponentType, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = adComponentModel,
            eventType = SDUIComponentTypeEnum.TabAdComponent
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionTabAdComponentClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    public fun reportTabAdMultiItemCarouselComponentClicked(adMultiItemCarouselComponentModel: AdMultiItemCarouselComponentModel, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = adMultiItemCarouselComponentModel,
            eventType = SDUIComponentTypeEnum.TabAdSetAdComponent
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionAdMultiItemCarouselComponentClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    public fun reportTabAdSetAdComponentClicked(adComponentModel: AdSetAdComponentModel, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = adComponentModel,
            eventType = SDUIComponentTypeEnum.TabAdSetAdComponent
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionTabAdSetAdComponentClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    public fun reportTabSingleItemCarouselComponentClicked(singleItemCarouselComponentModel: SingleItemCarouselComponentModel, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = singleItemCarouselComponentModel,
            eventType = SDUIComponentTypeEnum.TabAdSetAdComponent
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionSingleItemCarouselComponentClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    public fun reportTabSectionSponseredCommerceProductCardClickEvent(productCardComponentModel: ProductCardComponentModel, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = productCardComponentModel,
            eventType = SDUIComponentTypeEnum.TabProductSponseredAndCommerceDisplay
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionSponseredAndCommerceDisplayClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    public fun reportTabSectionTabClicked(scrollableTabModel: ScrollableTabModel, breadcrumbList: List<Breadcrumb>?) {
        val categoryMap = getCategoryMap(breadcrumbList, categoryMap)

        val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
            sdUiComponentType = scrollableTabModel
        )
        if (processedAnalyticsInfo != null && categoryMap != null) {
            nativeCategoryLandingAnalytics.reportTabSectionTabClick(
                processedAnalyticsInfo,
                categoryMap
            )
        }
    }

    /**
     * Processed info is passed even when it is null. Only the container and the resolved map gate
     * this report.
     */
    public fun reportAdComponentClickAnalyticsEvent(adComponentModel: SdUiComponentType) {
        currentSearchItemsContainerComponent?.let { searchItemsContainerComponent ->
            val breadcrumb = searchItemsContainerComponent.fusionModel?.breadcrumb
            val categoryMap = getCategoryMap(breadcrumb, categoryMap)
            categoryMap?.let {
                nativeCategoryLandingAnalytics.reportAdComponentBannerClicked(
                    analyticsEventProvider.processAnalyticsInfo(
                        adComponentModel
                            ,eventType = SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType),
                    it,facetNames)
            }
        }
    }

    /**
     * The preference read and the reporting run in viewModelScope, off the calling path. The
     * map parameter shadows the stored categoryMap, so the stored map is never the fallback here.
     */
    public fun reportAdSetCategoryClickAnalytics(data: SdUiComponentType, breadcrumbList: List<Breadcrumb>?, categoryMap: Map<String, String>) {
        val analyticsMap = getCategoryMap(breadcrumbList, categoryMap)
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() == "1") return@launch
            // data must be an AdSetCategoryItemComponentModel, or the cast throws inside the
            // coroutine. A null toggle counts as opted out.
            if((data as AdSetCategoryItemComponentModel).privacyToggle?.disableThirdPartyTracking != false) return@launch
            analyticsMap?.let {
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(data, SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType)
                nativeCategoryLandingAnalytics.reportAdSetCategoryClick(processedAnalyticsInfo, it, facetNames)
            }
        }
    }

    /**
     * data must be an AdSetCategoryComponentModel, or the cast throws inside the coroutine.
     * Reporting also stops for FSA/CHD items and for a null or true tracking toggle. Facet names
     * are not sent.
     */
    public fun reportAdSetCategorySeeAllClickAnalytics(data: SdUiComponentType, breadcrumbList: List<Breadcrumb>?) {
        val analyticsMap = getCategoryMap(breadcrumbList, categoryMap)
        viewModelScope.launch {
            if (getPrefIsFsaChdItem() == "1") return@launch
            if((data as AdSetCategoryComponentModel).privacyToggle?.disableThirdPartyTracking != false) return@launch
            analyticsMap?.let {
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(data, SDUIComponentTypeEnum.ClpAdSetCategorySeeAllAnalyticsEventType)
                nativeCategoryLandingAnalytics.reportAdSetCategorySeeAllClick(processedAnalyticsInfo, it)
            }
        }
    }

    /**
     * Processing runs before the map check, and the report itself waits only on the item flag.
     * isLoadMore is cleared synchronously even when nothing is sent, so a page-load report after
     * this call requests the normal offset and page number.
     */
    public fun reportCategoryLandingLoadMoreAnalytics() {
        if (isLoadMore) {
            currentSearchItemsContainerComponent?.let { searchItemsContainerComponent ->
                val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                    sdUiComponentType = searchItemsContainerComponent,
                    eventType = SDUIComponentTypeEnum.DefaultAnalyticsEventType
                )
                val breadcrumbList = currentSearchItemsContainerComponent?.fusionModel?.breadcrumb
                val categoryMap = getCategoryMap(breadcrumbList, categoryMap)
                if (!categoryMap.isNullOrEmpty()) {
                    viewModelScope.launch {
                        if (getPrefIsFsaChdItem() == "1") return@launch
                        nativeCategoryLandingAnalytics.reportLoadMoreClick(
                             processedAnalyticsInfo,
                             categoryMap,
                             facetNames
                        )
                    }
                }
            }
            isLoadMore = false
        }
    }

    public fun reportCategoryLandingPageLoad(
        searchItemsContainerComponent: SearchItemsContainerComponent?,
        categoryTitle: String?,
        categoryRedirectType: String?
    ) {
        // Stored before any check, so later click reports can use the container even when this
        // page load is blocked or not triggered.
        currentSearchItemsContainerComponent = searchItemsContainerComponent
        viewModelScope.launch {
            // Same rule as canBlockItemAnalytics for a non-special product.
            if (getPrefIsFsaChdItem() == "1" && getPrefIsFsaChdException() != "1") {
                return@launch
            } else if (canCategoryLandingAnalyticsBeTriggered) {
                if (!isAnalyticsReportedForPageLoad.value) {
                    // Redirect analytics goes out only before the first triggered page load, and
                    // only when a redirect type is given; a null title is sent as "".
                    categoryRedirectType?.let {
                        nativeCategoryLandingAnalytics.categoryRedirectAnalytics(
                             categoryRedirectType,
                             categoryTitle ?: "",
                             featureFlag.getSearchProviderForClp()
                        )
                    }
                }
                if (searchItemsContainerComponent == null) {
                    // Without a container the map holds only pageName. Title "TVs" gives "Category
                    // | TVs", and a null or empty title gives "Category".
                    val pageNameMap = mapOf(
                        "pageName" to if (categoryTitle.isNullOrEmpty()) {
                            "Category"
                        } else {
                            "Category | $categoryTitle"

                        }
                    )
                    reportCategoryLandingPageLoadAnalytics("", pageNameMap)
                }else{
                    val processedAnalyticsInfo = analyticsEventProvider.processAnalyticsInfo(
                        sdUiComponentType = searchItemsContainerComponent,
                        eventType = SDUIComponentTypeEnum.DefaultAnalyticsEventType
                    )
                    val breadcrumbList = searchItemsContainerComponent.fusionModel?.breadcrumb
                    val filterGroupComponents =
                        searchItemsContainerComponent.filterComponentModel?.filterGroupComponentModel
                    // facetNames is replaced on every page load that has a container, even when no
                    // report follows.
                    facetNames = analyticsHelper.getFacetName(filterGroupComponents)
                    // A helper map from non-empty breadcrumbs is used as is, even if it is empty,
                    // unlike in the private resolver. With empty breadcrumbs the stored map is the
                    // fallback, and if that is empty nothing is reported.
                    if (!breadcrumbList.isNullOrEmpty()) {
                        val categoryMap = breadcrumbList.let {
                            analyticsHelper.getSearchAnalyticsBreadcrumb(breadcrumbList)
                        }

                        categoryMap?.let {
                            reportCategoryLandingPageLoadAnalytics(processedAnalyticsInfo.orEmpty(), categoryMap)
                        }
                    } else if (categoryMap.isNotEmpty()) {
                        reportCategoryLandingPageLoadAnalytics(processedAnalyticsInfo.orEmpty(), categoryMap)
                    }
                }
                // Set whenever the trigger flag was up, even when no report was actually sent.
                isAnalyticsReportedForPageLoad.value = true
            }
        }
    }

    public fun reportSearchPageFailureAnalyticsEvent() {
        nativeCategoryLandingAnalytics.nativeSearchPageFailureEvent()
    }

    /**
     * DOMAIN_URL and DOMAIN_URL_CA end in "/". The URL builders above trim that slash or skip a
     * leading one to match.
     */
    public companion object {
        private const val DOMAIN_URL = "https://www.store.example/"
        private const val DOMAIN_URL_CA = "https://www.store-ca.example/"
        public const val POST_FIX_HTML = ".html"
        public const val HTTPS_COSTCO_DOT_COM = "https://www.store.example"
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val NCLP_NAE = "?NAE="
        private const val NCLP_NAE_AND = "&NAE="
        public const val SIGN_IN_PATH = "/logonForm?URL="
        private const val TAG = "NativeCategoryLandingViewModel"
        private const val DETAIL_PRODUCT_DIRECTION =
            "cmpps?drugIdentifierParam=@@&drugNameParam=##"
        public const val SHORT_DESCRIPTION = "shortDescription"
    }

    /**
     * The callback runs on viewModelScope after the interactive sign-in returns, and receives
     * whatever token state comes back, null included.
     */
    public fun attemptLogin(loginResult: (AuthTokenState?) -> Unit) {
        viewModelScope.launch {
            loginResult(navigateToSignIn())
        }
    }

    /**
     * Only reports the clear. No filter state changes here.
     */
    internal fun clearFilters() {
        reportCategoryLandingFilterClear()
    }

    /**
     * Re-runs the search for the current categoryUrl with the given filter and sort, as a non-new,
     * non-crosslink search.
     */
    internal suspend fun fetchNavigationForNetworkEvent(
        filterQuery: String?,
        sortQuery: String?,
        filterGroupModel: List<FilterGroupComponentModel>,
    ) {
        nativeCategoryLandingUseCase.fetchNavigationResults(
            categoryUrl = categoryUrl,
            filterQuery = filterQuery,
            sortQuery = sortQuery,
            filterGroupComponents = filterGroupModel,
            isCrosslinkSearch = false,
            isNewSearch = false,
        )
    }

    internal fun reportFilterCategoryClickIfNeeded(clickEvent: OnClickNetworkEvent) {
        // The event must be an OnFiltersCategoryClickAnalyticsEvent, or the cast throws. Clicks
        // that lead to FSA/CHD items are not reported.
        val filtersClickEvent = clickEvent as OnFiltersCategoryClickAnalyticsEvent
        if (!filtersClickEvent.leadsToFSAChdi) {
            reportFilterCategoryClick(filtersClickEvent.categoryLink)
        }
    }

    /**
     * Called once when the page content enters composition. The page's prices-off data comes
     * with the page content; this only reads whether the prices-off model is switched on.
     */
    public fun getCategoryPriceOffModel(): Boolean = featureFlag.isPricesOffModelFeatureFlagOn()

    public fun isCategoryButtonSliderEnabled(): Boolean {
        return featureFlag.isCategoryButtonSetEnabled()
    }

    /**
     * Loading is the StateFlow's initial value, and Error comes from the catch above. Idle and
     * RedirectToWeb are not created in this class.
     */
    public interface CategoryLandingUiState {
        public data class Error(val error: Throwable) : CategoryLandingUiState

        public object Idle : CategoryLandingUiState

        public object Loading : CategoryLandingUiState

        public data class Ready(
            public val categoryLandingScaffoldContentModel: CategoryLandingScaffoldContentModel
        ) : CategoryLandingUiState

        /**
         * A plain class, not a data class, so two instances with the same url are unequal.
         * StateFlow therefore delivers each new instance.
         */
        public class RedirectToWeb(public val url: String? = null) : CategoryLandingUiState
    }
}
