/*
 * Renders a product carousel in two passes, using MaxHeightRowHandler to store a height per uid
 * and orientation. When no height is stored, every product is laid out in a scrollable Row sized
 * to its tallest child, and the measured pixel height is handed to the handler. When a height is
 * stored, the products go into a LazyRow fixed at that height. Once that lazy row is positioned,
 * the handler gets the data's hash code so it can clear the stored height if the list changed.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

/**
 * A row that first lays out all items at the intrinsic maximum height and saves that height,
 * then shows the items in a Lazy Row of the saved height.
 */
@Composable
fun MaxHeightLazyRow(
    data: ProductMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    initialized: () -> Unit,
    maxHeightRowHandler: MaxHeightRowHandler,
    uid: String,
    content: @Composable (index: Int, model: ProductCardComponentModel) -> Unit
) {
    val products = data.products
    // With a null or empty list nothing is drawn, and neither initialized nor the handler is
    // called.
    if (products.isNullOrEmpty()) return
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    val scrollState = rememberScrollState()
    // The Unit key runs initialized once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        initialized.invoke()
    }
    // The portrait flag keys the lookup, so portrait and landscape heights are stored and read
    // separately.
    val height = maxHeightRowHandler.getMaxRowHeight(uid, orientation == ORIENTATION_PORTRAIT)
    // -1 means no height has been saved yet for this row
    if (height == -1) {
        // This is a plain local, not remembered, so it only stops repeated position callbacks from
        // saving again within one composition.
        var isHeightSaved = false
        // IntrinsicSize.Max gives the row the tallest child's height; with cards of 300 and 420
        // px, 420 is saved.
        Row(
            modifier = modifier
                .horizontalScroll(scrollState)
                .height(IntrinsicSize.Max)
                .onGloballyPositioned {
                    if (!isHeightSaved) {
                        isHeightSaved = true
                        maxHeightRowHandler.setMaxRowHeight(
                            uid,
                            it.size.height,
                            orientation == ORIENTATION_PORTRAIT
                        )
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every product is composed here, so each one counts toward the measured height.
            products.forEachIndexed { index, productCardComponentModel ->
                content(index, productCardComponentModel)
            }
        }
    } else {
        var didCheckUpdates = false
        LazyRow(
            modifier = modifier
                .height(height.toDp())
                .onGloballyPositioned {
                    if (!didCheckUpdates) {
                        didCheckUpdates = true
                        maxHeightRowHandler.clearMaxRowHeightWhenListUpdated(
                            uid,
                            data.hashCode(),
                            orientation == ORIENTATION_PORTRAIT
                        )
                    }
                }
        ) {
            // Only visible items are composed, each inside the fixed height taken from the first
            // pass.
            items(
                count = products.size
            ) { index ->
                content(index, products[index])
            }
        }
    }
}
