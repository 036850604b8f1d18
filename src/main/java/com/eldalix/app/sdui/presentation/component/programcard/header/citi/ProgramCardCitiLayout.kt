/*
 * Builds the header of a program card from server-provided content, choosing between two
 * arrangements based on the viewport checks and the configured content alignment. Each arrangement
 * walks the header entries in order, turning each non-empty markdown string into a styled text
 * block. It then shows at most one media item, preferring video over an image. Taps on text and
 * images are routed through onMarkdownTextComponentClicked, while the video player reports taps
 * straight to onUiClickHandler with the whole card model. getMarkdownFontSize maps each entry's
 * text type to a size for the current configuration.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.citi

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.hasVideo
import com.eldalix.app.sdui.presentation.model.programcard.headerAlignment
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isExtraLargerViewport
import com.eldalix.app.sdui.util.isLargerViewport

/**
 * Renders the card header as markdown lines followed by either a video or an image. videoUrl,
 * ccUrl, thumbnailUrl and altText are only passed to the video player, with null replaced by "".
 * The layout depends on viewport size and on contentAlignment.
 */
@Composable
fun CitiCardOrientationChange(
    configuration: Configuration,
    imageUrl: String?, videoUrl: String?, ccUrl: String?, thumbnailUrl: String?, altText: String?,
    placeholderPainter: Painter?,
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    headerArray: List<HeaderContent>?,
    isVideoOnExploreTab: MutableState<Boolean>,
) {
    // A null model or header config leaves contentAlignment null, which makes isLeftAligned false
    // and so forces the stacked arrangement whatever the viewport.
    val headerConfig = model?.headerConfig
    val contentAlignment = headerConfig?.contentAlignment
    // headerAlignment turns the raw alignment string into the Alignment that is read only by the
    // per-line text boxes of the stacked arrangement.
    val horizontalAlignment = headerAlignment(contentAlignment)
    val isLeftAligned = contentAlignment == "left"
    // imageWidth and imageHeight are read only by the first branch below. There, a viewport
    // passing isLargerViewport gets the medium landscape size, and one passing only
    // isExtraLargerViewport gets the large landscape size.
    val imageWidth = if (isLargerViewport(configuration)) {
        dimensionResource(R.dimen.program_card_header_image_medium_width_landscape)
    } else {
        dimensionResource(R.dimen.program_card_header_image_large_width_landscape)
    }
    val imageHeight = if (isLargerViewport(configuration)) {
        dimensionResource(R.dimen.program_card_header_image_medium_height_landscape)
    } else {
        dimensionResource(R.dimen.program_card_header_image_large_height_landscape)
    }

    // Side-by-side layout only for left-aligned content on larger viewports; everything else is stacked.
    if ((isLargerViewport(configuration) || isExtraLargerViewport(configuration)) && isLeftAligned) {
        // The Row holds a single Column weighted to fill it, so within this branch the text lines
        // and the media item are laid out one under another, all starting from the leading edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Padding sits on the Column here, so unlike the stacked branch the individual lines
            // get no extra per-line top padding.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.dimen_size_16dp),
                        top = dimensionResource(R.dimen.dimen_size_16dp),
                        bottom = dimensionResource(R.dimen.dimen_size_8dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null or empty list skips the text entirely, and the media item becomes the
                // first child of the column.
                if (!headerArray.isNullOrEmpty()) {
                    headerArray.forEach { headerContent ->
                        val headerMarkdownText = headerContent.markdownText
                        val markdownTextV2 = headerMarkdownText?.markdownText
                        // Selectable semantics are switched on whenever selectSemanticsType is
                        // present and contains a non-whitespace character; its actual value is not
                        // inspected here.
                        val enableSelectableSemantics =
                            headerMarkdownText?.selectSemanticsType.isNullOrBlank().not()

                        // The colour falls back to defaultTextColor when any step of the hex chain
                        // is null or the hex is empty; the one resolved colour is used for plain,
                        // bold, italic and link text alike.
                        val textColor = headerMarkdownText?.color?.textColor?.hex
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { hexToColor(it) }
                            ?: defaultTextColor

                        val fontStyle = getMarkDownType(headerMarkdownText?.selectTextType)
                        val textSize = getMarkdownFontSize(fontStyle, configuration)

                        // Entries without markdown text are skipped, so a list whose entries all
                        // lack text renders no lines but still shows the media below.
                        if (!markdownTextV2.isNullOrEmpty()) {
                            // This branch is reached only when isLeftAligned is true, so centered
                            // is always false here.
                            MarkdownTextComponent(
                                text = markdownTextV2,
                                textSize = textSize,
                                hasAccessibilityRole = enableSelectableSemantics,
                                centered = isLeftAligned.not(),
                                boldColor = textColor,
                                italicColor = textColor,
                                linkColor = textColor,
                                textColor = textColor,
                                onMarkdownTextComponentClicked = {
                                    onMarkdownTextComponentClicked(
                                        model = model,
                                        openAlertDialog = openAlertDialog,
                                        onUiClickHandler = onUiClickHandler
                                    )
                                },
                                onLinkClicked = { _, uri ->
                                    // Forward the card with the tapped link as its target
                                    val linkedModel = model?.copy(tileBlockUrl = uri.toString())
                                    if (model != null && linkedModel != null) {
                                        // model?.copy yields null when model is null, so a link
                                        // tap with no model does nothing; otherwise the original
                                        // model is left unchanged and only the copy carries the
                                        // tapped URI as tileBlockUrl.
                                        onUiClickHandler(
                                            SDUIComponentTypeEnum.programCardComponent, linkedModel
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                when {
                    // Checking hasVideo() == true also proves model is non-null, which lets the
                    // player arguments read model directly. Video takes precedence when an image
                    // URL is also present, and if neither case applies no media is shown.
                    model?.hasVideo() == true -> {
                        // Inside the Column, weight(1f) asks for the height left over after the
                        // text lines. Null URLs and alt text are passed as empty strings, and a
                        // null enableProgramCardLink as false.
                        ProgramCardVideoAdsPlayer(
                            videoUrl = videoUrl ?: "",
                            thumbnailUrl = thumbnailUrl ?: "",
                            ccUrl = ccUrl ?: "",
                            altText = altText ?: "",
                            linkUrl = model.programCardLink?.url,
                            modifier = Modifier.weight(1f),
                            enableProgramCardLink = model.enableProgramCardLink ?: false,
                            isVideoOnExploreTab = isVideoOnExploreTab,
                            onClick = {
                                onUiClickHandler(
                                    SDUIComponentTypeEnum.programCardComponent, model
                                )
                            })
                    }

                    // Reached only when there is no video; imageUrl is non-null here, and the let
                    // just binds it as url for the request.
                    imageUrl != null -> {
                        val imageAltText = model?.headerImage?.imageAltText
                        imageUrl.let { url ->
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(
                                            R.dimen.dimen_size_16dp
                                        ),
                                        top = dimensionResource(
                                            R.dimen.dimen_size_16dp
                                        ),
                                        end = dimensionResource(R.dimen.dimen_size_16dp)
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The URL passes through trimIconUrlToPng before loading.
                                // placeholderPainter shows while loading, and a null imageAltText
                                // leaves the image without a content description.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(url.trimIconUrlToPng())
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = imageAltText,
                                    placeholder = placeholderPainter,
                                    modifier = Modifier
                                        .width(imageWidth)
                                        .height(imageHeight)
                                        .align(Alignment.CenterEnd)
                                        .clickable {
                                            // Tapping the image runs the same handler as tapping
                                            // header text, passing the same model, dialog state
                                            // and click callback.
                                            onMarkdownTextComponentClicked(
                                                model = model,
                                                openAlertDialog = openAlertDialog,
                                                onUiClickHandler = onUiClickHandler
                                            )
                                        },
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }

                }
                // A 16dp gap closes the column below the media, or below the text when there is no
                // media.
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(R.dimen.dimen_size_16dp)
                    )
                )
            }
        }
    } else {

        // This stacked arrangement is used for any alignment other than "left" on every viewport,
        // and for "left" when both viewport checks fail. Each line gets its own full-width box
        // aligned by horizontalAlignment.
        if (!headerArray.isNullOrEmpty()) {
            headerArray.forEachIndexed { index, content ->
                val headerMarkdownText = content.markdownText
                val markdownTextV2 = headerMarkdownText?.markdownText
                val enableSelectableSemantics =
                    headerMarkdownText?.selectSemanticsType.isNullOrBlank().not()
                val textColor = headerMarkdownText?.color?.textColor?.hex
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { hexToColor(it) }
                    ?: defaultTextColor

                val fontStyle = getMarkDownType(headerMarkdownText?.selectTextType)
                val textSize = getMarkdownFontSize(fontStyle, configuration)
                // The index counts every entry, including ones skipped for empty text. With three
                // entries that all have text, the top paddings are 16dp, 8dp and 8dp; if the first
                // entry is empty, the first visible line starts at 8dp.
                val topPadding = if (index == 0) {
                    dimensionResource(R.dimen.dimen_size_16dp)
                } else {
                    dimensionResource(R.dimen.dimen_size_8dp)
                }

                if (!markdownTextV2.isNullOrEmpty()) {
                    // fillMaxWidth lets contentAlignment position the text across the whole card
                    // width, inside 16dp side padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.dimen_size_16dp),
                                top = topPadding,
                                end = dimensionResource(R.dimen.dimen_size_16dp)
                            ),
                        contentAlignment = horizontalAlignment
                    ) {

                        // centered is true for every alignment except "left". Unlike the
                        // side-by-side branch, a link tap here ignores the tapped URI and runs the
                        // same handler as a tap on the text, so the card's own target is used.
                        MarkdownTextComponent(
                            text = markdownTextV2,
                            textSize = textSize,
                            hasAccessibilityRole = enableSelectableSemantics,
                            boldColor = textColor,
                            italicColor = textColor,
                            linkColor = textColor,
                            textColor = textColor,
                            centered = isLeftAligned.not(),
                            onMarkdownTextComponentClicked = {
                                onMarkdownTextComponentClicked(
                                    model = model,
                                    openAlertDialog = openAlertDialog,
                                    onUiClickHandler = onUiClickHandler
                                )
                            },
                            onLinkClicked = { _, _ ->
                                onMarkdownTextComponentClicked(
                                    model = model,
                                    openAlertDialog = openAlertDialog,
                                    onUiClickHandler = onUiClickHandler
                                )
                            }
                        )
                    }
                }
            }
        }


        when {

            // Same precedence as above: video first, then image, else nothing. No modifier is
            // passed here, so the player's sizing is left to its own default rather than a weight.
            model?.hasVideo() == true -> {
                ProgramCardVideoAdsPlayer(
                    videoUrl = videoUrl ?: "",
                    thumbnailUrl = thumbnailUrl ?: "",
                    ccUrl = ccUrl ?: "",
                    altText = altText ?: "",
                    linkUrl = model.programCardLink?.url,
                    enableProgramCardLink = model.enableProgramCardLink ?: false,
                    isVideoOnExploreTab = isVideoOnExploreTab,
                    onClick = {
                        onUiClickHandler(
                            SDUIComponentTypeEnum.programCardComponent, model
                        )
                    },
                )
            }

            // The stacked image uses the portrait dimension resources whatever the viewport, not
            // imageWidth and imageHeight, and sits centred 24dp below the text.
            imageUrl != null -> {

                val imageAltText = model?.headerImage?.imageAltText
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.dimen_size_16dp),
                            top = dimensionResource(R.dimen.dimen_size_24dp),
                            end = dimensionResource(R.dimen.dimen_size_16dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Same loading path as the other image: the URL is trimmed by
                    // trimIconUrlToPng, crossfade is on, the placeholder shows while loading, and
                    // a tap is handled like a text tap.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl.trimIconUrlToPng())
                            .crossfade(true)
                            .build(),
                        placeholder = placeholderPainter,
                        contentDescription = imageAltText,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.program_card_header_image_portrait_width))
                            .height(dimensionResource(R.dimen.program_card_header_image_portrait_height))
                            .align(Alignment.Center)
                            .clickable {
                                onMarkdownTextComponentClicked(
                                    model = model,
                                    openAlertDialog = openAlertDialog,
                                    onUiClickHandler = onUiClickHandler
                                )
                            },
                    )
                }
            }
        }
        // Only 8dp closes this arrangement, half the gap used at the end of the side-by-side
        // column.
        Spacer(
            modifier = Modifier.height(
                dimensionResource(R.dimen.dimen_size_8dp)
            )
        )
    }
}

