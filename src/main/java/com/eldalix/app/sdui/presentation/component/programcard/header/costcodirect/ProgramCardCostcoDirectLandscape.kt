/*
 * Lays out a program card header for landscape screens. An optional image on the left takes about
 * a third of the row, and a column of markdown text entries takes the rest. Each header content
 * entry becomes a MarkdownTextComponent: its size comes from its markdown type and its colour from
 * its hex value. Taps on the text are passed to the shared onMarkdownTextComponentClicked handler,
 * together with the card data, the dialog state and the click callback. An optional inline image
 * follows the text, but only when there is at least one header entry. Both images load through
 * Coil with crossfade and the given placeholder, and each is labelled from its alt text or hidden
 * from screen readers.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.res.Configuration
import androidx.compose.foundation.focusable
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
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.getMarkDownType
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun ProgramCardCostcoDirectLandscape(
    configuration: Configuration,
    isTextCenterAlign: Boolean,
    headerImageUrl: String?,
    headerInlineImage: String?,
    headerInlineImageAltText: String?,
    bottomHeaderImageHeight: Dp,
    bottomHeaderImageWidth: Dp,
    imagePlaceholder: Painter?,
    programCardData: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    headerContent: List<HeaderContent>?,
) {
    // Row weights split only the space that is left. With both children present, the width divides
    // 0.33 to 0.66; with no header image, the column is the only weighted child and takes the
    // whole width.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The null-or-empty check smart-casts the URL to non-null, so trimIconUrlToPng can be
        // called on it directly.
        if (!headerImageUrl.isNullOrEmpty()) {
            // The alt text comes from the card model, not from a parameter, so a null
            // programCardData leaves the image without a label.
            val originalContentDescription = programCardData?.headerImage?.imageAltText
            // The top padding is applied before the clip, so the 10dp rounded top corners are cut
            // on the padded-in image area rather than on the outer bounds.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(headerImageUrl.trimIconUrlToPng())
                    .crossfade(true)
                    .build(),
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .weight(0.33f)
                    .padding(top = dimensionResource(id = R.dimen.dimen_size_16dp))
                    .clip(
                        RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp
                        )
                    )
                    .semantics {
                        // Setting the semantics here, with contentDescription null on AsyncImage,
                        // means a missing or empty alt text marks the focusable image as invisible
                        // to accessibility instead of reading an empty label.
                        if (!originalContentDescription.isNullOrEmpty()
                        ) contentDescription =
                            originalContentDescription else invisibleToUser()
                    },
                placeholder = imagePlaceholder,
                contentScale = ContentScale.Fit,
                contentDescription = null
            )
        }
        // Everything in this column, including the inline image, depends on headerContent having
        // at least one entry.
        Column(modifier = Modifier.weight(0.66f)) {
            // Wrapping isNullOrEmpty in not() drops its smart cast, which is why the loop below
            // still needs the safe call.
            if (headerContent.isNullOrEmpty().not()) {
                headerContent?.forEach { content ->
                    val customizationTextData =
                        content.markdownText?.markdownText
                    // The hex string is read once and reused below for both the link colour and
                    // the text colour.
                    val colorResource = content.markdownText?.color?.textColor?.hex
                    // A missing selectTextType is still passed to getMarkDownType; whatever it
                    // returns that is not listed in the when below ends up in the 14.sp branch.
                    val typeResource = getMarkDownType(content.markdownText?.selectTextType)
                    // The size is chosen per markdown type. Disclaimer is the only legacy type
                    // whose small- and large-viewport sizes differ (14 vs 16). V2 types take the first value of
                    // the style pair as sp. Unknown or missing types fall back to 14.sp.
                    val fontSizeResource = when (typeResource) {
                        // Title, subtitle and body pass equal small and large values, so
                        // getTextSize gives the same size for any configuration.
                        MarkdownType.TYPE_TITLE -> getTextSize(fontSizeForSmallViewPort = 40, largeViewPort = 40, configuration = configuration)
                        MarkdownType.TYPE_SUBTITLE -> getTextSize(fontSizeForSmallViewPort = 24, largeViewPort = 24, configuration = configuration)
                        MarkdownType.TYPE_BODY -> getTextSize(fontSizeForSmallViewPort = 14, largeViewPort = 14, configuration = configuration)
                        MarkdownType.TYPE_DISCLAIMER -> getTextSize(fontSizeForSmallViewPort = 14, largeViewPort = 16, configuration = configuration)
                        // V2 font styles
                        MarkdownType.TYPE_TITLE_XL_V2, MarkdownType.TYPE_TITLE_V2,
                        MarkdownType.TYPE_BODY_V2, MarkdownType.TYPE_HEADING_V2,
                        MarkdownType.TYPE_SUBHEADING_V2, MarkdownType.TYPE_CAPTION_V2 -> {
                            // The style lookup uses the current configuration, so the same V2 type
                            // can give different sizes on different viewports.
                            getMarkdownV2FontStyles(configuration, typeResource).first.sp
                        }
                        else -> 14.sp
                    }
                    // The font size is worked out for every entry, but entries whose markdown text
                    // is null or empty produce no UI at all.
                    if (!customizationTextData.isNullOrEmpty()) {
                        // Each entry gets 16dp of start, top and end padding, so stacked entries
                        // are spaced 16dp apart vertically.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(id = R.dimen.dimen_size_16dp),
                                    top = dimensionResource(id = R.dimen.dimen_size_16dp),
                                    end = dimensionResource(id = R.dimen.dimen_size_16dp)
                                )
                        ) {
                            // Every colour slot gets the same value: the entry's hex colour when
                            // present, otherwise defaultTextColor. Text takes an accessibility role
                            // whenever a non-blank semantics type is set.
                            MarkdownTextComponent(
                                text = customizationTextData,
                                textSize = fontSizeResource,
                                hasAccessibilityRole = !content.markdownText?.selectSemanticsType.isNullOrBlank(),
                                centered = isTextCenterAlign,
                                linkColor = if (colorResource.isNullOrEmpty()
                                        .not()
                                ) hexToColor(colorResource.orEmpty()) else defaultTextColor,
                                textColor = if (colorResource.isNullOrEmpty()
                                        .not()
                                ) hexToColor(colorResource.orEmpty()) else defaultTextColor,
                                onMarkdownTextComponentClicked = {
                                    onMarkdownTextComponentClicked(
                                        programCardData,
                                        openAlertDialog,
                                        onUiClickHandler
                                    )
                                },
                                onLinkClicked = { _, _ -> },
                            )
                        }
                    }
                }

                // Only null is excluded here, unlike the null-or-empty check used for the header
                // image URL, so any non-null string is passed to the image request.
                if (headerInlineImage != null) {
                    // The 8dp top padding here and the 8dp spacer after the Box put equal gaps
                    // above and below the inline image.
                    Box(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dimen_size_8dp))) {
                        // The start padding comes after width in the chain, so it sits inside the
                        // fixed size. For example, with a 100dp width the image is drawn in 84dp,
                        // and FillBounds stretches it to fill that area.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(headerInlineImage.trimIconUrlToPng())
                                .crossfade(true)
                                .build(),
                            modifier = Modifier
                                .focusable()
                                .semantics {
                                    // The alt text works the same way as for the header image, but
                                    // here it comes straight from the headerInlineImageAltText
                                    // parameter.
                                    if (!headerInlineImageAltText.isNullOrEmpty()
                                    ) contentDescription =
                                        headerInlineImageAltText else invisibleToUser()
                                }
                                .align(Alignment.TopStart)
                                .height(bottomHeaderImageHeight)
                                .width(bottomHeaderImageWidth)
                                .padding(start = dimensionResource(id = R.dimen.dimen_size_16dp)),
                            placeholder = imagePlaceholder,
                            contentScale = ContentScale.FillBounds,
                            contentDescription = null
                        )
                    }
                    // The spacer is only added when the inline image is shown, so without the
                    // image the column ends right after the last text entry's padding.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_size_8dp)))
                }
            }
        }
    }
}
