/*
 * Renders the phone-number part of a cookie order form: a digits-only text field shown through
 * PhoneNumberFormatter, followed by a consent checkbox. The typed text lives in local remembered
 * state, while the checkbox reads its state only from the passed-in section state. Every edit goes
 * up through onEvent as a CookiesOrderingContract event. Error styling and messages appear only
 * when isPlaceOrderButtonClick is true and the matching state is invalid, so an untouched or
 * half-filled form stays neutral until an order is attempted. Callers can pass their own
 * FocusRequesters to move focus to the field block or the checkbox row.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecookieorder.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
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
import com.eldalix.app.warehouse.warehousecakeorder.presentation.component.ErrorMessageComponent
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieFormSectionState
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract
import com.eldalix.app.warehouse.warehousemain.util.PhoneNumberFormatter

/**
 * The modifier parameter is applied to the BasicTextField, not to the outer Column. Focus
 * requesters default to ones remembered inside this composable, which a caller cannot reach.
 */
@Composable
fun CookiePhoneNumberComponent(
    modifier: Modifier = Modifier,
    phoneNumberState: CookieFormSectionState.PhoneNumber,
    phonePermissionState: CookieFormSectionState.PermissionPhone,
    phoneConsentMessage: String,
    isPlaceOrderButtonClick: CookieFormSectionState.IsPlaceOrderButtonClick,
    onEvent: (CookiesOrderingContract.Event) -> Unit,
    phoneNumberFocusRequester: FocusRequester = remember { FocusRequester() },
    checkboxFocusRequester: FocusRequester = remember { FocusRequester() },
) {
    // One interaction source is shared by the text field, the decoration box and the container
    // box, so all three see the same focus state and switch to the focused border colour and 2.dp
    // thickness together.
    val interactionSource = remember { MutableInteractionSource() }
    // Seeded once from phoneNumberState.phoneNumber, with null becoming "". Because remember has
    // no key, a later change to phoneNumberState.phoneNumber from outside does not replace the
    // text already held here.
    val textFieldValue =
        remember { mutableStateOf(phoneNumberState.phoneNumber.orEmpty()) }
    val phoneNumberLabel = stringResource(R.string.phone_number)
    val errorPhoneNumber = stringResource(R.string.enter_your_phone_number)
    // Both conditions are needed: an invalid number before the place-order button is clicked gives
    // false, so no red border or message is shown yet.
    val isErrorVisible = !phoneNumberState.isValid && isPlaceOrderButtonClick.isPlaceOrderButtonClick

    Column {
        // Merging descendants makes the field and its error message one accessibility node.
        // Requesting focus on phoneNumberFocusRequester lands on this column.
        Column(
            modifier = Modifier
                .focusRequester(phoneNumberFocusRequester)
                .focusable()
                .semantics(mergeDescendants = true) {
                    // Built from the raw digits, not the formatted text: with "5551234567" it
                    // reads "5551234567, " followed by the label and ", Edit". With an empty field
                    // it reads only the label and ", Edit".
                    contentDescription = if (textFieldValue.value.isNotEmpty()) {
                        "${textFieldValue.value}, $phoneNumberLabel, Edit"
                    } else {
                        "$phoneNumberLabel, Edit"
                    }

                    if (isErrorVisible) {
                        // Marks the merged node as being in error with the same text as the
                        // visible message, so accessibility services announce the problem.
                        error(errorPhoneNumber)
                    }
                }
        ) {
            BasicTextField(
                value = textFieldValue.value,
                onValueChange = { str ->
                    if (str.count { it.isDigit() } <= 10) {
                        // The limit counts only digits, so "555-123-4567" (10 digits) is kept as
                        // its digits. Input with more than 10 digits is dropped whole.
                        textFieldValue.value = str.filter { it.isDigit() }
                        // The parent therefore only ever receives digit-only strings of at most 10
                        // characters. Rejected input sends no event and leaves the previous value
                        // in place.
                        onEvent(CookiesOrderingContract.Event.UpdatePhoneNumber(textFieldValue.value))
                    }
                },
                modifier = modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                textStyle = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                ),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone),
                singleLine = true,
                visualTransformation = PhoneNumberFormatter(),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = textFieldValue.value,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = PhoneNumberFormatter(),
                        interactionSource = interactionSource,
                        isError = isErrorVisible,
                        label = {},
                        colors = OutlinedTextFieldDefaults.colors(
                            errorTextColor = PalletColor.red40,
                            focusedBorderColor = PalletColor.costcoBlue,
                            unfocusedBorderColor = PalletColor.gray50,
                            errorBorderColor = PalletColor.red40,
                            focusedLabelColor = PalletColor.costcoBlue,
                            unfocusedLabelColor = PalletColor.gray50,
                            errorLabelColor = PalletColor.red40
                        ),
                        container = {
                            OutlinedTextFieldDefaults.ContainerBox(
                                enabled = true,
                                isError = isErrorVisible,
                                interactionSource = interactionSource,
                                colors = OutlinedTextFieldDefaults.colors(
                                    errorTextColor = PalletColor.red40,
                                    focusedBorderColor = PalletColor.costcoBlue,
                                    unfocusedBorderColor = PalletColor.gray50,
                                    errorBorderColor = PalletColor.red40,
                                    focusedLabelColor = PalletColor.costcoBlue,
                                    unfocusedLabelColor = PalletColor.gray50,
                                    errorLabelColor = PalletColor.red40
                                ),
                                shape = RoundedCornerShape(3.dp),
                                focusedBorderThickness = 2.dp,
                                unfocusedBorderThickness = if (isErrorVisible) 2.dp else 1.dp
                            )
                        }
                    )
                }
            )

            // The message sits inside the merged column, so it belongs to the field's
            // accessibility node and not the checkbox's.
            if (isErrorVisible) {
                Spacer(modifier = Modifier.height(4.dp))

                ErrorMessageComponent(Modifier, errorPhoneNumber, true)
            }
        }

        // Fixed gap between the field block and the consent row. It is present whether or not an
        // error is shown.
        Spacer(modifier = Modifier.height(12.dp))

        // Receives the same isPlaceOrderButtonClick as the field, so the field and checkbox errors
        // both appear after the same place-order attempt.
        PhoneNumberCheckBox(
            phonePermissionState = phonePermissionState,
            isPlaceOrderButtonClick = isPlaceOrderButtonClick,
            phoneConsentMessage = phoneConsentMessage,
            onEvent = onEvent,
            checkboxFocusRequester = checkboxFocusRequester
        )
    }
}

