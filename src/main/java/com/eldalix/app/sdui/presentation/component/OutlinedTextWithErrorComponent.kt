/*
 * Renders a controlled, full-width outlined text input whose value is owned by the caller: each
 * accepted edit goes to onValueChange, and the field shows whatever value is passed back in. When
 * isError is true and errorMessage is non-null, focus moves to the field, the label, border and
 * cursor use the error colour, and an icon-and-message row appears below. Screen readers get the
 * message through the field's error semantics instead of from that row. The keyboard is either
 * numeric or a text keyboard whose Go action calls onGoClick.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12

/**
 * Shows the idle look: no error row, and the label colour follows focus.
 */
@Preview(showBackground = true)
@Composable
fun ErrorOutlinedTextFieldNoErrorPreview() {
    OutlinedTextWithErrorComponent(
        value = "Preview Text",
        isError = false,
        label = "List Name",
        errorMessage = null,
        onValueChange = {},
        onGoClick = {},
        numericKeyboard = true,
        visualTransformation = VisualTransformation.None
    )
}

/**
 * Shows the error look: error-coloured label and border, plus the message row underneath.
 */
@Preview(showBackground = true)
@Composable
fun ErrorOutlinedTextFieldPreview() {
    OutlinedTextWithErrorComponent(
        value = "Preview Text",
        isError = true,
        label = "List Name",
        errorMessage = "Error Message",
        onValueChange = {},
        onGoClick = {},
        numericKeyboard = true,
        visualTransformation = VisualTransformation.None
    )
}

/**
 * Stateless: the caller must store the value from onValueChange and pass it back in as value, or
 * typing shows no change.
 */
@Composable
fun OutlinedTextWithErrorComponent(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean,
    errorMessage: String? = null,
    onGoClick: () -> Unit,
    numericKeyboard: Boolean,
    visualTransformation: VisualTransformation
) {
    // Remembered so the same requester survives recomposition; it is attached to the text field
    // below so the effect can focus it.
    val errorFocusRequester = remember { FocusRequester() }
    // Shared with the OutlinedTextField so that isFocused reflects that field's own focus changes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Move focus to the field whenever an error is shown
    LaunchedEffect(isError, errorMessage) {
        // A null message means no focus jump, even when isError is true.
        if (isError && errorMessage != null) {
            errorFocusRequester.requestFocus()
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = {
                // Input is capped at 40 characters
                if (it.length <= 40) {
                    // An edit that would exceed the cap is dropped whole, not truncated. For
                    // example, pasting 45 characters into an empty field leaves it empty, because
                    // value is never updated.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .focusRequester(errorFocusRequester)
                .semantics {
                    // An empty message adds no error semantics, yet the row below still shows,
                    // since it only checks for null.
                    if (isError && !errorMessage.isNullOrEmpty()) {
                        error(errorMessage)
                    }
                }
                .padding(bottom = dp_8),
            label = {
                val labelColor = when {
                    // The error check comes first, so a focused field in error still gets the
                    // error colour.
                    isError -> colorResource(R.color.ErrorTextRed)
                    isFocused -> colorResource(R.color.CostcoBlue)
                    else -> colorResource(R.color.Gray800)
                }

                Text(
                    text = label,
                    color = labelColor,
                    fontWeight = PalletFontWeight.regular,
                )
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = if (numericKeyboard) {
                // The numeric branch sets no IME action, so only the other branch asks for the Go
                // key that triggers onGo.
                KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            } else {
                KeyboardOptions(
                    imeAction = ImeAction.Go
                )
            },
            keyboardActions = KeyboardActions(
                onGo = { onGoClick() }
            ),
            interactionSource = interactionSource,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colorResource(R.color.CostcoBlue),
                errorBorderColor = colorResource(R.color.ErrorTextRed),
                errorLabelColor = colorResource(R.color.ErrorTextRed),
                errorTextColor = colorResource(R.color.black),
                errorCursorColor = colorResource(R.color.ErrorTextRed)
            )
        )
        // Same condition as the focus effect, so the row appears exactly when focus is pulled
        // here.
        if (isError && errorMessage != null) {
            // clearAndSetSemantics removes this row from accessibility, so the message is
            // announced once, through the field's error semantics.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {}
                    .padding(top = dp_2, bottom = dp_2),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The null content description marks the icon as decorative.
                Icon(
                    painterResource(R.drawable.ic_info),
                    null,
                    Modifier.size(dp_12),
                    colorResource(R.color.ErrorTextRed)
                )
                Spacer(Modifier.width(dp_2))
                // weight(1f) gives the text the width left after the icon and spacer, so long
                // messages wrap instead of pushing past the edge.
                Text(
                    errorMessage,
                    Modifier.weight(1f),
                    fontSize = sp_12,
                    textAlign = TextAlign.Start,
                    color = colorResource(R.color.ErrorTextRed)
                )
            }
        }
    }
}
