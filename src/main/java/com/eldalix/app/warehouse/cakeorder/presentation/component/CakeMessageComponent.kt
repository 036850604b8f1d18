/*
 * Renders the cake-message editor: a heading label, a single-line message field filtered by a
 * character limit and a regex, a character counter, and a color dropdown. Landscape or tablet
 * screens place the field and dropdown side by side in a Row. Other screens stack all four
 * vertically. The typed message and chosen color live in local saveable state, and every accepted
 * change is pushed to the caller through onWritingMessageChange and onWritingColorChange. The
 * Writing model is only read, for texts, limits and the color list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.eldalix.app.warehouse.cakeorder.presentation.component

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Writing
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.redError

/**
 * The regex parameter is compiled as-is and must match the entire message, because Regex.matches
 * tests the whole string rather than a substring. An invalid pattern throws when the Regex is
 * built during composition.
 */
@Composable
fun MessageComponent(
    modifier: Modifier = Modifier,
    writing: Writing,
    onWritingMessageChange: (String) -> Unit,
    onWritingColorChange: (String) -> Unit,
    fonts: FeatureFlagFontsFactory,
    isLandscape: Boolean,
    isTablet: Boolean,
    isRoundCakeSelected: Boolean,
    regex: String
) {

    // The limit follows the cake type, so flipping isRoundCakeSelected changes charLimit and
    // re-keys the trimming effect below. For example, it switches between roundCakeCharLimit and
    // sheetCakeCharLimit.
    val charLimit = if (isRoundCakeSelected) writing.roundCakeCharLimit else writing.sheetCakeCharLimit

    // Initialize text state
    val message = rememberSaveable { mutableStateOf("") }
    // Used only by the IME Done action, which clears focus from the message field.
    val focusManager = LocalFocusManager.current


    // Starts empty rather than taken from writing, so the dropdown first shows
    // initialSelectedColor and the button description reads "Message Color " until a color is
    // picked. rememberSaveable keeps both this and message across configuration changes such as
    // rotation.
    val selectedColor = rememberSaveable { mutableStateOf("") }
    // One source is shared by BasicTextField, DecorationBox and ContainerBox, so the field's focus
    // state drives the label color, border color and border thickness together. Only one layout
    // branch is composed at a time, so it is never shared across two fields.
    val interactionSource = remember { MutableInteractionSource() }

    // The host view is needed for announceForAccessibility, which posts a spoken announcement
    // outside the semantics tree.
    val view = LocalView.current
    // Keyed on the regex string, so the pattern is recompiled only when the caller passes a
    // different pattern, not on every keystroke.
    val regexPattern = remember(regex) { Regex(regex) }

    // remove characters dynamically when char limit is dynamically change
    LaunchedEffect(charLimit) {
        // The effect also runs on first composition, where the empty message is unchanged.
        // Example: "HAPPY BIRTHDAY JOE" (18 chars) under a new limit of 12 becomes "HAPPY BIRTHD".
        val trimmed = message.value.take(charLimit)
        if (trimmed != message.value) {
            message.value = trimmed
            // The parent is notified only when trimming actually removed characters, so a limit
            // change that leaves the message intact sends no callback.
            onWritingMessageChange(trimmed)
        }
    }

    // Keyed on length, so this runs only when the length changes, and it speaks only when the
    // length equals the limit exactly. With a limit of 20, typing the 20th character announces "20
    // out of 20 characters". A trim that lands exactly on the new limit also triggers it.
    LaunchedEffect(message.value.length) {
        if (message.value.length == charLimit) {
            view.announceForAccessibility("$charLimit out of $charLimit characters")
        }
    }

    // Built on every recomposition. Each span sets its own font family, which takes precedence
    // over the fontFamily in the Text's TextStyle, so the two branches' differing base families do
    // not change how the label looks.
    val annotatedLabel = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.bold
            )
        ) {
            append(writing.heading)
        }
        withStyle(
            style = SpanStyle(
                color = GRAY_700,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = fonts.helveticaNeue.medium
            )
        ) {
            // The leading space separates subheading from heading. It is appended even when the
            // subheading is empty.
            append(" " + writing.subheading)
        }
    }


    // Chooses the side-by-side layout (8dp vertical spacing) for landscape or tablet, otherwise
    // the stacked layout (12dp spacing). Any change to field behavior must be made in both
    // branches.
    if (isLandscape || isTablet) {

        // IntrinsicSize.Min sizes the column height to the smallest height its children need.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {

            // Text Writing - Include (does NOT require a Row)
            Text(
                text = annotatedLabel,         // AnnotatedString
                modifier = Modifier
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        // Marked as a heading so screen-reader users can jump to this section by
                        // heading navigation. mergeDescendants = false keeps it a separate node.
                        heading()
                    },
                style = TextStyle(
                    fontFamily = fonts.helveticaNeue.medium,
                    lineHeight = 24.sp
                )

            )

            // Both children get weight(1f), so after the 8dp spacer the input column and the color
            // dropdown each take half the remaining width.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Input Text Field
                    BasicTextField(
                        value = message.value,
                        onValueChange = {
                            // Only allow if within limit and matches regex (or is empty)
                            if (it.length <= charLimit && (it.isEmpty() || regexPattern.matches(it))) {
                                // An edit is accepted whole or rejected whole: a paste that would
                                // exceed the limit or break the pattern is dropped, not truncated,
                                // and the field keeps its previous text. Empty text is always
                                // accepted, so the user can clear the field even if the pattern
                                // needs at least one character.
                                message.value = it
                                onWritingMessageChange(it)
                            }
                        },
                        modifier = Modifier
                            .focusable()
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .clearAndSetSemantics {
                                // Replaces the field's own semantics with one spoken string.
                                // Example: message "Hi" with limit 20 reads "Edit, Hi, 2 out of 20
                                // characters". An empty message reads "Edit, Write your message
                                // here, 0 out of 20 characters".
                                contentDescription = "Edit, ${if (message.value.isEmpty()) "Write your message here" else message.value}, ${message.value.length} out of $charLimit characters"
                            }
                        ,

                        readOnly = false,
                        textStyle = TextStyle(
                            color = gray900,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = fonts.helveticaNeue.regular,
                            lineHeight = 24.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                        maxLines = 1,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->

                            val textFieldColors = OutlinedTextFieldDefaults.colors(
                                errorTextColor = redError,
                                focusedBorderColor = costcoBlue,
                                unfocusedBorderColor = GRAY_700,
                                errorBorderColor = redError,
                                focusedLabelColor = costcoBlue,
                                unfocusedLabelColor = GRAY_700,
                                errorLabelColor = redError,
                            )

                            OutlinedTextFieldDefaults.DecorationBox(
                                value = message.value,
                                visualTransformation = VisualTransformation.None,
                                innerTextField = innerTextField,
                                enabled = true,
                                singleLine = true,
                                interactionSource = interactionSource,
                                isError = false,
                                colors = textFieldColors,
                                label = {
                                    Text(
                                        text = writing.messageHint,
                                        fontFamily = fonts.helveticaNeue.regular
                                    )
                                },
                                container = {
                                    OutlinedTextFieldDefaults.ContainerBox(
                                        enabled = true,
                                        isError = false,
                                        interactionSource = interactionSource,
                                        colors = textFieldColors,
                                        shape = RoundedCornerShape(3.dp),
                                        focusedBorderThickness = 2.dp,
                                        unfocusedBorderThickness = 1.dp
                                    )
                                }
                            )
                        }
                    )

                    // Character Limit Display
                    Spacer(Modifier.height(4.dp))
                    // Shows the visual count, e.g. "5/20 characters", right-aligned under the
                    // field.
                    Text(
                        text = "${message.value.length}/$charLimit characters",
                        modifier = Modifier.focusable()
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                // Below the limit the description is set to an empty string, and
                                // at the limit it reads the full phrase. Because the node is a
                                // polite live region, a screen reader can report the change when
                                // the count reaches the limit.
                                if (message.value.length == charLimit) {
                                    contentDescription = "$charLimit out of $charLimit characters"
                                } else {
                                    contentDescription = ""
                                }
                                liveRegion = LiveRegionMode.Polite
                            },
                        style = TextStyle(
                            color = gray800,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = fonts.helveticaNeue.regular,
                            lineHeight = 18.sp
                        ),
                        textAlign = TextAlign.End
                    )

                }

                // Horizontal gap between the input column and the dropdown, taken before the two
                // weighted children share the rest.
                Spacer(Modifier.width(8.dp))

                // Message Color - Include
                ColorDropdownMenu(
                    modifier = Modifier.weight(1f).clearAndSetSemantics {
                        // clearAndSetSemantics hides the dropdown's inner semantics and exposes a
                        // single button. Picking "Blue" makes it read "Message Color Blue". On
                        // selection the parent is told before local state updates.
                        role = Role.Button
                        contentDescription = "Message Color ${if (selectedColor.value.isEmpty()) "" else selectedColor.value}"
                    },
                    initialSelectedColor = writing.colorHint,
                    colorList = writing.colors,
                    selectedColor = selectedColor.value,
                    onColorSelected = {
                        onWritingColorChange(it)
                        selectedColor.value = it
                    },
                    fonts = fonts
                )

            }

        }

    } else {
        // Stacked layout: heading, field, counter and dropdown each take the full width. The
        // dropdown carries no weight here.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {

            // Text Writing - Include (does NOT require a Row)
            Text(
                text = annotatedLabel,         // AnnotatedString
                modifier = Modifier
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        // Same heading semantics as the side-by-side branch. The base style's font
                        // family differs, but the label's spans override it.
                        heading()
                    },
                style = TextStyle(
                    fontFamily = fonts.helveticaNeue.regular,
                    lineHeight = 24.sp
                )

            )

            // Input Text Field
            BasicTextField(
                value = message.value,
                onValueChange = {
                    // Only allow if within limit and matches regex (or is empty)
                    if (it.length <= charLimit && (it.isEmpty() || regexPattern.matches(it))) {
                        // Same accept-or-reject rule as the side-by-side branch: length at most
                        // charLimit and a full regex match, or empty.
                        message.value = it
                        onWritingMessageChange(it)
                    }
                },
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .clearAndSetSemantics {
                        // Identical spoken description to the side-by-side branch, rebuilt from
                        // message.value on each recomposition.
                        contentDescription = "Edit, ${if (message.value.isEmpty()) "Write your message here" else message.value}, ${message.value.length} out of $charLimit characters"
                    }
                ,

                readOnly = false,
                textStyle = TextStyle(
                    color = gray900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fonts.helveticaNeue.regular,
                    lineHeight = 24.sp
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleLine = true,
                maxLines = 1,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->

                    val textFieldColors = OutlinedTextFieldDefaults.colors(
                        errorTextColor = redError,
                        focusedBorderColor = costcoBlue,
                        unfocusedBorderColor = GRAY_700,
                        errorBorderColor = redError,
                        focusedLabelColor = costcoBlue,
                        unfocusedLabelColor = GRAY_700,
                        errorLabelColor = redError,
                    )

                    OutlinedTextFieldDefaults.DecorationBox(
                        value = message.value,
                        visualTransformation = VisualTransformation.None,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        interactionSource = interactionSource,
                        isError = false,
                        colors = textFieldColors,
                        label = {
                            Text(
                                text = writing.messageHint,
                                fontFamily = fonts.helveticaNeue.regular
                            )
                        },
                        container = {
                            OutlinedTextFieldDefaults.ContainerBox(
                                enabled = true,
                                isError = false,
                                interactionSource = interactionSource,
                                colors = textFieldColors,
                                shape = RoundedCornerShape(3.dp),
                                focusedBorderThickness = 2.dp,
                                unfocusedBorderThickness = 1.dp
                            )
                        }
                    )
                }
            )

            // Character Limit Display
            Text(
                text = "${message.value.length}/$charLimit characters",
                modifier = Modifier.focusable()
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        // Same live-region counter behavior: an empty description until the length
                        // equals charLimit.
                        if (message.value.length == charLimit) {
                            contentDescription = "$charLimit out of $charLimit characters"
                        } else {
                            contentDescription = ""
                        }
                        liveRegion = LiveRegionMode.Polite
                    },
                style = TextStyle(
                    color = gray800,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = fonts.helveticaNeue.regular,
                    lineHeight = 18.sp
                ),
                textAlign = TextAlign.End
            )

            // Message Color - Include
            ColorDropdownMenu(
                modifier = Modifier.clearAndSetSemantics {
                    // Same button semantics as the side-by-side branch. The description still ends
                    // with a trailing space when no color has been chosen.
                    role = Role.Button
                    contentDescription = "Message Color ${if (selectedColor.value.isEmpty()) "" else selectedColor.value}"
                },
                initialSelectedColor = writing.colorHint,
                colorList = writing.colors,
                selectedColor = selectedColor.value,
                onColorSelected = {
                    onWritingColorChange(it)
                    selectedColor.value = it
                },
                fonts = fonts
            )

        }

    }
}
