/*
 * Shows a grid of cake designs and, once one is tapped, a follow-up section for that design:
 * either a custom text field or one or two color dropdowns. All selection state lives in
 * remembered locals that are set only inside the grid item click handler. That handler writes the
 * Design form state, the custom-text visibility and validity, and the image URL to
 * CakeOrderViewModel, then sets the flags that choose the follow-up branch. Color picks are kept
 * locally for display and also passed out through onDesignColor1Change and onDesignColor2Change.
 * Because the flags start false, nothing below the grid reads selectedDesignIndex until a design
 * has been tapped.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Designs
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel

/**
 * The opt-in is for the experimental semantics API, here invisibleToUser on the grid.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DesignSelectorComponent(
    designRequester: BringIntoViewRequester,
    customColorTextRequester: BringIntoViewRequester,
    cakeOrderViewModel: CakeOrderViewModel,
    isCircular: Boolean,
    isPlain: Boolean,
    designState: FormSectionState.Design,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    customDesignColorState: FormSectionState.CustomDesignColorText,
    designs: Designs,
    onDesignColor1Change: (String) -> Unit,
    onDesignColor2Change: (String) -> Unit,
    isColor1Enabled: Boolean,
    isColor2Enabled: Boolean,
) {
    // A value of -1 means nothing is selected, so no grid cell gets isSelected, since item indices
    // start at 0; remembered values survive recomposition but reset if the component leaves
    // composition.
    var selectedDesignIndex by remember { mutableStateOf(-1) }
    // These three flags come from the tapped item's colors, color1 and color2 fields, and they
    // decide which dropdown layout is drawn below the grid.
    var hasColors by remember { mutableStateOf(false) }
    var hasColor1 by remember { mutableStateOf(false) }
    var hasColor2 by remember { mutableStateOf(false) }
    // Every click sets this to the same value as selectedDesignIndex; it is used to read option
    // lists from designs, and while it is -1 those lists are empty.
    var designIndex by remember { mutableStateOf(-1) }
    // These hold the last accepted dropdown pick per slot and feed both the dropdown display and
    // its spoken description; empty means no pick.
    var color1 by remember { mutableStateOf("") }
    var color2 by remember { mutableStateOf("") }
    // When true, the area below the grid shows the custom text field instead of any color
    // dropdowns.
    var hasMessageHint by remember { mutableStateOf(false) }
    // Mirrors the typed custom text so validity can be recomputed when a hint design is tapped
    // again.
    var customMessage by remember { mutableStateOf("") }
    // collectAsState recomposes this component each time the view model's UI configuration emits a
    // new value.
    val uiConfig by cakeOrderViewModel.cakeOrderUIConfiguration.collectAsState()
    // True only after Place Order has been pressed while the design section is still invalid; the
    // error text below checks the same condition.
    val designStateError = !designState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The heading carries designRequester so the caller can scroll it into view, and focusable
        // lets it take focus.
        Text(
            modifier = Modifier
                .bringIntoViewRequester(designRequester)
                .focusable()
                .semantics { heading() },
            text = designs.heading,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp
            ),
        )
        // The error shows only after a submit attempt, so an untouched form shows no error on
        // first display.
        if (!designState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) {
            ErrorTextContainerComponent(
                errorText = stringResource(id = R.string.design_error_msg)
            )
        }
        // Either enabled flag gives three columns; for example isColor1Enabled false and
        // isColor2Enabled true still gives 3, and both false gives 2.
        val columns = if (isColor1Enabled || isColor2Enabled) 3 else 2
        // The height bounds of 200 to 1350 dp give the lazy grid a finite height inside the
        // Column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 1350.dp)
                .semantics {
                    // While the design error is shown, the grid is hidden from accessibility
                    // services.
                    if (designStateError) {
                        invisibleToUser()
                    }
                },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One cell per design, addressed by position in designs.items.
            items(designs.items.size) { itemIndex ->
                val designImage: String = when {
                    // designImage holds whichever of the four variants matches
                    // shape and flavor. For example, a rectangular non-plain cake uses
                    // rectChocolateImage.
                    isCircular && isPlain -> designs.items[itemIndex].cirImage
                    isCircular && !isPlain -> designs.items[itemIndex].cirChocolateImage
                    !isCircular && isPlain -> designs.items[itemIndex].rectImage
                    else -> designs.items[itemIndex].rectChocolateImage
                }
                CakeOrderGridItem(
                    modifier = Modifier.weight(1f),
                    title = designs.items[itemIndex].title,
                    imageUrl = designImage,
                    isSelected = selectedDesignIndex == itemIndex,
                    onItemClick = {
                        if (selectedDesignIndex != itemIndex) {
                            // Tapping a different design clears both local picks and sends empty
                            // strings to both callbacks, so colors from the previous design's
                            // lists are not carried over; tapping the already selected design
                            // again keeps them.
                            color1 = ""
                            color2 = ""
                            onDesignColor1Change("")
                            onDesignColor2Change("")
                        }
                        selectedDesignIndex = itemIndex
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.Design(
                                isValid = true,
                                selectedOption = designs.items[itemIndex].code
                            )
                        )
                        hasColors = designs.items[itemIndex].colors.isNullOrEmpty().not()
                        hasColor1 = designs.items[itemIndex].color1.isNullOrEmpty().not()
                        hasColor2 = designs.items[itemIndex].color2.isNullOrEmpty().not()
                        designIndex = itemIndex
                        hasMessageHint = designs.items[itemIndex].messageHint.isNullOrEmpty().not()
                        if (hasMessageHint) {
                            // The custom text section is shown, and its validity follows whether
                            // custom text is currently entered.
                            cakeOrderViewModel.updateFormState(
                                FormSectionState.CustomDesignColorText(
                                    isValid = customMessage.isNotEmpty(),
                                    isVisible = true
                                )
                            )
                        } else {
                            // For designs without a hint, the custom text section is hidden but
                            // keeps its earlier validity flag, and the stored writing is cleared.
                            cakeOrderViewModel.updateFormState(
                                FormSectionState.CustomDesignColorText(
                                    isValid = customDesignColorState.isValid,
                                    isVisible = false
                                )
                            )
                            cakeOrderViewModel.updateCakeInformationField { cakeInformation ->
                                cakeInformation.copy(customColorTextWriting = "")
                            }
                            // Clearing the local text means a later tap on a hint design starts
                            // invalid, because isValid is then computed from an empty
                            // customMessage; after this branch the design's image URL is still
                            // saved.
                            customMessage = ""
                        }
                        cakeOrderViewModel.updateCakeInformationField { cakeInformation ->
                            cakeInformation.copy(imageUrl = designImage)
                        }
                    }
                )
            }
        }
        // Designs with a message hint ask for custom text instead of color dropdowns.
        if (hasMessageHint) {
            // This branch runs only after a tap has set hasMessageHint, so selectedDesignIndex is
            // at least 0 here; each edit stores the text in the view model and locally, sets
            // validity to non-empty, and keeps the current visibility.
            CustomDesignColor(
                modifier = Modifier.bringIntoViewRequester(customColorTextRequester),
                cakeDesignItem = uiConfig.designs.items[selectedDesignIndex],
                onWritingMessageChange = { message ->
                    cakeOrderViewModel.updateCakeInformationField { cakeInformation ->
                        cakeInformation.copy(customColorTextWriting = message)
                    }
                    customMessage = message
                    cakeOrderViewModel.updateFormState(
                        FormSectionState.CustomDesignColorText(
                            isValid = message.isNotEmpty(),
                            isVisible = customDesignColorState.isVisible
                        )
                    )
                },
                hasNameError = isColor1Enabled,
                hasColorError = isColor2Enabled,
                isRound = isCircular,
                customDesignColorText = customMessage,
                regex = uiConfig.regex,
                placeOrderButtonClick = placeOrderButtonClick
            )
        } else {
            // Before any tap, or for a design with no color fields, the empty else branch draws
            // nothing below the grid.
            when {
                hasColors || hasColor1 || hasColor2 -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Heading and subheading are joined into one text with two span styles and
                        // no separator, so each string carries any spacing it needs.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(
                                    fontSize = 18.sp,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    fontWeight = PalletFontWeight.bold,
                                    color = PalletColor.gray20
                                )
                                ) {
                                    // selectedDesignIndex is at least 0 here because one of the
                                    // color flags is true only after a tap.
                                    append(uiConfig.designs.items[selectedDesignIndex].heading)
                                }
                                withStyle(style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    fontWeight = PalletFontWeight.regular,
                                    color = PalletColor.gray50
                                )
                                ) {
                                    append(uiConfig.designs.items[selectedDesignIndex].subheading)
                                }
                            },
                            modifier = Modifier
                                .focusable()
                                .semantics { heading() },
                            style = TextStyle(lineHeight = 24.sp)
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // These lists may be null, since the flags were computed with
                            // isNullOrEmpty, and the elvis fallbacks on each dropdown turn a null
                            // list into an empty one.
                            val colorOptions =
                                if (designIndex != -1) designs.items[designIndex].colors else emptyList()
                            val color1Options =
                                if (designIndex != -1) designs.items[designIndex].color1 else emptyList()
                            val color2Options =
                                if (designIndex != -1) designs.items[designIndex].color2 else emptyList()
                            // The shared colors list takes priority: a design with both colors and
                            // color1 uses colors for both dropdowns and ignores color1 and color2.
                            if (hasColors) {
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            // clearAndSetSemantics replaces the dropdown's own
                                            // child semantics, so screen readers hear only this
                                            // role and text; with no pick the text ends after the
                                            // comma.
                                            contentDescription = "Color 1 of 2, $color1"
                                        },
                                    initialSelectedColor = "Color #1",
                                    list = colorOptions ?: emptyList(),
                                    selectedColor = color1,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            // An empty or literal "null" choice does not replace
                                            // the shown pick, but the callback still receives it
                                            // unchanged.
                                            color1 = colorSelected
                                        }
                                        onDesignColor1Change(colorSelected)
                                    },
                                )
                                // The 8 dp gap separates two dropdowns that split the row width
                                // equally through weight(1f).
                                Spacer(modifier = Modifier.width(8.dp))
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription = "Color 2 of 2, $color2"
                                        },
                                    initialSelectedColor = "Color #2",
                                    list = colorOptions ?: emptyList(),
                                    selectedColor = color2,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            color2 = colorSelected
                                        }
                                        onDesignColor2Change(colorSelected)
                                    }
                                )
                            } else if (hasColor1 && hasColor2) {
                                // Here each slot gets its own list: the first uses color1 and the
                                // second uses color2.
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription = "Color 1 of 2, $color1"
                                        },
                                    initialSelectedColor = "Color #1",
                                    list = color1Options ?: emptyList(),
                                    selectedColor = color1,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            color1 = colorSelected
                                        }
                                        onDesignColor1Change(colorSelected)
                                    }
                                )
                                // Same 8 dp gap as in the shared-list layout.
                                Spacer(modifier = Modifier.width(8.dp))
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription = "Color 2 of 2, $color2"
                                        },
                                    initialSelectedColor = "Color #2",
                                    list = color2Options ?: emptyList(),
                                    selectedColor = color2,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            color2 = colorSelected
                                        }
                                        onDesignColor2Change(colorSelected)
                                    }
                                )
                            } else if (hasColor1 && !hasColor2) {
                                // With only color1 present, a single dropdown labelled Color is
                                // shown and its description has no "of 2" count.
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription = "Color, $color1"
                                        },
                                    initialSelectedColor = "Color",
                                    list = color1Options ?: emptyList(),
                                    selectedColor = color1,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            color1 = colorSelected
                                        }
                                        onDesignColor1Change(colorSelected)
                                    }
                                )
                            } else if (hasColor2 && !hasColor1) {
                                // With only color2 present, the single dropdown still writes to
                                // the second color slot and callback, so slot one stays empty.
                                ColorDropdownMenu(
                                    modifier = Modifier
                                        .focusable()
                                        .weight(1f)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription = "Color, $color2"
                                        },
                                    initialSelectedColor = "Color",
                                    list = color2Options ?: emptyList(),
                                    selectedColor = color2,
                                    onColorSelected = { colorSelected ->
                                        if (colorSelected.isNotEmpty() && colorSelected != "null") {
                                            color2 = colorSelected
                                        }
                                        onDesignColor2Change(colorSelected)
                                    }
                                )
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
