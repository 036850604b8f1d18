/*
 * Screen state and actions for a category landing page, exposed to the UI and delegated mostly to
 * CategoryLandingUseCase, with analytics state held in the CategoryLandingAnalyticsViewModel base
 * class. The use case's page flow is mapped into CategoryLandingUiState and its filter flow into
 * FilterUiState; both are kept as lazily started StateFlows in viewModelScope. Clicks arrive
 * through onClickNetworkEventState and are routed to a CategoryLandingNetworkEventHandler, while
 * fetch, login and beacon calls launch coroutines that call top-level task functions or the use
 * case. The class also builds product detail, sign-in and domain URLs by locale, and caches slider
 * row heights per uid and orientation.
 */
package com.eldalix.app.categorylanding.presentation.ui

import android.util.Log
import android.webkit.URLUtil
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalytics
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProvider
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsHelper
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase
import com.eldalix.app.categorylanding.util.BaseUrlCategoryLandingInterface
import com.eldalix.app.categorylanding.util.CategoryLandingHelperUtilImpl
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.appendURL
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.util.Locale
import java.util.Locale.CANADA
import java.util.Locale.CANADA_FRENCH
import javax.inject.Inject
import com.eldalix.app.categorylanding.presentation.ui.attemptLogin as attemptLoginTask
import com.eldalix.app.categorylanding.presentation.ui.fetchCategoryPageResults as fetchCategoryPageResultsTask
import com.eldalix.app.categorylanding.presentation.ui.fetchFilterResults as fetchFilterResultsTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryLandingViewModel @Inject constructor(
    internal val categoryLandingUseCase: CategoryLandingUseCase,
    private val categoryLandingHelperUtilImpl: CategoryLandingHelperUtilImpl,
    categoryLandingAnalytics: CategoryLandingAnalytics,
    analyticsEventProvider: CategoryLandingAnalyticsEventProvider,
    internal val categoryLandingAnalyticsHelper: CategoryLandingAnalyticsHelper,
    featureFlag: FeatureFlag,
    internal val crossLinkHelper: CrossLinkHelper,
    private val dataStorePrefManager: DataStorePrefManager,
    private val localeUtil: LocaleUtil,
    private val logger: Logger,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    analyticsDataHelper: AnalyticsDataHelper,
    internal val filterUseCase: FilterUseCase,
    private val baseUrlCategoryLandingInterface: BaseUrlCategoryLandingInterface,
    private val blankUtil: BlankUtil,
) : CategoryLandingAnalyticsViewModel(
    categoryLandingAnalytics,
    analyticsEventProvider,
    categoryLandingAnalyticsHelper,
    dataStorePrefManager,
    categoryLandingUseCase.sortComponentModelState,
    featureFlag,
    localeUtil,
    analyticsDataHelper,
) {

    /**
     * States the page can be in; Ready carries the scaffold model that getCategoryTitle reads, and
     * Error wraps the throwable caught from the page flow.
     */
    sealed interface CategoryLandingUiState {

        object Loading : CategoryLandingUiState
        class RedirectToWeb(val url: String? = null) : CategoryLandingUiState
        object Idle : CategoryLandingUiState

        class Ready(
            val categoryLandingScaffoldContentModel: CategoryLandingScaffoldContentModel,
        ) : CategoryLandingUiState

        data class Error(
            val error: Throwable,
        ) : CategoryLandingUiState
    }

    /**
     * Default for the cross-link fetch: fetchResultsWithDefaultFilters sends this value with no
     * filters or sort.
     */
    var categoryUrlTerm: String? = null
    var categoryUrl = ""
    internal var criteoCategoryFilterTerm = ""
    /**
     * Starts at DefaultOnClickNetworkEvent, so the collector in handleNetworkEvents also passes
     * that initial value to the handler. Being a StateFlow, setting a value equal to the current
     * one does not reach the handler again.
     */
    val onClickNetworkEventState =
        MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)

    private val sortComponentModelState = categoryLandingUseCase.sortComponentModelState

    /**
     * Scroll position stored in Compose state inside the view model, so the list can restore it
     * after the composable is recreated.
     */
    var ListStateIndex = mutableStateOf(0)
    var ListStateOffset = mutableStateOf(0)
    private fun getCurrentPageNumber(reset: Boolean) =
        categoryLandingUseCase.getCurrentPageNumber(reset)

    private fun getCurrentOffset(reset: Boolean) = categoryLandingUseCase.getCurrentOffset(reset)

    /**
     * Property initializers and init blocks run in declaration order, so onClickNetworkEventState
     * must stay declared above this block; otherwise handleNetworkEvents would collect from a
     * field that is still null.
     */
    init {
        handleNetworkEvents()
        viewModelScope.launch {
            categoryLandingUseCase.observeLoginState()
        }
    }

    val isUserLoggedIn = categoryLandingUseCase.loggedInFlow

    /**
     * The page flow is mapped by UiStateMapFlow with this view model, and its initial value is
     * Loading. An upstream exception is logged and turned into Error. The flow then completes, so
     * the state stays Error until the view model is recreated. SharingStarted.Lazily starts the
     * upstream on the first collector and keeps it running for the life of viewModelScope.
     */
    val categoryLandingUiState =
        UiStateMapFlow(categoryLandingUseCase.categoryLandingUiState, this)
            .catch {
                logger.error(TAG, "API ERROR", it)
                emit(CategoryLandingUiState.Error(it))
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                CategoryLandingUiState.Loading,
            )


    /**
     * Same error handling as the page state, but it reads the use case's temporary filter state
     * and starts at FilterUiState.Loading.
     */
    val filterCategoryLandingUiState =
        categoryLandingUseCase.tempCategoryFilterUiState
            .catch {
                logger.error(TAG, "API ERROR", it)
                emit(FilterUiState.Error(it))
            }
            .stateIn(viewModelScope, SharingStarted.Lazily, FilterUiState.Loading)

    fun isGrsEnabled() = featureFlag.isGRSEnabled()

    /**
     * Adds the current offset and page number from the use case to the base-class report, passing
     * reset = false to both getters. Note the argument order: categoryTitle comes before searchKey
     * in the base call.
     */
    fun reportCategoryLandingPageLoadBeacon(
        component: SearchItemsContainerComponent?,
        pageId: String?,
        searchKey: String?,
        categoryTitle: String,
    ) {
        return reportCategoryLandingPageLoad(
            component,
            pageId,
            categoryTitle,
            searchKey,
            getCurrentOffset(reset = false),
            getCurrentPageNumber(reset = false),
        )
    }

    /**
     * This overload and the next two send beacon calls on the injected IO dispatcher, so any
     * network work stays off the main thread.
     */
    fun triggerCriteoBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            categoryLandingUseCase.triggerCriteoBeacon(url)
        }
    }

    fun triggerAdbutlerBeacon(url: String) {
        viewModelScope.launch(ioDispatcher) {
            categoryLandingUseCase.triggerAdButlerBeacon(url)
        }
    }

    fun triggerCriteoBeacon(
        quantity: Int,
        price: String,
        productId: String,
        pageUid: String,
    ) {
        viewModelScope.launch(ioDispatcher) {
            categoryLandingUseCase.triggerAddToCartCriteoBeacon(quantity, price, productId, pageUid)
        }
    }

    /**
     * Runs in viewModelScope on its default dispatcher, unlike fetchResultsWithDefaultFilters,
     * which moves to the IO dispatcher.
     */
    fun fetchFilterResults(filterGroupComponentModels: List<FilterGroupComponentModel>?) {
        viewModelScope.launch {
            fetchFilterResultsTask(filterGroupComponentModels)
        }
    }

    fun fetchResultsWithDefaultFilters() {
        viewModelScope.launch(ioDispatcher) {
            categoryLandingUseCase.fetchNavigationResults(categoryUrl, null, null, isCrossLink = true)
        }
    }

    /**
     * The categoryUrlTerm parameter shadows the property of the same name and does not update it.
     * sortByItem is passed on as the criteo filter string and categoryRank as the sort query. Null
     * lists and strings become empty before the task runs.
     */
    internal fun fetchCategoryPageResults(
        categoryUrlTerm: String,
        filterGroupComponentModels: List<FilterGroupComponentModel>? = null,
        facetList: List<String>? = null,
        sortByItem: String? = null,
        categoryRank: String? = null,
        reset: Boolean,
    ) {
        // Set before launching, so the results this fetch produces are allowed to trigger
        // landing-page analytics.
        canCategoryLandingAnalyticsBeTriggered = true
        viewModelScope.launch {
            fetchCategoryPageResultsTask(
                categoryUrlKey = categoryUrlTerm,
                criteoFilterString = sortByItem,
                filterQueryList = facetList.orEmpty(),
                sortQuery = categoryRank.orEmpty(),
                filterGroupComponents = filterGroupComponentModels.orEmpty(),
                isNewSearch = reset,
            )
        }
    }

    /**
     * pageId is passed on as the category URL term and categoryHierarchy as the search key; the
     * task also receives this view model so it can update its fields.
     */
    fun updateCategoryPageIdAndSearchKey(
        pageId: String,
        reset: Boolean,
        categoryHierarchy: String,
        updateTrigger: Map<String, String>? = emptyMap(),
        currentCategorySelected: String? = null,
    ) {
        viewModelScope.launch {
            updateCategoryPageIdAndSearchKeyTask(
                categoryUrlTerm = pageId,
                updateTrigger = updateTrigger,
                categoryLandingViewModel = this@CategoryLandingViewModel,
                reset = reset,
                searchKey = categoryHierarchy,
                currentCategorySelected = currentCategorySelected,
            )
        }
    }

    private fun handleNetworkEvents() {
        viewModelScope.launch {
            // collectLatest cancels a handler that is still running when a newer event arrives,
            // and builds a new handler for each event.
            onClickNetworkEventState.collectLatest {
                CategoryLandingNetworkEventHandler(this@CategoryLandingViewModel).handle(it)
            }
        }
    }

    fun attemptLogin(loginResult: (AuthTokenState) -> Unit) {
        viewModelScope.launch {
            attemptLoginTask(loginResult)
        }
    }

    /**
     * A null token from the interactive prompt is reported as AuthTokenState.Failure with an empty
     * message, so callers always get a state back.
     */
    internal suspend fun navigateToSignIn(): AuthTokenState {
        return blankUtil.getTokenInteractively() ?: AuthTokenState.Failure("")
    }

    fun updateCartUiFlow(cartUiState: CartUiState) {
        Log.d("NativeCategoryLandingViewModel", "cartAction-> updateCartUiFlow: $cartUiState")
        categoryLandingUseCase.updateCartUiFlow(cartUiState)
    }

    /**
     * The heart icon update is keyed by uiProductKey, while cart updates in setProductUIState are
     * keyed by cartParentPartNumber.
     */
    fun setHeartIconState(
        saveToListProductModel: SaveToListProductModel,
        isFavourite: Boolean,
    ) {
        categoryLandingUseCase.updateProductUIState(
            ProductUIState.HeartIconState(
                isFavourite,
                saveToListProductModel.uiProductKey,
            ),
        )
    }

    fun setProductUIState(data: CartUiState) {
        Log.i(
            "ProductCardCTAButton",
            "CategoryLandingViewModel---- setProductUIState",
        )
        categoryLandingUseCase.updateProductUIState(
            ProductUIState.CartUpdateState(
                data,
                data.cartParentPartNumber,
            ),
        )
    }

    /**
     * Builds the label path depth-first. A " > " separator is added only when text is already
     * present and this label is non-empty. Children are visited only when this item is not
     * selected. A child is followed only while the builder still ends with this item's label, so
     * in practice only the first child is descended. Example: unselected "Home" with children
     * "Kitchen" (selected) and "Bath" gives "Home > Kitchen", and "Bath" is skipped.
     */
    fun buildHierarchyUntilSelected(item: FilterItemComponentModel, builder: StringBuilder) {
        if (builder.isNotEmpty() && !item.label.isNullOrEmpty()) {
            builder.append(" > ")
        }
        builder.append(item.label.orEmpty())
        if (!item.isSelected) {
            item.subCategoryList?.forEach { child ->
                if (!item.label.isNullOrEmpty() && builder.endsWith(item.label!!)) {
                    buildHierarchyUntilSelected(child, builder)
                }
            }
        }
    }

    // Replaces the "[]" placeholder with the NAE query parameter
    fun appendNAE(url: String): String {
        val sb = StringBuilder()
        sb.append(url)
        // The separator depends on whether a query string already exists: "list?x=1[]" becomes
        // "list?x=1&NAE=" and "list[]" becomes "list?NAE=".
        return if (url.contains("?")) {
            sb.toString().replace("[]", NCLP_NAE_AND)
        } else {
            sb.toString()
                .replace("[]", NCLP_NAE)
        }
    }

    /**
     * When neither the URL nor extraText plus the URL passes URLUtil.isValidUrl, the input comes
     * back unchanged, so callers cannot tell the cases apart from the result alone.
     */
    fun convertToValidUrl(
        url: String,
        extraText: String?,
    ): String {
        // If the string is already a valid URL, return it
        if (URLUtil.isValidUrl(url)) {
            return url
        }

        // Attempt to prepend extraText and check if it becomes a valid URL
        val subCategoryUrl = extraText + url
        if (URLUtil.isValidUrl(subCategoryUrl)) {
            return subCategoryUrl
        }

        // If it's still not a valid URL, return the original string
        return url
    }

    fun getCatalogSearchTerms(catalogTerm: String): String =
        categoryLandingHelperUtilImpl.getCatalogSearchTerm(catalogTerm)

    fun setSearchAnalyticsStatus(canTrigger: Boolean) {
        canCategoryLandingAnalyticsBeTriggered = canTrigger
    }

    fun loadMoreNavigationResults() {
        canCategoryLandingAnalyticsBeTriggered = true
        isLoadMore = true
        viewModelScope.launch {
            categoryLandingUseCase.fetchMoreNavigationResults()
        }
    }

    /**
     * Matches on language tag, so "en-CA" and "fr-CA" select the Canadian domain and every other
     * locale gets the default one.
     */
    fun getDomainUrl(): String {
        return if (getCurrentLocale().toLanguageTag() == CANADA.toLanguageTag() ||
            getCurrentLocale().toLanguageTag() == CANADA_FRENCH.toLanguageTag()
        ) {
            DOMAIN_URL_CA
        } else {
            DOMAIN_URL
        }
    }

    fun getProductDetailsUrl(
        item: SearchItemComponentModel,
        swatchIndex: Int = -1,
    ): String {
        // The space-to-dash replacement covers the whole joined URL, including the product name;
        // "Blue Chair" becomes "Blue-Chair". It runs before the swatch query is added, so the
        // encoded swatch value is never altered by it.
        val appendedUrl = appendURL(
            getDomainUrl(),
            item.productName + ".product." + item.groupId + POST_FIX_HTML,
        ).replace(" ", "-")

        val totalSwatches = item.productImage.size
        // The default -1 is raised to 0, so the first image is used. An index past the end, or an
        // empty image list, gives null and no preselect parameter.
        val safeIndex = swatchIndex.coerceAtLeast(0).takeIf { it in 0 until totalSwatches }

        // Both swatch fields must be present and non-empty. The value is lowercased and
        // form-encoded, so "Dark Red" becomes "?preselect=color%3Adark+red".
        val invisibleSwatch = safeIndex?.let {
            val image = item.productImage[it]
            val swatchName = image.swatchAttribute?.lowercase(Locale.ROOT) ?: return@let null
            val swatchValue = image.swatchValue?.lowercase(Locale.ROOT) ?: return@let null
            if (swatchName.isEmpty() || swatchValue.isEmpty()) return@let null
            "?preselect=color%3A" + URLEncoder.encode(swatchValue, "UTF-8")
        }
        val urlWithSwatch = if (invisibleSwatch.isNullOrEmpty()) {
            appendedUrl
        } else {
            "$appendedUrl$invisibleSwatch"
        }
        return getPDPUrl(url = urlWithSwatch)
    }

    /**
     * Adds the ad id from AnalyticsDataHelper with "&" if the URL already has a query string and
     * "?" otherwise. An empty id leaves the URL as it is.
     */
    private fun getPDPUrl(
        url: String,
    ) = if (url.contains("?")) {
        if (analyticsDataHelper.getAdButlerId().isNotEmpty()) {
            "$url&ADBUTLERID=${analyticsDataHelper.getAdButlerId()}"
        } else {
            url
        }
    } else {
        if (analyticsDataHelper.getAdButlerId().isNotEmpty()) {
            "$url?ADBUTLERID=${analyticsDataHelper.getAdButlerId()}"
        } else {
            url
        }
    }

    fun getSignInRedirectProductDetailsUrl(url: String): String {
        val domainUrl = if (localeUtil.userLocale == CANADA || localeUtil.userLocale == CANADA_FRENCH) {
            DOMAIN_URL_CA
        } else {
            DOMAIN_URL
        }
        return domainUrl.trimEnd('/') + SIGN_IN_PATH + URLEncoder.encode(url, "UTF-8")
    }

    /**
     * Returns an empty string unless the page state is Ready with category details present.
     */
    fun getCategoryTitle(): String {
        (categoryLandingUiState.value as? CategoryLandingUiState.Ready)?.let { uiModel ->
            uiModel.categoryLandingScaffoldContentModel.categoryDetails?.let {
                return it.categoryTitle ?: ""
            }
        }
        return ""
    }

    /**
     * Searches only the filter group whose facetKey is "attributes.category_info" and walks its
     * top-level items in order. After each item's path is built, it returns as soon as that item
     * has a selected child or grandchild. If no item matches, labels from later items keep being
     * appended with " > ", and the full string is returned.
     */
    fun FilterComponentModel.getCategoryHierarchyUntilSelected(): String {
        val sb = StringBuilder()
        filterGroupComponentModel?.find {
            filterGroup -> filterGroup.facetKey == "attributes.category_info"
        }?.filterItemComponentModel?.takeIf { it.isNotEmpty() }?.forEach { filterItem ->
            buildHierarchyUntilSelected(filterItem, sb)
            // The direct-child case is checked here, and again in the loop below, which also
            // checks grandchildren.
            if (sb.isNotEmpty() && filterItem.subCategoryList?.any { it.isSelected } == true) {
                return sb.toString()
            }
            if (sb.isNotEmpty()) {
                filterItem.subCategoryList?.forEach { subCategory ->
                    if (subCategory.isSelected) {
                        return sb.toString()
                    }
                    if (subCategory.subCategoryList?.find { it.isSelected } != null) {
                        return sb.toString()
                    }
                }
            }
        }
        return sb.toString()
    }

    fun getCurrentLocale() = localeUtil.userLocale

    fun isNativeCategoryLandingFlagOn() = featureFlag.isNativeCategoryLandingFlagOn()

    fun isCategoryButtonSliderEnabled() = featureFlag.isCategoryButtonSetEnabled()

    fun isProductCarouselAddToCartEnabled() = featureFlag.isProductCarouselAddToCartEnabled()

    fun isProductCarouselSaveToListEnabled() = featureFlag.isProductCarouselSaveToListEnabled()

    fun isCategorySetNavigationArrowsEnabled() =
        featureFlag.categorySetNavigationArrowsEnabled()

    fun getDescriptionTextColor() = categoryLandingHelperUtilImpl.getMarketingStatementAttributesForegroundColor()

    fun getCategorySearchUrl(): String {
        // Compares Locale objects for equality rather than language tags, as
        // getSignInRedirectProductDetailsUrl does.
        return if( localeUtil.userLocale == CANADA || localeUtil.userLocale == CANADA_FRENCH) {
            DOMAIN_URL_CA
        } else {
            DOMAIN_URL
        }
    }

    companion object {
        private const val TAG = "NativeCategoryLandingViewModel"
        private const val DOMAIN_URL = "https://www.shop.example/"
        private const val DOMAIN_URL_CA = "https://www.shop-ca.example/"
        /**
         * Unlike DOMAIN_URL, this constant has no trailing slash.
         */
        const val HTTPS_COSTCO_DOT_COM = "https://www.shop.example"
        private const val NCLP_NAE = "?NAE="
        private const val NCLP_NAE_AND = "&NAE="
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val KEYWORD = "keyword"
        private const val REFINE = "refine"
        const val SIGN_IN_PATH = "/logonForm?URL="
        const val POST_FIX_HTML = ".html"
        private const val DETAIL_PRODUCT_DIRECTION =
            "cmpps?drugIdentifierParam=@@&drugNameParam=##"
    }

    fun appendCostcoDomain(url: String): String {
        return when {
            url.startsWith(HTTPS) || url.startsWith(HTTP) ->
            {
                if (url.startsWith(HTTP)) HTTPS + url.removePrefix(HTTP) else url
            }
            url.startsWith("/") -> getDomainUrl().plus(url.substring(1))
            else -> getDomainUrl().plus(url)
        }
    }

    // Row heights of the page's sliders, forwarded by CategoryLandingMaxHeightRowHandlerImpl. They are
    // held here for the view model's life, one entry per uid and orientation, with the same rules as
    // the search page's MaxHeightRowUtil: -1 when no height is known, and all heights are cleared once
    // a row's list changes.
    private val maxRowHeights = mutableMapOf<String, Int>()
    private val rowListHashCodes = mutableMapOf<String, Int>()

    /**
     * A uid of "abc" gives keys "portrait_abc" and "landscape_abc", so each orientation keeps its
     * own height.
     */
    private fun maxRowHeightKey(uid: String, isPortrait: Boolean) =
        (if (isPortrait) "portrait_" else "landscape_") + uid

    fun clearMaxRowHeight() {
        maxRowHeights.clear()
        rowListHashCodes.clear()
    }

    /**
     * The first hash seen for a uid becomes its baseline. A different hash later clears both maps,
     * including every baseline, so the next call for any uid records a fresh one. The hash map is
     * keyed by uid alone, regardless of orientation.
     */
    fun clearMaxRowHeightWhenListUpdated(uid: String, hashCode: Int, isPortrait: Boolean) {
        val savedHashCode = rowListHashCodes[uid]
        if (savedHashCode == null) {
            rowListHashCodes[uid] = hashCode
        } else if (savedHashCode != hashCode) {
            clearMaxRowHeight()
        }
    }

    fun getMaxRowHeight(uid: String, isPortrait: Boolean): Int =
        maxRowHeights[maxRowHeightKey(uid, isPortrait)] ?: -1

    fun setMaxRowHeight(uid: String, maxHeight: Int, isPortrait: Boolean) {
        maxRowHeights[maxRowHeightKey(uid, isPortrait)] = maxHeight
    }
}
