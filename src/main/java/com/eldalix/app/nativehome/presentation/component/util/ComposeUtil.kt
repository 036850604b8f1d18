/*
 * Turns server-supplied strings and enum values into Compose colors, brushes, alignments, fill
 * fractions and text sizes for ad and banner layouts. Hex strings go through hexToColor;
 * getGradientColorList adds white and theme fallbacks, and getGradient turns the colors into
 * linear, radial or flat brushes by GradientType. Overlay data sets alignment through
 * contentAlignment, which hands off to contentAlignmentForFullSize when the overlay is absent or
 * fills more than 99 percent; overlayFillSizeModifier sizes the box from the same fields. Screen
 * width in dp, compared against the threshold constants, chooses between default and
 * large-viewport sizes. The @Composable functions and composed modifiers must run inside
 * composition.
 */
package com.eldalix.app.nativehome.presentation.component.util

import android.content.res.Configuration
import android.graphics.Color.parseColor
import android.graphics.Shader
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativehome.AdType
import com.eldalix.app.nativehome.FontType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.ui.defaultBgColor
import com.eldalix.app.nativehome.ui.defaultGradientBg
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Widths in dp, compared with Configuration.screenWidthDp by the viewport checks near the end of
 * this file.
 */
const val PORTRAIT_THRESHOLD = 390
const val LANDSCAPE_THRESHOLD = 600
const val LARGE_SCREEN_THRESHOLD = 730

/**
 * mapToBoolean compares an upper-cased value against YES, so any other text, including NO, reads
 * as false.
 */
const val YES = "YES"
const val NO = "NO"
const val HORIZONTAL = "Horizontal"
const val VERTICAL = "Vertical"
/**
 * Eight hex digits, so alpha is the first byte, and zero alpha makes this fallback fully
 * transparent.
 */
const val HEX_TO_COLOR_DEFAULT_VALUE = "#00000000"

/**
 * Removes every occurrence, so "img?w=100&format=jpg" becomes "img?w=100"; strings without the
 * suffix come back unchanged.
 */
fun String.replaceFormatExtension() = replace(
    oldValue = "&format=jpg",
    newValue = "",
)

fun replaceHtmlEntitiesWithTags(original: String): String {
    var newData = original
    // "&#10;" is the HTML line-feed entity, so each one becomes a <br> line break.
    if (newData.isNotEmpty() && newData.contains("&#10;"))
        newData = newData.replace("&#10;", "<br>")
    return newData
}

/**
 * A null count becomes 0 and larger counts are capped at 3; for example 7 gives 3 and 2 stays 2.
 */
fun Int?.pillBadgeLimit(): Int {
    return this?.coerceAtMost(3) ?: 0
}

fun String?.text() = this ?: ""

/**
 * The dimension is read as dp and converted through the current density, so the result follows the
 * user's font scale; it needs composition to read the resource and density.
 */
@Composable
fun dimenToSp(@DimenRes resId: Int): TextUnit {
    return with(LocalDensity.current) {
        dimensionResource(resId).toSp()
    }
}

/**
 * The ratio text is split on "/", and the part at index is parsed: "16/9" gives 16f at index 0 and
 * 9f at index 1, and a null receiver gives 1f.
 */
fun String?.getRatio(index: Int): Float = this?.split("/")?.get(index)?.toFloat() ?: 1f

fun getGradient(
    bgGradientColor1: String?,
    bgGradientColor2: String?,
    bgColor: String?,
    gradientStyleType: GradientType?,
    isImageGradient: Boolean = false
): Brush {
    // A null or unlisted gradient type falls to the last branch, whose unspecified colors leave
    // the background undrawn instead of using the theme defaults.
    return when (gradientStyleType) {

        GradientType.LINEAR -> {

            Brush.linearGradient(
                colors = getGradientColorList(
                    bgGradientColor1,
                    bgGradientColor2
                ),
            )
        }

        GradientType.RADIAL -> {
            // The sized radial shader is used for ordinary backgrounds, while image overlays use
            // Compose's stock radial gradient with its default center and radius.
            if (!isImageGradient) {
                getRadialGradientWithRadius(bgGradientColor1, bgGradientColor2)
            } else
                Brush.radialGradient(
                    colors = getGradientColorList(
                        bgGradientColor1,
                        bgGradientColor2
                    )
                )
        }

        GradientType.SOLID -> {

            // Passing the same color twice makes the vertical gradient flat, so SOLID draws a
            // single color through the same Brush type.
            val defaultColorList = getGradientColorList(
                bgColor,
                bgColor
            )
            Brush.verticalGradient(
                colors = defaultColorList,
            )
        }

        else -> {
            Brush.verticalGradient(
                colors = listOf(
                    Color.Unspecified,
                    Color.Unspecified
                )
            )
        }
    }
}

