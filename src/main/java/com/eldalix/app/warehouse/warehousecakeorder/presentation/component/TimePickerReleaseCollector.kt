/*
 * Opens a time picker when an observed interaction flow reports a completed press. Each emitted
 * interaction is checked, and only a Release sets the shared flag to true. This collector never
 * resets the flag, so whatever shows the picker must set it back to false.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

class TimePickerReleaseCollector(
    private val showTimePicker: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Press and Cancel interactions are ignored, so the picker opens only after the finger
        // lifts and not on touch down.
        if (value is PressInteraction.Release) {
            showTimePicker.value = true
        }
    }
}
