/*
 * Sealed screen states for a savings view: loading, no match, an error carrying its message, or
 * success holding nested savings states plus departments.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.uistate

import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.BFFSavingDepartment

sealed class SavingsUIState {
    object Loading : SavingsUIState()

    object NoMatchFound : SavingsUIState()

    data class APIError(val errorMessage: String) : SavingsUIState()

    data class Success(
        val items: List<SavingsUIState>,
        val departments: List<BFFSavingDepartment>
    ) : SavingsUIState()
}
