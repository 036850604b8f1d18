/*
 * Shared helpers for the server-driven Compose screens. They cover screen-width and orientation
 * checks against fixed dp thresholds, font-size tables picked from those checks, string cleanup
 * and hex-colour parsing, alignment and fill mappings for ads and overlay content, gradient
 * brushes, accessibility semantics with TalkBack detection, and a few custom drawing modifiers.
 * Most functions are stateless and take a Configuration or a content model. The composable ones
 * read LocalConfiguration, LocalDensity, LocalContext or theme locals. Colour strings flow from
 * hexToColor and parseHexWithAlphaAtEnd into the gradient builders, and the viewport predicates
 * feed the font tables, getTextSize, getSizeInDp and the row-count functions.
 */
package com.eldalix.app.sdui.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Html
import android.text.style.URLSpan
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.DynamicRowConfig
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardConfig
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.markdown.parseMarkdown
import com.eldalix.app.sdui.markdown.toAGColor
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.sdui.presentation.component.isUSRegion
import com.eldalix.app.sdui.presentation.component.ui.defaultGradientBg
import com.eldalix.app.sdui.presentation.component.ui.defaultOverlayTileColor
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeBodyBackgroundColor
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeTheme
import com.eldalix.app.sdui.presentation.model.textsection.SelectTextType
import com.eldalix.app.ui.theme.dp_4
import com.google.android.material.textview.MaterialTextView
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Width thresholds in dp, compared against Configuration.screenWidthDp by the predicates below;
 * each predicate uses a strict or inclusive comparison, so the exact boundary value matters (for
 * example 840 counts as landscape but not as large).
 */
const val LARGE_SCREEN_THRESHOLD = 840
const val PORTRAIT_THRESHOLD_LARGER_SCREEN_SUPPORT =430
const val LANDSCAPE_THRESHOLD = 600
const val MEDIUM_BREAKPOINT_WIDTH_DP = 600
const val EXTRA_LARGE_SCREEN_THRESHOLD = 1024
const val PORTRAIT_SCREEN_WIDTH = 768
const val PORTRAIT_THRESHOLD = 390
const val HORIZONTAL = "Horizontal"
const val VERTICAL = "Vertical"
/**
 * Compared by mapToBoolean after the input is uppercased.
 */
const val NO = "NO"
const val YES = "YES"
/**
 * Fallback input passed to the colour parser when hexToColor cannot parse the given string.
 */
const val HEX_TO_COLOR_DEFAULT_VALUE = "#00000000"

/**
 * method used to convert a dimension resource to scaleable pixel
 * */

@Composable
fun dimenToSp(resourceId: Int): TextUnit {
    // Dp.toSp divides by the font scale, so the returned size renders at the resource's physical
    // size regardless of the user's font-size setting.
    val density = LocalDensity.current
    return with(density) { dimensionResource(resourceId).toSp() }
}

/**
 * Strictly below 390dp, so a width of exactly 390 is not small.
 */
fun isSmallerViewPort(configuration: Configuration): Boolean =
    configuration.screenWidthDp < PORTRAIT_THRESHOLD

/**
 * Same test with a 430dp cutoff, so widths from 390 to 429 are small here but not in
 * isSmallerViewPort.
 */
fun isSmallerViewPortIncludingLargerScreen(configuration: Configuration): Boolean =
    configuration.screenWidthDp < PORTRAIT_THRESHOLD_LARGER_SCREEN_SUPPORT

/**
 * Strictly above 840dp; a width of 840 falls in the isLandscape range instead.
 */
fun isLargerViewport(configuration: Configuration): Boolean =
    configuration.screenWidthDp > LARGE_SCREEN_THRESHOLD

fun isExtraLargerViewport(configuration: Configuration): Boolean =
    configuration.screenWidthDp > EXTRA_LARGE_SCREEN_THRESHOLD

/**
 * Judged by width alone, inclusive on both ends (600..840), not by orientation; a 700dp-wide
 * portrait screen returns true here.
 */
fun isLandscape(configuration: Configuration): Boolean =
    (LANDSCAPE_THRESHOLD..LARGE_SCREEN_THRESHOLD).contains(configuration.screenWidthDp)

@Composable
@ReadOnlyComposable
fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    return isLandscape
}

@Composable
fun isPortrait(): Boolean =
    LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * True below 768dp, a wider cutoff than the viewport predicates above.
 */
@Composable
fun isSmallScreen(): Boolean =
    LocalConfiguration.current.screenWidthDp < PORTRAIT_SCREEN_WIDTH

@Composable
@ReadOnlyComposable
fun isTablet(): Boolean =
    LocalConfiguration.current.screenWidthDp > MEDIUM_BREAKPOINT_WIDTH_DP

@Composable
@ReadOnlyComposable
fun isPhone(): Boolean = !isTablet()

@Composable
fun screenWidth(): Int = LocalConfiguration.current.screenWidthDp

/**
 * Orientation-based, like the composable isLandscape, but usable outside composition.
 */
fun isLandscapeMode(configuration: Configuration) =
    configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * isLandscape covers 600..840 and the second test covers everything above 600, so together this is
 * true for any width of 600 or more; for example 600 passes the first test and 900 the second.
 */
fun isLandscapeOrLargerViewport(configuration: Configuration): Boolean =
    isLandscape(configuration) || configuration.screenWidthDp > LANDSCAPE_THRESHOLD

/**
 * The large value is chosen only above 840dp; both values are treated as sp.
 */
fun getTextSize(fontSizeForSmallViewPort: Int, largeViewPort : Int, configuration: Configuration): TextUnit  =
    if (isLargerViewport(configuration)) largeViewPort.sp else fontSizeForSmallViewPort.sp

/**
 * Returns (fontSize, lineHeight) as raw floats. Extra large means above 1024dp and large means
 * above 840dp, so TITLE_XL_V2 is 56 on a 1100dp screen, 46 on 900dp and 26 otherwise. A null or
 * unlisted type yields 0 for both values.
 */
