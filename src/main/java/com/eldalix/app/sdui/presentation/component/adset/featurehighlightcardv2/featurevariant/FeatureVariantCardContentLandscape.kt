/*
 * Renders a feature card's landscape body as one column: the text labels first, then one tile for
 * each feature entry, then an optional markdown disclaimer and an optional call-to-action button.
 * The alignment string drives both the column's horizontal alignment and the centered flag passed
 * to the text and markdown children. For accessibility, the whole column is one traversal group,
 * and the text, disclaimer and button get traversal indexes 0, 2 and 3. Navigation is handed
 * upward: tile taps go to onFeatureTileClick, while disclaimer links and the button go to
 * onButtonClick along with an external-site flag.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.CardTextContent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant.CustomButton
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getTileContentDescription
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.sp_12

/**
 * Landscape content layout for the feature variant card.
 * Text content, feature tiles, disclaimer and call-to-action button are stacked vertically.
 */
@Composable
fun FeatureVariantCardContentLandscape(
    modifier: Modifier = Modifier,
    alignment: String?,
    textContent: List<LabelComponentModel>,
    featureTiles: List<FeatureTileComponentModel>? = null,
    belowFeatureTile: BelowFeatureTileComponentModel?,
    clearSemantics: Boolean,
    onButtonClick: (String, Boolean) -> Unit,
    buttonCount: Int = 1,
    onFeatureTileClick: (url: String, linkText: String) -> Unit,
) {

    // Only the exact value "center" centers the content; null or any other string falls back to
    // start alignment.
    val horizontalAlignment = if (alignment == "center") Alignment.CenterHorizontally else Alignment.Start
    val isCenterAlignment = alignment == "center"
    val layoutModifier = modifier
        .padding(dp_24)
        .then(
            if (clearSemantics) {
                // With clearSemantics set, every descendant's semantics are dropped, so no text,
                // tile, disclaimer or button is exposed on its own to accessibility services; only
                // the traversal-group flag remains.
                Modifier.clearAndSetSemantics {
                    isTraversalGroup = true
                }
            } else {
                // Without merging, each child stays a separate accessibility node, but the
                // children are still ordered within this group.
                Modifier.semantics(
                    mergeDescendants = false
                ) {
                    isTraversalGroup = true
                }
            }
        )
    Column(
        modifier = layoutModifier,
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
        horizontalAlignment = horizontalAlignment
    ) {

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .semantics {
                        // Index 0 places the text before the disclaimer (2) and the button (3);
                        // the tiles set no index of their own.
                        traversalIndex = 0f
                    },
                verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
                horizontalAlignment = horizontalAlignment
            ) {
                CardTextContent(textContent, isCenterAlignment)
            }
        }

        featureTiles?.forEach { product ->
            val featureNavUrl = product.tileNavUrl.orEmpty()
            val isClickable = featureNavUrl.isNotEmpty()

            val baseModifier =
                Modifier


            // The background is built on its own modifier chain and applied to the inner tile
            // layout, so the outer Box carries only click and focus behaviour. The literal color
            // and false are passed straight through to getBackgroundModifier.
            val backgroundModifier = baseModifier.getBackgroundModifier(
                product.backgroundGradientStyle,
                product.backgroundColor,
                product.backgroundGradientColor?.color1?.hex,
                product.backgroundGradientColor?.color2?.hex,
                "#0074CC",
                false
            )


            val finalModifier = if (isClickable) {
                baseModifier.clickable {
                    if (featureNavUrl.isNotEmpty()) {
                        // A tap on the tile itself always reports an empty link text.
                        onFeatureTileClick(featureNavUrl, "")
                    }
                }
            } else {
                baseModifier
            }
            // focusable plus clearAndSetSemantics turns each tile into a single accessibility node
            // described by getTileContentDescription. This replaces any semantics inside
            // FeatureTilesListLayout.
            Box(
                modifier = finalModifier
                    .focusable()
                    .clearAndSetSemantics {
                        contentDescription = product.getTileContentDescription()
                        if (featureNavUrl.isNotEmpty()) {
                            role = Role.Button
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {

                FeatureTilesListLayout(
                    modifier = backgroundModifier,
                    imageUrl = product.featureIcon?.url,
                    altText = product.featureIcon?.altText,
                    title = product.title,
                    subTitle = product.subTitle,
                    textColor = product.textColor,
                    bgColor = product.backgroundColor,
                    borderColor = product.borderColor,
                    onFeatureTileClick = { linkUrl: String, linkText: String ->
                        if (linkUrl.isNotEmpty() || featureNavUrl.isNotEmpty()) {
                            // A link URL from inside the tile wins, and an empty one falls back to
                            // the tile URL. For example, linkUrl "" with tileNavUrl "/plans" calls
                            // onFeatureTileClick("/plans", linkText). If both are empty, nothing
                            // is called.
                            onFeatureTileClick(
                                linkUrl.ifEmpty { featureNavUrl },
                                linkText,
                            )
                        }
                    }
                )
            }
        }

        belowFeatureTile?.let { data ->

            val disclaimerCaption = data.disclaimerCaption

            // A null or empty caption skips the disclaimer entirely, even when belowFeatureTile is
            // present.
            if (disclaimerCaption?.isNotEmpty() == true) {
                // A missing text color defaults to white, and that one color is used for every
                // markdown style, links included.
                val markdownColor = hexToColor(data.textColor ?: "#FFFFFF")
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Link taps are forwarded as onButtonClick(uri, false), so disclaimer links
                    // are never flagged as external; taps on plain text do nothing.
                    MarkdownTextComponent(
                        modifier = Modifier.semantics {
                            traversalIndex = 2f
                        },
                        text = disclaimerCaption,
                        textSize = sp_12,
                        textColor = markdownColor,
                        boldColor = markdownColor,
                        italicColor = markdownColor,
                        boldItalicColor = markdownColor,
                        underlineColor = markdownColor,
                        strikeThroughColor = markdownColor,
                        linkColor = markdownColor,
                        centered = isCenterAlignment,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, linkUri -> onButtonClick(linkUri.toString(), false) }
                    )
                }
            }
        }
        if (buttonCount > 1) {

            // With more than one button, this weighted spacer takes up the leftover vertical space
            // and pushes the button toward the bottom, provided the column has a bounded height.
            Spacer(Modifier.weight(1f))
        }
        belowFeatureTile?.buttonConfig?.let { buttonConfig ->
            buttonConfig.buttonLabel?.let { buttonLabel ->
                if (buttonLabel.isNotEmpty()) {
                    // The button is drawn only when buttonConfig and its label are both present
                    // and the label is non-empty. A missing background color falls back to white,
                    // and a missing text color falls back to the given hex value.
                    CustomButton(
                        modifier = Modifier
                            .semantics { traversalIndex = 3f },
                        buttonText = buttonLabel,
                        backgroundColor = buttonConfig.backgroundColor ?: "#FFFFFF",
                        backgroundGradientColor = buttonConfig.backgroundGradientColor,
                        backgroundGradientStyle = buttonConfig.backgroundGradientStyle,
                        buttonTextColor = buttonConfig.buttonTextColor ?: "#FF005DAB",
                        onButtonClick = {
                            buttonConfig.buttonNavUrl?.let {
                                // A null buttonNavUrl makes the click a no-op, and a null
                                // isExternalSite is treated as false.
                                onButtonClick(it, buttonConfig.isExternalSite ?: false)
                            }
                        },
                    )
                }
            }
        }
    }

}