fun getRadialGradientWithRadius(bgGradientColor1: String?, bgGradientColor2: String?): ShaderBrush {

    // The shader is built from the size at draw time, so the radius follows the measured box
    // instead of a fixed value.
    return object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            // The radius is a quarter of the longer side: a 400 by 200 box gets radius 100 around
            // (200, 100). The second color is fully reached at 95 percent of that radius.
            val biggerDimension = max(size.height, size.width)
            return RadialGradientShader(
                colors = getGradientColorList(bgGradientColor1, bgGradientColor2),
                center = size.center,
                colorStops = listOf(0f, 0.95f),
                radius = biggerDimension / 4f
            )
        }
    }
}

/**
 * A null string takes the theme default for its end, while a non-null string that fails to parse
 * becomes white, because "#FFFFFF" is passed as hexToColor's fallback.
 */
fun getGradientColorList(bgGradientColor1: String?, bgGradientColor2: String?): List<Color> {
    val fromColor = bgGradientColor1?.let { hexToColor(it, "#FFFFFF") } ?: defaultGradientBg
    val toColor = bgGradientColor2?.let { hexToColor(it, "#FFFFFF") } ?: defaultBgColor
    return listOf(fromColor, toColor)
}

/**
 * Any parse failure returns the fallback color instead of throwing; only an invalid defaultValue
 * would let the exception out of the catch block.
 */
fun hexToColor(hexString: String, defaultValue: String = HEX_TO_COLOR_DEFAULT_VALUE): Color {
    return try {
        var color = hexString.trim()

        // A doubled leading "#" loses one, so "##FF0000" parses as "#FF0000".
        if (color.startsWith("##"))
            color = color.substring(1)
        if (color.contains("&num;"))
            color = color.replace("&num;", "")

        // Short form "#RGB" is expanded to "#RRGGBB"
        color = if (color.length == 4)
            // Every character after the "#" is written twice, so "#abc" builds "#", "#aa", "#aabb"
            // and finally "#aabbcc".
            color.foldIndexed("") { index, acc, char -> acc + char + if (index != 0) char else "" }
        else
            color
        Color(parseColor(color))
    } catch (e: Exception) {
        e.printStackTrace()
        Color(parseColor(defaultValue))
    }
}

/**
 * Uses the transparent default fallback, unlike getGradientColorList, which falls back to white.
 */
fun String.hexToColorExtension(): Color = hexToColor(this)

/** The receiver form the home components call: the same parse as [hexToColor]. */
fun String.hexToColor(): Color = hexToColor(this)

@Composable
fun adjustFontsize(
    size: Float,
    factor: Float = 1f
): TextUnit {
    // The size is divided by the user's font scale and then returned in sp, which applies that
    // scale again; for example size 13 at scale 1.3 with factor 1 gives 10.sp.
    val fontScale = LocalContext.current.resources.configuration.fontScale
    val currentSize = size / fontScale
    return (currentSize * factor).sp
}

fun containerAlignment(
    overlayTextBlockData: OverlayContentComponentModel?
): Alignment {

    // Only "right" and "bottom" overlay values are handled; null data or any other value puts the
    // container at TopStart.
    return when (overlayTextBlockData?.overlayAlignment) {

        "right" -> {

            // The vertical content value only matters for a right-hand overlay: "bottom" gives
            // BottomEnd, and anything else gives TopEnd.
            if (overlayTextBlockData.contentAlignment == "bottom")
                Alignment.BottomEnd
            else
                Alignment.TopEnd
        }

        "bottom" -> {
            Alignment.BottomStart
        }

        else -> {
            Alignment.TopStart
        }
    }
}

fun Dp.toInt() = value.roundToInt()

@Composable
fun getSize(
    type: AdType?
): FontSize {

    // A null or unlisted ad type uses the full-ad dimensions, and each branch reads its four text
    // sizes in the order title, subtitle, link, button.
    return when (type) {

        AdType.ONE_THIRD_AD ->
            FontSize(
                dimenToSp(R.dimen.one_third_ad_title_text_size),
                dimenToSp(R.dimen.one_third_ad_sub_title_text_size),
                dimenToSp(R.dimen.one_third_ad_link_text_size),
                dimenToSp(R.dimen.one_third_ad_button_text_size)
            )

        AdType.ONE_FOURTH_AD ->
            FontSize(
                dimenToSp(R.dimen.one_fourth_ad_title_text_size),
                dimenToSp(R.dimen.one_fourth_ad_sub_title_text_size),
                dimenToSp(R.dimen.one_fourth_ad_link_text_size),
                dimenToSp(R.dimen.one_fourth_ad_button_text_size)
            )

        AdType.SQUARE_VARIANT ->
            FontSize(
                dimenToSp(R.dimen.square_title_text_size),
                dimenToSp(R.dimen.square_ad_sub_title_text_size),
                dimenToSp(R.dimen.square_ad_link_text_size),
                dimenToSp(R.dimen.square_ad_button_text_size)
            )

        else ->
            FontSize(
                dimenToSp(R.dimen.full_ad_title_text_size),
                dimenToSp(R.dimen.full_ad_sub_title_text_size),
                dimenToSp(R.dimen.full_ad_link_text_size),
                dimenToSp(R.dimen.full_ad_button_text_size)
            )
    }
}

