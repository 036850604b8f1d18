package com.eldalix.app.dmc.presentation.component.addshopcard

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16

/**
 * Displays the PIN input field for entering a 4-digit numeric security PIN.
 *
 * This composable provides a PIN input field that supports show/hide PIN functionality,
 * error handling with inline feedback, and accessibility semantics for screen readers.
 *
 * @param translatedStrings A data class containing localized or customized string translations.
 * @param pin The current PIN string value to display in the text field.
 * @param dmcWalletViewModel ViewModel for handling PIN input state and wallet-related operations.
 * @param invalidPinInput MutableState to track whether the PIN input is invalid.
 * @param context Context used to access application resources.
 * @param isError Boolean flag indicating whether to show error state (red border and error message).
 * @param errorTextContentDescription Additional context for accessibility services, typically the content of the error message.
 * @param pinErrorFocusRequester FocusRequester attached to the PIN field, used to move focus back to it when the PIN is invalid.
 * @param pinTextFieldFocusRequester FocusRequester used to move focus to the PIN text input field for programmatic focus control.
 * @param softwareKeyboardController Optional SoftwareKeyboardController to hide the keyboard when no longer needed.
 * @param focusManager FocusManager to programmatically clear or change focus in the composable tree.
 * @param invalidCardNumberInput MutableState to track whether the card number input is invalid, used to request focus on card error.
 * @param cardErrorFocusRequester FocusRequester to move focus to the card number error when invalid card number is detected.
 * @param showCardError Boolean flag indicating whether a card error is currently displayed.
 * @param dmcAnalyticsManager Manager for reporting analytics events, such as when invalid PIN input occurs.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PinTextFieldComponent(
    translatedStrings: DigitalWalletStringTranslations,
    pin: String,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    invalidPinInput: MutableState<Boolean>,
    context: Context,
    isError: Boolean,
    errorTextContentDescription: String,
    pinErrorFocusRequester: FocusRequester,
    pinTextFieldFocusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    invalidCardNumberInput: MutableState<Boolean>,
    cardErrorFocusRequester: FocusRequester,
    showCardError: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager
) {
    // Blank here means empty or whitespace only. The value is used only to pick the spacing above
    // the error row.
    val pinFieldDisabled = pin.isBlank()
    var pinFieldFocused by rememberSaveable { mutableStateOf(false) }

    val shopRunnerCardDataScreenViewModel: DmcWalletCardsViewModel = dmcWalletViewModel
    val isPinVisible by shopRunnerCardDataScreenViewModel.isPinVisible.collectAsState()

    // Becomes true once something has been typed, so that leaving the field validates the PIN
    var pinEntered by rememberSaveable { mutableStateOf(false) }

    val invalidPin = invalidPinInput.value

    // The suffix is empty without an error, so the description then reduces to the label alone.
    val inlineErrorTextSuffix = if (isError) {
        val spacePeriod = ". "
        `spacePeriod` + `errorTextContentDescription` + " " +
                translatedStrings.invalidPinNumberAlertText
    } else {
        ""
    }
    val bodyPrefix = translatedStrings.pinNumberText
    // Keyed on the flag value, so the error is reported once per change to true, including the
    // first composition. Staying true across recompositions does not report again.
    LaunchedEffect(invalidPin) {
        val isErrorPin = invalidPinInput.value
        if (isErrorPin) {
            dmcAnalyticsManager.reportInvalidShopCardPINError()
        }
    }

    val typography = LocalCostcoTypography.current
    // The field's own `isError` is fixed to false. The error look comes from the border and label
    // colors and the row below instead.
    OutlinedTextField(
        value = pin,
        onValueChange = { enteredText: String ->
            val pinText =
                enteredText
            if (!pinEntered && pinText.isNotEmpty()) {
                pinEntered = true
            }
            if (pinText.isNotEmpty()) {
                // Any non-empty edit clears both the view model's PIN error and the local invalid
                // flag. Deleting back to empty leaves both flags unchanged.
                dmcWalletViewModel.updatePINError(false)
                invalidPinInput.value = false
            }
            if (pinText.length <= 4) {
                dmcWalletViewModel.updateShopCardPin(pinText)
            }
            if (pinText.length == 4) {
                // Validation runs as soon as the fourth character lands, so "1234" clears the
                // error and "12a4" sets it without waiting for blur or Done.
                invalidPinInput.value = isInvalidPinNumber(pinText)
            }
        },
        modifier =
            Modifier
                .semantics(mergeDescendants = false) {
                    // The spoken description joins the label and the inline error, for example
                    // "<pin label>. <error description> <alert text>" when in error. It is just
                    // the label otherwise.
                    contentDescription = "$bodyPrefix${inlineErrorTextSuffix}"
                }
                .focusRequester(pinErrorFocusRequester)
                .focusable(true)
                .focusRequester(pinTextFieldFocusRequester)
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    pinFieldFocused = focusState.isFocused
                    if (focusState.isFocused) {
                        // Gaining focus clears earlier shop card API errors, so a stale server
                        // error is not shown while the user edits.
                        dmcWalletViewModel.clearShopCardApiErrors()
                    }
                    if (!focusState.isFocused) {
                        // Blur validates only after something was typed, so focusing and leaving
                        // an untouched field does not flag it. The check uses `pin` from the last
                        // composition.
                        if (pinEntered) {
                            invalidPinInput.value = isInvalidPinNumber(pin)
                        }
                    }
                },
        isError = false,
        textStyle =
            TextStyle(
                fontFamily = typography.fontFamily,
                fontWeight = PalletFontWeight.regular,
            ),
        label = {
            val pinLabelText = translatedStrings.pinNumberText.uppercase()

            Text(
                text = pinLabelText,
                modifier = Modifier.clearAndSetSemantics { },
                style =
                    TextStyle(
                        fontSize = sp_16,

                        fontWeight = PalletFontWeight.regular,
                        fontFamily = typography.fontFamily,
                        textAlign = TextAlign.Center,
                    ),
            )
        },
        trailingIcon = {
            val hideText = context.getString(com.eldalix.app.dmc.R.string.a11y_show_pin_text)
            IconButton(
                onClick = { dmcWalletViewModel.togglePinVisibility() },
                modifier =
                    Modifier
                        .semantics {
                            // Screen readers announce the visibility button as a switch with an
                            // On/Off state that tracks `isPinVisible`.
                            this.stateDescription = if (isPinVisible) "On" else "Off"
                            role = Role.Switch
                            contentDescription = hideText
                        }
                        .size(dp_24)
                        .padding(dp_1),
            ) {
                // The icon is hidden from accessibility and focus because the enclosing button
                // already carries the description and state.
                Icon(
                    imageVector =
                        ImageVector.vectorResource(
                            id = if (isPinVisible) com.eldalix.app.dmc.R.drawable.ic_eye_visibility_hide else com.eldalix.app.dmc.R.drawable.ic_eye_visibility,
                        ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .focusable(false)
                            .semantics { invisibleToUser() }
                            .fillMaxSize(),
                    tint = PalletColor.gray50,
                )
            }
        },
        visualTransformation =
            if (isPinVisible) {
                // When visible, the digits are shown as typed. Otherwise each character is masked.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
        keyboardOptions =
            KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
            ),
        keyboardActions =
            KeyboardActions(
                onDone = {
                    invalidPinInput.value = isInvalidPinNumber(pin)
                    if (showCardError) {
                        // With a card error showing, the card number error takes focus before the
                        // PIN error, so only one of them is focused.
                        if (invalidCardNumberInput.value) {
                            cardErrorFocusRequester.requestFocus()
                        } else if (invalidPinInput.value) {
                            pinErrorFocusRequester.requestFocus()
                        }
                    }
                    if (!invalidPinInput.value) {
                        softwareKeyboardController?.hide()
                        focusManager.clearFocus()
                    }
                },
            ),
        maxLines = 1,
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = PalletColor.white,
                unfocusedContainerColor = PalletColor.white,
                focusedBorderColor = if (isError) PalletColor.Semantic.error else PalletColor.costcoBlue,
                unfocusedBorderColor = if (isError) PalletColor.Semantic.error else PalletColor.gray50,
                focusedLabelColor = if (isError) PalletColor.Semantic.error else PalletColor.costcoBlue,
                unfocusedLabelColor = if (isError) PalletColor.Semantic.error else PalletColor.gray40,
            ),
    )
    // The gap above the error row is 4dp when a PIN is present and 8dp when the PIN is blank. With
    // no error, no spacer is added.
    if (pinFieldDisabled.not() && isError) {
        Spacer(modifier = Modifier.height(dp_4))
    } else if (pinFieldDisabled && isError) {
        Spacer(modifier = Modifier.height(dp_8))
    }
    if (isError) {
        // This is the visible inline error: an alert icon plus the same alert text that is
        // appended to the field's description.
        Row(
            modifier = Modifier.padding(start = dp_2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = com.eldalix.app.dmc.R.drawable.ic_alert_icon),
                contentDescription = null,
                modifier = Modifier.size(dp_14),
                tint = PalletColor.Semantic.error,
            )

            Spacer(modifier = Modifier.width(dp_4))

            Text(
                text = translatedStrings.invalidPinNumberAlertText,
                color = PalletColor.Semantic.error,
                style =
                    TextStyle(
                        fontSize = sp_12,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = typography.fontFamily,
                        textAlign = TextAlign.Start,
                    ),
            )
        }
    }
}

/**
 * Validates whether the provided PIN is invalid.
 *
 * A PIN is considered invalid if it is not exactly 4 characters long
 * OR if any character in the PIN is not a digit.
 *
 * @param pin The PIN string to validate.
 * @return True if the PIN is invalid; otherwise false.
 */
fun isInvalidPinNumber(pin: String): Boolean {
    // Only exactly 4 characters can pass. For example, "" and "12345" are invalid without checking
    // the characters.
    if (pin.length == 4) {
        for (i in pin.indices) {
            // `Char.isDigit` accepts any Unicode decimal digit, not only ASCII 0–9. The first
            // non-digit ends the check.
            if (!pin[i].isDigit()) return true
        }
        return false
    } else {
        return true
    }
}
