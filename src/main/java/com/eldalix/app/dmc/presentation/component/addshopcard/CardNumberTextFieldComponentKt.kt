/*
 * Renders the shop-card number input for an add-card form, with validation, error styling and
 * screen-reader focus handling. The caller supplies the current number, the shared invalid flags
 * and the error state, and each edit goes through DmcWalletCardsViewModel, which stores the number
 * and its errors. isInvalidCardNumber runs when the input reaches 16 characters, when focus leaves
 * after typing has begun, and on the keyboard Done action. A true result sets
 * invalidCardNumberInput, which triggers an analytics report. isCardNumberError drives the red
 * colours, the spacing and the alert row under the field, and talkBackFocusModifier picks which
 * focus requester the field binds to.
 */
package com.eldalix.app.dmc.presentation.component.addshopcard

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16

@Composable
fun CardNumberTextFieldComponent(
    translatedStrings: DigitalWalletStringTranslations,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    cardNumber: String,
    invalidCardNumberInput: MutableState<Boolean>,
    invalidPinInput: MutableState<Boolean>,
    isCardNumberError: Boolean,
    errorTextContentDescription: String,
    cardErrorFocusRequester: FocusRequester,
    cardTextFieldFocusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    isTalkBackEnabled: Boolean,
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    // Used only to pick the spacer height above the alert row.
    val isTextEmpty = cardNumber.isBlank()
    val cardTextfieldFocused = rememberSaveable { mutableStateOf(false) }
    // Saved across configuration changes and never reset here, so once any non-space character is
    // entered, every later loss of focus validates the field. An untouched field gets no error on
    // its first blur.
    val hasUserTypedNumber = rememberSaveable { mutableStateOf(false) }
    // With an error the screen reader hears the label, then the error description, then the alert
    // text in one announcement; without an error it hears only the label.
    val cardTextfieldContentDescription: String = translatedStrings.cardNumber +
            (if (isCardNumberError) ". $errorTextContentDescription ${translatedStrings.invalidCardNumberAlertText}" else "")

    // Keyed on the flag's value, so the report fires once for each change to true, not on every
    // recomposition; setting true again while already true does not report twice.
    LaunchedEffect(invalidCardNumberInput.value) {
        if (invalidCardNumberInput.value) {
            dmcAnalyticsManager.reportInvalidShopCardError()
        }
    }

    OutlinedTextField(
        value = cardNumber,
        onValueChange = { updatedCardNumber ->
            val trimmedCardNumber = updatedCardNumber.replace(" ", "")
            if (!hasUserTypedNumber.value && trimmedCardNumber.isNotEmpty()) {
                // Spaces are stripped before counting, so "1234 5678" counts as 8 characters.
                hasUserTypedNumber.value = true
            }
            if (updatedCardNumber.isNotEmpty()) {
                // Any non-empty edit clears both the card and PIN errors, locally and in the view
                // model; deleting down to empty leaves them unchanged.
                invalidCardNumberInput.value = false
                invalidPinInput.value = false
                dmcWalletViewModel.updateCardNumberError(false)
                dmcWalletViewModel.updatePINError(false)
            }
            if (trimmedCardNumber.length <= 16) {
                // Input longer than 16 characters is dropped: the view model is not updated,
                // cardNumber stays as it was, and the field shows the old value. The count is of
                // characters, not digits.
                dmcWalletViewModel.updateShopCardNumber(trimmedCardNumber)
            }

            if (trimmedCardNumber.length == 16) {
                // Checked exactly at 16, so a pasted value such as sixteen characters with one
                // letter is flagged at once, while a full 16-digit number clears the flag.
                invalidCardNumberInput.value = isInvalidCardNumber(trimmedCardNumber)
            }
        },
        modifier = Modifier
            .semantics {
                // Carries the spoken label, because the visible label below is marked
                // invisibleToUser.
                contentDescription = cardTextfieldContentDescription
            }.talkBackFocusModifier(
                isTalkBackEnabled = isTalkBackEnabled,
                talkBackFocusRequester = cardErrorFocusRequester,
                normalFocusRequester = cardTextFieldFocusRequester
            ).fillMaxWidth()
            .onFocusChanged { focusState ->
                cardTextfieldFocused.value = focusState.isFocused
                if (focusState.isFocused) {
                    // Gaining focus clears errors left by a previous API call, so a stale server
                    // error does not stay shown while the user edits.
                    dmcWalletViewModel.clearShopCardApiErrors()
                }
                // Validate on leaving the field, but only once the user has started typing
                if (!focusState.isFocused && hasUserTypedNumber.value) {
                    // Uses cardNumber, the last value accepted by the view model, which has no
                    // spaces and is at most 16 characters long.
                    invalidCardNumberInput.value = isInvalidCardNumber(cardNumber)
                }
            },
        textStyle = TextStyle(
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.regular,
        ),
        label = {
            Text(
                text = translatedStrings.cardNumber,
                modifier = Modifier
                    .semantics { invisibleToUser() },
                style = TextStyle(
                    fontSize = sp_16,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.regular,
                    textAlign = TextAlign.Center
                )
            )
        },
        visualTransformation = CardNumberVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = {
            invalidCardNumberInput.value = isInvalidCardNumber(cardNumber)
            if (invalidCardNumberInput.value) {
                // Under TalkBack, cardErrorFocusRequester is the field's own requester (see
                // talkBackFocusModifier), so focus moves back to the field and its description,
                // now including the error, is read again. The keyboard stays open on an invalid
                // number.
                if (isTalkBackEnabled) {
                    cardErrorFocusRequester.requestFocus()
                }
            } else {
                // Clearing focus fires onFocusChanged, which validates the same number a second
                // time if the user has typed.
                softwareKeyboardController?.hide()
                focusManager.clearFocus()
            }
        }),
        maxLines = 1,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = PalletColor.white,
            unfocusedContainerColor = PalletColor.white,
            focusedBorderColor = if (isCardNumberError) PalletColor.Semantic.error else PalletColor.costcoBlue,
            unfocusedBorderColor = if (isCardNumberError) PalletColor.Semantic.error else PalletColor.gray50,
            focusedLabelColor = if (isCardNumberError) PalletColor.Semantic.error else PalletColor.costcoBlue,
            unfocusedLabelColor = if (isCardNumberError) PalletColor.Semantic.error else PalletColor.gray40,
        )
    )
    // With an error the gap is 4 when text is present and 8 when the field is empty; with no error
    // there is no spacer.
    if (!isTextEmpty && isCardNumberError) {
        Spacer(modifier = Modifier.height(dp_4))
    } else if (isTextEmpty && isCardNumberError) {
        Spacer(modifier = Modifier.height(dp_8))
    }
    if (isCardNumberError) {
        Row(
            modifier = Modifier.padding(start = dp_2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Has no content description, since the alert text beside it and the field's
            // description already carry the error.
            Icon(
                modifier = Modifier.size(dp_14),
                painter = painterResource(R.drawable.ic_alert_icon),
                contentDescription = null,
                tint = PalletColor.Semantic.error
            )
            Spacer(modifier = Modifier.width(dp_4))
            Text(
                text = translatedStrings.invalidCardNumberAlertText,
                color = PalletColor.Semantic.error,
                style = TextStyle(
                    fontSize = sp_12,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.regular,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}

/**
 * Returns false only for exactly 16 characters that are all digits. For example, "123" or an empty
 * string gives true, "1234567812345678" gives false, and a 16-character value with one space gives
 * true.
 */
fun isInvalidCardNumber(cardNumber: String): Boolean {
    return if (cardNumber.length != 16) {
        true
    } else {
        !cardNumber.all { it.isDigit() }
    }
}

// With TalkBack on, the field uses the error focus requester and is made focusable
fun Modifier.talkBackFocusModifier(
    isTalkBackEnabled: Boolean,
    talkBackFocusRequester: FocusRequester,
    normalFocusRequester: FocusRequester
): Modifier = this.then(
    if (isTalkBackEnabled) this
        .focusRequester(talkBackFocusRequester)
        .focusable()
    else this.focusRequester(normalFocusRequester)
)
