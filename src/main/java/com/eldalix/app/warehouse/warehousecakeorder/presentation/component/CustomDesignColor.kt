/*
 * Renders a headed, single-line text entry for a custom design color or name. It keeps its own
 * copy of the typed text and reports each accepted edit to the caller through
 * onWritingMessageChange. The character limit comes from the round or sheet limit on
 * cakeDesignItem. An edit is accepted only when it fits that limit and is empty or fully matches
 * the caller's regex, and two effects trim the text when the limit shrinks and announce when the
 * limit is reached. An empty field shows error styling and a message only after
 * placeOrderButtonClick reports a place-order click, while hasNameError and hasColorError only
 * choose between two layouts of the same pieces. Screen readers get one merged description for the
 * field, built from the text, its state and the count.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeDesignItems
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState

/**
 * Preconditions: regex must be a valid pattern, since Regex throws on construction otherwise, and
 * both character limits must be non-negative, since take throws on a negative count.
 * customDesignColorText only seeds the field on first composition.
 */
@Composable
fun CustomDesignColor(
    modifier: Modifier = Modifier,
    cakeDesignItem: CakeDesignItems,
    onWritingMessageChange: (String) -> Unit,
    hasNameError: Boolean,
    hasColorError: Boolean,
    isRound: Boolean,
    customDesignColorText : String,
    regex: String,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick
) {
    // The limit follows isRound. For example, a round limit of 20 and a sheet limit of 30 give 20
    // for a round cake, and flipping isRound later changes charLimit and re-keys the trimming
    // effect below.
    val charLimit = if (isRound) cakeDesignItem.roundCakeCharLimit else cakeDesignItem.sheetCakeCharLimit
    val focusManager = LocalFocusManager.current
    // One interaction source is shared by the text field, its decoration box and its container.
    // Focus seen by the field therefore drives the focused border and label colors.
    val interactionSource = remember { MutableInteractionSource() }
    // remember has no key here, so a different customDesignColorText passed later by the caller
    // does not replace what is held. From then on, this local value is the one shown, counted and
    // reported.
    var customColorText by remember { mutableStateOf(customDesignColorText) }
    val view = LocalView.current
    // Keyed on the pattern string, so the Regex is rebuilt only when the caller passes a new
    // pattern rather than on every recomposition.
    val schoolColorRegex = remember(regex) { Regex(regex) }

    // Runs on first composition and again whenever the limit changes. Example: 25 typed characters
    // with a new limit of 20 are cut to the first 20 and the caller is told, so the caller's copy
    // and the field agree. Text already within the limit is left alone and nothing is reported.
    LaunchedEffect(charLimit) {
        if (customColorText.length > charLimit) {
            customColorText = customColorText.take(charLimit)
            onWritingMessageChange(customColorText)
        }
    }

    // Keyed on length, so it re-runs each time the length changes and speaks only when the new
    // length equals the limit. Typing the 20th of 20 characters announces, and deleting back to 19
    // and retyping announces again. It also fires on first composition if the seeded text is
    // already at the limit.
    LaunchedEffect(customColorText.length) {
        if (customColorText.length == charLimit) {
            view.announceForAccessibility("$charLimit out of $charLimit characters")
        }
    }

    // Builds the heading from two styled runs: the item heading in larger bold dark gray, then the
    // subheading in smaller regular lighter gray. Both runs use the theme's font family.
    val annotatedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        ) {
            append(cakeDesignItem.heading)
        }

        withStyle(
            style = SpanStyle(
                color = PalletColor.gray50,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        ) {
            // The leading space separates the two runs, so an empty subheading still leaves a
            // trailing space after the heading.
            append(" ${cakeDesignItem.subheading}")
        }
    }
    // Both branches draw the same field from the caller's modifier. The error branch
    // spaces items by 6.dp and keeps the footnote row inside the weighted, merged column. The
    // other branch spaces items by 4.dp and puts the footnote row after the merged column.
    if (hasNameError || hasColorError) {
        // Uses the item's own errorMessage when it is non-empty and falls back to the
        // required-name string resource otherwise.
        val errorText = cakeDesignItem.errorMessage.takeIf { it.isNotEmpty() } ?: stringResource(R.string.school_name_is_required)
        // IntrinsicSize.Min limits the column to its content's minimum intrinsic height instead of
        // letting it stretch.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ){
            // Marked as a heading and made focusable, so screen reader users can navigate to it
            // and land on it directly.
            Text(
                text = annotatedText,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        heading()
                    },
                style = TextStyle(
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            )
            // This spacer is itself an item of the 6.dp spaced column, so heading and field end up
            // 6 + 4 + 6 = 16.dp apart here.
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Top) {
                // It is the only child of the row, so weight(1f) gives it the full row width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(true) {  // Combine all children
                            // The merged description reads the typed text, or a fallback prompt
                            // when empty, then the role, then either the error or the count.
                            // Example: "Navy" with a limit of 20 gives "Navy, Edit, 4 out of 20
                            // characters".
                            contentDescription = buildString {
                                append(customColorText.ifEmpty { "Your school's full name or colors" })
                                append(", Edit")
                                // The error wording replaces the count only when the field is
                                // empty after a place-order click. The border and message below
                                // use the same test, so the spoken and visual states match.
                                if (customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                                    append(", Error: $errorText")
                                } else {
                                    append(", ${customColorText.length} out of $charLimit characters")
                                }
                            }
                        }
                ) {
                    // The decoration box turns the border and label red and thickens the unfocused
                    // border from 1.dp to 2.dp under that same empty-after-click test. Pressing
                    // Done on the keyboard clears focus from the field.
                    BasicTextField(
                        value = customColorText,
                        onValueChange = {
                            if (it.length <= charLimit && (it.isEmpty() || schoolColorRegex.matches(it))) {
                                // An edit reaches this point only if it is within the limit and is
                                // either empty or a whole-string regex match. Any other edit
                                // changes no state, so the field keeps the old text and the caller
                                // is not called. Empty input is let through on its own so the
                                // field can always be cleared, even if the pattern rejects an
                                // empty string.
                                customColorText = it
                                onWritingMessageChange(customColorText)
                            }
                        },
                        modifier = Modifier
                            .focusable()
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .clearAndSetSemantics { }, // Remove semantics as we handle it above
                        textStyle = TextStyle(
                            color = PalletColor.gray20,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                        maxLines = 1,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->
                            val showError = customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick
                            val borderColors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = PalletColor.red90,
                                focusedBorderColor = PalletColor.costcoBlue,
                                unfocusedBorderColor = PalletColor.gray50,
                                errorBorderColor = PalletColor.red90,
                                focusedLabelColor = PalletColor.costcoBlue,
                                unfocusedLabelColor = PalletColor.gray50,
                                errorLabelColor = PalletColor.red90
                            )
                            OutlinedTextFieldDefaults.DecorationBox(
                                value = customColorText,
                                innerTextField = innerTextField,
                                enabled = true,                               singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = showError,
                                label = {
                                    Text(
                                        text = cakeDesignItem.messageHint,
                                        fontFamily = LocalCostcoTypography.current.fontFamily
                                    )
                                },
                                colors = borderColors,
                                    container = {
                                    OutlinedTextFieldDefaults.ContainerBox(
                                        enabled = true,
                                        isError = showError,
                                        interactionSource = interactionSource,
                                        colors = borderColors,
                                        shape = RoundedCornerShape(3.dp),
                                        focusedBorderThickness = 2.dp,
                                        unfocusedBorderThickness =
                                            if (customColorText.isNotEmpty() || !placeOrderButtonClick.isPlaceOrderButtonClick) 1.dp else 2.dp
                                    )
                                }
                            )
                        }
                    )

                    // This message depends only on empty text after a place-order click, not on
                    // hasNameError or hasColorError, which merely selected this layout.
                    if (customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                        Spacer(modifier = Modifier.height(4.dp))
                        ErrorMessageComponent(
                            errorMessage = errorText
                        )
                    }

                    // Footnote and character counter share this row, below the field and any error
                    // message.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The footnote is drawn with a space on each side, while its spoken
                        // description uses the footnotes value without that padding.
                        Text(
                            text = buildString {
                                append(" ")
                                append(cakeDesignItem.footnotes)
                                append(" ")
                            },
                            modifier = Modifier
                                .weight(2.0f)
                                .focusable()
                                .semantics{
                                    contentDescription =
                                        cakeDesignItem.footnotes.toString()
                                },
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp
                            )
                        )
                        // The visible counter reads, for example, "13/20 characters". The 2 to 1
                        // weights give it one third of the row width, right-aligned.
                        Text(
                            text = "${customColorText.length}/$charLimit characters",
                            modifier = Modifier
                                .weight(1.0f)
                                .focusable()
                                    .semantics{
                                        // The description holds a spoken count only when the
                                        // length equals the limit and is an empty string
                                        // otherwise. The polite live region lets screen readers
                                        // report changes without interrupting current speech.
                                        contentDescription = if(customColorText.length==charLimit) { "$charLimit out of $charLimit characters"} else ""
                                        liveRegion = LiveRegionMode.Polite
                                    },
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = PalletColor.gray40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
            }
        }

    } else {
        // Same fallback as in the error layout: the item's message if non-empty, otherwise the
        // string resource.
        val errorText = cakeDesignItem.errorMessage.takeIf { it.isNotEmpty() } ?: stringResource(R.string.school_name_is_required)
        // With the tighter 4.dp spacing and the 4.dp spacer below, heading and field sit 4 + 4 + 4
        // = 12.dp apart.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = annotatedText,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        heading()
                    },
                style = TextStyle(
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Not weighted inside a row, and it holds only the field and its error message. Its
            // merged description is built exactly as in the error layout.
            Column(
                modifier = Modifier
                    .semantics(true) {  // Combine all children
                        // Same wording rule as the error layout: text or fallback prompt, then
                        // "Edit", then either the error or "n out of limit characters".
                        contentDescription = buildString {
                            append(customColorText.ifEmpty { "Your school's full name or colors" })
                            append(", Edit")
                            if (customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                                append(", Error: $errorText")
                            } else {
                                append(", ${customColorText.length} out of $charLimit characters")
                            }
                        }
                    }
            ) {
                // Applies the same acceptance rule as the error layout. An edit must be within the
                // limit and be empty or fully match the regex, otherwise the keystroke is dropped
                // without calling the caller.
                BasicTextField(
                    value = customColorText,
                    onValueChange = {
                        if (it.length <= charLimit && (it.isEmpty() || schoolColorRegex.matches(it))) {
                            customColorText = it
                            onWritingMessageChange(customColorText)
                        }
                    },
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics { }, // Remove semantics as we handle it above
                    textStyle = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    decorationBox = { innerTextField ->
                        val showError = customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick
                        val borderColors = OutlinedTextFieldDefaults.colors(
                            errorTextColor = PalletColor.red90,
                            focusedBorderColor = PalletColor.costcoBlue,
                            unfocusedBorderColor = PalletColor.gray50,
                            errorBorderColor = PalletColor.red90,
                            focusedLabelColor = PalletColor.costcoBlue,
                            unfocusedLabelColor = PalletColor.gray50,
                            errorLabelColor = PalletColor.red90
                        )
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = customColorText,
                            innerTextField = innerTextField,
                            enabled = true,                               singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            isError = showError,
                            label = {
                                Text(
                                    text = cakeDesignItem.messageHint,
                                    fontFamily = LocalCostcoTypography.current.fontFamily
                                )
                            },
                            colors = borderColors,
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = showError,
                                    interactionSource = interactionSource,
                                    colors = borderColors,
                                    shape = RoundedCornerShape(3.dp),
                                    focusedBorderThickness = 2.dp,
                                    unfocusedBorderThickness =
                                        if (customColorText.isNotEmpty() || !placeOrderButtonClick.isPlaceOrderButtonClick) 1.dp else 2.dp
                                )
                            }
                        )
                    }
                )

                // This can appear even when hasNameError and hasColorError are both false. It
                // depends only on the text being empty after a place-order click.
                if (customColorText.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                    Spacer(modifier = Modifier.height(4.dp))
                    ErrorMessageComponent(
                        errorMessage = errorText
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weights of 2.2 and 0.8 give the footnote about 73% of the row and the counter
                // about 27%, compared with two thirds and one third in the error layout.
                Text(
                    text = buildString {
                        append(" ")
                        append(cakeDesignItem.footnotes)
                        append(" ")
                    },
                    modifier = Modifier
                        .weight(2.2f)
                        .focusable()
                        .semantics {
                            contentDescription =
                                cakeDesignItem.footnotes.toString()
                        },
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = PalletColor.gray40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 18.sp
                    )
                )
                // The counter text, its at-limit-only description and its polite live region match
                // the error layout.
                Text(
                    text = "${customColorText.length}/$charLimit characters",
                    modifier = Modifier
                        .weight(0.8f)
                        .focusable()
                        .semantics {
                            contentDescription = if (customColorText.length == charLimit) {
                                "$charLimit out of $charLimit characters"
                            } else ""
                            liveRegion = LiveRegionMode.Polite
                        },
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        color = PalletColor.gray40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }
}
