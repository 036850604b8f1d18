/*
 * Renders a product's main image and, when the product has swatchable variants, a row of swatches
 * below it. The main image URL lives in a saveable state that is chosen once from the item and its
 * image list, and the same state object is handed to ProductSwitchContent. An image-error flag fed
 * by the async loader's callbacks decides whether the accessibility description names the product
 * or reports a missing image. A single FocusRequester is attached to whichever image branch is
 * drawn, and a delayed effect moves focus there when the caller asks for it.
 */
package com.eldalix.app.sdui.presentation.component.searchscreencomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductImage
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.productImageHeight
import com.eldalix.app.ui.theme.productImageWidth
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tapping the main image calls onLoadProductDetails(true); swatch clicks are forwarded through
 * onUiClickEventState and onSwatchIndexChanged.
 */
@Composable
fun ImageAndVariantsComposable(
    modifier: Modifier = Modifier,
    item: SearchItemComponentModel,
    imageUrls: List<ProductImage>,
    height: Dp = productImageHeight,
    width: Dp = productImageWidth,
    scale: ContentScale = ContentScale.Crop,
    shouldRequestFocus: Boolean,
    onLoadProductDetails: (Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onSwatchIndexChanged: (Int) -> Unit,
) {
    // Remembered so the effect below targets the same requester that is attached to the image,
    // whichever branch draws it.
    val requester = remember { FocusRequester() }

    // The initializer runs only on first composition and its result survives recreation, so later
    // changes to item or imageUrls do not reselect the URL here.
    val imageUrl = rememberSaveable {
        // The item's own URL wins only when it is non-blank and the list does not hold two or more
        // images with at least one swatchable; for example, three images with one swatchable send
        // the choice to the list even if the item has a URL.
        if (item.primaryImageUrl.isNullOrBlank().not() && !(imageUrls.size >= 2 && imageUrls.any { it.productImageSwatchable })) {
            mutableStateOf(item.primaryImageUrl ?: "")
        } else {
            // Falls back to the first list entry with a non-blank URL, and to an empty string when
            // none has one, which selects the placeholder branch below.
            val image = imageUrls.firstOrNull {
                it.primaryImageUrl.isNotBlank()
            }

            mutableStateOf(image?.primaryImageUrl ?: "")
        }
    }

    // Plain remember, not saveable, so it starts as false again after recreation until the loader
    // reports a result.
    val imageError = remember { mutableStateOf(false) }

    // All three must hold: some entry has a non-blank swatch URL, there are at least two entries,
    // and at least one is swatchable; a single swatchable image shows no row.
    val showSwatch = imageUrls.any {
        it.itemSwatchImageUrl.isNullOrBlank().not()
    } && imageUrls.size > 1 && imageUrls.any { it.productImageSwatchable }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dp_8),
        horizontalAlignment = Alignment.Start
    ) {
        // display product image
        if (imageUrl.value.isNotBlank()) {
            // Built from the current state value, so when the shared state changes, the next
            // composition loads the new URL.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl.value)
                .crossfade(true)
                .build()

            // onSuccess and onError keep imageError in step with the last load, which switches the
            // content description between the product name and the missing-image text.
            AsyncImage(
                model = imageRequest,
                contentDescription = getImageContentDescription(
                    isImageMissing = imageError.value,
                    item = item
                ),
                modifier = Modifier
                    .focusRequester(requester)
                    .focusable(true)
                    .semantics(mergeDescendants = false) {
                        this.role = Role.Image
                    }
                    .width(width)
                    .height(height)
                    .background(PalletColor.gray80)
                    .clickable(
                        onClick = {
                            onLoadProductDetails(true)
                        }
                    ),
                placeholder = placeholderPainter(),
                onSuccess = {
                    imageError.value = false
                },
                onError = {
                    imageError.value = true
                },
                contentScale = scale
            )
        } else {
            // Shown when no usable URL was chosen; its description always reports a missing image,
            // and it keeps the same focus, size and click behaviour as the loaded image.
            Image(
                painter = placeholderPainter(),
                contentDescription = getImageContentDescription(
                    isImageMissing = true,
                    item = item
                ),
                modifier = Modifier
                    .focusRequester(requester)
                    .focusable(true)
                    .semantics(mergeDescendants = false) {
                        this.role = Role.Image
                    }
                    .width(width)
                    .height(height)
                    .background(PalletColor.gray80)
                    .clickable(
                        onClick = {
                            onLoadProductDetails(true)
                        }
                    ),
                contentScale = scale
            )
        }
        if (showSwatch) {
            Row(
                modifier = Modifier
                    .focusGroup()
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    }
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    space = dp_4
                ),
                verticalAlignment = Alignment.Top
            ) {
                // With more than four images, only the first three are shown as swatches and a
                // more-options tile fills the fourth place; for six images that is three swatches
                // plus the tile.
                if (imageUrls.size > MAX_SWATCH_ITEMS_TO_SHOW) {
                    ProductSwitchContent(
                        item = item,
                        imageUrls = imageUrls.take(MAX_SWATCH_ITEMS_TO_SHOW - 1).toMutableList(),
                        mainImageUrl = imageUrl,
                        onUiClickEventState = onUiClickEventState as MutableStateFlow<OnUiClickEvent?>,
                        onSwatchIndexClick = onSwatchIndexChanged
                    )
                    Box(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {}
                            .clickable {},
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Counts the images not shown as swatches: six images give 6 - 3 = 3.
                        ProductVariantMoreOptions(
                            currentItem = imageUrls.size - 3,
                            onLoadProductDetails = onLoadProductDetails
                        )
                    }
                } else {
                    // Four or fewer images are all passed as swatches with no more-options tile.
                    ProductSwitchContent(
                        item = item,
                        imageUrls = imageUrls.toMutableList(),
                        mainImageUrl = imageUrl,
                        onUiClickEventState = onUiClickEventState as MutableStateFlow<OnUiClickEvent?>,
                        onSwatchIndexClick = onSwatchIndexChanged
                    )
                }
            }
        }
    }

    // This runs once each time shouldRequestFocus changes, and requests focus only when it is
    // true, so recompositions do not repeat the request.
    LaunchedEffect(shouldRequestFocus) {
        if (shouldRequestFocus) {
            // Wait before moving focus to the image
            delay(DELAY_FOR_SHIFTING_FOCUS)

            requester.requestFocus()
        }
    }
}

/**
 * Reads string resources through the composition's context, which is why it must be called from a
 * composable; the product name is the format argument of the labelled string.
 */
@Composable
fun getImageContentDescription(
    isImageMissing: Boolean,
    item: SearchItemComponentModel
): String {
    val context = LocalContext.current

    return if (isImageMissing) {
        context.getString(R.string.no_image_available)
    } else {
        context.getString(
            R.string.ally_product_image,
            item.productName
        )
    }
}

/**
 * Compares only language codes, so any English locale gets the English placeholder and every other
 * language gets the French one.
 */
@Composable
fun placeholderPainter(): Painter =
    if (Locale.ENGLISH.language == Locale.getDefault().language) {
        painterResource(id = R.drawable.ic_image_placeholder_en)
    } else {
        painterResource(id = R.drawable.ic_image_placeholder_fr)
    }

/**
 * Milliseconds passed to delay before the image requests focus.
 */
const val DELAY_FOR_SHIFTING_FOCUS = 1000L
/**
 * Upper bound on entries in the swatch row, counting the more-options tile when it appears.
 */
const val MAX_SWATCH_ITEMS_TO_SHOW = 4
