/*
 * Builds sample models for a frequently viewed categories component. The component builder gets a
 * heading and then calls the single tile builder once per requested count, so every tile is
 * identical. The heading title includes that same count.
 */
package com.eldalix.app.sdui.presentation.mockdata.category.frequentlyviewed

import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel

const val mockCategoryTileImageUrl = "https://mobilecontent.shop.example/live/resource/img/static-us-tiles/ink-toner-ribbons.jpg"

/**
 * With numberOfTiles = 3, the range 1..3 yields three equal tiles and the heading reads
 * "Frequently Viewed 3 Items". A count of zero or less gives no tiles, but the heading still shows
 * the number.
 */
fun fetchFrequentlyViewedCategoriesComponentMockData(numberOfTiles: Int = 1) =
    FrequentlyViewedCategoriesComponentModel(
        productMultiItemHeadingComponentData = fetchFrequentlyViewedHeadingComponentMockData(numberOfTiles),
        categories = (1..numberOfTiles).map { fetchCategoryTileComponentMockData() }.toList(),
    )

fun fetchFrequentlyViewedHeadingComponentMockData(numberOfTiles: Int): HeadingComponentModel =
    HeadingComponentModel(
        title = "Frequently Viewed $numberOfTiles Items",
        navigationUrl = "www.not-a-link"
    )

fun fetchCategoryTileComponentMockData(): FrequentlyViewedCategoryTileModel =
    FrequentlyViewedCategoryTileModel(
        tileImgSrc = mockCategoryTileImageUrl,
        tileTitle = "Printer Ink"
    )
