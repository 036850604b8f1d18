/*
 * Holds a search-results container's items, filter, sort, result and fusion models, flags and
 * tracking strings, and turns its items into a product analytics payload. Only the default
 * analytics event type appends products and builds a string.
 */
package com.eldalix.app.sdui.presentation.model.searchItem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SearchItemsContainerComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.searchResultComponent.SearchResultComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel

/**
 * Several fields are var, so they can be reassigned after construction; attributionToken and
 * experimentInfo default to empty strings rather than null.
 */
data class SearchItemsContainerComponent(
    val searchItems: List<ScreenComponentModel>,
    var filterComponentModel: FilterComponentModel,
    var sortComponentModel: SortComponentModel,
    val resultComponentModel: SearchResultComponentModel,
    var fusionModel: FusionModel,
    var isFsaCdhItem: Boolean = false,
    var isFsaCdhException: Boolean = false,
    var loadDetailsPageDirectly: Boolean = false,
    var attributionToken: String? = "",
    var experimentInfo: String? = "",
    var filterEvent: FilterEvent? = null,
) : SearchItemsContainerComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String =
        when (analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.DefaultAnalyticsEventType -> {
                // Every entry must be a SearchItemComponentModel, because the cast fails for any
                // other component type.
                analyticsBuilder.appendProducts(searchItems.mapIndexed { index, screenComponent ->
                    val searchItem = screenComponent as SearchItemComponentModel
                    // sku is the first of itemSkus, or empty when there are none; the rank is
                    // one-based, so the third item gets 3.
                    mapOf(
                        Pair("pid", searchItem.groupId.toString()),
                        Pair("sku", if (searchItem.itemSkus.isNotEmpty()) searchItem.itemSkus[0] else ""),
                        Pair("quantity", "1"),
                        Pair("searchDisplayRank", "${index + 1}")
                    )
                })
                analyticsBuilder.build()
            }

            else -> {}
        }.toString()
}