fun getMarkdownV2FontStyles(configuration: Configuration,type: SelectTextType?): Pair<Float, Float> {
    val isExtraLargeScreen = isExtraLargerViewport(configuration)
    val isLargeScreen = isLargerViewport(configuration)
    val isLargerScreen = isExtraLargeScreen || isLargeScreen
    val fontSize = when (type) {
        SelectTextType.TITLE_XL_V2 -> {
            when {
                isExtraLargeScreen -> 56f
                isLargeScreen      -> 46f
                else               -> 26f
            }
        }
        SelectTextType.TITLE_V2 -> {
            when {
                isLargerScreen -> 42f
                else           -> 26f
            }
        }
        SelectTextType.HEADING_V2 -> if(isLargerScreen) 26f else 20f
        SelectTextType.SUBHEADING_V2 -> if(isLargerScreen) 24f else 18f
        SelectTextType.BODY_V2 -> 16f
        SelectTextType.CAPTION_V2, SelectTextType.BODY_COPY_SM_V2 -> 12f
        else -> 0f // Default fallback
    }

    // Body and caption use 1.5x line height and every other type uses 1.3x: BODY_V2 gives 16 and
    // 24, and HEADING_V2 at 900dp gives 26 and 33.8. BODY_COPY_SM_V2 shares caption's size of 12
    // but gets 15.6 rather than 18.
    val lineHeight = if(type==SelectTextType.BODY_V2 || type==SelectTextType.CAPTION_V2) fontSize*1.5f else fontSize*1.3f
    return fontSize to lineHeight
}

 /**
  * Same table keyed by MarkdownType; types it does not list, such as TYPE_SUBTITLE, TYPE_BUTTON or
  * TYPE_URL, yield 0 size and 0 line height.
  */
 fun getMarkdownV2FontStyles(configuration: Configuration,type: MarkdownType?): Pair<Float, Float> {
     val isExtraLargeScreen = isExtraLargerViewport(configuration)
     val isLargeScreen = isLargerViewport(configuration)
     val isLargerScreen = isExtraLargeScreen || isLargeScreen
     val fontSize = when (type) {
         MarkdownType.TYPE_TITLE_XL_V2 -> {
             when {
                 isExtraLargeScreen -> 56f
                 isLargeScreen      -> 46f
                 else               -> 26f
             }
         }
         MarkdownType.TYPE_TITLE_V2 -> {
             when {
                 isLargerScreen -> 42f
                 else           -> 26f
             }
         }
         MarkdownType.TYPE_HEADING_V2 -> if(isLargerScreen) 26f else 20f
         MarkdownType.TYPE_SUBHEADING_V2 -> if(isLargerScreen) 24f else 18f
         MarkdownType.TYPE_BODY_V2 -> 16f
         MarkdownType.TYPE_CAPTION_V2 -> 12f
         else -> 0f // Default fallback
     }

     val lineHeight = if(type==MarkdownType.TYPE_BODY_V2 || type==MarkdownType.TYPE_CAPTION_V2) fontSize*1.5f else fontSize*1.3f
     return fontSize to lineHeight
 }

/**
 * Exact, case-sensitive match on the content key; null, unknown keys and differently cased keys
 * such as "Title" all map to TYPE_BODY.
 */
fun getMarkDownType(type: String?): MarkdownType {
    return when (type) {
        "subtitle" -> MarkdownType.TYPE_SUBTITLE
        "title_v2" -> MarkdownType.TYPE_TITLE_V2
        "button" -> MarkdownType.TYPE_BUTTON
        "body_copy_v2" -> MarkdownType.TYPE_BODY_V2
        "caption_v2" -> MarkdownType.TYPE_CAPTION_V2
        "url_v2" -> MarkdownType.TYPE_URL_V2
        "title_with_xl_v2" -> MarkdownType.TYPE_TITLE_XL_V2
        "url" -> MarkdownType.TYPE_URL
        "body" -> MarkdownType.TYPE_BODY
        "button_v2" -> MarkdownType.TYPE_BUTTON_V2
        "title" -> MarkdownType.TYPE_TITLE
        "disclaimer" -> MarkdownType.TYPE_DISCLAIMER
        "subheading_v2" -> MarkdownType.TYPE_SUBHEADING_V2
        "heading_v2" -> MarkdownType.TYPE_HEADING_V2
        else -> MarkdownType.TYPE_BODY
    }
}

/**
 * Removes every occurrence of the literal "&format=jpg"; other format values are left in place.
 */
fun String.replaceFormatExtension() = this.replace("&format=jpg", "")

/**
 * Only the newline entity "&#10;" is rewritten to "<br>", and every occurrence of it is replaced;
 * other entities pass through unchanged.
 */
fun replaceHtmlEntitiesWithTags(original: String): String {
    if (original.isEmpty()) {
        return original
    }
    if (original.contains("&#10;")) {
        return original.replace("&#10;", "<br>")
    }
    return original
}

/**
 * Case-insensitive: "yes" and "Yes" give true, while null, "no" and anything else such as "Y" give
 * false.
 */
fun mapToBoolean(input: String?): Boolean = when (input?.uppercase()) {
    YES -> true
    NO -> false
    else -> false
}

/**
 * Dividing by fontScale cancels the user's font scaling, then weightage scales the result; with
 * size 16, scale 1.3 and weightage 1 this returns about 12.3sp, which the system's scaling brings
 * back to the size of 16 unscaled.
 */
@Composable
fun adjustFontsize(fontSize:Float, weightage:Float = 1f): TextUnit{
    val configuration = LocalContext.current.resources.configuration
    val scale  = configuration.fontScale
    return fontSize.div(scale).times(weightage).sp
}

/**
 * Cleans spaces, a doubled leading "#" and "&num;" entities, then expands four-character shorthand
 * before parsing. Any exception in these steps prints its stack trace and parses defaultValue
 * instead. The fallback parse runs outside the try, so a defaultValue that fails to parse throws
 * to the caller.
 */
fun hexToColor(hexString: String, defaultValue : String = HEX_TO_COLOR_DEFAULT_VALUE,@VisibleForTesting parseColorFactory: ParseColorFactory = ParseColorFactory()): Color {
    return try {
        val cleaned = hexString.replace(" ", "")
        // Handle edge case where hex starts with "##"
        val corrected = if (cleaned.startsWith("##")) cleaned.substring(1) else cleaned
        val fixed = if (corrected.contains("&num;")) {
            corrected.replace("&num;", "")
        } else {
            corrected
        }
        // Expand shorthand "#RGB" to "#RRGGBB", keeping the leading character single
        val fixedHex = if (fixed.length == 4) {
            // The first character is kept and each later one is doubled, so "#abc" becomes
            // "#aabbcc"; the length check runs after "&num;" removal.
            fixed.mapIndexed { index, c -> if (index == 0) "$c" else "$c$c" }.joinToString(separator = "")
        } else {
            fixed
        }

        Color(parseColorFactory.parse(fixedHex))
    } catch (e: Exception) {
        e.printStackTrace()
        Color(parseColorFactory.parse(defaultValue))
    }
}

