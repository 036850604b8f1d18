/*
 * Shows a product's main image above an optional row of swatch thumbnails. The image URL lives in
 * one saved state, which starts at the first entry's primary URL. That same state object is passed
 * to ProductSwitchContent along with the click-event flow and the swatch-index callback. Tapping
 * the main image calls onLoadProductDetails. When more than four images exist, only three swatches
 * are drawn, followed by a tile showing how many images remain.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductImage
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.ui.theme.GRAY_200
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageWidth
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Draws nothing at all when imageUrls is empty, so callers get no placeholder for a product
 * without images.
 */
@Composable
fun ImageAndVariantsComposable(
    modifier: Modifier = Modifier,
    item: SearchItemComponentModel,
    imageUrls: List<ProductImage>,
    imageHeight: Dp = productImageHeight,
    imageWidth: Dp = productImageWidth,
    contentScale: ContentScale = ContentScale.Crop,
    onLoadProductDetails: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onSwatchIndexChanged: (swatchIndex: Int) -> Unit
) {
    /*
    Defaulting to first image which is the primary image of the product.
    If there are more than 4 images, only the first three swatches are shown
    followed by the more options indicator. Otherwise all images are shown.
     */
    if (imageUrls.isNotEmpty()) {
        // rememberSaveable keeps the chosen URL across configuration changes. Because it has no
        // keys, a later change to imageUrls does not reset it to the new first entry.
        val imageUrlState = rememberSaveable { mutableStateOf(imageUrls.first().primaryImageUrl) }
        // Plain remember, so this flag starts false again after recreation until the next load
        // result. It only switches the accessibility description between the product name and the
        // no-image text.
        var isImageNotFound by remember { mutableStateOf(false) }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(dp_8)
        ) {
            // Coil's onSuccess and onError callbacks keep isImageNotFound in step with whichever
            // URL imageUrlState currently holds.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrlState.value)
                    .crossfade(true)
                    .build(),
                contentDescription = if (isImageNotFound) stringResource(R.string.no_image_available)
                else stringResource(R.string.ally_product_image,item.productName),
                error = if (Locale.ENGLISH.language == Locale.getDefault().language) {
                    // The error placeholder is chosen only by comparing the default locale's
                    // language with English.
                    painterResource(R.drawable.ic_image_placeholder_en)
                } else {
                    // Any language other than English, not only French, gets this placeholder.
                    painterResource(R.drawable.ic_image_placeholder_fr)
                },
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight)
                    .background(GRAY_200)
                    .clickable(onClick = {
                        onLoadProductDetails()
                    }),
                contentScale = contentScale,
                onSuccess = {
                    isImageNotFound = false
                },
                onError = {
                    isImageNotFound = true
                }
            )
            // The swatch row is only shown when at least one image has a swatch
            val swatchIndex = imageUrls.indexOfFirst { imageUrl ->
                imageUrl.itemSwatchImageUrl?.isNotEmpty() == true
            }
            // indexOfFirst returns -1 when no entry has a non-empty swatch URL. The found index is
            // used only as this presence test, and every image is still passed on below, including
            // those without swatches.
            if (swatchIndex != -1) {
                // focusGroup and isTraversalGroup make keyboard focus and screen readers move
                // through the swatches as one unit before leaving the row.
                Row(
                    modifier = Modifier
                        .focusGroup()
                        .semantics { isTraversalGroup = true }
                        .align(Alignment.CenterHorizontally)
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dp_4),
                    verticalAlignment = Alignment.Top
                ) {
                    // With 6 images, indices 0 to 2 become swatches and the tile reads 3. With
                    // exactly 4, the else branch shows all four, so the tile never stands in for a
                    // single image.
                    if (imageUrls.size > 4) {
                        ProductSwitchContent(
                            item,
                            imageUrls.subList(0, 3),
                            imageUrlState,
                            onUiClickEventState,
                            onSwatchIndexChanged
                        )
                        Box(
                            modifier = Modifier
                                .semantics { }
                                .clickable {  },
                        ) {
                            // The count is the images not shown as swatches, for example 5 − 3 =
                            // 2. Tapping it opens product details through the same callback as the
                            // main image.
                            ProductVariantMoreOptions(
                                imageUrls.size - 3,
                                onLoadProductDetails
                            )
                        }
                    } else {
                        // At most four images reach here, so every one is offered as a swatch.
                        ProductSwitchContent(
                            item,
                            imageUrls,
                            imageUrlState,
                            onUiClickEventState,
                            onSwatchIndexChanged
                        )
                    }
                }
            }
        }
    }
}
