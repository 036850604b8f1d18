package com.eldalix.app.productlisting.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.featuresearch.domain.usecase.FilterUseCase
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.data.config.SearchConfigProvider
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.R as commonR
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.forceUpdateCartItemInList
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import java.util.Locale
import javax.inject.Inject

/**
 * This view model serves the product listing screen. It also acts as the screen's click handler,
 * feature-flag handler and source of localized strings.
 */
@HiltViewModel
internal class ProductListingViewModel @Inject constructor(
    private val searchConfigProvider: SearchConfigProvider,
    var grsConfigProvider: GrsConfigProvider,
    private val localeUtil: LocaleUtil,
    private val remoteStrings: RemoteStrings,
    private val filterUseCase: FilterUseCase,
    private val dataStorePrefManager: DataStorePrefManager
) : ViewModel(),
    ProductListingUIClickHandler,
    FeatureFlagHandler,
    LocalizedStringProvider {

    /**
     * This is read once when the view model is created, unlike descriptionTextColor, which asks
     * the provider on every access.
     */
    var criteoFilterDelimiter: String? =
        searchConfigProvider.criteoFilterDelimiter

    /**
     * The locale is re-read on every access, so domainUrl follows locale changes. Only exact
     * matches of the en-CA and fr-CA language tags count as Canadian.
     */
    val currentLocale: Locale get() = localeUtil.getUserLocale()

    val descriptionTextColor: String?
        get() = searchConfigProvider.marketingStatementAttributesForegroundColor

    // Canadian locales use the Canadian storefront, every other locale the default one.
    val domainUrl: String
        get() = if (currentLocale.toLanguageTag() != Locale.CANADA.toLanguageTag() &&
            currentLocale.toLanguageTag() != Locale.CANADA_FRENCH.toLanguageTag()
        ) {
            "https://www.shop-us.example/"
        } else {
            "https://www.shop-ca.example/"
        }

    private var _breadCrumbName: MutableStateFlow<String> = MutableStateFlow("")
    val breadCrumbName: StateFlow<String> get() = _breadCrumbName.asStateFlow()

    /**
     * The login flag starts as false until the data store emits. The upstream stays collected for
     * 5 seconds after the last subscriber leaves, so a configuration change does not restart it.
     */
    val loggedInFlow: StateFlow<Boolean> = dataStorePrefManager.loginFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false
    )
    /**
     * This is a snapshot state map, so composables reading localizedStrings recompose whenever an
     * entry is written.
     */
    private var stringsMap = mutableStateMapOf<String, String>()

    override val localizedStrings: Map<String, String> get() = stringsMap

    /**
     * Each map key equals the remote key it is fetched with, and consumers look strings up by
     * these keys. Keys such as "remove_Accessbility_Label" must keep their exact spelling. Calling
     * this again overwrites every entry with a fresh lookup.
     */
    fun fetchLocalizedStrings() {
        stringsMap["not_a_match"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "not_a_match")),
            R.string.empty_search_results_text
        )
        stringsMap["try_another_search"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "try_another_search")),
            R.string.another_search_text
        )
        stringsMap["suggestions"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "suggestions")),
            R.string.suggestions_text
        )
        stringsMap["typo_error"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "typo_error")),
            R.string.suggestions_bullet_check_typos_text
        )
        stringsMap["try_more_general"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "try_more_general")),
            R.string.suggestions_text_try_general_keywords_text
        )
        stringsMap["different_keywords"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "different_keywords")),
            R.string.suggestions_text_try_different_keywords_text
        )
        stringsMap["costco_carries"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "costco_carries")),
            R.string.search_results_summary_text
        )
        stringsMap["loosed_error_results_text"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "loosed_error_results_text")),
            R.string.loosed_error_results_text
        )
        stringsMap["loosed_error_results_supporting_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "loosed_error_results_supporting_text"
                )
            ),
            R.string.loosed_error_results_supporting_text
        )
        stringsMap["search_spelling_corrected_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "search_spelling_corrected_text"
                )
            ),
            R.string.search_spelling_corrected_text,
        )
        stringsMap["search_spelling_corrected_supporting_text"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "search_spelling_corrected_supporting_text"
                )
            ),
            R.string.search_spelling_corrected_supporting_text,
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

        stringsMap["best_match"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "best_match")),
            R.string.sort_best_match
        )
        stringsMap["most_viewed"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "most_viewed")),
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
            R.string.sort_ratings_high_to_low,
        )
        stringsMap["newest"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "newest")),
            R.string.sort_newest
        )

        stringsMap["warehousesPriceVary"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "warehousesPriceVary")),
            R.string.warehouse_price_vary
        )
        stringsMap["availableInWarehouse"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "availableInWarehouse")),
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
        stringsMap["xOfYResultsString"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "xOfYResultsString")),
            R.string.results_display_text
        )
        stringsMap["filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "filter")),
            R.string.filter_label
        )
        stringsMap["sort_and_filter"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "sort_and_filter")),
            R.string.filter_sort_label
        )
        stringsMap["remove_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(RemoteText("", "remove_Accessbility_Label")),
            commonR.string.remove_accessibility_label
        )
        stringsMap["increaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "increaseQuantity_Accessbility_Label"
                )
            ),
            commonR.string.increase_quality_accessibility_label
        )
        stringsMap["decreaseQuantity_Accessbility_Label"] = toLocalizedString(
            remoteStrings.getText(
                RemoteText(
                    "",
                    "decreaseQuantity_Accessbility_Label"
                )
            ),
            commonR.string.decrease_quality_accessibility_label
        )
    }


    fun forceUpdateCartUiFlow(cartUiState: CartUiState) {
        Log.d("NativeSearchViewModel", "cartAction-> forceUpdateCartUiFlow: $cartUiState")
        val currentReadyState = _searchScreenFlow.value
        // Cart updates that arrive while the screen is loading or in any non-ready state are
        // dropped, not queued. The flow's value is not reassigned here, so the list model is
        // updated in place.
        if (currentReadyState is UiState.Ready) {
            forceUpdateCartItemInList(currentReadyState.searchScreenComponentModel, cartUiState)
        }
    }

    // Returns the category path once a selected item is found among the subcategories
    // (or their direct children) of a top-level category.
    fun FilterComponentModel.getCategoryHierarchyUntilSelected(): String {
        // The category facet is found by its "attributes.category_info" key. With no such facet,
        // or one with no items, the result is the empty string.
        val result = StringBuilder()

        val facetModel =
            this.filterGroupComponentModel?.find { it.facetKey == "attributes.category_info" }
                ?: return ""
        val facetItemModelList = facetModel.filterItemComponentModel

        if (facetItemModelList.isNullOrEmpty()) {
            return ""
        }

        for (facetItemModel in facetModel.filterItemComponentModel ?: emptyList()) {
            // The same builder is passed for every top-level item, so text appended for earlier
            // items stays in the result when later items are processed.
            buildHierarchyUntilSelected(facetItemModel, result)
            // The selection check runs only once something has been appended. An item whose child
            // is selected but which appended nothing does not end the walk early.
            if (result.isNotEmpty() && facetItemModel.subCategoryList.isNullOrEmpty().not()) {
                for (facetItemSubModel in facetItemModel.subCategoryList ?: emptyList()) {
                    if (facetItemSubModel.isSelected) {
                        return result.toString()
                    }
                    // Only two levels below a top-level item are searched. A selection deeper than
                    // a grandchild does not stop the loop.
                    if (facetItemSubModel.subCategoryList.isNullOrEmpty()
                            .not() && facetItemSubModel.subCategoryList?.any { it.isSelected } == true
                    ) {
                        return result.toString()
                    }
                }
            }
        }
        // If no selected child or grandchild is reached, whatever has been accumulated is still
        // returned, which may be empty.
        return result.toString()
    }
    suspend fun getPrefIsFsaChdItem() = dataStorePrefManager.getFsaChdiResponse()

    private val _searchScreenFlow = MutableStateFlow<UiState>(UiState.Loading)
    val performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")

    val onClickNetworkEventState =
        MutableStateFlow<OnClickNetworkEvent>(OnClickNetworkEvent.Loading)


    /**
     * A null list leaves the previous filter query untouched. A null result from the use case also
     * keeps the old query rather than clearing it.
     */
    suspend fun getFilterQuery(subCategory: List<FilterGroupComponentModel>?) {
        if (subCategory == null) {
            return
        }
        val filters = filterUseCase.getAppliedFilters(subCategory)
        if (filters != null) {
            tempFilterQuery.value = filters
        }
    }

    private var experienceIds: String = ""
    var entity: String = "product"
    var categoryUrlTerm: String? = null
    val filterComponentModelState: MutableState<FilterComponentModel> =
        mutableStateOf(FilterComponentModel())
    /**
     * This is written only by getFilterQuery, and only with a non-null result.
     */
    private var tempFilterQuery = mutableStateOf<List<String>>(emptyList())

    /**
     * The list position is kept in the view model so it outlives the composable across
     * configuration changes.
     */
    var ListStateIndex = mutableStateOf<Int>(0)
    var ListStateOffset = mutableStateOf<Int>(0)
    var attributionToken: String = ""

    fun getExperienceId(): String = experienceIds
}
