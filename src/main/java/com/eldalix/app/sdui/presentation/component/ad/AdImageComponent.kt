/*
 * Renders an ad image inside a tagged Box, choosing alt text and an optional banner border, then
 * picking a loader by the image URL. GIF URLs go to gifAsyncView, which uses a GIF-capable
 * ImageLoader, and all others go to imageAsyncView. Both views resolve the URL the same way,
 * preferring the larger-viewport URL on larger screens, and pass it through trimIconUrlToPng. Both
 * show a skeleton placeholder while loading, a gray painter on error, and an optional gradient
 * background.
 */
package com.eldalix.app.sdui.presentation.component.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.drawable.MovieDrawable
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isLargerViewport

/**
 * Applied to the outer Box, so tests find the image by this tag whichever loader path runs.
 */
const val TEST_TAG_BANNER_IMAGE = "banner-image"

@Composable
fun ImageComponent(
    data: AdComponentModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
    showGradient: Boolean = true,
    isForBanner: Boolean = false
) {
    val config = LocalConfiguration.current
    // Checked in order: on a larger viewport a non-empty adAltText wins. Otherwise
    // useMobileImageAltText == true selects adMobileAltText, even if that is null. In every other
    // case the imageModel alt text is used, so on a phone with useMobileImageAltText null the
    // result is imageAltText.
    val altText = if (isLargerViewport(config) && !data.adAltText.isNullOrEmpty()) data.adAltText
    else if (data.useMobileImageAltText == true) data.adMobileAltText
    else data.imageModel?.imageAltText

    // Only banners with a non-empty color get the 1dp border with 10dp rounded corners; every
    // other case adds nothing to the chain.
    val borderModifier = if (isForBanner && !data.borderColor.isNullOrEmpty())
        Modifier.border(1.dp, data.borderColor.orEmpty().hexToColor(), RoundedCornerShape(10.dp))
    else Modifier

    Box(
        modifier = modifier.then(borderModifier).testTag(TEST_TAG_BANNER_IMAGE),
        contentAlignment = Alignment.TopStart
    ) {
        // A null imageModel or URL fails both checks, so it falls to imageAsyncView.
        when {
            // The match ignores case, so ".GIF" in the path or "format=gif" in a query string both
            // route to the GIF loader.
            data.imageModel?.url?.contains(GIF_IMAGE, true) == true ->
                gifAsyncView(data, modifier, contentScale, showGradient, altText)

            data.imageModel?.url?.contains(GIF_FORMAT, true) == true ->
                gifAsyncView(data, modifier, contentScale, showGradient, altText)

            else -> imageAsyncView(data, modifier, contentScale, showGradient, altText)
        }
    }
}

/**
 * The lambda runs on a fresh Modifier and is appended with then, so the receiver's existing chain
 * is kept. When the condition is false the receiver is returned unchanged.
 */
fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
) = if (condition) then(Modifier.modifier()) else this

@Composable
fun gifAsyncView(
    data: AdComponentModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
    showGradient: Boolean = true,
    altText: String?
) {
    val context = LocalContext.current
    val config = LocalConfiguration.current

    // remember keeps one loader across recompositions instead of building a new one each time. The
    // GifDecoder factory lets it decode animated GIFs.
    val gifImageLoader = remember {
        ImageLoader.Builder(context)
            .components { add(GifDecoder.Factory()) }
            .build()
    }

    // The larger-viewport URL is used only on a larger screen and only when it is non-empty;
    // otherwise the image model URL is used, possibly null.
    val imageUrl = when {
        isLargerViewport(config) && !data.urlForLargerViewPort.isNullOrEmpty() ->
            data.urlForLargerViewPort.trimIconUrlToPng()

        else -> data.imageModel?.url.trimIconUrlToPng()
    }

    // On success, setRepeatCount(0) on a MovieDrawable makes the GIF play once rather than loop.
    // The error painter loads a color resource, so failures draw a solid gray area.
    AsyncImage(
        model = imageUrl,
        contentDescription = altText,
        imageLoader = gifImageLoader,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .conditional(showGradient) {
                // Runs only when showGradient is true; the gradient sits behind the image and
                // shows through transparent pixels and the placeholder.
                background(
                    getGradient(
                        data.backgroundGradientColor1,
                        data.backgroundGradientColor2,
                        data.backgroundColor,
                        data.gradientType,
                        true,
                    )
                )
            },
        placeholder = painterResource(id = R.drawable.ic_skeleton_placeholder),
        error = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(R.color.GrayPush).build()
        ),
        onSuccess = { painterState ->
            (painterState.result.drawable as? MovieDrawable)?.apply { setRepeatCount(0) }
        },
        alignment = Alignment.Center,
        contentScale = contentScale,
    )
}

@Composable
fun imageAsyncView(
    data: AdComponentModel,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
    showGradient: Boolean = true,
    altText: String?
) {
    val config = LocalConfiguration.current

    // Same URL selection as in gifAsyncView; the two must stay in step so both paths show the same
    // image per viewport.
    val imageUrl = when {
        isLargerViewport(config) && !data.urlForLargerViewPort.isNullOrEmpty() ->
            data.urlForLargerViewPort.trimIconUrlToPng()

        else -> data.imageModel?.url.trimIconUrlToPng()
    }

    // Crossfade is off, so the loaded image replaces the placeholder without a fade.
    AsyncImage(
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(false)
            .build(),
        contentDescription = altText,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .conditional(showGradient) {
                background(
                    getGradient(
                        data.backgroundGradientColor1,
                        data.backgroundGradientColor2,
                        data.backgroundColor,
                        data.gradientType,
                        true,
                    )
                )
            },
        placeholder = painterResource(id = R.drawable.ic_skeleton_placeholder),
        error = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(R.color.GrayPush).build()
        ),
        alignment = Alignment.Center,
        contentScale = contentScale
    )
}

/**
 * Matched case-insensitively against the image URL in ImageComponent.
 */
const val GIF_IMAGE = ".gif"
const val GIF_FORMAT = "format=gif"
