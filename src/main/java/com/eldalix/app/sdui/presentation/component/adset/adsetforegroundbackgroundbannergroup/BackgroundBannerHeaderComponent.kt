/*
 * Renders the header of a background banner: a full-width, horizontally padded container with an
 * overlay text block and an overlay button. The text block can hold an optional title, subtitle,
 * body and markdown content. Each text field is turned from HTML into plain text, sized from
 * dimension resources and given the theme font family. Its content description is rewritten by
 * bracesSymbolToWord. inButtonHorizontalAligned decides where the button goes: on larger viewports
 * with HORIZONTAL button alignment it sits in its own Box at the container's top end; otherwise it
 * is stacked under the text. contentAlignment maps the model's overlay alignment to a Compose
 * Alignment for the text column.
 */
package com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup

import android.content.res.Configuration
import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerButtonAlignment
import com.eldalix.app.sdui.contentstack.model.common.screen.BannerOverlayAlignment
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.overlaytextblock.ShowNewContentForHorizontalButton
import com.eldalix.app.sdui.presentation.component.ad.overlaytextblock.ShowNewContent
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.BackgroundBannerComponentModel
import com.eldalix.app.sdui.util.bracesSymbolToWord
import com.eldalix.app.sdui.util.dimenToSp
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.replaceHtmlEntitiesWithTags
import com.eldalix.app.sdui.util.textAlignment

/**
 * onUiClickHandler goes to both the markdown content and the button, while beaconHandler and the
 * two MutableState flags are only passed through to OverlayButtonComponent.
 */
