/*
 * Draws the outlined border behind the pick-up location field, and switches to error styling
 * whenever the location is not valid. It uses the same interaction source as the decoration box,
 * so a focus change reaches both the label and this border.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.redError

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OutlinedFieldContainer(
    location: FormSectionState.Location,
    source: MutableInteractionSource,
) {
    // An invalid location raises the unfocused border from 1 dp to 2 dp, the same as the focused
    // thickness, so an error shows without focus. These colors repeat the ones passed in
    // WarehouseAddressDecorationBox and should stay in step with them.
    OutlinedTextFieldDefaults.ContainerBox(
        enabled = true,
        isError = !location.isValid,
        interactionSource = source,
        colors =
            OutlinedTextFieldDefaults.colors(
                errorTextColor = redError,
                focusedBorderColor = costcoBlue,
                unfocusedBorderColor = GRAY_700,
                errorBorderColor = redError,
                focusedLabelColor = costcoBlue,
                unfocusedLabelColor = GRAY_700,
                errorLabelColor = redError,
            ),
        shape = RoundedCornerShape(3.dp),
        focusedBorderThickness = 2.dp,
        unfocusedBorderThickness = if (location.isValid) 1.dp else 2.dp,
    )
}