fun String.replaceSpecialCharacter(): String {
    // Keeps ASCII letters and digits, whitespace, any Unicode letter, mark or number, and the
    // characters '*', '&', '+' and '$'; everything else is deleted, so "Hello, world!" becomes
    // "Hello world".
    val regex = Regex("[^a-zA-Z0-9\\s\\p{L}\\p{M}*\\p{N}&+\\\$]")
    return this.replace(regex, "")
}

/**
 * Both extensions delegate to hexToColor with its default fallback value.
 */
fun String.hexToColorExtension(): Color {
    return hexToColor(this)
}

fun String.hexToColor(): Color = hexToColor(this)

/**
 * Parses a hex color whose alpha component is written last ("#RRGGBBAA").
 * Falls back to transparent when the value is missing or invalid.
 */
fun parseHexWithAlphaAtEnd(hex: String?): Color {
    val defaultColor = Color.Transparent
    // A null input returns transparent before any parsing; only a leading "#" is removed.
    val cleaned = hex?.removePrefix("#") ?: return defaultColor
    return try {
        // Eight characters are reordered from RRGGBBAA to the AARRGGBB layout that
        // android.graphics.Color.parseColor reads, so "#11223380" is parsed as "#80112233". Any
        // other length is passed through as written, and parse failures end in the transparent
        // default.
        if (cleaned.length == 8) {
            val alpha = cleaned.substring(6, 8)
            val rgb = cleaned.substring(0, 6)
            Color(android.graphics.Color.parseColor("#$alpha$rgb"))
        } else {
            Color(android.graphics.Color.parseColor("#$cleaned"))
        }
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}

/**
 * composed gives each call site its own remembered values, recomputed only when the ad type
 * changes.
 */
fun Modifier.getSizeModifier(type: AdType?) = composed {
    val fillMaxWidth = remember(type) {
        // The width fraction is recomputed when the type changes. A third-width ad fills 0.33 of the
        // parent, and quarter and square ads fill half.
        when (type) {
            AdType.HALF_AD -> 1f
            AdType.ONE_THIRD_AD -> 0.33f
            AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT -> 0.5f
            else -> 1f
        }
    }
    // Height is halved only for quarter and square ads; every other type, including null, fills
    // the full height.
    val fillMaxHeight = remember(type) {
        when (type) {
            AdType.ONE_FOURTH_AD, AdType.SQUARE_VARIANT -> 0.5f
            else -> 1f
        }
    }

    // Appended after the receiver's existing modifiers.
    this.then(Modifier.fillMaxWidth(fillMaxWidth).fillMaxHeight(fillMaxHeight))
}

/**
 * Markdown is converted and parsed as HTML into a Spanned. Each URLSpan becomes an underlined
 * range tagged "URL", and a tap on such a range passes its URL to onClick. An empty string
 * composes nothing.
 */
@Suppress("DEPRECATION")
@Composable
fun HtmlClickableText(
    htmlString: String,
    color: Color,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onClick: (String) -> Unit
) {
    if(htmlString.isEmpty())
        return

    // Convert HTML to Spanned
    val spanned = remember(htmlString) {
        // Remembered per input string, so markdown and HTML parsing run again only when htmlString
        // changes; the paragraph flag separates paragraphs with a single line break.
        Html.fromHtml(parseMarkdown(htmlString), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
    }

    // Extract plain text (without HTML tags)
    val plainText = spanned.toString().trimEnd()

    // Create an AnnotatedString
    val annotatedText = remember(spanned, color, fontSize, fontWeight) {
        // Rebuilt when the spanned text or any style input changes; plainText is derived from
        // spanned, so it stays in step with that key.
        AnnotatedString.Builder().apply {
            // Append the plain text
            append(plainText)

            // Apply the base text style
            addStyle(
                SpanStyle(color = color, fontSize = fontSize, fontWeight = fontWeight),
                start = 0,
                end = plainText.length
            )

            // Add clickable links
            val spans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            // Span offsets come from spanned but are applied to plainText; they match because
            // trimEnd removes characters only from the end.
            spans.forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)

                // Ensure start and end are within bounds
                if (start < plainText.length && end <= plainText.length) {
                    val url = span.url
                    addStringAnnotation(
                        tag = "URL",
                        annotation = url,
                        start = start,
                        end = end
                    )
                    addStyle(
                        SpanStyle(
                            color = color,
                            fontWeight = fontWeight,
                            textDecoration = TextDecoration.Underline
                        ),
                        start = start,
                        end = end
                    )
                }
            }
        }.toAnnotatedString()
    }

    // Create a ClickableText composable with custom style
    ClickableText(
        text = annotatedText,
        style = TextStyle(
            fontSize = fontSize,
            lineHeight = lineHeight
        ),
        onClick = { offset ->
            // Handle link clicks
            annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                // getStringAnnotations over offset..offset returns the annotations covering the
                // tapped character, and the first one's URL is forwarded; taps outside links do
                // nothing.
                onClick(it.item)
            }
        },
    )
}

@Composable
fun Height(coordinates: LayoutCoordinates) {
    val density = LocalDensity.current
    var height by remember { mutableStateOf(0.dp)  }
    if (coordinates.isAttached)
        height = density.run { coordinates.size.height.toDp() }
}

@Composable
fun getConciergeBodyBackgroundColor(bodyBackgroundColor: ConciergeBodyBackgroundColor, theme: ConciergeTheme): Color {
    return when (bodyBackgroundColor) {
        ConciergeBodyBackgroundColor.GREY -> PalletColor.gray95
        ConciergeBodyBackgroundColor.WHITE -> PalletColor.white
        ConciergeBodyBackgroundColor.MATCH_WITH_THEME -> {
            when (theme) {
                ConciergeTheme.YELLOW -> PalletColor.yellow95
                ConciergeTheme.RED -> PalletColor.red40
                ConciergeTheme.GREEN -> PalletColor.green40
                ConciergeTheme.WHITE -> PalletColor.white
                ConciergeTheme.BLUE -> PalletColor.blue95
            }
        }
    }
}

