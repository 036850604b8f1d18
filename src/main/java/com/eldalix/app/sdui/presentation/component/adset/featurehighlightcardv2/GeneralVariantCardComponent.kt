/*
 * Renders a feature-highlight card either as a stacked Column on small screens or as a
 * side-by-side Row, where the header section can sit left or right of the body. Card and button
 * clicks go through two local handlers. Each handler either calls the caller's callback or, for an
 * external link, stores the URL and opens a confirmation dialog that launches an ACTION_VIEW
 * intent when confirmed. The dialog flag and the pending URL are state shared by the handlers and
 * the dialog, so a handler must set both. Accessibility depends on getNumberOfLinks. With exactly
 * one button link, the card is exposed as a single button with a combined description and its body
 * children are cleared from semantics; otherwise the container is hidden and the children stay
 * reachable. In the wide layout, the body's measured height is fed back as the header's height so
 * both columns match.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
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
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeaturedHighlightCardStyle
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.BodySectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonConfigComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.getGeneralCardContentDescription
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isSmallScreen
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24

/**
 * Component representing General Variant Card Component.
 *
 * @param modifier Modifier
 * @param featureHighlightV2ComponentModel FeatureHighlightV2ComponentModel
 * @param onButtonClick Function to handle button click
 */
@Composable
fun GeneralVariantCardComponent(
    modifier: Modifier = Modifier,
    featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
    onCardClick: (String) -> Unit = {},
) {
    // The context is captured here so the dialog's confirm callback can query the package manager
    // and start the activity.
    val context = LocalContext.current
    // Remembered across recompositions; the handlers set it to true and both dialog callbacks
    // reset it to false.
    val openAlertDialog = remember { mutableStateOf(false) }
    // Holds the pending external URL between the click that opened the dialog and its
    // confirmation. Cancelling leaves the old value in place, but every handler path that opens
    // the dialog writes a new URL first.
    val navigationUrl = remember { mutableStateOf<String?>(null) } // Store the Uri

    // The dialog is part of the composition only while the flag is true, so dismissing it removes
    // it entirely.
    if (openAlertDialog.value) {
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                navigationUrl.value?.let { uri ->
                    if (uri.isNotEmpty()) {
                        // The stored string is parsed as is. Any scheme the system can resolve for
                        // ACTION_VIEW may be opened, not only web pages.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // check if app is installed to handle the intent
                        if (intent.resolveActivity(context.packageManager) != null) {
                            // When no activity resolves the intent, nothing is launched, but the
                            // code below still closes the dialog.
                            context.startActivity(intent)
                        }
                        // The URL is cleared only on the confirmed, non-empty path. An empty
                        // stored URL just closes the dialog.
                        navigationUrl.value = null
                    }
                }
                // Dismiss the dialog
                openAlertDialog.value = false
            },
        )
    }

    // Null labels become an empty list, so the body renders no text rather than failing.
    val title = featureHighlightV2ComponentModel.labels ?: emptyList()
    val buttons = featureHighlightV2ComponentModel.buttons ?: emptyList()
    // Only buttons with a non-empty buttonNavUrl are counted; the card link is not. For example,
    // buttons with URLs "a", null and "" count as 1, so the card is treated as a single link.
    val hasOneLink = getNumberOfLinks(featureHighlightV2ComponentModel) == 1
    val headerSection = featureHighlightV2ComponentModel.headerSection
    // A null useHeaderSection hides the header in both layouts.
    val headerVisible = featureHighlightV2ComponentModel.useHeaderSection ?: false
    val tileButtonDynamicRowConfig = featureHighlightV2ComponentModel.tilesButtonConfig

    val backgroundType = headerSection?.backgroundGradientStyle
    val backgroundColor = headerSection?.backgroundColor

    val backgroundColorGradientColor1 =
        headerSection?.backgroundGradientColor?.color1?.hex
    val backgroundColorGradientColor2 =
        headerSection?.backgroundGradientColor?.color2?.hex

    // Nullable style, colour and gradient-stop values are passed straight through;
    // getBackgroundModifier decides which of them it uses.
    val subBackgroundColorModifier =
        Modifier.getBackgroundModifier(
            gradientType = backgroundType,
            backgroundColor = backgroundColor,
            startColor = backgroundColorGradientColor1,
            endColor = backgroundColorGradientColor2,
        )

    // With no header section there is no image. When enableImageSizeVariations is true, tablets
    // and landscape screens get the landscape image and others the portrait image. When it is
    // false or null, the plain background image is used regardless of screen.
    val headerImage = when {
        headerSection == null -> null
        headerSection.enableImageSizeVariations == true -> {
            when {
                isTablet() || isLandscape() -> headerSection.landscapeImageDetailsRepoModel
                else -> headerSection.portraitImageDetailsRepoModel
            }
        }

        else -> headerSection.backgroundImageDetailsRepoModel
    }

    val bodySectionConfig = featureHighlightV2ComponentModel.bodySectionConfig

    // Only the exact value "center" centres the body content; null or any other value aligns it to
    // the start.
    val contentAlignment = tileButtonDynamicRowConfig?.contentAlignment

    val bodyBackgroundColor = bodySectionConfig?.backgroundColor
    val bodyBackgroundGradientColor1 =
        bodySectionConfig?.backgroundGradientColor?.color1?.hex
    val bodyBackgroundGradientColor2 =
        bodySectionConfig?.backgroundGradientColor?.color2?.hex
    val bodyBackgroundType = bodySectionConfig?.backgroundGradientStyle

    // The body falls back to #F5F5F5 when no usable colour is configured. The header modifier is
    // built with the default fallback colour (#FFFFFF).
    val bodyBackgroundColorModifier = Modifier.getBackgroundModifier(
        gradientType = bodyBackgroundType,
        backgroundColor = bodyBackgroundColor,
        startColor = bodyBackgroundGradientColor1,
        endColor = bodyBackgroundGradientColor2,
        defaultColor = "#F5F5F5",
    )

    /**
     * Click handler for Card click.
     */
    fun handleCardClick() {
        // The handler does nothing when there is no card link or its URL is null or empty. An
        // externalSite of true goes through the warning dialog, while false or null calls
        // onCardClick directly with the URL.
        featureHighlightV2ComponentModel.cardLink?.let { cardLink ->
            val isExternalLink = cardLink.externalSite
            val uri = cardLink.url ?: ""
            if (uri.isNotEmpty()) {
                if (isExternalLink == true) {
                    openAlertDialog.value = true
                    navigationUrl.value = uri
                } else {
                    onCardClick(uri)
                }
            }
        }
    }

    /**
     * Click handler for Button click.
     */
    fun handleButtonClick(buttonData: ButtonConfigComponentModel) {
        // A button's own URL takes precedence; only when it is null or empty does the button
        // borrow the card link.
        when {
            !buttonData.buttonNavUrl.isNullOrEmpty() -> {
                if (buttonData.isExternalSite == true) {
                    openAlertDialog.value = true
                    navigationUrl.value = buttonData.buttonNavUrl
                } else {
                    onButtonClick(buttonData)
                }
            }

            else -> {
                // With no card link, uri is "" and isExternalLink is null, so the else branch runs
                // and onButtonClick receives a copy whose buttonNavUrl is "".
                val isExternalLink = featureHighlightV2ComponentModel.cardLink?.externalSite
                val uri = featureHighlightV2ComponentModel.cardLink?.url ?: ""
                if (isExternalLink == true) {
                    openAlertDialog.value = true
                    navigationUrl.value = uri
                } else {
                    // copy leaves the original button model untouched and hands the callback the
                    // card's URL in place of the missing button URL.
                    onButtonClick(buttonData.copy(buttonNavUrl = uri))
                }
            }
        }
    }

    // The stacked layout is used on small screens; every other screen gets the horizontal Row.
    if (isSmallScreen()) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dp_10))
                .semantics(mergeDescendants = false) {
                    // Only with exactly one link does the whole column announce itself as a button
                    // using the combined card description.
                    if (hasOneLink) {
                        contentDescription =
                            featureHighlightV2ComponentModel.getGeneralCardContentDescription()
                        role = Role.Button
                    } else {
                        // Button will be hidden from accessibility if there are no links or more than one link
                        invisibleToUser()
                    }
                }
                .clickable {
                    // The whole surface is clickable even without a card link; in that case
                    // handleCardClick returns without effect.
                    handleCardClick()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // In the stacked layout the header always sits above the body. The
            // largeViewportImageOrientation setting is ignored here.
            if (headerVisible) {
                HeaderSection(
                    imageComponent = headerImage,
                    headerSectionComponent = headerSection,
                    modifier = subBackgroundColorModifier.fillMaxWidth(),
                    isPortrait = true,
                )
            }
            // The body gets the same button handler as the wide layout, so click routing is
            // identical in both layouts.
            GeneralVariantCardContent(
                modifier = bodyBackgroundColorModifier,
                textContent = title,
                buttons = buttons,
                hasOneLink = hasOneLink,
                contentAlignment = contentAlignment,
                onButtonClick = ::handleButtonClick,
            )
        }
    } else {
        // Holds the body's height in pixels and starts at 0. The header is drawn at height 0 on
        // the first pass, then the body's onGloballyPositioned writes its real height and a
        // recomposition sizes the header to match.
        var headerSectionHeight by remember { mutableIntStateOf(0) }
        // A null orientation becomes "", which is then treated the same as "left".
        val colorBoxOrientation =
            tileButtonDynamicRowConfig?.largeViewportImageOrientation ?: ""

        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dp_10))
                .focusable()
                .semantics(mergeDescendants = false) {
                    // Marks the Row as a traversal group so the traversalIndex values set on its
                    // children are ordered within this card.
                    isTraversalGroup = true
                    if (hasOneLink) {
                        contentDescription =
                            featureHighlightV2ComponentModel.getGeneralCardContentDescription()
                        role = Role.Button
                    } else {
                        // Button will be hidden from accessibility if there are no links or more than one link
                        invisibleToUser()
                    }
                }
                .clickable {
                    handleCardClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The header goes on the left for "" or "left" and on the right only for "right". Any
            // other value, such as "top", matches neither check, so no header is shown and the
            // body takes the full width.
            if (headerVisible && colorBoxOrientation in listOf("", "left")) {
                HeaderSection(
                    imageComponent = headerImage,
                    headerSectionComponent = headerSection,
                    modifier = subBackgroundColorModifier
                        .height(headerSectionHeight.toDp())
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            // Index 0 makes the screen reader read a left header before the body.
                            traversalIndex = 0f
                        },
                    isPortrait = false,
                )
            }
            GeneralVariantCardContent(
                modifier = bodyBackgroundColorModifier
                    .weight(1f)
                    .onGloballyPositioned { coordinates ->
                        headerSectionHeight = coordinates.size.height
                    }
                    .semantics(mergeDescendants = false) {
                        // Index 1 places the body after a left header and before a right one.
                        traversalIndex = 1f
                    },
                textContent = title,
                buttons = buttons,
                hasOneLink = hasOneLink,
                contentAlignment = contentAlignment,
                onButtonClick = ::handleButtonClick,
            )
            // The right-hand header is the mirror of the left one. Only its traversal index
            // differs.
            if (headerVisible && colorBoxOrientation == "right") {
                HeaderSection(
                    imageComponent = headerImage,
                    headerSectionComponent = headerSection,
                    modifier = subBackgroundColorModifier
                        .height(headerSectionHeight.toDp())
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            // Index 2 makes a right header read after the body, matching the
                            // visual left-to-right order.
                            traversalIndex = 2f
                        },
                    isPortrait = false,
                )
            }
        }
    }
}

