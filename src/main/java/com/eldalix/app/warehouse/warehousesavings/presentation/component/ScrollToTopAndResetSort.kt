/*
 * Scrolls the list to item zero at offset zero and clears the sort-changed flag only after the
 * scroll returns.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal suspend fun scrollToTopAndResetSort(
    lazyListState: LazyListState,
    savingsViewModel: IOHSavingViewModel
) {
    lazyListState.animateScrollToItem(0, 0)
    savingsViewModel.resetSortChanged()
}
