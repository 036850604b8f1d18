/*
 * Rebuilds the searchItems list of a SearchItemsContainerComponent by merging an injected response
 * list into organic results, and copies new filter data into a category landing model; each
 * function returns a modified copy or the receiver unchanged. The updateIngrid functions rework
 * the whole list, while their LoadMore twins rework only a trailing block of the given size and
 * put the untouched earlier items in front of it. Insert positions come from a placement string,
 * from criteoInsertionIndexHash, or from a fixed frequency. Items whose position falls past the
 * list end can be appended only when showLoadMoreCTA is false.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

import com.eldalix.app.sdui.contentstack.model.common.SponsoredProductPlacementItem
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

/**
 * this allows to identify whether the screen components from screen API has some valid
 * content. This will be false for an empty list.
 * @return false if the screen is empty.
 */
fun List<ScreenSdUiComponentItemModel>.isNotEmptyComponent(): Boolean {

    // True as soon as one screen component holds a usable type: any type other than a product
    // carousel counts, while a carousel counts only with at least one product. For example, a list
    // whose components all carry empty type lists, or only carousels with null products, yields
    // false, as does an empty list.
    return this.any { screenComponent ->
        //when component doesn't have atleast one SdUiComponentTypes - it is not a valid
        // component so we will ignore it
        if (screenComponent.sdUiComponentTypes.isEmpty()) return@any false

        // orEmpty treats a null product list as empty, so such a carousel does not count.
        screenComponent.sdUiComponentTypes.any { sdUIComponent ->
            when (sdUIComponent) {
                is ProductMultiItemCarouselComponentModel -> sdUIComponent.products.orEmpty()
                    .isNotEmpty()

                else -> true
            }
        }
    }
}


/**
 * Merges searchItemsResponse into searchItems and returns a copy with the merged list; with either
 * list null or empty the receiver comes back unchanged. productInsertionFrequency is used only
 * when globalSpEnable is not true, and the placement arguments only when it is true.
 */
