/*
 * Draws a banner group made of one background banner and a list of foreground ad-set banners. The
 * outer composable paints the banner's gradient behind everything and stacks three parts: a header
 * with the overlay text block and optional button, a box with the background image under the
 * foreground banners and the caller's content, and an optional bottom stripe. The dialog flag is
 * created at the top, passed down to the button, and read back here. A button tap on an
 * external-site banner sets the flag and opens a warning dialog. Only confirming that dialog calls
 * the click handler and launches a view intent. The extension functions at the end turn the
 * model's alignment enums into Compose alignments.
 */
package com.eldalix.app.sdui.presentation.component.adset

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerButtonAlignment
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerOverlayAlignment
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.BottomStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.ImageComponent
import com.eldalix.app.sdui.presentation.component.ad.isValidTopBottomStripe
import com.eldalix.app.sdui.presentation.component.adset.ad.AdSetAdComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.isNotEmpty
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundBannerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundForegroundBannerComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.BannerImageAlignment
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.adjustFontsize
import com.eldalix.app.sdui.util.bracesSymbolToWord
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.sdui.util.textAlignment
import com.eldalix.app.ui.theme.dp_3

import java.util.Locale

/**
 * Entry point for the group; a null model still draws the column, the header box, and contentItem
 * in the bottom-start branch, but no image, banners, or stripe.
 */
@Composable
fun AdSetForegroundBackgroundBannerGroupComponent(
    modifier: Modifier = Modifier,
    model: BackgroundForegroundBannerComponentModel?,
    contentItem: @Composable () -> Unit,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale
) {

    // Remembered here so it survives recomposition, and passed to the header and button so they
    // can open the dialog. The button sets it to true, and both dialog callbacks set it back to
    // false.
    val openAlertDialog = remember { mutableStateOf(false) }

    // Warning shown before leaving the app for an external site
    if (openAlertDialog.value) {
        // Read during composition because the onConfirmation lambda runs later as an event, where
        // composition locals can't be read; the lambda captures this value.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                model?.backgroundBannerContent?.backgroundBanner?.run {
                    // Nothing is reported or launched when the banner has no navigationUrl; inside
                    // run, this is the background banner, so it is the model passed to the click
                    // handler.
                    navigationUrl?.let {
                        onUiClickHandler(SDUIComponentTypeEnum.Ad, this)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        // Without a matching activity, startActivity would throw
                        // ActivityNotFoundException, so the launch is skipped; the dialog still
                        // closes below either way.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                    }
                }
                openAlertDialog.value = false
            }
        )
    }

    // The gradient covers the header, image box, and stripe together, since it sits on the outer
    // column; both gradient colours, the solid colour, and the gradient type come from the
    // background banner.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(
                getGradient(
                    model?.backgroundBannerContent?.backgroundBanner?.backgroundGradientColor1,
                    model?.backgroundBannerContent?.backgroundBanner?.backgroundGradientColor2,
                    model?.backgroundBannerContent?.backgroundBanner?.backgroundColor,
                    model?.backgroundBannerContent?.backgroundBanner?.gradientType,
                    true
                )
            )
    ) {
        // The header comes first, so the overlay text and button sit above the image area, not
        // over it.
        Box(modifier = Modifier) {
            BackgroundBannerHeaderComponent(
                model?.backgroundBannerContent,
                onUiClickHandler,
                beaconHandler,
                isNavigatedToWebView,
                openAlertDialog,
            )
        }
        // The caller's modifier is used again here and on the image, so any size or padding it
        // carries applies at each of those levels as well as on the outer column.
        Box(
            modifier = modifier
                .fillMaxHeight()
        ) {
            // Drawn first in the Box, so the foreground banners and contentItem that follow are
            // drawn on top of the image; its position comes from backgroundBannerImageAlignment
            // through align().
            model?.backgroundBannerContent?.let { backgroundBannerContent ->
                backgroundBannerContent.backgroundBanner?.let {
                    ImageComponent(
                        data = it,
                        modifier = modifier
                            .fillMaxSize()
                            .align(backgroundBannerContent.backgroundBannerImageAlignment.align()),
                    )
                }
            }
            // contentItem renders exactly once in either branch. It goes below the foreground
            // banners when there are any, and otherwise is pinned to the bottom start with dp_3
            // bottom padding.
            if (model != null && !model.foregroundBanners.isNullOrEmpty()) {
                // Foreground banners come first, then contentItem directly under them, in a column
                // at the Box's default top-start.
                Column(
                    modifier = Modifier
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Only ad-set ad items in the list are drawn; any other entries are skipped
                    // there.
                    ForegroundBanners(
                        model.foregroundBanners,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onUiClickHandler = onUiClickHandler,
                        onLocale = onLocale
                    )
                    contentItem()
                }
            } else {
                // With no foreground banners to stack under, the content is placed against the
                // bottom-start of the image box.
                Column(
                    modifier = modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            bottom = dp_3
                        )
                ) {
                    contentItem()
                }
            }
        }

        // The stripe is the last child of the outer column, full width below the image box; it is
        // drawn only when stripe data exists and isValidTopBottomStripe accepts it.
        model
            ?.backgroundBannerContent
            ?.backgroundBanner
            ?.bottomStripeData
            ?.run {
                if (isValidTopBottomStripe(this)) {
                    BottomStripeComponent(
                        modifier = Modifier.fillMaxWidth(),
                        model = this
                    )
                }
            }
    }
}