/**
 * Consent row in which tapping the row or the checkbox sends UpdateFormField with a new
 * PermissionPhone whose isValid equals permissionGranted, so checked always means valid and
 * unchecked means invalid.
 */
@Composable
fun PhoneNumberCheckBox(
    phonePermissionState: CookieFormSectionState.PermissionPhone,
    isPlaceOrderButtonClick: CookieFormSectionState.IsPlaceOrderButtonClick,
    phoneConsentMessage: String,
    onEvent: (CookiesOrderingContract.Event) -> Unit,
    checkboxFocusRequester: FocusRequester = remember { FocusRequester() },
) {
    // No error appears before a place-order attempt, even while consent is still unchecked.
    val isErrorVisible = isPlaceOrderButtonClick.isPlaceOrderButtonClick && !phonePermissionState.isValid
    // An empty phoneConsentMessage falls back to the string resource. Any non-empty text, even
    // whitespace, is used as given.
    val disclaimer = phoneConsentMessage.ifEmpty {
        stringResource(R.string.phone_disclaimer_description)
    }
    // Shared by the visible error text below the row and the semantics error on the row, so both
    // say the same thing.
    val errorMessage = stringResource(R.string.tap_checkbox_to_accept)

    Column {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // Background for error state
            if (isErrorVisible) {
                // Drawn first inside the Box so it sits behind the Row. fillMaxSize, together with
                // the parent's IntrinsicSize.Min height, makes the red frame match the Row's
                // height. The Row gains 10.dp horizontal and 12.dp vertical padding only in this
                // state, which keeps the content inside the frame.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(2.dp, PalletColor.red40, RoundedCornerShape(3.dp))
                        .background(PalletColor.red90, RoundedCornerShape(3.dp))
                )
            }

            // Main content
            Row(
                modifier = Modifier
                    .focusRequester(checkboxFocusRequester)
                    .focusable()
                    .padding(
                        horizontal = if (isErrorVisible) 10.dp else 0.dp,
                        vertical = if (isErrorVisible) 12.dp else 0.dp
                    )
                    .semantics(mergeDescendants = true) {
                        // The Row is the single accessibility node for the checkbox. Its
                        // stateDescription joins the disclaimer with ", Checked" or ", Unchecked"
                        // from permissionGranted. The Row's clickable sends the negation of the
                        // current value: an unchecked box produces permissionGranted = true and
                        // isValid = true.
                        role = Role.Checkbox
                        stateDescription = if (phonePermissionState.permissionGranted) "$disclaimer, Checked" else "$disclaimer, Unchecked"
                        if (isErrorVisible) {
                            // Uses the same message as the visible error below, so screen readers
                            // and sighted users get the same instruction.
                            error(errorMessage)
                        }
                    }
                    .clickable(onClick = {
                        onEvent(
                            CookiesOrderingContract.Event.UpdateFormField(
                                CookieFormSectionState.PermissionPhone(
                                    permissionGranted = !phonePermissionState.permissionGranted,
                                    isValid = !phonePermissionState.permissionGranted
                                )
                            )
                        )
                    })
            ) {
                // The checkbox has its own onCheckedChange that sends the same kind of event as
                // the row click. Its semantics are cleared so that it does not appear as a second
                // checkbox next to the Row's node.
                Checkbox(
                    checked = phonePermissionState.permissionGranted,
                    onCheckedChange = { isPermissionGranted ->
                        onEvent(
                            CookiesOrderingContract.Event.UpdateFormField(
                                CookieFormSectionState.PermissionPhone(
                                    permissionGranted = isPermissionGranted,
                                    isValid = isPermissionGranted
                                )
                            )
                        )
                    },
                    modifier = Modifier
                        .size(24.dp)
                        .clearAndSetSemantics { },
                    colors = CheckboxDefaults.colors(checkedColor = PalletColor.costcoBlue)
                )
                // Small fixed gap between the 24.dp checkbox and the disclaimer text.
                Spacer(modifier = Modifier.width(4.dp))
                // The text's semantics are cleared because the disclaimer is already spoken
                // through the Row's stateDescription. Leaving them in place would read it twice.
                Text(
                    modifier = Modifier.clearAndSetSemantics { },
                    text = disclaimer,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp
                    )
                )
            }
        }

        // The error message sits below the framed Box rather than inside the red frame, after a
        // 4.dp gap.
        if (isErrorVisible) {
            Spacer(modifier = Modifier.height(4.dp))
            // The same errorMessage string as the semantics error on the Row, so the visible and
            // spoken messages match.
            ErrorMessageComponent(Modifier, errorMessage, true)
        }
    }
}
