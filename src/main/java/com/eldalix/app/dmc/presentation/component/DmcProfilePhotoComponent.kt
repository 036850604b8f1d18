/*
 * Draws the member photo frames and the tenure badge for a digital membership card in Jetpack
 * Compose. DmcOvalShapedPhotoFrame and RectangularPhotoImage both get a bitmap from
 * loadScaledMemberPhoto and fall back to the missing-photo drawable when none comes back.
 * ProfilePhotoContent chooses between a dashed placeholder box and RectangularPhotoImage depending
 * on whether the member image string is null or empty. DmcMemberTenure stacks two tinted circles
 * and an overlay holding the year and a label, and it sizes the label with
 * rememberMemberTenureLabelFontSize, which measures the text at the largest allowed size and
 * shrinks it until it fits the width.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.model.MemberTenureDisplayContent
import com.eldalix.app.dmc.presentation.util.dashedBorder
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import unnamed.loadScaledMemberPhoto

/**
 * Passes a null URL, so the preview shows only the missing-photo fallback inside the oval frame.
 */
@Preview(device = "id:pixel_5", showBackground = true)
@Composable
private fun ComponentPreview() {
    Column(
        modifier = Modifier.size(250.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DmcOvalShapedPhotoFrame(photoUrl = null, photoSize = 380)
    }
}

@Composable
fun DmcMemberTenure(memberTenureDisplayContent: MemberTenureDisplayContent) {
    val memberTenureYearFontSize = 14.sp
    val memberTenureYearLineHeight = 20.sp
    val memberTenureBottomTextFontSize = 10.sp

    // Converting the year font size from sp ties the badge to the user's font scale: at font scale
    // 1.0, 14.sp becomes 14.dp, giving a diameter of about 49.98.dp.
    val sizeTenureCircle = with(LocalDensity.current) { memberTenureYearFontSize.toDp() * 3.57f }
    // The inner circle is 1.dp smaller and centered by the Box, so about 0.5.dp of the outer tint
    // shows as a rim on each side.
    val overlayCircleSize = (sizeTenureCircle - 1.dp)
    val typography = LocalCostcoTypography.current
    val textStyle =
        TextStyle(
            color = PalletColor.gray20,
            fontWeight = FontWeight.Bold,
            fontFamily = typography.fontFamily,
            textAlign = TextAlign.Center,
        )

    val fontTextPaddingHorizontal = 2.dp
    // Roughly 0.66 × 48.98.dp ≈ 32.3.dp at font scale 1.0. The label Text uses this same width, so
    // the measured fit matches what is drawn.
    val maxTenureTextWidth = overlayCircleSize * 0.66f
    // The label can range from 10.sp down to 7.sp, in 0.25.sp steps.
    val memberTenureFontSize =
        rememberMemberTenureLabelFontSize(
            text = memberTenureDisplayContent.memberTenureYearsLabel,
            labelWidth = maxTenureTextWidth,
            style = textStyle,
            maxFontSize = memberTenureBottomTextFontSize,
            minFontSize = 7.sp,
            step = 0.25f,
        )

    Box(
        modifier =
            Modifier
                .graphicsLayer {
                    // graphicsLayer translation moves the drawing by 70.dp and 40.dp but leaves
                    // the badge's layout size and slot unchanged, so neighbouring content does not
                    // reflow.
                    translationX = 70.dp.toPx()
                    translationY = 40.dp.toPx()
                }.size(sizeTenureCircle),
        contentAlignment = Alignment.Center,
    ) {
        // The outer ring takes the first colour of the pair and the inner circle the second.
        // invisibleToUser hides these images from accessibility services.
        Image(
            painter = painterResource(id = memberTenureDisplayContent.memberTenureContent.outerImage),
            contentDescription = memberTenureDisplayContent.memberTenureContent.outerImageCd,
            modifier =
                Modifier
                    .size(sizeTenureCircle)
                    .semantics { invisibleToUser() },
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(memberTenureDisplayContent.memberTenureColorCodes.first),
        )

        Image(
            painter = painterResource(id = memberTenureDisplayContent.memberTenureContent.innerImage),
            contentDescription = memberTenureDisplayContent.memberTenureContent.innerImageCd,
            modifier =
                Modifier
                    .size(overlayCircleSize)
                    .semantics { invisibleToUser() },
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(memberTenureDisplayContent.memberTenureColorCodes.second),
        )
        Box(
            modifier =
                Modifier
                    .size(overlayCircleSize)
                    .semantics {
                        invisibleToUser()
                    },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = memberTenureDisplayContent.memberTenureContent.innerCircleOverlay),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .semantics { invisibleToUser() },
                contentScale = ContentScale.FillBounds,
            )
            // The uneven padding (1.dp top, 3.dp bottom) shifts the two text lines slightly upward
            // within the circle. mergeDescendants joins the year and the label into a single
            // semantics node.
            Column(
                modifier =
                    Modifier
                        .padding(
                            start = fontTextPaddingHorizontal,
                            top = 1.dp,
                            end = fontTextPaddingHorizontal,
                            bottom = 3.dp,
                        ).fillMaxSize()
                        .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = memberTenureDisplayContent.memberTenureYear,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                        textStyle.copy(
                            fontSize = memberTenureYearFontSize,
                            lineHeight = memberTenureYearLineHeight,
                        ),
                )
                // Padding sits outside width, so the text's own content width is exactly
                // maxTenureTextWidth, the width used for measuring. Setting the line height equal
                // to the font size keeps the second line tight under the year.
                Text(
                    text = memberTenureDisplayContent.memberTenureYearsLabel,
                    modifier =
                        Modifier
                            .padding(horizontal = fontTextPaddingHorizontal)
                            .width(maxTenureTextWidth),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style =
                        textStyle.copy(
                            fontSize = memberTenureFontSize,
                            lineHeight = memberTenureFontSize,
                        ),
                )
            }
        }
    }
}

