/*
 * Holds the state of a search results screen and the functions that rebuild it as results, ads,
 * cart changes and favorite changes arrive. The model keeps two item collections:
 * searchItemComponent holds plain search items, and searchItemComponentList holds the rendered
 * grid, which may also contain inserted sponsored or other components. The grid update functions
 * return copies with a new list. They insert extra products at a fixed interval, at 1-based
 * placement positions or at zero-based index lists, and most then renumber each search item's
 * index. getAnalyticsString later reads that index as the display rank, so renumbering has to come
 * after any insertion. Cart and favorite updates instead change product models in place across
 * carousels, component lists and scrollable tabs.
 */
package com.eldalix.app.sdui.presentation.model.searchscreencomponent

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.SearchScreenComponentsType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.ui.util.StringResourceProvider
import androidx.compose.runtime.snapshots.Snapshot
import com.eldalix.app.sdui.contentstack.model.common.SponsoredProductPlacementItem
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.setHeartState
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.updateCartData
import com.eldalix.app.sdui.presentation.model.scrollabletab.ScrollableTabModel
import com.eldalix.app.sdui.presentation.model.searchItem.updateCartData

/**
 * Every section is nullable or has a default, so a model can be built from only the parts a
 * response provides. The functions in this document never assign the var fields; they return
 * copy() results carrying a new searchItemComponentList or searchItemComponent, while item index
 * fields are changed in place.
 */
public data class SearchScreenComponentModel(
    var announcementBanner: AnnouncementAdComponentModel? = null,
    var appHeaderComponent: ScreenSdUiComponentModel? = null,
    var searchResultComponentModel: SearchResultComponentModel? = null,
    val sortComponentModel: SortComponentModel? = null,
    val filterComponentModel: FilterComponentModel? = null,
    var searchItemComponent: List<SearchItemComponentModel>? = null,
    var searchItemComponentList: List<ScreenComponentModel>? = null,
    var criteoContentModel: CriteoContentModel? = null,
    val topDealsForYouItems: ProductMultiItemCarouselComponentModel? = null,
    var searchConfig: SearchConfig? = null,
    val recentlyViewedItems: ProductMultiItemCarouselComponentModel? = null,
    val screenSdUiComponentModel: ScreenSdUiComponentModel? = null,
    val searchRuleComponentModel: ScreenSdUiComponentModel? = null,
    val fusionModel: FusionModel? = null,
    var criteoPageUid: String = "",
    val navigateToPdpDirectly: Boolean = false,
) : SearchScreenComponentsType() {
    /**
     * Builds the analytics payload by choosing one item list, mapping each item to a product map
     * and appending it to the builder. Load-more events send products only, and default events
     * also send the sort. Any other event type skips the builder.
     */
    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        // Use the search items from the component list when it holds more items or no items are stored yet
        val previousSearchItems: List<SearchItemComponentModel> = searchItemComponent ?: emptyList()
        // filterIsInstance keeps only search items, so ad, carousel or other grid entries never
        // reach the analytics product list.
        val tempSearchItemComponent =
            searchItemComponentList?.filterIsInstance<SearchItemComponentModel>()
                ?: listOf<SearchItemComponentModel>()
        // For example, 10 stored items and a grid holding 12 search items selects the grid. 10
        // stored and 8 in the grid keeps the stored 10. With nothing stored, the grid is used even
        // when it is empty.
        val currentItems =
            if (tempSearchItemComponent.size > previousSearchItems.size || previousSearchItems.isEmpty()) {
                tempSearchItemComponent
            } else {
                previousSearchItems
            }

        when (eventType) {
            // A load-more event reports only products and leaves out the sort option.
            SDUIComponentTypeEnum.LoadMoreAnalyticsEventType -> run {
                // get new search items
                val currentProducts = currentItems.map { item ->
                    mapOf(
                        "pid" to item.groupId,
                        "price" to (item.minSalePrice?.toString() ?: ""),
                        "sku" to (if (item.itemSkus.isNotEmpty()) item.itemSkus[0] else ""),
                        "quantity" to "1",
                        "searchDisplayRank" to item.index
                    )
                }

                // Each product map carries the price as text, or an empty string when minSalePrice
                // is null. It also carries the first SKU or an empty string, a fixed quantity of
                // "1", and the item's index as searchDisplayRank.
                return analyticsBuilder
                    .appendProducts(currentProducts)
                    .build()
            }

            SDUIComponentTypeEnum.DefaultAnalyticsEventType -> run {

                // Selected sort option, falling back to best match
                val sortString =
                    sortComponentModel?.sortName?.let {
                        // The parentheses are stripped from the sort name before it is reported.
                        // The best-match resource string is used only when no sort component or
                        // sort name exists.
                        sortComponentModel.removeParentheses(
                            it
                        )
                    }
                        ?: stringResourceProvider.getString(R.string.sort_best_match)

                // Search items
                val currentProducts = currentItems.map { item ->
                    mapOf(
                        "pid" to item.groupId,
                        "price" to (item.minSalePrice?.toString() ?: ""),
                        "sku" to (if (item.itemSkus.isNotEmpty()) item.itemSkus[0] else ""),
                        "quantity" to "1",
                        "searchDisplayRank" to item.index
                    )
                }

                // Sort is appended before products, so the builder receives both in the same
                // chained payload.
                return analyticsBuilder
                    .appendSortBy(sortString)
                    .appendProducts(currentProducts)
                    .build()
            }

            else -> {
                return {}.toString()
            }
        }
    }
}

