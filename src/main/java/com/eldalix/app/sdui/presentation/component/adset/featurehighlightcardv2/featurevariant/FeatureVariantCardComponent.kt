/*
 * Renders feature highlight cards from server-driven models, either as a grid built from a list or
 * as one standalone card drawn with a horizontal or a vertical layout. Both paths share one
 * external-site warning dialog, driven by two remembered states, a visibility flag and a pending
 * URL, that are handed to the click helpers and read back when the user confirms. In the grid
 * path, every card reports its measured height into a per-line list so that cards sharing a
 * FlowRow line can be given the tallest height. Card taps and button presses go through
 * handleCardClick and handleFeatureCardNavigation together with the outer callbacks. A private
 * link counter decides whether a card counts as single-link.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurevariant

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBoxModifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.handleCardClick
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.handleFeatureCardNavigation
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BelowFeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BodySectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureTileComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getDisplayImageModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.PORTRAIT_SCREEN_WIDTH
import com.eldalix.app.sdui.util.getNumberOfRowsForFeatureTileV2Card
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * When featureHighlightV2ComponentModelV2List is non-empty it alone is rendered and model is
 * ignored. Model is used only when the list is empty, and a null model then draws no card. In the
 * list path card taps report to onFeatureCardClick with the card's position, while the single-card
 * path reports card taps to onButtonClick instead. canPlayVideo is passed unchanged to whichever
 * card view is drawn.
 */
