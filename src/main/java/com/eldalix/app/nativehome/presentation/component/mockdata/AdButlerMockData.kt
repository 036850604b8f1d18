package com.eldalix.app.nativehome.presentation.component.mockdata

import androidx.compose.runtime.Composable
import com.eldalix.app.nativehome.data.repository.model.AdContentItem
import com.eldalix.app.nativehome.data.repository.model.BackgroundColor
import com.eldalix.app.nativehome.data.repository.model.Content
import com.eldalix.app.nativehome.data.repository.model.CostcoNativeJson
import com.eldalix.app.nativehome.data.repository.model.ImageResponse
import com.eldalix.app.nativehome.data.repository.model.PlacementsItem
import com.eldalix.app.nativehome.data.repository.model.Strip
import com.eldalix.app.nativehome.data.repository.model.StripBackground
import com.eldalix.app.nativehome.data.repository.model.TopAndBottomStripItem

@Composable
fun fetchADButlerPlacementItemMockData(): PlacementsItem {
    // The first positional argument is left null, so the placement carries only the native JSON
    // payload.
    return PlacementsItem(
        null,
        costcoNativeJson = fetchCostcoNativeJsonMockData()
    )
}

@Composable
fun fetchAdButlerPlacementsMockData(): List<PlacementsItem> {
    return listOf(
        fetchADButlerPlacementItemMockData()
    )
}
@Composable
fun fetchBannerContentItemMockData(): List<AdContentItem> {
    return listOf(
        AdContentItem(
            content = Content(
                description = "title",
                feed_input_color_5f1323c7_1_16 = mockColor("#393c61"),
                feed_input_text_5f1323c7_1_17 = "Overlay Title",
            )
        )
    )
}
/**
 * showOverlay is false even though the banner content item supplies overlay text, so that text
 * exists in the data but is switched off.
 */
@Composable
fun fetchCostcoNativeJsonMockData(): CostcoNativeJson {
    return CostcoNativeJson(
        feedInputImageId = ImageResponse(
            url = "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"
        ), topAndBottomStripe = fetchTopAndBottomStripMockData(),
        adContentItems = fetchBannerContentItemMockData(),
        showOverlay = false
    )
}

/**
 * Builds two strips in order, top then bottom. They share the same background hex and a white text
 * color, and differ only in type and title.
 */
fun fetchTopAndBottomStripMockData(): List<TopAndBottomStripItem> {
    return listOf(
        TopAndBottomStripItem(
            strip = Strip(
                background = StripBackground(
                    color = BackgroundColor(hex = "#393c61")
                ),
                type = "top_strip",
                title = "Top Stripe",
                color = BackgroundColor(hex = "#FFFFFF")
            )
        ),
        TopAndBottomStripItem(
            strip = Strip(
                background = StripBackground(
                    color = BackgroundColor(hex = "#393c61")
                ),
                type = "bottom_strip",
                title = "Bottom Stripe",
                color = mockColor("#FFFFFF")
            )
        )
    )
}

/**
 * Wraps the hex string unchanged; its format is not checked here.
 */
fun mockColor(hex: String): BackgroundColor {
    return BackgroundColor(hex = hex)
}
