/*
 * Extension functions that keep a search screen model's lists in step with paging, cart changes
 * and inserted ad items. The list builders return a new model through copy instead of editing
 * lists in place, while the cart functions pass items to updateCartData. showLoadMoreCTA compares
 * the loaded item count with maxResultCount, and both ad-merging functions use it to decide
 * whether leftover ads are appended now or held back until more results arrive.
 */
package com.eldalix.app.nativesearch.presentation.component

import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.SearchResultComponentModel
import com.eldalix.app.nativesearch.presentation.model.updateCartData
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel

/**
 * Returns true only while fewer items are loaded than maxResultCount; with no result model it is
 * false, and a null item list counts as zero, so 0 of 40 shows the button.
 */
fun SearchScreenComponentModel.showLoadMoreCTA(): Boolean {
    return (searchResultComponentModel?.let {
        val currentResultCount = searchItemComponent?.size ?: 0
        currentResultCount < it.maxResultCount
    }) ?: false
}

fun SearchScreenComponentModel.updateCartItemInList(
    newUICartUiState: NativeSearchViewModel.CartUiState
) {
    // Only the first item whose group id and product id both match the cart state is updated; with
    // no match nothing changes.
    searchItemComponent?.find {
        it.groupId == newUICartUiState.parentPartNumber && it.productId == newUICartUiState.itemPartNumber
    }?.let {
        updateCartData(it, newUICartUiState)
    }
}

fun SearchScreenComponentModel.forceUpdateCartItemInList(
    newUICartUiState: NativeSearchViewModel.CartUiState
) {
    // Unlike updateCartItemInList, no id check is made here: every item gets the same cart state.
    searchItemComponent?.forEach { searchItemComponent ->
        updateCartData(searchItemComponent, newUICartUiState)
    }
}

fun SearchScreenComponentModel.updateCommerceIngridProducts(
    searchItemComponent: List<ScreenComponentModel>?,
    criteoSponsoredBannersList: List<SearchItemComponentModel>?,
    criteoContentStackBannersList: List<ScreenComponentModel>? = null,
    criteoInsertionIndex: Int
): SearchScreenComponentModel {

    // Sponsored banners come first and content stack banners after; listOfNotNull skips a null
    // list.
    val listOfSponsoredAdProducts = listOfNotNull(
        criteoSponsoredBannersList,
        criteoContentStackBannersList
    ).flatten()

    // Only merge when there are search items and sponsored ad items
    if (!searchItemComponent.isNullOrEmpty() && listOfSponsoredAdProducts.isNotEmpty()) {
        val localSearchItemList = searchItemComponent.toMutableList()
        // Remove the ad items from the existing list in order to avoid duplicates
        localSearchItemList.removeAll(listOfSponsoredAdProducts)

        // Once the list is too short for the next ad position, the rest of the ad items are appended
        // only when no more results can be loaded
        val showAllowedAdCount = !showLoadMoreCTA()

        for ((index, item) in listOfSponsoredAdProducts.withIndex()) {
            // An ad item is placed after every criteoInsertionIndex search items
            val indexToAdd = criteoInsertionIndex + (index * (criteoInsertionIndex + 1))
            if (indexToAdd < localSearchItemList.size) {
                localSearchItemList.add(indexToAdd, item)
            } else if (showAllowedAdCount) {
                localSearchItemList.addAll(listOfSponsoredAdProducts.subList(index, listOfSponsoredAdProducts.size))
                break
            }
        }
        // The merged list goes to searchScreenComponentList, while the searchItemComponent
        // property that showLoadMoreCTA counted keeps its old value.
        return this.copy(
            searchScreenComponentList = localSearchItemList
        )
    }
    return this
}

fun SearchScreenComponentModel.updateIngridProducts(
    searchItemComponent: List<SearchItemComponentModel>?,
    ingridList: List<SearchItemComponentModel>?,
    criteoInsertionIndex: Int
): SearchScreenComponentModel {

    // With no search items nothing is rebuilt, even when ad items are present.
    if (searchItemComponent.isNullOrEmpty()) {
        return this
    }
    // If ingridList is null or empty, we just use the searchItemComponent list
    if (ingridList.isNullOrEmpty()) {
        return this.copy(
            searchScreenComponentList = searchItemComponent.toMutableList()
        )
    }

    // If ingridList is not null or empty, we perform the operations
    val list: ArrayList<SearchItemComponentModel> = ArrayList()
    list.addAll(searchItemComponent)
    // Uses the same slots as updateCommerceIngridProducts on a single ad list; ads already present
    // are dropped by equality before being re-inserted.
    list.removeAll(ingridList)
    val showAllowedAdCount = !showLoadMoreCTA()
    for ((index, ingridItem) in ingridList.withIndex()) {
        val indexToAdd = criteoInsertionIndex + (index * (criteoInsertionIndex + 1))
        if (indexToAdd < list.size) {
            list.add(indexToAdd, ingridItem)
        } else if (showAllowedAdCount) {
            list.addAll(ingridList.subList(index, ingridList.size))
            break
        }
    }
    return this.copy(
        searchScreenComponentList = list
    )
}

fun SearchScreenComponentModel.updateNewProductItemsToExistingList(
    newSearchItems: List<SearchItemComponentModel>,
    isLoadMore: Boolean,
): SearchScreenComponentModel {
    // Items are appended after the loaded ones, and currentResultCount rises only when isLoadMore
    // is true, so a count of 20 plus a page of 20 gives 40.
    if (newSearchItems.isEmpty()) return this
    val updatedList = searchItemComponent?.let {
        it + newSearchItems
    } ?: newSearchItems
    return this.copy(
        searchResultComponentModel = if (isLoadMore) {
            searchResultComponentModel?.updateSearchResultComponentModel(newSearchItems)
        } else searchResultComponentModel,
        searchItemComponent = updatedList
    )
}

private fun SearchResultComponentModel.updateSearchResultComponentModel(
    newSearchItems: List<SearchItemComponentModel>,
): SearchResultComponentModel {
    return this.copy(
        currentResultCount = currentResultCount + newSearchItems.size
    )
}
