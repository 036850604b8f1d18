package com.eldalix.app.productlisting.presentation.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.data.config.SearchConfigProvider
import com.eldalix.app.productlisting.domain.ProductListingUseCase
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.productlisting.util.appendURL
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.buildGrsFilterQuery
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.buildSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKey
import com.eldalix.app.sdui.presentation.model.sortcomponent.getIndexBasedOnKeyGRS
import com.eldalix.app.sdui.presentation.model.sortcomponent.mapToGrsSortQuery
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingUseCase: ProductListingUseCase,
    private val logger: Logger,
    private val searchConfigProvider: SearchConfigProvider,
    private val cookieUtil: CookieUtil,
    private val featureFlag: FeatureFlag,
    private val homeConfigProvider: HomeRemoteConfigProvider
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    companion object {
        internal const val PHARMACY_DRUG_INFO_TERMINATOR_MARKER = "@@"
        internal const val PHARMACY_DRUG_INFO_SEPARATOR_MARKER = "##"
    }

    var criteoCategoryFilterTerm = ""
    private var categoryUrlTerm: String? = null
    private var isPersonalizedAdvertisingOn: Boolean = false
    private val searchTerm = mutableStateOf("")
    private val isCrossLinkEnabled = mutableStateOf(false)
    private val filterComponentModelState = mutableStateOf<FilterComponentModel?>(null)
    private val _searchScreenFlow =
        MutableStateFlow<UiState>(UiState.Loading)
    private var stringsMap = mutableStateMapOf<String, String>()

    override fun getProductDetailsUrl(item: SearchItemComponentModel, selectedColorIndex: Int): String {
        val baseUrl = when (item.itemType) {
            ItemType.PHARMACY -> {
                // Fetch the product URL format from the search config provider
                val productDetailUrl =
                    searchConfigProvider.getPharmacyDetails()?.productUrl
                        ?: "cmpps?drugIdentifierParam=@@&drugNameParam=##"
                // The "@@" marker takes the product id first, then "##" takes the product name.
                // With the fallback format, id 123 and name "Foo Bar" give
                // "cmpps?drugIdentifierParam=123&drugNameParam=Foo-Bar" once spaces become
                // hyphens.
                val formattedUrl = productDetailUrl
                    .replace(PHARMACY_DRUG_INFO_TERMINATOR_MARKER, item.productId)
                    .replace(PHARMACY_DRUG_INFO_SEPARATOR_MARKER, item.productName)

                // A configured absolute https URL is used as is, and anything else is appended to
                // the domain URL. Spaces become hyphens in both cases.
                if (formattedUrl.isNotEmpty() && formattedUrl.startsWith("https://"))
                    formattedUrl.replace(" ", "-")
                else appendURL(getDomainUrl(), formattedUrl).replace(" ", "-")
            }

            // Travel items use their own destination URL without the domain, or an empty string
            // when none is set.
            ItemType.TRAVEL -> item.travelDestinationUrl ?: ""

            else -> {
                val pdpUrlFormat = homeConfigProvider.getProductDetailPageUrlFormat()
                // If the format is missing or lacks "shortDescription" (case-insensitive), the
                // product name is left out. For groupId 42 this gives ".product.42.html".
                if (pdpUrlFormat.isNullOrEmpty() || !pdpUrlFormat.contains(
                        "shortDescription",
                        true
                    )
                ) {
                    val finalUrl = ".product.${item.groupId}.html"
                    appendURL(getDomainUrl(), finalUrl).replace(" ", "-")
                } else {
                    // Any '%' is stripped from the name before spaces become hyphens, so "50% Off
                    // Tee" with groupId 42 gives "50-Off-Tee.product.42.html".
                    val updatedShortUrl = item.productName.replace("%", "")
                    val finalUrl =
                        "${updatedShortUrl}.product.${item.groupId}.html"
                    appendURL(getDomainUrl(), finalUrl).replace(" ", "-")
                }
            }
        }

        // Append swatch preselection for PDP URL
        val selectedIndex = selectedColorIndex.coerceAtLeast(minimumValue = 0)

        // A negative index is clamped to 0 and selects the first image. An index past the end
        // skips the swatch preselect.
        if (selectedIndex in item.productImage.indices) {
            val productImage = item.productImage[selectedIndex]
            // A missing or empty swatch attribute or value falls back to the plain PDP URL.
            val swatchAttribute = productImage.swatchAttribute?.lowercase() ?: return getPDPUrl(baseUrl)
            val swatchValue = productImage.swatchValue?.lowercase() ?: return getPDPUrl(baseUrl)
            if (swatchAttribute.isEmpty() || swatchValue.isEmpty()) return getPDPUrl(
                baseUrl
            )
            // The value is form-encoded, so "Navy Blue" becomes "navy+blue". "%3A" is an encoded
            // ':', which gives "?preselect=color%3Anavy+blue".
            val encodedValue = java.net.URLEncoder.encode(swatchValue, "UTF-8")
            // With GRS on, only this swatch URL skips getPDPUrl. Every other return path still
            // goes through it.
            return if (featureFlag.isGRSEnabled())
                "$baseUrl?preselect=color%3A$encodedValue"
            else
                getPDPUrl("$baseUrl?preselect=color%3A$encodedValue")
        } else {
            return getPDPUrl(baseUrl)
        }
    }

    /**
     * Returns the appropriate redirect URL based on the redirect URL and feature flag.
     *
     * @param redirectURL The original redirect URL.
     * @return The final redirect URL for web navigation.
     */
    override fun getRedirectUrl(redirectURL: String): String {
        // With the flag off, the redirect URL is ignored and the search-term URL is always used.
        return if (featureFlag.isRedirectToWebWithLWRedirectURLEnabled()) {
            when {
                redirectURL.isEmpty() -> {
                    getUrlForSearchTerm(searchTerm.value)
                }

                // URLs containing "costcotravel" are returned unchanged.
                redirectURL.contains("costcotravel") -> {
                    redirectURL
                }

                else -> {
                    // Leading slashes are trimmed before appending, so "/foo" and "foo" give the
                    // same result.
                    getDomainUrl() + redirectURL.trimStart('/')
                }
            }
        } else {
            getUrlForSearchTerm(searchTerm.value)
        }
    }

    suspend fun getSearchComponentModel(
        searchKey: String?,
        isLoadMore: Boolean,
        categoryUrl: String?,
        criteoCategoryFilter: String,
        criteoFilterQuery: String?,
        isNewSearch: Boolean,
        isCrossLinkSearch: Boolean = false,
        crossLinkFilterQuery: String? = null,
        crossLinkSortQuery: String? = null,
        shouldAddToSearchHistory: Boolean = true,
        forceFetchFromNetwork: Boolean = false,
        grsFilters: Map<String, String>? = emptyMap(),
        filterQuery: List<String>? = emptyList(),
        categoryHierarchy: String? = null
    ) {
        logger.debug(
            "NativeSearchViewModel",
            "-----ViewModel-----"
        )
        logger.debug(
            "NativeSearchViewModel",
            "searchKey-> $searchKey"
        )
        logger.debug(
            "NativeSearchViewModel",
            "categoryUrl-> $categoryUrl"
        )
        logger.debug(
            "NativeSearchViewModel",
            "criteoCategoryFilter-> $criteoCategoryFilter"
        )
        logger.debug(
            "NativeSearchViewModel",
            "criteoFilterQuery-> $criteoFilterQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isNewSearch-> $isNewSearch"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isCrossLinkSearch-> $isCrossLinkSearch"
        )
        logger.debug(
            "NativeSearchViewModel",
            "crossLinkFilterQuery-> $crossLinkFilterQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "crossLinkSortQuery-> $crossLinkSortQuery"
        )
        logger.debug(
            "NativeSearchViewModel",
            "shouldAddToSearchHistory-> $shouldAddToSearchHistory"
        )
        logger.debug(
            "NativeSearchViewModel",
            "forceNavigation-> $forceFetchFromNetwork"
        )
        logger.debug(
            "NativeSearchViewModel",
            "categoryHierarchy-> $categoryHierarchy"
        )

        // Redirect to the web if the search keyword is blocked and it is a new search
        if (isNewSearch && isBlockedSearchKeyword(searchKey)) {
            // This is checked only for new searches. It returns before any search, filter or
            // cookie state is touched.
            _searchScreenFlow.update { UiState.RedirectToWeb(getUrlForSearchTerm(searchKey)) }
            return
        }
        // The advertising preference is re-read on every call that gets past the blocked check.
        isPersonalizedAdvertisingOn = cookieUtil.isPersonalizedAdvertisingOn()

        var isFilterUpdated = false

        // The stored term is never null, so a null key always counts as updated and is then stored
        // as "".
        val isSearchKeyUpdated = searchTerm.value != searchKey || isNewSearch || isCrossLinkSearch

        if (isSearchKeyUpdated) {

            // Filters are marked updated only when the key changed or a new or cross-link search
            // was forced.
            isFilterUpdated = isSearchKeyUpdated

            // Reset filter state
            filterComponentModelState.value = null

            searchTerm.value = searchKey ?: ""
            isCrossLinkEnabled.value = isCrossLinkSearch
            // A cross-link search rebuilds filters from its query. A blank query leaves them
            // cleared.
            if (isCrossLinkSearch) {
                if (crossLinkFilterQuery.isNullOrBlank()) {
                    filterComponentModelState.value = null
                    logger.debug(
                        "CrossLinkHelper",
                        "Product Listing View Model CrossLink has no valid filter query — clearing previous filters."
                    )
                } else {
                    filterComponentModelState.value =
                        buildFilterComponentFromCrossLink(crossLinkFilterQuery)
                }
            }
            // The category and Criteo terms are stored only when the key counts as updated.
            this.categoryUrlTerm = categoryUrl
            this.criteoCategoryFilterTerm = criteoCategoryFilter
        }

        // (GRS) Build query: use grsFilters when non-empty, else filterQuery when non-empty, else the FilterComponentModel
        val finalFilterQuery: List<String>? = when {
            // Precedence is GRS filters first, then the explicit filter query, then the filter
            // model. The model is null here whenever the key was updated without a usable
            // cross-link filter.
            !grsFilters.isNullOrEmpty() -> productListingUseCase.mapGrsFiltersToList(grsFilters)
            !filterQuery.isNullOrEmpty() -> filterQuery
            else -> buildGrsFilterQuery(
                filterComponentModelState.value,
                isNewSearch,
                isCrossLinkSearch
            )
        }


        logger.debug(
            "NativeSearchViewModel",
            "isValidSearchKey-> ${isValidSearchKey(searchKey)}"
        )
        logger.debug(
            "NativeSearchViewModel",
            "isValidCategory-> ${isValidCategory(categoryUrl)}"
        )
        // Any state reset above stays in place even when this returns without fetching.
        if (!isValidSearchKey(searchKey) && !isValidCategory(
                categoryUrl
            )
        ) {
            logger.debug(
                "NativeSearchViewModel",
                "Either Invalid Search Key[$searchKey] or Category URL[$categoryUrl] "
            )
            return
        }

        // The fetch runs in viewModelScope, so this suspend function returns before it completes.
        viewModelScope.launch {
            val isGRSEnabled = featureFlag.isGRSEnabled()
            val sortModel = getSortComponentModelState().value
            // With no sort options, nothing is fetched at all.
            if (sortModel.sortList.isEmpty()) {
                return@launch
            }
            // Determine the index based on the crossLinkSortQuery if provided, otherwise default to 0
            if (isCrossLinkSearch) {
                // Cross-link sort keys are mapped to the GRS form only when GRS is enabled. With
                // no key, the first sort option is used.
                val finalCrossLinkSortQuery = if (crossLinkSortQuery != null && isGRSEnabled) {
                    mapToGrsSortQuery(crossLinkSortQuery)
                } else {
                    crossLinkSortQuery
                }

                val index = when {
                    !finalCrossLinkSortQuery.isNullOrEmpty() && isGRSEnabled ->
                        getIndexBasedOnKeyGRS(sortModel, finalCrossLinkSortQuery)

                    !finalCrossLinkSortQuery.isNullOrEmpty() ->
                        getIndexBasedOnKey(sortModel, finalCrossLinkSortQuery)

                    else -> 0
                }

                // getOrNull keeps an index outside the list from throwing and leaves the
                // placeholder empty.
                val placeholder = sortModel.sortList.getOrNull(index)?.sortItemResId ?: ""
                updateSortIndex(sortModel, index, placeholder)
            }

            // The sort query is built after updateSortIndex, so it reflects the cross-link
            // selection.
            val sortQuery = buildSortQuery(sortModel, isGRSEnabled)

            logger.debug(
                "NativeSearchViewModel",
                "ViewModel-> searchKey: $searchKey, filterQuery: $finalFilterQuery, sortQuery : $sortQuery, categoryUrl : $categoryUrl"
            )

            val filterModelState = getFilterComponentModelState().value

            productListingUseCase.fetchSearchScreen(
                searchKey,
                filterModelState,
                finalFilterQuery,
                isFilterUpdated,
                sortQuery,
                categoryUrl,
                criteoCategoryFilter,
                criteoFilterQuery,
                getSortComponentModelState().value,
                isLoadMore,
                shouldAddToSearchHistory,
                isCrossLinkSearch,
                getStringsMap(),
                { fetchLocalizedStrings() },
                isNewSearch,
                categoryHierarchy
            )
        }
    }

}
