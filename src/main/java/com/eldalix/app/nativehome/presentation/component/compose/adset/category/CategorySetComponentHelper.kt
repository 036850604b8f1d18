/*
 * Splits a list into pages for a category carousel, sized by how many fixed-width items fit across
 * the screen. Orientation is kept in remembered state and updated from the current configuration.
 * A change of orientation or data restarts the effect that rebuilds the pages. Page capacity comes
 * from the chosen item width and the row count from rowDisplayCountData, and the page count and
 * chunks go to carouselChunkedData.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.util.isLandscape
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.isSmallerViewPort
import com.eldalix.app.nativehome.presentation.component.util.screenWidth
import com.eldalix.app.nativehome.presentation.component.util.toInt
import kotlin.math.ceil

@Composable
fun <T> CategorySetComponentHelper(
    data: List<T>?,
    isEnableTwoRowDisplay: Boolean,
    carouselChunkedData: (
        Int,
        List<List<T>>,
    ) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Kept as state so the orientation effect below can update it and cause a recomposition with
    // the matching item width.
    var isPortrait = remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }
    LaunchedEffect(
        configuration,
    ) {
        snapshotFlow {
            configuration.orientation
        }.collect { orientation ->
            isPortrait.value = (orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    val maxRows = rowDisplayCountData(isEnableTwoRowDisplay)
    val screenWidth = screenWidth()
    // Width of one item in pixels. The larger-view size is used unless the screen is portrait and
    // not a larger viewport; then the landscape, smaller-viewport or portrait size is checked in
    // that order.
    val itemWidth =
        if (isPortrait.value && !isLargerViewport(configuration)) {
            if (isLandscape(configuration)) {
                dimensionResource(R.dimen.ad_set_category_circle_image_size_landscape).toInt()
            } else {
                if (isSmallerViewPort(configuration)) {
                    dimensionResource(R.dimen.ad_set_category_circle_size_smaller_view_size_portrait).toInt()
                } else {
                    dimensionResource(R.dimen.ad_set_category_circle_image_size_portrait).toInt()
                }
            }
        } else {
            dimensionResource(R.dimen.ad_set_category_circle_image_size_larger_view).toInt()
        }
    val maxNumberOfDataInPage = remember {
        mutableIntStateOf(0)
    }

    val chunkedDataList = remember {
        mutableStateOf<List<List<T>>>(
            mutableListOf(listOf()),
        )
    }
    // Keying on orientation discards and restarts the paging effect when it flips; screenWidth and
    // itemWidth are read when it launches, not used as keys.
    key(isPortrait.value) {
        LaunchedEffect(isPortrait.value, data) {
            // Null data skips the whole block, so carouselChunkedData is not called.
            data?.let {
                // Integer division counts whole items per row, e.g. a 360 px width with 80 px
                // items and two rows gives 4 * 2 = 8.
                maxNumberOfDataInPage.intValue = screenWidth / itemWidth * maxRows
                // size of list divided by number of data per page will give us total number of pages
                val result =
                    ceil(data.size.toFloat() / maxNumberOfDataInPage.intValue)
                        .toInt()
                // With a capacity of 8, nineteen items become chunks of 8, 8 and 3 with a page
                // count of 3; eight or fewer stay as one page.
                chunkedDataList.value =
                    if (data.size<=maxNumberOfDataInPage.intValue){
                        listOf(data)
                    } else {
                        data.chunked(maxNumberOfDataInPage.intValue)
                    }

                carouselChunkedData(
                    /* page = */
                    result,
                    /* list = */
                    chunkedDataList.value,
                )
            }
        }
    }
}

/**
 * Two rows when enabled, otherwise one; the default of false gives one row.
 */
fun rowDisplayCountData(isEnableTwoRowDisplay: Boolean = false): Int {
    return if (isEnableTwoRowDisplay) 2 else 1
}
