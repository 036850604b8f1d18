/*
 * Shows a remote image from the model's URL with a crossfade, stretched to fill its area and
 * clipped to rounded corners, and shows a flat colour painter if the load fails.
 */
package com.eldalix.app.nativehome.presentation.component.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel

/**
 * Tag put on the image so UI tests can find it; tests that match on this string break if it
 * changes.
 */
const val TEST_TAG_IMAGE_BLOCK_COMPONENT = "image-block-component"

@Composable
fun ImageBlockComponent(
    data: ImageBlockComponentModel,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Crossfade animates the change from the empty loading state to the loaded image.
    val request = ImageRequest.Builder(context)
        .data(data.url)
        .crossfade(true)
        .build()

    // Painter shown when the image fails to load
    val placeholderPainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(R.color.GrayPush)
            .build()
    )

    // FillBounds stretches the image to the whole clipped area, so its aspect ratio is not kept;
    // with a null placeholder nothing is drawn while loading.
    AsyncImage(
        model = request,
        contentDescription = data.altText,
        contentScale = ContentScale.FillBounds,
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dimen_size_10dp)))
            .testTag(TEST_TAG_IMAGE_BLOCK_COMPONENT),
        placeholder = null,
        error = placeholderPainter,

    )
}
