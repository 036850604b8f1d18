/*
 * Renders the cake message editor: a styled heading, a single-line text field with a live
 * character counter, and a color picker. Each accepted message and each chosen color goes to the
 * caller through onWritingMessageChange and onWritingColorChange. The typed text and chosen color
 * live in saved local state, and no parameter writes them back in. The character limit comes from
 * writing and the round flag, and two effects keep the text and the screen-reader announcements in
 * step with it. The frozen flags only pick the layout: side by side for frozen cakes, stacked
 * otherwise, with the same field logic in both.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Writing

/**
 * A composable that displays the message input section for cake customization.
 * Shows a text field for inserting messages and a dropdown for selecting text color.
 * Includes a character limit that varies based on the cake type.
 */
@Composable
fun MessageComponent(
    modifier: Modifier = Modifier,
    writing: Writing,
    onWritingMessageChange: (String) -> Unit,
    onWritingColorChange: (String) -> Unit,
    isFrozenRound: Boolean,
    isFrozenSheet: Boolean,
    isRound: Boolean,
    regex: String
) {
    // The typed text is held with rememberSaveable, so it survives activity recreation. It starts
    // empty and is not filled from writing.
    var messageText by rememberSaveable {
        mutableStateOf("")
    }
    // The cap is picked by the round flag alone; the frozen flags play no part. For example,
    // isRound true with a roundCakeCharLimit of 30 gives 30, while isRound false uses
    // sheetCakeCharLimit whatever the frozen flags say.
    val charLimit = if (isRound) writing.roundCakeCharLimit else writing.sheetCakeCharLimit
    // The keyboard Done action uses this to move focus off the field.
    val focusManager = LocalFocusManager.current
    // The selected color value. rememberSaveable keeps it across activity
    // recreation.
    var messageColor by rememberSaveable { mutableStateOf("") }
    // One remembered source is shared by the field, its decoration box and its container box, so
    // all three see the same focus state. The border colour and thickness switch from it.
    val interactionSource = remember { MutableInteractionSource() }
    // The host view is needed for announceForAccessibility in the second effect.
    val view = LocalView.current
    // The pattern is compiled only when the regex string changes, not on every recomposition.
    // toRegex throws on an invalid pattern, so regex must be a valid expression.
    val messageRegex = remember(regex) { regex.toRegex() }

    // Keyed on the limit, so it reruns whenever the limit changes, e.g. when isRound flips. If 28
    // characters were typed under a limit of 30 and the limit drops to 20, the text is cut to its
    // first 20 characters. The parent is told here because onValueChange never sees this change.
    // On first composition the text is empty, so nothing happens.
    LaunchedEffect(charLimit) {
        if (messageText.length > charLimit) {
            messageText = messageText.take(charLimit)
            onWritingMessageChange(messageText)
        }
    }

    // Keyed on the length, so it runs on first composition and after each accepted edit that
    // changes the length. An edit that swaps characters without changing the count does not rerun
    // it. It speaks only at exactly the limit: with a limit of 20, reaching 20 characters
    // announces "20 out of 20 characters". A limit of 0 equals the empty start, so it would speak
    // at once.
    LaunchedEffect(key1 = messageText.length) {
        // Announce when the character limit is reached
        if (messageText.length == charLimit) {
            view.announceForAccessibility("$charLimit out of $charLimit characters")
        }
    }

    // Both branches read and write the same messageText and messageColor, so switching layout
    // keeps what was typed and picked. Frozen cakes get the field and the dropdown side by side;
    // other cakes stack them.
    if (isFrozenRound || isFrozenSheet) {
        Column(
            modifier = modifier.fillMaxWidth().padding(
                horizontal = 16.dp
            ).height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Heading and subheading share one Text built from two styled spans, so they wrap as
            // one paragraph. heading() semantics let screen readers jump to it.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = PalletColor.gray20,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        append(writing.heading)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = PalletColor.gray50,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        // The leading space separates the subheading from the heading inside the
                        // single string.
                        append(" ${writing.subheading}")
                    }
                },
                style = TextStyle(
                    lineHeight = 24.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily
                ),
                modifier = Modifier.focusable().semantics { heading() },
            )
            // Two children weighted 1f each split the row width evenly, with the 8dp spacer
            // between them.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An edit is taken whole or not at all. It is dropped if it exceeds the limit,
                    // or if it is non-empty and the whole string fails the regex, since matches
                    // needs the entire text to match. Pasting 25 characters into a field capped at
                    // 20 leaves the old text unchanged rather than truncating it. Clearing the
                    // field is always allowed.
                    BasicTextField(
                        value = messageText,
                        onValueChange = {
                            if (it.length <= charLimit && (it.isEmpty() || messageRegex.matches(it))) {
                                messageText = it
                                // The parent hears only accepted values, never rejected input.
                                onWritingMessageChange(messageText)
                            }
                        },
                        enabled = true,
                        readOnly = false,
                        textStyle = TextStyle(
                            color = PalletColor.gray20,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                        maxLines = 1,
                        minLines = 1,
                        visualTransformation = VisualTransformation.None,
                        modifier = Modifier
                            .focusable()
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .clearAndSetSemantics {
                                // Replaces the field's own semantics with one spoken label. For
                                // empty text and a limit of 20 it reads "Edit, Write your message
                                // here, 0 out of 20 characters".
                                contentDescription = "Edit, ${if (messageText.isEmpty()) "Write your message here" else messageText}, ${messageText.length} out of $charLimit characters"
                            },
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->
                            OutlinedTextFieldDefaults.DecorationBox(
                                value = messageText,
                                innerTextField = innerTextField,
                                enabled = true,
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = false,
                                label = { Text(writing.messageHint, fontFamily = LocalCostcoTypography.current.fontFamily) },
                                colors = OutlinedTextFieldDefaults.colors(
                                    errorTextColor = PalletColor.red90,
                                    errorBorderColor = PalletColor.red90,
                                    focusedBorderColor = PalletColor.costcoBlue,
                                    unfocusedBorderColor = PalletColor.gray50,
                                    focusedLabelColor = PalletColor.costcoBlue,
                                    unfocusedLabelColor = PalletColor.gray50,
                                    errorLabelColor = PalletColor.red90
                                ),
                                container = {
                                    OutlinedTextFieldDefaults.ContainerBox(
                                        enabled = true,
                                        isError = false,
                                        interactionSource = interactionSource,
                                        colors = OutlinedTextFieldDefaults.colors(
                                            errorTextColor = PalletColor.red90,
                                            errorBorderColor = PalletColor.red90,
                                            focusedBorderColor = PalletColor.costcoBlue,
                                            unfocusedBorderColor = PalletColor.gray50,
                                            focusedLabelColor = PalletColor.costcoBlue,
                                            unfocusedLabelColor = PalletColor.gray50,
                                            errorLabelColor = PalletColor.red90
                                        ),
                                        shape = RoundedCornerShape(3.dp),
                                        focusedBorderThickness = 2.dp,
                                        unfocusedBorderThickness = 1.dp
                                    )
                                }
                            )
                        }
                    )
                    // The inner Column uses plain Top arrangement, so this spacer is what
                    // separates the field from the counter.
                    Spacer(Modifier.height(4.dp))
                    // Shows a count such as "12/20 characters", aligned to the end under the
                    // field.
                    Text(
                        text = "${messageText.length}/$charLimit characters",
                        style = TextStyle(
                            color = PalletColor.gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 18.sp,
                        ),
                        textAlign = TextAlign.End,
                        modifier = Modifier.fillMaxWidth()
                            .focusable()
                            .semantics {
                                // The counter has a description only when full and a blank one
                                // below the limit. With the polite live region, reaching the limit
                                // makes "20 out of 20 characters" get announced without moving
                                // focus.
                                if (messageText.length == charLimit) {
                                    contentDescription = "$charLimit out of $charLimit characters"
                                } else {
                                    contentDescription = ""
                                }
                                liveRegion =
                                    LiveRegionMode.Polite // Announce changes automatically
                            },
                    )
                }
                // Gap between the field column and the dropdown.
                Spacer(Modifier.width(8.dp))
                // The dropdown's own semantics are cleared and replaced by one button labelled
                // "Message Color" plus the chosen value. Before any pick the label is "Message
                // Color " with a trailing space. It gets colorHint as its initial color and
                // messageColor as the current pick.
                ColorDropdownMenu(
                    modifier = Modifier.weight(1f)
                        .clearAndSetSemantics {
                            role = Role.Button
                            contentDescription =
                                "Message Color ${if (messageColor.isEmpty()) "" else messageColor}"
                        },
                    initialSelectedColor = writing.colorHint,
                    list = writing.colors,
                    selectedColor = messageColor
                ) {
                    // Each pick goes to the parent and is then saved locally. Saving it keeps it
                    // across recreation and feeds both selectedColor and the spoken label.
                    onWritingColorChange(it)
                    messageColor = it
                }
            }
        }
    } else {
        // Non-frozen layout: the same heading, field, counter and dropdown stacked vertically with
        // 12dp gaps. The dropdown has no weight here.
        Column(
            modifier = modifier.fillMaxWidth().padding(
                horizontal = 16.dp
            ).height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // Same two-span heading as the frozen layout, with bold heading text followed by the
            // lighter subheading.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = PalletColor.gray20,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        append(writing.heading)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = PalletColor.gray50,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    ) {
                        append(" ${writing.subheading}")
                    }
                },
                style = TextStyle(
                    lineHeight = 24.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily
                ),
                modifier = Modifier.focusable().semantics { heading() },
            )
            // Same accept-or-drop rule as the frozen field: the length must be at most charLimit
            // and the text must be empty or a full regex match. Anything else leaves messageText
            // as it was.
            BasicTextField(
                value = messageText,
                onValueChange = {
                    if (it.length <= charLimit && (it.isEmpty() || messageRegex.matches(it))) {
                        messageText = it
                        onWritingMessageChange(messageText)
                    }
                },
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1,
                minLines = 1,
                visualTransformation = VisualTransformation.None,
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .clearAndSetSemantics {
                        // The spoken label is built from the current text. With "Happy Birthday"
                        // typed under a limit of 25 it reads "Edit, Happy Birthday, 14 out of 25
                        // characters".
                        contentDescription = "Edit, ${if (messageText.isEmpty()) "Write your message here" else messageText}, ${messageText.length} out of $charLimit characters"
                    },
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = messageText,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        label = { Text(writing.messageHint, fontFamily = LocalCostcoTypography.current.fontFamily) },
                        colors = OutlinedTextFieldDefaults.colors(
                            errorTextColor = PalletColor.red90,
                            errorBorderColor = PalletColor.red90,
                            focusedBorderColor = PalletColor.costcoBlue,
                            unfocusedBorderColor = PalletColor.gray50,
                            focusedLabelColor = PalletColor.costcoBlue,
                            unfocusedLabelColor = PalletColor.gray50,
                            errorLabelColor = PalletColor.red90
                        ),
                        container = {
                            OutlinedTextFieldDefaults.ContainerBox(
                                enabled = true,
                                isError = false,
                                interactionSource = interactionSource,
                                colors = OutlinedTextFieldDefaults.colors(
                                    errorTextColor = PalletColor.red90,
                                    errorBorderColor = PalletColor.red90,
                                    focusedBorderColor = PalletColor.costcoBlue,
                                    unfocusedBorderColor = PalletColor.gray50,
                                    focusedLabelColor = PalletColor.costcoBlue,
                                    unfocusedLabelColor = PalletColor.gray50,
                                    errorLabelColor = PalletColor.red90
                                ),
                                shape = RoundedCornerShape(3.dp),
                                focusedBorderThickness = 2.dp,
                                unfocusedBorderThickness = 1.dp
                            )
                        }
                    )
                }
            )
            // No spacer comes before this counter; the Column's 12dp spacing separates it from the
            // field.
            Text(
                text = "${messageText.length}/$charLimit characters",
                style = TextStyle(
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 18.sp,
                ),
                textAlign = TextAlign.End,
                modifier = Modifier.fillMaxWidth()
                    .focusable()
                    .semantics {
                        // Same rule as the frozen counter: a description only at the limit, blank
                        // otherwise, inside a polite live region.
                        if (messageText.length == charLimit) {
                            contentDescription = "$charLimit out of $charLimit characters"
                        } else {
                            contentDescription = ""
                        }
                        liveRegion = LiveRegionMode.Polite // Announce changes automatically
                    },
            )
            // Color picker fed from writing.colors, exposed to screen readers as a single button
            // just like the frozen variant.
            ColorDropdownMenu(
                modifier = Modifier
                    .clearAndSetSemantics {
                        role = Role.Button
                        contentDescription =
                            "Message Color ${if(messageColor.isEmpty()) "" else messageColor}"
                    },
                initialSelectedColor = writing.colorHint,
                list = writing.colors,
                selectedColor = messageColor
            ) {
                // Parent first, then local state, in the same order as the frozen branch.
                onWritingColorChange(it)
                messageColor = it
            }
        }
    }
}
