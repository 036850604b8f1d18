/*
 * Draws the text block that sits on, above or below an ad tile. OverlayTextBlockComponent picks
 * padding and spacers from the ad's placement and alignment settings. It then adds an optional
 * prices block and hands the text to one of two renderers. ShowNewContent walks a list of typed
 * markdown entries and sends each one through ShowMarkdownText. ShowContentDeprecated instead
 * builds fixed title, subtitle, body, button and URL texts from HTML strings. ShowMarkdownText
 * keeps remembered dialog state, so a tap on an external-site ad first shows a warning dialog and
 * only then starts a view intent; other taps go to the caller's click handler with a copy of the
 * ad model.
 */
package com.eldalix.app.sdui.presentation.component.ad

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.ProvidePricesOffComponentFromStyle
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultOverlayTileColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.adjustFontsize
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getHorizontalArrangement
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.sdui.util.text
import com.eldalix.app.sdui.util.textAlignment
import java.util.Locale

/**
 * Test tag for the outer Box, applied whatever padding branch is chosen.
 */
const val TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT = "overlay-text-block-component"
/**
 * Test tag for the title Text in the HTML renderer; the markdown renderer does not use it.
 */
const val TEST_TAG_OVERLAY_TEXT_BLOCK_TITLE_COMPONENT = "overlay-text-block-title-component"
/**
 * Test tag for the subtitle Text in the HTML renderer; the markdown renderer does not use it.
 */
const val TEST_TAG_OVERLAY_TEXT_BLOCK_SUBTITLE_COMPONENT = "overlay-text-block-subtitle-component"

/**
 * Lays out the overlay: placement-dependent padding, an optional top spacer, the prices block, the
 * text renderer chosen by isNewContentAvailable, and an optional bottom spacer, all stacked in one
 * Column inside a top-start Box. The modifier parameter is not applied to the Box; it is only
 * forwarded to the renderers.
 */
@Composable
fun OverlayTextBlockComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier = Modifier,
    featureFlagHandler: FeatureFlagHandler,
    onLocale : () -> Locale,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType) -> Unit
) {
    // Orientation is read from the current configuration, so a rotation recomposes with the new
    // value; it only matters to the prices block's font sizing.
    val orientation = LocalConfiguration.current.orientation
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
    val overlayTextBlockModifier = Modifier
        .padding(
            start = dimensionResource(id = R.dimen.dimen_size_8dp),
            top = dimensionResource(id = R.dimen.dimen_size_8dp),
            end = dimensionResource(id = R.dimen.dimen_size_8dp),
            bottom = dimensionResource(id = R.dimen.dimen_size_8dp)
        )
        .fillMaxWidth()

    // Above and below placements get 8dp padding on all four sides and fill the width. Every other
    // value, including a null overlayTextBlockData or "overlay", gets the overlay start and top
    // padding with no bottom padding and wraps its content.
    val localModifier = if (dataAdComponentModel.overlayTextBlockData?.contentPlacementType == "below_the_ad" ||
        dataAdComponentModel.overlayTextBlockData?.contentPlacementType == "above_the_ad") {
        overlayTextBlockModifier
    } else {
        Modifier
            .padding(
                start = dimensionResource(id = R.dimen.overlay_padding_start),
                top = dimensionResource(id = R.dimen.overlay_padding_top),
                end = dimensionResource(id = R.dimen.dimen_size_8dp)
            )
            .wrapContentSize()

    }.testTag(TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT)

    Box(
        modifier = localModifier,
        contentAlignment = Alignment.TopStart
    ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The top spacer appears only when the text is top aligned and the block is not
                // placed above or below the ad. If overlayTextBlockData is null, the == true check
                // fails and no spacer is added.
                if (dataAdComponentModel.overlayTextBlockData?.isOverlayTextTopAligned() == true
                    && (dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "below_the_ad"
                            && dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "above_the_ad")) {
                    Spacer(Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_or_bottom_spacer)))
                }

                // The prices block needs both a non-null prices model and the feature flag. The
                // locale is passed as the lambda itself, so the block reads it lazily, and font
                // sizes come from a handler built for the current orientation.
                data.pricesAndPercentagesModel?.let {
                    if (featureFlagHandler.isPricesOffModelFlagEnabled())
                        ProvidePricesOffComponentFromStyle(it, isPortrait, horizontal = getHorizontalArrangement(dataAdComponentModel), fontSizeHandler = DefaultFontSizeHandlerImpl(isPortrait), locale = onLocale)
                }

                // A true result selects the typed markdown list; otherwise the HTML title,
                // subtitle, body, button and URL fields are drawn. The click handler is only
                // forwarded on the markdown path.
                if (data.isNewContentAvailable()) {
                    ShowNewContent(data, dataAdComponentModel, modifier,onUiClickHandler)
                } else {
                    ShowContentDeprecated(data, dataAdComponentModel, isPortrait, modifier)
                }

            // Mirrors the top spacer: it is added only for bottom-aligned text that is neither
            // above nor below the ad. This keeps the text off the tile's bottom edge.
            dataAdComponentModel.overlayTextBlockData?.let {
                if (it.isOverlayTextBottomAligned() == true
                    && (dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "below_the_ad"
                            && dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "above_the_ad")) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_or_bottom_spacer)))
                }
            }
        }
    }
}

