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

/**
 * Mutable fields let callers replace the announcement, header, results and item lists on an
 * existing instance.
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
    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        // Use the search items from the component list when it holds more items or no items are stored yet
        val previousSearchItems: List<SearchItemComponentModel> = searchItemComponent ?: emptyList()
        // Entries of other component types are dropped, and a null list yields an empty one rather
        // than failing.
        val tempSearchItemComponent =
            searchItemComponentList?.filterIsInstance<SearchItemComponentModel>()
                ?: listOf<SearchItemComponentModel>()
        // Ties keep the stored list, so 20 stored and 10 in the component list reports 20, while
        // 20 and 40 reports 40; an empty stored list always yields the component list, even an
        // empty one.
        val currentItems =
            if (tempSearchItemComponent.size > previousSearchItems.size || previousSearchItems.isEmpty()) {
                tempSearchItemComponent
            } else {
                previousSearchItems
            }

        when (eventType) {
            // A load-more event sends only the product list, without the sort selection.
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

                return analyticsBuilder
                    .appendProducts(currentProducts)
                    .build()
            }

            // The default event sends the sort selection before the products, in that order.
            SDUIComponentTypeEnum.DefaultAnalyticsEventType -> run {

                // Selected sort option, falling back to best match
                val sortString =
                    sortComponentModel?.sortName?.let {
                        // This smart cast compiles only because sortComponentModel is a val;
                        // changing it to var would break it.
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

                // Each product reports a fixed quantity of "1", its first SKU or an empty string
                // when it has none, and an empty price when minSalePrice is null.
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
