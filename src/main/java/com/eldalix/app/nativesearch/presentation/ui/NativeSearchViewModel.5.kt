package com.eldalix.app.nativesearch.presentation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.domain.NativeSearchUseCase
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.nativesearch.util.NativeSearchHelper
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    val store: Store<GlobalAppState>,
    private val nativeSearchUseCase: NativeSearchUseCase,
    private val logger: Logger,
    private val searchConfigProvider: SearchConfigProvider,
    private var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val localeUtil: LocaleUtil,
    private val cookieUtil: CookieUtil,
    private val featureFlag: FeatureFlag
) : ViewModel(),
    NativeSearchUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    // True if we already sent search performed data, otherwise false.
    var searchPerformedReported: Boolean = false

    var isPersonalizedAdvertisingOn: Boolean = false
        private set

    fun getSearchRemoteConfigProvider() = searchRemoteConfigProvider

    /**
     * This is a snapshot map, so composables reading strings recompose when entries change.
     */
    private var stringsMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    fun getStringsMap() = stringsMap
    fun getSearchTerm(): MutableState<String> = searchTerm

    fun isContentUpdated(isContentUpdated: Boolean) {
        this.isContentUpdated = isContentUpdated
    }

    override fun isPricesOffModelFlagEnabled(): Boolean {
        return featureFlag.isPricesOffModelFeatureFlagOn()
    }

    override fun isProductCarouselAddToCartEnabled(): Boolean {
        return featureFlag.isProductCarouselAddToCartEnabled()
    }

    override fun isProductCarouselSaveToListEnabled(): Boolean {
        return featureFlag.isProductCarouselSaveToListEnabled()
    }

    override fun isGRSFeatureEnabled(): Boolean {
        return featureFlag.isGRSEnabled()
    }

    /**
     * Both must be assigned before their getters are read, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchFilterComponentModelFlow: MutableStateFlow<FilterUiState>
    private lateinit var sortComponentModelState: MutableState<SortComponentModel>

    fun getSearchFilterComponentModelFlow() = searchFilterComponentModelFlow
    fun getSortComponentModelState() = sortComponentModelState

    private var isContentUpdated = false
    private val isCrossLinkEnabled = mutableStateOf(false)

    fun isNativeCategoryLandingFlagOn(): Boolean {
        return featureFlag.isNativeCategoryLandingFlagOn()
    }

    fun isCategoryButtonSetEnabled(): Boolean {
        return featureFlag.isCategoryButtonSetEnabled()
    }

    // True if the advertising cookie changed since the last search
    fun isPersonalizedAdvertisingUpdated(): Boolean {
        // True when the cookie changed since it was recorded at the start of the last
        // getSearchComponentModel call.
        return isPersonalizedAdvertisingOn != cookieUtil.isPersonalizedAdvertisingOn()
    }

    /**
     * Reading searchScreenFlow before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _searchScreenFlow: MutableStateFlow<UiState>
    val searchScreenFlow: StateFlow<UiState>
        get() = _searchScreenFlow.asStateFlow()

    private val searchTerm: MutableState<String> = mutableStateOf("")

    private var categoryUrlTerm: String? = null

    private var criteoCategoryFilterTerm: String = ""

    private val categoryTitle: MutableState<String> = mutableStateOf("")

    private val filterCategoryName: MutableState<String> = mutableStateOf("")

    private val filterComponentModelState: MutableState<FilterComponentModel?> = mutableStateOf(null)

    fun getSignInRedirectProductDetailsUrl(productUrl: String): String {
        // Every locale other than CANADA and CANADA_FRENCH uses the first domain.
        val domainUrl =
            if (localeUtil.getUserLocale() != Locale.CANADA && localeUtil.getUserLocale() != Locale.CANADA_FRENCH)
                "https://www.store.example/"
            else "https://www.store-ca.example/"
        return "$domainUrl/logonForm?URL=$productUrl"
    }

    fun getUrlForSearchTerm(searchKey: String?): String {
        // A null key is written into the url as the text "null".
        return "${getDomainUrl()}s?keyword=$searchKey"
    }

    fun isBlockedSearchKeyword(searchKey: String?): Boolean {
        // The match is exact and case-sensitive. A null list means no keyword is blocked.
        return searchRemoteConfigProvider.getBlockedSearchKeywordsList()
            ?.any { it.equals(searchKey, ignoreCase = false) } ?: false
    }

    /**
     * Perform product search using search key.
     *
     * @param searchKey either original search key, device product id, or 'this web page' keyword.
     * @param shouldRefresh true if it is required to refresh the page.
     * @param categoryUrlTerm category url term
     * @param criteoCategoryFilter category filter term
     * @param criteoFilterQuery category filter query term
     * @param isNewSearch true if it's new search
     * @param isCrossLinkSearch true if it's cross link search
     * @param crossLinkFilterQuery query generated from cross link (filter query)
     * @param crossLinkSortQuery query generated from cross link (sort query)
     * @param shouldAddToSearchHistory true if it required to add this search key to search history
     * @param forceNavigation true if it required to navigate to the given search key
     * @param categoryName category name if its category search
     * @param categoryHierarchy category hierarchy if its category search
     */
    fun getSearchComponentModel(
        searchKey: String?,
        shouldRefresh: Boolean,
        categoryUrlTerm: String?,
        criteoCategoryFilter: String,
        criteoFilterQuery: String?,
        isNewSearch: Boolean,
        isCrossLinkSearch: Boolean,
        crossLinkFilterQuery: String?,
        crossLinkSortQuery: String?,
        shouldAddToSearchHistory: Boolean,
        forceNavigation: Boolean,
        categoryName: String,
        categoryHierarchy: String?
    ) {
        var currCategoryUrlTerm = categoryUrlTerm
        logger.debug(TAG, "-----ViewModel-----")
        logger.debug(TAG, "searchKey-> $searchKey")
        logger.debug(TAG, "categoryUrl-> $categoryUrlTerm")
        logger.debug(TAG, "criteoCategoryFilter-> $criteoCategoryFilter")
        logger.debug(TAG, "criteoFilterQuery-> $criteoFilterQuery")
        logger.debug(TAG, "isNewSearch-> $isNewSearch")
        logger.debug(TAG, "isCrossLinkSearch-> $isCrossLinkSearch")
        logger.debug(TAG, "crossLinkFilterQuery-> $crossLinkFilterQuery")
        logger.debug(TAG, "crossLinkSortQuery-> $crossLinkSortQuery")
        logger.debug(TAG, "shouldAddToSearchHistory-> $shouldAddToSearchHistory")
        logger.debug(TAG, "forceNavigation-> $forceNavigation")
        logger.debug(TAG, "categoryHierarchy-> $categoryHierarchy")
        // Record the cookie value this search used, for isPersonalizedAdvertisingUpdated to
        // compare against.
        isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
        categoryTitle.value = categoryName
        var isModified = false
        // compare last search key and new search key
        val isSearchKeyPresent = (searchTerm.value == searchKey)
        // compare last category url and new category url
        val isCategoryPresent = (this.categoryUrlTerm == categoryUrlTerm)

        // need to refresh search screen if either search key or category url is modified
        val hasSearchOrCategoryChanged = !(isSearchKeyPresent && isCategoryPresent) || isCrossLinkSearch
        // A null url means the url is not being changed, so keep the stored one. That stored url
        // then counts for validation and for the task below.
        if (categoryUrlTerm == null) {
            // older category url
            currCategoryUrlTerm = this.categoryUrlTerm
        }
        //default criteo category name(not API filter) will set from toll gate page
        val currCriteoCategoryFilterTerm =
            if (criteoCategoryFilter.isEmpty() && this.criteoCategoryFilterTerm.isNotEmpty())
                this.criteoCategoryFilterTerm
            else criteoCategoryFilter


        /**
         * when navigating to a new search we need to update category
         * name if it is passed, even if it same value
         * */
        if ((hasSearchOrCategoryChanged && currCriteoCategoryFilterTerm.isNotEmpty())
                || (currCriteoCategoryFilterTerm.isNotEmpty()
                        && filterCategoryName.value != currCriteoCategoryFilterTerm)
        ) {
            filterCategoryName.value = currCriteoCategoryFilterTerm
        }

        /**
         * Perform following operations only in case we are searching from another page or
         * if user performs similar search from ExampleSearchScreen
         * */
        if (!isSearchKeyPresent || !isCategoryPresent || isNewSearch || isCrossLinkSearch) {
            isModified = true
            searchTerm.value = searchKey ?: ""
            isCrossLinkEnabled.value = isCrossLinkSearch
            //if cross link search, build filter component for selected items
            if (isCrossLinkSearch) {
                // Cross link wins over isNewSearch, so its filters replace any earlier ones
                // instead of being cleared.
                filterComponentModelState.value =
                    NativeSearchHelper.buildFilterComponentFromCrossLink(crossLinkFilterQuery)
            }
            //if new search and not from cross link, reset filter
            else if (isNewSearch) {
                filterComponentModelState.value = null
            }
            //update new category url
            if (categoryUrlTerm != null) {
                // A null url never clears the stored url.
                this.categoryUrlTerm = categoryUrlTerm
            }
            /**
             *update new criteo filter term. In case of criteo lander page from tile
             *it will be null we will retain the same name and in case of
             *non-criteo search filer term will be empty we will revert to default(empty)
             **/
            if (currCriteoCategoryFilterTerm.isNotEmpty()) {
                // An empty filter term never clears the stored term, so a criteo name set earlier
                // survives later plain searches.
                this.criteoCategoryFilterTerm = currCriteoCategoryFilterTerm
            }
        } else {
            //update category url
            if (currCategoryUrlTerm != null && this.categoryUrlTerm != currCategoryUrlTerm) {
                this.categoryUrlTerm = currCategoryUrlTerm
            }
            //update criteo category name(not API filter)
            if (currCriteoCategoryFilterTerm.isNotEmpty() &&
                this.criteoCategoryFilterTerm != currCriteoCategoryFilterTerm
            ) {
                this.criteoCategoryFilterTerm = currCriteoCategoryFilterTerm
            }
        }
        logger.debug(TAG, "isValidSearchKey-> ${searchKey.isValidSearchKey()}")
        logger.debug(TAG, "isValidCategory-> ${categoryUrlTerm.isValidCategory()}")
        /* validate search key and category url */
        if (!searchKey.isValidSearchKey() && !currCategoryUrlTerm.isValidCategory()) {
            logger.debug(
                TAG,
                "Either Invalid Search Key[$searchKey] or Category URL[$categoryUrlTerm] "
            )
            return
        }
        viewModelScope.launch {
            // Both the raw url and the fallback url are passed, because they differ when the
            // caller passed null.
            getSearchComponentModelTask(
                isCrossLinkSearch,
                crossLinkSortQuery,
                viewModelScope,
                isNewSearch,
                searchKey,
                categoryUrlTerm,
                isModified,
                currCategoryUrlTerm,
                currCriteoCategoryFilterTerm,
                criteoFilterQuery,
                shouldRefresh,
                shouldAddToSearchHistory,
                categoryHierarchy
            )
        }
    }

    fun removeCriteoAbobeItems(
        personalizedAdvertisingOn: Boolean,
        list: List<SearchItemComponentModel>
    ): List<SearchItemComponentModel> {
        return try {
            // viewModelScope starts on the main dispatcher without a queue hop, so the result is
            // ready only if the use case never suspends. Otherwise getCompleted throws
            // IllegalStateException and an empty list is returned. Any other exception from the
            // use case is rethrown here.
            viewModelScope.async {
                nativeSearchUseCase.removeCriteoAdobeItems(
                    personalizedAdvertisingOn,
                    list
                )
            }.getCompleted()
        } catch (ex: IllegalStateException) {
            emptyList()
        } ?: emptyList()
    }

    /**
     * Process the search component model for bundle savings
     * and provide the text in item model
     * **/
    fun processForBundleSavings(searchItemComponentModels: List<SearchItemComponentModel>?) {
        searchItemComponentModels?.forEach { itemModel ->
            val isSingleSkuFlow: Boolean = itemModel.getBundleAttr().isNullOrEmpty()
            // Savings is computed only when both prices exist, otherwise it is 0.0. For example,
            // 20.00 - 15.50 gives 4.50.
            val directSavingValue: Double =
                if (itemModel.getItemLocationPricingListPrice() != null && itemModel.getItemLocationPricingPricePerUnitPrice() != null)
                    (itemModel.getItemLocationPricingListPrice() ?: 0.0)
                        .minus(itemModel.getItemLocationPricingPricePerUnitPrice() ?: 0.0)
                else 0.0
            val directSavingFormatted = formatPrice(directSavingValue)
            val isFreightSavingsEnabled = searchConfigProvider.isFreightSavingsFeatureEnabled()
            // Any non-empty value other than "2" passes. Null or empty fails.
            val skuResponse = !itemModel.getItemProductPriceInCartOnly().isNullOrEmpty() &&
                    !itemModel.getItemProductPriceInCartOnly().equals("2")
            itemModel.apply {
                setBundleSavings(
                    if (isFreightSavingsEnabled && !isSingleSkuFlow && directSavingValue > 0 && skuResponse) {
                        // With a formatted amount of "4.50", fr-CA gives "4.50$ …" and other
                        // locales give "$4.50 …". A missing key in stringsMap is written as
                        // "null".
                        if (getCurrentLocale() == Locale.CANADA_FRENCH) {
                            "$directSavingFormatted$ ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                        } else {
                            "$$directSavingFormatted ${stringsMap["discount_label"]} ${stringsMap["direct_savings_text"]}"
                        }
                    } else ""
                )
            }
        }
    }

    fun refreshSearchPage() {
        viewModelScope.launch {
            // The cookie is read fresh here and the field is not updated.
            // isPersonalizedAdvertisingUpdated still compares against the last
            // getSearchComponentModel call.
            val isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()
            nativeSearchUseCase.forceUpdateSearchScreen(isPersonalizedAdvertisingOn)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detach the login observer so the use case stops calling into a cleared ViewModel.
        nativeSearchUseCase.removeLoginObserver()
    }

    private companion object {
        const val TAG = "NativeSearchViewModel"
    }
}
