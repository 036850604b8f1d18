/*
 * Renders a member-since banner for a card type. The left side holds the member-type icon and its
 * description, and the right side holds an icon and "since <year>" text. DmcMemberSinceBanner asks
 * DmcCardTypeUtils for colors and for whether the type is a business member, then hands off to
 * BusinessMemberBanner or MemberTypeBanner. Both of those place their content in the shared
 * MemberSinceHeader row. Text composables report through onTextLayout whether they wrapped, and
 * that remembered flag changes alignment or layout on the next composition, so a banner can take
 * two passes to settle. The custom Modifier and Canvas helpers draw slanted shapes measured in raw
 * pixels.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.presentation.component.utils.DmcCardTypeUtils
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Picks the description color and the banner layout from coreDigitalCardType. The text is red40
 * only when DmcCardTypeUtils.getCardType returns "AGLD", and white for every other value.
 * backgroundColor reaches only the non-business banner, while isHighlighted and isDimmed reach
 * only the business banner, so each has no effect on the other branch.
 */
@Composable
fun DmcMemberSinceBanner(
    coreDigitalCardType: CoreDigitalCardType,
    cardDescription: String,
    isHighlighted: Boolean,
    isDimmed: Boolean,
    backgroundColor: Color,
    memberSinceYear: String,
) {
    val context = LocalContext.current
    val mainTextColor =
        if (DmcCardTypeUtils.getCardType(coreDigitalCardType) == "AGLD") {
            PalletColor.red40
        } else {
            PalletColor.white
        }

    val enrolledDateTextColor = DmcCardTypeUtils.getEnrolledDateTextColor(coreDigitalCardType)
    // Business members get the split, bordered layout; every other type gets the single header
    // that uses the caller's background color.
    if (!DmcCardTypeUtils.isBusinessMember(coreDigitalCardType)) {
        MemberTypeBanner(
            type = coreDigitalCardType,
            backgroundColor = backgroundColor,
            textColor = mainTextColor,
            cardDescription = cardDescription,
            enrolledColor = enrolledDateTextColor,
            memberSinceYear = memberSinceYear,
            context = context,
        )
    } else {
        BusinessMemberBanner(
            type = coreDigitalCardType,
            textColor = mainTextColor,
            cardDescription = cardDescription,
            enrolledColor = enrolledDateTextColor,
            memberSinceYear = memberSinceYear,
            context = context,
            isHighlighted = isHighlighted,
            isDimmed = isDimmed,
        )
    }
}

/**
 * Splits the header into two boxes. The left box holds the icon and description over a slanted red
 * shape, and the right gray box holds an icon and the year. When isHighlighted or isDimmed is
 * true, the weights become 0.4 and 0.6, so a 300dp header gives 120dp to the left and 180dp to the
 * right; otherwise both weights are 1 and each box gets 150dp.
 */
