/*
 * Renders a feature highlight card's configured buttons, either as a stacked column or as rows of
 * two, chosen by isSmallScreen(). In the row layout, every button reports its measured pixel
 * height into one maxHeight state owned by ButtonsViewLandscape. After the last row reports,
 * allMeasured turns true and every paired button is laid out again at that tallest height, so all
 * rows match. Backgrounds come from getBackgroundModifier, fed the model's solid color, gradient
 * style and two gradient hex values, and text color falls back to a fixed hex when none is given.
 * Buttons with a null label are never drawn, and a click hands the whole model back through
 * onButtonClick.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isSmallScreen
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24

@Composable
fun ButtonsLayout(
    buttons: List<ButtonConfigComponentModel>,
    horizontalAlignment: Alignment.Horizontal,
    onButtonClick: (ButtonConfigComponentModel) -> Unit
) {
    // A false result from isSmallScreen() selects the two-per-row layout and a true result selects
    // the stacked column.
    val isLandscape = isSmallScreen()

    if (!isLandscape) ButtonsViewLandscape(buttons, onButtonClick, horizontalAlignment)
    else ButtonsViewPortrait(buttons, onButtonClick, horizontalAlignment)
}

@Composable
fun ButtonsViewLandscape(
    buttons: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    horizontalAlignment: Alignment.Horizontal
) {
    // Pixel height of the tallest paired button seen so far, shared by every row. It only grows,
    // because setMaxHeight ignores smaller values.
    val maxHeight = remember { mutableIntStateOf(0) }
    // Turns true once the last pair has reported, and nothing here resets it. Until then each
    // button keeps its natural height, because the height modifier gets Dp.Unspecified.
    val allMeasured = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = horizontalAlignment
    ) {
        if (buttons.size > 1) {
            // With partialWindows set to true, the list splits into pairs and keeps a trailing
            // single. For example, three buttons give [[a, b], [c]], and the lone button then
            // fills its row through weight.
            val buttonPairs = buttons.windowed(2, 2, true)

            // The lambda is remembered against the state object, which never changes, so every row
            // gets the same stable callback across recompositions.
            buttonPairs.forEachIndexed { index, buttonPair ->
                val setMaxHeight: (Int) -> Unit =
                    remember(maxHeight) {
                        { height ->
                            if (height > maxHeight.intValue) {
                                maxHeight.intValue = height
                            }
                        }
                    }

                TwoButtonsRowView(buttonPair, onButtonClick, maxHeight.intValue, setMaxHeight, allMeasured.value) {
                    // Only the final pair may mark measuring as finished. Setting the flag
                    // recomposes the rows with their heights fixed to maxHeight.
                    if (index == buttonPairs.size - 1) allMeasured.value = true
                }
            }
        } else {
            // An empty list gives null here and draws nothing. A single button is drawn at its
            // natural width, with no pairing or height matching.
            buttons.firstOrNull()?.let { button ->
                button.buttonLabel?.let {
                    CustomButton(
                        buttonText = it,
                        backgroundColor = button.backgroundColor,
                        backgroundGradientColor = button.backgroundGradientColor,
                        backgroundGradientStyle = button.backgroundGradientStyle,
                        buttonTextColor = button.buttonTextColor
                    ) { onButtonClick(button) }
                }
            }
        }
    }
}

@Composable
fun ButtonsViewPortrait(
    buttons: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    horizontalAlignment: Alignment.Horizontal
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dp_16),
        horizontalAlignment = horizontalAlignment
    ) {
        // A single button keeps its natural width. Two or more all stretch to full width, so the
        // stack has matching widths.
        buttons.forEach { button ->
            button.buttonLabel?.let {
                CustomButton(
                    buttonText = it,
                    backgroundColor = button.backgroundColor,
                    backgroundGradientColor = button.backgroundGradientColor,
                    backgroundGradientStyle = button.backgroundGradientStyle,
                    buttonTextColor = button.buttonTextColor,
                    isMaxWidth = buttons.size > 1
                ) { onButtonClick(button) }
            }
        }
    }
}

@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    backgroundColor: String?,
    backgroundGradientColor: BackgroundGradientColor?,
    backgroundGradientStyle: FeatureHighlightCardGradientType?,
    buttonTextColor: String?,
    isMaxWidth: Boolean = false,
    onButtonClick: () -> Unit
) {

    // The clip comes first, so the background from getBackgroundModifier and the ripple from
    // clickable both stay inside the rounded corners.
    var modifier = modifier.clip(RoundedCornerShape(dp_3))
    val color1 = backgroundGradientColor?.color1?.hex
    val color2 = backgroundGradientColor?.color2?.hex
    modifier = modifier.getBackgroundModifier(backgroundGradientStyle, backgroundColor, color1, color2)
    // The click, clip and background live on this modifier, which goes to the inner Box. The Card
    // only receives a separate focusable modifier.
    modifier = modifier.clickable { onButtonClick.invoke() }
    // A null or empty text color falls back to a fixed hex string, which hexToColor turns into a
    // Color.
    val colorValue = hexToColor(if (!buttonTextColor.isNullOrEmpty()) buttonTextColor else "#FF0060A9")
    Card(
        modifier = Modifier.focusable(true),
        shape = RoundedCornerShape(
            dimensionResource(
                R.dimen.dimen_size_3dp
            )
        )
    ) {
        // fillMaxWidth is appended after clickable, so the whole stretched area is both colored
        // and clickable.
        Box(
            modifier = if (isMaxWidth) modifier.fillMaxWidth() else modifier,
            contentAlignment = Alignment.Center
        ) {
            val fontFamily = FontFamily(Font(R.font.helvetica_neue))
            Text(
                text = buttonText,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.dimen_size_24dp),
                        vertical = dimensionResource(R.dimen.dimen_size_10dp)
                    )
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the Text's own semantics. Accessibility
                        // services therefore see one node, announced with the label and the Button
                        // role.
                        contentDescription = buttonText
                        role = Role.Button
                    },
                color = colorValue,
                fontSize = sp_16,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_20
            )
        }
    }
}

@Composable
fun CustomLandscapeButton(
    modifier: Modifier,
    buttonText: String,
    buttonTextColor: String?,
    onButtonClick: () -> Unit
) {
    // Same fallback as in CustomButton: a missing or empty text color uses the fixed default hex.
    val colorValue = hexToColor(if (!buttonTextColor.isNullOrEmpty()) buttonTextColor else "#FF0060A9")

    // The container is transparent so that the background drawn by the caller's modifier
    // (getBackgroundModifier in TwoButtonsRowView) shows through. Otherwise the default Material
    // container color would be painted instead.
    Button(
        onClick = onButtonClick,
        modifier = modifier,
        shape = RoundedCornerShape(dp_3),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        )
    ) {
        val fontFamily = FontFamily(Font(R.font.helvetica_neue))
        // FontWeight(500) is the same weight as FontWeight.Medium in CustomButton, so both kinds
        // of button render labels alike.
        Text(
            text = buttonText,
            style = TextStyle(
                color = colorValue,
                fontSize = sp_16,
                fontWeight = FontWeight(500),
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_20
            )
        )
    }
}

/**
 * The four buttons form two pairs when the row layout is chosen, which exercises height matching
 * across short and long labels.
 */
