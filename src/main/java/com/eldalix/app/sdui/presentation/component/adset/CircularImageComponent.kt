/*
 * Loads a remote image into a shape chosen by the form factor and falls back to a grey placeholder
 * if loading fails. A square form factor fills the available width at a 0.8 aspect ratio and gets
 * a darkening gradient overlay. Any other form factor, null included, is drawn at a fixed size
 * with a one-dp border and inner padding.
 */
package com.eldalix.app.sdui.presentation.component.adset

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.extension.getHexValue
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.toShape

/**
 * Applied to the AsyncImage so that UI tests can find it.
 */
const val TAG_CIRCULAR_IMAGE_COMPONENT = "Circular-Image-Component"

@Suppress("LongParameterList")
@Composable
public fun CircularImageComponent(
    imageUrl: String?,
    label: String? = null,
    backgroundHex: String? = PalletColor.gray90.getHexValue(),
    size: Dp,
    contentScale: ContentScale = ContentScale.FillBounds,
    padding: PaddingValues = PaddingValues(0.dp),
    hasLabel: Boolean = !label.isNullOrEmpty(),
    formFactor : ImageFormFactor? = ImageFormFactor.CIRCULAR
) {
    // A null form factor falls back to circular, so a shape is always built, and the size is
    // passed along to build it.
    val imageShape = (formFactor ?: ImageFormFactor.CIRCULAR).toShape(size)

    Box(
        modifier = Modifier
    ) {
        // The URL goes through trimIconUrlToPng before loading, and crossfade fades the image in
        // once it arrives.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl.trimIconUrlToPng())
            .crossfade(true)
            .build()

        // Loads a colour resource as a painter, which is shown only when the main request fails.
        val placeholderPainter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(R.color.GrayPush)
                .build()
        )


        // The branch tests the raw formFactor, so null takes the fixed-size path, just as circular
        // does. The border comes before the padding, so the padding insets the image inside the
        // border.
        val imageModifier =  if(formFactor == ImageFormFactor.SQUARE) Modifier.fillMaxWidth().aspectRatio(0.8f)
         else Modifier
            .width(size)
            .height(size)
            .border(
                width = 1.dp,
                color = PalletColor.gray90,
                shape = imageShape
            ).padding(padding)

        // The background is painted in the shape behind the image, defaulting to gray90 when no
        // hex is given, and clip then cuts the image to that shape.
        AsyncImage(
            model = imageRequest,
            error = placeholderPainter,
            contentDescription = null,
            modifier = Modifier.then(imageModifier)
                .offset(
                    0.dp,
                    0.dp
                ).background(
                    color = hexToColor(backgroundHex ?: PalletColor.gray90.getHexValue()),
                    shape = imageShape
                ).clip(imageShape)
                .testTag(TAG_CIRCULAR_IMAGE_COMPONENT),
            contentScale = contentScale
        )
        // matchParentSize covers exactly the image's bounds, shading from transparent at the top
        // to 70% black at the bottom within the same shape.
        if (formFactor == ImageFormFactor.SQUARE) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))
                        ),
                        shape = imageShape
                    )

            )
        }
    }
}