/**
 * Passes the cart state to every plain search item without matching part numbers here. Entries
 * that exist only in searchItemComponentList are not reached.
 */
fun SearchScreenComponentModel.forceUpdateCartItemInList(newUICartUiState: CartUiState) {
    this.searchItemComponent?.let { productList ->
        productList.forEach {
            it.updateCartData(newUICartUiState)
        }
    }
}

fun SearchScreenComponentModel.updateCartItemInList(newUICartUiState: CartUiState) {
    // Only the first grid entry whose groupId matches the cart parent part number and whose
    // productId matches the cart item part number is updated. Both must match, and entries that
    // are not search items are skipped.
    val item = searchItemComponentList
        ?.firstOrNull { component ->
            component is SearchItemComponentModel &&
                    component.groupId == newUICartUiState.cartParentPartNumber &&
                    component.productId == newUICartUiState.cartItemPartNumber
        } as? SearchItemComponentModel

    item?.updateCartData(newUICartUiState)
}


/**
 * Landing counterpart of the forced update: each search item in the container receives the cart
 * state, and other component types are skipped.
 */
fun ProductLandingScaffoldContentModel.forceUpdateCartItemInList(newUICartUiState: CartUiState) {
    this.searchItemsContainerComponent?.searchItems?.forEach {
        if (it is SearchItemComponentModel) {
            it.updateCartData(newUICartUiState)
        }
    }
}

fun ProductLandingScaffoldContentModel.updateCartItemInList(newUICartUiState: CartUiState) {
    // Landing counterpart of updateCartItemInList, with the same two-part match on groupId and
    // productId. At most one item is updated.
    val item = this.searchItemsContainerComponent?.searchItems
        ?.firstOrNull { component ->
            component is SearchItemComponentModel &&
                    component.groupId == newUICartUiState.cartParentPartNumber &&
                    component.productId == newUICartUiState.cartItemPartNumber
        } as? SearchItemComponentModel

    item?.updateCartData(newUICartUiState)
}

/**
 * Pushes one cart or favorite change into every carousel this screen can show. The change is
 * mutated in place and nothing is returned, so callers see it only through the shared product
 * models. A product can appear in several carousels, and each copy is updated.
 */
