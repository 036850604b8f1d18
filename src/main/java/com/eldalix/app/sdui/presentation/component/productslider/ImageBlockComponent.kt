/*
 * Draws a server-driven image block that fills the space the caller gives it, with rounded
 * corners. It shows a language-specific placeholder when loading fails and carries a test tag so
 * UI tests can find it.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import java.util.Locale

/**
 * UI tests use this tag to locate the rendered image node.
 */
const val TEST_TAG_IMAGE_BLOCK_COMPONENT = "image-block-component"

@Composable
internal fun ImageBlockComponent(
    data: ImageBlockComponentModel,
    modifier: Modifier = Modifier
) {
    // No size is set on the request, so Coil uses the layout size. FillBounds stretches the image
    // to the bounds and ignores its aspect ratio. The null contentDescription gives accessibility
    // services no text for it.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(data.url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        error = if (Locale.ENGLISH.language == Locale.getDefault().language) {
            // This runs only when the default locale's language is English.
            painterResource(id = R.drawable.ic_image_placeholder_en)
        } else {
            // Every language other than English, not just French, gets this placeholder.
            painterResource(id = R.drawable.ic_image_placeholder_fr)
        },
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_deca)))
            .testTag(TEST_TAG_IMAGE_BLOCK_COMPONENT)
    )
}