fun Modifier.getSizeModifier(
    bannerType: AdType?
): Modifier {

    // One-third ads take 33 percent width and full height, one-fourth and square variants take
    // half of each axis, and all other types, including null, fill the parent.
    return this.composed {

        // remember is keyed on bannerType, so the fraction is recomputed when a later
        // bannerType reaches the same node.
        val fillWidth = remember(bannerType) {
            when (bannerType) {

                AdType.ONE_THIRD_AD -> 0.33f

                AdType.ONE_FOURTH_AD,
                AdType.SQUARE_VARIANT -> 0.5f

                else -> 1f
            }
        }

        val fillHeight = remember(bannerType) {
            when (bannerType) {

                AdType.ONE_FOURTH_AD,
                AdType.SQUARE_VARIANT -> 0.5f

                else -> 1f
            }
        }

        then(
            Modifier.fillMaxWidth(fillWidth)
                .fillMaxHeight(fillHeight)
        )
    }
}

fun contentAlignment(
    overlayTextBlockData: OverlayContentComponentModel?
): Alignment {
    val overlayFillPercent = overlayTextBlockData?.overlayFillPercent
    // A null percent also means null data, so the full-size rules apply; a percent such as 99.5
    // counts as full size as well.
    return if(overlayFillPercent==null || overlayFillPercent>99f){
        contentAlignmentForFullSize(overlayTextBlockData)
    }else{
        // Here the percent is non-null, so the data is non-null too. For example, percent 50 with
        // content "center" and overlay "left" gives CenterStart.
        when (overlayTextBlockData.contentAlignment) {

            null -> {

                Alignment.TopStart
            }

            "bottom" -> {
                Alignment.BottomStart
            }

            "center", "middle" -> {
                when (overlayTextBlockData.overlayAlignment) {

                    "top" -> {
                        Alignment.TopCenter
                    }

                    "bottom" -> {
                        Alignment.BottomCenter
                    }

                    "left" -> {
                        Alignment.CenterStart
                    }

                    "right" -> {
                        Alignment.CenterEnd
                    }

                    else -> {
                        Alignment.TopCenter
                    }
                }

            }

            else -> {
                Alignment.TopStart
            }
        }
    }

}

fun contentAlignmentForFullSize(
    overlayTextBlockData: OverlayContentComponentModel?
): Alignment {

    val overLayAlignment = overlayTextBlockData?.overlayAlignment
    val contentAlignment = overlayTextBlockData?.contentAlignment

    // For top and bottom overlays, only a middle or center content value changes the result, so a
    // "bottom" content value under a "top" overlay still gives TopStart.
    return when (overLayAlignment) {

        "top" -> {

            if (contentAlignment == "middle" || contentAlignment == "center") {
                Alignment.TopCenter
            } else {
                Alignment.TopStart
            }
        }

        "bottom" -> {

            if (contentAlignment == "middle" || contentAlignment == "center") {
                Alignment.BottomCenter
            } else {
                Alignment.BottomStart
            }
        }

        "left" -> {

            // Left and right overlays also honor a "bottom" content value, giving BottomStart or
            // BottomEnd; a missing content value gives the top corner.
            when {

                contentAlignment == "middle" || contentAlignment == "center" -> Alignment.CenterStart

                contentAlignment == "bottom" -> Alignment.BottomStart

                else -> Alignment.TopStart
            }
        }

        "right" -> {

            when {

                contentAlignment == "middle" || contentAlignment == "center" -> Alignment.CenterEnd

                contentAlignment == "bottom" -> Alignment.BottomEnd

                else -> Alignment.TopEnd
            }
        }

        else -> {
            Alignment.TopStart
        }
    }
}