/**
 * Renders the HTML-based fields in a fixed order: title, subtitle and body, then, for overlay
 * placement only, a button-styled label and a plain URL line. Each text field is skipped when null
 * or blank. Centre text alignment also centres the Column's children horizontally.
 */
@Composable
fun ShowContentDeprecated(
    data: OverlayContentComponentModel,
    dataAdComponentModel: AdComponentModel,
    isPortrait: Boolean,
    modifier: Modifier
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = if (textAlignment(data) == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        if (!data.title.isNullOrBlank()) {
            // The title passes through replaceHtmlEntitiesWithTags, is parsed as legacy-mode HTML,
            // and is flattened with toString, which drops all spans. It then goes through
            // replaceHtmlEntitiesWithTags once more before display. Only plain characters reach
            // the Text, never bold or colour spans.
            val title = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(data.title!!), HtmlCompat.FROM_HTML_MODE_LEGACY)
            Text(
                text = replaceHtmlEntitiesWithTags(title.toString()),
                modifier = Modifier.testTag(TEST_TAG_OVERLAY_TEXT_BLOCK_TITLE_COMPONENT),
                color = if (data.titleTextColor != null) {
                    hexToColor(data.titleTextColor!!)
                } else {
                    defaultTextColor
                },
                fontSize = getSize(dataAdComponentModel.adType).titleFontSize,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = if (dataAdComponentModel.adType == AdType.ONE_FOURTH_AD){
                    dimenToSp(R.dimen.one_fourth_ad_title_line_height)
                } else {
                    dimenToSp(R.dimen.one_third_ad_title_line_height)
                },
                overflow = TextOverflow.Ellipsis
            )
        }
        // The subtitle goes through the same HTML flattening as the title, with its own colour and
        // size fields. Its line height comes from the one_third_ad dimension whatever the ad type.
        if (!data.subTitle.isNullOrBlank()) {
            val subTitle = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(data.subTitle!!), HtmlCompat.FROM_HTML_MODE_LEGACY)
            Text(
                text = replaceHtmlEntitiesWithTags(subTitle.toString()),
                modifier = Modifier.testTag(TEST_TAG_OVERLAY_TEXT_BLOCK_SUBTITLE_COMPONENT),
                color = if (data.subTitleTextColor != null) {
                    hexToColor(data.subTitleTextColor!!)
                } else {
                    defaultTextColor
                },
                fontSize = getSize(dataAdComponentModel.adType).subTitleFontSize,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = dimenToSp(R.dimen.one_third_ad_sub_title_line_height)
            )
        }
        // When bodyTextColor is null, the body falls back to defaultOverlayTileColor rather than
        // defaultTextColor. Its font size is read from the subtitle line-height dimension, with a
        // fixed 24sp line height.
        if (!data.body.isNullOrBlank()) {
            val body = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(data.body!!), HtmlCompat.FROM_HTML_MODE_LEGACY)
            Text(
                text = replaceHtmlEntitiesWithTags(body.toString()),
                color = if (data.bodyTextColor != null) {
                    hexToColor(data.bodyTextColor!!)
                } else {
                    defaultOverlayTileColor
                },
                fontSize = dimenToSp(R.dimen.one_third_ad_sub_title_line_height),
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = textAlignment(data),
                lineHeight = dimenToSp(R.dimen.dimen_size_24sp)
            )
        }
        // The button and URL are drawn only for "overlay" placement, so above, below and null
        // placements show at most title, subtitle and body.
        if (dataAdComponentModel.overlayTextBlockData?.contentPlacementType == "overlay") {
            if (!data.button.isNullOrBlank()) {
                // The fixed spacer separates the button from the text above it, and it is added
                // only when a button label exists.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_spacer)))
                val buttonTextFormatted = HtmlCompat.fromHtml(replaceHtmlEntitiesWithTags(data.button!!), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // A full-width Box lets the button keep its own wrapped width while still being
                // centred when the text alignment is centred, and start-aligned otherwise.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = if (textAlignment(data) == TextAlign.Center) Alignment.Center else Alignment.TopStart
                ) {
                    // The background is applied before the padding, so the horizontal, top and
                    // bottom padding sits inside the rounded button shape. The caller's modifier
                    // is the start of this chain. The label is display text only, with no click
                    // handling here.
                    Text(
                        text = replaceHtmlEntitiesWithTags(buttonTextFormatted.toString()),
                        modifier = modifier
                            .wrapContentWidth()
                            .background(defaultButtonColor, RoundedCornerShape(dimensionResource(id = R.dimen.overlay_button_corner_size)))
                            .padding(horizontal = dimensionResource(id = R.dimen.overlay_button_padding_horizontal))
                            .padding(
                                top = dimensionResource(id = R.dimen.overlay_button_padding_top),
                                bottom = dimensionResource(id = R.dimen.overlay_button_padding_bottom)
                            ),
                        color = if (data.buttonColor != null) {
                            hexToColor(data.buttonColor!!)
                        } else {
                            defaultButtonTextColor
                        },
                        fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).buttonFontSize.value,0.95f),
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = textAlignment(data),
                        lineHeight = dimenToSp(R.dimen.one_third_ad_button_line_height)
                    )
                }
            }

            // The URL line needs both a non-blank button label and a non-null url. It is parsed in
            // compact HTML mode, flattened to plain text, and shown without any click handling.
            if (!data.button.isNullOrBlank() && data.url != null) {
                Text(
                    text = HtmlCompat.fromHtml(data.url!!, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    color = if (data.urlColor != null) {
                        hexToColor(data.urlColor!!)
                    } else {
                        defaultTextColor
                    },
                    fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).linkFontSize.value,0.95f),
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = textAlignment(data),
                    lineHeight = dimenToSp(R.dimen.one_third_ad_link_line_height)
                )
            }
        }
    }
}

