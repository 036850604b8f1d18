/*
 * animateScrollToItem suspends until the list rests on item zero at zero offset. The sort flag
 * resets only after that, so a cancelled scroll leaves the flag set.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.lazy.LazyListState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

/**
 * Scrolls to start and resets sort change flag
 */
internal suspend fun scrollListToStartAndResetSortChanged(
    lazyListState: LazyListState,
    savingsViewModel: IOHSavingViewModel,
) {
    lazyListState.animateScrollToItem(index = 0, scrollOffset = 0)
    savingsViewModel.resetSortChanged()
}
