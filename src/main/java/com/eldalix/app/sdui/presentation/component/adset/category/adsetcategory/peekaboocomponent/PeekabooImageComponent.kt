/*
 * Draws one category item's foreground image in a box whose height is derived from the given
 * width. The image is cropped to fill the box over backgroundColor. Its URL passes through
 * trimIconUrlToPng before Coil loads it with a crossfade. If loading fails, a painter built from
 * the GrayPush colour resource is shown instead. Square form factors also get a dark gradient
 * overlay.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.peekaboocomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.ui.theme.dp_10

@Composable
fun PeekabooImageComponent(
    item: AdSetCategoryItemComponentModel,
    backgroundColor: Color,
    imageFormFactor: ImageFormFactor,
    size: Dp
) {
    // Height is 11/9 of the width reduced by dp_10
    val height = (size - dp_10) / 9 * 11
    // Dividing before multiplying keeps the ratio exact: a difference of 90 dp gives 90 / 9 * 11 =
    // 110 dp of height.
    Box(modifier = Modifier
        .width(size)
        .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop with fillMaxSize makes the image cover the whole box, cutting off whatever
        // overflows its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.foregroundImageUrl.trimIconUrlToPng())
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .testTag("Circular-Image-Component"),
            error = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).data(R.color.GrayPush).build()
            )
        )

        // The gradient runs from transparent at the top to 70% black at the bottom.
        // matchParentSize sizes it to the box without changing how the box is measured.
        if (imageFormFactor == ImageFormFactor.SQUARE) {
            // Dark gradient over square images
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.7f)
                            )
                        )
                    )
            )
        }
    }
}