/**
 * Maps a markdown type to a text size in one of three ways. TYPE_TITLE and TYPE_BODY go through
 * getTextSize with a fixed pair of numbers, the listed V2 types take their size from
 * getMarkdownV2FontStyles, and anything else is a flat 12sp.
 */
@Composable
private fun getMarkdownFontSize(
    fontStyle: MarkdownType,
    configuration: Configuration
): TextUnit {
    return when (fontStyle) {
        MarkdownType.TYPE_TITLE -> {
            // TYPE_TITLE and TYPE_BODY differ only in the numbers handed to getTextSize: 28 for
            // both arguments here, and 12 for both below.
            getTextSize(
                28,
                28, configuration
            )
        }

        MarkdownType.TYPE_TITLE_XL_V2,
        MarkdownType.TYPE_TITLE_V2,
        MarkdownType.TYPE_BODY_V2,
        MarkdownType.TYPE_HEADING_V2,
        MarkdownType.TYPE_SUBHEADING_V2,
        MarkdownType.TYPE_CAPTION_V2 -> {
            // Only the first component of the returned value is used, taken as a plain number and
            // converted to sp; any other style fields it carries are ignored here.
            val (fontSize) = getMarkdownV2FontStyles(configuration, fontStyle)
            fontSize.sp
        }

        // TYPE_BODY and every unlisted type both come out from the number 12. Only TYPE_BODY
        // passes it through getTextSize with the configuration; the else case returns 12sp
        // directly without consulting the configuration.
        MarkdownType.TYPE_BODY -> {
            getTextSize(
                12,
                12, configuration
            )
        }

        else -> 12.sp
    }
}
