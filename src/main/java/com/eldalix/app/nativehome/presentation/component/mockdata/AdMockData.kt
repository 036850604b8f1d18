/*
 * Supplies ad component models built entirely from literal strings. fetchAdMockData is the base
 * unit: the ad set builder calls it four times and the carousel builder calls it seven times, so
 * their lists hold separate but equal instances. The strip and overlay builders produce standalone
 * parts. fetchTopBottomMockData sets the gradient and font options that the other strip builders
 * leave at their defaults. None of these functions is composable or holds state, so they can be
 * called from any code and in any order.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata

import com.eldalix.app.nativehome.FontType
import com.eldalix.app.nativehome.GradientType
import com.eldalix.app.nativehome.presentation.component.model.ad.AdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.CaptionModel
import com.eldalix.app.nativehome.presentation.component.model.ad.ImageUrlModel
import com.eldalix.app.nativehome.presentation.component.model.ad.OverlayContentComponentModel
import com.eldalix.app.nativehome.presentation.component.model.ad.TopAndBottomStripComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel

/**
 * As a const, this URL can appear in compile-time contexts. It is reused for every image field of
 * fetchAdMockData and for the feature icon blocks in FeatureHighlightAdMockData.kt.
 */
const val mockHorizontalRectangleAdImageUrl =
    "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"

/**
 * Each call builds a new instance with identical content. The first positional argument is 0. The
 * top and bottom stripes differ only in text.
 */
fun fetchAdMockData() = AdComponentModel(
    0,
    adMobileImage = mockHorizontalRectangleAdImageUrl,
    imageModel = ImageUrlModel(url = mockHorizontalRectangleAdImageUrl),
    urlForLargerViewPort = mockHorizontalRectangleAdImageUrl,
    navigationUrl = "https://developer.android.com/",
    topStripeData = TopAndBottomStripComponentModel(
        backgroundColor = "#3D81BB",
        text = "Top Stripe",
        textColor = "#393c61"
    ),
    bottomStripeData = TopAndBottomStripComponentModel(
        backgroundColor = "#3D81BB",
        text = "Bottom Stripe",
        textColor = "#393c61"
    ),
    overlayTextBlockData = OverlayContentComponentModel(
        title = "Title",
        titleTextColor = "#333333",
        subTitle = "Subtitle",
        subTitleTextColor = "#333333"
    ),
    caption = CaptionModel(caption = "caption"),
    scaffoldIndex = 0
)

/**
 * The header, adSetHeading and title all carry the same text, so changing the heading needs edits
 * in three places. The positional 0 follows a named argument, which compiles only while it stays
 * in its declared position. The ads sit in a mutable list, so callers can add or remove items.
 */
fun fetchAdSetAdComponentData() =
    AdSetAdComponentModel(
        header = HeadingComponentModel("Ad Set title","https://www.google.com"),
        0,
        adComponentModel = mutableListOf(fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData()
        ),
        itemCuration = "ITEM_CURATION_ADBUTLER",
        adSetStyle = "Bold",
        adSetHeading = "Ad Set title",
        zoneId = null,
        mBoxId = null,
        title = "Ad Set title",
        privacyToggle = null,
    )

/**
 * The caller chooses isAutoPlayEnabled. The strip scaffold in HomeScreenComponentMockData.kt
 * passes false. zoneId is left null, as in the ad set builder.
 */
fun fetchAdSetCarouselComponentData(isAutoPlayEnabled : Boolean) =
    SingleItemCarouselComponentModel(
        header = HeadingComponentModel("Ad Set title","https://www.google.com"),
        adComponents = mutableListOf(fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData(), fetchAdMockData()
        ),
        itemCuration = "",
        zoneId = null,
        isAutoPlayEnabled = isAutoPlayEnabled
    )

/**
 * Only the title and subtitle are set. The colour fields keep their defaults, unlike the overlay
 * inside fetchAdMockData, which sets both to #333333.
 */
fun fetchOverlayTextBlockMockData() =
    OverlayContentComponentModel(
        title = "Title",
        subTitle = "Subtitle",
    )

/**
 * This matches fetchBottomStripeMockData in colours. Its text reads "Top Strip", without the
 * trailing "e".
 */
fun fetchTopStripeMockData() =
    TopAndBottomStripComponentModel(
        backgroundColor = "#393c61",
        text = "Top Strip",
        textColor = "#FFFFFF"
    )

/**
 * This is the bottom half of the standalone strip pair. It uses the same background and text
 * colours as the top strip.
 */
fun fetchBottomStripeMockData() =
    TopAndBottomStripComponentModel(
        backgroundColor = "#393c61",
        text = "Bottom Stripe",
        textColor = "#FFFFFF"
    )

/**
 * text contains HTML character references (&#10; for a line feed, &amp; for an ampersand), so this
 * model exercises multi-line text that needs entity handling. It also sets a gradient and a large
 * title font.
 */
fun fetchTopBottomMockData() =
    TopAndBottomStripComponentModel(
        backgroundColor = "#A66903",
        backgroundGradientColor1 = "#3D81BB",
        backgroundGradientColor2 = "#333333",
        backgroundGradientStyle = GradientType.LINEAR,
        text = "test &#10; Ts Hello &#10; Guys &amp; and Gals",
        textColor = "#FFFFFF",
        fontType = FontType.LARGE
    )
