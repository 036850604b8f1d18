/*
 * Renders a server-driven feature highlight card as a single column on small screens and as a
 * side-by-side row on larger ones, built from a FeatureHighlightV2ComponentModel. The model is
 * read once per composition into labels, buttons, header data, alignment settings and two
 * background modifiers, which both layouts then share. Card, header-image and button clicks are
 * routed through handleCardClick and handleButtonClick, which get the dialog-flag and pending-URL
 * states; the warning dialog reads those same states to open the URL. In the row layout, the
 * header and body measure each other through two int states, so matched heights only apply on the
 * composition after the first layout pass.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.generalvariant

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.contentstack.model.common.TilesButtonDynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.getBackgroundModifier
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.handleButtonClick
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.handleCardClick
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.commoncomponents.HeaderSectionComponent
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BodySectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getDisplayImageModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getGeneralCardContentDescription
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.hasVideo
import com.eldalix.app.sdui.util.isSmallScreen
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Main composable for the General Variant Card layout.
 *
 * - Small screens: Uses a vertical column layout.
 * - Larger screens: Uses a side-by-side row layout.
 *
 * Supports background gradients, solid colors, and optional background images.
 * Includes click handling for both the card and individual CTA buttons.
 *
 * The card is exposed to accessibility as a single button only when it has exactly one link.
 */
