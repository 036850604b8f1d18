/*
 * Builds home screen scaffold models whose child lists are Compose snapshot state lists, so UI
 * that reads them recomposes when items are added or removed. The home screen model starts with no
 * components. The split scaffold holds one ad on each side. The strip scaffold lines up many
 * component kinds in a single row to exercise their rendering side by side.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata

import androidx.compose.runtime.mutableStateListOf
import com.eldalix.app.nativehome.HomeColumnComponentModel
import com.eldalix.app.nativehome.HomeRowComponentModel
import com.eldalix.app.nativehome.presentation.component.HomeScreenComponentModel
import com.eldalix.app.nativehome.presentation.component.mockdata.category.frequentlyviewed.fetchFrequentlyViewedCategoriesComponentMockData
import com.eldalix.app.nativehome.presentation.component.mockdata.markdown.fetchHtmlMarkdownComponentModelMockData
import com.eldalix.app.nativehome.presentation.component.mockdata.productmultiitem.fetchProductMultiItemComponentMockData

/**
 * The components list starts empty and can be filled later through the mutable state list.
 */
fun fetchHomeScreenComponentMockData() = HomeScreenComponentModel(
    components = mutableStateListOf()
)

/**
 * The weight ratio is passed as the string "50/50". Each side gets its own new ad instance from
 * fetchAdMockData.
 */
fun fetchSplitScaffoldComponentMockData(): HomeColumnComponentModel =
    HomeColumnComponentModel(
        mobileWeightRatio = "50/50",
        leftContent = mutableStateListOf(fetchAdMockData()),
        rightContent = mutableStateListOf(fetchAdMockData())
    )

/**
 * The row holds seventeen items in this order: four HTML markdown samples, product multi-item
 * components with infinite scroll off and then on, two single ads, one ad set, a carousel without
 * autoplay, and seven frequently viewed category components built with arguments 1, 2, 3, 4, 5, 10
 * and 25.
 */
fun fetchStripScaffoldComponentMockData(): HomeRowComponentModel = HomeRowComponentModel(
    rowContent = mutableStateListOf(
        fetchHtmlMarkdownComponentModelMockData("<h1>This text is header 1</h1>"),
        fetchHtmlMarkdownComponentModelMockData("<b>This text is bold</b>"),
        fetchHtmlMarkdownComponentModelMockData("<i>This text is italic</i>"),
        fetchHtmlMarkdownComponentModelMockData("<u>This text is underlined</u>"),
        fetchProductMultiItemComponentMockData(isInfiniteScrollEnabled = false),
        fetchProductMultiItemComponentMockData(isInfiniteScrollEnabled = true),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdSetAdComponentData(),
        fetchAdSetCarouselComponentData(false),
        fetchFrequentlyViewedCategoriesComponentMockData(1),
        fetchFrequentlyViewedCategoriesComponentMockData(2),
        fetchFrequentlyViewedCategoriesComponentMockData(3),
        fetchFrequentlyViewedCategoriesComponentMockData(4),
        fetchFrequentlyViewedCategoriesComponentMockData(5),
        fetchFrequentlyViewedCategoriesComponentMockData(10),
        fetchFrequentlyViewedCategoriesComponentMockData(25),
    )
)
