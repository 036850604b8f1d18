/*
 * Shared Compose pieces for a feature highlight card: a header with an optional full-width image
 * and an optional round overlay icon, HTML text shown in a platform TextView, an image loader that
 * re-encodes its URL first, a list of markdown labels sized by their text type, and a background
 * modifier picked by gradient type. HeaderSection passes both of its images to ImageBox, which
 * rebuilds the URL and hands a Coil request to AsyncImage. Hex color strings go through
 * hexToColor, and a null or empty string falls back to white or to the caller's default. The text
 * parts are made focusable and given explicit semantics so accessibility services read their text.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.graphics.Typeface
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.parseMarkdown
import com.eldalix.app.sdui.markdown.toAGColor
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.component.ui.defaultTransparentColor
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightCardV2HeaderSectionComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.LabelComponentModel
import com.eldalix.app.sdui.util.getMarkdownV2FontStyles
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.google.android.material.textview.MaterialTextView
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

/**
 * Centers its children in a full-width Box, with the main image anchored to the bottom and the
 * overlay circle drawn above it. The minimum height applies only when imageComponent exists and
 * its url is blank (empty or whitespace). A null component or a null url gives no minimum, so the
 * box can shrink to the overlay's size or to zero.
 */
@Composable
internal fun HeaderSection(
    imageComponent: ImageBlockComponentModel?,
    headerSectionComponent: FeatureHighlightCardV2HeaderSectionComponentModel?,
    modifier: Modifier = Modifier,
    isPortrait: Boolean
) {
    Box(
        modifier = modifier
            .then(
                if (imageComponent?.url?.isBlank() == true) {
                    Modifier.defaultMinSize(minHeight = dimensionResource(R.dimen.image_min_sie))
                } else {
                    Modifier
                }
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        imageComponent?.let {
            // The image takes focus only when it has alt text, and its description falls back to
            // an empty string. Portrait uses FillWidth, which keeps the aspect ratio. Landscape
            // uses FillBounds, which stretches the image to the box.
            ImageBox(
                imageUrl = it.url,
                imageAltText = it.altText,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .focusable(!it.altText.isNullOrEmpty())
                    .semantics(mergeDescendants = false) {
                        contentDescription = it.altText ?: ""
                    },
                contentScale = if (isPortrait) ContentScale.FillWidth else ContentScale.FillBounds,
            )
        }

        // The overlay is drawn only when useOverlayIcon is exactly true, so a null header
        // component or a null flag skips it.
        if (headerSectionComponent?.useOverlayIcon == true) {
            Box(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = CircleShape,
                    )
                    .size(80.dp)
                    .padding(dp_10),
                contentAlignment = Alignment.Center,
            ) {
                // If overlayIconDetails or its url is null or empty, ImageBox draws nothing, and
                // only the white 80dp circle remains.
                ImageBox(
                    imageUrl = headerSectionComponent.overlayIconDetails?.url,
                    imageAltText = headerSectionComponent.overlayIconDetails?.altText,
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Turns markdown into HTML with parseMarkdown, then turns that into a Spanned, and shows it in a
 * MaterialTextView so HTML spans and links keep working. Links go through
 * CustomLinkMovementMethod, which is built with onFeatureTileClick.
 */
@Composable
internal fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Black,
    isCenterAligned: Boolean = true,
    fontWeight: Int,
    onFeatureTileClick: (String, String) -> Unit,
) {
    // Recomputed on every recomposition because it is not remembered. The compact mode puts fewer
    // blank lines between block elements.
    val spanned = HtmlCompat.fromHtml(parseMarkdown(html), HtmlCompat.FROM_HTML_MODE_COMPACT)
    // factory runs once per view and sets the font and link handling. update runs on each
    // recomposition and sets the text, size, alignment and color. fontSize.value goes to
    // TextView.setTextSize(float), which treats it as sp, so 16.sp becomes 16f and shows as 16sp.
    // Unspecified leaves the view's default size.
    AndroidView(
        modifier = modifier
            .focusable()
            .semantics(mergeDescendants = false) {
                // Uses the plain text of the Spanned, so screen readers hear the text without its
                // markup.
                contentDescription = spanned.toString()
            },
        factory = { ctx ->
            MaterialTextView(ctx).apply {
                val baseTypeface = ResourcesCompat.getFont(ctx, R.font.helvetica_neue)
                // Typeface.create with a weight needs API 28. On older versions fontWeight is
                // ignored and the base font is used. On API 28 and up, the platform rejects
                // weights outside 1 to 1000.
                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface.create(
                        baseTypeface,
                        fontWeight,
                        /* italic = */false
                    )
                } else {
                    baseTypeface
                }
                movementMethod = CustomLinkMovementMethod(onFeatureTileClick)
                setLinkTextColor(ContextCompat.getColor(ctx, R.color.Blue))
            }
        },
        update = {
            it.text = spanned
            if (fontSize != TextUnit.Unspecified) it.textSize = fontSize.value
            it.textAlignment = if (isCenterAligned) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_VIEW_START
            it.setTextColor(textColor.toAGColor())
        }
    )
}

/**
 * Draws nothing when imageUrl is null or empty. Otherwise it rebuilds the URL, runs it through
 * trimIconUrlToPng, and loads it with Coil, showing the same placeholder drawable while loading
 * and on error.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ImageBox(
    imageUrl: String?,
    imageAltText: String?,
    modifier: Modifier,
    contentScale: ContentScale? = null
) {
    if (!imageUrl.isNullOrEmpty()) {
        // The query is passed as null, so any query string in imageUrl is dropped before loading.
        // The multi-argument URI constructor quotes characters that are illegal in each component,
        // such as spaces in the path. If imageUrl does not parse with URI(String), it is split with
        // URL instead, which does not reject such characters.
        val encodedUrl = try {
            val decodedUrl = URI(imageUrl)
            URI(
                decodedUrl.scheme,
                decodedUrl.authority,
                decodedUrl.path,
                null,
                decodedUrl.fragment
            ).toString()
        } catch (e: URISyntaxException) {
            val rawUrl = URL(imageUrl)
            URI(
                rawUrl.protocol,
                rawUrl.authority,
                rawUrl.path,
                null,
                rawUrl.ref
            ).toString()
        }
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(encodedUrl.trimIconUrlToPng())
            .placeholder(R.drawable.ic_image_placeholder_icon)
            .error(R.drawable.ic_image_placeholder_icon)
            .build()
        // AsyncImage's own contentDescription is null, so the semantics modifier decides what is
        // spoken: the alt text when present, and otherwise the image is hidden from accessibility
        // services. A null contentScale falls back to Fit.
        AsyncImage(
            modifier = modifier.semantics(mergeDescendants = false) {
                if (!imageAltText.isNullOrEmpty()) {
                    contentDescription = imageAltText
                } else {
                    invisibleToUser()
                }
            },
            model = imageRequest,
            contentDescription = null,
            contentScale = contentScale ?: ContentScale.Fit
        )
    }
}

/**
 * Draws one MarkdownTextComponent per label, in list order. TYPE_TITLE uses 26sp, subtitle uses
 * sp_18, body uses sp_16 and disclaimer uses sp_12. The V2 types get their size from
 * getMarkdownV2FontStyles. Labels that are null or empty, and any other type, draw nothing. Every
 * markdown style color is set to the one label color, and the click and link callbacks do nothing.
 */
@Composable
internal fun TextContent(
    textContent: List<LabelComponentModel>,
    isCenterAligned: Boolean,
) {
    // Read once and passed to the V2 style lookup, so V2 sizes can depend on the current
    // configuration.
    val localConfig = LocalConfiguration.current
    textContent.forEach {
        // A null or empty labelColor becomes "#FFFFFF". Inside takeIf, `it` is the color string,
        // not the label.
        val color = hexToColor(it.labelColor?.takeIf { it.isNotEmpty() } ?: "#FFFFFF")
        // Each branch sets hasAccessibilityRole to true only when selectSemanticsType is not
        // blank.
        when (it.labelTextType) {
            MarkdownType.TYPE_TITLE -> {
                if (!it.label.isNullOrEmpty())
                    MarkdownTextComponent(
                        modifier = Modifier.focusable(),
                        text = it.label,
                        textSize = 26.sp,
                        centered = isCenterAligned,
                        hasAccessibilityRole = !it.selectSemanticsType.isNullOrBlank(),
                        textColor = color,
                        italicColor = color,
                        boldColor = color,
                        strikeThroughColor = color,
                        boldItalicColor = color,
                        underlineColor = color,
                        linkColor = color,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
            }

            MarkdownType.TYPE_SUBTITLE -> {
                if (!it.label.isNullOrEmpty())
                    MarkdownTextComponent(
                        modifier = Modifier.focusable(),
                        text = it.label,
                        textSize = sp_18,
                        centered = isCenterAligned,
                        hasAccessibilityRole = !it.selectSemanticsType.isNullOrBlank(),
                        textColor = color,
                        italicColor = color,
                        boldColor = color,
                        strikeThroughColor = color,
                        boldItalicColor = color,
                        underlineColor = color,
                        linkColor = color,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
            }

            MarkdownType.TYPE_BODY -> {
                if (!it.label.isNullOrEmpty())
                    MarkdownTextComponent(
                        modifier = Modifier.focusable(),
                        text = it.label,
                        textSize = sp_16,
                        centered = isCenterAligned,
                        hasAccessibilityRole = !it.selectSemanticsType.isNullOrBlank(),
                        textColor = color,
                        italicColor = color,
                        boldColor = color,
                        strikeThroughColor = color,
                        boldItalicColor = color,
                        underlineColor = color,
                        linkColor = color,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
            }

            MarkdownType.TYPE_DISCLAIMER -> {
                if (!it.label.isNullOrEmpty())
                    MarkdownTextComponent(
                        modifier = Modifier.focusable(),
                        text = it.label,
                        textSize = sp_12,
                        centered = isCenterAligned,
                        hasAccessibilityRole = !it.selectSemanticsType.isNullOrBlank(),
                        textColor = color,
                        italicColor = color,
                        boldColor = color,
                        strikeThroughColor = color,
                        boldItalicColor = color,
                        underlineColor = color,
                        linkColor = color,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
            }

            MarkdownType.TYPE_TITLE_XL_V2,
            MarkdownType.TYPE_TITLE_V2,
            MarkdownType.TYPE_BODY_V2,
            MarkdownType.TYPE_HEADING_V2,
            MarkdownType.TYPE_SUBHEADING_V2,
            MarkdownType.TYPE_CAPTION_V2 -> {
                // Only the first element of the returned pair is used, as the sp size. The lookup
                // runs even when the label is empty and nothing is drawn.
                val fontInfo = getMarkdownV2FontStyles(localConfig, it.labelTextType)
                if (!it.label.isNullOrEmpty())
                    MarkdownTextComponent(
                        modifier = Modifier.focusable(),
                        text = it.label,
                        textSize = TextUnit(fontInfo.first, TextUnitType.Sp),
                        centered = isCenterAligned,
                        hasAccessibilityRole = !it.selectSemanticsType.isNullOrBlank(),
                        textColor = color,
                        italicColor = color,
                        boldColor = color,
                        strikeThroughColor = color,
                        boldItalicColor = color,
                        underlineColor = color,
                        linkColor = color,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = { _, _ -> }
                    )
            }

            else -> {}
        }
    }
}

/**
 * Picks the background from gradientType. SOLID uses backgroundColor. LINEAR and RADIAL use the
 * start and end colors. A null or empty color string becomes defaultColor. Example: LINEAR with
 * start "#FF0000" and end null gives red fading to white along the default linear direction, from
 * the top-left to the bottom-right of the bounds. RADIAL uses Compose's default center and radius,
 * the center of the bounds.
 */
@Composable
internal fun Modifier.getBackgroundModifier(
    gradientType: FeatureHighlightCardGradientType?,
    backgroundColor: String?,
    startColor: String?,
    endColor: String?,
    defaultColor: String = "#FFFFFF"
): Modifier {
    val gradientStartColor = hexToColor(startColor?.takeIf { it.isNotEmpty() } ?: defaultColor)
    val gradientEndColor = hexToColor(endColor?.takeIf { it.isNotEmpty() } ?: defaultColor)
    return when (gradientType) {
        FeatureHighlightCardGradientType.SOLID -> {
            val color = hexToColor(backgroundColor?.takeIf { it.isNotEmpty() } ?: defaultColor)
            this.background(color = color)
        }

        FeatureHighlightCardGradientType.LINEAR -> {
            val colors = listOf(gradientStartColor, gradientEndColor)
            this.background(brush = Brush.linearGradient(colors))
        }

        FeatureHighlightCardGradientType.RADIAL -> {
            val colors = listOf(gradientStartColor, gradientEndColor)
            this.background(brush = Brush.radialGradient(colors))
        }

        // Both NO_BACKGROUND and a null type paint defaultTransparentColor and ignore every color
        // argument.
        FeatureHighlightCardGradientType.NO_BACKGROUND,
        null -> {
            this.background(defaultTransparentColor)
        }
    }
}
