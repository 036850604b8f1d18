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
 * Every image field in these mock builders reuses this one URL, so all mock ads show the same
 * picture.
 */
const val mockHorizontalRectangleAdImageUrl =
    "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"

/**
 * Each call builds a new instance with identical content. The first positional argument is 0. The
 * top and bottom stripes differ only in type.
 */
fun fetchAdMockData() = AdComponentModel(
    0,
    imageUrl = mockHorizontalRectangleAdImageUrl,
    imageId = ImageUrlModel(url = mockHorizontalRectangleAdImageUrl),
    imageHorizontal = mockHorizontalRectangleAdImageUrl,
    destinationUrl = "https://developer.android.com/",
    topStripe = TopAndBottomStripComponentModel(
        colorCode = "#3D81BB",
        type = "Top Stripe",
        backgroundColor = "#393c61"
    ),
    bottomStripe = TopAndBottomStripComponentModel(
        colorCode = "#3D81BB",
        type = "Bottom Stripe",
        backgroundColor = "#393c61"
    ),
    overlayTextBlockComponent = OverlayContentComponentModel(
        title = "Title",
        titleColor = "#333333",
        description = "Subtitle",
        descriptionColor = "#333333"
    ),
    componentType = "Image",
    caption = CaptionModel(title = "caption")
)

/**
 * Holds four identical ads in a mutable list, so callers can add or remove items. Item curation is
 * an empty string.
 */
fun fetchAdSetAdComponentData() =
    AdSetAdComponentModel(
        headingComponentModel = HeadingComponentModel("Ad Set title","https://www.google.com"),
        0,
        adItems = mutableListOf(fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData()
        ),
        dataSourceType = "adbutler",
        adSetType = "ITEM_CURATION_ADBUTLER",
        height = "Bold",
        itemCuration = "",
    )

/**
 * Holds seven identical ads. Autoplay comes from the parameter, so both the playing and the still
 * carousel can be built from one mock.
 */
fun fetchAdSetCarouselComponentData(isAutoPlayEnabled : Boolean) =
    SingleItemCarouselComponentModel(
        headingComponentModel = HeadingComponentModel("Ad Set title","https://www.google.com"),
        adItems = mutableListOf(fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData(),
            fetchAdMockData(), fetchAdMockData(), fetchAdMockData()
        ),
        dataSourceType = "adbutler",
        itemCuration = "",
        autoPlay = isAutoPlayEnabled
    )

/**
 * Sets only the title and description; the color fields keep their defaults.
 */
fun fetchOverlayTextBlockMockData() =
    OverlayContentComponentModel(
        title = "Title",
        description = "Subtitle",
    )

fun fetchTopStripeMockData() =
    TopAndBottomStripComponentModel(
        colorCode = "#393c61",
        type = "Top Strip",
        backgroundColor = "#FFFFFF"
    )

fun fetchBottomStripeMockData() =
    TopAndBottomStripComponentModel(
        colorCode = "#393c61",
        type = "Bottom Stripe",
        backgroundColor = "#FFFFFF"
    )

/**
 * type contains HTML character references (&#10; for a line feed, &amp; for an ampersand), so this
 * model exercises multi-line text that needs entity handling. It also sets a gradient and a large
 * title font.
 */
fun fetchTopBottomMockData() =
    TopAndBottomStripComponentModel(
        colorCode = "#A66903",
        "#3D81BB",
        titleColor = "#333333",
        gradientType = GradientType.LINEAR,
        type = "test &#10; Ts Hello &#10; Guys &amp; and Gals",
        backgroundColor = "#FFFFFF",
        titleFontSize = FontType.LARGE
    )
