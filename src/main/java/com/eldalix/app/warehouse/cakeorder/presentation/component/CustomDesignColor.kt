/*
 * Renders a single-line text input for a cake's writing, with a heading, a footnote, a character
 * counter and a required-field error. The typed text lives in local state and is passed to the
 * caller through onWritingMessageChange. The character limit comes from the item and depends on
 * whether a round cake is selected. Edits that exceed the limit, or that do not fully match the
 * supplied pattern, are dropped. Two layouts share the same state, effects and validation: a wider
 * one for landscape or tablet, and one for phone. The empty-field error appears only once the
 * place-order click flag is set, and spoken text is set on a merging container while the field's
 * own semantics are cleared.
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
import androidx.compose.foundation.layout.Spacer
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
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeDesignItems
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.presentation.theme.CostcoBlue
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.theme.Gray900
import com.eldalix.app.warehouse.presentation.theme.RedError

/**
 * The item supplies the heading, subheading, hint, both limits, footnotes and error text.
 * customDesignColorText seeds the field on first composition only. regex is the pattern every
 * non-empty entry must match in full. placeOrderButtonClick decides whether an empty field is
 * shown as an error. isLandscape or isTablet selects the wider layout.
 */
@Composable
fun CustomDesignColor(
    modifier: Modifier = Modifier,
    cakeDesignItem: CakeDesignItems,
    onWritingMessageChange: (String) -> Unit,
    fonts: FeatureFlagFontsFactory,
    isLandscape: Boolean,
    isTablet: Boolean,
    isRoundCakeSelected: Boolean,
    customDesignColorText: String,
    regex: String,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick
) {


    // Picks the limit by cake shape. For example, with isRoundCakeSelected true and
    // roundCakeCharLimit of 20, the field, counter and announcements all use 20. Switching to a
    // sheet cake swaps in sheetCakeCharLimit on the next recomposition, and the effect below then
    // trims any overflow.
    val charLimit = if (isRoundCakeSelected) cakeDesignItem.roundCakeCharLimit else cakeDesignItem.sheetCakeCharLimit

    val focusManager = LocalFocusManager.current
    // One interaction source is shared by the decoration box and its container box, so both read
    // the same focus state and draw matching focused borders.
    val interactionSource = remember { MutableInteractionSource() }

    // The text lives in remembered state seeded from customDesignColorText. Because remember has
    // no key here, later changes to that parameter do not overwrite what the user has typed.
    var writingMessage by remember { mutableStateOf(customDesignColorText) }
    val view = LocalView.current
    // The pattern is compiled once per distinct regex string rather than on every keystroke. An
    // invalid pattern throws here, during composition.
    val regexPattern = remember(regex) { regex.toRegex() }


    // Runs when the limit changes, such as when the cake shape is switched, and trims text that no
    // longer fits. With 18 characters typed and a new limit of 15, take keeps the first 15, and
    // the caller is told about the shortened text so both sides hold the same value.
    LaunchedEffect(charLimit) {
        if (writingMessage.length > charLimit) {
            writingMessage = writingMessage.take(charLimit)
            onWritingMessageChange(writingMessage)
        }
    }

    // Keyed on the length, so it runs each time the length changes and also on first composition.
    // When the text is exactly at the limit, the view announces it, for example "20 out of 20
    // characters". Text below the limit produces no announcement from this effect.
    LaunchedEffect(writingMessage.length) {
        if (writingMessage.length == charLimit) {
            view.announceForAccessibility("$charLimit out of $charLimit characters")
        }
    }

    // Builds the instruction line as two styled spans: the heading in bold at 18sp, then a space
    // and the subheading in grey at 14sp. The two spans form one paragraph that wraps as a whole.
    val instructionText = buildAnnotatedString {

        withStyle(
            style = SpanStyle(
                color = Gray900,
                fontSize = 18.sp,
                fontFamily = fonts.helveticaNeue.bold,
                fontWeight = FontWeight(700)
            )
        ) {
            append(cakeDesignItem.heading)
        }

        withStyle(
            style = SpanStyle(
                color = GRAY_700,
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.medium,
                fontWeight = FontWeight(400)
            )
        ) {
            append(" " + cakeDesignItem.subheading)
        }
    }

    // Landscape and tablet share the wider layout, and everything else falls to the phone branch.
    // The phone branch differs in spacing, in the instruction font, in the label wrapper, in the
    // footnote and counter weights, and in where the footnote and counter row sits.
    if (isLandscape || isTablet) {

        // Falls back to a string resource when the item carries no error text. stringResource can
        // only be called from composition, which is why the fallback is resolved inside each
        // branch rather than in a plain variable outside composition.
        val errorMessage = cakeDesignItem.errorMessage.ifEmpty {
            stringResource(R.string.school_name_is_required)
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The instruction text is focusable, so accessibility focus can stop on it on its own.
            // Its semantics block adds no properties and does not merge descendants.
            Text(
                modifier = Modifier.focusable().semantics(mergeDescendants = false) {
                },
                text = instructionText,
                style = TextStyle(
                    lineHeight = 24.sp,
                    fontFamily = fonts.helveticaNeue.medium
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            Row {
                // Takes the remaining width of the Row and merges its children's semantics. The
                // description set here is therefore what represents the field, error and counter
                // as one node.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = true) {
                            // The spoken text begins with a fixed prompt when the field is empty,
                            // or with the typed text otherwise, followed by ", Edit" and then the
                            // error or the count. Empty after the order click gives "Your school's
                            // full name or colors, Edit, Error: " plus the error message. Empty
                            // before the click gives "Your school's full name or colors, Edit, 0
                            // out of 20 characters". "Blue" gives "Blue, Edit, 4 out of 20
                            // characters".
                            contentDescription =
                                if (writingMessage.isEmpty()) "Your school's full name or colors" + ", Edit" + if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {


                                    ", Error: ${errorMessage}"

                                } else {
                                    ", ${writingMessage.length} out of ${charLimit} characters"
                                } else "$writingMessage, Edit" + if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {

                                    ", Error: ${errorMessage}"
                                } else {
                                    ", ${writingMessage.length} out of ${charLimit} characters"
                                }
                        }
                ) {
                    // Each edit is accepted or rejected whole. The new text must be no longer than
                    // the limit, and it must be either empty or a full match of the pattern. With
                    // a limit of 3, typing over "abc" to make "abcd" is ignored and the field
                    // keeps "abc". Clearing the field is always accepted, even if the pattern
                    // would reject an empty string. clearAndSetSemantics strips the field's own
                    // semantics so only the parent's merged description is exposed, and the Done
                    // action clears focus.
                    BasicTextField(
                        value = writingMessage,
                        onValueChange = { newText ->
                            val isMaxLength = newText.length <= charLimit
                            val isAllowed = newText.isEmpty() || newText.matches(regexPattern)
                            if (isMaxLength && isAllowed) {
                                // Local state and the callback are updated together, and only when
                                // both checks pass, so the caller never receives rejected text.
                                writingMessage = newText
                                onWritingMessageChange(newText)
                            }
                        },
                        modifier = Modifier
                            .focusable()
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .clearAndSetSemantics { },
                        textStyle = TextStyle(
                            color = Gray900,
                            fontSize = 16.sp,
                            fontFamily = fonts.helveticaNeue.regular,
                            fontWeight = FontWeight(400),
                            lineHeight = 24.sp
                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = true,
                        maxLines = 1,
                        visualTransformation = VisualTransformation.None,
                        decorationBox = { innerTextField ->
                            OutlinedTextFieldDefaults.DecorationBox(
                                value = writingMessage,
                                innerTextField = innerTextField,
                                singleLine = true,
                                enabled = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick,
                                label = {
                                    Text(
                                        text = buildAnnotatedString {
                                            // The label shows the item's hint in grey at medium
                                            // weight. The decoration box places this label inside
                                            // the field or on the border according to focus and
                                            // content.
                                            withStyle(
                                                style = SpanStyle(
                                                    color = GRAY_700,
                                                    fontSize = 16.sp,
                                                    fontFamily = fonts.helveticaNeue.medium,
                                                    fontWeight = FontWeight(500)
                                                )
                                            ) {
                                                append(cakeDesignItem.messageHint)
                                            }
                                            // A red bold asterisk follows the hint to mark the
                                            // field as required.
                                            withStyle(
                                                style = SpanStyle(
                                                    color = RedError,
                                                    fontSize = 16.sp,
                                                    fontFamily = fonts.helveticaNeue.bold,
                                                    fontWeight = FontWeight(700),
                                                )
                                            ) {
                                                append(" *")
                                            }
                                        },
                                        style = TextStyle(
                                            lineHeight = 24.sp
                                        )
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
                                        isError = writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick,
                                        interactionSource = interactionSource,
                                        colors = OutlinedTextFieldDefaults.colors(
                                            focusedBorderColor = CostcoBlue,
                                            unfocusedBorderColor = GRAY_700,
                                            errorBorderColor = RedError
                                        )
                                    )
                                }
                            )
                        }
                    )

                    // The error message appears under the field only while the field is empty and
                    // the place-order click flag is set. The same condition drives isError on the
                    // decoration box and the container, so the border, label and message turn red
                    // together.
                    if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                        Spacer(modifier = Modifier.height(4.dp))
                        ErrorMessageComponent(Modifier, errorMessage, true, fonts)
                    }

                    // The footnote and counter share one row. Weights of 2 and 1 give the footnote
                    // two thirds of the width and the right-aligned counter one third. The row
                    // sits inside the merged column of this layout.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier
                                .weight(2.0F)
                                .focusable()
                                .semantics {
                                    // The footnote's description is its value converted with
                                    // toString. The visible text pads that value with one space on
                                    // each side.
                                    contentDescription = cakeDesignItem.footnotes.toString()
                                },
                            text = " ${cakeDesignItem.footnotes} ",
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = Gray800,
                                fontSize = 12.sp,
                                fontFamily = fonts.helveticaNeue.regular,
                                fontWeight = FontWeight(400),
                                lineHeight = 18.sp
                            )
                        )

                        // The counter shows, for example, "7/20 characters" and is rebuilt from
                        // the current text on each recomposition.
                        val counterCharacters = "${writingMessage.length}/$charLimit characters"

                        Text(
                            modifier = Modifier
                                .weight(1.0F)
                                .focusable()
                                .semantics(mergeDescendants = false) {
                                    // The counter's description stays empty below the limit and
                                    // becomes, for example, "20 out of 20 characters" once the
                                    // limit is reached. The polite live region lets accessibility
                                    // services report that change without interrupting current
                                    // speech.
                                    contentDescription =
                                        if (writingMessage.length == charLimit) "$charLimit out of $charLimit characters" else ""
                                    liveRegion = LiveRegionMode.Polite
                                },
                            text = counterCharacters,
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = Gray800,
                                fontSize = 12.sp,
                                fontFamily = fonts.helveticaNeue.regular,
                                fontWeight = FontWeight(400),
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
            }
        }

    } else {

        // phone
        val errorMessage = cakeDesignItem.errorMessage.ifEmpty {
            stringResource(R.string.school_name_is_required)
        }

        // The phone layout uses 4dp spacing instead of 6dp. Its instruction text uses the regular
        // font as the base style rather than medium.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.focusable().semantics(mergeDescendants = false) {
                },
                text = instructionText,
                style = TextStyle(
                    lineHeight = 24.sp,
                    fontFamily = fonts.helveticaNeue.regular
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Here the merging column wraps only the field and its error message. The footnote and
            // counter row is a sibling in the outer column, whereas in the wider layout the row
            // lies inside the merging column.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription =
                            if (writingMessage.isEmpty()) "Your school's full name or colors" + ", Edit" + if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {

                                ", Error: ${errorMessage}"
                            } else {
                                ", ${writingMessage.length} out of ${charLimit} characters"
                            } else "$writingMessage, Edit" + if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {

                                ", Error: ${errorMessage}"
                            } else {
                                ", ${writingMessage.length} out of ${charLimit} characters"
                            }
                    }
            ) {
                // The acceptance rule, semantics clearing and Done handling match the wider
                // layout. Any change to input validation must be made in both onValueChange
                // blocks, or the two layouts will accept different text.
                BasicTextField(
                    value = writingMessage,
                    onValueChange = { newText ->
                        val isMaxLength = newText.length <= charLimit
                        val isAllowed = newText.isEmpty() || newText.matches(regexPattern)
                        if (isMaxLength && isAllowed) {
                            writingMessage = newText
                            onWritingMessageChange(newText)
                        }
                    },
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clearAndSetSemantics { },
                    textStyle = TextStyle(
                        color = Gray900,
                        fontSize = 16.sp,
                        fontFamily = fonts.helveticaNeue.regular,
                        fontWeight = FontWeight(400),
                        lineHeight = 24.sp
                    ),
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    decorationBox = { innerTextField ->
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = writingMessage,
                            innerTextField = innerTextField,
                            singleLine = true,
                            enabled = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            isError = writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick,
                            label = {
                                Row {
                                    // The label is wrapped in a Row in this layout but shows the
                                    // same hint followed by the red required asterisk.
                                    Text(
                                        text = buildAnnotatedString {
                                            withStyle(
                                                style = SpanStyle(
                                                    color = GRAY_700,
                                                    fontSize = 16.sp,
                                                    fontFamily = fonts.helveticaNeue.medium,
                                                    fontWeight = FontWeight(500)
                                                )
                                            ) {
                                                append(cakeDesignItem.messageHint)
                                            }
                                            withStyle(
                                                style = SpanStyle(
                                                    color = RedError,
                                                    fontSize = 16.sp,
                                                    fontFamily = fonts.helveticaNeue.bold,
                                                    fontWeight = FontWeight(700),
                                                )
                                            ) {
                                                append(" *")
                                            }
                                        },
                                        style = TextStyle(
                                            lineHeight = 24.sp
                                        )
                                    )
                                }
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
                                    isError = writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick,
                                    interactionSource = interactionSource,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        focusedBorderColor = CostcoBlue,
                                        unfocusedBorderColor = GRAY_700,
                                        errorBorderColor = RedError
                                    )
                                )
                            }
                        )
                    }
                )
                // The error shows under the field on the same condition as the red border: the
                // field is empty after the place-order click.
                if (writingMessage.isEmpty() && placeOrderButtonClick.isPlaceOrderButtonClick) {
                    Spacer(modifier = Modifier.height(4.dp))

                    ErrorMessageComponent(Modifier, errorMessage, true, fonts)
                }

            }

            // Weights of 2.2 and 0.8 split the width about 73 to 27 percent. This leaves the phone
            // counter less room than the one-third share it gets in the wider layout.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .weight(2.2F)
                        .focusable()
                        .semantics {
                            contentDescription = cakeDesignItem.footnotes.toString()
                        },
                    text = " ${cakeDesignItem.footnotes} ",
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = Gray800,
                        fontSize = 12.sp,
                        fontFamily = fonts.helveticaNeue.regular,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp
                    )
                )

                val counterCharacters = "${writingMessage.length}/$charLimit characters"

                // Same counter text and live-region behaviour as the wider layout: silent below
                // the limit, and announced as "N out of N characters" at the limit.
                Text(
                    modifier = Modifier
                        .weight(0.8F)
                        .focusable()
                        .semantics(mergeDescendants = false) {
                            contentDescription =
                                if (writingMessage.length == charLimit) "$charLimit out of $charLimit characters" else ""
                            liveRegion = LiveRegionMode.Polite
                        },
                    text = counterCharacters,
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        color = Gray800,
                        fontSize = 12.sp,
                        fontFamily = fonts.helveticaNeue.regular,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }
}
