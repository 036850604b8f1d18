/*
 * Lays out the body of a feature highlight card as a top-aligned vertical stack with 16dp gaps:
 * text labels first, then optional feature tiles, a disclaimer caption and a button. The card and
 * caption sections each appear only when the model supplies data for them. Links in the text and
 * caption call onButtonClick with false as the second argument. The button passes its own
 * navigation URL and external-site flag. Traversal indices 0 to 3 set the screen reader order of
 * the sections.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.CardTextContent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant.CustomButton
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.util.PORTRAIT_SCREEN_WIDTH
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.sp_12

/**
 * The Boolean passed to onButtonClick is true only for a button click whose config has
 * isExternalSite set to true.
 */
@Composable
fun FeatureVariantCardContent(
    modifier: Modifier = Modifier,
    alignment: String?,
    textContent: List<LabelComponentModel>,
    featureTiles: List<FeatureTileComponentModel>? = null,
    model: BelowFeatureTileComponentModel?,
    useClearAndSet: Boolean,
    onButtonClick: (String, Boolean) -> Unit,
    config: DynamicRowConfig?,
    onFeatureTileClick: (String, String) -> Unit
) {
        // Only the exact lowercase value "center" centres the content, so null, "Center" or any
        // other value falls back to Start.
        val isCentered = alignment == "center"
        val horizontalAlignment =
            if (isCentered) Alignment.CenterHorizontally else Alignment.Start

        val baseModifier = modifier.padding(dp_24)
        // clearAndSetSemantics removes all descendant semantics, so with useClearAndSet the text,
        // tiles and button below are not exposed to accessibility services individually. The
        // traversalIndex values then have no effect.
        val contentModifier = if (useClearAndSet) {
            baseModifier.clearAndSetSemantics { isTraversalGroup = true }
        } else {
            baseModifier.semantics { isTraversalGroup = true }
        }

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top), // space between Texts
        horizontalAlignment = horizontalAlignment
    ) {

            // Wrapping the labels in their own column lets the whole text block take traversal
            // index 0, so it is read before the tiles.
            Column(
                modifier = Modifier
                    .semantics { traversalIndex = 0f },
                verticalArrangement = Arrangement.spacedBy(
                    dp_16,
                    Alignment.Top
                ), // space between Texts
                horizontalAlignment = horizontalAlignment
            ) {
                CardTextContent(
                    textContent = textContent,
                    selectable = true,
                    onLinkClick = { url -> onButtonClick(url, false) }
                )
            }


            // --- Feature Tiles Section ---
            if (featureTiles != null) {
                // The viewport setting is chosen by screen width. A width below
                // PORTRAIT_SCREEN_WIDTH reads smallViewport, and anything else reads
                // mediumViewport. Only a case-insensitive "vertical" selects the list layout, so a
                // null config or viewport gives false.
                val orientationType = if (LocalConfiguration.current.screenWidthDp < PORTRAIT_SCREEN_WIDTH) {
                    config?.smallViewport?.lowercase() == "vertical"
                } else {
                    config?.mediumViewport?.lowercase() == "vertical"
                }
                // The tiles get traversal index 1 and are made focusable as a group.
                FeatureTilesLayout(
                    modifier = Modifier
                        .focusable()
                        .semantics { traversalIndex = 1f },
                    isListLayout = orientationType,
                    featureTiles = featureTiles,
                    onFeatureTileClick = onFeatureTileClick
                )

            }

            //caption
            if (!model?.disclaimerCaption.isNullOrEmpty()) {
                // When no textColor is given, white is used, and this one color is applied to
                // every markdown style below.
                val color = hexToColor(model?.textColor?:"#FFFFFF")
                // Clicks on the caption outside a link do nothing. Link clicks pass the link URI
                // as a string.
                MarkdownTextComponent(
                    modifier = Modifier.semantics { traversalIndex = 2f },
                    text = model?.disclaimerCaption?:"",
                    centered = isCentered,
                    textSize = sp_12,
                    textColor = color,
                    boldColor = color,
                    linkColor = color,
                    italicColor = color,
                    boldItalicColor = color,
                    underlineColor = color,
                    strikeThroughColor = color,
                    onMarkdownTextComponentClicked = { },
                    onLinkClicked = {text, linkUri ->
                        onButtonClick(linkUri.toString(), false)
                    }
                )
            }

            // --- Button Section ---
            if ((model?.buttonConfig?.buttonLabel.orEmpty()).isNotEmpty()) {
                // The button is shown only for a non-empty label. A click with a null buttonNavUrl
                // invokes nothing. A null isExternalSite counts as false, and missing colors fall
                // back to the literal defaults given here.
                CustomButton(
                    modifier = Modifier.semantics { traversalIndex = 3f },
                    buttonText = model?.buttonConfig?.buttonLabel.orEmpty(),
                    backgroundColor = model?.buttonConfig?.backgroundColor ?: "#FFFFFF",
                    backgroundGradientColor = model?.buttonConfig?.backgroundGradientColor,
                    backgroundGradientStyle = model?.buttonConfig?.backgroundGradientStyle,
                    buttonTextColor = model?.buttonConfig?.buttonTextColor ?: "#FF005DAB",
                    onButtonClick = {
                        model?.buttonConfig?.buttonNavUrl?.let { url ->
                            onButtonClick.invoke(url, model?.buttonConfig?.isExternalSite == true )
                        }
                    }
                )
            }
    }
}
