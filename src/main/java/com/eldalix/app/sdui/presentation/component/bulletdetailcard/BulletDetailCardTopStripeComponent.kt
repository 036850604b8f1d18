/*
 * Draws the colored top strip of a bullet detail card as clickable markdown text, and draws
 * nothing when the strip text is null or empty. Text and background colors come from the strip
 * model, with hex defaults where a value is missing or blank. On larger viewports, when the caller
 * sets useTextColorGradient, the colors swap: the strip is filled with the text color and the text
 * takes the background color. A tap on the text calls onBulletDetailCardClick, and a tap on a link
 * in the markdown is reported through onUiClickHandler with the whole strip model.
 */
package com.eldalix.app.sdui.presentation.component.bulletdetailcard

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardTopStripComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport

/**
 * Tag set on the strip's Box so UI tests can find it.
 */
const val TEST_TAG_BULLET_DETAIL_CARD_TOP_STRIP = "Bullet-Detail-Card-Top-strip"

@Composable
fun BulletDetailCardTopStripeComponent(
    headerTopStripData: BulletDetailCardTopStripComponentModel,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType?) -> Unit,
    onBulletDetailCardClick: () -> Unit,
    useTextColorGradient: Boolean
) {
    val isTabletOrLargerDevice = isLargerViewport(LocalConfiguration.current)
    // The swap needs both a larger viewport and the caller's flag; a phone never gets it, even
    // when the flag is true.
    val shouldApplyGradient = isTabletOrLargerDevice && useTextColorGradient

    // When this is null, every topStrip?. chain below ends at its default, and the text check
    // means nothing is drawn.
    val topStrip = headerTopStripData.topAndBottomStripComponentModel

    // Solid background first, then either gradient color, then white
    val backgroundColorHex = topStrip?.backgroundColor?.takeIf { it.isNotBlank() }
        ?: topStrip?.backgroundGradientColor1?.takeIf { it.isNotBlank() }
        ?: topStrip?.backgroundGradientColor2?.takeIf { it.isNotBlank() }
        ?: "#FFFFFF"

    // This color is used only as the text color in the swapped case, so a strip with no solid
    // color but gradient color 1 "#112233" shows its text in #112233.
    val backgroundColor = hexToColor(backgroundColorHex, "#FFFFFF")

    // The text color starts as this default and is replaced only by a non-blank model value; the
    // raw hex is also kept for the gradient call below.
    var textColorHex = "#005DAB"
    topStrip?.textColor?.takeIf { it.isNotBlank() }?.let { textColorHex = it }
    val textColor = hexToColor(textColorHex, "#005DAB")

    // Empty text exits with no layout at all, so the strip takes no space; whitespace-only text
    // still counts as present.
    topStrip?.text?.takeIf { it.isNotEmpty() }?.let { text ->
        var backgroundGradientColor1 = "#FFFFFF"
        topStrip.backgroundGradientColor1?.takeIf { it.isNotBlank() }?.let {
            backgroundGradientColor1 = it
        }

        var backgroundGradientColor2 = "#FFFFFF"
        topStrip.backgroundGradientColor2?.takeIf { it.isNotBlank() }?.let {
            backgroundGradientColor2 = it
        }

        // This local hides the outer backgroundColorHex and has no gradient fallback, so with a
        // blank solid color and gradient color 1 "#112233" it stays "#FFFFFF".
        var backgroundColorHex = "#FFFFFF"
        topStrip.backgroundColor?.takeIf { it.isNotBlank() }?.let {
            backgroundColorHex = it
        }

        val backgroundGradientStyle = topStrip.backgroundGradientStyle

        // In the swapped case the text color is passed as both gradient colors and the solid
        // color, so the brush is drawn from that one color whatever the gradient style is.
        val gradient = getGradient(
            bgGradientColor1 = if (shouldApplyGradient) textColorHex else backgroundGradientColor1,
            bgGradientColor2 = if (shouldApplyGradient) textColorHex else backgroundGradientColor2,
            bgSolidColor = if (shouldApplyGradient) textColorHex else backgroundColorHex,
            gradientType = backgroundGradientStyle,
            defaultColor = defaultBgColorBulletCardTopStrip,
        )

        // The strip is at least 34dp tall and grows with wrapped text; padding is applied after
        // the background, so the fill also covers the padded area.
        val minHeight = dimensionResource(R.dimen.dimen_size_34dp)
        val verticalPadding = dimensionResource(R.dimen.dimen_size_8dp)
        val horizontalPadding = dimensionResource(R.dimen.dimen_size_16dp)
        val fontSize22 = 22.sp

        val stripModifier = modifier
            .testTag(TEST_TAG_BULLET_DETAIL_CARD_TOP_STRIP)
            .background(brush = gradient)
            .defaultMinSize(minHeight = minHeight)
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            )
            .fillMaxWidth()

        // With the text-color gradient the strip is filled with the text color, so text uses the background color
        val stripColor = if (shouldApplyGradient) backgroundColor else textColor

        // The link label and Uri are ignored, so every link reports the same
        // BulletDetailCardMarkDown event with the whole model; remember keeps one lambda until the
        // model or handler changes.
        val onMarkdownLinkClick: (String, Uri) -> Unit =
            remember(headerTopStripData, onUiClickHandler) {
                { _, _ ->
                    onUiClickHandler(
                        SDUIComponentTypeEnum.BulletDetailCardMarkDown,
                        headerTopStripData
                    )
                }
            }

        // Wrapping in remember keyed on the callback gives MarkdownTextComponent the same lambda
        // instance across recompositions.
        val onClickCallback: () -> Unit = remember(onBulletDetailCardClick) {
            { onBulletDetailCardClick() }
        }

        Box(
            modifier = stripModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The Column's own Alignment.Center places it in the Box, overriding the Box's
            // TopStart content alignment.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every markdown style gets one color, so bold, italic, links and other styles
                // differ from plain text only by their styling and never by color.
                MarkdownTextComponent(
                    text = text,
                    textSize = fontSize22,
                    textColor = stripColor,
                    italicColor = stripColor,
                    boldColor = stripColor,
                    strikeThroughColor = stripColor,
                    linkColor = stripColor,
                    boldItalicColor = stripColor,
                    underlineColor = stripColor,
                    isClickable = true,
                    onMarkdownTextComponentClicked = onClickCallback,
                    onLinkClicked = onMarkdownLinkClick
                )
            }
        }
    }
}
