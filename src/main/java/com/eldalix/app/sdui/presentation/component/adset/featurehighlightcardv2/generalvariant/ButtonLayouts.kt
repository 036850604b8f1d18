/*
 * Lays out a list of button configurations, choosing by screen size between a column with one
 * button per line and rows of two equal-weight buttons. In the wide layout, each paired button
 * reports its measured height after placement, and the largest value is kept in state owned by
 * ButtonsViewLandscape. Once the last button of the last row reports, a flag turns on and the
 * paired buttons are laid out again at that shared height. Single and portrait buttons use
 * CustomButton, a clickable box inside a card; paired buttons use CustomLandscapeButton, a
 * transparent Material button over a background drawn by its modifier. Both fall back to a fixed
 * text color when none is configured.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.common.util.toDp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isSmallScreen
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Composable that displays buttons based on the screen size and the number of buttons.
 *
 * @param buttons List of button configurations to display.
 * @param horizontalAlignment Horizontal alignment of the buttons.
 * @param onButtonClick Callback to handle button clicks.
 */
@Composable
fun ButtonsLayout(
    buttons: List<ButtonConfigComponentModel>,
    horizontalAlignment: Alignment.Horizontal,
    onButtonClick: (ButtonConfigComponentModel) -> Unit
) {
    // The branch depends only on isSmallScreen(), not on orientation: any screen that is not small
    // gets the paired layout, even though that layout is named Landscape.
    val isSmallScreen = isSmallScreen()
    if (!isSmallScreen) {
        ButtonsViewLandscape(buttons = buttons, onButtonClick = onButtonClick, horizontalAlignment)
    } else {
        ButtonsViewPortrait(buttons = buttons, onButtonClick = onButtonClick, horizontalAlignment)
    }
}

/**
 * Displays buttons in a landscape layout with two buttons per row.
 */
@Composable
fun ButtonsViewLandscape(
    buttons: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    horizontalAlignment: Alignment.Horizontal
) {
    // Tallest height reported so far by any paired button, in pixels, because it comes from layout
    // coordinates. It starts at 0 and only grows. One value is shared by every row, so all rows
    // end up the same height.
    var buttonHeight by remember { mutableIntStateOf(0) }
    // Stays false until the last row reports, so the first layout measures every button at its
    // natural height. Nothing here sets it back to false, so it stays true for the rest of this
    // composition.
    var triggerHeight by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = horizontalAlignment
    ) {
        // Only two or more buttons use the paired rows. Zero or one button falls through to the
        // single-button branch.
        if (buttons.size > 1) {
            // With step 2 and partial windows, five buttons become [0,1], [2,3], [4], so an odd
            // last button sits alone in its own row.
            val rows = buttons.windowed(size = 2, step = 2, partialWindows = true)
            rows.forEachIndexed { rowIndex, rowItems ->
                TwoButtonsRowView(
                    rowItems = rowItems,
                    onButtonClick = onButtonClick,
                    maxHeight = buttonHeight,
                    onHeightChange = { newHeight ->
                        if (newHeight > buttonHeight) {
                            // The only-grow guard keeps a shorter report from lowering the shared
                            // height. Once the buttons are forced to maxHeight, they report
                            // exactly that value, so the state stops changing and the relayout
                            // ends. For example, reports of 96 and 144 leave 144, and later
                            // reports of 144 change nothing.
                            buttonHeight = newHeight
                        }
                    },
                    triggerHeight = triggerHeight,
                    onRowRendered = {
                        if (rowIndex == rows.size - 1) {
                            // Only the last row's callback turns on the shared height. Reports
                            // from earlier rows just feed the running maximum.
                            triggerHeight = true
                        }
                    }
                )
            }
        } else {
            // An empty list yields null here, so nothing is drawn. A single button whose label is
            // null is also skipped.
            val firstButton = buttons.firstOrNull()
            firstButton?.buttonLabel?.let { label ->
                CustomButton(
                    buttonText = label,
                    buttonTextColor = firstButton.buttonTextColor,
                    backgroundColor = firstButton.backgroundColor,
                    backgroundGradientStyle = firstButton.backgroundGradientStyle,
                    backgroundGradientColor = firstButton.backgroundGradientColor,
                    fillWidth = false,
                    onButtonClick = {
                        onButtonClick(firstButton)
                    }
                )
            }
        }
    }
}