@Composable
fun BackgroundBannerHeaderComponent(
    modifier: Modifier = Modifier,
    model: BackgroundBannerComponentModel?,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    openAlertDialog: MutableState<Boolean>
) {
    // Main container Box
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.home_screen_horizontal_padding_size)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        val backgroundBanner = model?.backgroundBanner
        // This return leaves the whole composable from inside the inline Box content, so a null
        // model or banner still takes the full width and horizontal padding but draws no children.
        if(model == null || backgroundBanner == null) return
        // Everything below, including both button placements, sits inside this let, so a banner
        // without overlayTextBlockData shows no button either.
        backgroundBanner.overlayTextBlockData?.let { overlayTextBlockData ->
            // Content inside the main container Box
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(contentAlignment(model.backgroundBannerOverlayBlockAlignment)),
                verticalArrangement = Arrangement.Top, // Column content from top to bottom
                horizontalAlignment = Alignment.Start // Column content aligned to start
            ) {

                // The padding is set on top, end and bottom but not on start, so the text starts
                // flush with the outer Box's horizontal padding.
                val textBlockComponentPaddingSize = dimensionResource(id = R.dimen.dimen_size_8dp)
                Box(
                    modifier = Modifier
                        .padding(
                            top = textBlockComponentPaddingSize,
                            end = textBlockComponentPaddingSize,
                            bottom = textBlockComponentPaddingSize
                        )
                        .wrapContentSize()
                        .semantics { }
                        .testTag("overlay-text-block-component"),
                    contentAlignment = Alignment.TopStart
                ) {
                    // child and overlayTextBlockData are the same object; the text fields are read
                    // through child, while the markdown calls pass overlayTextBlockData.
                    overlayTextBlockData.let { child ->

                        // Content inside the Box
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top, // Column content from top to bottom
                            horizontalAlignment = Alignment.Start // Column content aligned to start
                        ) {
                            // --- Conditional Rendering for Title Text ---
                            child.title?.let { title ->
                                val overlayTextBlockTitleString: Spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(title),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )



                                // The title is processed in order: entities become tags,
                                // HtmlCompat parses the tags into a Spanned, and toString keeps
                                // only its characters, so any tag styling is dropped before
                                // display. The plain result then goes through
                                // replaceHtmlEntitiesWithTags once more.
                                val titleTextAccessibilityDescription =
                                    replaceHtmlEntitiesWithTags(overlayTextBlockTitleString.toString()
                                        )
                                // This is built the same way as the description above; only the
                                // description is further changed by bracesSymbolToWord in the
                                // semantics block.
                                val titleString = replaceHtmlEntitiesWithTags(overlayTextBlockTitleString.toString())
                                // Sizes come from dimension resources converted to sp, so resizing
                                // the title means editing those resources, not this code.
                                val titleFontSize = dimenToSp(R.dimen.dimen_size_26sp)
                                val titleLineHeight = dimenToSp(R.dimen.one_third_ad_title_line_height)
                                // The font family comes from the theme typography composition
                                // local, so all three text fields follow the theme family while
                                // size and line height are fixed here.
                                val typography = LocalCostcoTypography.current
                                val defaultFontFamily = typography.fontFamily
                                // Title Text
                                Text(
                                    text = titleString,
                                    modifier = Modifier
                                        .testTag("overlay-text-block-title-component")
                                        .semantics(mergeDescendants = false) {
                                            // Screen readers get the bracesSymbolToWord form of
                                            // the text while the visible Text shows the unchanged
                                            // string; each Text carries its own description.
                                            contentDescription =
                                                titleTextAccessibilityDescription.bracesSymbolToWord(
                                                )
                                        },
                                    color = child.titleTextColor?.hexToColor() ?: defaultTextColor,
                                    fontSize = titleFontSize,
                                    fontFamily = defaultFontFamily,
                                    textAlign = textAlignment(child),
                                    lineHeight = titleLineHeight,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }

                            // --- Conditional Rendering for Subtitle Text ---
                            child.subTitle?.let { subtitle ->
                                val subtitleTextString: Spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(subtitle),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )

                                // The subtitle uses the same decode steps as the title; unlike the
                                // title it sets no overflow, leaving Text's default.
                                val subtitleAccessibilityDescription =
                                    replaceHtmlEntitiesWithTags(subtitleTextString.toString()
                                        )
                                val subTitleString = replaceHtmlEntitiesWithTags(subtitleTextString.toString())
                                // Subtitle size and line height come from their own dimension
                                // resources, separate from the title's.
                                val subtitleFontSize = dimenToSp(R.dimen.dimen_size_18sp)
                                val subtitleLineHeight = dimenToSp(R.dimen.dimen_size_23sp)
                                val typography = LocalCostcoTypography.current
                                val defaultFontFamily = typography.fontFamily
                                // Subtitle Text
                                Text(
                                    text = subTitleString,
                                    modifier = Modifier
                                        .testTag("overlay-text-block-subtitle-component")
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = subtitleAccessibilityDescription.bracesSymbolToWord(
                                            )
                                        },
                                    color = child.subTitleTextColor?.hexToColor()
                                        ?: defaultTextColor,
                                    fontSize = subtitleFontSize,
                                    fontFamily = defaultFontFamily,
                                    textAlign = textAlignment(child),
                                    lineHeight = subtitleLineHeight
                                )
                            }

                            // --- Conditional Rendering for Body Text ---
                            child.body?.let { body ->
                                val bodyTextString: Spanned =
                                    HtmlCompat.fromHtml(
                                        replaceHtmlEntitiesWithTags(body),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )

                                // The body follows the same decode steps as the title and
                                // subtitle, with its own size and line height resources.
                                val bodyAccessibilityDescription =
                                    replaceHtmlEntitiesWithTags(bodyTextString.toString())
                                val bodyString = replaceHtmlEntitiesWithTags(bodyTextString.toString())
                                val bodyFontSize = dimenToSp(R.dimen.dimen_size_16sp)
                                val bodyLineHeight = dimenToSp(R.dimen.dimen_size_24sp)
                                val typography = LocalCostcoTypography.current
                                val defaultFontFamily = typography.fontFamily
                                // Body Text
                                Text(
                                    text = bodyString,
                                    modifier = Modifier
                                        .testTag("overlay-text-block-body-component")
                                        .semantics(mergeDescendants = false) {
                                            contentDescription = bodyAccessibilityDescription.bracesSymbolToWord(
                                            )
                                        },
                                    color = child.subTitleTextColor?.hexToColor()
                                        ?: defaultTextColor,
                                    fontSize = bodyFontSize,
                                    fontFamily = defaultFontFamily,
                                    textAlign = textAlignment(child),
                                    lineHeight = bodyLineHeight
                                )
                            }

                            // markdownContents is only tested for null here; the called
                            // composables receive the whole overlayTextBlockData and
                            // backgroundBanner.
                            child.markdownContents?.let {
                                // A larger viewport with HORIZONTAL alignment takes the
                                // horizontal-button variant; every other combination falls to
                                // ShowNewContent.
                                if(model.inButtonHorizontalAligned(configuration = LocalConfiguration.current)) {
                                    ShowNewContentForHorizontalButton(
                                        data = overlayTextBlockData,
                                        dataAdComponentModel = backgroundBanner,
                                        modifier = Modifier,
                                        onUiClickHandler = onUiClickHandler
                                    )
                                }
                                else {
                                    // In this branch inButtonHorizontalAligned has just returned
                                    // false for the same configuration, so alignEnd is false here.
                                    ShowNewContent(
                                        data = overlayTextBlockData,
                                        dataAdComponentModel = backgroundBanner,
                                        alignEnd = model.inButtonHorizontalAligned(configuration = LocalConfiguration.current),
                                        modifier = Modifier,
                                        onUiClickHandler = onUiClickHandler
                                    )
                                }
                            }

                            // In the stacked case the button is the last child of the text column,
                            // below any markdown content. For a given configuration exactly one of
                            // this call and the one in the TopEnd Box runs.
                            if (model.inButtonHorizontalAligned(configuration = LocalConfiguration.current).not()) {
                                OverlayButtonComponent(
                                    backgroundBanner = backgroundBanner,
                                    onUiClickHandler = onUiClickHandler,
                                    beaconHandler = beaconHandler,
                                    isNavigatedToWebView = isNavigatedToWebView,
                                    openAlertDialog = openAlertDialog
                                )
                            }
                        }
                    }
                }
            }

            // In the horizontal case the button Box is a sibling of the full-width text Column in
            // the outer Box, aligned TopEnd. It therefore overlays the right side of the column
            // rather than reserving space beside it.
            if (model.inButtonHorizontalAligned(configuration = LocalConfiguration.current)) {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(alignment = Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart
                ) {
                    OverlayButtonComponent(
                        backgroundBanner = backgroundBanner,
                        onUiClickHandler = onUiClickHandler,
                        beaconHandler = beaconHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        openAlertDialog = openAlertDialog
                    )
                }
            }
        }

    }
}

/**
 * Only CENTER maps to Alignment.Center; every other value, including null, falls back to TopStart.
 * The Column it aligns fills the width, so Center can only move it vertically. That shows when the
 * TopEnd button Box is taller than the text.
 */
fun contentAlignment(alignment: BannerOverlayAlignment?): Alignment {
    if (alignment == BannerOverlayAlignment.CENTER) {
        return Alignment.Center
    }
    return Alignment.TopStart
}

/**
 * Both conditions must hold: a banner set to HORIZONTAL on a viewport that isLargerViewport
 * rejects still gets false and so a stacked button. The composable calls this repeatedly with
 * LocalConfiguration.current, so every placement decision in one composition sees the same
 * configuration.
 */
fun BackgroundBannerComponentModel.inButtonHorizontalAligned(configuration: Configuration) : Boolean {
    return isLargerViewport(configuration) &&  backgroundBannerButtonAlignment == BannerButtonAlignment.HORIZONTAL
}
