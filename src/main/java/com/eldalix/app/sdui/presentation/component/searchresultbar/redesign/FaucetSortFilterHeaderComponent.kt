package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Section heading item of the expandable filter and sort sheet: "Sort by" above the sort options
 * when [isSort], else "Filter by" above the filter groups. The two headings are the sheet's
 * composable singletons.
 */
@Composable
fun LazyItemScope.faucetSortFilterHeaderComponent(isSort: Boolean = false) {
    if (isSort) {
        ComposableSingletonsGrsRedesignExpandableFilterSortComponentKt.sortByTitleItem(this)
    } else {
        ComposableSingletonsGrsRedesignExpandableFilterSortComponentKt.filterByTitleItem(this)
    }
}