fun SearchScreenComponentModel.updateProductUIState(uiState: ProductUIState) {


    setHeartStateInCarousel(
        uiState,
        this.topDealsForYouItems,
    )

    setHeartStateInCarousel(
        uiState,
        this.recentlyViewedItems,
    )


    // Each screen section exposes top, in-grid and bottom component lists, and all three are
    // scanned for carousels, including carousels nested in scrollable tabs.
    appHeaderComponent?.let { component ->
        setHeartStateInComponentList(uiState, component.topComponents)
        setHeartStateInComponentList(uiState, component.ingridComponents)
        setHeartStateInComponentList(uiState, component.bottomComponents)
    }

    searchRuleComponentModel?.let { component ->
        setHeartStateInComponentList(uiState, component.topComponents)
        setHeartStateInComponentList(uiState, component.ingridComponents)
        setHeartStateInComponentList(uiState, component.bottomComponents)
    }

    screenSdUiComponentModel?.let { component ->
        setHeartStateInComponentList(uiState, component.topComponents)
        setHeartStateInComponentList(uiState, component.ingridComponents)
        setHeartStateInComponentList(uiState, component.bottomComponents)
    }

    // Grid entries can wrap a carousel in sduiComponentModel. Only those wrapped carousels are
    // visited; the plain product cards in the grid are handled by the cart list functions instead.
    searchItemComponentList?.forEach {
        if (it is SearchItemComponentModel && it.sduiComponentModel is ProductMultiItemCarouselComponentModel) {
            setHeartStateInCarousel(uiState, it.sduiComponentModel as? ProductMultiItemCarouselComponentModel)
        }
    }

    // The same wrapped-carousel check runs on the plain search item list, because it can hold
    // entries the grid no longer has.
    searchItemComponent?.forEach {
        if (it.sduiComponentModel is ProductMultiItemCarouselComponentModel) {
            setHeartStateInCarousel(uiState, it.sduiComponentModel as? ProductMultiItemCarouselComponentModel)
        }
    }
}

// Landing content is left unchanged here.
fun ProductLandingScaffoldContentModel.updateProductUIState(data: ProductUIState) {
}

private fun setHeartStateInProductsOfLanding(
    uiState: ProductUIState,
    model: ProductLandingScaffoldContentModel,
    list: List<ProductCardComponentModel>?,
) {
    val partNumber: String = uiState.cartParentPartNumber

    list?.forEach {
        if (it.productItemNumber == partNumber) {
            when (uiState) {
                is ProductUIState.CartUpdateState -> {
                    it.updateCartData(uiState.item)
                }

                is ProductUIState.HeartIconState -> {
                    it.setHeartState(uiState.isFavorite)
                }
            }
        }
    }

    setHeartStateInLandingCarousel(
        uiState = uiState,
        model = model,
        model1 = model.topDealsForYouItems,
    )

    setHeartStateInLandingCarousel(
        uiState = uiState,
        model = model,
        model1 = model.recentlyViewedItems,
    )

    model.productLandingSduiComponentModel?.let { sdui ->

        setHeartStateInLandingComponentList(uiState, model, sdui.topComponents)

        setHeartStateInLandingComponentList(uiState, model, sdui.ingridComponents)

        setHeartStateInLandingComponentList(uiState, model, sdui.bottomComponents)

        sdui.appHeaderComponent?.let { component ->
            setHeartStateInLandingComponentList(uiState, model, component.topComponents)
            setHeartStateInLandingComponentList(uiState, model, component.ingridComponents)
            setHeartStateInLandingComponentList(uiState, model, component.bottomComponents)
        }

        sdui.searchRuleComponentModel?.let { component ->
            setHeartStateInLandingComponentList(uiState, model, component.topComponents)
            setHeartStateInLandingComponentList(uiState, model, component.ingridComponents)
            setHeartStateInLandingComponentList(uiState, model, component.bottomComponents)
        }
    }

    model.searchItemsContainerComponent?.searchItems?.forEach {
        if (it is SearchItemComponentModel && it.sduiComponentModel is ProductMultiItemCarouselComponentModel) {
            setHeartStateInLandingCarousel(uiState, model, it.sduiComponentModel as? ProductMultiItemCarouselComponentModel)
        }
    }
}

