/*
 * Renders the notes section of a cake order: a styled heading, a bordered multi-line text field
 * for the message and a character counter beneath it. The field text and the counter both read the
 * view model's notes state. Each accepted edit is written back through updateNotes and copied into
 * the cake information through updateCakeInformationField. An edit is accepted only if it stays
 * within the Notes character limit and is either empty or fully matches the supplied regex. Screen
 * reader behaviour is set by hand: the field's semantics are replaced with one spoken summary, and
 * the counter is a polite live region.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Notes
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.theme.CostcoBlue
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.theme.Gray900
import com.eldalix.app.warehouse.presentation.theme.RedError

/**
 * The regex string must be a valid pattern, because Regex throws on a bad pattern when it is first
 * composed. notes supplies the heading, subheading, hint and charLimit. The view model defaults to
 * the Hilt instance for the nearest ViewModelStoreOwner.
 */
@Composable
fun NotesComponent(
    modifier: Modifier = Modifier,
    notes: Notes,
    cakeOrderViewModel: CakeOrderViewModel = hiltViewModel(),
    fonts: FeatureFlagFontsFactory,
    regex: String
) {
    // Collected as Compose state, so each change to notes recomposes the field, its spoken summary
    // and the counter.
    val message by cakeOrderViewModel.notes.collectAsState()
    val focusManager = LocalFocusManager.current
    // The text field, its decoration box and its container box share this one source, so all three
    // see the same focus state; the container uses it to switch between the 2.dp focused border
    // and the 1.dp unfocused border.
    val interactionSource = remember { MutableInteractionSource() }
    // Sets the upper bound on message length, which onValueChange enforces and the counter shows;
    // with a limit of 100, a 101-character input is dropped.
    val maxChar = notes.charLimit
    // Keyed on the pattern string, so the pattern is compiled once and rebuilt only when regex
    // changes rather than on every keystroke.
    val regexPattern = remember(regex) { Regex(regex) }

    // The heading and subheading share one Text, so they are laid out and read as a single
    // heading.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.bold
            )
        ) {
            append(notes.heading)
        }
        withStyle(
            style = SpanStyle(
                color = GRAY_700,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.medium
            )
        ) {
            // The leading space separates the two spans, and it is appended even when subheading
            // is empty.
            append(" " + notes.subheading)
        }
    }

    // IntrinsicSize.Min sizes the column to the smallest intrinsic height its children need.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Focusable and marked as a heading, so a screen reader can stop on it and reach it
        // through heading navigation.
        Text(
            modifier = Modifier
                .focusable()
                .semantics { heading() },
            text = annotatedString,
            style = TextStyle(
                fontFamily = fonts.helveticaNeue.medium,
                lineHeight = 24.sp
            )
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the text field column fill the row's width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The value comes from the collected view model state and not from local state, so
                // a rejected input leaves the field showing the previous text.
                BasicTextField(
                    value = message,
                    onValueChange = { input ->
                        // Enforce max length and the allowed pattern; empty input is always accepted
                        val withinLimit = input.length <= maxChar
                        val isDeletionOrSame = input.length == 0 || regexPattern.matches(input)
                        if (withinLimit && isDeletionOrSame) {
                            // Both updates run only for accepted input, which keeps the notes
                            // state and the cake information message equal.
                            cakeOrderViewModel.updateNotes(input)
                            cakeOrderViewModel.updateCakeInformationField {
                                it.copy(
                                    message = input,
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            // Replaces the child semantics with a single summary; with an empty
                            // message and a limit of 100, it reads "Edit, Add Special
                            // Instructions, 0 out of 100 characters".
                            contentDescription =
                                "Edit, ${message.ifEmpty { "Add Special Instructions" }}, ${message.length} out of $maxChar characters"
                        },
                    enabled = true,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    textStyle = TextStyle(
                        color = Gray900,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = fonts.helveticaNeue.regular,
                        lineHeight = 24.sp
                    ),
                    singleLine = false,
                    maxLines = 2,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    decorationBox = { innerTextField ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = message,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = false,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            isError = false,
                            label = {
                                Text(
                                    text = notes.messageHint,
                                    fontFamily = fonts.helveticaNeue.regular
                                )
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = RedError,
                                focusedBorderColor = CostcoBlue,
                                unfocusedBorderColor = GRAY_700,
                                errorBorderColor = RedError,
                                focusedLabelColor = CostcoBlue,
                                unfocusedLabelColor = GRAY_700,
                                errorLabelColor = RedError
                            ),
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = false,
                                    interactionSource = interactionSource,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        errorTextColor = RedError,
                                        focusedBorderColor = CostcoBlue,
                                        unfocusedBorderColor = GRAY_700,
                                        errorBorderColor = RedError,
                                        focusedLabelColor = CostcoBlue,
                                        unfocusedLabelColor = GRAY_700,
                                        errorLabelColor = RedError
                                    ),
                                    focusedBorderThickness = 2.dp,
                                    unfocusedBorderThickness = 1.dp,
                                    shape = RoundedCornerShape(3.dp)
                                )
                            }
                        )
                    }
                )
            }
        }

        // Shows text such as "42/100 characters"; this field accepts input only up to maxChar, so
        // edits made here keep message.length from 0 to maxChar.
        Text(
            text = "${message.length}/$maxChar characters",
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .semantics {
                    // The spoken description is set only when the limit is reached, so at 100 of
                    // 100 it reads "100 out of 100 characters"; below the limit it is cleared.
                    if (message.length == maxChar) {
                        contentDescription = "$maxChar out of $maxChar characters"
                    } else contentDescription = ""

                    // A polite live region, so a changed description is announced after the
                    // current speech and does not interrupt it.
                    liveRegion = androidx.compose.ui.semantics.LiveRegionMode.Polite
                },
            textAlign = TextAlign.End,
            style = TextStyle(
                color = Gray800,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.regular,
                lineHeight = 18.sp
            )
        )

    }
}
