/*
 * Renders an ad's text block as a top-start column. The column holds an optional prices-off
 * component, a title and a subtitle, and, only for the "overlay" placement, a link line and a
 * button-styled label. The placement type in dataAdComponentModel.overlayTextBlockData decides the
 * outer padding and sizing, and whether spacers are added above or below the content. Font sizes
 * come from getSize(adType), colors are parsed from hex strings with theme defaults as fallbacks,
 * and every string is decoded from HTML into plain text before it is shown.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.providePricesOffComponentFromStyle
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.presentation.component.util.adjustFontsize
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp
import com.eldalix.app.nativehome.presentation.component.util.getSize
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.nativehome.presentation.component.util.textAlignment
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.nativehome.ui.defaultButtonColor
import com.eldalix.app.nativehome.ui.defaultButtonTextColor
import com.eldalix.app.nativehome.ui.defaultTextColor

/**
 * Tags the outer Box; the next two tag the title and subtitle Text, so tests can find each
 * element.
 */
const val TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT = "overlay-text-block-component"
const val TEST_TAG_OVERLAY_TEXT_BLOCK_TITLE_COMPONENT = "overlay-text-block-title-component"
const val TEST_TAG_OVERLAY_TEXT_BLOCK_SUBTITLE_COMPONENT = "overlay-text-block-subtitle-component"

/**
 * The ad model supplies the ad type and placement settings, data supplies the texts and their
 * colors, and the view model is read only for the prices-off flag.
 */