/**
 * Draws the overlay text block and the overlay button for the background banner. When the model,
 * its background banner, or overlay data is null, only the padded empty outer box is laid out.
 * Title, subtitle, and body are each optional. Each one that is present goes through the same
 * HTML-to-plain-text steps before it is shown.
 */
@Composable
fun BackgroundBannerHeaderComponent(
    model: BackgroundBannerComponentModel?,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    openAlertDialog: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)
            )
    ) {
        val backgroundBanner = model?.backgroundBanner
        // All three checks let the smart cast on model hold in the nested lambdas below, and keep
        // backgroundBanner non-null for OverlayButtonComponent.
        if (model != null && backgroundBanner != null && backgroundBanner.overlayTextBlockData != null) {
            // CENTER centres the text column in the padded box; any other value, including null,
            // puts it at top-start.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(model.backgroundBannerOverlayBlockAlignment.contentAlignment())
            ) {
                // No start padding is set, so the text starts at the outer box's horizontal
                // padding while 8dp is kept on the other three sides.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.dimen_size_8dp),
                            end = dimensionResource(R.dimen.dimen_size_8dp),
                            bottom = dimensionResource(R.dimen.dimen_size_8dp)
                        )
                        .wrapContentSize()
                        .semantics { }
                        .testTag("overlay-text-block-component")
                ) {
                    // This is the same object that was checked as non-null above; inside run,
                    // title, subTitle, body, and the colour fields refer to this overlay data.
                    val overlayTextBlockData = model.backgroundBanner?.overlayTextBlockData
                    overlayTextBlockData?.run {
                        Column(
                            modifier = Modifier
                        ) {
                            title?.let {
                                // Entities are replaced with tags first so HtmlCompat parses them
                                // as markup; toString() then drops all spans, so any bold or link
                                // styling is lost and only the plain text is kept.
                                val spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(it),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                // The second replacement runs on the already-parsed plain text,
                                // and this local shadows the overlay field, so the Text and its
                                // content description both use the processed string.
                                val title = replaceHtmlEntitiesWithTags(spanned.toString())
                                Text(
                                    text = title,
                                    fontSize = dimenToSp(R.dimen.dimen_size_26sp),
                                    lineHeight = dimenToSp(R.dimen.one_third_ad_title_line_height),
                                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                                    color = titleTextColor?.hexToColor() ?: defaultTextColor,
                                    textAlign = textAlignment(overlayTextBlockData),
                                    overflow = TextOverflow.Ellipsis,
                                    modifier = Modifier
                                        .testTag("overlay-text-block-title-component")
                                        .semantics {
                                            // The screen reader reads this converted form of the
                                            // title, which can differ from the visible text.
                                            contentDescription =
                                                title.bracesSymbolToWord()
                                        },
                                )
                            }
                            // The subtitle uses the same HTML steps as the title, at 18sp on a
                            // 23sp line, in the regular font.
                            subTitle?.let {
                                val spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(it),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                val subTitle = replaceHtmlEntitiesWithTags(spanned.toString())
                                Text(
                                    text = subTitle,
                                    fontSize = dimenToSp(R.dimen.dimen_size_18sp),
                                    lineHeight = dimenToSp(R.dimen.dimen_size_23sp),
                                    fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
                                    color = subTitleTextColor?.hexToColor()
                                        ?: defaultTextColor,
                                    textAlign = textAlignment(overlayTextBlockData),
                                    modifier = Modifier
                                        .testTag("overlay-text-block-subtitle-component")
                                        .semantics {
                                            contentDescription =
                                                subTitle.bracesSymbolToWord()
                                        },
                                )
                            }
                            // The body uses the same HTML steps at 16sp on a 24sp line, and takes
                            // its colour from subTitleTextColor, falling back to defaultTextColor.
                            body?.let {
                                val spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(it),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                val body = replaceHtmlEntitiesWithTags(spanned.toString())
                                Text(
                                    text = body,
                                    fontSize = dimenToSp(R.dimen.dimen_size_16sp),
                                    lineHeight = dimenToSp(R.dimen.dimen_size_24sp),
                                    fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
                                    color = subTitleTextColor?.hexToColor()
                                        ?: defaultTextColor,
                                    textAlign = textAlignment(overlayTextBlockData),
                                    modifier = Modifier
                                        .testTag("overlay-text-block-body-component")
                                        .semantics {
                                            contentDescription =
                                                body.bracesSymbolToWord()
                                        },
                                )
                            }
                            // This check uses the same condition as the one further down, so the
                            // button is drawn exactly once: here below the text, or there at the
                            // top end. A configuration change can move it between the two places.
                            if (!model.inButtonHorizontalAligned(LocalConfiguration.current)) {
                                OverlayButtonComponent(backgroundBanner, onUiClickHandler, beaconHandler, isNavigatedToWebView, openAlertDialog)
                            }
                        }
                    }
                }
            }

            // On larger viewports a horizontally aligned button sits at the top end instead of below the text
            if (model.inButtonHorizontalAligned(LocalConfiguration.current)) {
                // This box is aligned in the outer header box, not in the text column, so the
                // button sits at the top-right edge beside the text block.
                Box(modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.TopEnd)
                ) {
                    OverlayButtonComponent(backgroundBanner, onUiClickHandler, beaconHandler, isNavigatedToWebView, openAlertDialog)
                }
            }
        }
    }
}

