/*
 * Lays out a program card header as a landscape row, with a media slot on the left and a column of
 * styled markdown text plus an optional logo on the right. The media slot shows the video player
 * when the model reports a video. Otherwise it loads a non-empty image URL with Coil, and with
 * neither it places only the text column. Each header content picks its font size from its text
 * type and its colour from a hex string. Taps on the video and on the markdown text both end in
 * onUiClickHandler, the text ones through onMarkdownTextComponentClicked together with
 * openAlertDialog.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.res.Configuration
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.eldalix.app.sdui.presentation.component.programcard.header.ProgramCardVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.hasVideo
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

/**
 * configuration drives only the font sizing, height and width size only the logo, isCentered
 * affects only the markdown text, and painter is the placeholder for both the header image and the
 * logo.
 */
@Composable
fun CostcoDirectLandscapeLayout(
    configuration: Configuration,
    isCentered: Boolean,
    imageUrl: String?,
    videoUrl: String?,
    ccUrl: String?,
    altText: String?,
    thumbnailUrl: String?,
    logoUrl: String?,
    logoAltText: String?,
    height: Dp,
    width: Dp,
    painter: Painter?,
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    contents: List<HeaderContent>?,
    isVideoOnExploreTab: MutableState<Boolean>,
) {
    // Weights split the width. With a video, 1.0 against 0.66 gives the player about 1.0 / 1.66 ≈
    // 60%. With an image, 0.33 against 0.66 gives it one third. With no media the column is the
    // only weighted child and takes all the width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A video replaces the header image when the card has one
        model?.takeIf { it.hasVideo() }?.let {
            // Null strings are passed as empty, and a null enableProgramCardLink counts as false.
            // On click the card model itself is handed to onUiClickHandler as the clicked
            // component.
            ProgramCardVideoAdsPlayer(
                modifier = Modifier
                    .weight(1.0f),
                videoUrl = videoUrl.orEmpty(),
                altText = altText.orEmpty(),
                ccUrl = ccUrl.orEmpty(),
                thumbnailUrl = thumbnailUrl.orEmpty(),
                linkUrl = it.programCardLink?.url,
                enableProgramCardLink = it.enableProgramCardLink ?: false,
                isVideoOnExploreTab = isVideoOnExploreTab,
                onClick = {
                    onUiClickHandler(
                        SDUIComponentTypeEnum.programCardComponent,
                        it,
                    )
                },
            )
        } ?: run {
            // The let before the elvis returns Unit, which is non-null, so this run branch
            // executes only when the model is null or has no video. A null or empty image URL then
            // leaves the slot empty.
            imageUrl?.takeIf { it.isNotEmpty() }?.let {
                // The image label comes from the model's headerImage, not from the altText
                // parameter, which is used only for the video.
                val mediaLabel = model?.headerImage?.imageAltText
                // contentDescription is null here so that the semantics block below alone decides
                // what accessibility services see.
                AsyncImage(
                    model = ImageRequest.Builder(
                        LocalContext.current,
                    )
                        .data(it.trimIconUrlToPng())
                        .crossfade(enable = true).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .focusable()
                        .fillMaxWidth()
                        .weight(0.33f)
                        .padding(top = dimensionResource(R.dimen.dimen_size_16dp))
                        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                        .semantics {
                            // A non-empty label is announced. Otherwise the image is hidden from
                            // accessibility services even though the modifier keeps it focusable.
                            if (!mediaLabel.isNullOrEmpty()) {
                                contentDescription = mediaLabel
                            } else {
                                invisibleToUser()
                            }
                        },
                    placeholder = painter,
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Column(
            modifier = Modifier
                .weight(0.66f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Null or empty contents skip the whole column body, so the logo appears only when
            // there is at least one content entry.
            contents?.takeIf { it.isNotEmpty() }?.let {
                it.forEach {
                    val titleText = it.markdownText
                    val markdownTitle = titleText?.markdownText
                    // A missing or empty hex string falls back to defaultTextColor, and that one
                    // colour is then used for plain, link, italic, bold and underlined text alike.
                    val markdownTitleColor =
                        titleText?.color?.textColor?.hex?.takeIf { it.isNotEmpty() }?.hexToColor()
                            ?: defaultTextColor
                    // markdownType is resolved from selectTextType even when titleText is null,
                    // and the font size is always computed before the text is checked for
                    // emptiness.
                    val markdownType = getMarkDownType(titleText?.selectTextType)
                    // V2 types use the first value of the pair from getMarkdownV2FontStyles, read
                    // as sp. The older types call getTextSize with two sizes and the
                    // configuration, for example 14 and 16 for a disclaimer. Any other type falls
                    // back to 14.sp.
                    val fontSize = when (markdownType) {
                        MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2,
                        MarkdownType.TYPE_BODY_V2, MarkdownType.TYPE_HEADING_V2,
                        MarkdownType.TYPE_SUBHEADING_V2, MarkdownType.TYPE_CAPTION_V2,
                        ->
                            getMarkdownV2FontStyles(
                                configuration = configuration,
                                type = markdownType,
                            ).first.toFloat().sp

                        MarkdownType.TYPE_TITLE -> getTextSize(40, 40, configuration)
                        MarkdownType.TYPE_SUBTITLE -> getTextSize(24, 24, configuration)
                        MarkdownType.TYPE_BODY -> getTextSize(14, 14, configuration)
                        MarkdownType.TYPE_DISCLAIMER -> getTextSize(14, 16, configuration)
                        else -> 14.sp
                    }

                    // Entries whose markdown is null or empty render nothing and add no padding.
                    if (!markdownTitle.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.dimen_size_16dp),
                                    vertical = dimensionResource(R.dimen.dimen_size_8dp),
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // hasAccessibilityRole is true only when selectSemanticsType is
                            // non-blank. A tap on the text forwards the card model, the dialog
                            // state and the click handler to onMarkdownTextComponentClicked.
                            MarkdownTextComponent(
                                text = markdownTitle,
                                hasAccessibilityRole = !titleText?.selectSemanticsType.isNullOrBlank(),
                                textSize = fontSize,
                                centered = isCentered,
                                textColor = markdownTitleColor,
                                linkColor = markdownTitleColor,
                                italicColor = markdownTitleColor,
                                boldColor = markdownTitleColor,
                                underlineColor = markdownTitleColor,
                                onMarkdownTextComponentClicked = { onMarkdownTextComponentClicked(model = model, openAlertDialog = openAlertDialog, onUiClickHandler = onUiClickHandler) },
                                onLinkClicked = { _, _ -> },
                            )
                        }
                    }
                }

                // The logo is drawn once, after all text entries, and only when logoUrl is
                // non-null. An empty URL is still requested.
                logoUrl?.let { logoMediaUrl ->
                    Box(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.dimen_size_8dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The size comes from the height and width parameters with FillBounds, so
                        // the image is stretched to that box. The 16dp start padding is applied
                        // after the size, which makes the drawn image 16dp narrower than width.
                        AsyncImage(
                            model = ImageRequest.Builder(
                                LocalContext.current,
                            ).data(logoMediaUrl.trimIconUrlToPng()).crossfade(enable = true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .focusable()
                                .semantics {
                                    // This follows the same rule as the header image: a non-empty
                                    // logoAltText is announced, and otherwise the logo is hidden
                                    // from accessibility services.
                                    if (!logoAltText.isNullOrEmpty()) {
                                        this.contentDescription = logoAltText
                                    } else {
                                        invisibleToUser()
                                    }
                                }
                                .align(Alignment.TopStart)
                                .height(height = height)
                                .width(width = width)
                                .padding(start = dimensionResource(R.dimen.dimen_size_16dp)),
                            placeholder = painter,
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                    // The 8dp gap below the logo exists only when a logo is shown.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_size_8dp)))
                }
            }
        }
    }
}