private fun setHeartStateInLandingCarousel(
    uiState: ProductUIState,
    model: ProductLandingScaffoldContentModel,
    model1: ProductMultiItemCarouselComponentModel?,
) {
    setHeartStateInProductsOfLanding(
        uiState = uiState,
        model = model,
        list = model1?.products,
    )
}

private fun setHeartStateInLandingComponentList(
    uiState: ProductUIState,
    model: ProductLandingScaffoldContentModel,
    list: List<ScreenSdUiComponentItemModel>?,
) {
    list?.forEach { item ->
        item.sdUiComponentTypes.forEach {
            when (it) {
                is ProductMultiItemCarouselComponentModel ->
                    setHeartStateInLandingCarousel(uiState, model, it)

                is ScrollableTabModel -> {
                    it.tab_composer.forEach {
                        it.components.forEach { component ->
                            if (component is ProductMultiItemCarouselComponentModel) {
                                setHeartStateInLandingCarousel(uiState, model, component)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * Returns early when the carousel or its product list is null, so missing sections cost nothing.
 */
private fun setHeartStateInCarousel(
    uiState: ProductUIState,
    model1: ProductMultiItemCarouselComponentModel?,
) {
    val productsInCarousel = model1?.products ?: return
    setHeartStateInProducts(
        uiState = uiState,
        list = productsInCarousel,
    )
}

/**
 * Walks every component type of every item. Carousels are handled directly, and scrollable tabs
 * are searched one level deep: each tab's components, keeping only carousels. Any other type is
 * ignored.
 */
private fun setHeartStateInComponentList(
    uiState: ProductUIState,
    list: List<ScreenSdUiComponentItemModel>?,
) {
    list?.forEach { item ->
        item.sdUiComponentTypes.forEach {
            when (it) {
                is ProductMultiItemCarouselComponentModel ->
                    setHeartStateInCarousel(uiState, it)

                is ScrollableTabModel -> {
                    it.tab_composer.forEach {
                        it.components.forEach { component ->
                            if (component is ProductMultiItemCarouselComponentModel) {
                                setHeartStateInCarousel(uiState, component)
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * A product card matches when its productItemNumber equals the state's cartParentPartNumber, and
 * every matching card is updated. For example, a favorite change for part "A1" sets the heart on
 * each "A1" card in the list and leaves the others alone.
 */
private fun setHeartStateInProducts(
    uiState: ProductUIState,
    list: List<ProductCardComponentModel>?,
) {
    val partNumber: String = uiState.cartParentPartNumber

    list?.forEach {
        if (it.productItemNumber == partNumber) {
            // A cart update replaces the card's cart data with the state's item, and a heart
            // update sets the favorite flag. Either way only the matched cards change.
            when (uiState) {
                is ProductUIState.CartUpdateState -> {
                    it.updateCartData(uiState.item)
                }

                is ProductUIState.HeartIconState -> {
                    it.setHeartState(uiState.isFavorite)
                }
            }
        }
    }
}

/**
 * Shows load more only when a result component exists and fewer results are loaded than the
 * maximum. For example, 24 of 100 gives true, 100 of 100 gives false, and a null component gives
 * false.
 */
fun SearchScreenComponentModel.showLoadMoreCTA(): Boolean {
    val searchResultComponent = this.searchResultComponentModel
    return searchResultComponent != null && searchResultComponent.currentResultCount < searchResultComponent.maxResultCount
}

/**
 * Interleaves commerce products, plus any collectivity entries, into the organic grid at a fixed
 * interval and returns a copy with the new list. When either input is empty, it returns this model
 * unchanged.
 */
fun SearchScreenComponentModel.updateCommerceIngridProducts(
    ingridProducts: List<ScreenComponentModel>?,
    commerceProducts: List<SearchItemComponentModel>?,
    collectivityModel: List<ScreenComponentModel>? = null,
    insertInterval: Int,
): SearchScreenComponentModel {
    // The optional collectivity entries are flattened after the commerce products, so they take
    // the later insertion slots.
    val commerceProducts = listOfNotNull(commerceProducts, collectivityModel).flatten()

    if (ingridProducts.isNullOrEmpty()) {
        return this
    }

    if (commerceProducts.isNullOrEmpty()) {
        return this
    }

    // Entries equal to any product about to be inserted are removed first, so running this again
    // on an already mixed grid does not duplicate them. Matching uses the models' equals.
    val updatedProductList = ingridProducts.toMutableList().apply {

        removeAll(commerceProducts)
    }

    // With an interval of 3 and 10 organic entries, inserts land at 3, 7 and 11, leaving three
    // organic entries before each inserted one. A slot reaches 11 because each insert grows the
    // list.
    var i = insertInterval

    commerceProducts.forEachIndexed { index, productItem ->
        if (i < updatedProductList.size) {
            updatedProductList.add(i, productItem)
            i += insertInterval + 1
        } else {
            // A product whose slot falls past the end is appended only when no load-more button is
            // shown. While more pages can load, the product is dropped from this copy.
            if (!this.showLoadMoreCTA()) {
                updatedProductList.add(productItem)
            }
        }
    }

    // Renumbers search items 1-based by final grid position, skipping other entries; analytics
    // reads this index as the display rank.
    updatedProductList.forEachIndexed { index, screenComponentModel ->
        if (screenComponentModel is SearchItemComponentModel) {
            screenComponentModel.index = index + 1
        }
    }

    val updatedComponent = this.copy(
        searchItemComponentList = updatedProductList,
    )

    return updatedComponent
}

/**
 * Places butterfly products into the grid at the given indexes and returns a copy. The indexes are
 * used as zero-based list positions, with no 1-based adjustment.
 */
fun SearchScreenComponentModel.updateIngridButterflyComponents(
    ingridProducts: List<ScreenComponentModel>?,
    butterflyProducts: List<SearchItemComponentModel>?,
    criteoInsertionIndexHash: List<Int>
): SearchScreenComponentModel {

    if (ingridProducts.isNullOrEmpty()) {
        return this
    }

    if (butterflyProducts.isNullOrEmpty()) {
        return this
    }

    // Removing the butterfly products first keeps a repeated call from showing them twice.
    val updatedProductList = ingridProducts.toMutableList().apply {

        this.removeAll(butterflyProducts)
    }

    // Pairs each index with the product at the same position in butterflyProducts. Extra indexes
    // without a product are skipped, so indexes [4, 9] with one product insert only at 4.
    criteoInsertionIndexHash.forEach { index ->
        if(butterflyProducts.size > criteoInsertionIndexHash.indexOf(index)){
            // The bound uses the working list as it stands, after removal and earlier inserts.
            // Indexes outside it append only when no load-more button is shown.
            if (index < updatedProductList.size) {
                updatedProductList.add(index, butterflyProducts[criteoInsertionIndexHash.indexOf(index)])
            } else {
                if (!this.showLoadMoreCTA()) {
                    updatedProductList.add(butterflyProducts[criteoInsertionIndexHash.indexOf(index)])
                }
            }
        }
    }

    val updatedComponent = this.copy(
        searchItemComponentList = updatedProductList,
    )

    return updatedComponent
}

/**
 * Inserts sponsored products into the organic list inside a Compose mutable snapshot, so state
 * writes made in the block are applied together when it returns. The products are placed either at
 * configured 1-based positions or at a fixed interval.
 */
fun SearchScreenComponentModel.updateIngridProducts(
    ingridProducts: List<SearchItemComponentModel>?,
    newProducts: List<SearchItemComponentModel>?,
    insertInterval: Int,
    productPlacements: List<SponsoredProductPlacementItem>?,
    insertionIndexes: List<Int>?,
    placementRender: Boolean?,
): SearchScreenComponentModel = Snapshot.withMutableSnapshot {

    if (ingridProducts.isNullOrEmpty() || newProducts.isNullOrEmpty()) {
        // When there are organic items but no new products and no grid yet, the grid is seeded
        // with a copy of the organic items. In all other empty cases the model is returned
        // unchanged.
        return@withMutableSnapshot if (!ingridProducts.isNullOrEmpty() && newProducts.isNullOrEmpty() && this.searchItemComponentList.isNullOrEmpty()) {
            this.copy(searchItemComponentList = ingridProducts?.toMutableList())
        } else {
            this
        }
    }

    val newList = ArrayList<ScreenComponentModel>()
    newList.addAll(ingridProducts)

    try {
        // Drops organic entries equal to the sponsored ones, so each sponsored product appears
        // only at its inserted slot.
        newList.removeAll(newProducts)

        if (placementRender == true) {
            // Only the first placement whose viewPort is "app", compared case-insensitively,
            // supplies positions.
            val appPlacementPositions =
                productPlacements?.firstOrNull { it?.viewPort?.equals("app", ignoreCase = true) == true }?.productPlacementPositions

            // A comma-separated string such as "3, 7,x" becomes [3, 7]. Trimmed tokens that are
            // not numbers are dropped, which shifts later positions onto earlier products.
            val productPlacementPositionList = appPlacementPositions?.split(",")?.mapNotNull {
                it.trim().toIntOrNull()
            }?.toMutableList()

            newProducts.forEachIndexed { index, product ->

                // Positions are 1-based; non-positive or missing ones are skipped
                val finalPlacementIndex = if (!productPlacementPositionList.isNullOrEmpty()) {
                    val placementTargetIndex = productPlacementPositionList.getOrNull(index) ?: -1
                    if (placementTargetIndex > 0) placementTargetIndex - 1 else -1
                } else if (insertionIndexes.isNullOrEmpty()) {
                    -1
                } else {
                    val insertionTargetIndex = insertionIndexes.getOrNull(index) ?: -1
                    if (insertionTargetIndex > 0) insertionTargetIndex - 1 else -1
                }

                // With positions [3, 7], the first product goes to index 2 and the second to index
                // 6. A position past the list size, zero, negative or missing leaves that product
                // out.
                if (finalPlacementIndex != -1 && finalPlacementIndex <= newList.size) {
                    newList.add(finalPlacementIndex, product)
                }
            }

        } else {
            // The interval check uses <=, so a slot equal to the list size appends at the end. A
            // slot beyond that is skipped rather than appended.
            var i = insertInterval

            newProducts.forEach { productItem ->
                if (i <= newList.size) {
                    newList.add(i, productItem)
                    i += insertInterval + 1 // Move position to the next interval
                }
            }
        }


    } catch (e: Exception) {
        // An exception stops further insertion, but the partly built list is still renumbered and
        // returned.
        e.printStackTrace()
    }

    // Renumbers only search items, 1-based by final position, because the list can also hold other
    // component types.
    newList.forEachIndexed { index, screenComponentModel ->
        if (screenComponentModel is SearchItemComponentModel) {
            screenComponentModel.index = index + 1
        }
    }

    val pair = this.copy(
        searchItemComponentList = newList,
    )

    pair
}

/**
 * Performs the same placement logic as updateIngridProducts for a load-more page, but outside a
 * snapshot. It returns the merged item list rather than a model copy. On empty input it returns
 * ingridProducts as given.
 */
fun SearchScreenComponentModel.updateIngridProductsLoadMore(
    ingridProducts: List<SearchItemComponentModel>?,
    newProducts: List<SearchItemComponentModel>?,
    insertInterval: Int,
    productPlacements: List<SponsoredProductPlacementItem>?,
    insertionIndexes: List<Int>?,
    placementRender: Boolean?,
): List<SearchItemComponentModel>? {
    if (ingridProducts.isNullOrEmpty() || newProducts.isNullOrEmpty()) {
        return ingridProducts
    }

    val newList = ArrayList<SearchItemComponentModel>()
    newList.addAll(ingridProducts)

    try {
        // Removal before insertion keeps sponsored products that already appear in the organic
        // page from showing twice.
        newList.removeAll(newProducts)

        if (placementRender == true) {
            val appPlacementPositions =
                productPlacements?.firstOrNull { it?.viewPort?.equals("app", ignoreCase = true) == true }?.productPlacementPositions

            val placementPositionsInt = appPlacementPositions?.split(",")?.mapNotNull {
                it.trim().toIntOrNull()
            }?.toMutableList()

            newProducts.forEachIndexed { index, product ->

                val insertionIndex = if (!placementPositionsInt.isNullOrEmpty()) {
                    val position = placementPositionsInt.getOrNull(index) ?: -1
                    if (position > 0) position - 1 else -1
                } else if (insertionIndexes.isNullOrEmpty()) {
                    -1
                } else {
                    val idx = insertionIndexes.getOrNull(index) ?: -1
                    if (idx > 0) idx - 1 else -1
                }

                // The same bounds rule applies here: an index from 0 up to the current size
                // inserts, and anything else is skipped for that product.
                if (insertionIndex != -1 && insertionIndex <= newList.size) {
                    newList.add(insertionIndex, product)
                }
            }

        } else {
            var i = insertInterval

            newProducts.forEach { productItem ->
                if (i <= newList.size) {
                    newList.add(i, productItem)
                    i += insertInterval + 1
                }
            }
        }


    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Every entry is a search item here, so all of them are renumbered 1-based.
    newList.forEachIndexed { index, productItem ->
        productItem.index = index + 1
    }

    return newList
}

/**
 * Appends a new page of items to the stored list and can raise the result count. An empty page
 * returns this model unchanged, which also leaves the count alone.
 */
fun SearchScreenComponentModel.updateNewProductItemsToExistingList(
    newSearchItems: List<SearchItemComponentModel>,
    updateSearchResult: Boolean
): SearchScreenComponentModel {
    if (newSearchItems.isEmpty()) {
        return this
    }

    // When nothing was stored before, the new page becomes the whole list.
    val updatedSearchItems = searchItemComponent?.plus(newSearchItems) ?: newSearchItems

    // The result count is raised only on request, so re-applying a page without the flag does not
    // inflate the count that showLoadMoreCTA compares.
    val searchResultComponentModel = if (updateSearchResult) {
        this.searchResultComponentModel?.updateSearchResultComponentModel(newSearchItems)
    } else {
        this.searchResultComponentModel
    }

    // Both collections get the same combined list, so any non-search entries previously in the
    // grid are replaced by plain search items.
    val updatedComponent = this.copy(
        searchResultComponentModel = searchResultComponentModel,
        searchItemComponent = updatedSearchItems,
        searchItemComponentList = updatedSearchItems,
    )

    return updatedComponent
}

private fun SearchResultComponentModel.updateSearchResultComponentModel(
    newSearchItems: List<SearchItemComponentModel>,
): SearchResultComponentModel {
    val oldComponent = this
    // The count grows by the page size, so 24 loaded plus 24 new gives 48, while every other field
    // is copied unchanged.
    val updatedResultCount = oldComponent.currentResultCount + newSearchItems.size

    val updatedSearchResultComponent =
        oldComponent.copy(
            currentResultCount = updatedResultCount
        )

    return updatedSearchResultComponent
}