/**
 * Displays buttons in a portrait layout with one button per row.
 */
@Composable
fun ButtonsViewPortrait(
    buttons: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    horizontalAlignment: Alignment.Horizontal
) {
    // Buttons are stacked with 16dp between them and aligned by the caller's horizontal alignment.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = horizontalAlignment
    ) {
        // Buttons with a null label are skipped. fillWidth counts every entry, including skipped
        // ones, so any list of two or more stretches each drawn button to full width. A lone
        // button wraps its text.
        buttons.forEach { button ->
            button.buttonLabel?.let { label ->
                CustomButton(
                    buttonText = label,
                    buttonTextColor = button.buttonTextColor,
                    backgroundColor = button.backgroundColor,
                    backgroundGradientStyle = button.backgroundGradientStyle,
                    backgroundGradientColor = button.backgroundGradientColor,
                    fillWidth = buttons.size > 1,
                    onButtonClick = {
                        onButtonClick(button)
                    }
                )
            }
        }
    }
}

/**
 * A custom button composable with configurable styles and click handling.
 *
 * @param buttonText Text displayed on the button.
 * @param buttonTextColor Color of the button text.
 * @param backgroundColor Background color of the button.
 * @param fillWidth Whether to fill the parent's width.
 * @param onButtonClick Callback when the button is clicked.
 * @param modifier Modifier for button layout.
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    backgroundColor: String?,
    backgroundGradientColor: BackgroundGradientColor?,
    backgroundGradientStyle: FeatureHighlightCardGradientType?,
    buttonTextColor: String?,
    fillWidth: Boolean = false,
    onButtonClick: () -> Unit
) {
    // The card gets its own fresh modifier for focus and corner shape. The caller's modifier is
    // applied to the inner Box instead, so size and click handling sit inside the card.
    Card(
        modifier = Modifier.focusable(enabled = true),
        shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_size_3dp))
    ) {
        // Clipping comes before the background, so the solid or gradient fill follows the 3dp
        // rounded shape. clickable comes after the clip, so its press indication is clipped too.
        // fillMaxWidth is added last, and only when asked for.
        Box(
            modifier = modifier.clip(RoundedCornerShape(dp_3)).getBackgroundModifier(
                backgroundGradientStyle,
                backgroundColor,
                backgroundGradientColor?.color1?.hex,
                endColorCode = backgroundGradientColor?.color2?.hex
            ).clickable(
                onClick = onButtonClick
            ).then(if (fillWidth) Modifier.fillMaxWidth() else Modifier),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = buttonText,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.dimen_size_24dp),
                        vertical = dimensionResource(R.dimen.dimen_size_10dp)
                    )
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the text's own semantics, so accessibility
                        // services announce the label once, as a button, for the whole visible
                        // control.
                        contentDescription = buttonText
                        role = Role.Button
                    },
                color = hexToColor(
                    if (buttonTextColor != null && buttonTextColor.isNotEmpty()) {
                        // The configured color is used only when it is non-null and non-empty.
                        // Otherwise the fixed default hex is passed to hexToColor.
                        buttonTextColor
                    } else {
                        "#FF0060A9"
                    }
                ),
                fontSize = sp_16,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_20
            )
        }
    }
}

/**
 * A custom landscape button with specific styles.
 *
 * @param buttonText Text displayed on the button.
 * @param buttonTextColor Color of the button text.
 * @param onButtonClick Callback when the button is clicked.
 * @param modifier Modifier for button layout.
 */
