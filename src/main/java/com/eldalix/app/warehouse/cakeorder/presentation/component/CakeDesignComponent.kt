/*
 * Renders the design section of a cake order form. It shows a heading and a grid of design tiles.
 * Under the grid it shows either a custom-text field or color dropdowns for the chosen design.
 * Remembered local state holds the tapped index, the color flags, the color picks and the custom
 * text. A tile tap sets all of these and pushes Design and CustomDesignColorText states to the
 * view model, and the next recomposition decides which lower block appears. Color picks leave
 * through onDesignColor1Change and onDesignColor2Change, while custom text is also written into
 * the view model's cake information.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.Designs
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.FormSectionState
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.ui.theme.GRAY_700

/**
 * Draws the design grid and the block below it. Two requesters are attached to the heading and the
 * custom-text field, so the caller can scroll either one into view. designState,
 * placeOrderButtonClick and customDesignColorState are read but never changed here; updates go
 * back only through the view model.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun DesignSelectorComponent(
    designRequester: BringIntoViewRequester,
    customColorTextRequester: BringIntoViewRequester,
    cakeOrderViewModel: CakeOrderViewModel,
    roundSelected: Boolean,
    designState: FormSectionState.Design,
    placeOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick,
    customDesignColorState: FormSectionState.CustomDesignColorText,
    designs: Designs,
    fonts: FeatureFlagFontsFactory,
    onDesignColor1Change: (String) -> Unit,
    onDesignColor2Change: (String) -> Unit,
    isLandscape: Boolean,
    isTablet: Boolean
) {
    // -1 means no tile has been tapped yet. Any other value is an index into designs.items, and it
    // is also used to index the collected configuration's design items below. It is plain
    // remember, so it survives recomposition but not recreation of the composition.
    var selectedItemIndex by remember { mutableStateOf(-1) }
    // hasColors, hasColor1 and hasColor2 are set only inside onItemClick, from the tapped item. So
    // all three stay false until the first tap, and the color block cannot show before a design is
    // chosen.
    var hasColors by remember { mutableStateOf(false) }
    var hasColor1 by remember { mutableStateOf(false) }
    var hasColor2 by remember { mutableStateOf(false) }
    // Set to the same value as selectedItemIndex on every tap. Only the color-list lookups above
    // the dropdowns read it.
    var colorIndex by remember { mutableStateOf(-1) }
    // An empty string means no color has been picked for that slot. Both picks are cleared
    // whenever a different tile is tapped.
    var selectedColor1 by remember { mutableStateOf("") }
    var selectedColor2 by remember { mutableStateOf("") }
    // True when the tapped design has a non-empty messageHint. It makes the custom-text field
    // replace the color dropdowns.
    var isCustomDesignColor by remember { mutableStateOf(false) }
    // A local copy of the custom text. It decides whether the field counts as valid when a hint
    // design is tapped again.
    var customDesignColorText by remember { mutableStateOf<String>("") }

    // Collected as state so this composable recomposes when the configuration flow emits. Heading,
    // subheading and the custom-design item are read from here, while the grid reads the designs
    // parameter; both are indexed by selectedItemIndex.
    val cakeOrderUIConfig = cakeOrderViewModel.cakeOrderConfiguration.collectAsState()

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The section heading carries designRequester, so the caller can bring it into view. It is
        // focusable and marked as a heading for accessibility navigation.
        Text(
            text = designs.heading,
            modifier = Modifier
                .bringIntoViewRequester(designRequester)
                .focusable()
                .semantics { heading() },
            style = TextStyle(
                color = gray900,
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                fontFamily = fonts.helveticaNeue.bold,
                lineHeight = 24.sp

            )
        )

        // The error needs both conditions, so an untouched form shows no error until the
        // place-order button has been clicked while the design is still invalid.
        if (!designState.isValid && placeOrderButtonClick.isPlaceOrderButtonClick) {
            ErrorTextContainerComponent(
                errorText = stringResource(R.string.design_error_msg),
                fonts = fonts
            )
        }

        // Three columns in landscape or on a tablet, otherwise two. For example, 7 designs fill 4
        // rows in portrait (2, 2, 2, 1) and 3 rows on a tablet (3, 3, 1). heightIn gives the lazy
        // grid a bounded height range inside the Column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(
                if (isLandscape || isTablet) {
                    3
                } else {
                    2
                }
            ),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 200.dp, max = 1350.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One tile per design item. Only the tile whose index equals selectedItemIndex is
            // drawn as selected, so at most one tile is highlighted.
            items(designs.items.size) { index ->
                val title = designs.items[index].title
                val isSelected = selectedItemIndex == index

                // On a tap, in order: clear the color picks if the design changed, record the index,
                // mark the design valid with its code, derive the color flags, then set whether the
                // custom text field is visible.
                CakeOrderGridItem(
                    modifier = Modifier.weight(1f),
                    title = title,
                    imageUrl = if (roundSelected) {
                        // roundSelected picks the round-cake image; otherwise the rectImage of the
                        // same item is used.
                        designs.items[index].cirImage
                    } else {
                        designs.items[index].rectImage
                    },
                    isSelected = isSelected,
                    onItemClick = {
                        if (selectedItemIndex != index) {
                            // Runs only when the tapped tile differs from the current one.
                            // Re-tapping the selected tile keeps its colors, while switching
                            // designs clears both the local picks and the parent's copies through
                            // the callbacks.
                            selectedColor1 = ""
                            selectedColor2 = ""
                            onDesignColor1Change("")
                            onDesignColor2Change("")
                        }
                        selectedItemIndex = index
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.Design(
                                isValid = true,
                                selectedOption = designs.items[index].code
                            )
                        )
                        hasColors = !designs.items[index].colors.isNullOrEmpty()
                        hasColor1 = !designs.items[index].color1.isNullOrEmpty()
                        hasColor2 = !designs.items[index].color2.isNullOrEmpty()
                        colorIndex = index
                        isCustomDesignColor =
                            !designs.items[index].messageHint.isNullOrEmpty()

                        if (isCustomDesignColor) {
                            // The field becomes visible, and its validity follows whether custom
                            // text is currently entered.
                            cakeOrderViewModel.updateFormState(
                                FormSectionState.CustomDesignColorText(
                                    isValid = customDesignColorText.isNotEmpty(),
                                    isVisible = true
                                )
                            )
                        } else {
                            // For a design without a messageHint, the field is hidden but keeps
                            // its previous validity flag. The stored text is then cleared in the
                            // view model and locally.
                            cakeOrderViewModel.updateFormState(
                                FormSectionState.CustomDesignColorText(
                                    isValid = customDesignColorState.isValid,
                                    isVisible = false
                                )
                            )
                            // Clearing the writing here means a hidden field leaves no custom text
                            // in the order information.
                            cakeOrderViewModel.updateCakeInformationField { prev ->
                                prev.copy(
                                    customColorTextWriting = ""
                                )
                            }
                            // Because the local text is cleared, a later tap on a hint design
                            // sends isValid = false. For example, typing "Happy", tapping a plain
                            // design and then tapping a hint design again leaves the field visible
                            // but invalid until the text is typed again.
                            customDesignColorText = ""
                        }
                    },
                    fonts = fonts
                )
            }
        }

        // Only one of the two lower blocks shows. isCustomDesignColor becomes true only in a tap,
        // so selectedItemIndex is a real index when the configuration item is read here.
        if (isCustomDesignColor) {
            CustomDesignColor(
                modifier = Modifier.bringIntoViewRequester(customColorTextRequester),
                cakeDesignItem = cakeOrderUIConfig.value.designs.items[selectedItemIndex],
                onWritingMessageChange = { text ->
                    cakeOrderViewModel.updateCakeInformationField { prev ->
                        prev.copy(
                            customColorTextWriting = text
                        )
                    }
                    customDesignColorText = text

                    if (text.isEmpty()) {
                        // Validity follows only whether the text is empty. Visibility is copied
                        // from the incoming customDesignColorState, so typing never hides or shows
                        // the field. Deleting the last character sends (false, visible).
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.CustomDesignColorText(false, customDesignColorState.isVisible)
                        )
                    } else {
                        // Any non-empty text is sent as valid here; the regex passed to
                        // CustomDesignColor is not applied in this callback.
                        cakeOrderViewModel.updateFormState(
                            FormSectionState.CustomDesignColorText(true, customDesignColorState.isVisible)
                        )
                    }
                },
                fonts = fonts,
                isLandscape = isLandscape,
                isTablet = isTablet,
                isRoundCakeSelected = roundSelected,
                customDesignColorText = customDesignColorText,
                regex = cakeOrderUIConfig.value.regex,
                placeOrderButtonClick = placeOrderButtonClick
            )
        } else {
            // The color block appears only for a design without a messageHint and with at least
            // one non-empty color list. Its heading reads the configuration item at
            // selectedItemIndex, which a tap has already set.
            if (hasColors || hasColor1 || hasColor2) Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The heading and subheading are two styled spans in a single Text, so they are
                // read as one heading node: bold 18sp, then regular 14sp in GRAY_700.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = gray900,
                                fontSize = 18.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = fonts.helveticaNeue.bold,
                            )
                        ) {
                            append(cakeOrderUIConfig.value.designs.items[selectedItemIndex].heading)
                        }
                        withStyle(
                            style = SpanStyle(
                                color = GRAY_700,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = fonts.helveticaNeue.regular,
                            )
                        ) {
                            append(cakeOrderUIConfig.value.designs.items[selectedItemIndex].subheading)
                        }
                    },
                    style = TextStyle(lineHeight = 24.sp),
                    modifier = Modifier
                        .focusable()
                        .semantics { heading() },
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // While colorIndex is -1, takeIf yields null and all three lists are null. The
                    // dropdowns then fall back to emptyList().
                    val colors = designs.items.takeIf { colorIndex != -1 }?.get(colorIndex)?.colors
                    val color1 = designs.items.takeIf { colorIndex != -1 }?.get(colorIndex)?.color1
                    val color2 = designs.items.takeIf { colorIndex != -1 }?.get(colorIndex)?.color2

                    // Branch order sets priority. A shared colors list wins and feeds both
                    // dropdowns, then the color1 and color2 pair, then one list alone. For
                    // example, an item whose colors and color1 lists are both non-empty gets two
                    // dropdowns filled from colors, and color1 is ignored.
                    if (hasColors) {
                        // Combined case - colors is not empty
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics replaces the dropdown's own semantics,
                                    // so a screen reader hears only this button role and label.
                                    role = Role.Button
                                    // The label ends with the current pick, so it reads "Color 1
                                    // of 2, " with nothing after the comma until a color is
                                    // chosen.
                                    contentDescription = "Color 1 of 2, $selectedColor1"
                                },
                            initialSelectedColor = "Color #1",
                            colorList = colors ?: emptyList(),
                            selectedColor = selectedColor1,
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    // An empty value or the literal text "null" is not stored
                                    // locally, so the shown pick stays unchanged. The raw value is
                                    // still forwarded to onDesignColor1Change on the next line.
                                    selectedColor1 = selected
                                }
                                onDesignColor1Change(selected)
                            },
                            fonts = fonts
                        )
                        // Both dropdowns have weight 1f, so they split the row width equally
                        // around this 8dp gap.
                        Spacer(modifier = Modifier.width(8.dp))
                        // The second dropdown draws from the same colors list as the first, but it
                        // keeps its own pick and reports through the color-2 callback.
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    role = Role.Button
                                    contentDescription = "Color 2 of 2, $selectedColor2"
                                },
                            initialSelectedColor = "Color #2",
                            colorList = colors ?: emptyList(),
                            selectedColor = selectedColor2 ?: "",
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    selectedColor2 = selected
                                }
                                onDesignColor2Change(selected)
                            },
                            fonts = fonts
                        )
                    } else if (hasColor1 && hasColor2) {
                        // Both color1 and color2 are available and not empty
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    // In this pair case each dropdown has its own list: color1 for
                                    // the first, color2 for the second.
                                    role = Role.Button
                                    contentDescription = "Color 1 of 2, $selectedColor1"
                                },
                            initialSelectedColor = "Color #1",
                            colorList = color1 ?: emptyList(),
                            selectedColor = selectedColor1 ?: "",
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    // Same guard as the shared-list case: only a real pick
                                    // replaces selectedColor1, but every value is forwarded.
                                    selectedColor1 = selected
                                }
                                onDesignColor1Change(selected)
                            },
                            fonts = fonts
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    role = Role.Button
                                    contentDescription = "Color 2 of 2, $selectedColor2"
                                },
                            initialSelectedColor = "Color #2",
                            colorList = color2 ?: emptyList(),
                            selectedColor = selectedColor2 ?: "",
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    // Only a pick that is not empty and not "null" updates the
                                    // shown second color.
                                    selectedColor2 = selected
                                }
                                onDesignColor2Change(selected)
                            },
                            fonts = fonts
                        )
                    } else if (hasColor1 && !hasColor2) {
                        // Only color1 is available and not empty
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    role = Role.Button
                                    // A single dropdown drops the "of 2" wording and uses the
                                    // plain "Color" label and placeholder.
                                    contentDescription = "Color, $selectedColor1"
                                },
                            initialSelectedColor = "Color",
                            colorList = color1 ?: emptyList(),
                            selectedColor = selectedColor1 ?: "",
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    // Only color1 exists here, so picks go to selectedColor1 and
                                    // onDesignColor1Change.
                                    selectedColor1 = selected
                                }
                                onDesignColor1Change(selected)
                            },
                            fonts = fonts
                        )
                    } else if (hasColor2 && !hasColor1) {
                        // Only color2 is available and not empty
                        ColorDropdownMenu(
                            modifier = Modifier
                                .focusable()
                                .weight(1f)
                                .clearAndSetSemantics {
                                    role = Role.Button
                                    // When only color2 exists, the single dropdown still reads and
                                    // writes the second slot, so the parent receives the pick
                                    // through onDesignColor2Change, not the color-1 callback.
                                    contentDescription = "Color, $selectedColor2"
                                },
                            initialSelectedColor = "Color",
                            colorList = color2 ?: emptyList(),
                            selectedColor = selectedColor2 ?: "",
                            onColorSelected = { selected ->
                                if (selected.isNotEmpty() && selected != "null") {
                                    // A pick is kept locally only if it is not empty and not
                                    // "null", and it is then forwarded as color 2.
                                    selectedColor2 = selected
                                }
                                onDesignColor2Change(selected)
                            },
                            fonts = fonts
                        )
                    }
                }
            }
        }
    }
}