@Composable
fun OverlayTextBlockComponent(
    dataAdComponentModel: AdComponentModel,
    data: OverlayContentComponentModel,
    modifier: Modifier = Modifier,
    nativeHomeViewModel: NativeHomeViewModel,
) {
    // The default layout: 8dp on all four sides and the full available width. It is kept only for
    // the "below_the_ad" and "above_the_ad" placements.
    var internalModifier = Modifier
        .padding(
            start = dimensionResource(id = R.dimen.dimen_size_8dp),
            top = dimensionResource(id = R.dimen.dimen_size_8dp),
            end = dimensionResource(id = R.dimen.dimen_size_8dp),
            bottom = dimensionResource(id = R.dimen.dimen_size_8dp)
        ).fillMaxWidth()

    // Text placed over the ad gets its own padding and wraps its content
    if (dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "below_the_ad" &&
        dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "above_the_ad"){
        // A null overlayTextBlockData makes both inequality checks true, so missing placement data
        // also gets this overlay styling. No bottom padding is set here.
        internalModifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.overlay_padding_start),
                top = dimensionResource(id = R.dimen.overlay_padding_top),
                end = dimensionResource(id = R.dimen.dimen_size_8dp),
            ).wrapContentSize()
    }

    // The tag is added after the branch has chosen the modifier, so both layouts carry it. Adding
    // it earlier would lose it when the overlay branch replaces the modifier.
    internalModifier = internalModifier.testTag(TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT)

    Box(contentAlignment = Alignment.TopStart, modifier = internalModifier) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Adds a top spacer only for overlay-style placements that are top-aligned. With null
            // block data the call yields null, `== true` fails and no spacer is added.
            if (dataAdComponentModel.overlayTextBlockData?.isOverlayTextTopAligned() == true &&
                dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "below_the_ad" &&
                dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "above_the_ad") {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_or_bottom_spacer)))
            }
            // Needs both the view-model flag and a non-null model. Orientation is read from
            // LocalConfiguration, so a rotation recomposes with the new isPortrait value.
            if (nativeHomeViewModel.isPricesOffModelFlagEnabled && data.pricesAndPercentagesModel != null){
                providePricesOffComponentFromStyle(pricesAndPercentagesData = data.pricesAndPercentagesModel!!, isPortrait = LocalConfiguration.current.orientation== ORIENTATION_PORTRAIT)
            }
            //Title
            data.title?.let {
                // Entities are replaced before and after HtmlCompat parsing, and toString() drops
                // the spans, so only plain text reaches the Text. The line height uses the
                // one-fourth dimension for ONE_FOURTH_AD and the one-third dimension for every
                // other ad type.
                Text(
                    replaceHtmlEntitiesWithTags(
                        HtmlCompat.fromHtml(
                            replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).toString()
                    ), modifier = Modifier.testTag( TEST_TAG_OVERLAY_TEXT_BLOCK_TITLE_COMPONENT), color = data.titleTextColor?.let { color -> hexToColor(color) }
                        ?: defaultTextColor , fontSize = getSize(dataAdComponentModel.adType).titleFontSize,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    lineHeight =
                    if (dataAdComponentModel.adType == AdType.ONE_FOURTH_AD) dimenToSp(resId = R.dimen.one_fourth_ad_title_line_height) else dimenToSp(
                        resId = R.dimen.one_third_ad_title_line_height
                    ),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = textAlignment(data)
                )
            }
            //SubTitle
            data.subTitle?.let {
                // Decoded the same way as the title. The line height is the one-third subtitle
                // dimension for every ad type.
                Text(
                    replaceHtmlEntitiesWithTags(
                        HtmlCompat.fromHtml(
                            replaceHtmlEntitiesWithTags(it), HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).toString()
                    ), modifier = Modifier.testTag( TEST_TAG_OVERLAY_TEXT_BLOCK_SUBTITLE_COMPONENT), color = data.subTitleTextColor?.let { color -> hexToColor(color) } ?: defaultTextColor ,
                    fontSize = getSize(dataAdComponentModel.adType).subTitleFontSize,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
                    lineHeight = dimenToSp(resId = R.dimen.one_third_ad_sub_title_line_height),
                    textAlign = textAlignment(data)
                )
            }
            // Requires exactly "overlay". Any other value that is neither above nor below, such as
            // null, still gets the overlay padding but no link or button.
            if (dataAdComponentModel.overlayTextBlockData?.contentPlacementType == "overlay") {
                data.url?.let {
                    // The URL text skips replaceHtmlEntitiesWithTags. It is parsed in compact mode
                    // with line-break separators for headings, lists and list items. The font size
                    // is the ad type's link size passed through adjustFontsize with 0.95f.
                    Text(
                        HtmlCompat.fromHtml(
                            it,
                            HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                        ).toString(),
                        color = data.urlColor?.let { color -> hexToColor(color) } ?: defaultTextColor,
                        fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).linkFontSize.value, 0.95f),
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_medium)),
                        lineHeight = dimenToSp(resId = R.dimen.one_third_ad_link_line_height),
                        textAlign = textAlignment(data)
                    )
                }
                //Button Component
                data.button?.let {
                    // Puts a gap between the button and the text above it. The gap exists only
                    // when a button is present.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_spacer)))
                    // A Text styled as a button. Because background comes before the padding
                    // modifiers, the rounded defaultButtonColor fill covers the padding too, and
                    // the two padding calls add horizontal and vertical space separately.
                    // data.buttonColor sets the label color, falling back to
                    // defaultButtonTextColor.
                    Text(
                        replaceHtmlEntitiesWithTags(
                            HtmlCompat.fromHtml(
                                replaceHtmlEntitiesWithTags(it),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            ).toString()
                        ),
                        modifier = Modifier
                            .clickable {
                                // The click is consumed without an action
                            }
                            .background(
                                color = defaultButtonColor,
                                shape = RoundedCornerShape(
                                    dimensionResource(id = R.dimen.overlay_button_corner_size)
                                )
                            )
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.overlay_button_padding_horizontal),
                            )
                            .padding(
                                top = dimensionResource(id = R.dimen.overlay_button_padding_top),
                                bottom = dimensionResource(id = R.dimen.overlay_button_padding_bottom)
                            ),
                        color = data.buttonColor?.let { color -> hexToColor(color) } ?: defaultButtonTextColor,
                        fontSize = adjustFontsize(getSize(dataAdComponentModel.adType).buttonFontSize.value, 0.95f),
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_medium)),
                        lineHeight = dimenToSp(resId = R.dimen.one_third_ad_button_line_height),
                        textAlign = textAlignment(data),
                    )
                }
            }
            // Mirrors the top spacer. A bottom-aligned overlay block gets the same gap after its
            // content.
            if (dataAdComponentModel.overlayTextBlockData?.isOverlayTextBottomAligned() == true &&
                dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "below_the_ad" &&
                dataAdComponentModel.overlayTextBlockData?.contentPlacementType != "above_the_ad") {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.overlay_button_top_or_bottom_spacer)))
            }
        }
    }
}