@Composable
fun FeatureVariantCardComponent(
    modifier: Modifier = Modifier,
    featureHighlightV2ComponentModelV2List: List<FeatureHighlightV2ComponentModel>,
    model: FeatureHighlightV2ComponentModel? = null,
    onButtonClick: (String) -> Unit,
    onFeatureCardClick: ((String, Int) -> Unit)? = { _, _ -> },
    onFeatureTileClick: (String, String) -> Unit,
    canPlayVideo: MutableState<Boolean>
) {
    val context = LocalContext.current
    // Dialog visibility and the URL waiting for confirmation. The shown code only ever resets
    // these two, so any step that opens the dialog happens inside the helpers that receive both
    // states.
    val showExternalSiteWarning = remember { mutableStateOf(false) }
    val externalSiteUrl = remember { mutableStateOf("") }
    if (showExternalSiteWarning.value) {
        // Declared ahead of both layout branches so one dialog serves taps from the grid and from
        // the single card.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showExternalSiteWarning.value = false },
            onConfirmation = {
                val navUrl = externalSiteUrl.value
                if (!navUrl.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navUrl))
                    // resolveActivity returns null when no installed app can handle the VIEW
                    // intent. Skipping startActivity then avoids ActivityNotFoundException, but
                    // the URL is still cleared and the dialog still closes.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                    // Clearing the URL after use means a later confirmation with no new URL does
                    // nothing. Cancelling leaves the URL in place until the next tap overwrites
                    // it.
                    externalSiteUrl.value = ""
                }
                showExternalSiteWarning.value = false
            }
        )
    }


    if (featureHighlightV2ComponentModelV2List.isNotEmpty()) {
        // The column and the grid opt out of focus themselves; each card box below is made
        // focusable instead.
        Column(
            modifier = modifier.fillMaxWidth().focusProperties { canFocus = false }
        ) {
            // Only the first card's row config is read, and it sets the layout for every card in
            // the list.
            val rowConfig =
                featureHighlightV2ComponentModelV2List.firstOrNull()?.cardRowConfig


            // The count becomes maxItemsInEachRow and the width divisor below. With no row config
            // it falls back to 1, which also turns off the equal-height logic.
            val numberOfRows =
                rowConfig?.let { config ->
                    config.getNumberOfRowsForFeatureTileV2Card(
                        configuration = LocalConfiguration.current
                    )
                } ?: 1
            // This holds one entry per FlowRow line: the tallest height in pixels measured for
            // that line. The list starts over when the card list, the count per line or the
            // screen width changes.
            val rowHeights: SnapshotStateList<Int> =
                remember(
                    featureHighlightV2ComponentModelV2List,
                    numberOfRows,
                    LocalConfiguration.current.screenWidthDp
                ) { mutableStateListOf() }

            // One spacing value is used both between items on a line and between lines.
            val spacing = dimensionResource(R.dimen.feature_highlight_card_item_spacing)

            // maxItemsInEachRow caps each line at numberOfRows items, which the row index
            // arithmetic below relies on.
            FlowRow(
                modifier =
                    Modifier.fillMaxWidth().focusable()
                        .testTag("Feature-Highlight-banners").focusProperties { canFocus = false },
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalArrangement = Arrangement.spacedBy(spacing),
                maxItemsInEachRow = numberOfRows
            ) {
                val screenWidthDp = LocalConfiguration.current.screenWidthDp.toDp()
                featureHighlightV2ComponentModelV2List.forEachIndexed { index, featureHighlightV2ComponentModel ->
                    val rowIndex =
                        index / numberOfRows
                    if (rowHeights.size <= rowIndex) {
                        rowHeights.add(0)
                    }

                    // Missing labels or tiles become empty lists, so the card view always gets a
                    // list.
                    val labels = featureHighlightV2ComponentModel.labels ?: emptyList()
                    val featureTiles =
                        featureHighlightV2ComponentModel.featureTiles ?: emptyList()

                    val belowFeatureTileCaption =
                        featureHighlightV2ComponentModel.belowFeatureTile
                    // Exactly one link anywhere on the card makes this true, and it is passed on
                    // as isVisible = false. Zero links, or two or more, leave it false.
                    val isSingleLink =
                        getNumberOfLinks(featureHighlightV2ComponentModel) == 1
                    val headerSection = featureHighlightV2ComponentModel.headerSection
                    // A missing useHeaderSection counts as false.
                    val showHeader =
                        featureHighlightV2ComponentModel.useHeaderSection ?: false

                    // No header section means no header image.
                    val headerImage =
                        if (headerSection != null) {
                            headerSection.getDisplayImageModel()
                        } else {
                            null
                        }
                    // Header colors come from the header section. With no header section every
                    // argument is null.
                    val backgroundModifier =
                        Modifier.getBackgroundModifier(
                            type = headerSection?.backgroundGradientStyle,
                            backgroundColorCode = headerSection?.backgroundColor,
                            startColorCode = headerSection?.backgroundGradientColor?.color1?.hex,
                            endColorCode = headerSection?.backgroundGradientColor?.color2?.hex
                        )

                    val bodySection = featureHighlightV2ComponentModel.bodySectionConfig
                    // The view's title parameter receives the tiles button content alignment, and
                    // config receives the body's feature tile orientation.
                    val largeViewportImageOrientation =
                        featureHighlightV2ComponentModel.tilesButtonConfig?.contentAlignment
                    val featureTilesOrientation =
                        bodySection?.featureTilesOrientation
                    // Unlike the header, the body passes a fixed defaultColor to
                    // getBackgroundModifier.
                    val bodyBackgroundModifier =
                        Modifier.getBackgroundModifier(
                            type = bodySection?.backgroundGradientStyle,
                            backgroundColorCode = bodySection?.backgroundColor,
                            startColorCode = bodySection?.backgroundGradientColor?.color1?.hex,
                            endColorCode = bodySection?.backgroundGradientColor?.color2?.hex,
                            defaultColor = "#F5F5F5"
                        )

                    val cardUrl = featureHighlightV2ComponentModel.cardLink?.url ?: ""

                    // Each card asks for an equal share of the screen width, for example 400 dp
                    // over numberOfRows 2 gives 200 dp. weight(1f) spreads any space left on its
                    // line among the weighted items.
                    val baseModifier = Modifier
                        .weight(1f)
                        .width(
                            screenWidthDp / numberOfRows
                        )

                    // Measure every item and update the tallest height recorded for its row
                    val measuredModifier = baseModifier.onGloballyPositionedCrashPrevention { coordinates ->
                        val itemHeight = coordinates.size.height
                        // Runs after layout with the item's height in pixels. The row's entry only
                        // ever grows: a taller item replaces it and a shorter one leaves it.
                        // Writing to the snapshot list schedules a recomposition in which the
                        // height modifier below picks up the new value.
                        if (rowHeights.isNotEmpty()) {
                            val currentRowHeight = rowHeights.getOrNull(rowIndex)?:0
                            if (itemHeight > currentRowHeight) {
                                rowHeights[rowIndex] = itemHeight
                            }
                        }
                    }

                    val rowHeightModifier =
                        if (numberOfRows > 1) {
                            if (rowHeights.isNotEmpty() && (rowHeights.getOrNull(rowIndex) ?: 0) > 0
                            ) {
                                // The stored value is in pixels, so it is converted with the
                                // current density before it is used as a height.
                                Modifier.height(
                                    with(LocalDensity.current) { rowHeights[rowIndex].toDp() }
                                )
                            } else {
                                Modifier
                            }
                        } else {
                            Modifier
                        }

                    // Because the measuring modifier wraps the fixed height, an item already fixed
                    // to the row height reports that height. A row's entry therefore cannot shrink
                    // until the remember keys change.
                    val itemModifier = measuredModifier.then(rowHeightModifier).clip(RoundedCornerShape(0.dp))

                    // A tap on the card goes through handleCardClick with the shared dialog
                    // states. Its callback reports the URL and the card's position to
                    // onFeatureCardClick, if one was given. indexOf compares by equals, so when
                    // two entries are equal the first one's position is reported.
                    Box(
                        modifier =
                            itemModifier.clickable {
                                handleCardClick(
                                    featureHighlightV2ComponentModel,
                                    showExternalSiteWarning, externalSiteUrl
                                ) { navigationUrl ->
                                    onFeatureCardClick?.invoke(
                                        navigationUrl,
                                        featureHighlightV2ComponentModelV2List.indexOf(
                                            featureHighlightV2ComponentModel
                                        )
                                    )
                                }
                            }
                                .focusable(),
                        contentAlignment =
                            Alignment.TopStart
                    ) {
                        // The list path always uses the vertical card view and fills the box, so a
                        // fixed row height on the box reaches the card content. Buttons inside go
                        // to handleFeatureCardNavigation with the same dialog states, and a video
                        // tap repeats the card-tap handling above.
                        VerticalCardView(
                            modifier = Modifier.fillMaxSize(),
                            model = belowFeatureTileCaption,
                            headerModifier = backgroundModifier,
                            imageModel = headerImage,
                            showHeader = showHeader,
                            headerModel = headerSection,
                            bodyModifier = bodyBackgroundModifier,
                            title = largeViewportImageOrientation,
                            textContent = labels,
                            featureTiles = featureTiles,
                            config = featureTilesOrientation,
                            isVisible = !isSingleLink,
                            onButtonClick = { navigationURL: String, experienceTracking: Boolean ->
                                handleFeatureCardNavigation(
                                    buttonNavUrl = navigationURL,
                                    isExternalSite = experienceTracking,
                                    featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                                    openAlertDialog = showExternalSiteWarning,
                                    navigationUrl = externalSiteUrl,
                                    onButtonClick = onButtonClick
                                )
                            },
                            canPlayVideo = canPlayVideo,
                            onFeatureTileClick = { url, text -> onFeatureTileClick(url.orEmpty(), text) },
                            videoUrl = null,
                            onVideoClick = {
                                handleCardClick(
                                    featureHighlightV2ComponentModel,
                                    showExternalSiteWarning,
                                    externalSiteUrl
                                ) { navigationUrl ->
                                    onFeatureCardClick?.invoke(
                                        navigationUrl,
                                        featureHighlightV2ComponentModelV2List.indexOf(
                                            featureHighlightV2ComponentModel
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    } else {
        // With an empty list the single model is drawn. The screen counts as compact when it is
        // narrower than PORTRAIT_SCREEN_WIDTH dp.
        val configuration = LocalConfiguration.current
        val isCompact = configuration.screenWidthDp < PORTRAIT_SCREEN_WIDTH

        val labels = model?.labels ?: emptyList()
        val featureTiles = model?.featureTiles ?: emptyList()

        val belowFeatureTileCaption = model?.belowFeatureTile
        // A null model never counts as single-link.
        val isSingleLink = model != null && getNumberOfLinks(model) == 1
        val headerSection = model?.headerSection
        val showHeader = model?.useHeaderSection ?: false

        val headerImage =
            if (headerSection != null) {
                headerSection.getDisplayImageModel()
            } else {
                null
            }

        val backgroundModifier =
            Modifier.getBackgroundModifier(
                type = headerSection?.backgroundGradientStyle,
                backgroundColorCode = headerSection?.backgroundColor,
                startColorCode = headerSection?.backgroundGradientColor?.color1?.hex,
                endColorCode = headerSection?.backgroundGradientColor?.color2?.hex
            )

        // The image orientation defaults to an empty string and goes to headerImageAlignment,
        // while the content alignment becomes the title, as in the list path.
        val largeViewportImageOrientation =
            model?.tilesButtonConfig?.largeViewportImageOrientation ?: ""

        val bodySection = model?.bodySectionConfig
        val horizontalImageHorientation = model?.tilesButtonConfig?.contentAlignment
        // largeViewportOrientation picks between the two layouts below.
        val horizontalOrientation = model?.tilesButtonConfig?.largeViewportOrientation
        val horizontalTilesOrientation = bodySection?.featureTilesOrientation

        val bodyBackgroundModifier =
            Modifier.getBackgroundModifier(
                type = bodySection?.backgroundGradientStyle,
                backgroundColorCode = bodySection?.backgroundColor,
                startColorCode = bodySection?.backgroundGradientColor?.color1?.hex,
                endColorCode = bodySection?.backgroundGradientColor?.color2?.hex,
                defaultColor = "#F5F5F5"
            )

        val cardUrl = model?.cardLink?.url ?: ""

        // The horizontal view is used only on a non-compact screen whose orientation is not
        // "vertical", and a null orientation also counts as not vertical. A compact screen always
        // gets the vertical view, whatever the config says.
        if (!isCompact && horizontalOrientation != "vertical") {

           // With a null model there is no box modifier and nothing is drawn. disableFocus follows
           // isSingleLink.
           val boxModifier = model?.let {
                Modifier.getBoxModifier(
                    it,
                    disableFocus = isSingleLink
                )
            }

            if (model != null && boxModifier != null) {
                Box(
                    modifier =
                        boxModifier.clickable {
                            // In this path a card tap reports only the URL, and it goes to
                            // onButtonClick rather than onFeatureCardClick.
                            handleCardClick(
                                model,
                                showExternalSiteWarning,
                                externalSiteUrl
                            ) { navigationUrl ->
                                onButtonClick(
                                    navigationUrl,
                                )
                            }
                        },
                    contentAlignment = Alignment.TopStart
                )
                {
                    // Here the outer modifier argument goes to the card view, not to the box. The
                    // tile callback is passed straight through.
                    HorizontalCardView(
                        modifier = modifier,
                        belowTileModel = belowFeatureTileCaption,
                        headerImageAlignment = largeViewportImageOrientation,
                        headerModifier = backgroundModifier,
                        hasHeader = showHeader,
                        imageBlock = headerImage,
                        headerSection = headerSection,
                        bodyModifier = bodyBackgroundModifier,
                        title = horizontalImageHorientation,
                        textContent = labels,
                        featureTiles = featureTiles,
                        config = horizontalTilesOrientation,
                        isVisible = !isSingleLink,
                        onButtonClick = { navigationURL: String, experienceTracking: Boolean ->
                            handleFeatureCardNavigation(
                                buttonNavUrl = navigationURL,
                                isExternalSite = experienceTracking,
                                featureHighlightV2ComponentModel = model,
                                openAlertDialog = showExternalSiteWarning,
                                navigationUrl = externalSiteUrl,
                                onButtonClick = onButtonClick
                            )
                        },
                        onFeatureTileClick = onFeatureTileClick,
                        canPlayVideo = canPlayVideo,
                        headerText = null,
                        onVideoClick = {
                            handleCardClick(
                                model,
                                showExternalSiteWarning,
                                externalSiteUrl
                            ) { navigationUrl ->
                                onButtonClick(
                                    navigationUrl,
                                )
                            }
                        })
                }
            }
        } else {
            // Same null handling as the horizontal branch: without a model no box is drawn.
            val boxModifier = model?.let {
                Modifier.getBoxModifier(
                    it,
                    disableFocus = isSingleLink
                )
            }
             if(model != null && boxModifier != null) {
                Box(
                    modifier = boxModifier
                        .clickable {
                            handleCardClick(
                                model,
                                showExternalSiteWarning,
                                externalSiteUrl
                            ) { navigationUrl ->
                                onButtonClick(
                                    navigationUrl,
                                )
                            }
                        },
                    contentAlignment = Alignment.TopStart
                )
                {
                    // Tile taps from the vertical view may carry a null URL, which becomes an
                    // empty string before it reaches onFeatureTileClick.
                    VerticalCardView(
                        modifier = modifier,
                        model = belowFeatureTileCaption,
                        headerModifier = backgroundModifier,
                        imageModel = headerImage,
                        showHeader = showHeader,
                        headerModel = headerSection,
                        bodyModifier = bodyBackgroundModifier,
                        title = horizontalImageHorientation,
                        textContent = labels,
                        featureTiles = featureTiles,
                        config = horizontalTilesOrientation,
                        isVisible = !isSingleLink,
                        onButtonClick = { navigationURL: String, experienceTracking: Boolean ->
                            handleFeatureCardNavigation(
                                buttonNavUrl = navigationURL,
                                isExternalSite = experienceTracking,
                                featureHighlightV2ComponentModel = model,
                                openAlertDialog = showExternalSiteWarning,
                                navigationUrl = externalSiteUrl,
                                onButtonClick = onButtonClick
                            )
                        },
                        canPlayVideo = canPlayVideo,
                        onFeatureTileClick = { url, text -> onFeatureTileClick(url.orEmpty(), text) },
                        videoUrl = null,
                        onVideoClick = {
                            handleCardClick(
                                model,
                                showExternalSiteWarning,
                                externalSiteUrl
                            ) { navigationUrl ->
                                onButtonClick(
                                    navigationUrl,
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Preview that passes an empty list, so the single-card path is shown. Its orientation is
 * "vertical", so the vertical view renders at any screen width. The sample header uses the SOLID
 * gradient type and the body uses LINEAR.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFeatureVariantCardComponent() {
    val imageBlockComponentModel =
        ImageBlockComponentModel(
            url = "https://res.cloudinary.com/demo/image/upload/v1312461204/sample.jpg" ,
            altText = "Example Corp Image",
        )

    val backgroundGradientColor =
        BackgroundGradientColor(
            color1 = TextColor("#FF6200EE"),
            color2 = TextColor("#FFBB86FC")
        )

    val featureHighlightCardV2HeaderSectionComponentModel =
        FeatureHighlightCardV2HeaderSectionComponentModel(
            backgroundColor = "#FF6200EE",
            backgroundGradientColor = backgroundGradientColor,
            backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID,
            backgroundImageDetailsRepoModel = imageBlockComponentModel,
            enableImageSizeVariations = true,
            landscapeImageDetailsRepoModel = imageBlockComponentModel,
            portraitImageDetailsRepoModel = imageBlockComponentModel
        )

    val bodySection =
        BodySectionComponentModel(
            backgroundColor = "#FFFFFF",
            textColor = "#005DAB",
            backgroundGradientColor = backgroundGradientColor,
            backgroundGradientStyle = FeatureHighlightCardGradientType.LINEAR
        )

    val tilesButtonDynamicRowConfig =
        TilesButtonDynamicRowConfig(
            largeViewportImageOrientation = "right",
            largeViewportOrientation = "vertical",
            contentAlignment = "center"
        )

    val labels =
        listOf(
            LabelComponentModel(
                "This is a title",
                labelColor = "#FFFFFF",
                labelTextType = MarkdownType.TYPE_TITLE
            ),
            LabelComponentModel(
                "This is a Subtitle",
                labelColor = "#FFFFFF",
                labelTextType = MarkdownType.TYPE_SUBTITLE
            ),
            LabelComponentModel(
                "This card is a Feature Variant Card component, " +
                    "which is a variant of the Feature Highlight Card V2",
                labelColor = "#FFFFFF",
                labelTextType = MarkdownType.TYPE_BODY
            ),
            LabelComponentModel(
                "Example Corp conditions apply! Haha",
                labelColor = "#FFFFFF",
                labelTextType = MarkdownType.TYPE_DISCLAIMER
            )
        )

    val featureTiles =
        listOf(
            FeatureTileComponentModel(
                featureIcon =
                    ImageBlockComponentModel(
                        url =
                        "https://cdn.bfldr.com/5HUW3YVS/at/pzhtc4wnzsxckhtjjf7kvpg/42124_LG_Dish_Cascade_Value_Add_PDPBanner.psd?auto=webp&format=jpg",
                        altText = "Example Corp Image"
                    ),
                title = "Example Corp",
                subTitle =
                    "Example Corp is an American multinational corporation"
                        + " which operates a chain of membership-only big-box warehouse club retail stores.",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080"
            ),
            FeatureTileComponentModel(
                featureIcon =
                    ImageBlockComponentModel(
                        url =
                        "https://cdn.bfldr.com/5HUW3YVS/at/pzhtc4wnzsxckhtjjf7kvpg/42124_LG_Dish_Cascade_Value_Add_PDPBanner.psd?auto=webp&format=jpg",
                        altText = "Example Corp Image"
                    ),
                title = "Example Corp",
                subTitle = "Example Corp ",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080"
            ),
            FeatureTileComponentModel(
                featureIcon =
                    ImageBlockComponentModel(
                        url =
                        "https://cdn.bfldr.com/5HUW3YVS/at/pzhtc4wnzsxckhtjjf7kvpg/42124_LG_Dish_Cascade_Value_Add_PDPBanner.psd?auto=webp&format=jpg",
                        altText = "Example Corp Image"
                    ),
                title = "Example Corp",
                subTitle =
                    "Example Corp is an American multinational corporation"
                        + " which operates a chain of membership-only big-box warehouse club retail stores.",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080"
            ),
            FeatureTileComponentModel(
                featureIcon =
                    ImageBlockComponentModel(
                        url =
                        "https://cdn.bfldr.com/5HUW3YVS/at/pzhtc4wnzsxckhtjjf7kvpg/42124_LG_Dish_Cascade_Value_Add_PDPBanner.psd?auto=webp&format=jpg",
                        altText = "Example Corp Image"
                    ),
                title = "Example Corp",
                subTitle =
                    "Example Corp is an American multinational corporation"
                        + " which operates a chain of membership-only big-box warehouse club retail stores.",
                backgroundColor = "#ffffff",
                textColor = "#0000FF",
                borderColor = "#808080"
            )
        )
    val belowFeatureTileDisclaimer =
        BelowFeatureTileComponentModel(
            disclaimerCaption = "This is below feature tile caption and Example Corp conditions apply for this card component",
            textColor = "#FFFFFF"
        )

    // Wrapped in a scrolling column so the whole card height can be seen.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        FeatureVariantCardComponent(
            featureHighlightV2ComponentModelV2List = emptyList(),
            model =
                FeatureHighlightV2ComponentModel(
                    headerSection = featureHighlightCardV2HeaderSectionComponentModel,
                    cardStyle = FeaturedHighlightCardStyle.FEATURE_VARIANT,
                    useHeaderSection = true,
                    tilesButtonConfig = tilesButtonDynamicRowConfig,
                    bodySectionConfig = bodySection,
                    labels = labels,
                    featureTiles = featureTiles,
                    belowFeatureTile = belowFeatureTileDisclaimer,
                    privacyToggle = null
                ),
            onButtonClick = { _ -> },
            onFeatureTileClick = { _, _ -> },
            canPlayVideo = remember { mutableStateOf(false) }
        )
    }
}

/**
 * Counts the card's navigable links: one for a non-empty below-tile button URL, plus one for each
 * feature tile whose tileNavUrl is non-empty. Null and empty values are both skipped, as are null
 * tiles lists. For example, a button URL plus tiles whose URLs are empty, null and non-empty gives
 * 2.
 */
private fun getNumberOfLinks(model: FeatureHighlightV2ComponentModel): Int {
    var count = 0
    if ((model.belowFeatureTile?.buttonConfig?.buttonNavUrl ?: "").isNotEmpty()) {
        count++
    }
    model.featureTiles?.forEach {
        if ((it.tileNavUrl ?: "").isNotEmpty()) {
            count++
        }
    }
    return count
}