/**
 * The white background fills the whole width × height (91 × 90.dp by default). The 3.dp padding
 * then insets the 1.dp border, leaving a white band between the shadowed edge and the grey
 * outline.
 */
@Suppress("detekt.CognitiveComplexMethod")
@Composable
fun DmcOvalShapedPhotoFrame(
    photoUrl: String?,
    photoSize: Int,
    width: Dp = 91.dp,
    height: Dp = 90.dp,
) {
    Box(
        modifier =
            Modifier
                .size(width = width, height = height)
                .shadow(elevation = 5.dp, shape = DMCMemberPhotoShape)
                .background(color = PalletColor.white, shape = DMCMemberPhotoShape)
                .padding(3.dp)
                .border(
                    width = 1.dp,
                    color = PalletColor.gray95,
                    shape = DMCMemberPhotoShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The loader is called only when a URL exists, and photoSize is its size argument. A null
        // URL goes straight to the fallback.
        val memberPhotoBitmap = if (photoUrl != null) loadScaledMemberPhoto(photoUrl, photoSize) else null
        val context = LocalContext.current
        val missingPhotoDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_dmc_member_photo_missing)
        // Fall back to the missing-photo drawable when no member photo could be loaded
        val bitmap = memberPhotoBitmap ?: missingPhotoDrawable?.toBitmap()

        // The painter branch is reached only when no member bitmap loaded and the drawable could
        // not be obtained or converted to a bitmap.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.desc_photo),
                modifier = Modifier.fillMaxSize().clip(DMCMemberPhotoShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_dmc_member_photo_missing),
                stringResource(R.string.desc_photo),
                modifier = Modifier.fillMaxSize().clip(DMCMemberPhotoShape),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Suppress("detekt.CognitiveComplexMethod")
@Composable
fun ProfilePhotoContent(membershipData: CoreDigitalCardType, viewModel: DmcCardViewModel) {
    // Both null and "" count as no photo and produce the dashed placeholder, so
    // RectangularPhotoImage only ever receives a non-empty image string from this path.
    if (membershipData.memberImage.isNullOrEmpty()) {
        RectangularPhotoMissingBox()
    } else {
        RectangularPhotoImage(membershipData = membershipData, viewModel = viewModel)
    }
}

@Composable
fun RectangularPhotoImage(
    membershipData: CoreDigitalCardType,
    viewModel: DmcCardViewModel,
) {
    // The value from getDeviceHeight is passed as the second argument of loadScaledMemberPhoto,
    // the same slot that DmcOvalShapedPhotoFrame fills with photoSize.
    val isScreenLessThanTenInchTablet = viewModel.getDeviceHeight()

    val memberImage = loadScaledMemberPhoto(membershipData.memberImage, isScreenLessThanTenInchTablet)
    if (memberImage != null) {
        // requiredSize forces 125.dp, matching RectangularPhotoMissingBox, so the photo and the
        // placeholder take the same space. Fit keeps the whole image visible inside the rounded
        // corners.
        Image(
            bitmap = memberImage.asImageBitmap(),
            contentDescription = "",
            modifier =
                Modifier
                    .clip(shape = RoundedCornerShape(5.dp))
                    .requiredSize(125.dp)
                    .semantics {
                        invisibleToUser()
                    },
            contentScale = ContentScale.Fit,
        )
    } else {
        // When the string is present but no bitmap comes back, this shows the missing-photo
        // drawable filling the parent in the oval shape, rather than the 125.dp dashed box.
        Image(
            painter = painterResource(R.drawable.ic_dmc_member_photo_missing),
            stringResource(R.string.desc_photo),
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(DMCMemberPhotoShape)
                    .semantics {
                        invisibleToUser()
                    },
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun RectangularPhotoMissingBox() {
    // The dashed border is drawn on the full 125.dp. The 1.dp padding then keeps the grey fill
    // inside the dashes.
    Box(
        modifier =
            Modifier
                .size(125.dp)
                .dashedBorder(width = 1.dp, color = PalletColor.gray60, radius = 5.dp)
                .padding(1.dp)
                .background(PalletColor.gray95),
        contentAlignment = Alignment.Center,
    ) {
        PhotoMissingText()
    }
}

@Composable
private fun PhotoMissingText() {
    // The explicit colour, size, weight, family and line height take precedence over the matching
    // values in bodySmall, so only the remaining style attributes come from the theme.
    Text(
        text = stringResource(id = R.string.photo_missing),
        color = PalletColor.gray40,
        fontSize = 10.sp,
        fontWeight = PalletFontWeight.bold,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 16.sp,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun rememberMemberTenureLabelFontSize(
    text: String,
    labelWidth: Dp,
    style: TextStyle,
    maxFontSize: TextUnit,
    minFontSize: TextUnit = 8.sp,
    step: Float = 0.5f,
): TextUnit {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    // The measured result is cached and recomputed only when the text, the width, the listed font
    // attributes, the size bounds, or the screen density or font scale change.
    return remember(
        text,
        labelWidth,
        style.fontSize,
        style.fontWeight,
        style.fontFamily,
        maxFontSize,
        minFontSize,
        density.density,
        density.fontScale,
    ) {
        val maxWidthPx = with(density) { labelWidth.toPx() }
        // The text is measured on one line at maxFontSize with no width limit, giving its natural
        // width in pixels.
        val naturalWidthPx =
            textMeasurer
                .measure(
                    text = text,
                    style = style.copy(fontSize = maxFontSize, lineHeight = maxFontSize),
                    maxLines = 1,
                ).size.width
                .toFloat()

        // If the text already fits at the largest size, that size is used unchanged.
        if (naturalWidthPx <= maxWidthPx) {
            maxFontSize
        } else {
            // Shrink proportionally to the overflow, then round down to a multiple of step
            val scaledFontSizePx =
                (maxFontSize.value * (maxWidthPx / naturalWidthPx))
                    .coerceIn(minFontSize.value, maxFontSize.value)
            // Scaling assumes width grows linearly with font size. Example with maxWidthPx 32 and
            // naturalWidthPx 41.6: 10 × 0.769 ≈ 7.69, and 7.69 / 0.25 = 30.77, truncated to 30 ×
            // 0.25 = 7.5.sp. With a ratio of 0.5, 5.0 is raised to the 7.sp minimum.
            val quantizedFontSizeDp =
                ((scaledFontSizePx / step).toInt() * step).coerceAtLeast(minFontSize.value)
            // The value is a plain sp number here, despite the variable name, and it is wrapped
            // back into sp.
            quantizedFontSizeDp.sp
        }
    }
}
