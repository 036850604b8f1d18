/*
 * Builds the portrait header of a program card from server-driven content. It emits, in order: a
 * video player or a top image, one markdown text block per header entry, an optional bottom image,
 * and a closing spacer. It adds no container of its own, so the caller's layout decides how these
 * children stack. Text sizes come from the private font-size helper below, keyed on each entry's
 * markdown type and the device configuration. Clicks on text and on the video both reach the
 * caller through onUiClickHandler, either directly or through onMarkdownTextComponentClicked.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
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
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.hasVideo
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * A null model skips the video branch and leaves the top image without alt text, but the header
 * texts and the bottom image still render.
 */
@Composable
fun CostcoDirectPortraitLayout(
    configuration: Configuration,
    isCentered: Boolean,
    contentAlignment: Alignment,
    imageUrl: String?,
    videoUrl: String?,
    ccUrl: String?,
    altText: String?,
    thumbnailUrl: String?,
    bottomImageUrl: String?,
    bottomImageContentDescription: String?,
    height: Dp,
    width: Dp,
    painter: Painter?,
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    headerContents: List<HeaderContent>?,
    isVideoOnExploreTab: MutableState<Boolean>
) {
    // Video wins over the top image, so imageUrl is ignored whenever the model has video. Missing
    // video URLs are passed to the player as empty strings rather than null.
    if (model != null && model.hasVideo()) {
        ProgramCardVideoAdsPlayer(
            videoUrl = videoUrl ?: "",
            altText = altText ?: "",
            ccUrl = ccUrl ?: "",
            thumbnailUrl = thumbnailUrl ?: "",
            linkUrl = model?.programCardLink?.url,
            enableProgramCardLink = model.enableProgramCardLink ?: false,
            isVideoOnExploreTab = isVideoOnExploreTab,
            onClick = {
                onUiClickHandler(
                    SDUIComponentTypeEnum.programCardComponent, model
                )
            }
        )
    } else if (imageUrl?.isNotEmpty() == true) {
        // The URL goes through trimIconUrlToPng before loading. Only the top corners are rounded
        // (10dp), and ContentScale.Fit keeps the image's aspect ratio inside the full-size bounds.
        AsyncImage(
            model = ImageRequest.Builder(
                LocalContext.current
            )
                .data(
                    imageUrl.trimIconUrlToPng()
                ).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier
                .focusable()
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dimen_size_16dp),
                    bottom = 0.dp
                )
                .clip(RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
                .semantics {
                    // Alt text comes from the model's headerImage, not from the altText parameter,
                    // which only the video player receives. With no alt text, the image is hidden
                    // from accessibility services instead of being announced without a label.
                    if (!model?.headerImage?.imageAltText.isNullOrEmpty()) {
                        contentDescription = model?.headerImage?.imageAltText.toString()
                    } else {
                        invisibleToUser()
                    }
                },
            placeholder = painter,
            contentScale = ContentScale.Fit
        )
    }

    if (!headerContents.isNullOrEmpty()) {
        // The index is used only for spacing: the first entry gets 16dp top padding and later
        // entries get 8dp.
        headerContents.forEachIndexed { index, it ->
            val markdownText: String? = it.markdownText?.markdownText
            // Every fallback resolves to defaultTextColor: a null markdownText, a null color or
            // hex, or an empty hex string. For example, a hex of "" gives defaultTextColor, while
            // a non-empty hex is converted by hexToColor.
            val textColor = it.markdownText?.let { md ->
                md.color?.textColor?.hex?.let { hex ->
                    if (!hex.isNullOrEmpty()) {
                        hexToColor(hex)
                    } else {
                        defaultTextColor
                    }
                } ?: run {
                    defaultTextColor
                }
            } ?: run {
                defaultTextColor
            }

            // The font size is computed for every entry, even those whose text turns out to be
            // empty and are skipped below.
            val fontSize = getMarkdownFontSize(
                getMarkDownType(it.markdownText?.selectTextType),
                configuration
            )

            // An entry with null or empty text produces no box and no padding, so it leaves no gap
            // in the layout.
            if (!markdownText.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.dimen_size_16dp),
                            top = if (index == 0) 16.dp else 8.dp,
                            end = dimensionResource(R.dimen.dimen_size_16dp),
                            bottom = 8.dp
                        ),
                    contentAlignment = contentAlignment
                ) {
                    // Whitespace-only values count as absent, so a semantics type of "  " gives
                    // false.
                    val isSemantics =
                        it.markdownText?.selectSemanticsType != null && it.markdownText?.selectSemanticsType
                            ?.isNotBlank() == true
                    // One color is passed for plain, bold, italic, strike-through, link and
                    // underline text, so styled spans differ from plain text only by style, not by
                    // color.
                    MarkdownTextComponent(
                        text = markdownText,
                        hasAccessibilityRole = isSemantics,
                        textSize = fontSize,
                        centered = isCentered,
                        textColor = textColor,
                        boldColor = textColor,
                        italicColor = textColor,
                        strikeThroughColor = textColor,
                        linkColor = textColor,
                        underlineColor = textColor,
                        onMarkdownTextComponentClicked = {
                            onMarkdownTextComponentClicked(
                                model,
                                openAlertDialog,
                                onUiClickHandler
                            )
                        },
                        onLinkClicked = { text: String, uri: Uri -> }
                    )
                }
            }
        }
    }
    // The outer box fills the available size with 16dp side padding. Its TopStart alignment is
    // overridden by the image's own align(contentAlignment).
    if (!bottomImageUrl.isNullOrEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize()
                .padding(
                    start = dimensionResource(R.dimen.dimen_size_16dp),
                    top = dimensionResource(R.dimen.dimen_size_8dp),
                    end = dimensionResource(R.dimen.dimen_size_16dp),
                    bottom = 0.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is drawn at exactly the given width and height. ContentScale.FillBounds
            // stretches it to that box, so it can distort if the aspect ratios differ.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(bottomImageUrl.trimIconUrlToPng())
                    .crossfade(false)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .focusable(true)
                    .semantics {
                        // Unlike the top image, the description here comes from the caller's
                        // parameter. When it is empty, the image is again hidden from
                        // accessibility services.
                        if (!bottomImageContentDescription.isNullOrEmpty()) {
                            contentDescription = bottomImageContentDescription.toString()
                        } else {
                            invisibleToUser()
                        }
                    }
                    .align(contentAlignment)
                    .width(width)
                    .height(height),
                placeholder = painter,
                contentScale = ContentScale.FillBounds
            )
        }
    }
    // The spacer is always emitted, even when nothing above it rendered, so the layout always ends
    // with 8dp of space.
    Spacer(
        modifier = Modifier
            .height(dimensionResource(R.dimen.dimen_size_8dp))
    )
}

