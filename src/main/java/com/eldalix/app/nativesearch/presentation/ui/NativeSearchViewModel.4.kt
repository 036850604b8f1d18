package com.eldalix.app.nativesearch.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.data.config.SearchConfigProvider
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.nativesearch.util.appendURL
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.forceUpdateCartItemInList
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.jetbrains.annotations.VisibleForTesting

/**
 * ViewModel for native search that holds the search screen state, builds product detail and
 * redirect URLs, and supplies localized strings to the UI.
 */
@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val searchConfigProvider: SearchConfigProvider,
    private val localeUtil: LocaleUtil,
    internal val featureFlag: FeatureFlag,
    private val remoteStrings: RemoteStrings,
    private val homeConfigProvider: HomeRemoteConfigProvider
) : ViewModel(),
    NativeSearchUIClickHandler,
    FeatureFlagHandler,
    LocalizedStringProvider {

    companion object {

        private const val TAG = "NativeSearchViewModel"
        /**
         * These labels serve both as remote text keys and as stringsMap keys. Renaming one changes
         * the key that consumers of getLocalizedStrings must use.
         */
        private const val NOT_A_MATCH_LABEL = "not_a_match"
        private const val TRY_ANOTHER_SEARCH_LABEL = "try_another_search"
        private const val SUGGESTIONS_LABEL = "suggestions"
        private const val TYPO_ERROR_LABEL = "typo_error"
        private const val TRY_MORE_GENERAL_LABEL = "try_more_general"
        private const val DIFFERENT_KEYWORDS_LABEL = "different_keywords"
        private const val COSTCO_CARRIES_LABEL = "costco_carries"
        private const val BEST_MATCH_LABEL = "best_match"
        private const val MOST_VIEWED_LABEL = "most_viewed"
        private const val NEWEST_LABEL = "newest"
        private const val XOFY_RESULTS_LABEL = "xOfYResultsString"
        private const val AVAILABLE_IN_WAREHOUSE_LABEL = "availableInWarehouse"
        private const val LOOSED_ERROR_RESULTS_TEXT_LABEL = "loosed_error_results_text"
        private const val LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL =
            "loosed_error_results_supporting_text"
        private const val SEARCH_SPELLING_CORRECTED_TEXT_LABEL = "search_spelling_corrected_text"
        private const val SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL =
            "search_spelling_corrected_supporting_text"
    }

    private var isContentUpdated = false

    /**
     * Every lateinit property here throws UninitializedPropertyAccessException if read before it
     * is assigned.
     */
    lateinit var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState>
        private set
    private val searchTerm = mutableStateOf("")

    val categoryTitle: MutableState<String> = mutableStateOf("")

    private var _breadCrumbName: MutableStateFlow<String> = MutableStateFlow("")
    var categoryUrlTerm: String? = null
        private set

    lateinit var criteoCategoryFilterTerm: String
        private set
    var criteoFilterDelimiter: String? = null
        private set

    lateinit var loggedInFlow: StateFlow<Boolean>
        private set


    lateinit var filterComponentModelState: MutableState<FilterComponentModel>
        private set
    lateinit var performanceStateEventFlow: MutableStateFlow<String>
        private set

    /**
     * Starts as Loading, so cart lookups return 0 and cart updates are ignored until a Ready state
     * is set.
     */
    private val _searchScreenFlow = MutableStateFlow<UiState>(UiState.Loading())

    lateinit var onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>
        private set

    private lateinit var stringsMap: SnapshotStateMap<String, String>

    lateinit var ListStateIndex: MutableState<Int>
        private set
    lateinit var ListStateOffset: MutableState<Int>
        private set

    fun forceUpdateCartUiFlow(cartUiState: CartUiState) {
        Log.d(TAG, "cartAction-> forceUpdateCartUiFlow: $cartUiState")

        val uiState = _searchScreenFlow.value

        // Outside the Ready state the cart update is dropped. The item is updated inside the
        // current model, and _searchScreenFlow is not reassigned.
        if (uiState is UiState.Ready) {
            forceUpdateCartItemInList(uiState.searchScreenComponentModel, cartUiState)
        }
    }

    /**
     * Exposes the breadcrumb as a read-only view, so only this class can emit to _breadCrumbName.
     */
    fun getBreadCrumbName(): StateFlow<String> {
        return _breadCrumbName.asStateFlow()
    }

    fun getCartItemCount(parentPartNumber: String, itemPartNumber: String): Int {
        val uiState = _searchScreenFlow.value

        if (uiState is UiState.Ready) {
            val productList = uiState.searchScreenComponentModel.searchItemComponent

            // An item matches only when both groupId and productId equal the given part numbers;
            // the first match wins.
            val selectedItem = productList?.find { item ->
                item.groupId == parentPartNumber && item.productId == itemPartNumber
            }

            // Returns 0 when the screen is not Ready, the item list is null, no item matches both
            // ids, or the matched item has no cart state.
            return selectedItem?.cartUiState?.value?.cartQuantity ?: 0
        }

        return 0
    }

    fun getCurrentLocale(): Locale {
        return localeUtil.userLocale
    }

    fun getDescriptionTextColor(): String? {
        return searchConfigProvider.getMarketingStatementAttributesForegroundColor()
    }

    /**
     * Exposes isContentUpdated for tests only.
     */
    @VisibleForTesting
    fun getIsContentUpdated(): Boolean {
        return isContentUpdated
    }

    /**
     * stringsMap is lateinit, so this throws UninitializedPropertyAccessException if called before
     * the map is assigned. Each key pairs a remote text lookup with a bundled string resource.
     * Calling this again overwrites the existing entries.
     */
    fun fetchLocalizedStrings() {
        stringsMap[NOT_A_MATCH_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", NOT_A_MATCH_LABEL)),
            R.string.empty_search_results_text
        )

        stringsMap[TRY_ANOTHER_SEARCH_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TRY_ANOTHER_SEARCH_LABEL)),
            R.string.another_search_text
        )

        stringsMap[SUGGESTIONS_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", SUGGESTIONS_LABEL)),
            R.string.suggestions_text
        )
        stringsMap[TYPO_ERROR_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TYPO_ERROR_LABEL)),
            R.string.suggestions_bullet_check_typos_text
        )
        stringsMap[TRY_MORE_GENERAL_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", TRY_MORE_GENERAL_LABEL)),
            R.string.suggestions_text_try_general_keywords_text
        )
        stringsMap[DIFFERENT_KEYWORDS_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", DIFFERENT_KEYWORDS_LABEL)),
            R.string.suggestions_text_try_different_keywords_text
        )
        stringsMap[COSTCO_CARRIES_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", COSTCO_CARRIES_LABEL)),
            R.string.search_results_summary_text
        )

        stringsMap[LOOSED_ERROR_RESULTS_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", LOOSED_ERROR_RESULTS_TEXT_LABEL)),
            R.string.loosed_error_results_text
        )
        stringsMap[LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", LOOSED_ERROR_RESULTS_SUPPORTING_TEXT_LABEL)),
            R.string.loosed_error_results_supporting_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", SEARCH_SPELLING_CORRECTED_TEXT_LABEL)),
            R.string.search_spelling_corrected_text
        )
        stringsMap[SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    SEARCH_SPELLING_CORRECTED_SUPPORTING_TEXT_LABEL
                )
            ),
            R.string.search_spelling_corrected_supporting_text
        )

        stringsMap["button_title_addToCart"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_addToCart")),
            R.string.add_to_cart_label
        )

        stringsMap["button_title_selectOptions"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_selectOptions")),
            R.string.select_options_label
        )

        stringsMap["button_title_signInForDetails"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "button_title_signInForDetails")),
            R.string.sign_in_for_details
        )

        stringsMap[BEST_MATCH_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", BEST_MATCH_LABEL)),
                R.string.sort_best_match
            )

        stringsMap[MOST_VIEWED_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", MOST_VIEWED_LABEL)),
            R.string.sort_most_viewed
        )

        stringsMap["price_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_high_to_low")),
            R.string.sort_price_high_to_low
        )

        stringsMap["price_low_to_high"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "price_low_to_high")),
            R.string.sort_price_low_to_high
        )

        stringsMap["rating_high_to_low"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "rating_high_to_low")),
            R.string.sort_ratings_high_to_low
        )

        stringsMap[NEWEST_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", NEWEST_LABEL)),
                R.string.sort_newest
            )

        stringsMap["warehousesPriceVary"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "warehousesPriceVary")),
            R.string.warehouse_price_vary
        )
        stringsMap[AVAILABLE_IN_WAREHOUSE_LABEL] = toLocalizedString(
            remoteStrings.getText(RemoteText("", AVAILABLE_IN_WAREHOUSE_LABEL)),
            R.string.available_in_warehouse
        )

        stringsMap["direct_savings_text"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "direct_savings_text")),
            R.string.direct_savings_text
        )

        stringsMap["discount_label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "discount_label")),
            R.string.discount_label
        )

        stringsMap[XOFY_RESULTS_LABEL] =
            toLocalizedString(remoteStrings.getText(RemoteText("", XOFY_RESULTS_LABEL)),
                R.string.results_display_text
            )
        stringsMap["filter"] =
            toLocalizedString(remoteStrings.getText(RemoteText("", "filter")),
                R.string.filter_label
            )
        stringsMap["sort_and_filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "sort_and_filter")),
            R.string.filter_sort_label
        )
        stringsMap["remove_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "remove_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.remove_accessibility_label
        )
        stringsMap["increaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "increaseQuantity_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.increase_quality_accessibility_label
        )

        stringsMap["decreaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "decreaseQuantity_Accessbility_Label")),
            com.eldalix.app.sdui.R.string.decrease_quality_accessibility_label
        )

        stringsMap["eco_fee"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fee")),
            com.eldalix.app.sdui.R.string.eco_fee
        )

        stringsMap["eco_fees_included"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fees_included")),
            com.eldalix.app.sdui.R.string.eco_fees_included
        )

        stringsMap["eco_fees_excluded"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "eco_fees_excluded")),
            com.eldalix.app.sdui.R.string.eco_fees_excluded
        )
    }

    /**
     * Returns the live SnapshotStateMap itself rather than a copy, so later writes from
     * fetchLocalizedStrings are visible to callers.
     */
    override fun getLocalizedStrings(): Map<String, String> {
        return stringsMap
    }

    fun getProductDetailsUrl(item: SearchItemComponentModel, selectedIndex: Int, ): String {
        val travelUrl = when (item.itemType) {
            // Travel URLs get no domain prefix and no space replacement. A missing one becomes an
            // empty string.
            ItemType.TRAVEL -> item.travelDestinationUrl ?: ""
            ItemType.PHARMACY -> {
                val pharmacyDetails = searchConfigProvider.getPharmacyDetails()
                var pdpUrl =
                    pharmacyDetails?.productUrl ?: "cmpps?drugIdentifierParam=@@&drugNameParam=##"
                // The "@@" and "##" placeholders are filled before spaces are replaced, so a
                // productName of "Foo Bar" ends up as "Foo-Bar" in the final URL.
                pdpUrl = pdpUrl.replace("@@", item.productId)
                pdpUrl = pdpUrl.replace("##", item.productName)

                if (pdpUrl.isNotEmpty() && pdpUrl.startsWith("https://")) {
                    pdpUrl.replace(" ", "-")
                } else {
                    appendURL(getDomainUrl(), pdpUrl).replace(" ", "-")
                }
            }

            else -> {
                val pdpFormat = homeConfigProvider.getProductDetailPageUrlFormat()
                // The product name is included only when the format mentions "shortDescription",
                // matched case-insensitively. A null or empty format takes the id-only path.
                if ((pdpFormat?.length ?: 0) > 0 && pdpFormat?.contains(
                        "shortDescription",
                        true
                    ) == true
                ) {
                    // "%" is stripped from the name, and spaces are replaced across the whole
                    // joined URL. For example, "Chair 50%" with groupId "100" gives
                    // "Chair-50.product.100.html" after the domain.
                    appendURL(
                        getDomainUrl(),
                        item.productName.replace("%", "") + ".product." + item.groupId + ".html"
                    ).replace(" ", "-")
                } else {
                    appendURL(
                        getDomainUrl(),
                        ".product." + item.groupId + ".html"
                    ).replace(" ", "-")
                }
            }
        }

        val productSize = item.productImage.size
        // A negative selectedIndex is clamped to 0, so -1 picks the first image. An empty
        // productImage list skips the preselect query entirely.
        if (selectedIndex.coerceAtLeast(0) in 0..<productSize) {
            // A null swatch attribute or value returns the plain product URL without a preselect
            // query.
            val selectedImageAttr =
                item.productImage[selectedIndex.coerceAtLeast(0)].swatchAttribute
                    ?: return getPDPUrl(travelUrl)
            val selectedImageValue = item.productImage[selectedIndex.coerceAtLeast(0)].swatchValue
                ?: return getPDPUrl(travelUrl)
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            val imageAttrParam = selectedImageAttr.lowercase(Locale.ROOT)
            val imageValueParam = selectedImageValue.lowercase(Locale.ROOT)
            val url = if (imageAttrParam.isNotEmpty() && imageValueParam.isNotEmpty()) {
                // The query key is always "color"; the swatch attribute only has to be non-empty.
                // The value is lowercased and then URL-encoded. For example, "Navy Blue" becomes
                // "?preselect=color%3Anavy+blue": %3A is an encoded colon, and URLEncoder turns
                // the space into "+".
                val queryParam =
                    "?preselect=color%3A" + URLEncoder.encode(
                        imageValueParam,
                        "UTF-8"
                    )
                getPDPUrl(travelUrl + queryParam)
            } else {
                getPDPUrl(travelUrl)
            }
            return url
        } else {
            return getPDPUrl(travelUrl)
        }
    }

    fun getRedirectUrl(redirectURL: String): String {
        // With the flag off, redirectURL is ignored and the URL is always built from the current
        // search term.
        return if (featureFlag.isRedirectToWebWithLWRedirectURLEnabled()) {
            // searchTerm starts as "", so until it is set this builds the URL for an empty term.
            if (redirectURL.isEmpty()) {
                getUrlForSearchTerm(searchTerm.value)
            } else if (redirectURL.contains("costcotravel")) {
                redirectURL
            } else {
                // Leading slashes are trimmed before concatenation, so "/c/x" and "//c/x" both
                // become "c/x" after the domain.
                getDomainUrl() + redirectURL.trimStart(('/'))
            }
        } else {
            getUrlForSearchTerm(searchTerm.value)
        }
    }

}
