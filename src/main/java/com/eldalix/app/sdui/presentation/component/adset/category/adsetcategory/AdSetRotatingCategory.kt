/*
 * Shows a category ad set as an auto-sliding carousel whose pages are lists of category items.
 * CategorySetComponentHelper takes the raw items and the layout settings, then reports back
 * through carouselChunkedData. That callback stores a page value and the chunked lists in
 * remembered state, and writing to that state triggers recomposition here. The stored page value
 * becomes the carousel's itemCount, and each page draws the chunk at its index with
 * CategoryItemComponentTwoRow. Nothing is drawn when categoryItems is null or empty.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import android.view.accessibility.AccessibilityManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester

import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.carousel.AutoSlidingCarousel
import com.eldalix.app.sdui.presentation.component.adset.category.CategorySetComponentHelper
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel

@Composable
fun AdSetRotatingCategory(
    data: AdSetCategoryComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    bottomNavigationBar: State<String>,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    accessibilityManager: AccessibilityManager,
) {
    // Holds the page value the helper last reported and stays at 0 until its first callback.
    val currentPage = remember { mutableIntStateOf(0) }
    // One item list per carousel page, empty until the helper reports its chunks.
    val finalList = remember { mutableStateOf<List<List<AdSetCategoryItemComponentModel>>>(emptyList()) }
    // Taken from the first item, and again when the items change. It defaults to CIRCULAR when
    // there are no items.
    val formFactor: ImageFormFactor = remember(data.categoryItems) {
        data.categoryItems?.firstOrNull()?.imageFormFactor ?: ImageFormFactor.CIRCULAR
    }
    // Square images get 3 items per row and every other form factor gets 5. Two-row display is
    // used only when enableTwoRowDisplay is explicitly true.
    CategorySetComponentHelper(
        list = data.categoryItems,
        isDoubleRow = data.adSetRotatingOptions?.enableTwoRowDisplay ?: false,
        itemCountPerRow = if (formFactor == ImageFormFactor.SQUARE) 3 else 5,
        isAdSetCategoryComponent = true,
        carouselChunkedData = remember {{ page: Int, list: List<List<AdSetCategoryItemComponentModel>> ->
            currentPage.intValue = page
            finalList.value = list
        }}
    )
    data.categoryItems?.let { categoryItems ->
        if (categoryItems.isNotEmpty()) {
            val isSquareShape = categoryItems.firstOrNull()?.imageFormFactor == ImageFormFactor.SQUARE
            AutoSlidingCarousel(
                arrowsVisible = true,
                itemCount = currentPage.intValue,
                bottomNavigationBar = bottomNavigationBar,
                featureFlagHandler = featureFlagHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                title = data.adSetHeaderTitle,
                showHeader = true,
                accessibilityManager = accessibilityManager,
            ) {
                // Bottom padding is asked for only when the stored page value is above 1, so a
                // value of 1 draws the row without it.
                CategoryItemComponentTwoRow(
                    data = data,
                    modifier = Modifier.focusRequester(createFocusRequester()),
                    // Falls back to the first page when the index is past the computed pages
                    categoryModelList = finalList.value[if (index < finalList.value.size) index else 0],
                    onUiClickHandler = onUiClickHandler,
                    hasBottomPadding = currentPage.intValue > 1
                )
            }
        }
    }
}
