/*
 * Suspends while the list animates back to its first item, then clears the
 * department-filter-changed flag. If the scroll is cancelled, the flag stays set.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.lazy.LazyListState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal suspend fun scrollListToStartAndResetDepartmentFilter(
    lazyListState: LazyListState,
    savingsViewModel: IOHSavingViewModel,
) {
    lazyListState.animateScrollToItem(index = 0, scrollOffset = 0)
    savingsViewModel.resetDepartmentFilterChanged()
}
