/*
 * Turns a tap on a field into a request to open the time picker dialog. Only a press that ends in
 * a release sets the shared state to true. Presses that start or are cancelled do nothing, and
 * this collector never sets the state back to false.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private class TimePickerInteractionCollector(
    private val timePickerDialog: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Release) {
            timePickerDialog.value = true
        }
    }
}
