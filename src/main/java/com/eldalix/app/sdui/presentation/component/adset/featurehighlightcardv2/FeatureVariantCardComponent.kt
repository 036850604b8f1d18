/*
 * Renders a server-driven feature card: an optional header section with an image, and a body of
 * labels, feature tiles, a disclaimer caption and a button. FeatureVariantCardComponent reads the
 * model once, builds background modifiers for the header and the body, picks the header image and
 * counts the card's links through getNumberOfLinks. It then hands everything to VerticalCardView
 * (stacked) or HorizontalCardView (side by side). Both views put the body inside
 * FeatureVariantCardContent. The link count also shapes accessibility: with exactly one link, the
 * outer box becomes a single button node, and the inner content's semantics are cleared.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardTextType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BodySectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getFeatureCardContentDescriptions
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.util.PORTRAIT_SCREEN_WIDTH
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.sp_12

@Composable
fun FeatureVariantCardComponent(
    modifier: Modifier = Modifier,
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    onButtonClick: (String) -> Unit,
    onFeatureTileClick: (navUrl: String, targetId: String) -> Unit
) {
    // Compact means the current screen width in dp is below PORTRAIT_SCREEN_WIDTH. A compact
    // screen always gets the stacked layout, whatever the server config says.
    val isCompact = LocalConfiguration.current.screenWidthDp < PORTRAIT_SCREEN_WIDTH
    // Null lists become empty lists, so the views below never receive null labels or tiles.
    val labels = featureHighlightV2ComponentModel.labels ?: emptyList()
    val featureTiles = featureHighlightV2ComponentModel.featureTiles ?: emptyList()
    val belowFeatureTile = featureHighlightV2ComponentModel.belowFeatureTile
    // Exactly one link switches the card into single-button accessibility mode. One tile with a
    // nav URL and no button URL gives 1, so the mode is on. Two tiles plus a button URL give 3,
    // and no links at all give 0; in both cases the mode is off.
    val hasOneLink = getNumberOfLinks(featureHighlightV2ComponentModel) == 1

    val headerSection = featureHighlightV2ComponentModel.headerSection
    // A missing flag counts as false, so the header is hidden unless the model turns it on.
    val hasHeaderSection = featureHighlightV2ComponentModel.useHeaderSection ?: false
    val headerGradientStyle = headerSection?.backgroundGradientStyle
    val headerBackgroundColor = headerSection?.backgroundColor
    val headerBackgroundGradientStartColor = headerSection?.backgroundGradientColor?.color1?.hex
    val headerBackgroundGradientEndColor = headerSection?.backgroundGradientColor?.color2?.hex
    val headerBackgroundModifier = Modifier.getBackgroundModifier(
            headerGradientStyle,
            headerBackgroundColor,
            headerBackgroundGradientStartColor,
            headerBackgroundGradientEndColor
    )

    val tilesButtonConfig = featureHighlightV2ComponentModel.tilesButtonConfig
    // An empty string is the fallback because HorizontalCardView treats an empty alignment the
    // same as "left". A missing config therefore still places the header on the left.
    val headerImageAlignment = tilesButtonConfig?.largeViewportImageOrientation ?: ""
    // With size variations enabled, tablets and landscape screens get the landscape image and all
    // other screens get the portrait image. Without them, the single background image is used.
    // Inside the first branch, headerSection is known to be non-null, because `== true` fails for
    // null.
    val headerImageModel = when {
        headerSection?.enableImageSizeVariations == true -> {
            if (isTablet() || isLandscape()) {
                headerSection.landscapeImageDetailsRepoModel
            } else {
                headerSection.portraitImageDetailsRepoModel
            }
        }
        else -> headerSection?.backgroundImageDetailsRepoModel
    }

    val bodySectionConfig = featureHighlightV2ComponentModel.bodySectionConfig
    val bodyContentAlignment = tilesButtonConfig?.contentAlignment
    val tilesButtonConfigOrientation = tilesButtonConfig?.largeViewportOrientation
    val featureTilesAlignment = bodySectionConfig?.featureTilesOrientation
    val bodyBackgroundColor = bodySectionConfig?.backgroundColor
    val bodyGradientStyle = bodySectionConfig?.backgroundGradientStyle
    val bodyGradientStartColor = bodySectionConfig?.backgroundGradientColor?.color1?.hex
    val bodyGradientEndColor = bodySectionConfig?.backgroundGradientColor?.color2?.hex
    // The body call passes an extra colour argument, "#F5F5F5", which the header call at the
    // previous getBackgroundModifier call omits.
    val bodyBackgroundModifier = Modifier.getBackgroundModifier(
            bodyGradientStyle,
            bodyBackgroundColor,
            bodyGradientStartColor,
            bodyGradientEndColor,
            "#F5F5F5"
    )

    // The box semantics depend on the same hasOneLink flag that the card views and the content
    // column use. All three must agree on that flag.
    val boxModifier = Modifier.getBoxModifier(featureHighlightV2ComponentModel, hasOneLink)
    Box(modifier = boxModifier) {
        // The "vertical" check is case-sensitive, unlike the tile-orientation check in
        // FeatureVariantCardContent, which lowercases its value first. A config value of
        // "Vertical" here falls through to the horizontal view.
        if (isCompact || tilesButtonConfigOrientation == "vertical") {
            VerticalCardView(
                    modifier = modifier,
                    belowFeatureTile = belowFeatureTile,
                    headerModifier = headerBackgroundModifier,
                    headerImageModel = headerImageModel,
                    showHeaderSection = hasHeaderSection,
                    headerSection = headerSection,
                    bodyModifier = bodyBackgroundModifier,
                    bodyContentAlignment = bodyContentAlignment,
                    textContent = labels,
                    featureTiles = featureTiles,
                    featureTilesAlignment = featureTilesAlignment,
                    hasOneLink = hasOneLink,
                    onButtonClick = onButtonClick,
                    onFeatureTileClick = onFeatureTileClick,
            )
        } else {
            HorizontalCardView(
                    modifier = modifier,
                    belowFeatureTile = belowFeatureTile,
                    headerImageAlignment = headerImageAlignment,
                    headerModifier = headerBackgroundModifier,
                    showHeaderSection = hasHeaderSection,
                    headerImageModel = headerImageModel,
                    headerSection = headerSection,
                    bodyModifier = bodyBackgroundModifier,
                    bodyContentAlignment = bodyContentAlignment,
                    textContent = labels,
                    featureTiles = featureTiles,
                    featureTilesAlignment = featureTilesAlignment,
                    hasOneLink = hasOneLink,
                    onButtonClick = onButtonClick,
                    isPortrait = isCompact,
                    onFeatureTileClick = onFeatureTileClick,
            )
        }
    }
}

@Composable
private fun HorizontalCardView(
        modifier: Modifier,
        belowFeatureTile: BelowFeatureTileComponentModel?,
        headerModifier: Modifier,
        headerImageAlignment: String,
        headerImageModel: ImageBlockComponentModel?,
        headerSection: FeatureHighlightCardV2HeaderSectionComponentModel?,
        showHeaderSection: Boolean,
        bodyModifier: Modifier,
        bodyContentAlignment: String?,
        textContent: List<LabelComponentModel>,
        featureTiles: List<FeatureTileComponentModel>,
        featureTilesAlignment: DynamicRowConfig?,
        hasOneLink: Boolean,
        onButtonClick: (String) -> Unit,
        isPortrait: Boolean,
        onFeatureTileClick: (navUrl: String, targetId: String) -> Unit,
) {
    // Unless there is exactly one link, the card row itself is marked invisibleToUser. That keeps
    // the row node out of the accessibility tree while its children carry their own semantics
    // properties.
    val cardModifier = modifier.fillMaxWidth().clip(RoundedCornerShape(dp_10)).semantics {
        if (!hasOneLink) invisibleToUser()
    }

    // Holds the body's measured height in pixels, which starts at 0. On the first frame the header
    // has zero height. Once onGloballyPositioned writes the body's height, recomposition resizes
    // the header to match the body, so both halves line up.
    var maxHeight by remember { mutableIntStateOf(0) }

    Row(
            modifier = cardModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // The header sits on the left when the image alignment is empty or "left", and on the
        // right only for "right". Any other value, such as "center", shows no header in this view.
        // The live HeaderSection draws no vertical separator; isPortrait (false here, true in the
        // vertical view) picks its image scale instead.
        if (showHeaderSection &&
                        (headerImageAlignment.isEmpty() ||
                                headerImageAlignment == "left")
        ) {
            // Because the header and the body each use weight(1f), they split the row width
            // evenly. The header height is the body height converted with toDp.
            HeaderSection(
                    imageComponent = headerImageModel,
                    headerSectionComponent = headerSection,
                    modifier =
                            headerModifier
                                    .height(maxHeight.toDp())
                                    .weight(1f)
                                    .semantics(properties = HorizontalCardViewTraversalIndex0),
                    isPortrait = false
            )
        }
        // The body is the only child that reports its height. The headers on either side follow
        // it, so the text and tiles set the height of the whole row.
        FeatureVariantCardContent(
                modifier =
                        bodyModifier
                                .weight(1f)
                                .onGloballyPositioned { coordinates ->
                                    maxHeight = coordinates.size.height
                                }
                                .semantics(properties = HorizontalCardViewTraversalIndex1),
                contentAlignment = bodyContentAlignment,
                textContent = textContent,
                featureTiles = featureTiles,
                belowFeatureTile = belowFeatureTile,
                hasOneLink = hasOneLink,
                onButtonClick = { navUrl -> onButtonClick(navUrl) },
                featureTilesOrientation = featureTilesAlignment,
                onFeatureTileClick = onFeatureTileClick,
        )
        // The right-hand header is the same as the left one except for its position after the body
        // and its own semantics property set. Only one of the two can appear, because the two
        // alignment conditions exclude each other.
        if (showHeaderSection && headerImageAlignment == "right") {
            HeaderSection(
                    imageComponent = headerImageModel,
                    headerSectionComponent = headerSection,
                    modifier =
                            headerModifier
                                    .height(maxHeight.toDp())
                                    .weight(1f)
                                    .semantics(properties = HorizontalCardViewTraversalIndex2),
                    isPortrait = false
            )
        }
    }
}

@Composable
private fun VerticalCardView(
        modifier: Modifier,
        belowFeatureTile: BelowFeatureTileComponentModel?,
        headerModifier: Modifier,
        headerImageModel: ImageBlockComponentModel?,
        showHeaderSection: Boolean,
        headerSection: FeatureHighlightCardV2HeaderSectionComponentModel?,
        bodyModifier: Modifier,
        bodyContentAlignment: String?,
        textContent: List<LabelComponentModel>,
        featureTiles: List<FeatureTileComponentModel>,
        featureTilesAlignment: DynamicRowConfig?,
        hasOneLink: Boolean,
        onButtonClick: (String) -> Unit,
        onFeatureTileClick: (navUrl: String, targetId: String) -> Unit
) {
    // The same invisibleToUser rule applies here as in HorizontalCardView, so the row and column
    // layouts behave alike for accessibility.
    val cardModifier = modifier.fillMaxWidth().clip(RoundedCornerShape(dp_10)).semantics {
        if (!hasOneLink) invisibleToUser()
    }

    Column(
            modifier = cardModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // In the stacked layout, the header fills the width above the body and sizes itself. No
        // height is synced with the body here, unlike the side-by-side view.
        if (showHeaderSection) {
            HeaderSection(
                    imageComponent = headerImageModel,
                    headerSectionComponent = headerSection,
                    modifier = headerModifier.fillMaxWidth(),
                    isPortrait = true
            )
        }
        FeatureVariantCardContent(
                modifier = bodyModifier,
                contentAlignment = bodyContentAlignment,
                textContent = textContent,
                featureTiles = featureTiles,
                belowFeatureTile = belowFeatureTile,
                hasOneLink = hasOneLink,
                onButtonClick = { navUrl -> onButtonClick(navUrl) },
                featureTilesOrientation = featureTilesAlignment,
                onFeatureTileClick = onFeatureTileClick,
        )
    }
}

// The receiver is not used; the box modifier always starts from a fresh Modifier.
@Composable
fun Modifier.getBoxModifier(
        featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
        hasOneLink: Boolean
): Modifier {
    // With one link, clearAndSetSemantics replaces every descendant's semantics with one
    // description and the Button role. A screen reader then announces the whole card as one
    // button. In both branches the box can take focus.
    return if (hasOneLink) {
        Modifier.focusable(enabled = true).clearAndSetSemantics {
            contentDescription = featureHighlightV2ComponentModel.getFeatureCardContentDescriptions()
            role = Role.Button
        }
    } else {
        // With zero or several links, the box keeps focusability but gets a separate property set,
        // so the inner elements stay individually reachable.
        Modifier.focusable(enabled = true).semantics(properties = GetBoxModifierInvisibleToUser)
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewFeatureVariantCardComponent() {
    // Sample data for the design preview only. The same image model serves as the background,
    // landscape and portrait header image.
    val imageModel = ImageBlockComponentModel(
        "https://res.cloudinary.com/demo/image/upload/v1312461204/sample.jpg",
        "Acme Image"
    )
    val gradientColor = BackgroundGradientColor(TextColor("#FF6200EE"), TextColor("#FFBB86FC"))
    val useHeaderSection = true
    val headerSection = FeatureHighlightCardV2HeaderSectionComponentModel(
        "#FF6200EE",
        gradientColor,
        FeatureHighlightCardGradientType.SOLID,
        imageModel,
        null,
        null,
        useHeaderSection,
        imageModel,
        imageModel
    )
    val bodySection = BodySectionComponentModel(
        null,
        "#FFFFFF",
        "#005DAB",
        gradientColor,
        FeatureHighlightCardGradientType.LINEAR
    )
    val tilesButtonConfig = TilesButtonDynamicRowConfig("right", "vertical", "center")
    val labels = listOf(
        LabelComponentModel("This is a title", "#FFFFFF", MarkdownType.TYPE_TITLE),
        LabelComponentModel("This is a Subtitle", "#FFFFFF", MarkdownType.TYPE_SUBTITLE),
        LabelComponentModel(
            "This card is a Feature Variant Card component, which is a variant of the Feature Highlight Card V2",
            "#FFFFFF",
            MarkdownType.TYPE_BODY
        ),
        LabelComponentModel("Acme conditions apply! Haha", "#FFFFFF", MarkdownType.TYPE_DISCLAIMER)
    )
    val featureTiles = listOf(
        FeatureTileComponentModel(
            ImageBlockComponentModel("https://cdn.example/images/feature-tile.jpg", "Acme Image"),
            "Acme Retail Company",
            "Acme Retail Company is a sample company which operates a chain of sample stores.",
            null, "#ffffff", "#0000FF", null, null, "#808080"
        ),
        FeatureTileComponentModel(
            ImageBlockComponentModel("https://cdn.example/images/feature-tile.jpg", "Acme Image"),
            "Acme Retail Company",
            "Acme Retail Company ",
            null, "#ffffff", "#0000FF", null, null, "#808080"
        ),
        FeatureTileComponentModel(
            ImageBlockComponentModel("https://cdn.example/images/feature-tile.jpg", "Acme Image"),
            "Acme Retail Company",
            "Acme Retail Company is a sample company which operates a chain of sample stores.",
            null, "#ffffff", "#0000FF", null, null, "#808080"
        ),
        FeatureTileComponentModel(
            ImageBlockComponentModel("https://cdn.example/images/feature-tile.jpg", "Acme Image"),
            "Acme Retail Company",
            "Acme Retail Company is a sample company which operates a chain of sample stores.",
            null, "#ffffff", "#0000FF", null, null, "#808080"
        )
    )
    val belowFeatureTile = BelowFeatureTileComponentModel(
        "This is below feature tile caption and Acme conditions apply for this card component",
        "#FFFFFF"
    )
    // The preview column scrolls vertically so that a tall card is not cut off in the preview
    // pane.
    val columnModifier = Modifier.verticalScroll(rememberScrollState())
    Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        FeatureVariantCardComponent(
            featureHighlightV2ComponentModel = FeatureHighlightV2ComponentModel(
                null, null, "", null, headerSection, null,
                FeaturedHighlightCardStyle.FEATURE_VARIANT, useHeaderSection, null, tilesButtonConfig,
                bodySection, labels, null, featureTiles, null, belowFeatureTile, null, null, null, null
            ),
            onButtonClick = {},
            onFeatureTileClick = { _, _ -> },
        )
    }
}

@Composable
private fun FeatureVariantCardContent(
        modifier: Modifier = Modifier,
        contentAlignment: String?,
        textContent: List<LabelComponentModel>,
        featureTiles: List<FeatureTileComponentModel>? = null,
        belowFeatureTile: BelowFeatureTileComponentModel?,
        hasOneLink: Boolean,
        onButtonClick: (String) -> Unit,
        featureTilesOrientation: DynamicRowConfig?,
        onFeatureTileClick: (navUrl: String, targetId: String) -> Unit,
) {
    // Only the exact string "center" centres the content. A null value or any other string aligns
    // the content to the start.
    val horizontalAlignment =
            if (contentAlignment ==
                    "center"
            ) {
                Alignment.CenterHorizontally
            } else {
                Alignment.Start
            }

    // This Boolean centres the labels and the disclaimer text in step with the column alignment
    // above.
    val textAlignment = contentAlignment == "center"
    // In single-link mode the content column's own semantics are cleared, so its labels, tiles,
    // disclaimer and button are not separate accessibility nodes. The outer box's combined
    // description stands in for them. Both branches apply the same 24 dp padding.
    val columnModifier = if (hasOneLink) {
        modifier
            .padding(dp_24)
            .clearAndSetSemantics(properties = FeatureVariantCardContentTraversalGroup)
    } else {
        modifier.padding(dp_24)
            .semantics(properties = FeatureVariantCardContentTraversalGroupSemantics)

    }
    Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
            horizontalAlignment = horizontalAlignment,
    ) {
        Column(
                modifier = Modifier.semantics(properties = FeatureVariantCardContentTraversalIndex0),
                verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
                horizontalAlignment = horizontalAlignment,
        ) {
            TextContent(textContent, textAlignment)
        }
        // Both callers pass a non-null list, so this branch runs even when the model has no tiles.
        // FeatureTilesLayout then receives an empty list.
        if (featureTiles != null) {
            // Tile orientation is chosen per viewport. A screen narrower than
            // PORTRAIT_SCREEN_WIDTH reads smallViewport, and a wider one reads mediumViewport.
            // Comparison is case-insensitive, so "Vertical" counts as vertical. A null config or
            // any other value gives a horizontal tile layout.
            val isVertical = if (LocalConfiguration.current.screenWidthDp < PORTRAIT_SCREEN_WIDTH) {
                featureTilesOrientation?.smallViewport?.lowercase() == "vertical"
            } else {
                featureTilesOrientation?.mediumViewport?.lowercase() == "vertical"
            }
            FeatureTilesLayout(
                modifier = Modifier
                    .focusable(enabled = true)
                    .semantics(properties = FeatureVariantCardContentTraversalIndex1),
                isTileVerticalAligned = isVertical,
                featureTiles = featureTiles,
                onFeatureTileClick = onFeatureTileClick
            )
        }

        // The disclaimer shows only when the caption is non-null and non-empty. The takeIf check
        // skips the empty string that would otherwise render a blank text block.
        belowFeatureTile?.disclaimerCaption?.takeIf { it.isNotEmpty() }?.let { text ->
            val color = hexToColor(belowFeatureTile.textColor ?: "#FFFFFF")
            MarkdownTextComponent(
                modifier = Modifier.semantics(properties = FeatureVariantCardContentTraversalIndex2),
                text = text,
                textSize = sp_12,
                textColor = color,
                centered = textAlignment,
                linkColor = color,
                boldColor = color,
                italicColor = color,
                boldItalicColor = color,
                strikeThroughColor = color,
                underlineColor = color,
                onLinkClicked = { _, _ -> },
                onMarkdownTextComponentClicked = {}
            )
        }

        // The button appears only when it has a non-empty label. A button with a missing nav URL
        // still renders, but tapping it calls nothing. A missing background colour falls back to
        // "#FFFFFF" and a missing text colour falls back to "#FF005DAB".
        belowFeatureTile?.buttonConfig?.takeIf {
            !it.buttonLabel.isNullOrEmpty()
        }?.let { buttonConfig ->
            CustomButton(
                modifier = Modifier.semantics(properties = FeatureVariantCardContentTraversalIndex3),
                buttonText = buttonConfig.buttonLabel ?: "",
                backgroundColor = buttonConfig.backgroundColor ?: "#FFFFFF",
                backgroundGradientColor = buttonConfig.backgroundGradientColor,
                backgroundGradientStyle = buttonConfig.backgroundGradientStyle,
                buttonTextColor = buttonConfig.buttonTextColor ?: "#FF005DAB",
                onButtonClick = { buttonConfig.buttonNavUrl?.let { onButtonClick(it) } },
            )
        }
    }
}

/**
 * Counts the links that getNumberOfLinks treats as navigable: each tile with a non-empty
 * tileNavUrl, plus the below-tile button when its buttonNavUrl is non-empty. A null or empty URL
 * counts as absent. Button labels are not checked, so a URL on an unlabelled, hidden button still
 * adds one.
 */
private fun getNumberOfLinks(featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel): Int {
    var count = 0
    val belowFeatureTile = featureHighlightV2ComponentModel.belowFeatureTile
    val belowFeatureTileCTA = belowFeatureTile?.buttonConfig?.buttonNavUrl

    val featureTiles = featureHighlightV2ComponentModel.featureTiles
    // A null tile list adds nothing. Duplicate URLs on different tiles are each counted.
    featureTiles?.forEach { tile ->
        if ((tile.tileNavUrl ?: "").isNotEmpty()) {
            count++
        }
    }

    if ((belowFeatureTileCTA ?: "").isNotEmpty()) {
        count++
    }

    // Callers only compare this result with 1, so any count other than 1 (0, 2, or more) has the
    // same effect.
    return count
}