fun getConciergeTextColor(theme: ConciergeTheme): Color {
    // Dark text for the light themes (yellow, white) and white text for red, green and blue; the
    // when is exhaustive, so a new theme constant will not compile until it is added here.
    return when (theme) {
        ConciergeTheme.YELLOW, ConciergeTheme.WHITE -> PalletColor.black
        ConciergeTheme.RED, ConciergeTheme.GREEN, ConciergeTheme.BLUE -> PalletColor.white
    }
}

@Composable
fun getBorderFromTheme(theme: ConciergeTheme): Color {
    // getBorderColorFromTheme maps WHITE to white, so it is overridden with black here; every
    // other theme delegates unchanged.
    return when (theme) {
        ConciergeTheme.WHITE -> PalletColor.black
        else -> getBorderColorFromTheme(theme)
    }
}

@Composable
fun getBorderColorFromTheme(theme: ConciergeTheme): Color {
    return when (theme) {
        ConciergeTheme.YELLOW -> PalletColor.yellow95
        ConciergeTheme.RED -> PalletColor.red40
        ConciergeTheme.GREEN -> PalletColor.green40
        ConciergeTheme.WHITE -> PalletColor.white
        ConciergeTheme.BLUE -> PalletColor.costcoBlue
    }
}

/**
 * Applies a border and/or shadow for the given ad according to its border color type.
 * Solid - border plus a shadow, both in the border color.
 * Shadow - only a shadow in the shadow color.
 * Others - only a border in the border color.
 * Ads with content placed above or below them use rounded corners, others the medium theme shape.
 *
 * */

@Composable
fun Modifier.applyBorderAndShadow(data: AdComponentModel): Modifier {
    // Missing colours default to "#cccccc", and malformed strings go through hexToColor's own
    // fallback.
    val borderColor = hexToColor(data.borderColor ?: "#cccccc")
    val shadowColor = hexToColor(data.shadowColor ?: "#cccccc")
    // The same 1dp resource is used for the border width and the shadow elevation.
    val borderWidthAndShadowRadius = dimensionResource(id = R.dimen.dimen_size_1dp)
    val shadowElevation = dimensionResource(id = R.dimen.dimen_size_1dp)
    // Content placed above or below the ad gets fixed 8dp corners; every other placement,
    // including null, uses the theme's medium shape.
    val shape = when (data.overlayTextBlockData?.contentPlacementType) {
        "below_the_ad", "above_the_ad" -> RoundedCornerShape(8.dp)
        else -> MaterialTheme.shapes.medium
    }
    // Exact string match on borderColorType; null or any unknown value draws only the border.
    return when (data.borderColorType) {
        "solid" -> this.border(borderWidthAndShadowRadius, borderColor, shape)
            .shadow(shadowElevation, shape,ambientColor = borderColor, spotColor = borderColor)
        "shadow" -> this.shadow(shadowElevation, shape,ambientColor = shadowColor, spotColor = shadowColor)
        else -> this.border(borderWidthAndShadowRadius, borderColor, shape)
    }
}

/**
 * Determines the alignment of content placed above or below the ad.
 *
 * @param aboveOrBelowAdStyle Alignment for above or below the ad.
 * @return Alignment based on the given parameters.
 */
fun aboveAndBelowTheAddContentAlignment(aboveOrBelowAdStyle:String?=null): Alignment {
    // Null and unknown styles behave like "left"; "center" also centres vertically, while left and
    // right stay at the top.
    return when (aboveOrBelowAdStyle) {
        "left" -> {
            Alignment.TopStart
        }
        "center" -> {
            Alignment.Center
        }
        "right" -> {
            Alignment.TopEnd
        }
        else -> {
            Alignment.TopStart
        }
    }
}

fun containerAlignment(
    model: OverlayContentComponentModel?
): Alignment {
    // A null model gives TopStart. Only "bottom" and "right" overlay alignments change the result,
    // and contentAlignment is consulted only for "right", where "bottom" gives BottomEnd and
    // anything else TopEnd.
    return when {
        model?.overlayAlignment == "bottom" -> Alignment.BottomStart
        model?.overlayAlignment == "right" -> {
            when (model.contentAlignment) {
                "bottom" -> {
                    Alignment.BottomEnd
                }
                else->  {
                    Alignment.TopEnd
                }
            }
        }
        else -> Alignment.TopStart
    }
}

/**
 * Determines the content alignment of a container based on overlay and alignment attributes.
 *
 * @param model The overlay content model that contains the necessary attributes for alignment.
 * @return The alignment value based on the provided attributes.
 */
fun contentAlignment(model: OverlayContentComponentModel?): Alignment {
    // A fill percent of 99 or less counts as a partial overlay; a null percent or one above 99
    // (for example 100) is handled as full size.
    val hasFillMatchingParent = model?.overlayFillPercent != null && model?.overlayFillPercent!! <= 99f
    if (!hasFillMatchingParent) {
        return contentAlignmentForFullSize(model)
    }
    // Partial overlays with no content alignment sit at the top start.
    val contentAlignment = model!!.contentAlignment ?: return Alignment.TopStart
    return when (contentAlignment) {
        "left" -> Alignment.TopStart
        "center", "middle" -> {
            // Centred content is placed by the overlay side: "right" with "center" gives
            // CenterEnd, "bottom" gives BottomCenter, and a null or "top" overlay gives TopCenter.
            when(model.overlayAlignment) {
                "left" -> Alignment.CenterStart
                "right" -> Alignment.CenterEnd
                "bottom" -> {
                    Alignment.BottomCenter
                }
                else -> Alignment.TopCenter
            }
        }
        "bottom" -> Alignment.BottomStart
        else -> Alignment.TopStart
    }
}

/**
 * Helper function to handle content alignment for full-size overlays
 */