/**
 * Composable function to display the content of the General Variant Card.
 */
@Composable
private fun GeneralVariantCardContent(
    modifier: Modifier = Modifier,
    textContent: List<LabelComponentModel>,
    buttons: List<ButtonConfigComponentModel>,
    hasOneLink: Boolean,
    contentAlignment: String?,
    onButtonClick: (ButtonConfigComponentModel) -> Unit,
) {
    // Alignment values other than "center" fall back to Start, matching the check on the next
    // line.
    val horizontalAlignment = if (contentAlignment == "center") Alignment.CenterHorizontally else Alignment.Start
    val isCenterAligned = contentAlignment == "center"
    // With one link the card container already announces the description and acts as the button.
    // clearAndSetSemantics therefore drops the text and buttons inside the body from the
    // accessibility tree, keeping only the traversal-group flag. Otherwise the children stay
    // individually focusable.
    val contentModifier = if (hasOneLink) {
        modifier
            .padding(dp_24)
            .clearAndSetSemantics { isTraversalGroup = true }
    } else {
        modifier
            .padding(dp_24)
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
    }
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
        horizontalAlignment = horizontalAlignment,
    ) {
        // Text is given traversal index 0 and the button box index 1, so the text is read before
        // the buttons.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    traversalIndex = 0f
                },
            verticalArrangement = Arrangement.spacedBy(dp_16, Alignment.Top),
            horizontalAlignment = horizontalAlignment,
        ) {
            TextContent(
                textContent = textContent,
                isCenterAligned = isCenterAligned,
            )
        }
        // The parent's spacedBy(dp_16) also applies around this Spacer. The gap between the text
        // and the buttons is therefore 16 + 16 + 16 = 48 dp rather than 16.
        Spacer(modifier = Modifier.height(dp_16))
        Box(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    traversalIndex = 1f
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // ButtonsLayout receives the local handleButtonClick rather than the caller's
            // callback, so button clicks still get the external-site and card-link fallback logic.
            ButtonsLayout(
                buttons = buttons,
                horizontalAlignment = horizontalAlignment,
                onButtonClick = onButtonClick,
            )
        }
    }
}