@Composable
private fun BusinessMemberBanner(
    type: CoreDigitalCardType,
    textColor: Color,
    cardDescription: String,
    enrolledColor: Color,
    memberSinceYear: String,
    context: Context,
    isHighlighted: Boolean,
    isDimmed: Boolean,
) {
    val resourceId = DmcCardTypeUtils.getMemberTypeIcon(type)
    // Starts false on first composition and is set from MemberTypeText after the description has
    // been laid out.
    val textLines = remember { mutableStateOf(false) }

    val densityTextSize = 12.sp
    // Line height is the font size times 1.34, so 12sp gives 16.08sp.
    val textSize = (densityTextSize.value * 1.34).sp
    val densityIconSize = LocalDensity.current
    // Converting sp through the current density makes the icon grow with the user's font scale; at
    // fontScale 1, 12sp becomes 12dp, and times 1.3 that gives 15.6dp.
    val iconSizeSm = with(densityIconSize) { densityTextSize.toDp() * 1.3f }

    MemberSinceHeader(PalletColor.gray80, hasBorder = true) {
        Box(
            modifier =
                Modifier
                    .weight(if (isHighlighted || isDimmed) 0.4f else 1f)
                    .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // rightAngleModifier is applied before fillMaxWidth and padding, so its drawing covers
            // the whole row behind the icon and text. When the description wraps, the row switches
            // to top alignment so the 24dp icon lines up with the first text line instead of the
            // middle of the block.
            Row(
                modifier =
                    Modifier
                        .heightIn(min = 24.dp)
                        .rightAngleModifier(
                            rectColor = PalletColor.red40,
                            triangleColor = PalletColor.costcoBlue,
                        ).fillMaxWidth()
                        .padding(start = 2.dp, end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                verticalAlignment =
                    if (textLines.value) {
                        Alignment.Top
                    } else {
                        Alignment.CenterVertically
                    },
            ) {
                // Clipping the top-start corner by 10dp matches the header's own top-start radius,
                // so the square image does not poke past the rounded outline.
                Image(
                    painter = painterResource(id = resourceId),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp).clip(imageTopLeftCornerShape()),
                )
                MemberTypeText(
                    text = cardDescription,
                    color = textColor,
                    modifier = Modifier.weight(1f),
                    onMultiline = { multiline ->
                        if (textLines.value != multiline) {
                            // Writes only when the reported value differs, because onTextLayout
                            // fires on every layout pass.
                            textLines.value = multiline
                        }
                    },
                )
            }
        }

        // Uses the same gray80 as the header background and pins its row to the end edge, so the
        // year sits against the right side.
        Box(
            modifier =
                Modifier
                    .drawBanner(Color.White)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(color = PalletColor.gray80)
                    .weight(if (isHighlighted || isDimmed) 0.6f else 1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Row(
                modifier =
                    Modifier
                        .heightIn(min = 24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.costco_c_filled),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 4.dp).size(iconSizeSm),
                    tint = PalletColor.costcoBlue,
                )

                // With an empty year, the right box shows only the icon.
                if (memberSinceYear.isNotEmpty()) {
                    // The since string is resolved on first composition and kept; the year is
                    // appended after a single space.
                    val sinceText = remember { mutableStateOf(ContextCompat.getString(context, R.string.since)) }

                    Text(
                        text = sinceText.value + " " + memberSinceYear,
                        modifier = Modifier.padding(end = 16.dp),
                        style =
                            TextStyle(
                                color = enrolledColor,
                                fontSize = densityTextSize,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Right,
                                lineHeight = textSize,
                            ),
                    )
                }
            }
        }
    }
}

/**
 * Puts the type row and the year row into one header with the caller's background. When
 * getCardType returns "AGLD", it also draws a 2dp bar in the description color along the bottom of
 * the outer Box. Because the bar is placed in the Box, it overlays the header rather than adding
 * height, and the merged semantics present the banner as one accessibility element.
 */
@Composable
private fun MemberTypeBanner(
    type: CoreDigitalCardType,
    backgroundColor: Color,
    textColor: Color,
    cardDescription: String,
    enrolledColor: Color,
    memberSinceYear: String,
    context: Context,
) {
    // Computed once on first composition and held in remembered state.
    val showUnderline = remember { mutableStateOf(DmcCardTypeUtils.getCardType(type) == "AGLD") }

    Box(
        modifier =
            Modifier.semantics(mergeDescendants = true) { },
        contentAlignment = Alignment.TopStart,
    ) {
        MemberSinceHeader(backgroundColor = backgroundColor) {
            // weight(1f) gives the type row whatever width the year row leaves, so a long
            // description wraps rather than pushing the year out of the header.
            MemberTypeRow(
                description = cardDescription,
                type = type,
                textColor = textColor,
                modifier = Modifier.weight(1f),
            )

            MemberSinceYearRow(
                color = enrolledColor,
                memberSinceYear = memberSinceYear,
                context = context,
            )
        }

        if (showUnderline.value) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(color = textColor),
            )
        }
    }
}

