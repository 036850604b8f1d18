/*
 * Builds one fixed ad server placement for previews. The list builder wraps the single placement
 * builder, which calls the native JSON builder, and that builder in turn pulls in the strip list
 * and the banner content list. mockColor wraps a hex string in a BackgroundColor. The three
 * placement and banner builders are @Composable and can only be called during composition, while
 * the strip builder and mockColor are plain functions. No state is shared, and each call
 * constructs new objects.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata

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
    // The first positional argument is passed as null, and the native JSON part comes from
    // fetchCostcoNativeJsonMockData.
    return PlacementsItem(
        null,
        costcoNativeJson = fetchCostcoNativeJsonMockData()
    )
}

@Composable
fun fetchAdButlerPlacementsMockData(): List<PlacementsItem> {
    // The list holds exactly one placement.
    return listOf(
        fetchADButlerPlacementItemMockData()
    )
}
@Composable
fun fetchBannerContentItemMockData(): List<AdContentItem> {
    // There is a single title item, and its text colour goes through mockColor, so the text colour
    // is typed as BackgroundColor.
    return listOf(
        AdContentItem(
            content = Content(
                contentType = "title",
                textColor = mockColor("#393c61"),
                text = "Overlay Title",
            )
        )
    )
}
/**
 * The banner content item supplies overlay text.
 */
@Composable
fun fetchCostcoNativeJsonMockData(): CostcoNativeJson {
    // The image URL is the same literal as mockHorizontalRectangleAdImageUrl in AdMockData.kt.
    return CostcoNativeJson(
        image = ImageResponse(
            url = "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"
        ), topAndBottomStrip = fetchTopAndBottomStripMockData(),
        adContent = fetchBannerContentItemMockData(),
    )
}

/**
 * Both strips use the same background and differ only in stripType and text. The top strip builds
 * its text colour inline and the bottom strip uses mockColor, which gives an equal value.
 */
fun fetchTopAndBottomStripMockData(): List<TopAndBottomStripItem> {
    return listOf(
        TopAndBottomStripItem(
            strip = Strip(
                background = StripBackground(
                    backgroundColor = BackgroundColor(hex = "#393c61")
                ),
                stripType = "top_strip",
                text = "Top Stripe",
                textColor = BackgroundColor(hex = "#FFFFFF")
            )
        ),
        TopAndBottomStripItem(
            strip = Strip(
                background = StripBackground(
                    backgroundColor = BackgroundColor(hex = "#393c61")
                ),
                stripType = "bottom_strip",
                text = "Bottom Stripe",
                textColor = mockColor("#FFFFFF")
            )
        )
    )
}

fun mockColor(hex: String): BackgroundColor {
    return BackgroundColor(hex = hex)
}