fun contentAlignmentForFullSize(model: OverlayContentComponentModel?): Alignment {
    // Full-size table of overlay side by content position, with "center" and "middle" treated
    // alike. "center" with "bottom" gives BottomCenter. A null overlay alignment, or a null model,
    // gives TopStart.
    val overlayAlignment = model?.overlayAlignment ?: return Alignment.TopStart
    val contentAlignment = model.contentAlignment

    return when (overlayAlignment) {
        "left" -> when (contentAlignment) {
            "bottom" -> Alignment.BottomStart
            "center", "middle" -> Alignment.CenterStart
            else -> Alignment.TopStart
        }
        "center" -> when (contentAlignment) {
            "bottom" -> Alignment.BottomCenter
            "center", "middle" -> Alignment.Center
            else -> Alignment.TopCenter
        }
        "right" -> when (contentAlignment) {
            "bottom" -> Alignment.BottomEnd
            "center", "middle" -> Alignment.CenterEnd
            else -> Alignment.TopEnd
        }
        "bottom" -> {
            when (contentAlignment) {
                "center","middle" -> Alignment.BottomCenter
                else -> Alignment.BottomStart
            }
        }
        "top" ->{
            when (contentAlignment) {
                "center","middle" -> Alignment.TopCenter
                else -> Alignment.TopStart
            }
        }
        else -> Alignment.TopStart
    }
}

fun textAlignment(model: OverlayContentComponentModel?, aboveOrBelowAdStyle: String? = null): TextAlign {
    // A null model fails both placement comparisons, so it takes the overlay branch and returns
    // Start.
    if (model?.contentPlacementType != "below_the_ad" && model?.contentPlacementType != "above_the_ad") {
        // For overlay content, "middle" or "center" centres the text and "bottom" gives End; any
        // other value gives Start.
        if (listOf("middle", "center").contains(model?.contentAlignment)) {
            return TextAlign.Center
        }
        if (listOf("bottom").contains(model?.contentAlignment)) {
            return TextAlign.End
        }
        return TextAlign.Start
    }
    // For content above or below the ad, only "center" centres the text; "left", "right", null and
    // anything else give Start.
    return when (aboveOrBelowAdStyle) {
        "center" -> TextAlign.Center
        "left" -> TextAlign.Start
        else -> TextAlign.Start
    }
}

fun Modifier.overlayFillSizeModifier(model: OverlayContentComponentModel?): Modifier = composed {
    // A horizontal orientation turns the percent into a width fraction and a vertical one into a
    // height fraction; "horizontal" with 40 gives fillMaxWidth(0.4f) and full height. A missing
    // percent or any other orientation string fills both axes.
    val fillWidth = remember(model?.overlayFillOrientation, model?.overlayFillPercent) {
        val fillPercent = model?.overlayFillPercent
        if (model?.overlayFillOrientation == "horizontal" && fillPercent != null) {
            fillPercent / 100.0f
        } else {
            1f
        }
    }
    val fillHeight = remember(model?.overlayFillOrientation, model?.overlayFillPercent) {
        if (model?.overlayFillOrientation == "vertical") {
            model?.overlayFillPercent?.let { it / 100.0f } ?: 1f
        } else {
            1f
        }
    }

    this.then(Modifier.fillMaxWidth(fillWidth).fillMaxHeight(fillHeight))
}

/**
 * The minimum height only grows: after sizes of 120dp and then 80dp it stays at 120dp.
 * state.minHeight is read when this chain is built, so a larger value recorded in onSizeChanged
 * applies the next time the chain is created. A null value leaves the minimum unspecified.
 */
fun Modifier.minimumHeightModifier(
    state: MinimumHeightState,
    density: Density
): Modifier =
    onSizeChanged { newSize ->
        val newHeightDp = density.run { newSize.height.toDp() }
        if (newHeightDp > (state.minHeight ?: 0.dp)) {
            state.minHeight = newHeightDp
        }
    }.defaultMinSize(
        minHeight = state.minHeight ?: Dp.Unspecified
    )

@Composable
fun Modifier.getProductCarouselLegacyComponent(carouselBackgroundBrush: Brush?, isUSA : Boolean): Modifier {
    // The brush is used only outside the US and only when one is given; otherwise the background
    // is plain white.
    val backgroundModifierForCA = if (!isUSA && carouselBackgroundBrush != null) {
        this.background(carouselBackgroundBrush)
    } else {
        this.background(PalletColor.white)
    }
    return backgroundModifierForCA
}

@Composable
fun boldTextStyle(textSize : TextUnit) : TextStyle {
    // Both text styles use gray20 and the theme typography's font family, and differ only in
    // weight.
    val fontFamily = LocalCostcoTypography.current.fontFamily

    val textStyle = TextStyle(
        color = PalletColor.gray20,
        fontSize = textSize,
        fontWeight = PalletFontWeight.bold,
        fontFamily = fontFamily // Use the theme's font family
    )
    return textStyle
}

@Composable
fun normalTextStyle(textSize : TextUnit) : TextStyle {
    val fontFamily = LocalCostcoTypography.current.fontFamily

    val textStyle = TextStyle(
        color = PalletColor.gray20,
        fontSize = textSize,
        fontWeight = PalletFontWeight.regular,
        fontFamily = fontFamily // Use the theme's font family
    )
    return textStyle
}

fun Modifier.talkBackFocusModifier(
    talkBackEnabled: Boolean,
    talkBackFocusRequester: FocusRequester
): Modifier =
    this.then(
            if(talkBackEnabled){
                Modifier
                    .focusRequester(talkBackFocusRequester)
                    .focusable(true)
            } else{
                Modifier
            }

        )

fun Modifier.addListSemantics(itemCount: Int): Modifier =
    semantics {
        // Reports a single-column collection of itemCount rows, so screen readers can announce the
        // list size.
        collectionInfo = CollectionInfo(rowCount = itemCount, columnCount = 1)
    }

fun Modifier.addListItemSemantics(index: Int): Modifier =
    semantics(mergeDescendants = true) {
        collectionItemInfo = CollectionItemInfo(rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
    }

@Composable
fun collectIsTalkBackActiveAsState(): State<Boolean> {
    val context = LocalContext.current
    // The system service and the initial state are remembered once per composition of this call
    // site.
    val accessibilityManager = remember {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    }
    val isTalkBackActive = remember { mutableStateOf(isTalkBackActivated(context)) }
    // The listener is registered while this effect is active and removed in onDispose. Each
    // touch-exploration change re-runs the full spoken-feedback check, not just the changed flag.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener {
            isTalkBackActive.value = isTalkBackActivated(context)
        }
        accessibilityManager?.addTouchExplorationStateChangeListener(listener)
        onDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }
    return isTalkBackActive
}

