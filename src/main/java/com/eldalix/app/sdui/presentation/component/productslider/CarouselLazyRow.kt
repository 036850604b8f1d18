/*
 * Measures every product's content in its own index-keyed subcomposition slot, purely to find the
 * tallest item, then composes a LazyRow in a separate "LazyRow" slot fixed to that height. The
 * probe pass must run first because the row height depends on it. Scroll position lives in the
 * caller-owned listState.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

/**
 * Renders a LazyRow with all child item indices pre-subcomposed and pre-measured.
 *
 * The row height is fixed to the tallest pre-measured item; if the row fails to
 * compose or measure, the error is logged and nothing is placed.
 */
@Composable
fun CarouselLazyRow(
    listState: LazyListState,
    data: ProductMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int, product: ProductCardComponentModel) -> Unit,
) {
    // A null product list acts as empty, giving height 0 and a zero-item row.
    val products = data.products ?: emptyList()
    val density = LocalDensity.current
    SubcomposeLayout(modifier = modifier.fillMaxWidth()) { constraints ->
        val childMaxHeights = products.mapIndexed { index, product ->
            subcompose(index) {
                Box(modifier = Modifier.wrapContentSize()) {
                    content(index, product)
                }
            }.map { it.measure(constraints) }.maxOfOrNull { it.height } ?: 0
        }
        // Item heights of 120, 180 and 150 px give 180, converted to dp with the captured density.
        val fixedHeight = childMaxHeights.maxOrNull() ?: 0
        // Only the row's composition and measurement are inside this try; the probe pass above is
        // not.
        val placeables = try {
            subcompose("LazyRow") {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(with(density) { fixedHeight.toDp() }),
                    state = listState,
                ) {
                    // Keys join productId, or the text "null", with the index, so repeated or
                    // missing ids stay distinct; id 7 at index 2 gives "7-2".
                    items(
                        count = products.size,
                        key = { index -> "${products[index].productId ?: "null"}-$index" },
                    ) { index ->
                        content(index, products[index])
                    }
                }
            }.map { it.measure(constraints) }
        } catch (t: Throwable) {
            Log.e("CarouselLazyRow", "Error rendering LazyRow", t)
            emptyList()
        }
        // After a failure the list is empty, so the layout is 0 by 0.
        val measuredRow = placeables.firstOrNull()
        layout(measuredRow?.width ?: 0, measuredRow?.height ?: 0) {
            // Probe placeables are never placed; they only supply height.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