@Preview(showBackground = true, widthDp = 640, heightDp = 360)
@Composable
fun PreviewButtonsLayoutLandscape() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Button Layout Landscape", fontSize = 24.sp)

        val buttons = listOf(
            ButtonConfigComponentModel(
                buttonLabel = "Short",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = null,
                backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                buttonTextColor = "#FFFFFF"
            ),
            ButtonConfigComponentModel(
                buttonLabel = "Medium Text",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = null,
                backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                buttonTextColor = "#FFFFFF"
            ),
            ButtonConfigComponentModel(
                buttonLabel = "This is a Button with Long Text",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = null,
                backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                buttonTextColor = "#FFFFFF"
            ),
            ButtonConfigComponentModel(
                buttonLabel = "This is a Button with Long Text",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = null,
                backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                buttonTextColor = "#FFFFFF"
            )
        )

        ButtonsLayout(
            buttons = buttons,
            horizontalAlignment = Alignment.CenterHorizontally,
            onButtonClick = {}
        )
    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewButtonsLayoutPortrait() {
    Column(
        modifier = Modifier.padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Button Layout Portrait", fontSize = sp_24)

        // Covers SOLID, LINEAR and RADIAL backgrounds and a label long enough to wrap across
        // several lines.
        val buttons = listOf(
            ButtonConfigComponentModel(
                buttonLabel = "Apple Products",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = null,
                backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
                buttonTextColor = "#FFFFFF"
            ),
            ButtonConfigComponentModel(
                buttonLabel = "Macbook",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = BackgroundGradientColor(
                    color1 = TextColor("#FF6200EE"),
                    color2 = TextColor("#FFBB86FC")
                ),
                backgroundGradientStyle = FeatureHighlightCardGradientType.LINEAR,
                buttonTextColor = "#FFFFFF"
            ),
            ButtonConfigComponentModel(
                buttonLabel = "This is a Button with Long Text This is a Button with Long Text This is a Button with Long Text This is a Button with Long Text",
                backgroundColor = "#FF6200EE",
                backgroundGradientColor = BackgroundGradientColor(
                    color1 = TextColor("#FF6200EE"),
                    color2 = TextColor("#FFBB86FC")
                ),
                backgroundGradientStyle = FeatureHighlightCardGradientType.RADIAL,
                buttonTextColor = "#FFFFFF"
            )
        )

        ButtonsLayout(
            buttons = buttons,
            horizontalAlignment = Alignment.CenterHorizontally,
            onButtonClick = {}
        )
    }
}