// TalkBack counts as active when a spoken feedback service is enabled together with touch exploration
private fun isTalkBackActivated(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    if (accessibilityManager != null && accessibilityManager.isEnabled) {
        val spokenFeedbackServices =
            accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        // isNullOrEmpty also covers a null list from the platform.
        val hasSpokenFeedback = !spokenFeedbackServices.isNullOrEmpty()
        val touchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled
        if (hasSpokenFeedback && touchExplorationEnabled) {
            return true
        }
    }
    return false
}

fun isAccessibilityEnabled(context: Context): Boolean {
    // Requires accessibility and touch exploration to be on, but unlike isTalkBackActivated it
    // does not check for a spoken-feedback service.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Black,
    isCentre: Boolean = true,
    fontWeightValue: Int,
    onFeatureTileClick: (String, String) -> Unit
) {
    // The HTML is parsed on every recomposition; compact mode separates block elements with single
    // line breaks. The plain text of the result doubles as the content description.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val costcoTypography = LocalCostcoTypography.current.fontTypeface
    val fontWeight = Typeface.create(costcoTypography, fontWeightValue, false)
    val semantics = modifier.focusable(true).semantics {
        contentDescription = spanned.toString()
    }
    // The factory runs once per view and sets the typeface, link handling and link colour; update
    // runs on each recomposition and re-applies the text, size, alignment and colour.
    AndroidView(
        factory = { context ->
            MaterialTextView(context).apply {
                typeface = fontWeight
                // The movement method passes each tapped link's URL and visible text on to
                // onFeatureTileClick.
                movementMethod = CustomLinkMovementMethod { url, linkText ->
                    onFeatureTileClick(url, linkText)
                }
                setLinkTextColor(ContextCompat.getColor(context, R.color.Blue))
            }
        },
        modifier = semantics,
        update = { textView ->
            textView.apply {
                this.text = spanned
                // TextView.setTextSize(float) reads the value as sp, so 14.sp becomes 14sp; an
                // unspecified size keeps the view's default.
                if (fontSize != TextUnit.Unspecified) textSize = fontSize.value
                textAlignment =
                    if (isCentre) View.TEXT_ALIGNMENT_CENTER else View.TEXT_ALIGNMENT_VIEW_START
                setTextColor(color.toAGColor())
            }
        }
    )
}


/**
 * Null becomes the empty string.
 */
fun text(data:String?) = data ?: ""

/**
 * Composable function to retrieve font sizes for different ad types from dimension resources.
 *
 * @param adType The type of ad to retrieve font sizes for.
 * @return A FontSize object containing font sizes for title, subtitle, link, and button text.
 */
@Composable
fun getSize(adType: AdType?): FontSize {
    // Each ad type reads its own dimen resources through dimenToSp, so the sizes ignore font
    // scaling. HALF_AD, null and other types use the full-ad sizes, and the one-third title uses
    // the shared 16sp resource.
    return when (adType) {
        AdType.ONE_THIRD_AD -> FontSize(
            titleFontSize = dimenToSp(R.dimen.dimen_size_16sp),
            subTitleFontSize = dimenToSp(R.dimen.one_third_ad_sub_title_text_size),
            linkFontSize = dimenToSp(R.dimen.one_third_ad_link_text_size),
            buttonFontSize = dimenToSp(R.dimen.one_third_ad_button_text_size),
        )

        AdType.ONE_FOURTH_AD -> FontSize(
            titleFontSize = dimenToSp(R.dimen.one_fourth_ad_title_text_size),
            subTitleFontSize = dimenToSp(R.dimen.one_fourth_ad_sub_title_text_size),
            linkFontSize = dimenToSp(R.dimen.one_fourth_ad_link_text_size),
            buttonFontSize = dimenToSp(R.dimen.one_fourth_ad_button_text_size),
        )

        AdType.SQUARE_VARIANT -> FontSize(
            titleFontSize = dimenToSp(R.dimen.square_title_text_size),
            subTitleFontSize = dimenToSp(R.dimen.square_ad_sub_title_text_size),
            linkFontSize = dimenToSp(R.dimen.square_ad_link_text_size),
            buttonFontSize = dimenToSp(R.dimen.square_ad_button_text_size),
        )
        else ->  FontSize(
            titleFontSize = dimenToSp(R.dimen.full_ad_title_text_size),
            subTitleFontSize = dimenToSp(R.dimen.full_ad_sub_title_text_size),
            linkFontSize = dimenToSp(R.dimen.full_ad_link_text_size),
            buttonFontSize = dimenToSp(R.dimen.full_ad_button_text_size),
            )
    }
}

/**Returns configValue on larger viewports and initialValue otherwise, in dp*/
fun getSizeInDp(
    initialValue : Int,
    configValue: Int,
    configuration: Configuration
): Dp {
    // The config value is chosen only above 840dp.
    return if (isLargerViewport(configuration)) configValue.dp else initialValue.dp
}

fun getHorizontalArrangement(data: AdComponentModel): Arrangement.Horizontal {
    // "right" maps to End and "center" to Center; null and other values start-align.
    return when (data.aboveAndBelowTheAdStyle) {
        "center" -> Arrangement.Center
        "right" -> Arrangement.End
        else -> Arrangement.Start
    }
}

fun getTextBannerFontSize(fontType: FontType?, isLargeScreen: Boolean? = false, isSmallScreen: Boolean): TextUnit {
    // The base size is 16 when isLargeScreen is true, otherwise 12 on a small screen and 14
    // elsewhere; a null isLargeScreen counts as not large.
    val defaultFontSize = when {
        isLargeScreen == true -> 16f
        isSmallScreen -> 12f
        else -> 14f
    }
    // LARGE is a fixed 24sp on every screen, while SMALL, NONE and null all use the base size; for
    // example SMALL on a small screen gives 12sp.
    return when (fontType) {
        FontType.LARGE -> TextUnit(24f, TextUnitType.Sp)
        FontType.SMALL -> TextUnit(defaultFontSize, TextUnitType.Sp)
        FontType.NONE, null -> TextUnit(defaultFontSize, TextUnitType.Sp)
    }
}

