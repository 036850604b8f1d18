package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalGroup
import androidx.compose.ui.semantics.traversalIndex

import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.presentation.component.productCard.productVariant.REGEX_REMOVE_SPECIAL_CHARACTERS
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.isUrlExpired

// This file holds part of the image gallery light box. It has the state
// helpers, the semantics and focus callbacks, and the composable that draws
// one gallery page.

private fun isLightBoxOpen(isLightBoxOpen: MutableState<Boolean>): Boolean {
    return isLightBoxOpen.value
}

internal fun setLightBoxOpen(isLightBoxOpen: MutableState<Boolean>, value: Boolean) {
    isLightBoxOpen.value = value
}

private fun currentZoomScale(zoomScale: State<Float>): Float {
    return zoomScale.value
}

internal fun getZoomScale(zoomScale: MutableFloatState): Float {
    return zoomScale.floatValue
}

internal fun setZoomScale(zoomScale: MutableFloatState, value: Float) {
    zoomScale.floatValue = value
}

private fun imageUrls(imagesUrl: MutableState<List<String>>): List<String> {
    return imagesUrl.value
}

private fun isSwipeEnabled(isSwipeEnabled: MutableState<Boolean>): Boolean {
    return isSwipeEnabled.value
}

private fun setSwipeEnabled(isSwipeEnabled: MutableState<Boolean>, value: Boolean) {
    isSwipeEnabled.value = value
}

private fun setImageUrls(imagesUrl: MutableState<List<String>>, value: List<String>) {
    imagesUrl.value = value
}

private fun applyGallerySemantics(semantics: SemanticsPropertyReceiver) {
    // traversalGroup makes the traversalIndex values of the children apply within this gallery
    // pane only.
    semantics.paneTitle = "ImageGallery"
    semantics.traversalGroup = true
}

private fun findSelectedVariant(
    imageGalleryModel: ImageGalleryComponentModel,
    imagesUrl: MutableState<List<String>>
): ImageVariantModel? {
    // The first URL is the main image. A variant matches when its colorName with spaces removed
    // equals that URL with REGEX_REMOVE_SPECIAL_CHARACTERS matches removed, ignoring case. The
    // first match wins.
    val mainImage = imageUrls(imagesUrl).getOrNull(0)
    return imageGalleryModel.imageVariantList?.find { imageVariantModel ->
        val colorName =
            imageVariantModel?.colorName?.replace(" ", "")
                .equals(mainImage?.replace(REGEX_REMOVE_SPECIAL_CHARACTERS, ""), ignoreCase = true)
        colorName == true
    }
}

private fun selectedVariant(selectedVariantImages: State<ImageVariantModel?>): ImageVariantModel? {
    return selectedVariantImages.value
}

private fun applyButtonRoleSemantics(semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
    semantics.traversalIndex = 0.0f
}

private fun invokeAction(action: () -> Unit) {
    action()
}

@Composable
private fun GalleryPageContent(
    assetList: List<AssetModel>?,
    imageDescription: String?,
    offset: MutableState<Offset>,
    zoomScale: MutableFloatState,
    totalPages: Int,
    pageIndex: Int,
    imageSize: MutableState<Size>,
    lightBoxFocusRequester: FocusRequester,
    contentDescription: String,
    analytics: ProductDetailPageAnalytics,
    videoImpressionReportKey: String
) {
    // Nothing is drawn when the asset list is null, pageIndex is out of range, or the asset has no
    // URL.
    val url = assetList?.getOrNull(pageIndex)?.url ?: return
    val hintText = when {
        // The product_preview string is used when the model gives no description.
        imageDescription != null -> imageDescription
        else -> stringResource(id = R.string.product_preview)
    }
    // If it isn't an image asset, show the video. Otherwise, show the image
    when {
        // Every type other than IMAGE, including a null type, takes the video branch.
        assetList[pageIndex]?.type != AssetModelType.IMAGE -> {
            // Use ProductHeroVideoComponent for video assets
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A missing caption URL is passed as an empty string, not null.
                ProductHeroVideoComponent(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusable()
                        .focusRequester(lightBoxFocusRequester)
                        .semantics {
                            // Traversal indices order the pane: the button role at 0 comes first,
                            // page content at 1 next, and the last element at 2.
                            traversalIndex = 1f
                            role = Role.Button
                            // For example, pageIndex 2 with totalPages 5 is announced as
                            // "<description> 3 of 5".
                            this.contentDescription =
                                "$contentDescription ${pageIndex + 1} of $totalPages"
                        }
                        .onFocusChanged { state ->
                            if (state.isFocused) {
                                // This logs only when the video gains focus, not when it loses it.
                                println("Focus state: ${state.isFocused}")
                            }
                        },
                    videoUrl = url, // Pass the video URL
                    captionUrl = assetList.getOrNull(pageIndex)?.ccUrl
                        ?: "", // Pass the caption URL if available
                    pageIndex = pageIndex, // Pass the page index
                    pdpAnalytics = {
                        if (it) {
                            // The click is reported only when the video callback passes true.
                            analytics.reportVideoClickEvent(
                                videoImpressionReportKey
                            )
                        }
                    }
                )
            }
        }

        else -> {
            // Show a zoomable image for image assets
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
                    .graphicsLayer(
                        scaleX = maxOf(1f, zoomScale.floatValue),
                        scaleY = maxOf(1f, zoomScale.floatValue),
                        translationX = offset.value.x,
                        translationY = offset.value.y
                    )
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        this.traversalIndex = 1f
                        this.contentDescription =
                            "$hintText ${pageIndex + 1} of $totalPages"
                        role = Role.Image
                    },
                contentAlignment = Alignment.Center
            ) {
                // An expired URL is swapped for the bundled placeholder drawable, so no request is
                // made for it.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(if (url.isUrlExpired()) R.drawable.image_placeholder else url)
                    .build()
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { size -> imageSize.value = Size(size.width.toFloat(), size.height.toFloat()) },
                    alignment = Alignment.Center
                )
            }
        }
    }
}

private fun applyLastTraversalIndex(semantics: SemanticsPropertyReceiver) {
    semantics.traversalIndex = 2.0f
}
