/*
 * Lays out a horizontally scrolling list in two phases, keyed by uid and by whether the device is
 * in portrait. While the handler has no stored height, every item is composed eagerly in a
 * scrollable Row sized to its tallest child, and the measured height is saved through the handler.
 * Later compositions read that height and show a LazyRow fixed to it. After the first layout, the
 * LazyRow passes data.hashCode() to the handler.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.productmultiitem

import android.content.res.Configuration
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel

@Composable
fun <T> MaxHeightLazyRow(
    data: ProductMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    list: List<T>?,
    initialized: () -> Unit,
    maxHeightRowHandler: MaxHeightRowHandler,
    uid: String,
    content: @Composable (Int, T) -> Unit
) {
    if (list.isNullOrEmpty()) return

    val context = LocalConfiguration.current
    val orientation = context.orientation

    val state = rememberScrollState()

    // Keyed on Unit, so initialized runs once each time this enters composition, not on
    // recomposition. It never runs for an empty or null list because of the early return.
    LaunchedEffect(Unit) {
        initialized()
    }

    val maxRowHeight = maxHeightRowHandler.getMaxRowHeight(uid, orientation == Configuration.ORIENTATION_PORTRAIT)

    if (maxRowHeight == -1) {   // maxRowHeight is not saved yet
        // A plain local rather than remembered state, so it resets on each recomposition. It
        // limits saving to the first layout callback of this lambda.
        var maxRowHeightSaved = false
        // Render all views
        Row(
            modifier = modifier
                .horizontalScroll(state)
                .height(IntrinsicSize.Max)
                .onGloballyPositioned {
                    if(!maxRowHeightSaved) {
                        maxRowHeightSaved = true
                        // The size is in pixels, which is why the LazyRow path converts it with
                        // toDp.
                        maxHeightRowHandler.setMaxRowHeight(uid, it.size.height, orientation == Configuration.ORIENTATION_PORTRAIT)
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            list.onEachIndexed { index, item ->
                content(index, item)
            }
        }
    } else {
        // Render lazyRow
        var updatesChecked = false

        LazyRow(
            modifier = modifier
                .height(maxRowHeight.toDp())
                .onGloballyPositioned {
                    // Same one-shot guard as above, so the hash is sent once per composition
                    // rather than on every layout pass.
                    if (!updatesChecked) {
                        updatesChecked = true
                        maxHeightRowHandler.clearMaxRowHeightWhenListUpdated(
                            uid,
                            data.hashCode(),
                            orientation == Configuration.ORIENTATION_PORTRAIT
                        )
                    }
                }
        ) {
            items(list.size) { index ->
                content(index, list[index])
            }
        }
    }
}