fun getGradient(
    bgGradientColor1: String?,
    bgGradientColor2: String?,
    bgSolidColor: String?,
    gradientType: GradientType?,
    useDefaultRadialGradient: Boolean = false,
    defaultColor: Color = Color.Unspecified,
    isVerticalLinearGradient: Boolean = false
): Brush {
    // LINEAR defaults to a diagonal from top-left to bottom-right, or runs top to bottom when
    // isVerticalLinearGradient is set. SOLID repeats one colour, which draws a flat fill. NONE and
    // null use defaultColor, and NO_BACKGROUND uses the default overlay tile colour.
    return when (gradientType) {
        GradientType.LINEAR -> {
            val colors = getGradientColorList(bgGradientColor1, bgGradientColor2)
            if (isVerticalLinearGradient) {
                Brush.linearGradient(
                    colors = colors,
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            } else {
                Brush.linearGradient(colors)
            }
        }
        GradientType.RADIAL -> {
            // Unless the default is requested, the radial brush uses the custom quarter-size
            // radius from getRadialGradientWithRadius.
            if (!useDefaultRadialGradient) {
                getRadialGradientWithRadius(bgGradientColor1, bgGradientColor2)
            } else {
                Brush.radialGradient(getGradientColorList(bgGradientColor1, bgGradientColor2))
            }
        }
        GradientType.SOLID -> Brush.verticalGradient(getGradientColorList(bgSolidColor, bgSolidColor))
        GradientType.NONE -> Brush.verticalGradient(listOf(defaultColor, defaultColor))
        GradientType.NO_BACKGROUND -> Brush.verticalGradient(listOf(defaultOverlayTileColor, defaultOverlayTileColor))
        else -> Brush.verticalGradient(listOf(defaultColor, defaultColor))
    }
}

fun getGradientColorList(
    bgGradientColor1: String?,
    bgGradientColor2: String?,
    defaultValue: String = "#FFFFFF"
): List<Color> {
    // A null colour uses defaultGradientBg. A colour that fails to parse falls back to
    // defaultValue.
    return listOf(
        if (bgGradientColor1 != null) hexToColor(bgGradientColor1, defaultValue) else defaultGradientBg,
        if (bgGradientColor2 != null) hexToColor(bgGradientColor2, defaultValue) else defaultGradientBg
    )
}

fun getGradientForOverlay(
    bgGradientColor1: String?,
    bgGradientColor2: String?,
    bgSolidColor: String?,
    gradientType: GradientType?,
    defaultColor: Color = Color.Unspecified
): Brush {
    // Like getGradient, but colours are read with the alpha written last, and the radial brush
    // uses Compose's default centre and radius. NONE, NO_BACKGROUND and null all use defaultColor.
    return when (gradientType) {
        GradientType.LINEAR -> {
            val colors = getOverlayGradientColorList(bgGradientColor1, bgGradientColor2)
            Brush.linearGradient(colors)
        }
        GradientType.RADIAL -> Brush.radialGradient(getOverlayGradientColorList(bgGradientColor1, bgGradientColor2))
        GradientType.SOLID -> Brush.verticalGradient(getOverlayGradientColorList(bgSolidColor, bgSolidColor))
        else -> Brush.verticalGradient(listOf(defaultColor, defaultColor))
    }
}

fun getOverlayGradientColorList(
    bgGradientColor1: String?,
    bgGradientColor2: String?,
    defaultColor: Color = Color.Unspecified
): List<Color> {
    // A null colour uses defaultColor, and an unparsable one becomes transparent through
    // parseHexWithAlphaAtEnd.
    return listOf(
        if (bgGradientColor1 != null) parseHexWithAlphaAtEnd(bgGradientColor1) else defaultColor,
        if (bgGradientColor2 != null) parseHexWithAlphaAtEnd(bgGradientColor2) else defaultColor
    )
}

/**Radial gradient centered in the drawing area with a radius of a quarter of its larger side*/
fun getRadialGradientWithRadius(bgGradientColor1: String?, bgGradientColor2: String?): ShaderBrush {
    return object : ShaderBrush() {
        /**
         * The shader is created for the actual draw size; a 400x200 area gives a radius of 100.
         * The stops place the second colour at 95% of that radius, and the default clamp mode
         * extends it beyond the radius.
         */
        override fun createShader(size: Size): Shader {
            val biggerDimension = maxOf(size.height, size.width)
            return RadialGradientShader(
                center = size.center,
                radius = biggerDimension / 4f,
                colors = getGradientColorList(bgGradientColor1, bgGradientColor2),
                colorStops = listOf(0f, 0.95f)
            )
        }
    }
}

fun getRatio(aspectRatio: String?, index: Int): Float {
    // "16/9" gives 16 for index 0 and 9 for index 1, and a null ratio gives 1. A missing index
    // throws IndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
    return aspectRatio?.split("/")?.get(index)?.toFloat() ?: 1f
}

fun pillBadgeLimit(count: Int?): Int {
    // Caps the count at 3 (5 becomes 3); null gives 0, and values of 3 or less, negatives
    // included, are returned as is.
    return if (count != null) {
        if (count > 3) 3 else count
    } else {
        0
    }
}

fun Modifier.dashedBorder(
    color: Color,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 6.dp,
    gapLength: Dp = 4.dp,
    shape: Shape = RoundedCornerShape(8.dp)
): Modifier = this.then(
    Modifier.drawBehind {
        // The dash and gap lengths become the on/off intervals in pixels for the current density;
        // the stroke is centred on the outline.
        val stroke = Stroke(
            width = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()))
        )
        // The outline is built from the current draw size and layout direction, so rounded or
        // custom shapes are followed; each outline kind is copied into a single path.
        val outline = shape.createOutline(size, layoutDirection, this)
        val path = Path()
        when (outline) {
            is Outline.Rectangle -> path.addRect(outline.rect)
            is Outline.Rounded -> path.addRoundRect(outline.roundRect)
            is Outline.Generic -> path.addPath(outline.path)
        }
        drawPath(path = path, color = color, style = stroke)
    }
)

fun Modifier.shimmerLoadingAnimation(
    widthOfShadowBrush: Int = 500,
    angleOfAxisY: Float = 0f,
    durationMillis: Int = 1000
): Modifier = composed {
    // Five white stops with alpha rising to full in the middle and falling again form the bright
    // band.
    val shimmerColors = listOf(
        PalletColor.white.copy(alpha = 0.3f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 1.0f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 0.3f),
    )
    val transition = rememberInfiniteTransition(label = "")
    // Moves linearly from 0 to durationMillis + 500 over durationMillis, then restarts; with the
    // defaults it runs 0 to 1500 every second.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + 500).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )
    // The gradient spans widthOfShadowBrush pixels ending at the animated x, so the band slides
    // rightwards; angleOfAxisY tilts it, and 0 keeps it horizontal.
    this.background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(x = translateAnimation - widthOfShadowBrush, y = 0f),
            end = Offset(x = translateAnimation, y = angleOfAxisY)
        )
    )
}