/**
 * The V2 markdown types take the first value of the pair from getMarkdownV2FontStyles, converted
 * to sp. Legacy types pass two sizes to getTextSize along with the configuration; for TYPE_TITLE
 * those are 28 and 40. Any other type, including unknown ones, falls back to 14sp.
 */
@Composable
private fun getMarkdownFontSize(
    type: MarkdownType,
    configuration: Configuration
): TextUnit {
    return when (type) {
        MarkdownType.TYPE_TITLE_V2,
        MarkdownType.TYPE_HEADING_V2,
        MarkdownType.TYPE_TITLE_XL_V2,
        MarkdownType.TYPE_SUBHEADING_V2,
        MarkdownType.TYPE_BODY_V2,
        MarkdownType.TYPE_CAPTION_V2 -> {
            val fontSize =
                getMarkdownV2FontStyles(configuration, type).first
            fontSize.sp
        }

        MarkdownType.TYPE_TITLE -> getTextSize(28, 40, configuration)
        MarkdownType.TYPE_SUBTITLE -> getTextSize(18, 24, configuration)
        MarkdownType.TYPE_BODY -> getTextSize(14, 14, configuration)
        MarkdownType.TYPE_DISCLAIMER -> getTextSize(14, 16, configuration)
        else -> 14.sp
    }
}
