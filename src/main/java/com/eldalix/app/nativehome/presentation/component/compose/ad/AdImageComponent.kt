/*
 * Renders an ad's banner image from an AdComponentModel, choosing the image URL and its
 * accessibility text by viewport size. The larger-viewport values are used only when the
 * configuration counts as larger and those values are non-empty; otherwise the shared image
 * model's values are used. The image fills the width, wraps its height and sits over a background
 * drawn from the model's gradient settings.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.util.getGradient
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport

/**
 * Tag placed on the outer Box so UI tests can find the banner image.
 */
const val TEST_TAG_BANNER_IMAGE = "banner-image"

@Suppress("MagicNumber")
@Composable
internal fun ImageComponent(
    data: AdComponentModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth
) {
    // Worked case: on a larger viewport with an empty adAltText and useMobileImageAltText set to
    // true, the mobile alt text is used. If neither branch matches, the image model's alt text is
    // used, and that can be null.
    val altText = when {
        isLargerViewport(LocalConfiguration.current) &&
          data.adAltText.isNullOrEmpty().not() -> data.adAltText

        data.useMobileImageAltText == true -> data.adMobileAltText
        else -> data.imageModel?.imageAltText
    }
    Box(
        modifier = modifier.testTag(TEST_TAG_BANNER_IMAGE),
        contentAlignment = Alignment.TopStart
    ) {
        // The larger-viewport URL wins only when it is non-empty. Otherwise the image model's URL
        // is used, which is null when imageModel is null.
        val imageUrl = when {
            isLargerViewport(LocalConfiguration.current) &&
              data.urlForLargerViewPort.isNullOrEmpty().not() -> data.urlForLargerViewPort
            else -> data.imageModel?.url
        }
        // Crossfade is turned off. The skeleton drawable shows while the image loads, and a failed
        // load paints the GrayPush color resource instead.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(false)
                .build(),
            contentDescription = altText,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    getGradient(
                        bgGradientColor1 = data.backgroundGradientColor1,
                        bgGradientColor2 = data.backgroundGradientColor2,
                        bgColor = data.backgroundColor,
                        gradientStyleType = data.gradientType,
                        isImageGradient = true
                    )
                ),
            placeholder = painterResource(id = R.drawable.ic_skeleton_placeholder),
            error = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(R.color.GrayPush)
                    .build()
            ),
            contentScale = contentScale,
            alignment = Alignment.Center
        )
    }
}
