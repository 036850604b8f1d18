/*
 * Defines the states of the savings screen, where success carries item states and the departments,
 * and an API error carries a message to show.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.uistate

import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment

sealed class SavingsUIState {
    object Loading : SavingsUIState()

    data class Success(
        val items: List<SavingsUIState>,
        val departments: List<BFFSavingDepartment>
    ) : SavingsUIState()

    object NoMatchFound : SavingsUIState()

    data class APIError(val errorMessage: String) : SavingsUIState()
}
