/*
 * Holds a sort control's display name, item list and selected index, and reports the current name
 * to analytics with parentheses stripped; name and index are vars, so that report follows later
 * changes.
 */
package com.eldalix.app.sdui.presentation.model.sortcomponent

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SearchSSortItemType
import com.eldalix.app.sdui.data.model.SortItem
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.ui.util.StringResourceProvider

// model class
@StabilityInferred(parameters = 0)
data class SortComponentModel(
    var sortName: String = "",
    val sortList: List<SortItem> = listOf(),
    var selectedSortIndex: Int = 0,
) : SearchSSortItemType() {

    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        return analyticsBuilder
            .appendSortItemResults(removeParentheses(sortName))
            .build()
    }

    /**
     * Strips every parenthesis, not only an outer pair: "Price (Low to High)" becomes "Price Low
     * to High".
     */
    fun removeParentheses(input: String): String {
        return input.replace("(", "").replace(")", "")
    }
}
