/*
 * Builds one fixed sample ad placement: a native JSON block with an image, one content item and a
 * top and a bottom strip. The builders nest, so the placement list calls the single-placement
 * builder, which calls the native JSON builder, which in turn calls the content and strip
 * builders. Every call builds a fresh object graph. Most builders are @Composable and so can only
 * run inside composition, while the strip builder and mockColor are plain functions.
 */
package com.eldalix.app.sdui.presentation.mockdata

import androidx.compose.runtime.Composable
import com.eldalix.app.sdui.bff.model.AdContentItem
import com.eldalix.app.sdui.bff.model.BackgroundColor
import com.eldalix.app.sdui.bff.model.Content
import com.eldalix.app.sdui.bff.model.CostcoNativeJson
import com.eldalix.app.sdui.bff.model.ImageResponse
import com.eldalix.app.sdui.bff.model.PlacementsItem
import com.eldalix.app.sdui.bff.model.Strip
import com.eldalix.app.sdui.bff.model.StripBackground
import com.eldalix.app.sdui.bff.model.TopAndBottomStripItem

@Composable
fun fetchADButlerPlacementItemMockData(): PlacementsItem {
    return PlacementsItem(
        costcoNativeJson = fetchCostcoNativeJsonMockData()
    )
}

@Composable
fun fetchAdButlerPlacementsMockData(): List<PlacementsItem> = listOf(fetchADButlerPlacementItemMockData())

@Composable
fun fetchBannerContentItemMockData(): List<AdContentItem> = listOf(
    AdContentItem(
        content = Content(
            "title",
            "Overlay Title",
            mockColor("#393c61")
        )
    )
)

@Composable
fun fetchCostcoNativeJsonMockData(): CostcoNativeJson = CostcoNativeJson(
    image = ImageResponse(
        url = "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"
    ),
    adContent = fetchBannerContentItemMockData(),
    topAndBottomStrip = fetchTopAndBottomStripMockData()
)

/**
 * The two items differ only in stripType, text and how the text colour is built. The top strip
 * calls the BackgroundColor constructor and the bottom strip calls mockColor, which give equal
 * results.
 */
fun fetchTopAndBottomStripMockData(): List<TopAndBottomStripItem> =
    listOf(
        TopAndBottomStripItem(
            strip = Strip(
                stripType = "top_strip",
                text = "Top Stripe",
                textColor = BackgroundColor("#FFFFFF"),
                background = StripBackground(
                    backgroundColor = BackgroundColor("#393c61")
                )
            )
        ),
        TopAndBottomStripItem(
            strip = Strip(
                stripType = "bottom_strip",
                text = "Bottom Stripe",
                textColor = mockColor("#FFFFFF"),
                background = StripBackground(
                    backgroundColor = BackgroundColor("#393c61")
                )
            )
        )
    )

/**
 * Wraps the hex string in BackgroundColor without checking its format.
 */
fun mockColor(hex: String) = BackgroundColor(hex = hex)
