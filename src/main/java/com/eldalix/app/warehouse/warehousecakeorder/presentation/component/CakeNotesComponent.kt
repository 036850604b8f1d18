/*
 * Shows a notes section for a cake order: a two-part heading, an outlined multi-line input and a
 * character counter. The text shown comes from the view model's `notes` flow, collected as state.
 * Each edit is checked against the character limit and a caller-supplied pattern. An accepted edit
 * is written to that flow and to the cake information record. Because the field's value is always
 * `message`, an edit only appears once the model's flow holds it. The field's spoken text is
 * replaced with an edit summary, and the counter is a polite live region.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.semantics.LiveRegionMode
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
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Notes
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

/**
 * `regex` must be valid pattern syntax, since `Regex(regex)` throws on a malformed string during
 * composition. `model` defaults to `hiltViewModel()`, which returns the view model for the nearest
 * store owner, so this component shares notes state with anything else on that owner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesComponent(
    modifier: Modifier = Modifier,
    notes: Notes,
    model: CakeOrderViewModel = hiltViewModel(),
    regex: String
) {
    // The field, its spoken description and the counter all read this one value, so they stay in
    // step on every recomposition.
    val message by model.notes.collectAsState()
    val manager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    // The limit is inclusive: a text of exactly `charLimit` characters is accepted, and the
    // counter then reads e.g. "100/100 characters".
    val characterLimit = notes.charLimit

    // The pattern is compiled once per distinct `regex` string rather than on every recomposition,
    // and a new string recompiles it.
    val compiledRegex = remember(regex) { Regex(regex) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is focusable and marked as a heading so screen reader users can reach it and
        // jump between sections by headings.
        Text(
            modifier = Modifier
                .focusable()
                .semantics { heading() },
            style = TextStyle(lineHeight = 24.sp, fontFamily = LocalCostcoTypography.current.fontFamily),
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = PalletColor.gray20,
                        fontSize = 18.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                    )
                ) {
                    append(notes.heading)
                }
                withStyle(
                    style = SpanStyle(
                        color = PalletColor.gray50,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                    )
                ) {
                    // The leading space separates the subheading from the heading. If `subheading`
                    // is empty, the text still ends with a trailing space.
                    append(" ${notes.subheading}")
                }
            },
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // `BasicTextField` with the outlined decoration and container gives a 3dp rounded
                // border that is 2dp thick when focused and 1dp otherwise. `maxLines = 2` limits
                // how many lines are visible, not how much can be typed. The keyboard's Done
                // action clears focus, which closes the keyboard.
                BasicTextField(
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics {
                            // This replaces all of the field's own semantics with one summary. For
                            // an empty field with limit 100 it reads "Edit, Add Special
                            // Instructions, 0 out of 100 characters". With "Roses" it reads "Edit,
                            // Roses, 5 out of 100 characters".
                            contentDescription =
                                "Edit, ${if (message.isEmpty()) "Add Special Instructions" else message}, " +
                                        "${message.length} out of $characterLimit characters"
                        },
                    value = message,
                    onValueChange = { newMessage ->
                        // Accept only input within the limit that matches the allowed pattern
                        if (newMessage.length <= characterLimit &&
                            (newMessage.isEmpty() || compiledRegex.matches(newMessage))
                        ) {
                            // A rejected change is dropped whole, never truncated. With limit 5
                            // and "abcde", typing "f" gives length 6, so the field keeps "abcde";
                            // a paste that is too long is likewise ignored. `matches` needs the
                            // entire text to fit the pattern, so "[a-z]*" rejects "ab1". An empty
                            // string skips the pattern check, so the user can always clear the
                            // field even if the pattern needs at least one character.
                            model.updateNotes(newMessage)
                            // The same accepted text is also copied into the cake information
                            // record, so the order data carries the notes as well as the `notes`
                            // flow.
                            model.updateCakeInformationField { it.copy(notes = newMessage) }
                        }
                    },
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
                                    text = notes.messageHint, fontFamily = LocalCostcoTypography.current.fontFamily

                                )
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = PalletColor.red90,
                                unfocusedBorderColor = PalletColor.gray50,
                                focusedBorderColor = PalletColor.costcoBlue,
                                errorBorderColor = PalletColor.red90,
                                focusedLabelColor = PalletColor.costcoBlue,
                                unfocusedLabelColor = PalletColor.gray50,
                                errorLabelColor = PalletColor.red90
                            ),
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = false,
                                    interactionSource = interactionSource,
                                    shape = RoundedCornerShape(3.dp),
                                    colors = OutlinedTextFieldDefaults.colors(
                                        errorTextColor = PalletColor.red90,
                                        unfocusedBorderColor = PalletColor.gray50,
                                        focusedBorderColor = PalletColor.costcoBlue,
                                        errorBorderColor = PalletColor.red90,
                                        focusedLabelColor = PalletColor.costcoBlue,
                                        unfocusedLabelColor = PalletColor.gray50,
                                        errorLabelColor = PalletColor.red90
                                    ),
                                    focusedBorderThickness = 2.dp,
                                    unfocusedBorderThickness = 1.dp
                                )
                            },
                        )
                    },
                    singleLine = false,
                    maxLines = 2,
                    visualTransformation = VisualTransformation.None,
                    textStyle = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        manager.clearFocus()
                    })
                )
            }
        }
        // The visible counter updates with every accepted edit, e.g. "37/100 characters".
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .semantics {
                    // The description is set only when the limit is reached, e.g. "100 out of 100
                    // characters"; otherwise it is an empty string.
                    contentDescription = if (message.length == characterLimit)
                        "$characterLimit out of $characterLimit characters" else ""
                    // A polite live region lets accessibility services announce changes to this
                    // node without interrupting speech already in progress.
                    liveRegion = LiveRegionMode.Polite
                },
            text = "${message.length}/$characterLimit characters",
            style = TextStyle(
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp,
            ),
            textAlign = TextAlign.End
        )
    }
}