@Composable
fun GeneralVariantCardComponent(
    modifier: Modifier = Modifier,
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    onLinkClick: (String) -> Unit = {}
) {
    // Captured at composition so the dialog's confirm lambda can resolve and start an activity
    // without being inside a composable scope.
    val context = LocalContext.current
    // Remembered so the dialog stays open across recompositions until cancel or confirm sets it
    // back to false.
    val showExternalSiteDialog = remember { mutableStateOf(false) }
    // Holds the URL waiting for confirmation; the click handlers below receive this state, and the
    // confirm action resets it to empty once it has been used.
    val pendingExternalUrl = remember { mutableStateOf("") }

    // The dialog is composed only while the flag is true, so hiding it is just a state write.
    if (showExternalSiteDialog.value) {
        // On confirm, an empty pending URL does nothing but close the dialog; a non-empty one is
        // opened as an ACTION_VIEW intent.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showExternalSiteDialog.value = false },
            onConfirmation = {
                pendingExternalUrl.value.takeIf { it.isNotEmpty() }?.let { url ->
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).also { intent ->
                        if (intent.resolveActivity(context.packageManager) != null) {
                            // Reached only when resolveActivity finds a handler, so a URL no
                            // installed app can open is dropped quietly instead of throwing
                            // ActivityNotFoundException.
                            context.startActivity(intent)
                        }
                    }
                    // Cleared inside the let block, after the launch attempt, whether or not an
                    // activity was found.
                    pendingExternalUrl.value = ""
                }
                showExternalSiteDialog.value = false
            }
        )
    }

    // Get labels and buttons from model
    val labels = featureHighlightV2ComponentModel.labels ?: emptyList()
    // Null lists become empty lists, so the content composable and the link count never have to
    // handle null.
    val buttons = featureHighlightV2ComponentModel.buttons ?: emptyList()

    // Determine if we have a single link
    val hasSingleLink = getNumberOfLinks(featureHighlightV2ComponentModel) == 1

    // Extract header section info if available
    val headerSection = featureHighlightV2ComponentModel.headerSection
    // Compared with == true below, so a null value hides the header exactly like false.
    val hasHeaderSection = featureHighlightV2ComponentModel.useHeaderSection

    // Extract tilesButtonConfig for contentAlignment and layout
    val tilesButtonConfig = featureHighlightV2ComponentModel.tilesButtonConfig
    // Passed unchanged to the body content in both layouts; a null config gives null here.
    val contentAlignment = tilesButtonConfig?.contentAlignment
    // Defaults to an empty string, which the row layout treats the same as "left".
    val largeViewportImageOrientation = tilesButtonConfig?.largeViewportImageOrientation ?: ""

    // Create image model with proper null handling
    val displayImageModel = headerSection?.getDisplayImageModel()

    // Determine background for header section
    val headerBackgroundModifier = Modifier.getBackgroundModifier(
        type = headerSection?.backgroundGradientStyle,
        backgroundColorCode = headerSection?.backgroundColor,
        startColorCode = headerSection?.backgroundGradientColor?.color1?.hex,
        endColorCode = headerSection?.backgroundGradientColor?.color2?.hex
    )

    // Determine background for the body section
    val bodyBackgroundModifier = Modifier.getBackgroundModifier(
        type = featureHighlightV2ComponentModel.bodySectionConfig?.backgroundGradientStyle,
        backgroundColorCode = featureHighlightV2ComponentModel.bodySectionConfig?.backgroundColor,
        startColorCode = featureHighlightV2ComponentModel.bodySectionConfig?.backgroundGradientColor?.color1?.hex,
        endColorCode = featureHighlightV2ComponentModel.bodySectionConfig?.backgroundGradientColor?.color2?.hex,
        defaultColor = "#F5F5F5"
    )

    // Only the small-screen branch uses fillMaxSize and a plain column; the header orientation and
    // the height-matching states are used only in the else branch.
    if (isSmallScreen()) {
        // For small screens: full-width column layout
        Column(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dp_10))
                .semantics {
                    // With exactly one linked button the whole column is announced as one button
                    // with a description built from the model; otherwise the column node is marked
                    // invisible to accessibility services.
                    if (hasSingleLink) {
                        contentDescription = featureHighlightV2ComponentModel.getGeneralCardContentDescription()
                        role = Role.Button
                    } else {
                        invisibleToUser()
                    }
                }
                .clickable {
                    // A tap anywhere on the card, outside any child that consumes the click, goes
                    // through the same card handler as a tap on the header image.
                    handleCardClick(
                        featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                        openAlertDialog = showExternalSiteDialog,
                        navigationUrl = pendingExternalUrl,
                        onCardClick = onLinkClick
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header section
            if (hasHeaderSection == true) {
                // The small-screen header always stacks above the body, whatever orientation the
                // tiles config asks for.
                HeaderSectionComponent(
                    imageBlockComponentModel = displayImageModel,
                    headerSectionComponentModel = headerSection,
                    modifier = headerBackgroundModifier.fillMaxWidth(),
                    onHeaderImageClicked = {
                        handleCardClick(
                            featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                            openAlertDialog = showExternalSiteDialog,
                            navigationUrl = pendingExternalUrl,
                            onCardClick = onLinkClick
                        )
                    },
                    canPlayVideo = canPlayVideo
                )
            }

            // Body section
            GeneralVariantCardContent(
                modifier = bodyBackgroundModifier,
                textContent = labels,
                buttons = buttons,
                clearSemantics = hasSingleLink,
                alignment = contentAlignment,
                onButtonClick = { buttonModel ->
                    handleButtonClick(
                        buttonConfig = buttonModel,
                        fallbackUrl = featureHighlightV2ComponentModel.cardLink?.url ?: "",
                        fallbackExternalSite = featureHighlightV2ComponentModel.cardLink?.externalSite,
                        openAlertDialog = showExternalSiteDialog,
                        navigationUrl = pendingExternalUrl,
                        onButtonClick = onButtonClick
                    )
                }
            )
        }
    } else {
        // For larger screens: row layout (header/image and body side-by-side)

        // States to track section heights
        val leftSectionHeight = remember { mutableIntStateOf(0) }
        // Both states start at 0, so on the first composition a non-video header is given a 0 dp
        // height until the body has been measured and the state write triggers a recomposition.
        val rightSectionHeight = remember { mutableIntStateOf(0) }

        // focusable(true) lets the whole row take focus as one stop, in addition to being
        // clickable.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dp_10))
                .focusable(true)
                .semantics {
                    // Makes the row a traversal group, so the traversalIndex values 0, 1 and 2 set
                    // on its children order them within the row.
                    isTraversalGroup = true
                    // Same single-link rule as the small-screen column: one linked button makes
                    // the card itself the accessible button.
                    if (hasSingleLink) {
                        contentDescription = featureHighlightV2ComponentModel.getGeneralCardContentDescription()
                        role = Role.Button
                    } else {
                        // When the card is not a single button, its own node is hidden from
                        // accessibility services.
                        invisibleToUser()
                    }
                }
                .clickable {
                    // Card-level click; any linked buttons are handled separately through
                    // onButtonClick on the body.
                    handleCardClick(
                        featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                        openAlertDialog = showExternalSiteDialog,
                        navigationUrl = pendingExternalUrl,
                        onCardClick = onLinkClick
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left side content for "left" (or unspecified) alignment
            if (hasHeaderSection == true &&
                (largeViewportImageOrientation.isEmpty() || largeViewportImageOrientation == "left")) {
                // The header is placed before the body when the orientation is empty or "left"; a
                // value that is neither "left" nor "right", such as "top", shows no header at all
                // in this layout.
                HeaderSectionComponent(
                    imageBlockComponentModel = displayImageModel,
                    headerSectionComponentModel = headerSection,
                    modifier = headerBackgroundModifier
                        .weight(1f)
                        .then(
                            if (headerSection?.hasVideo() == true) {
                                // A video header keeps a 16:9 box centred vertically in the row,
                                // so its height comes from its width and not from the body.
                                headerBackgroundModifier
                                    .aspectRatio(16f / 9f)
                                    .align(Alignment.CenterVertically)
                            } else {
                                // A non-video header takes the body's last measured height, which
                                // the body writes into leftSectionHeight; for example, a body
                                // measured at 300 px gives the image 300 px after conversion with
                                // toDp.
                                headerBackgroundModifier.height(
                                    readLeftHeight(leftSectionHeight).toDp()
                                )
                            }
                        )
                        .onGloballyPositionedCrashPrevention { coordinates ->
                            writeRightHeight(rightSectionHeight, coordinates.size.height)
                        }
                        .semantics {
                            // Index 0 makes screen readers visit the left header before the body
                            // (1) and the right header (2).
                            traversalIndex = 0f
                        },
                    onHeaderImageClicked = {
                        handleCardClick(
                            featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                            openAlertDialog = showExternalSiteDialog,
                            navigationUrl = pendingExternalUrl,
                            onCardClick = onLinkClick
                        )
                    },
                    canPlayVideo = canPlayVideo
                )
            }

            // Only for a video header does the body get a minimum height, so it is never shorter
            // than the 16:9 video beside it.
            val imageSectionModifier = if (headerSection?.hasVideo() == true) {
                // Reads the header's measured height, which both header branches write into
                // rightSectionHeight; for example, a 240 px video gives the body a 240 px minimum.
                bodyBackgroundModifier.sizeIn(
                    minHeight = readRightHeight(rightSectionHeight).toDp()
                )
            } else {
                // Without video, the body sizes to its content and the header copies that height.
                bodyBackgroundModifier
            }

            // Body content in the middle
            GeneralVariantCardContent(
                modifier = bodyBackgroundModifier
                    .weight(1f)
                    .then(imageSectionModifier)
                    .onGloballyPositionedCrashPrevention { coordinates ->
                        writeLeftHeight(leftSectionHeight, coordinates.size.height)
                    }
                    .semantics {
                        // Places the body between the headers in traversal order, whichever side
                        // the header is on.
                        traversalIndex = 1f
                    }, // Use right height to match image
                textContent = labels,
                buttons = buttons,
                clearSemantics = hasSingleLink,
                alignment = contentAlignment,
                onButtonClick = { buttonModel ->
                    handleButtonClick(
                        buttonConfig = buttonModel,
                        fallbackUrl = featureHighlightV2ComponentModel.cardLink?.url ?: "",
                        fallbackExternalSite = featureHighlightV2ComponentModel.cardLink?.externalSite,
                        openAlertDialog = showExternalSiteDialog,
                        navigationUrl = pendingExternalUrl,
                        onButtonClick = onButtonClick
                    )
                }
            )

            // Right side content for "right" alignment
            if (hasHeaderSection == true && largeViewportImageOrientation == "right") {
                // The header comes after the body only when the orientation is exactly "right";
                // this check and the left one above cannot both be true, so at most one header is
                // shown.
                HeaderSectionComponent(
                    imageBlockComponentModel = displayImageModel,
                    headerSectionComponentModel = headerSection,
                    modifier = headerBackgroundModifier
                        .weight(1f)
                        .then(
                            if (headerSection?.hasVideo() == true) {
                                // Same sizing rule as the left header: 16:9 for video, otherwise
                                // the body's measured height.
                                headerBackgroundModifier
                                    .aspectRatio(16f / 9f)
                                    .align(Alignment.CenterVertically)
                            } else {
                                // Use left height to match body
                                headerBackgroundModifier.height(
                                    readLeftHeight(leftSectionHeight).toDp()
                                )
                            }
                        )
                        .onGloballyPositionedCrashPrevention { coordinates ->
                            writeRightHeight(rightSectionHeight, coordinates.size.height)
                        }
                        .semantics {
                            // Index 2 puts this header after the body for screen readers, matching
                            // its place on screen.
                            traversalIndex = 2f
                        },
                    onHeaderImageClicked = {
                        handleCardClick(
                            featureHighlightV2ComponentModel = featureHighlightV2ComponentModel,
                            openAlertDialog = showExternalSiteDialog,
                            navigationUrl = pendingExternalUrl,
                            onCardClick = onLinkClick
                        )
                    },
                    canPlayVideo = canPlayVideo
                )
            }
        }
    }
}

