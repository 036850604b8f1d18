package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Opens the time picker once a press on the field is released.
private class PressReleaseCollector(
    private val timePickerDialog: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    /**
     * Only a Release opens the dialog. Press and Cancel are ignored, so a press that is cancelled
     * leaves it closed.
     */
    override suspend fun emit(interaction: Interaction) {
        if ((interaction as? PressInteraction.Release) != null) {
            timePickerDialog.value = true
        }
    }
}