fun Double.formatedPrice(): String{
    // Whole values print without decimals and others with two, using the default locale: 5.0 gives
    // "5" and 5.5 gives "5.50".
    return if(this % 1.0 == 0.0){
        String.format("%.0f", this)
    }else{
        String.format("%.2f", this)
    }
}

fun toFormattedString(data: Long?): String {
    data?.let {
        // Uses US digit grouping, so 1234567 gives "1,234,567"; null gives the empty string.
        return String.format(Locale.US, "%,d", data)
    } ?: run {
        return ""
    }
}

/**
 * Rounds the dp value itself, not pixels: 4.5.dp gives 5.
 */
fun Dp.toInt(): Int = value.roundToInt()

@Composable
fun Dp.toPx(): Float = LocalDensity.current.density * value

@Composable
fun ImageFormFactor.toShape(rest : Dp, sq: Dp = dp_4): Shape {
    return  when(this){
        // Square images use sq (dp_4 by default); every other form factor uses rest.
        ImageFormFactor.SQUARE -> RoundedCornerShape(sq)
        else -> RoundedCornerShape(rest)
    }
}

fun formatReviewRatingCount(ratingCount : Int): String{
    val locale = Locale.getDefault()
        // Canadian French and US locales are formatted with those fixed locales, and any other
        // locale with itself; for example 12345 in the US gives "12,345".
        return when {
            isCARegionFR(locale) -> NumberFormat.getNumberInstance(Locale.CANADA_FRENCH).format(ratingCount)
            isUSRegion(locale) -> NumberFormat.getNumberInstance(Locale.US).format(ratingCount)
            else -> NumberFormat.getNumberInstance(locale).format(ratingCount)
        }
}

private fun drawWithLayer(drawScope: DrawScope, drawOperation: DrawScope.() -> Unit) {
    // Use nativeCanvas to draw and then restore
    val canvas = drawScope.drawContext.canvas.nativeCanvas
    // saveLayer with null bounds draws into an offscreen layer the size of the canvas, and
    // restoreToCount composites it back. This keeps the blend mode in drawRating acting only on
    // the full stars, not on the empty stars already drawn beneath.
    val restoreCount = canvas.saveLayer(null, null)
    drawScope.drawOperation()
    canvas.restoreToCount(restoreCount)
}

fun ProgramCardConfig.getNumberOfRowsForProgramCard(
    configuration: Configuration
): Int {
    // Dynamic rows apply only when the flag is exactly true; otherwise two rows are used.
    return if(enableDynamicRowConfig == true){
        val dynamicRowConfig = this.dynamicRowConfig
        // The branches run in order: below 390dp uses small, 600..840 medium, above 1024 extra
        // large, and above 840 large. Widths from 390 to 599 get 2; a 700dp screen reads
        // mediumViewport.
        when {
            isSmallerViewPort(configuration) -> getDynamicRowConfig(dynamicRowConfig?.smallViewport)
            isLandscape(configuration) -> getDynamicRowConfig(dynamicRowConfig?.mediumViewport)
            isExtraLargerViewport(configuration) -> getDynamicRowConfig(dynamicRowConfig?.extraLargeViewport)
            isLargerViewport(configuration) -> getDynamicRowConfig(dynamicRowConfig?.largeViewport)
            else -> 2
        }
    } else{
        2
    }
}

fun DynamicRowConfig.getNumberOfRowsForFeatureTileV2Card(
    configuration: Configuration
): Int {
    // Same branch order as the program-card version, but widths from 390 to 599 get 1 row.
    return when {
        isSmallerViewPort(configuration) -> getDynamicRowConfig(smallViewport)
        isLandscape(configuration) -> getDynamicRowConfig(mediumViewport)
        isExtraLargerViewport(configuration) -> getDynamicRowConfig(extraLargeViewport)
        isLargerViewport(configuration) ->getDynamicRowConfig(largeViewport)
        else -> 1
    }
}

private fun getDynamicRowConfig(value : String?) : Int {
    // Maps layout keys to row counts; null and unknown keys give 2.
    return when(value){
        "full_1" -> 1
        "half_2" -> 2
        "one_fourth_4" -> 4
        "one_third_3" -> 3
        else -> 2
    }
}

/**
 * Draws five empty stars, then overlays the full stars in a separate layer and clears
 * the part of that layer beyond the rating.
 */
fun DrawScope.drawRating(
    rating: Float,
    image: ImageBitmap,
    imageFull: ImageBitmap,
    gapSize: Float
) {
    val starCount = 5
    // Stars are spaced by the empty image's pixel width; the height comes from the draw area.
    val w = image.width.toFloat()
    val h = size.height

    // This is the integer part of the rating, so 3.7 gives 3; it counts the gaps that lie before
    // the cut point.
    val count = (rating - (rating - rating.toInt())).toInt()

    // The five empty stars form the base layer, spaced by width plus gap.
    for (i in 0 until starCount) {
        drawImage(
            image,
            topLeft = Offset(w * i + i * gapSize, 0f)
        )
    }

    drawWithLayer(this) {
        for (i in 0 until starCount) {
            drawImage(
                imageFull,
                topLeft = Offset(w * i + i * gapSize, 0f)
            )
        }

        // The cut point adds whole gaps to the fractional star width. With rating 3.5, width 20
        // and gap 4, it is 3.5*20 + 3*4 = 82.
        val startDraw = rating * w + count * gapSize

        // The rectangle runs from the cut point to the end of the fifth star (116 - 82 = 34 wide
        // in that example). SrcIn with a transparent source leaves transparent pixels there, so
        // only the full stars before the cut remain and the empty stars show through elsewhere.
        drawRect(
            color = Color.Transparent,
            topLeft = Offset(startDraw, 0f),
            size = Size(starCount * w + (starCount - 1) * gapSize - startDraw, h),
            blendMode = BlendMode.SrcIn
        )
    }
}