internal fun SearchItemsContainerComponent.updateIngridProducts(
    searchItems: List<ScreenComponentModel>?,
    searchItemsResponse: List<ScreenComponentModel>?,
    productInsertionFrequency: Int,
    sponsoredProductPlacement: List<SponsoredProductPlacementItem?>?,
    criteoInsertionIndexHash: List<Int>?,
    globalSpEnable: Boolean?,
): SearchItemsContainerComponent {
    if (!searchItems.isNullOrEmpty() &&
        !searchItemsResponse.isNullOrEmpty()
    ) {
        val resultList =
            mutableListOf<ScreenComponentModel>().apply { addAll(searchItems) }
        try {
            // Drops any organic entries equal to a response item before reinsertion, so a
            // component already merged is not shown twice.
            resultList.removeAll(searchItemsResponse)

            when (globalSpEnable) {
                true -> {
                    // Takes the positions of the first placement whose viewPort matches "app"
                    // ignoring case; a null entry or null viewPort is skipped.
                    val strPosition = sponsoredProductPlacement?.firstOrNull {
                        it?.viewPort?.equals(
                            "app",
                            true
                        ) == true
                    }?.productPlacementPositions
                    // Parses the comma-separated positions, dropping blanks and non-numbers; for
                    // example " 3, x,7" gives [3, 7].
                    val listOfSpProductsIndex: List<Int>? =
                        strPosition?.split(",")?.mapNotNull { posStr ->
                            posStr.trim().toIntOrNull()
                        }
                    // Response item i goes to the 1-based position at index i of the placement
                    // list, falling back to criteoInsertionIndexHash only when the placement list
                    // is null or empty; a missing, zero or negative position yields -1. With
                    // positions [3, 7], item 0 goes to index 2 and item 1 to index 6, each
                    // measured after the earlier inserts.
                    searchItemsResponse.forEachIndexed { index, component ->
                        val insertIndex =
                            if (!listOfSpProductsIndex.isNullOrEmpty()) listOfSpProductsIndex.getOrNull(
                                index
                            )
                                ?.takeIf { it > 0 }
                                ?.minus(
                                    1
                                )
                                ?: -1 else if (!criteoInsertionIndexHash.isNullOrEmpty()) criteoInsertionIndexHash.getOrNull(
                                index
                            )
                                ?.takeIf { it > 0 }
                                ?.minus(1)
                                ?: -1 else -1
                        // Items with no usable position or one beyond the current end are dropped
                        // here, unlike in the load-more variant, which may append them.
                        if (insertIndex != -1 && insertIndex <= resultList.size) {
                            // Insert but ensure we do not exceed resultList size
                            resultList.add(
                                insertIndex, component
                            )
                        }
                    }
                }

                else -> {
                    // Places one response item after every productInsertionFrequency organic
                    // items: with frequency 4, items land at indices 4, 9, 14, leaving four
                    // organic items between them because each insert shifts the list.
                    var insertIndex = productInsertionFrequency
                    searchItemsResponse.forEach {
                        if (insertIndex <= resultList.size) {
                            // Insert but ensure we do not exceed resultList size
                            resultList.add(
                                insertIndex, it
                            )
                            insertIndex += productInsertionFrequency + 1 // Update position for next insert
                        } else if (!showLoadMoreCTA()) {
                            // Reached once positions run past the end; when more results can still
                            // be loaded, the item is dropped instead.
                            resultList.add(it) // Append if index is out of range
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops merging; the list built so far is still returned below.
            e.printStackTrace()
        }

        return copy(searchItems = resultList)
    }

    return this
}

/**
 * Same merge as updateIngridProducts, but applied only to the last retainedProductCount items of
 * searchItems, with the earlier items kept as they are. A retainedProductCount of zero returns the
 * receiver unchanged.
 */
internal fun SearchItemsContainerComponent.updateIngridProductsLoadMore(
    searchItems: List<ScreenComponentModel>?,
    searchItemsResponse: List<ScreenComponentModel>?,
    productInsertionFrequency: Int,
    retainedProductCount: Int,
    sponsoredProductPlacement: List<SponsoredProductPlacementItem?>?,
    criteoInsertionIndexHash: List<Int>?,
    globalSpEnable: Boolean?,
): SearchItemsContainerComponent {

    if (!searchItems.isNullOrEmpty() &&
        !searchItemsResponse.isNullOrEmpty()
    ) {
        if(retainedProductCount==0) return this
        // Deduplication below only sees this trailing block, so copies of a response item among
        // earlier items survive.
        val resultList =
            searchItems.takeLast(retainedProductCount).toMutableList()
        try {
            resultList.removeAll(searchItemsResponse)

            when (globalSpEnable) {
                true -> {
                    val strPosition = sponsoredProductPlacement?.firstOrNull {
                        it?.viewPort?.equals(
                            "app",
                            true
                        ) == true
                    }?.productPlacementPositions
                    val listOfSpProductsIndex: List<Int>? =
                        strPosition?.split(",")?.mapNotNull { posStr ->
                            posStr.trim().toIntOrNull()
                        }
                    searchItemsResponse.forEachIndexed { index, component ->
                        val insertIndex =
                            if (!listOfSpProductsIndex.isNullOrEmpty()) listOfSpProductsIndex.getOrNull(
                                index
                            )
                                ?.takeIf { it > 0 }
                                ?.minus(
                                    1
                                )
                                ?: -1 else if (!criteoInsertionIndexHash.isNullOrEmpty()) criteoInsertionIndexHash.getOrNull(
                                index
                            )
                                ?.takeIf { it > 0 }
                                ?.minus(1)
                                ?: -1 else -1
                        // Unlike the initial-load merge, items with no usable position fall
                        // through to the append branch below, which runs only when every result is
                        // shown.
                        if (insertIndex != -1 && insertIndex <= resultList.size) {
                            // Insert but ensure we do not exceed resultList size
                            resultList.add(
                                insertIndex, component
                            )
                        } else if (!showLoadMoreCTA()) {
                            resultList.add(
                                component
                            ) // Append if index is missing or out of range
                        }
                    }
                }

                else -> {
                    var insertIndex = productInsertionFrequency
                    searchItemsResponse.forEach {
                        // In this branch items whose position passes the end are dropped, never
                        // appended.
                        if (insertIndex <= resultList.size) {
                            // Insert but ensure we do not exceed resultList size
                            resultList.add(
                                insertIndex, it
                            )
                            insertIndex += productInsertionFrequency + 1 // Update position for next insert
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Rejoins the untouched head with the reworked block: with 30 searchItems and
        // retainedProductCount 10, items 0 to 19 are kept and followed by the merged last ten.
        return copy(searchItems = searchItems.take(searchItems.size - retainedProductCount) + resultList)
    }

    return this
}
/**
 * True while the current result count differs from the maximum; the merge functions use it to
 * decide whether leftover items may be appended at the end.
 */
fun SearchItemsContainerComponent.showLoadMoreCTA():Boolean{
    return this.resultComponentModel.currentResultCount != this.resultComponentModel.maxResultCount
}
internal fun CategoryLandingScaffoldContentModel.updateFilters(
    filterComponent: FilterComponentModel?,
): CategoryLandingScaffoldContentModel {

    // Without a new filter, or when the container or its filter model is null, the receiver is
    // returned unchanged.
    if (filterComponent == null) return this

    // takes filter groups and result count from the new filter, keeps the rest and clears the sixth flag
    val updatedFilterComponentModel = searchItemsContainerComponent?.filterComponentModel?.let {
        it.copy(
            it.component1(),
            it.component2(),
            filterComponent.filterGroupComponentModel,
            filterComponent.numOfResultsFound,
            it.component5(),
            false,
            it.component7()
        )
    } ?: return this

    return copy(
        searchItemsContainerComponent = searchItemsContainerComponent?.copy(
            filterComponentModel = updatedFilterComponentModel
        )
    )
}


/**
 * Inserts butterFlySearchItemsResponse items into searchItemsResponse at the zero-based indices in
 * criteoInsertionIndexHash, pairing each index value with the item at the position where that
 * value first occurs in the list; entries at or beyond the item count are ignored. Either list
 * null or empty returns the receiver.
 */
internal fun SearchItemsContainerComponent.updateIngridButterflyComponents(
    searchItemsResponse: List<ScreenComponentModel>?,
    butterFlySearchItemsResponse: List<ScreenComponentModel>?,
    criteoInsertionIndexHash: List<Int>,
): SearchItemsContainerComponent {

    if (!searchItemsResponse.isNullOrEmpty() && !butterFlySearchItemsResponse.isNullOrEmpty()) {
        val resultList = searchItemsResponse.toMutableList()

        resultList.removeAll(butterFlySearchItemsResponse)

        criteoInsertionIndexHash.forEach {
            // we check if we could have insertion at given index from Hashed list
            if (butterFlySearchItemsResponse.size > criteoInsertionIndexHash.indexOf(it)) {
                // Example: hash [2, 5], items [A, B], four organic items: A goes to index 2,
                // giving five items, then 5 is not below 5, so B is appended only if no more
                // results can be loaded.
                if (it < resultList.size) {
                    resultList.add(
                        it,
                        butterFlySearchItemsResponse[criteoInsertionIndexHash.indexOf(
                            it
                        )]
                    )
                } else {
                    // we insert products at last when we have no more product count left and check if we have load more CTA or not
                    if (!showLoadMoreCTA()) {
                        resultList.add(
                            butterFlySearchItemsResponse[criteoInsertionIndexHash.indexOf(
                                it
                            )]
                        )
                    }

                }
            }
        }

        return copy(searchItems = resultList)
    }

    return this
}

/**
 * Same as updateIngridButterflyComponents but limited to the last requestedRowCount items of
 * searchItemsResponse, so index values count from the start of that block; the earlier items are
 * put in front unchanged, and a requestedRowCount of zero returns the receiver.
 */
internal fun SearchItemsContainerComponent.updateIngridButterflyComponentsLoadMore(
    searchItemsResponse: List<ScreenComponentModel>?,
    butterFlySearchItemsResponse: List<ScreenComponentModel>?,
    criteoInsertionIndexHash: List<Int>,
    requestedRowCount: Int,

    ): SearchItemsContainerComponent {
    if (
        !searchItemsResponse.isNullOrEmpty() &&
        !butterFlySearchItemsResponse.isNullOrEmpty()
    ) {
        if(requestedRowCount==0) return this

        val resultList = searchItemsResponse.takeLast(requestedRowCount).toMutableList()
            resultList.removeAll(butterFlySearchItemsResponse)

            criteoInsertionIndexHash.forEach {
                // we check if we could have insertion at given index from Hashed list
                if (butterFlySearchItemsResponse.size > criteoInsertionIndexHash.indexOf(it)) {
                    if (it < resultList.size) {
                        resultList.add(
                            it,
                            butterFlySearchItemsResponse[criteoInsertionIndexHash.indexOf(
                                it
                            )]
                        )
                    } else {
                        // we insert products at last when we have no more product count left and check if we have load more CTA or not
                        if (!showLoadMoreCTA()) {
                            resultList.add(
                                butterFlySearchItemsResponse[criteoInsertionIndexHash.indexOf(
                                    it
                                )]
                            )
                        }

                    }
                }

            }

            return copy(searchItems = searchItemsResponse.take(searchItemsResponse.size - requestedRowCount) + resultList)

    }

    return this
}