/**
 * Provides the shared header row for both banners, with rounded top corners, a 24dp minimum
 * height, and SpaceBetween placing the first child at the start and the last at the end.
 * IntrinsicSize.Min fixes the row height from its children's minimum intrinsic heights.
 */
@Composable
private fun MemberSinceHeader(
    backgroundColor: Color,
    hasBorder: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // The border uses the same top-rounded shape as the background, so the outline follows the
    // corners.
    val borderModifierSm =
        if (hasBorder) {
            Modifier.border(1.dp, PalletColor.gray80, roundedCornerShape())
        } else {
            Modifier
        }

    Row(
        modifier =
            Modifier
                .semantics(mergeDescendants = true) { }
                .height(IntrinsicSize.Min)
                .heightIn(min = 24.dp)
                .background(color = backgroundColor, shape = roundedCornerShape())
                .then(borderModifierSm)
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * First lays the icon and the "since <year>" text side by side. If that text takes more than one
 * line, onTextLayout sets wrapText, and the next composition stacks the icon above the text in a
 * right-aligned Column. The Column branch passes no onTextLayout, so nothing here resets wrapText
 * to false while this composition lives. With an empty year only the icon shows, and wrapText
 * stays false because no Text reports a layout.
 */
@Composable
private fun MemberSinceYearRow(
    color: Color,
    memberSinceYear: String,
    context: Context,
) {
    val showMemberSinceYear = memberSinceYear.isNotEmpty()
    val wrapText = remember { mutableStateOf(false) }
    // Unlike the business banner, this looks up the since string on every composition.
    val text = ContextCompat.getString(context, R.string.since)
    val textSize = 12.sp
    val lineHeight = (textSize.value * 1.34).sp
    val densityIconSize = LocalDensity.current
    // Uses the same 1.3 ratio as BusinessMemberBanner, giving about 15.6dp at fontScale 1.
    val iconSize = with(densityIconSize) { textSize.toDp() * 1.3f }
    val memberTextStyle =
        TextStyle(
            color = color,
            fontSize = textSize,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Right,
            lineHeight = lineHeight,
        )
    val onTextLayout =
        { layoutResult: TextLayoutResult ->
            val multiline = layoutResult.lineCount > 1
            if (wrapText.value != multiline) {
                wrapText.value = multiline
            }
        }

    if (wrapText.value) {
        Column(
            modifier = Modifier.padding(end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.costco_c_filled),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = 2.dp)
                        .size(iconSize),
                tint = color,
            )

            if (showMemberSinceYear) {
                Text(
                    text = "$text $memberSinceYear",
                    style = memberTextStyle,
                )
            }
        }
    } else {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.costco_c_filled),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = 2.dp)
                        .size(iconSize),
                tint = color,
            )

            if (showMemberSinceYear) {
                Text(
                    text = "$text $memberSinceYear",
                    style = memberTextStyle,
                    onTextLayout = onTextLayout,
                )
            }
        }
    }
}

/**
 * Shows the member-type icon and description, and switches to top alignment once the description
 * reports wrapping.
 */
@Composable
private fun MemberTypeRow(
    description: String,
    type: CoreDigitalCardType,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    val illustration = DmcCardTypeUtils.getMemberTypeIcon(type)
    val fontScale = LocalDensity.current.fontScale
    val isWrapping = remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
        verticalAlignment =
            if (isWrapping.value) {
                Alignment.Top
            } else {
                Alignment.CenterVertically
            },
    ) {
        val imageModifier =
            if (type.kindCode == "AGLD" && fontScale > 1f) {
                Modifier.padding(start = 8.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
            } else {
                Modifier
            }
        Image(
            painter = painterResource(id = illustration),
            contentDescription = "",
            modifier =
                imageModifier
                    .size(24.dp)
                    .clip(imageTopLeftCornerShape()),
        )

        MemberTypeText(
            text = description,
            color = textColor,
            modifier = Modifier.weight(1f),
            onMultiline = { multiline ->
                if (isWrapping.value != multiline) {
                    isWrapping.value = multiline
                }
            },
        )
    }
}

