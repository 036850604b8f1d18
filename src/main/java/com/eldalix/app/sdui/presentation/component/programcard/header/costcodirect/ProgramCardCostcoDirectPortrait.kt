/*
 * Renders the portrait header of a program card as a sequence of composables: an optional remote
 * header image, one markdown text block per header content entry, an optional inline image sized
 * by the caller, and a closing spacer. They are emitted straight into the caller's layout with no
 * wrapping container, so the parent decides how they stack. Each section appears only when its
 * input is non-null and non-empty. Text size comes from each entry's markdown type and the device
 * configuration, and a text tap is routed through onMarkdownTextComponentClicked with the card
 * data, dialog state and click handler passed in.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.res.Configuration
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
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
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * contentAlignment positions both the text boxes and the inline image, while isTextCenterAlign
 * only centres text inside each markdown block; bottomHeaderImageWidth and bottomHeaderImageHeight
 * size only the inline image.
 */
@Composable
fun ProgramCardCostcoDirectPortrait(
    configuration: Configuration,
    isTextCenterAlign: Boolean,
    contentAlignment: Alignment,
    headerImageUrl: String?,
    headerInlineImage: String?,
    headerInlineImageAltText: String?,
    bottomHeaderImageHeight: Dp,
    bottomHeaderImageWidth: Dp,
    imagePlaceholder: Painter?,
    programCardData: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType?) -> Unit,
    headerContent: List<HeaderContent>?
) {
    if (!headerImageUrl.isNullOrEmpty()) {
        // The alt text comes from programCardData rather than a parameter, so a null card leaves
        // the image with no label and it is hidden from assistive technologies.
        val contentDescription = programCardData?.headerImage?.imageAltText
        val programBGImageRequest = ImageRequest.Builder(LocalContext.current)
            .data(headerImageUrl.trimIconUrlToPng())
            .crossfade(true).build()
        // contentDescription is null here because the semantics block below sets the label.
        // Padding comes before clip, so the 10dp rounded top corners sit on the image edge below
        // the 16dp gap rather than on the gap itself.
        AsyncImage(
            model = programBGImageRequest,
            contentDescription = null,
            modifier = Modifier
                .focusable()
                .fillMaxSize()
                .padding(
                    top = dimensionResource(R.dimen.dimen_size_16dp)
                ).clip(shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .semantics {
                    // An image without alt text is removed from the accessibility tree instead of
                    // being announced without a label.
                    if (!contentDescription.isNullOrEmpty()) {
                        this.contentDescription = contentDescription
                    } else {
                        invisibleToUser()
                    }
                },
            contentScale = ContentScale.Fit,
            placeholder = imagePlaceholder
        )
    }
    if (!headerContent.isNullOrEmpty()) {
        // The index is used only to give the first entry a 24dp top padding and every later entry
        // 8dp.
        headerContent.forEachIndexed { index, data ->
            val textMD = data.markdownText?.markdownText
            var textColor:Color = defaultTextColor
            // A missing or empty hex string keeps defaultTextColor, so an empty colour value never
            // reaches hexToColor.
            textColor =
                data.markdownText?.color?.textColor?.hex?.takeIf { it.isNotEmpty() }
                    ?.let { hexToColor(it) } ?: textColor
            val mdTextType = getMarkDownType(data.markdownText?.selectTextType)
            // For example, a TYPE_SUBTITLE entry gets getTextSize(18, 24, configuration). Any type
            // not listed, including a null result from getMarkDownType, falls back to 14sp.
            val markdownFontSize = when(mdTextType) {
                MarkdownType.TYPE_TITLE -> getTextSize(28, 40, configuration)
                MarkdownType.TYPE_SUBTITLE -> getTextSize(18, 24, configuration)
                MarkdownType.TYPE_BODY -> getTextSize(14, 14, configuration)
                MarkdownType.TYPE_DISCLAIMER -> getTextSize(14, 16, configuration)
                MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2,
                MarkdownType.TYPE_BODY_V2, MarkdownType.TYPE_HEADING_V2,
                MarkdownType.TYPE_SUBHEADING_V2, MarkdownType.TYPE_CAPTION_V2 -> {
                    // Only the first component of the returned style is taken, and it is converted
                    // to sp here.
                    val (fontSize) = getMarkdownV2FontStyles(configuration, mdTextType)
                    fontSize.sp
                }
                else -> 14f.sp  // Default case
            }

            // An entry with empty text renders nothing but still uses up its index. If the first
            // entry is empty, the first visible block gets only 8dp top padding, not 24dp.
            if (!textMD.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.dimen_size_16dp),
                            top = if (index == 0) 24.dp else 8.dp,
                            end = dimensionResource(R.dimen.dimen_size_16dp)
                        ),
                    contentAlignment = contentAlignment,
                ) {
                    // The computed font size is passed as the line height, so line height tracks
                    // text size. hasAccessibilityRole is true only when selectSemanticsType is not blank.
                    MarkdownTextComponent(
                        text = textMD,
                        hasAccessibilityRole = !(data.markdownText?.selectSemanticsType.isNullOrBlank()),
                        lineHeight = markdownFontSize,
                        centered = isTextCenterAlign,
                        textColor = textColor,
                        boldColor = textColor,
                        linkColor = textColor,
                        onMarkdownTextComponentClicked = {
                            onMarkdownTextComponentClicked(programCardData, openAlertDialog,
                                onUiClickHandler)
                        },
                        onLinkClicked = { _, _ ->
                        }
                    )
                }
            }
        }
    }
    // The inline image is drawn only when its URL is present. Its box fills the available size so
    // that align(contentAlignment) can place the fixed-size image within it.
    if (!headerInlineImage.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(
                        R.dimen.dimen_size_16dp
                    ),
                    top = dimensionResource(
                        R.dimen.dimen_size_8dp
                    ),
                    end = dimensionResource(
                        R.dimen.dimen_size_16dp
                    )
                )
        ) {
            // Crossfade is off here, unlike the header image above, so the inline image appears
            // without a fade.
            val programBGImageRequest = ImageRequest.Builder(LocalContext.current)
                .data(headerInlineImage.trimIconUrlToPng())
                .crossfade(false).build()
            // FillBounds stretches the image to the exact width and height given by the caller, so
            // the source aspect ratio is not preserved.
            AsyncImage(
                model = programBGImageRequest,
                contentDescription = null,
                modifier = Modifier.focusable(
                    enabled = true,
                ).semantics {
                    // Uses the alt text passed in as a parameter, unlike the header image, which
                    // reads its alt text from programCardData.
                    if(!headerInlineImageAltText.isNullOrEmpty()){
                        contentDescription = headerInlineImageAltText
                    }
                    else{
                        invisibleToUser()
                    }
                }.align(contentAlignment)
                    .width(bottomHeaderImageWidth)
                    .height(bottomHeaderImageHeight),
                contentScale = ContentScale.FillBounds,
                placeholder = imagePlaceholder
            )
        }
    }
    // The spacer is always emitted, even when every section above is skipped, so the header takes
    // at least this height.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_size_8dp)))
}
