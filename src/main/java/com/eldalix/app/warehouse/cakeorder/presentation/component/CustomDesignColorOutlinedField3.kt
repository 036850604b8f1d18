/*
 * Draws the outlined container of the custom color input, showing the error look once the
 * place-order click flag is set while the custom color text is empty. The interaction source
 * passed in supplies the focus state that chooses between focused and unfocused colors.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.cakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.presentation.theme.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.redError

private class CustomDesignColorOutlinedField3(
  private val placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
  private val interactionSource: MutableInteractionSource,
  private val customColorText: MutableState<String>,
) : Function2<Composer?, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer?, changed: Int) {
    OutlinedTextFieldDefaults.ContainerBox(
        enabled = true,
        isError = customColorText.value.isEmpty() &&
            placeOrderButtonClick.isPlaceOrderButtonClick,
        interactionSource = interactionSource,
        colors = OutlinedTextFieldDefaults.
            colors(
            errorTextColor = redError,
            focusedBorderColor = costcoBlue,
            unfocusedBorderColor = GRAY_700,
            errorBorderColor = redError,
            focusedLabelColor = costcoBlue,
            unfocusedLabelColor = GRAY_700,
            errorLabelColor = redError,
        ),
        shape = RoundedCornerShape(3.dp),
        focusedBorderThickness = 2.0f.dp,
        unfocusedBorderThickness = (if (customColorText.value.isEmpty() &&
            placeOrderButtonClick.isPlaceOrderButtonClick
        ) 2.0f else 1.0f).dp
    )
  }
}