fun FontType?.getTextBannerFontSize(
    hasBackgroundColor: Boolean? = false
): TextUnit {

    // A null hasBackgroundColor counts as false, so a small font with no flag gets 14 sp. A
    // colored background raises it to 16 sp, and only LARGE reaches 24 sp.
    return when (this) {

        FontType.SMALL ->
            if (hasBackgroundColor == true)
                TextUnit(16f, TextUnitType.Sp)
            else
                TextUnit(14f, TextUnitType.Sp)

        FontType.LARGE -> TextUnit(24f, TextUnitType.Sp)

        else -> TextUnit(14f, TextUnitType.Sp)
    }
}

fun getSizeInDp(
    defaultSize: Int,
    largerViewportSize: Int,
    configuration: Configuration
): Dp {
    // Only widths above 730 dp use the larger value, so a width of exactly 730 dp keeps the
    // default size.
    return if (isLargerViewport(configuration)) {
        largerViewportSize.dp
    } else {
        defaultSize.dp
    }
}

fun getTextSize(
    defaultSize: Int,
    largerViewportSize: Int,
    configuration: Configuration
): TextUnit {
    return if (isLargerViewport(configuration)) {
        largerViewportSize.sp
    } else {
        defaultSize.sp
    }
}

@Composable
fun screenWidth() = LocalConfiguration.current.screenWidthDp

fun String?.mapToBoolean(): Boolean {
    // Upper-casing makes "yes" and "Yes" true, while null, "Y" or "true" are false.
    return this?.uppercase() == YES
}

fun textAlignment(overlayTextBlockData: OverlayContentComponentModel?): TextAlign {
    // Content placed below the ad is always start-aligned, even when its content alignment asks
    // for center.
    return if (overlayTextBlockData?.contentPlacementType == "below_the_ad")
        TextAlign.Start
    else if (overlayTextBlockData?.contentAlignment in listOf("middle", "center"))
        TextAlign.Center
    else
        TextAlign.Start
}

/**
 * These ranges leave gaps. Widths from 390 to 599 dp match none of the checks, and 730 dp is
 * landscape but not a larger viewport.
 */
fun isSmallerViewPort(configuration: Configuration) =
    configuration.screenWidthDp < PORTRAIT_THRESHOLD

fun isLandscape(configuration: Configuration) =
    configuration.screenWidthDp in LANDSCAPE_THRESHOLD..LARGE_SCREEN_THRESHOLD

fun isLargerViewport(configuration: Configuration) =
    configuration.screenWidthDp > LARGE_SCREEN_THRESHOLD


fun Modifier.overlayFillSizeModifier(
    overlayTextBlockData: OverlayContentComponentModel?
): Modifier {

    return this.composed {

        // The orientation check is case-sensitive. 50 becomes a 0.5 fraction, and the axis not
        // named keeps full size. Both values are remembered keyed on the fill orientation and
        // percent, so later data changes are picked up.
        val fillWidth = remember(
            overlayTextBlockData?.overlayFillOrientation,
            overlayTextBlockData?.overlayFillPercent
        ) {

            val fillPercent = when {
                overlayTextBlockData?.overlayFillOrientation == "horizontal" ->
                    overlayTextBlockData.overlayFillPercent

                else -> null
            }

            // With a matching orientation, a percent of 40 gives a width fraction of 0.4; with a
            // null percent the axis stays at 1f.
            fillPercent?.div(100F) ?: 1f
        }

        val fillHeight = remember(
            overlayTextBlockData?.overlayFillOrientation,
            overlayTextBlockData?.overlayFillPercent
        ) {

            val fillPercent = when {
                overlayTextBlockData?.overlayFillOrientation == "vertical" ->
                    overlayTextBlockData.overlayFillPercent

                else -> null
            }

            fillPercent?.div(100F) ?: 1f
        }

        this.then(
            Modifier.fillMaxWidth(fillWidth)
                .fillMaxHeight(fillHeight)
        )
    }
}


/**
 * The stored minimum only ever grows, so if a measured height is smaller than one seen before, the
 * larger value stays; heights of 120, 80 and 150 dp leave 120, 120, then 150. The minimum applied
 * is read when the chain is built, while the size callback only updates the state.
 */
fun Modifier.minimumHeightModifier(state: MinimumHeightState, density: Density): Modifier =
    this.onSizeChanged { sizeInPx ->
        with(sizeInPx) {
            val newMinHeight = with(density) { height.toDp() }
            // A null minimum counts as 0 dp, so the first measured height is always stored.
            if (newMinHeight > state.minHeight ?: 0.dp) {
                state.minHeight = newMinHeight
            }
        }
    }.defaultMinSize(minHeight = state.minHeight ?: Dp.Unspecified)

@Composable
fun Height(coordinates: LayoutCoordinates) {
    with(LocalDensity.current) {
        remember { mutableStateOf(0.dp) }.value =
            coordinates.size.height.toDp()
    }
}
