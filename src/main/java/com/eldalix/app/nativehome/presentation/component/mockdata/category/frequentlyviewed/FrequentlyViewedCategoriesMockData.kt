/*
 * Builds fixed-value models for the frequently viewed categories component. One factory makes a
 * single tile from a constant image URL and caption. The component factory repeats that tile a
 * given number of times and pairs the tiles with a heading whose title carries the same count.
 * Each call returns new objects with the same content.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata.category.frequentlyviewed

import com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed.FrequentlyViewedCategoryTileModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel

const val mockCategoryTileImageUrl = "https://mobilecontent.retailer.example/live/resource/img/static-us-tiles/ink-toner-ribbons.jpg"

fun fetchCategoryTileComponentMockData(): FrequentlyViewedCategoryTileModel {
    return FrequentlyViewedCategoryTileModel(
        tileImgSrc = mockCategoryTileImageUrl, // Image Path / URL to Mock
        tileTitle = "Printer Ink" // Caption / Label to display
    )
}

/**
 * The range 1..numCats is empty when numCats is 0 or below, so no tiles are added but the heading
 * still reads, for example, "Frequently Viewed 0 Items". With numCats = 3 you get three identical
 * tiles and the title "Frequently Viewed 3 Items".
 */
fun fetchFrequentlyViewedCategoriesComponentMockData(numCats: Int = 1): FrequentlyViewedCategoriesComponentModel {
    val tiles = mutableListOf<FrequentlyViewedCategoryTileModel>()
    for (i in 1..numCats) {
        tiles.add(fetchCategoryTileComponentMockData())
    }

    // toList() copies the builder into a read-only list, so later changes to tiles cannot reach
    // the model.
    return FrequentlyViewedCategoriesComponentModel(
        productMultiItemHeadingComponentData = fetchFrequentlyViewedHeadingComponentMockData(numCats), // Heading
        categories = tiles.toList(), // Tiles (Images + Captions) to display
    )
}

fun fetchFrequentlyViewedHeadingComponentMockData(numCats: Int): HeadingComponentModel {
    return HeadingComponentModel("Frequently Viewed $numCats Items", "www.not-a-link")
}
