package com.eldalix.app.productlisting.presentation.ui

import android.annotation.SuppressLint
import android.webkit.URLUtil
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.domain.ProductListingUseCase
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingUseCase: ProductListingUseCase,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    private val localeUtil: LocaleUtil,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val blankUtil: BlankUtil
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {




    /**
     * State holder for UI interaction events.
     *
     * Manages a [MutableStateFlow] that emits [OnClickNetworkEvent]s triggered by the user.
     *
     * The ViewModel listens to this flow and triggers corresponding side effects (e.g. data fetch) inside [handleNetworkEvents].
     */
    private val onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(
        OnClickNetworkEvent.Idle
    )

    /**
     * Recursively collects display labels for a filter item hierarchy.
     *
     * If the current item has sub-category filters, this function traverses them
     * and, for a selected item, prefixes each child label like: `"Item - Sub-item"`.
     * If no selected sub-categories exist, it returns the display label for this node if selected.
     *
     * @param item The current filter item node.
     * @param groupLabel The label of the parent filter group (e.g., "Category").
     * @return A list of fully qualified filter labels.
     */
    private fun collectFilterHierarchyLabels(
        item: FilterItemComponentModel,
        groupLabel: String?
    ): List<String> {
        val childLabels = item.subCategoryList?.flatMap { child ->
            collectFilterHierarchyLabels(child, groupLabel)
        } ?: emptyList()

        val displayLabel = formatDisplay(groupLabel, item)

        // An unselected node passes up its selected descendants' labels without adding its own. A
        // selected node with selected children yields one "Parent - Child" entry per child, so
        // "Shoes" with "Running" gives "Shoes - Running".
        return if (item.isSelected) {
            if (childLabels.isNotEmpty()) {
                // Combine current + each child as full hierarchy
                childLabels.map { child -> "$displayLabel - $child" }
            } else {
                listOf(displayLabel)
            }
        } else {
            childLabels
        }
    }

    /**
     * Extracts and formats all selected filter group and item labels
     * into a readable string like:
     * `"Shop By Category | Shoes results, Shop By Price | $50 - $100 results"`
     *
     * Uses [collectFilterHierarchyLabels] to recursively resolve labels, supports nested filter trees,
     * and formats top-level groups and item labels with "Shop By" prefix and "results" suffix.
     *
     * @param filterGroups List of filter groups with nested filter items.
     * @return A formatted string of selected filters, or an empty string if none.
     */
    private fun extractSelectedFilters(filterGroups: List<FilterGroupComponentModel>): String = filterGroups
            .mapNotNull { groupItem ->
                val shopByPrefix = "Shop By ${if (groupItem.groupLabel.isNullOrEmpty()) "" else "${groupItem.groupLabel} | "}"
                // An empty list becomes null, so mapNotNull drops groups with nothing selected.
                // With no selections at all, the result is "".
                val itemLabels = groupItem.filterItemComponentModel
                    ?.flatMap { item -> collectFilterHierarchyLabels(item, groupItem.groupLabel) }
                    ?.takeIf { it.isNotEmpty() }

                // Produce only selected items with the right label (leaf-aware)
                itemLabels?.joinToString(", ") { label -> "$shopByPrefix$label results" }
            }
            .joinToString(", ")

    private fun fetchFilterResults(
        filterGroups: List<FilterGroupComponentModel>?
    ) {
        // The launch is cancelled with viewModelScope. Results are not handled here.
        viewModelScope.launch {
            productListingUseCase.fetchNavigationFilterResults(filterGroups)
        }
    }

    /**
     * Returns the item's label if it is not blank, otherwise its filter key.
     * Price range keys like `[50 TO 100]` are shown as `$50 - $100`.
     */
    private fun formatDisplay(
        groupLabel: String?,
        item: FilterItemComponentModel
    ): String {
        // A blank label falls back to the filter key. A missing key gives "".
        val customLabel = item.label?.takeIf { it.isNotBlank() }

        return customLabel ?: run {
            val filterItemKey = item.filterItemKey ?: ""
            when {
                // Only the "Price" group gets this reshaping, and only when the key contains "TO".
                // "[50.0 TO 100.00]" becomes "$50 - $100" because an all-zero fraction is
                // stripped, while "99.50" keeps its decimals.
                groupLabel == "Price" && filterItemKey.contains("TO") -> {
                    filterItemKey
                        .removeSurrounding("[", "]")
                        .split(" TO ")
                        .joinToString(" - ") { "$" + it.trim().replace(Regex("\\.0+$"), "") }
                }

                else -> filterItemKey
            }
        }
    }

    /**
     * Formats a nullable Double into a string without unnecessary decimal places.
     *
     * Examples:
     * - 10.0 → "10"
     * - 10.00 → "10"
     * - 99.99 → "99.99"
     * - null → ""
     *
     * @param value The price value to format.
     * @return A string representation with up to two decimal places, trimmed as needed.
     */
    @SuppressLint("DefaultLocale")
    private fun formatPrice(value: Double?): String {
        return value?.let {
            // "%.2f" follows the default locale, so the separator may be a comma. That is why both
            // ".00" and ",00" are removed. 10.0 gives "10", but 10.5 gives "10.50" because no
            // suffix matches.
            String.format("%.2f", it)
                .removeSuffix(".00")
                .removeSuffix(",00")
                .removeSuffix(".0")
                .removeSuffix(",0")
        } ?: "" // Return an empty string if the value is null
    }

    // Appends the AdButler id as a query parameter when one is available
    private fun getPDPUrl(shortDescription: String): String {
        // "/p.html?x=1" with id "abc" becomes "/p.html?x=1&ADBUTLERID=abc". Without an existing
        // "?", "?ADBUTLERID=" starts the query.
        val delimiter = if (shortDescription.contains("?")) "&ADBUTLERID=" else "?ADBUTLERID="
        return if (analyticsDataHelper.getAdButlerId().isNotEmpty()) {
            shortDescription.plus(delimiter).plus(analyticsDataHelper.getAdButlerId())
        } else {
            shortDescription
        }
    }

    private suspend fun getPrefIsFsaChdException() = dataStorePrefManager.getFsaChdiException()

    /**
     * Creates and returns a [SortComponentModel] with the default 'Best Match' selection.
     *
     * This model includes the default sort label and a list of available sort options.
     *
     * @param sortList The list of available [SortItem]s to populate the sort options.
     * @return A [SortComponentModel] representing the current sort state.
     */
    private fun getSortComponentModel(sortList: List<SortItem?>?): SortComponentModel {
        // The label is always "Best Match" and the first entry is always selected, whatever
        // sortList holds. A null sortList is passed through as is.
        return SortComponentModel(
            sortByLbl = stringResourceProvider.getString(R.string.sort_best_match),
            sortList = sortList,
            selectedItemIndex = 0
        )
    }

    /**
     * Subscribes to user-interaction-driven events and processes relevant side effects.
     *
     * This method observes a state flow emitting [OnClickNetworkEvent]s and handles only
     * the latest event, delegating the handling logic to [ProductListingViewModelNetworkEvents].
     */

    // Handle network event flow
    private fun handleNetworkEvents() {
        viewModelScope.launch {
            // collectLatest cancels the handler still running for an older event when a new one
            // arrives. StateFlow never re-emits a value equal to the current one, so repeating the
            // same event does not trigger it again.
            getOnClickNetworkEventState().collectLatest(
                ProductListingViewModelNetworkEvents(this@ProductListingViewModel)
            )
        }
    }

    /**
     * Whitespace-only ids count as valid here, unlike isValidSearchKey, which also rejects blank
     * values.
     */
    private fun isValidCategory(categoryId: String?): Boolean = categoryId.isNullOrEmpty().not()

    private fun isValidSearchKey(categoryId: String?): Boolean = !categoryId.isNullOrBlank()

    private suspend fun navigateToSignIn() = blankUtil.getTokenInteractively();

    private fun String?.toLocalizedString(@StringRes resourceId: Int): String {
        // Only null or empty falls back to the resource. A blank string is returned as is.
        return if (this.isNullOrEmpty()) stringResourceProvider.getString(resourceId) else this
    }

    fun attemptLogin(loginResult: (AuthTokenState) -> Unit) {
        // The callback runs in viewModelScope, so it is never invoked if the ViewModel is cleared
        // before sign-in finishes.
        viewModelScope.launch { loginResult(navigateToSignIn()) }
    }

    override fun categorySetNavigationArrowsEnabled(): Boolean {
        return featureFlag.categorySetNavigationArrowsEnabled()
    }

    fun convertToValidUrl(
        url: String
    ): String {
        var baseURL: String = ""
        if (URLUtil.isValidUrl(url.toString())) {
            baseURL = url.toString()
        } else {
            val userLocale = localeUtil.getUserLocale()
            // Only locales equal to en_CA or fr_CA select the Canadian host. Any other locale,
            // including ones that add a script or extension, uses the default host.
            baseURL = if (userLocale == Locale.CANADA ||
                userLocale == Locale.CANADA_FRENCH
            ) {
                "https://www.store-ca.example".plus(url)
            } else {
                "https://www.store.example".plus(url)
            }
        }
        return baseURL
    }

}