/**
 * Shows one markdown text, styled with a single colour for plain, link, italic and bold runs.
 * Without wrapWidth it fills the available width. A tap on the text either opens the external-site
 * warning or reports the ad to onUiClickHandler. A tap on an embedded link reports the ad with
 * that link's URL, with no dialog whatever isExternalSite holds.
 */
@Composable
fun ShowMarkdownText(
    modifier: Modifier = Modifier,
    dataAdComponentModel: AdComponentModel,
    text: String,
    textAlign: TextAlign,
    color: Color,
    fontSize: Float,
    wrapWidth: Boolean = false,
    lineHeight: Float,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType) -> Unit
) {
    // Both states are remembered per call site, so the dialog flag and the pending URL survive
    // recomposition. They are reset only by the dialog callbacks.
    var showDialog = remember { mutableStateOf(false) }
    var urlString = remember { mutableStateOf<String?>(null) }

    // The dialog is composed only while showDialog is true, and both cancel and confirm set it
    // back to false.
    if (showDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showDialog.value = false },
            onConfirmation = {
                val destination = urlString.value
                destination?.let {
                    // Confirming builds an ACTION_VIEW intent for the stored URL. It starts the
                    // activity only when resolveActivity finds a handler, since startActivity
                    // would otherwise throw. A null stored URL opens nothing but still closes the
                    // dialog.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                showDialog.value = false
            })
    }
    // Font size and line height arrive as plain floats and are turned into sp here, so callers
    // must pass sp values, not pixels.
    MarkdownTextComponent(
        modifier = modifier.then(if(!wrapWidth) Modifier.fillMaxWidth() else Modifier),
        text = text,
        centered = textAlign == TextAlign.Center,
        textSize = fontSize.sp,
        lineHeight = lineHeight.sp,
        textColor = color,
        linkColor = color,
        italicColor = color,
        boldColor = color,
        onMarkdownTextComponentClicked = {
            urlString.value = dataAdComponentModel.navigationUrl
            if(dataAdComponentModel.isExternalSite == true) {
                // External-site ads wait for confirmation in the dialog. urlString was set just
                // before this line, so the dialog opens the ad's own navigationUrl.
                showDialog.value = true
            } else {
                // Internal ads go straight to the handler with a copy of the model whose
                // navigationUrl is the value just stored, which is the model's own navigationUrl.
                onUiClickHandler(SDUIComponentTypeEnum.Ad, dataAdComponentModel.copy(navigationUrl = urlString.value))
            }

        },
        onLinkClicked = { text, urlStringVal ->
            onUiClickHandler(SDUIComponentTypeEnum.Ad, dataAdComponentModel.copy(navigationUrl = urlStringVal.toString()))
        }
    )
}