@Composable
fun CustomLandscapeButton(
    modifier: Modifier,
    buttonText: String,
    buttonTextColor: String?,
    onButtonClick: () -> Unit
) {
    // The container is transparent so that the background drawn by the caller's modifier chain
    // shows through the Material button.
    Button(
        onClick = onButtonClick,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        shape = RoundedCornerShape(dp_3),
        modifier = modifier,
    ) {
        // The text color follows the same fallback as CustomButton: the default hex is used when
        // buttonTextColor is null or empty.
        Text(
            modifier = Modifier,
            text = buttonText,
            style = TextStyle(
                color = hexToColor(
                    if (buttonTextColor != null && buttonTextColor.isNotEmpty()) {
                        buttonTextColor
                    } else {
                        "#FF0060A9"
                    }
                ),
                fontSize = sp_16,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_20,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Displays a row of two buttons in a landscape layout.
 */
@Composable
private fun TwoButtonsRowView(
    rowItems: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    maxHeight: Int,
    onHeightChange: (Int) -> Unit,
    triggerHeight: Boolean,
    onRowRendered: () -> Unit,
) {
    // Top alignment and 16dp spacing apply before the heights are equalized. After the flag turns
    // on, each button in the row is given the same explicit height.
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.Start)
    ) {
        // index counts every entry in rowItems, including entries skipped for a null label, so
        // only the entry at the final position can signal that the row is done.
        rowItems.forEachIndexed { index, button ->
            button.buttonLabel?.let { label ->
                CustomLandscapeButton(
                    modifier = Modifier
                        .clip(RoundedCornerShape(dp_3))
                        .getBackgroundModifier(
                            button.backgroundGradientStyle, button.backgroundColor,
                            button.backgroundGradientColor?.color1?.hex,
                            button.backgroundGradientColor?.color2?.hex
                        )
                        .weight(1f)
                        .onGloballyPositionedCrashPrevention(codeBlock = { coordinates ->
                            onHeightChange(coordinates.size.height) // Update height
                            if (index == rowItems.size - 1) {
                                // Heights are reported as raw pixels from the coordinates and
                                // converted with toDp only when applied. weight(1f) splits the
                                // row's width evenly among the drawn buttons, and height stays
                                // unspecified until triggerHeight is true.
                                onRowRendered()
                            }
                        })
                        .height(if (triggerHeight) maxHeight.toDp() else Dp.Unspecified),
                    buttonText = label,
                    buttonTextColor = button.buttonTextColor,
                    onButtonClick = { onButtonClick(button) }
                )
            }
        }
    }
}


/**
 * Preview for the ButtonsLayout in landscape orientation.
 */
@Preview(showBackground = true, widthDp = 640, heightDp = 360)
@Composable
fun PreviewButtonsLayoutLandscape() {
    // Sample column with a title above the shared layout, shown at a wide preview size.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Button Layout Landscape", fontSize = 24.sp)
        // Four solid-background entries exercise the pairing: when the wide layout is chosen, they
        // become two rows of two, and the long labels set the shared row height.
        ButtonsLayout(
            listOf(
                ButtonConfigComponentModel(
                    "Short",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = null,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                ),
                ButtonConfigComponentModel(
                    "Medium Text",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = null,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                ),
                ButtonConfigComponentModel(
                    "This is a Button with Long Text",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = null,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                ),
                ButtonConfigComponentModel(
                    "This is a Button with Long Text",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = null,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                )
            ),
            Alignment.CenterHorizontally,
            onButtonClick = {}
        )
    }
}

/**
 * Preview for the ButtonsLayout in portrait orientation.
 */
@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewButtonsLayoutPortrait() {
    // Sample column for a narrow preview size.
    Column(
        modifier = Modifier.padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Button Layout Portrait",
            fontSize = sp_24
        )
        // Three entries cover solid, linear and radial gradient styles with two hex stops, plus
        // one very long label. In the portrait layout, each stretches to full width because there
        // is more than one entry.
        ButtonsLayout(
            listOf(
                ButtonConfigComponentModel(
                    "Apple Products",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = null,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                ),
                ButtonConfigComponentModel(
                    "Macbook",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = BackgroundGradientColor(
                        TextColor("#FF6200EE"),
                        TextColor("#FFBB86FC")
                    ),
                    backgroundGradientStyle = FeatureHighlightCardGradientType.LINEAR,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                ),
                ButtonConfigComponentModel(
                    "This is a Button with Long Text This is a Button with Long Text This is a Button with Long Text This is a Button with Long Text",
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = BackgroundGradientColor(
                        TextColor("#FF6200EE"),
                        TextColor("#FFBB86FC")
                    ),
                    backgroundGradientStyle = FeatureHighlightCardGradientType.RADIAL,
                    buttonTextColor = "#FFFFFF",
                    buttonNavUrl = null,
                )
            ),
            Alignment.CenterHorizontally,
            onButtonClick = {}
        )
    }
}
