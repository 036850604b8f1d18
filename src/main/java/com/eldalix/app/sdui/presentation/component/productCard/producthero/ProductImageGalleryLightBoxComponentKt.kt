package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.ui.defaultGray
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_44

private val CONTENT_DESCRIPTION_COLOR_VARIANT =
    "Color variant " //Color variant will be spoken as a prefix before the colorVariant

@Composable
fun ColorVariantItemBox(
    selectedPosition: Int,
    colorVariantItem: ImageVariantModel?,
    index: Int,
    onClick: () -> Unit,
) {
    // Set only by onLoadSuccess, so if the first image fails to load, its border never appears.
    var isImageLoaded by remember { mutableStateOf(false) }

    // The first item gets no box tag, so it is found only by its image tag, which carries
    // isImageLoaded.
    val sharedModifier: Modifier = when (index) {
        0 -> Modifier // first element if image not loaded.
        else -> Modifier.testTag(TestTag.ColorVariantBox(selectedPosition).tagEquals(index))
    }

    Box(
        modifier = sharedModifier.size(dp_44)
    ) {
        WLImage(
            url = colorVariantItem?.imageUrl,
            contentDescription = CONTENT_DESCRIPTION_COLOR_VARIANT + colorVariantItem?.colorVariant,
            onLoadPending = {},
            onError = {},
            onLoadSuccess = { isImageLoaded = true },
            modifier = Modifier
                .clip(RoundedCornerShape(dp_4))
                .testTag(TestTag.ColorVariantImage(selectedPosition, isImageLoaded).tagEquals(index))
                .height(dp_44)
                .width(dp_44)
                .applyIf(!populateContentDescription) { // Image itself as touch area
                    // Until the Canvas is drawn, the image is the only clickable layer, so the
                    // first item stays tappable before its image loads.
                    clickableNoIndication(onClickLabel = null, onClick = onClick)
                }
        )
        // && binds tighter than ||, so the border is always drawn for index > 0 and drawn for the
        // first item only once its image has loaded.
        if (index == 0 && isImageLoaded || index != 0) { // box stays above image until image is loaded to avoid image jumping ahead of box
            Canvas(
                modifier = Modifier
                    .height(dp_44)
                    .width(dp_44)
                    .applyIf(!populateContentDescription) { // Border around image as touch area
                        // The Canvas is a later child of the Box and sits on top of the image, so
                        // it takes the taps once it is shown.
                        clickableNoIndication(onClickLabel = null, onClick = onClick)
                    }) {
                val boxBorderColor = if (selectedPosition == index) PalletColor.costcoBlue else defaultGray
                // Intervals are in pixels, not dp: 20px dash and 15px gap, starting at phase 0.
                val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 15f), 0f)
                val solidStroke = Stroke(width = dp_2.toPx())
                val dashedStroke = Stroke(width = dp_2.toPx(), pathEffect = dashPathEffect)

                // Draw the border around the box
                if (colorVariantItem?.isOutOfStock == true) {
                    // Selected out of stock items keep a solid border, the others get a dashed one
                    drawRoundRect(
                        color = boxBorderColor,
                        cornerRadius = CornerRadius(dp_4.toPx()),
                        style = if (selectedPosition == index) solidStroke else dashedStroke
                    )
                    // If out of stock draw the diagonal line.
                    drawLine(
                        color = boxBorderColor,
                        start = Offset(size.width, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = dp_2.toPx()
                    )
                } else {
                    // In-stock items get a solid border whether selected or not; only the color
                    // changes.
                    drawRoundRect(
                        color = boxBorderColor,
                        cornerRadius = CornerRadius(dp_4.toPx()),
                        style = Stroke(width = dp_2.toPx())
                    )
                }
            }
        }
    }
}