/**
 * Draws nothing when the overlay data or its button text is null; otherwise draws a spacer and
 * then the styled button. The tap decides between the external-site dialog and direct in-app
 * navigation.
 */
@Composable
fun OverlayButtonComponent(backgroundBanner: AdComponentModel, onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit, beaconHandler: NativeComponentBeaconHandler, isNavigatedToWebView: MutableState<Boolean>, openAlertDialog: MutableState<Boolean>) {
    backgroundBanner.overlayTextBlockData?.button?.let {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.overlay_button_top_spacer)))
        val spanned =
            HtmlCompat.fromHtml(
                replaceHtmlEntitiesWithTags(it),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // Same two-step HTML handling as the overlay text, so the label is plain text with no
        // spans.
        val buttonText = replaceHtmlEntitiesWithTags(spanned.toString())

        // For example, a label of "Shop now" gives "Shop now. " followed by the
        // accessibility_button string, so the screen reader hears the role after the label.
        val accessibilityDescription =
            buttonText + ". " + stringResource(R.string.accessibility_button)

        // Merging descendants turns the box and its text into one accessibility node that reads
        // the combined description.
        Box(
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription = accessibilityDescription
            }
        ) {
            // The font size starts from the button size that getSize gives for this ad type and is
            // passed to adjustFontsize with a 0.95 factor. The background is applied before the
            // padding, so the rounded fill covers the padded area around the label.
            Text(
                text = buttonText,
                fontSize = adjustFontsize(getSize(backgroundBanner.adType).buttonFontSize.value, .95f),
                lineHeight = dimenToSp(R.dimen.one_third_ad_button_line_height),
                fontFamily = FontFamily(Font(R.font.helvetica_neue_medium)),
                color = backgroundBanner.overlayTextBlockData?.buttonColor?.hexToColor()
                    ?: defaultButtonTextColor,
                textAlign = textAlignment(backgroundBanner.overlayTextBlockData),
                modifier = Modifier.then(
                    Modifier
                        .background(
                            color = defaultButtonColor,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.overlay_button_corner_size))
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.overlay_button_padding_horizontal)
                        )
                        .padding(
                            top = dimensionResource(R.dimen.overlay_button_padding_top),
                            bottom = dimensionResource(R.dimen.overlay_button_padding_bottom)
                        )
                        .semantics { }
                        .clickable {
                            // An explicit true is needed, so null counts as not external. External
                            // banners only open the dialog here, and navigation waits for the
                            // confirm step in the group composable. Other banners with a URL fire
                            // the redirect beacon if one exists, then report
                            // CampaignButtonAdComponentType. A banner with neither does nothing.
                            if (backgroundBanner.isExternalSite == true) {
                                isNavigatedToWebView.value = true
                                openAlertDialog.value = true
                            } else if (backgroundBanner.navigationUrl != null) {
                                backgroundBanner.redirectBeaconUrl?.run {
                                    beaconHandler.onTriggerAdbutlerClickBeacon(this)
                                }
                                isNavigatedToWebView.value = true
                                onUiClickHandler(SDUIComponentTypeEnum.CampaignButtonAdComponentType, backgroundBanner)
                            }
                        }
                )
            )
        }
    }
}