// Helper functions to read/write height states
private fun readLeftHeight(heightState: MutableIntState): Int = heightState.intValue

/**
 * Called from the body's global-position callback, so each layout pass can store a new body height
 * and trigger recomposition of the header that reads it.
 */
private fun writeLeftHeight(heightState: MutableIntState, height: Int) {
    // The value is in pixels, taken from the layout coordinates' size; readers convert it with
    // toDp before using it as a height.
    heightState.intValue = height
}

/**
 * Read by the body's sizeIn call, so it matters only when the header holds a video.
 */
private fun readRightHeight(heightState: MutableIntState): Int = heightState.intValue

/**
 * Called by whichever header is shown, since only one of the two header branches is ever composed.
 */
private fun writeRightHeight(heightState: MutableIntState, height: Int) {
    heightState.intValue = height
}

/**
 * Counts the number of buttons that have non-empty navigation URLs.
 *
 * @param model The feature highlight card model containing button configurations
 * @return The count of buttons with valid navigation URLs
 */
private fun getNumberOfLinks(model: FeatureHighlightV2ComponentModel): Int {
    // Only buttons with a non-null, non-empty buttonNavUrl count, and cardLink is ignored. For
    // example, URLs "a", "" and null give 1, so the card becomes a single button; a null buttons
    // list gives 0.
    return model.buttons?.count { !it.buttonNavUrl.isNullOrEmpty() } ?: 0
}

