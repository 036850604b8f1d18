/*
 * Splits a list into pages sized to how many category circles fit across the screen, then reports
 * the page count and the pages through a callback. Orientation is kept in remembered state, a
 * circle size in pixels is chosen from dimension resources, and a keyed effect reruns the paging
 * when orientation or the list changes. Rows per page come from rowDisplayCountData.
 */
package com.eldalix.app.sdui.presentation.component.adset.category

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.isSmallerViewPort
import com.eldalix.app.sdui.util.screenWidth
import com.eldalix.app.sdui.util.toInt
import kotlin.math.ceil

@Composable
fun <T> CategorySetComponentHelper(
    list: List<T>?,
    isDoubleRow: Boolean,
    itemCountPerRow: Int = 5,
    isAdSetCategoryComponent: Boolean = false,
    carouselChunkedData: (rowCount: Int, chunkedDataList: List<List<T>>) -> Unit
) {
    val configuration = LocalConfiguration.current
    var isPortrait = remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }
    // The effect restarts with each new configuration and mirrors its orientation into isPortrait.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }
            .collect {
                isPortrait.value = it == Configuration.ORIENTATION_PORTRAIT
            }
    }
    val rowDisplayCount = rowDisplayCountData(isDoubleRow)
    val screenWidth = screenWidth()
    // Larger viewports, and any non-portrait state, use the larger-view size; otherwise the
    // viewport helpers pick one of three sizes.
    val circleSize = if (isPortrait.value && !isLargerViewport(configuration)) {
        if (isLandscape(configuration)) {
            dimensionResource(R.dimen.ad_set_category_circle_image_size_landscape).toInt()
        } else if (isSmallerViewPort(configuration)) {
            dimensionResource(R.dimen.ad_set_category_circle_size_smaller_view_size_portrait).toInt()
        } else {
            dimensionResource(R.dimen.ad_set_category_circle_image_size_portrait).toInt()
        }
    } else {
        dimensionResource(R.dimen.ad_set_category_circle_image_size_larger_view).toInt()
    }
    var itemCountPerPage = remember { mutableIntStateOf(0) }
    val chunkedDataList: MutableState<List<List<T>>> = remember {
        mutableStateOf(listOf(emptyList()))
    }
    // Recompute the pages whenever the orientation flips
    key(isPortrait.value) {
        // Paging reruns when orientation flips or the list changes, not when width alone changes.
        LaunchedEffect(isPortrait.value, list) {
            // A null list computes nothing and skips the callback, so the state keeps its single
            // empty page.
            list?.let {
                // This is integer division: for example, width 1080 and circle 200 give 5 per row,
                // and the ad-set variant caps this at itemCountPerRow.
                val itemCountPerRowDisplay = (screenWidth / circleSize).let {
                    if (it > itemCountPerRow && isAdSetCategoryComponent)
                        itemCountPerRow
                    else
                        it
                }
                // A double row with 5 per row gives 10 items per page.
                itemCountPerPage.value = itemCountPerRowDisplay * rowDisplayCount
                // For example, 23 items at 10 per page give ceil(2.3) = 3.
                val rowCount = ceil((list.count().toFloat() / itemCountPerPage.value)).toInt()
                // A list that fits on one page becomes a single page; otherwise chunked leaves a
                // shorter last page, so 23 items give 10, 10 and 3.
                chunkedDataList.value = (if (it.count() <= itemCountPerPage.value)
                    listOf(it) else it.chunked(itemCountPerPage.value))
                carouselChunkedData(rowCount, chunkedDataList.value)
            }
        }
    }
}

/**
 * The number of rows per page: 2 for a double row, otherwise 1.
 */
fun rowDisplayCountData(isDoubleRow: Boolean = false): Int {
    return if (isDoubleRow) 2 else 1
}
