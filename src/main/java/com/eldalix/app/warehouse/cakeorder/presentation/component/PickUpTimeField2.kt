/*
 * Draws the outlined border box behind the pick-up time field, turning it red only when the time
 * is invalid and the place-order button has already been pressed. The validity flag and the click
 * state decide both isError and the unfocused border width. The interaction source lets the box
 * switch to the blue 2dp focused border.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.cakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.presentation.theme.CostcoBlue
import com.eldalix.app.warehouse.presentation.theme.RedError

private class PickUpTimeField2(
    private val isValidPickUpTime: Boolean,
    private val placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    private val timeInteractionSource: MutableInteractionSource,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun invoke() {
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = true,
            isError = !isValidPickUpTime && placeOrderButtonClick.isPlaceOrderButtonClick,
            interactionSource = timeInteractionSource,
            colors =
                OutlinedTextFieldDefaults.colors(
                    errorTextColor = RedError,
                    focusedBorderColor = CostcoBlue,
                    unfocusedBorderColor = GRAY_700,
                    errorBorderColor = RedError,
                    focusedLabelColor = CostcoBlue,
                    unfocusedLabelColor = GRAY_700,
                    errorLabelColor = RedError,
                ),
            shape = RoundedCornerShape(3.dp),
            focusedBorderThickness = 2.dp,
            // Thicker border only while the error is shown.
            unfocusedBorderThickness =
                if (isValidPickUpTime || !placeOrderButtonClick.isPlaceOrderButtonClick) 1.dp else 2.dp,
        )
    }
}
