/*
 * Animates the list to the first item at zero offset, then clears the department-filter-changed
 * flag after the suspend scroll has returned.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.lazy.LazyListState
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

internal suspend fun scrollToTopAndResetDepartmentFilter(
    lazyListState: LazyListState,
    savingsViewModel: IOHSavingViewModel
) {
    lazyListState.animateScrollToItem(0, 0)
    savingsViewModel.resetDepartmentFilterChanged()
}
