/*
 * Holds everything the native search screen shows (announcement banner, results, sort, filter,
 * item lists, carousels, search config and SDUI models) in one data class, and turns it into an
 * analytics string. getAnalyticsString picks its output by event type. The default event reports
 * the sort label, a search-results value and one map per search item. A load-more event reports
 * only the item maps.
 */
package com.eldalix.app.nativesearch.presentation.component

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.SearchScreenComponentsType
import com.eldalix.app.nativesearch.data.model.FusionModel
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.SearchResultComponentModel
import com.eldalix.app.nativesearch.presentation.model.SortComponentModel
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.util.StringResourceProvider

/**
 * Fields declared var can be reassigned after construction, so equals and hashCode of the same
 * instance can change over its lifetime.
 */
data class SearchScreenComponentModel(
    var announcementBanner: AnnouncementAdComponentModel? = null,
    val searchResultComponentModel: SearchResultComponentModel? = null,
    val sortComponentModel: SortComponentModel? = null,
    val filterComponentModel: FilterComponentModel? = null,
    var searchItemComponent: List<SearchItemComponentModel>? = null,
    var searchItemComponentList: List<ScreenComponentModel>?=null,
    var criteoContentModel: CriteoContentModel? = null,
    val topDealsForYouItems: ProductMultiItemCarouselComponentModel? = null,
    var searchConfig: SearchConfig? = null,
    val recentlyViewedItems: ProductMultiItemCarouselComponentModel? = null,
    val screenSdUiComponentModel: ScreenSdUiComponentModel? = null,
    val searchRuleComponentModel: ScreenSdUiComponentModel? = null,
    val fusionModel: FusionModel? = null,
    var criteoPageUid: String = "",
    val navigateToPdpDirectly:Boolean=false
) : SearchScreenComponentsType() {

    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        return when (eventType) {

            SDUIComponentTypeEnum.DefaultAnalyticsEventType -> {
                // A null sort model or null sortName falls back to the best-match string resource;
                // otherwise the name goes through the sort model's removeParentheses. Because
                // sortComponentModel is a val, it is smart-cast inside let.
                val sortTypeValue: String =
                    sortComponentModel?.sortName?.let { sortComponentModel.removeParentheses(it) }
                        ?: stringResourceProvider.getString(R.string.sort_best_match)

                // The search-results value is always "1". A null searchItemComponent sends an
                // empty product list.
                analyticsBuilder.appendSortBy(sortTypeValue)
                    .appendSearchResults("1")
                    .appendProducts(searchItemComponent?.map {
                        // For an item with a null minSalePrice and an empty itemSkus, price and
                        // sku both become "", and quantity is always "1".
                        mapOf(
                            "pid" to it.groupId,
                            "price" to (it.minSalePrice?.toString() ?: ""),
                            "sku" to (it.itemSkus.getOrNull(0) ?: ""),
                            "quantity" to "1"
                        )
                    } ?: listOf())
                    .build()
            }

            // Unlike the default event, this sends no sort, search-results or price value, only
            // pid, sku and quantity.
            SDUIComponentTypeEnum.LoadMoreAnalyticsEventType -> {
                analyticsBuilder.appendProducts(searchItemComponent?.map {
                    mapOf(
                        "pid" to it.groupId,
                        "sku" to (it.itemSkus.getOrNull(0) ?: ""),
                        "quantity" to "1"
                    )
                } ?: listOf())
                // The result of appendProducts is discarded, and build is called on the same
                // analyticsBuilder instance.
                analyticsBuilder.build()
            }

            // Other event types yield the string form of an empty lambda.
            else -> { {}.toString() }
        }
    }
}