/**
 * Draws text at 12sp bold with a 16sp line height. After every layout it reports whether the
 * result has more than one line, and callers use that to change their row alignment. The default
 * onMultiline ignores the report.
 */
@Composable
private fun MemberTypeText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    onMultiline: (Boolean) -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier,
        style =
            TextStyle(
                color = color,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 16.sp,
            ),
        onTextLayout = { result: TextLayoutResult ->
            onMultiline(result.lineCount > 1)
        },
    )
}

/**
 * Fills a parallelogram that leans right: the top edge runs from slant to width plus slant, and
 * the bottom edge runs from 0 to width. On a 200 by 40 px canvas with the default slant of 50, the
 * corners are (50,0), (250,0), (200,40) and (0,40), so the top-right corner lies 50px past the
 * canvas width.
 */
@Composable
fun RectangleCanvas(
    modifier: Modifier,
    color: Color = Color.Red,
    slant: Float = 50f,
) {
    Canvas(modifier = modifier) {
        val path =
            Path().apply {
                moveTo(slant, 0f)
                lineTo(size.width + slant, 0f)

                lineTo(size.width, size.height)

                lineTo(0f, size.height)
                close()
            }
        drawPath(path, color)
    }
}

/**
 * Rounds only the top-start corner, by the same 10dp that roundedCornerShape uses there.
 */
@Composable
private fun imageTopLeftCornerShape(): RoundedCornerShape =
    RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )

/**
 * Paints behind the content a shape with a vertical left edge and a right edge that moves 50px
 * inward from top to bottom, filled with rectColor. It then draws an offsetX-wide strip of
 * triangleColor along that slanted edge. With offsetX at 10px, a width of 200 and a height of 60,
 * the fill has corners (0,0), (200,0), (150,60), (0,60), and the strip has corners (190,0),
 * (200,0), (150,60), (140,60).
 */
@Composable
private fun Modifier.rightAngleModifier(
    rectColor: Color,
    triangleColor: Color,
    offsetX: Dp = 4.dp,
): Modifier {
    val density = LocalDensity.current
    val offsetPx = with(density) { offsetX.toPx() }
    return this.drawBehind {

        // Draw square / rect background (behind text, with a 50px slant)
        val squarePath =
            Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width - 50f, size.height)
                lineTo(0f, size.height)
            }

        // drawRect covers the whole bounds, so clipping to squarePath keeps the color inside the
        // slanted outline.
        clipPath(squarePath, ClipOp.Intersect) {
            drawRect(color = rectColor)
        }

        // Draw triangle on TOP of everything
        val offsetX = offsetPx.coerceIn(0f, size.width)

        // offsetPx is clamped to 0..width, so a zero offset draws no strip and an offset wider
        // than the box cannot start the strip left of 0.
        if (offsetX > 0f) {
            val topRight = size.width
            // When the width is under 50px, the bottom-right corner clamps to 0 instead of going
            // negative, and the bottom-left corner clamps with it.
            val bottomRight = (size.width - 50f).coerceAtLeast(0f)
            val topLeft = (topRight - offsetX).coerceAtLeast(0f)
            val bottomLeft = (bottomRight - offsetX).coerceAtLeast(0f)

            val trianglePath =
                Path().apply {
                    moveTo(topLeft, 0f) // top-left start
                    lineTo(topRight, 0f) // top-right tip
                    lineTo(bottomRight, size.height) // bottom-right tip (respecting skew)
                    lineTo(bottomLeft, size.height) // bottom-left start
                    close()
                }

            drawPath(trianglePath, triangleColor)
        }
    }
}

/**
 * Rounds both top corners by 10dp and leaves the bottom square; the header uses it for both its
 * background and its border.
 */
@Composable
private fun roundedCornerShape(): RoundedCornerShape =
    RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )
