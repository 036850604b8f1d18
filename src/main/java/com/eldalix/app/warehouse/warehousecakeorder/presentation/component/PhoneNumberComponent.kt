/*
 * Renders two parts of a cake order form: a checkbox for phone permission and a phone number
 * field. Both take their section state from the caller and show an error only when that section is
 * invalid and the place-order button has been clicked. The checkbox sends each toggle to
 * cakeOrderViewModel.updateFormState as a new PermissionPhone, with permissionGranted and isValid
 * both set to the new checked value. The phone field keeps its own digit-only text and passes each
 * accepted edit to onPhoneNumberChange. Each composable replaces the default accessibility
 * semantics with its own spoken strings.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousemain.util.PhoneNumberFormatter

/**
 * The caller owns the checked state. Toggles write it directly, while phonePermissionState drives
 * the error styling and the spoken state. The two only agree again after the view model update
 * reaches this composable on a later recomposition.
 */
@Composable
fun PhoneNumberCheckBox(
    checked: MutableState<Boolean>,
    cakeOrderViewModel: CakeOrderViewModel,
    phonePermissionState: FormSectionState.PermissionPhone,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick
) {
    // Validation is held back until the user tries to place the order. For example, isValid false
    // with no click yet gives no error. Once isPlaceOrderButtonClick is true, the red box, the
    // extra padding and the message below all appear together.
    val hasError = !phonePermissionState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick
    // The text is read once and used in two places: the visible label and every checkbox
    // stateDescription. The label's own semantics are cleared, so the disclaimer is announced only
    // through the checkbox.
    val disclaimerText = stringResource(R.string.phone_disclaimer_description)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min caps this Box at the Row's intrinsic height. Without it, the
        // fillMaxSize error background inside could grow past the checkbox row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart
        ) {
            if (hasError) {
                // This Box is declared before the Row, so it draws behind the Row as a
                // red-bordered tinted panel. It is present only while hasError is true.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            width = 2.dp,
                            color = PalletColor.red40,
                            shape = RoundedCornerShape(size = 3.dp)
                        )
                        .background(
                            color = PalletColor.red90,
                            shape = RoundedCornerShape(size = 3.dp)
                        )
                )
            }
            // The padding appears only in the error state, 10dp horizontal and 12dp vertical. This
            // keeps the checkbox and text inside the red border. Without an error the row sits
            // flush at 0dp.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = if (hasError) 10.dp else 0.dp,
                        vertical = if (hasError) 12.dp else 0.dp
                    )
                    .clickable {
                        // The flip must happen before the update call, because the new
                        // PermissionPhone reads checked.value. For example, a row tap on an
                        // unchecked box stores true, then sends permissionGranted = true and
                        // isValid = true.
                        checked.value = !checked.value
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.PermissionPhone(
                                permissionGranted = checked.value,
                                isValid = checked.value
                            )
                        )
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The Checkbox gets its new value as isChecked and sends the same PermissionPhone
                // update as the row click. This keeps both tap targets consistent in what they
                // store.
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = { isChecked ->
                        checked.value = isChecked
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.PermissionPhone(
                                permissionGranted = isChecked,
                                isValid = isChecked
                            )
                        )
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .clearAndSetSemantics {
                            // The announcement is built from the passed-in permission state, not
                            // from checked.value. Branch order matters because the first branch
                            // must win before hasError is tested.
                            when {
                                // A valid permission is announced as checked, whatever the local
                                // checked flag currently holds.
                                phonePermissionState.isValid -> {
                                    role = Role.Checkbox
                                    stateDescription = "$disclaimerText, Checked"
                                }
                                // This branch is reached when the state is invalid and the order
                                // button was clicked. The spoken string then carries the error
                                // wording, because the visible error message below is passed as
                                // decorative.
                                hasError -> {
                                    role = Role.Checkbox
                                    stateDescription = "$disclaimerText, Unchecked, Checkbox, Error: Tap checkbox to accept"
                                }
                                else -> {
                                    // This is the invalid state before any order attempt,
                                    // announced without error wording.
                                    role = Role.Checkbox
                                    stateDescription = "$disclaimerText, Unchecked"
                                }
                            }
                        },
                    colors = CheckboxDefaults.colors(
                        checkedColor = PalletColor.costcoBlue
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Clearing semantics here prevents the disclaimer from being read a second time.
                // It is already included in the checkbox's stateDescription.
                Text(
                    text = disclaimerText,
                    modifier = Modifier.clearAndSetSemantics { },
                    style = TextStyle.Default.copy(
                        color = PalletColor.gray20,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp
                    )
                )
            }
        }

        // Error message below the checkbox row
        if (hasError) {
            Spacer(modifier = Modifier.height(4.dp))
            // The same instruction is already spoken by the checkbox in its error branch. This
            // message is passed isDecorative = true, unlike the phone field's error message.
            ErrorMessageComponent(
                errorMessage = stringResource(R.string.tap_checkbox_to_accept),
                isDecorative = true
            )
        }
    }
}