/**
 * Preview function for GeneralVariantCardComponent.
 */
@Preview(showBackground = true)
@Composable
fun PreviewGeneralVariantCardComponent() {
    // The sample image is reused for the header's background, portrait and landscape slots, so the
    // preview looks the same whichever one is selected.
    val sampleImage = ImageBlockComponentModel(
        url =
        "https://res" +
            ".cloudinary.com/demo/image/upload/v1312461204/sample.jpg",
        altText = "Example Mart Image",
    )
    val sampleGradientColor = BackgroundGradientColor(
        color1 = TextColor("#FF6200EE"),
        color2 = TextColor("#FFBB86FC"),
    )
    // The header and buttons use the SOLID style, while the body below uses LINEAR with the same
    // sample gradient colours.
    val gradientTypeEntry = FeatureHighlightCardGradientType.SOLID

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every sample button has a null buttonNavUrl, so hasOneLink is false and the card
        // container is hidden from accessibility. No cardLink is passed, so the constructor's
        // default applies to card clicks.
        GeneralVariantCardComponent(
            modifier = Modifier,
            onButtonClick = { },
            featureHighlightV2ComponentModel = FeatureHighlightV2ComponentModel(
                headerSection = FeatureHighlightCardV2HeaderSectionComponentModel(
                    backgroundColor = "#FF6200EE",
                    backgroundGradientColor = sampleGradientColor,
                    backgroundGradientStyle = gradientTypeEntry,
                    backgroundImageDetailsRepoModel = sampleImage,
                    enableImageSizeVariations = true,
                    portraitImageDetailsRepoModel = sampleImage,
                    landscapeImageDetailsRepoModel = sampleImage,
                ),
                cardStyle = FeaturedHighlightCardStyle.GENERAL_VARIANT,
                useHeaderSection = true,
                tilesButtonConfig = TilesButtonDynamicRowConfig(
                    largeViewportImageOrientation = "right",
                    largeViewportOrientation = "vertical",
                    contentAlignment = "center",
                ),
                bodySectionConfig = BodySectionComponentModel(
                    textColor = "#FFFFFF",
                    backgroundColor = "#005DAB",
                    backgroundGradientColor = sampleGradientColor,
                    backgroundGradientStyle = FeatureHighlightCardGradientType.LINEAR,
                ),
                labels = listOf(
                    LabelComponentModel(
                        label = "This is a title",
                        labelColor = "#FFFFFF",
                        labelTextType = MarkdownType.TYPE_TITLE,
                    ),
                    LabelComponentModel(
                        label = "This is a Subtitle",
                        labelColor = "#FFFFFF",
                        labelTextType = MarkdownType.TYPE_SUBTITLE,
                    ),
                    LabelComponentModel(
                        label = "This card is a General Variant Card component, which is a " +
                            "variant of the Feature Highlight Card V2",
                        labelColor = "#FFFFFF",
                        labelTextType = MarkdownType.TYPE_BODY,
                    ),
                    LabelComponentModel(
                        label = "Example Mart conditions apply! Haha",
                        labelColor = "#FFFFFF",
                        labelTextType = MarkdownType.TYPE_DISCLAIMER,
                    ),
                ),
                buttons = listOf(
                    ButtonConfigComponentModel(
                        buttonLabel = "Short",
                        buttonTextColor = "#FFFFFFFF",
                        backgroundGradientStyle = gradientTypeEntry,
                        backgroundColor = "#005DAB",
                        buttonNavUrl = null,
                    ),
                    ButtonConfigComponentModel(
                        buttonLabel = "Medium Text",
                        buttonTextColor = "#FFFFFFFF",
                        backgroundGradientStyle = gradientTypeEntry,
                        backgroundColor = "#005DAB",
                        buttonNavUrl = null,
                    ),
                    ButtonConfigComponentModel(
                        buttonLabel = "This is a Button with Long Text",
                        buttonTextColor = "#FFFFFFFF",
                        backgroundGradientStyle = gradientTypeEntry,
                        backgroundColor = "#005DAB",
                        buttonNavUrl = null,
                    ),
                    ButtonConfigComponentModel(
                        buttonLabel = "This is a Button with Long Text",
                        buttonTextColor = "#FFFFFFFF",
                        backgroundGradientStyle = gradientTypeEntry,
                        backgroundColor = "#005DAB",
                        buttonNavUrl = null,
                    ),
                ),
                privacyToggle = null,
            ),
        )
    }
}

/**
 * Counts buttons whose buttonNavUrl is non-null and non-empty. Null buttons give 0, as do buttons
 * that all lack URLs; the card link is never counted. GeneralVariantCardComponent compares the
 * result with 1 to choose its accessibility mode.
 */
private fun getNumberOfLinks(featureHighlightV2ComponentModel: FeatureHighlightV2ComponentModel): Int {
    var numberOfLinks = 0
    featureHighlightV2ComponentModel.buttons?.forEach { button ->
        val uri = button.buttonNavUrl ?: ""
        if (uri.isNotEmpty()) {
            numberOfLinks++
        }
    }
    return numberOfLinks
}
