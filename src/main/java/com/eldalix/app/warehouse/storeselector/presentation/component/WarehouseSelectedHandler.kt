/*
 * Selection callback that sets the options-changed flag and stores the chosen warehouse, writing
 * both into the MutableStates that WarehouseItemContent passes in and reads on recomposition.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.MutableState
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel

internal class WarehouseSelectedHandler(
    private val isOptionsChangedState: MutableState<Boolean>,
    private val selectedOptionState: MutableState<ChangeHomeWarehouseModel>,
) : (ChangeHomeWarehouseModel) -> Unit {
    override fun invoke(warehouse: ChangeHomeWarehouseModel) {
        isOptionsChangedState.value = true
        selectedOptionState.value = warehouse
    }
}