/**
 * Renders nothing until the Location section is valid. The modifier parameter goes to the text
 * field itself, not to the surrounding columns. The field's text starts from
 * phoneNumberState.phoneNumber, or empty when that is null. It is remembered without a key, so
 * later changes to phoneNumberState do not replace what the user typed.
 */
@Composable
fun PhoneNumberComponent(
    modifier: Modifier = Modifier,
    isWarehouseDate: FormSectionState.Location,
    phoneNumberState: FormSectionState.PhoneNumber,
    isPlaceOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    onPhoneNumberChange: (String) -> Unit
) {
    // One interaction source is shared by the field, its decoration box and the container box.
    // This way, focus changes on the field switch the label and border to their focused colors and
    // thickness.
    val interactionSource = remember { MutableInteractionSource() }
    // state holds only digits; formatting is applied by VisualTransformation
    val textState = remember { mutableStateOf(phoneNumberState.phoneNumber ?: "") }
    // The localized label is reused in every contentDescription built below.
    val phoneNumberDescription = stringResource(R.string.phone_number)
    // This follows the same rule as the checkbox. An empty or invalid number is flagged only after
    // the place-order click, and it drives isError, border thickness and the message below the
    // field.
    val hasError = !phoneNumberState.isValid && isPlaceOrderButtonClick.isPlaceOrderButtonClick

    // While the location is not valid, nothing is emitted, and the remembered text state is not
    // created either.
    if (isWarehouseDate.isValid) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Merged semantics container around the text field and its error message.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) { },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The stored value holds raw digits only. The formatted look comes from
                // PhoneNumberFormatter, passed as the visual transformation to both the field and
                // its decoration box.
                BasicTextField(
                    value = textState.value,
                    onValueChange = { newText ->
                        // allow up to 10 digits, not counting spaces, dashes or brackets; strip
                        // any non-digits
                        if (newText.count { it.isDigit() } <= 10) {
                            // Digits are counted before filtering, so an edit is rejected as a
                            // whole rather than cut short. For example, pasting "(555) 123-4567"
                            // has 10 digits, so it is stored as 5551234567. An 11th digit makes
                            // the count 11, and the text stays as it was with no callback.
                            val filtered = newText.filter { it.isDigit() }
                            // Storing the filtered digits means any punctuation the user types is
                            // dropped from state.
                            textState.value = filtered
                            // pass the updated raw digits to the caller
                            onPhoneNumberChange(textState.value)
                        }
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            // The field's own semantics are replaced with a hand-built
                            // description. In the error state the current value is left out, and
                            // the description is just the label plus "Edit".
                            if (hasError) {
                                contentDescription = "$phoneNumberDescription, Edit"
                            } else {
                                // Without an error, the raw digits are read out first. For
                                // example, "5551234567, <label>, Edit" is spoken, not the
                                // formatted text. An empty field falls back to the label alone.
                                val currentValue = textState.value
                                if (!currentValue.isNullOrEmpty()) {
                                    contentDescription = "$currentValue, $phoneNumberDescription, Edit"
                                } else {
                                    contentDescription = "$phoneNumberDescription, Edit"
                                }
                            }
                        },
                    enabled = true,
                    readOnly = false,
                    textStyle = TextStyle.Default.copy(
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    visualTransformation = PhoneNumberFormatter(),
                    interactionSource = interactionSource,
                    decorationBox = { innerTextField ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = textState.value,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = PhoneNumberFormatter(),
                            interactionSource = interactionSource,
                            isError = hasError,
                            label = {
                                Text(text = stringResource(R.string.phone_number))
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = PalletColor.red40,
                                focusedBorderColor = PalletColor.costcoBlue,
                                unfocusedBorderColor = PalletColor.gray50,
                                errorBorderColor = PalletColor.red40,
                                focusedLabelColor = PalletColor.costcoBlue,
                                unfocusedLabelColor = PalletColor.gray50,
                                errorLabelColor = PalletColor.red40,
                            ),
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = hasError,
                                    interactionSource = interactionSource,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        errorTextColor = PalletColor.red40,
                                        focusedBorderColor = PalletColor.costcoBlue,
                                        unfocusedBorderColor = PalletColor.gray50,
                                        errorBorderColor = PalletColor.red40,
                                        focusedLabelColor = PalletColor.costcoBlue,
                                        unfocusedLabelColor = PalletColor.gray50,
                                        errorLabelColor = PalletColor.red40,
                                    ),
                                    shape = RoundedCornerShape(3.dp),
                                    focusedBorderThickness = 2.dp,
                                    unfocusedBorderThickness = if (!hasError) 1.dp else 2.dp
                                )
                            }
                        )
                    }
                )

                // Error message inside the merged semantics container
                if (hasError) {
                    // The message sits inside the mergeDescendants column, so its text joins the
                    // field's description in a single accessibility node.
                    Spacer(modifier = Modifier.height(4.dp))
                    // This message is not passed isDecorative, unlike the checkbox's error message
                    // above.
                    ErrorMessageComponent(
                        errorMessage = stringResource(R.string.enter_your_phone_number)
                    )
                }
            }
        }
    }
}
