/*
 * Builds the outlined pick-up location field from four parts: the address text, the floating
 * label, the chevron icon and the bordered container. The validity of location sets the error
 * state in both the decoration and the container. The shared interaction source carries focus to
 * each part. Here, only the icon reads the expanded state.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.VisualTransformation
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.cakeorder.data.model.WarehouseAddress
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.redError

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WarehouseAddressDecorationBox(
    innerTextField: @Composable () -> Unit,
    selectedWarehouse: WarehouseAddress?,
    location: FormSectionState.Location,
    source: MutableInteractionSource,
    selWarehouse: MutableState<WarehouseAddress>?,
    fonts: FeatureFlagFontsFactory,
    expanded: MutableState<Boolean>,
) {
    // The value only tells the decoration whether the field is empty, so the label floats when
    // selectedWarehouse has a nonempty address. The visible text comes from selWarehouse instead.
    // A null selectedWarehouse gives an empty string, and the label stays in place of text.
    OutlinedTextFieldDefaults.DecorationBox(
        value = selectedWarehouse?.address.orEmpty(),
        innerTextField = { WarehouseAddressText(selWarehouse, fonts) },
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = source,
        isError = !location.isValid,
        label = { PickUpLocationPlaceholder(fonts) },
        trailingIcon = { ToggleDropdownIcon(expanded) },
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
        container = { OutlinedFieldContainer(location, source) },
    )
}
