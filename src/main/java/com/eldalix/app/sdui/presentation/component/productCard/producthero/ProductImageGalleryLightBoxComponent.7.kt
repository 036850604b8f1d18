package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.VariantSwatchesCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Accessibility pan actions: each one moves the drag offset by 100 px and reports success
private fun shiftOffsetDown(dragOffset: MutableState<Offset>): Boolean {
    // Compose y grows downward, so adding to y pans down.
    dragOffset.value = Offset(dragOffset.value.x, dragOffset.value.y + 100f)
    return true
}

private fun shiftOffsetUp(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x, dragOffset.value.y - 100f)
    return true
}

private fun shiftOffsetRight(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x + 100f, dragOffset.value.y)
    return true
}

private fun shiftOffsetLeft(dragOffset: MutableState<Offset>): Boolean {
    dragOffset.value = Offset(dragOffset.value.x - 100f, dragOffset.value.y)
    return true
}

private fun SemanticsPropertyReceiver.applyCustomActions(actions: List<CustomAccessibilityAction>) {
    // This replaces any custom actions already set on the node rather than adding to them.
    customActions = actions
}

private fun SemanticsPropertyReceiver.applyTraversalIndex() {
    // Within the same traversal group, nodes with a lower index are read before this one.
    traversalIndex = 4f
}

private fun zoomIn(
    value: Float,
    limit: Float,
    isZoomed: MutableState<Boolean>,
    scale: MutableFloatState
) {
    // For example, scale 2.8 with step 0.5 and limit 3 ends at 3.0, not 3.3.
    isZoomed.value = true

    // Raise the scale by the step, never past the limit
    scale.floatValue = (scale.floatValue + value).coerceAtMost(limit)
}

private fun zoomOut(
    value: Float,
    minincon: Float,
    dragOffset: MutableState<Offset>,
    isZoomed: MutableState<Boolean>,
    scale: MutableFloatState
) {
    isZoomed.value = true

    // Lower the scale by the step, never below the minimum
    val newSetOffset = (scale.floatValue - value).coerceAtLeast(minincon)

    scale.floatValue = newSetOffset
    // Back at the minimum scale, the image is recentered
    if (newSetOffset <= minincon) {
        dragOffset.value = Offset.Zero
    }

}

private fun scrollToPageAndReset(
    coroutineScope: CoroutineScope,
    scale: MutableFloatState,
    pagerState: PagerState,
    page: Int
) {

    // The scale is reset at once, before the launched scroll runs, so the next page never opens at
    // the previous zoom. scrollToPage suspends, so it needs the scope.
    scale.floatValue = 1f
    coroutineScope.launch {
        pagerState.scrollToPage(page)
    }
}

private fun selectVariantOption(
    selectedVariant: MutableState<List<String>>,
    variantOption: String
) {
    // A new single-item list replaces any earlier selection, so only one option is selected at a
    // time.
    selectedVariant.value = listOf(variantOption)
}

private fun selectSwatchOption(
    model: VariantSwatchesCardModel,
    selectedVariant: MutableState<List<String>>,
    itemNo: String,
    variantOption: String
) {
    findSelectedVariantValue(model.children, itemNo)
    selectedVariant.value = listOf(variantOption)
}

private fun ignoreOptionChange(previous: Pair<*, *>, current: Pair<*, *>) = Unit

private fun identityIndex(index: Int): Int = index

@Preview(showBackground = true)
@Composable
fun ProductImageGalleryLightBoxComponentPreview() {
    val assets1 = listOf(
        AssetModel(assetType = AssetModelType.IMAGE,
            value = "https://images.example/gallery/item-1?auto=webp&format=jpg",
            productURL = "https://images.example/gallery/item-1?auto=webp&format=jpg"),
        // 2
        AssetModel(assetType = AssetModelType.IMAGE,
            value = "https://images.example/gallery/item-2?auto=webp&format=jpg",
            productURL = "https://images.example/gallery/item-2?auto=webp&format=jpg"
        )
    )
    val assets2 = listOf(
        AssetModel(assetType = AssetModelType.IMAGE,
            value = "https://images.example/gallery/item-3?auto=webp&format=jpg",
            productURL = "https://images.example/gallery/item-3?auto=webp&format=jpg"),
        // 2
        AssetModel(assetType = AssetModelType.IMAGE,
            value = "https://images.example/gallery/item-3?auto=webp&format=jpg",
            productURL = "https://images.example/gallery/item-3?auto=webp&format=jpg"
        )
    )
    // Sample ImageGalleryComponentModel for preview
    val sampleModel = ImageGalleryComponentModel(
        variants = listOf(ImageVariantModel(
            value = "White",
            swatchImage = "https://images.example/swatch/darkgray.jpg?auto=webp&format=jpg",
             assets = assets1
        ),
            ImageVariantModel(
                value = "Black",
                swatchImage = "https://images.example/swatch/lightgray.jpg?auto=webp&format=jpg",
                assets = assets2)
        )
    )
    MaterialTheme {
        ProductImageGalleryLightBoxComponent(
            {},
            sampleModel,
            0,
            {},
            "",
            0
        )
    }
}



@Composable
fun ProductVariantSelectorComponent(
    pagerState: PagerState,
    assetModelList: List<AssetModel>,
    onImageClick: (Int) -> Unit
) {
    val provider = PDPLocalizedStringProvider.getInstance()
    val localizedStrings = provider?.localizedStrings_2

    // Without a provider or key this stays null, since it has no resource fallback like the
    // preview label below.
    val playProductVideo = localizedStrings?.get(PDPKeys.PLAYPRODUCTVIDEO)
    val viewProductPreview = localizedStrings?.get(PDPKeys.VIEWPRODUCTPREVIEW)
        ?: stringResource(R.string.view_product_preview)

    // The count is read through a lambda, so the pager follows the list size when it changes. An
    // empty list gives no pages.
    val variantPagerState = rememberPagerState(pageCount = { assetModelList.size })

    // This pager keeps its own state. pagerState is only handed to each page, together with this
    // PagerScope.
    HorizontalPager(state = variantPagerState) { page ->
        variantPage(
            assetModelList,
            pagerState,
            onImageClick,
            playProductVideo,
            viewProductPreview,
            this,
            page
        )
    }
}