/**
 * Renders each markdown entry in list order. A null list draws nothing, blank entries are skipped,
 * and unlisted types fall to the empty else branch. Alignment for every entry comes from
 * textAlignment with the ad's aboveAndBelowTheAdStyle.
 */
@Composable
fun ShowNewContent(
    data: OverlayContentComponentModel,
    dataAdComponentModel: AdComponentModel,
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, AdSdUiComponentType) -> Unit
) {
    val configuration = LocalConfiguration.current
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        data.markdownContents?.forEach { markdownContent ->
            when(markdownContent.type) {
                // All six V2 text styles share one path. They differ only in the size pair from
                // getMarkdownV2FontStyles, where first is the font size and second is the line
                // height, both in sp and based on the current configuration.
                MarkdownType.TYPE_TITLE_XL_V2,
                MarkdownType.TYPE_TITLE_V2,
                MarkdownType.TYPE_HEADING_V2,
                MarkdownType.TYPE_SUBHEADING_V2,
                MarkdownType.TYPE_BODY_V2,
                MarkdownType.TYPE_CAPTION_V2 -> {
                    if (!markdownContent.text.isNullOrBlank()) {
                        val fontStyles = getMarkdownV2FontStyles(configuration, markdownContent.type)
                        ShowMarkdownText(
                            modifier = modifier,
                            dataAdComponentModel = dataAdComponentModel,
                            text = text(markdownContent.text),
                            textAlign = textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle),
                            color = if (markdownContent.textColor != null) {
                                hexToColor(markdownContent.textColor!!)
                            } else {
                                defaultTextColor
                            },
                            fontSize = fontStyles.first,
                            lineHeight = fontStyles.second,
                            onUiClickHandler = onUiClickHandler
                        )
                    }
                }

                // URL entries ignore the style table. They use the ad type's link font size scaled
                // through adjustFontsize with 0.95, and the one-third link line height. The
                // trailing .value unwraps the sp results to floats for ShowMarkdownText.
                MarkdownType.TYPE_URL_V2 -> {
                    if (!markdownContent.text.isNullOrBlank()) {
                        ShowMarkdownText(
                            modifier = modifier,
                            dataAdComponentModel = dataAdComponentModel,
                            text = text(markdownContent.text),
                            textAlign = textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle),
                            color = if (markdownContent.textColor != null) {
                                hexToColor(markdownContent.textColor!!)
                            } else {
                                defaultTextColor
                            },
                            fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).linkFontSize.value, 0.95f).value,
                            lineHeight = dimenToSp(R.dimen.one_third_ad_link_line_height).value,
                            onUiClickHandler = onUiClickHandler
                        )
                    }
                }
                // Button entries get the same spacer, rounded background and padding as the HTML
                // button. They use a fresh Modifier instead of the caller's, and wrapWidth true so
                // the background hugs the label instead of filling the row.
                MarkdownType.TYPE_BUTTON_V2 -> {
                    if (!markdownContent.text.isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_spacer)))

                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = if (textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle) == TextAlign.Center) Alignment.Center else Alignment.TopStart
                        ) {
                            ShowMarkdownText(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .background(defaultButtonColor, RoundedCornerShape(dimensionResource(id = R.dimen.overlay_button_corner_size)))
                                    .padding(horizontal = dimensionResource(id = R.dimen.overlay_button_padding_horizontal))
                                    .padding(
                                        top = dimensionResource(id = R.dimen.overlay_button_padding_top),
                                        bottom = dimensionResource(id = R.dimen.overlay_button_padding_bottom)
                                    ),
                                dataAdComponentModel = dataAdComponentModel,
                                text = text(markdownContent.text),
                                textAlign = textAlignment(data, dataAdComponentModel.aboveAndBelowTheAdStyle),
                                color = if (markdownContent.textColor != null) {
                                    // A missing textColor on a button falls back to
                                    // defaultButtonTextColor, while the text and URL entries fall
                                    // back to defaultTextColor.
                                    hexToColor(markdownContent.textColor!!)
                                } else {
                                    defaultButtonTextColor
                                },
                                fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).buttonFontSize.value, 0.95f).value,
                                wrapWidth = true,
                                lineHeight = dimenToSp(R.dimen.one_third_ad_button_line_height).value,
                                onUiClickHandler = onUiClickHandler
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
