/*
 * Renders the phone number section of the cake order form: a text field followed by a permission
 * checkbox, composed only while the location section's state is valid. PhoneNumberComponent keeps
 * its own digits-only text state, seeded from phoneNumberState, and passes each accepted edit out
 * through onPhoneNumberChange. PhoneNumberCheckBox flips the caller's checked MutableState and
 * pushes a new PermissionPhone state to the view model. Each part shows an error only after the
 * place-order flag is set and its own state is invalid. Accessibility text is replaced with
 * clearAndSetSemantics, so screen readers hear the built strings instead of the child nodes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.cakeorder.presentation.component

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.redError
import com.eldalix.app.warehouse.presentation.theme.redLightError

/**
 * PhoneNumberComponent
 * Composable that contains phone number component
 *
 * @param isWarehouseDate FormSectionState.Location
 * @param cakeOrderViewModel CakeOrderViewModel
 * @param onPhoneNumberChange (String) -> Unit
 * @param phoneNumberState FormSectionState.PhoneNumber
 * @param modifier Modifier
 */

@Composable
fun PhoneNumberComponent(
    modifier: Modifier = Modifier,
    isWarehouseDate: FormSectionState.Location,
    cakeOrderViewModel: CakeOrderViewModel,
    phoneNumberState: FormSectionState.PhoneNumber,
    phonePermissionState: FormSectionState.PermissionPhone,
    isPlaceOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    onPhoneNumberChange: (String) -> Unit,
    isLandscape: Boolean,
    fonts: FeatureFlagFontsFactory,
    checked: MutableState<Boolean>,
) {
    // One interaction source is shared by BasicTextField, DecorationBox and ContainerBox, so focus
    // on the inner field drives the label and border colors drawn by the decoration.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered without a key, so phoneNumberState.phoneNumber is read only on first composition;
    // a null number starts the field empty, and later changes to phoneNumberState do not reset
    // what the user typed.
    var phoneNumber = remember { mutableStateOf(phoneNumberState.phoneNumber ?: "") }
    val phoneDigitsLabel = stringResource(R.string.phone_number)
    // For a label L this gives "L, Edit". It is spoken when the field is empty or in error.
    val enterNumberLabel = "$phoneDigitsLabel, Edit"
    // Both conditions must hold. An invalid number shows no error until the place-order flag is
    // set, and a valid number never shows one.
    val isShowPhoneError =
        !phoneNumberState.isValid && isPlaceOrderButtonClick.isPlaceOrderButtonClick
    // The remembered state above sits outside this check, so typed digits survive while the
    // section is hidden and shown again, as long as this composable stays in the composition.
    if (isWarehouseDate.isValid) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Merging descendants lets the field and any error message below it be read as one
            // accessibility node.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The transformation changes only how the digits are shown; phoneNumber.value and
                // the callback keep bare digits.
                val visualTransformation = NanpVisualTransformation()
                val keyboardOptions =
                    KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone)
                val style =
                    TextStyle(
                        color = gray900,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = fonts.helveticaNeue.medium,
                        lineHeight = 24.sp,
                    )
                // The field shows the local phoneNumber state, not phoneNumberState, so the
                // displayed text is whatever passed the digit filter.
                BasicTextField(
                    value = phoneNumber.value,
                    onValueChange = { newText: String ->
                        // Limit input to 10 digits
                        if (newText.count { it.isDigit() } <= 10) {
                            // The 10-digit check above counts only digits, so spaces, dashes or
                            // brackets do not count. Text with more than 10 digits is dropped
                            // whole. Accepted text keeps only its digits, and the state and
                            // callback always receive bare digits.
                            phoneNumber.value = newText.filter { it.isDigit() }
                            // Called after the state is set, on every accepted change. Pasting
                            // "(555) 123-4567" passes 10 digits and sends "5551234567". Pasting
                            // "15551234567" has 11 digits, so nothing changes and no callback
                            // fires.
                            onPhoneNumberChange(phoneNumber.value)
                        }
                    },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            // In the error state the description omits any digits already typed
                            // and reads only the label and "Edit".
                            if (isShowPhoneError) {
                                contentDescription = enterNumberLabel
                            } else {
                                if (phoneNumber.value.isNotEmpty()) {
                                    // The raw digits are spoken, not the transformed display. For
                                    // example, "5551234567" is read as "5551234567, L, Edit".
                                    contentDescription =
                                        "${phoneNumber.value}, $phoneDigitsLabel, Edit"
                                } else {
                                    contentDescription = enterNumberLabel
                                }
                            }
                        },
                    enabled = true,
                    textStyle = style,
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    decorationBox = { innerTextField: @Composable () -> Unit ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = phoneNumber.value,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = NanpVisualTransformation(),
                            interactionSource = interactionSource,
                            isError = isShowPhoneError,
                            label = {
                                Text(
                                    text = stringResource(R.string.phone_number),
                                    fontFamily = fonts.helveticaNeue.regular,
                                )
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = redError,
                                focusedBorderColor = costcoBlue,
                                unfocusedBorderColor = GRAY_700,
                                errorBorderColor = redError,
                                focusedLabelColor = costcoBlue,
                                unfocusedLabelColor = GRAY_700,
                                errorLabelColor = redError,
                            ),
                            container =
                                {
                                    OutlinedTextFieldDefaults.ContainerBox(
                                        enabled = true,
                                        isError = isShowPhoneError,
                                        interactionSource = interactionSource,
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
                                        unfocusedBorderThickness = if (!isShowPhoneError) 1.dp else 2.dp,
                                    )
                                },
                        )
                    },
                )
                // Placed inside the merged column, so the message is read together with the field.
                if (isShowPhoneError) {
                    Spacer(modifier = Modifier.height(4.dp))
                    ErrorMessageComponent(
                        errorMessage = stringResource(R.string.enter_your_phone_number),
                        fonts = fonts,
                    )
                }
            }
            // This gap is added even in landscape, where no checkbox follows.
            Spacer(modifier = Modifier.height(12.dp))
            if (!isLandscape) {
                // The caller owns checked, so the checkbox value lives outside this composable,
                // and PhoneNumberCheckBox writes to it directly.
                PhoneNumberCheckBox(
                    checked = checked,
                    cakeOrderViewModel = cakeOrderViewModel,
                    phonePermissionState = phonePermissionState,
                    placeOrderButtonClick = isPlaceOrderButtonClick,
                    fonts = fonts,
                )
            }
        }
    }
}

