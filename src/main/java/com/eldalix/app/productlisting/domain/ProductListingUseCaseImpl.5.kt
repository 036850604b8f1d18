package com.eldalix.app.productlisting.domain

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.StringResourceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
class ProductListingUseCaseImpl(
    private val localeUtil: LocaleUtil,
    private val ioDispatcher: CoroutineDispatcher,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    override val searchScreenComponentModelFlow: MutableStateFlow<ProductListingViewModel.UiState>,

) : ProductListingUseCase {

    /**
     * While null, the FSA exception check always returns false.
     */
    private var searchConfig: SearchConfig? = null

    private fun resetToDefaultFilters(existedData: ProductLandingScaffoldContentModel): ProductLandingScaffoldContentModel {
        Log.e("PLP", "resetToDefaultFilters.........")
        // A missing container stays null; a container without a filter model gets a default
        // FilterComponentModel.
        return existedData.copy(
            searchItemsContainerComponent = existedData.searchItemsContainerComponent?.copy(
                filterComponentModel = existedData.searchItemsContainerComponent?.filterComponentModel?.copy(
                    numOfResultsFound = null,
                    updateBackToDefaultText = true
                ) ?: FilterComponentModel(),
            )
        )
    }


    /**
     * This function updates the filter data by copying the necessary information from the filterData and updating the existed SearchItemsContainerComponent object with the copied filterComponentData using the copy() method.
     * The mapExpandedState() function is also used to update the filterComponentData based on the previously expanded and selected filters.
     */
    private fun updateFilters(
        existedData: ProductLandingScaffoldContentModel,
        filterData: FilterComponentModel
    ): ProductLandingScaffoldContentModel {
        return existedData.copy(
            searchItemsContainerComponent = existedData.searchItemsContainerComponent?.copy(
                filterComponentModel = existedData.searchItemsContainerComponent?.filterComponentModel?.copy(
                    filterGroupComponentModel = filterData.filterGroupComponentModel.mapExpandedState(
                        existedData.searchItemsContainerComponent?.filterComponentModel
                    ),
                    numOfResultsFound = filterData.numOfResultsFound,
                    updateBackToDefaultText = filterData.filterGroupComponentModel.isNullOrEmpty()
                ) ?: FilterComponentModel(),
            )
        )
    }

    private fun updateProductLandingUiState(state: ProductListingViewModel.UiState) {
        searchScreenComponentModelFlow.update { state }
    }


    private suspend fun updateExitCode(exitCode: Int) {
        // Stores the resolved string, not the number.
        dataStorePrefManager.setResponseHeaderType(
            mapExitCodeToString(exitCode)
        )
    }
    /**
     * This function checks if the fetchSearchPage function should be executed based on whether the clpFilters and searchKeyword are null or not,
     * and if the refreshScreenData parameter is true or the clearFilters flag is not true.
     */
    private fun shouldFetchSearchPage(
        refreshScreenData: Boolean,
        clpFilters: List<String>?,
        searchKeyword: String?,
        clearFilters: Boolean
    ) = if (refreshScreenData.not() && ((clpFilters == null && searchKeyword == null) || clearFilters)) {
        false
    } else {
        true
    }

    /**
     * function updateFSAExceptionFlag is checking if the given searchKeyword (the method parameter)
     * is present in the list of searchKeywords, which is extracted from the searchConfig?.fsaSearchKeywords?.searchKeywords variable.
     * If the searchKeyword is present in the list, then the function will return true, else it will return false.
     * The function also stores the FSA/CHDI exception response in dataStorePrefManager ("1" or "0") based on whether searchKeyword
     * is present in the list or not.
     */
    private suspend fun updateFSAExceptionFlag(searchKeyword: String): Boolean {
        // The also block runs even when the config or keyword list is null, so "0" is stored in
        // that case as well as on a miss.
        val isFsaException =
            searchConfig?.fsaSearchKeywords?.searchKeywords?.contains(searchKeyword).also {
                dataStorePrefManager.setFsaChdiExceptionResponse(
                    if (it == true) "1" else "0"
                )
            } ?: false
        return isFsaException
    }

    /**
     * function mapExitCodeToString returns the string representation of an integer exit code which represents a particular type of search result.
     * The function uses a when statement to match the exit code to corresponding string representations and returns them. If the exit code does not match any of the defined options, the function returns a string representation for "na" (not available).
     */
    private fun mapExitCodeToString(exitCode: Int) = when (exitCode) {
        1 -> {
            stringResourceProvider.getString(R.string.expected_search_results)
        }

        2 -> {
            stringResourceProvider.getString(R.string.corrected_search_results)
        }

        3 -> {
            stringResourceProvider.getString(R.string.semantic_search_results)
        }

        4 -> {
            stringResourceProvider.getString(R.string.loosened_search_results)
        }

        5 -> {
            stringResourceProvider.getString(R.string.redirected_search_results)
        }

        6 -> {
            stringResourceProvider.getString(R.string.zero_search_results)
        }

        else -> {
            stringResourceProvider.getString(R.string.na)
        }
    }


    private fun hasContent(productLandingScaffoldContentModel: ProductLandingScaffoldContentModel): Boolean {
        return productLandingScaffoldContentModel.productLandingSduiComponentModel?.bottomComponents.isNullOrEmpty().not() ||
                productLandingScaffoldContentModel.productLandingSduiComponentModel?.ingridComponents.isNullOrEmpty().not() ||
                productLandingScaffoldContentModel.productLandingSduiComponentModel?.topComponents.isNullOrEmpty().not() ||
                (productLandingScaffoldContentModel.searchItemsContainerComponent?.searchItems.isNullOrEmpty().not())
    }

    /**
     * Gives every search item its 1-based position in the list.
     */
    private fun insertIndexToSearchList(
        searchItemsContainerComponent: SearchItemsContainerComponent?
    ): SearchItemsContainerComponent? {
        // Items are numbered in place. Items that are not SearchItemComponentModel still take up a
        // position, so in [other, A, B], A gets 2 and B gets 3.
        val searchItems = searchItemsContainerComponent?.searchItems?.mapIndexed { index, item ->
            if (item is SearchItemComponentModel) {
                item.index = index + 1
            }
            item
        }?.toList() ?: emptyList()
        // A null container stays null; a container with null items gets an empty list.
        return searchItemsContainerComponent?.copy(searchItems = searchItems)
    }

    /**
     * Redirects to the web page when there is neither content nor search items to show,
     * otherwise emits the ready state with the given search items.
     */
    private fun invalidateProductLandingStatus(
        productLandingScaffoldContentModel: ProductLandingScaffoldContentModel,
        searchItemsContainerComponent: SearchItemsContainerComponent? = null,
        onContentReady: () -> Unit,
        searchParams: SnapshotStateMap<String, String>,
        fallbackUrl: String?
    ) {
        val state: ProductListingViewModel.UiState =
            if (!hasContent(productLandingScaffoldContentModel) && searchItemsContainerComponent?.searchItems.isNullOrEmpty()) {
                // A null fallback url redirects with an empty string.
                ProductListingViewModel.UiState.RedirectToWeb(fallbackUrl.orEmpty())
            } else {
                val userLocale = localeUtil.getUserLocale()
                // The callback runs before the Ready state is emitted.
                onContentReady()
                ProductListingViewModel.UiState.Ready(
                    productLandingScaffoldContentModel.copy(
                        productLandingSduiComponentModel = productLandingScaffoldContentModel.productLandingSduiComponentModel,
                        searchItemsContainerComponent = searchItemsContainerComponent,
                        userLocale = userLocale,
                        searchParams = searchParams
                    )
                )
            }
        // Replaces the current state outright, whatever it was.
        updateProductLandingUiState(state)
    }

    private fun isRedirectToNativeCategoryLanding(
        fusionModel: FusionModel?,
        searchItems: List<ScreenComponentModel>?
    ): Boolean {
        // canNavigateToClp is reached only when there is a non-empty redirect and no search items.
        return !fusionModel?.redirect.isNullOrEmpty() &&
                searchItems.isNullOrEmpty() &&
                nativeCategoryLandingHelperUtil.canNavigateToClp(fusionModel?.redirect.orEmpty())
    }

    private fun isZeroSearchResult(searchItems: List<ScreenComponentModel>?): Boolean {
        return searchItems.isNullOrEmpty()
    }

    /**
     * Restores the expanded state of each filter group from the matching temporary group,
     * and the selected state of the items of every expanded group.
     */
    private fun List<FilterGroupComponentModel>?.mapExpandedState(
        filterComponentModel: FilterComponentModel?
    ): List<FilterGroupComponentModel>? {
        if (this == null) return null
        val previousGroups = filterComponentModel?.tempFilterGroupComponentModel
            ?.associateBy { it.groupLabel } ?: emptyMap()
        // Groups are changed in place and the same list is returned. A group with no same-label
        // entry in the temporary groups ends up collapsed; with duplicate labels, the last
        // temporary group wins.
        forEach { group ->
            val previousGroup = previousGroups[group.groupLabel]
            group.isExpanded = previousGroup?.isExpanded ?: false
            // Selection is restored only inside expanded groups, so items of collapsed groups keep
            // the state they arrived with.
            if (group.isExpanded) {
                group.filterItemComponentModel?.mapSelectedState(previousGroup?.filterItemComponentModel)
            }
        }
        return this
    }

    /**
     * An item stays expanded when it was selected before or one of its sub categories is selected or expanded;
     * items without sub categories keep their previous selection.
     */
    private fun List<FilterItemComponentModel>?.mapSelectedState(
        previousItems: List<FilterItemComponentModel>?
    ): List<FilterItemComponentModel>? {
        if (this == null) return null
        val previousByLabel = previousItems?.associateBy { it.label } ?: emptyMap()
        // Items with no same-label previous item are left untouched.
        forEach { item ->
            previousByLabel[item.label]?.let { previousItem ->
                item.isExpanded = previousItem.isSelected ||
                        item.subCategoryList?.any { it.isSelected || it.isExpanded } == true
                // Only a non-null empty sub category list restores the previous selection; a null
                // list leaves the current selection as it is.
                if (item.subCategoryList?.isEmpty() == true) {
                    item.isSelected = previousItem.isSelected
                }
            }
        }
        return this
    }

    /**
     * Returns the last path segment of an ".html" url without its extension, or an empty string.
     */
    private fun mapToParam(url: String): String {
        // The ".html" check covers the whole string, query included; a url whose last segment is
        // "tvs.html" yields "tvs".
        if (!url.contains(".html")) return ""
        return Uri.parse(url).lastPathSegment?.substringBefore(".html") ?: ""
    }

}
