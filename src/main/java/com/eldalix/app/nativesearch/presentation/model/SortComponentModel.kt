/*
 * Holds the chosen sort option for search results and turns it into an analytics string and a
 * query sort clause. The selected index and name are mutable and change together through
 * updateSortIndex, and buildSortQuery reads the index.
 */
package com.eldalix.app.nativesearch.presentation.model

import com.eldalix.app.nativesearch.SearchSSortItemType
import com.eldalix.app.nativesearch.data.model.SortItem
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.util.StringResourceProvider

/**
 * Sort model
 */
data class SortComponentModel(
    var sortName: String = "",
    val sortList: List<SortItem> = emptyList<SortItem>(),
    var selectedSortIndex: Int = 0
) : SearchSSortItemType() {
    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        // The analytics value is the sort name with round brackets stripped, so "Price (Low)"
        // becomes "Price Low".
        return analyticsBuilder.appendSortItemResults(removeParentheses(sortName)).build()
    }

    fun removeParentheses(input: String): String {
        return input.replace("(", "").replace(")", "")
    }
}

fun SortComponentModel.buildSortQuery(): String {
    // Indexes 0 to 5 map to fixed clauses; for example, 2 gives ascending sale price. An index of
    // -1, or any index outside 0 to 5, yields an empty string.
    return if (selectedSortIndex != -1) {
            when (selectedSortIndex) {
                0 -> {
                    return "score desc"
                }
                1 -> {
                    return "item_location_pricing_salePrice desc"
                }
                2 -> {
                    return "item_location_pricing_salePrice asc"
                }
                3 -> {
                    return "item_ratings desc"
                }
                4 -> {
                    return "item_startDate desc"
                }
                5 -> {
                    return "item_page_views desc"
                }
                else -> {
                    // do nothing
                }
            }
            return ""
    } else {
        ""
    }
}

fun SortComponentModel.updateSortIndex(sortIndex: Int, name: String?) {
    // Reselecting the current index keeps the old name. A null name is stored as an empty string.
    if (sortIndex != selectedSortIndex) {
        sortName = name ?: ""
        selectedSortIndex = sortIndex
    }
}