/**
 * Draws a checkbox with disclaimer text. Tapping the row or the box toggles checked and sends
 * PermissionPhone with isValid and permissionGranted both set to the new value, so a checked box
 * is also what makes the section valid. Error styling appears only when phonePermissionState is
 * invalid and the place-order flag is set.
 */
@Composable
fun PhoneNumberCheckBox(
    checked: MutableState<Boolean>,
    cakeOrderViewModel: CakeOrderViewModel,
    phonePermissionState: FormSectionState.PermissionPhone,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    fonts: FeatureFlagFontsFactory,
) {
    val isShowCheckboxError =
        !phonePermissionState.isValid &&
            placeOrderButtonClick.isPlaceOrderButtonClick
    val description = stringResource(R.string.phone_disclaimer_description)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min height lets the error box below, which uses fillMaxSize, take the
        // row's height instead of growing without bound.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.TopStart,
        ) {
            // The error box is declared before the Row, so it is drawn behind it as a
            // red-bordered, light-red backing.
            if (isShowCheckboxError) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(
                            width = 2.dp,
                            color = redError,
                            shape = RoundedCornerShape(3.dp),
                        )
                        .background(
                            color = redLightError,
                            shape = RoundedCornerShape(3.dp),
                        ),
                )
            }

            // Padding is added only in the error state, so the checkbox and text sit inside the
            // red border. Otherwise the row stays flush.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = if (isShowCheckboxError) 10.dp else 0.dp,
                        vertical = if (isShowCheckboxError) 12.dp else 0.dp,
                    )
                    .clickable {
                        // The toggle comes first, so the view model receives the value after the
                        // toggle. For example, false becomes true and sends isValid = true and
                        // permissionGranted = true.
                        checked.value = !checked.value
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.PermissionPhone(isValid = checked.value, permissionGranted = checked.value),
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // onCheckedChange receives the new value and sends the same PermissionPhone update
                // as the row click.
                Checkbox(
                    checked = checked.value,
                    onCheckedChange = {
                        checked.value = it
                        cakeOrderViewModel.updateFormState(FormSectionState.PermissionPhone(isValid = checked.value, permissionGranted = checked.value))
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .clearAndSetSemantics {
                            // The spoken state follows phonePermissionState.isValid, not
                            // checked.value, so it reflects the form state passed in by the
                            // caller.
                            if (phonePermissionState.isValid) {
                                role = Role.Checkbox
                                stateDescription = "$description, Checked"
                            } else if (isShowCheckboxError) {
                                role = Role.Checkbox
                                // The error wording is part of this description, and the message
                                // below is passed isHideSemantics = true.
                                stateDescription = "$description, Unchecked, Checkbox, Error: Tap checkbox to accept"
                            } else {
                                role = Role.Checkbox
                                stateDescription = "$description, Unchecked"
                            }
                        },
                    colors = CheckboxDefaults.colors(checkedColor = bluePrimary),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Semantics are cleared here because the disclaimer is already spoken in the
                // checkbox's state description.
                Text(
                    text = description,
                    modifier = Modifier
                        .clearAndSetSemantics { },
                    style = TextStyle(
                        color = gray900,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = fonts.helveticaNeue.regular,
                        lineHeight = 16.sp,
                    ),
                )
            }
        }
        // Same condition as the red backing above, so the message appears only together with the
        // error border.
        if (isShowCheckboxError) {
            Spacer(modifier = Modifier.height(4.dp))
            ErrorMessageComponent(
                errorMessage = stringResource(R.string.tap_checkbox_to_accept),
                isHideSemantics = true,
                fonts = fonts,
            )
        }
    }
}