/**
 * The when has no else, so adding a value to BannerImageAlignment will fail to compile until it is
 * mapped here. TOP is start-aligned, while BOTTOM is centred horizontally.
 */
fun BannerImageAlignment.align(): Alignment {
    return when (this) {
        BannerImageAlignment.TOP -> Alignment.TopStart
        BannerImageAlignment.MIDDLE -> Alignment.Center
        BannerImageAlignment.BOTTOM -> Alignment.BottomCenter
    }
}

/**
 * Works on a nullable receiver, so a missing alignment from the model falls back to TopStart like
 * any value other than CENTER.
 */
fun BannerOverlayAlignment?.contentAlignment(): Alignment {
    return if (this == BannerOverlayAlignment.CENTER) Alignment.Center else Alignment.TopStart
}

/**
 * Both conditions must hold; on a viewport that isLargerViewport rejects, the button always stacks
 * under the text whatever the model's alignment says.
 */
fun BackgroundBannerComponentModel.inButtonHorizontalAligned(configuration: Configuration): Boolean {
    return isLargerViewport(configuration) && backgroundBannerButtonAlignment == BannerButtonAlignment.HORIZONTAL
}


/**
 * A null list draws an empty box. Null entries, entries that aren't AdSetAdComponentModel, and
 * ad-set items that fail isNotEmpty are skipped. The banners that remain are all children of one
 * Box, so each is placed at its top-start and drawn over the one before. Merging descendants makes
 * them a single accessibility node.
 */
@Composable
fun ForegroundBanners(
    items: List<SdUiComponentType?>?,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    onLocale: () -> Locale,
) {
    Box(
        Modifier.semantics(mergeDescendants = true) { }
    ) {
        items?.forEach { item ->
            when (item) {
                is AdSetAdComponentModel -> {
                    val foregroundBanner = item
                    if (foregroundBanner.isNotEmpty()) {
                        // A tap on the whole banner reports CampaignBannerAdSetComponentType with
                        // the item. The same handler is also passed in so the component can report
                        // its own inner clicks. The unnamed false sits in its own position among
                        // the named arguments.
                        AdSetAdComponent(
                            data = foregroundBanner,
                            modifier = Modifier
                                .padding(
                                    dimensionResource(R.dimen.home_screen_horizontal_padding_size)
                                )
                                .clickable {
                                    onUiClickHandler(
                                        SDUIComponentTypeEnum.CampaignBannerAdSetComponentType,
                                        item
                                    )
                                },
                            onUiClickHandler = onUiClickHandler,
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            isNavigatedToWebView = isNavigatedToWebView,
                            false,
                            onLocale = onLocale
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}