/**
 * Draws one pair, or the trailing single, in a Row. Each button reports its height upward, and the
 * button also receives the shared height once measuring is done.
 */
@Composable
private fun TwoButtonsRowView(
    buttonPair: List<ButtonConfigComponentModel>,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    maxHeight: Int,
    setMaxHeight: (Int) -> Unit,
    allMeasured: Boolean,
    setAllMeasure: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_16, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        buttonPair.forEachIndexed { index, button ->
            button.buttonLabel?.let {
                // Clip comes before the background so gradients stay inside the rounded corners.
                // weight(1f) then splits the row's width equally between the buttons drawn.
                var modifier: Modifier = Modifier.clip(RoundedCornerShape(dp_3))
                    .getBackgroundModifier(
                        button.backgroundGradientStyle,
                        button.backgroundColor,
                        button.backgroundGradientColor?.color1?.hex,
                        button.backgroundGradientColor?.color2?.hex
                    )
                // Report each measured height; once all are measured, every button takes the tallest height
                modifier = modifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        setMaxHeight(coordinates.size.height)
                        // Only the last button of the pair calls setAllMeasure, and
                        // ButtonsViewLandscape ignores that call unless this is the final pair.
                        if (index == buttonPair.size - 1) setAllMeasure()
                    }
                    .height(if (allMeasured) maxHeight.toDp() else Dp.Unspecified)

                // Example: natural heights of 120 px and 168 px make maxHeight 168. After
                // allMeasured, both buttons get 168.toDp(). Because height sits after
                // onGloballyPositioned in the chain, later reports equal 168 and leave the state
                // unchanged, so no further recomposition follows.
                CustomLandscapeButton(
                    modifier = modifier,
                    buttonText = it,
                    buttonTextColor = button.buttonTextColor
                ) {
                    // The whole model is handed back rather than only the label, so the caller can
                    // read any of its fields.
                    onButtonClick(button)
                }
            }
        }
    }
}