/**
 * Preview composable for the General Variant Card component.
 * Uses sample data to demonstrate the component's appearance.
 */
@Preview(showBackground = true)
@Composable
fun PreviewGeneralVariantCardComponent() {
    // Constructor arguments are positional; the same model is passed three times to the header
    // section below.
    val sampleImage = ImageBlockComponentModel(
        "https://res.cloudinary.com/demo/image/upload/v1312461204/sample.jpg",
        "",
        "",
        true,
        "",
        "Acme Image"
    )

    // Shared by the header and body samples, although the header sample uses the SOLID gradient
    // type.
    val sampleGradientColor = BackgroundGradientColor(
        color1 = TextColor("#FF6200EE"),
        color2 = TextColor("#FFBB86FC")
    )

    // Constructor arguments are positional, matching the order the model's constructor declares.
    val sampleHeaderSection = FeatureHighlightCardV2HeaderSectionComponentModel(
        "#FF6200EE",
        sampleGradientColor,
        FeatureHighlightCardGradientType.SOLID,
        sampleImage,
        null,
        null,
        true,
        sampleImage,
        sampleImage
    )

    // "right" places the header after the body in the row layout; small screens ignore this value.
    val sampleTilesButtonConfig = TilesButtonDynamicRowConfig(
        largeViewportImageOrientation = "right",
        largeViewportOrientation = "vertical",
        contentAlignment = "center"
    )

    // LINEAR type with the shared gradient colours, used to preview the body background handling.
    val sampleBodySection = BodySectionComponentModel(
        textColor = "#FFFFFF",
        backgroundColor = "#005DAB",
        backgroundGradientColor = sampleGradientColor,
        backgroundGradientStyle = FeatureHighlightCardGradientType.LINEAR
    )

    // One label of each markdown type shows how the content styles titles, subtitles, body text
    // and disclaimers.
    val sampleLabels = listOf(
        LabelComponentModel("This is a title", "#FFFFFF", MarkdownType.TYPE_TITLE),
        LabelComponentModel("This is a Subtitle", "#FFFFFF", MarkdownType.TYPE_SUBTITLE),
        LabelComponentModel(
            "This card is a General Variant Card component, which is a variant of the Feature Highlight Card V2",
            "#FFFFFF", MarkdownType.TYPE_BODY
        ),
        LabelComponentModel("Acme conditions apply! Haha", "#FFFFFF", MarkdownType.TYPE_DISCLAIMER)
    )

    // Button texts of different lengths show how the button row handles wrapping; two buttons
    // repeat the long text on purpose to stress that case.
    val sampleButtons = listOf(
        ButtonConfigComponentModel("Short",  buttonTextColor = "#FFFFFFFF", backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID, backgroundColor = "#005DAB"),
        ButtonConfigComponentModel("Medium Text",  buttonTextColor = "#FFFFFFFF", backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID, backgroundColor = "#005DAB"),
        ButtonConfigComponentModel("This is a Button with Long Text",  buttonTextColor = "#FFFFFFFF", backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID, backgroundColor = "#005DAB"),
        ButtonConfigComponentModel("This is a Button with Long Text",  buttonTextColor = "#FFFFFFFF", backgroundGradientStyle = FeatureHighlightCardGradientType.SOLID, backgroundColor = "#005DAB")
    )

    // Vertical scrolling lets the preview show the full card when it is taller than the preview
    // area.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // onLinkClick is left at its default empty lambda, and a fresh false state keeps video
        // playback off in the preview.
        GeneralVariantCardComponent(
            featureHighlightV2ComponentModel = FeatureHighlightV2ComponentModel(
                headerSection = sampleHeaderSection,
                cardStyle = FeaturedHighlightCardStyle.GENERAL_VARIANT,
                useHeaderSection = true,
                tilesButtonConfig = sampleTilesButtonConfig,
                bodySectionConfig = sampleBodySection,
                labels = sampleLabels,
                buttons = sampleButtons,
                privacyToggle = null
            ),
            onButtonClick = {},
            canPlayVideo = remember { mutableStateOf(false) }
        )
    }
}
