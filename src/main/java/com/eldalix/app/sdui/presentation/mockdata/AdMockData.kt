/*
 * Supplies fixed presentation models for ad previews: a single ad, an ad set and a carousel that
 * reuse it, and several strip and overlay variants. Each builder creates new objects on every
 * call, and the list fields are mutable lists, so one returned set can be changed without
 * affecting another. Colours are passed as hex strings through the shared constants.
 */
package com.eldalix.app.sdui.presentation.mockdata

import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.CaptionModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.util.FontType
import com.eldalix.app.sdui.util.GradientType

/**
 * This one image URL feeds the mobile image, the image model URL, its alt text and the larger
 * viewport URL, so every viewport renders the same picture.
 */
internal const val mockHorizontalRectangleAdImageUrl =
    "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"
/**
 * Hex colour strings shared by the builders below, passed to the models as plain strings.
 */
internal const val color_FFFFFF = "#FFFFFF"
internal const val color_333333 = "#333333"
internal const val color_3D81BB = "#3D81BB"
internal const val color_393c61 = "#393c61"

/**
 * Every call returns a new ad with adIndex 0 and scaffoldIndex 0, so all copies in the set and
 * carousel lists share those indices. The title is null while the overlay carries the title and
 * subtitle, and both strips use the same text and background colours.
 */
fun fetchAdMockData(): AdComponentModel {
    return AdComponentModel(
        adIndex = 0,
        adMobileImage = mockHorizontalRectangleAdImageUrl,
        imageModel = ImageUrlModel(
            url = mockHorizontalRectangleAdImageUrl,
            imageAltText = mockHorizontalRectangleAdImageUrl
        ),
        urlForLargerViewPort = mockHorizontalRectangleAdImageUrl,
        title = null,
        isSponsoredEnabled = true,
        overlayTextBlockData = OverlayContentComponentModel(
            title = "Title",
            titleTextColor = color_333333,
            subTitle = "Subtitle",
            subTitleTextColor = color_333333

        ),
        bottomStripeData = TopAndBottomStripComponentModel(
            text = "Bottom Stripe",
            textColor = color_393c61,
            backgroundColor = color_3D81BB
        ),
        topStripeData = TopAndBottomStripComponentModel(
            text = "Top Stripe",
            textColor = color_393c61,
            backgroundColor = color_3D81BB
        ),
        caption = CaptionModel(
            caption = "caption"
        ),
        scaffoldIndex = 0
    )
}

/**
 * Holds four ads in adComponentModel and twelve in multiAdComponentModel, as three rows of four.
 * The header title, adSetHeading and title all carry the same text, and zoneId, mBoxId and
 * privacyToggle are null.
 */
internal fun fetchAdSetAdComponentData() = AdSetAdComponentModel(
    header = HeadingComponentModel(title = "Ad Set title", navigationUrl = "https://www.google.com"),
    adSetComponentIndex = 0,
    adComponentModel = mutableListOf(
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
    ),
    multiAdComponentModel = mutableListOf(
        mutableListOf(
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
        ),
        mutableListOf(
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
        ),
        mutableListOf(
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
            fetchAdMockData(),
        )
    ),
    itemCuration = "ITEM_CURATION_ADBUTLER",
    adSetStyle = "Bold",
    adSetHeading = "Ad Set title",
    zoneId = null,
    mBoxId = null,
    title = "Ad Set title",
    privacyToggle = null,
    destinationUrl = "https://www.google.com",
)

/**
 * autoPlay passes straight into isAutoPlayEnabled. The carousel gets seven separate ad instances,
 * an empty itemCuration and a null zoneId.
 */
internal fun fetchAdSetCarouselComponentData(
    autoPlay: Boolean,
) = SingleItemCarouselComponentModel(
    header = HeadingComponentModel(title = "Ad Set title", navigationUrl = "https://www.google.com"),
    adComponents = mutableListOf(
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData(),
        fetchAdMockData()
    ),
    isAutoPlayEnabled = autoPlay,
    itemCuration = "",
    zoneId = null
)

fun fetchBottomStripeMockData() = TopAndBottomStripComponentModel(
    text = "Bottom Stripe",
    textColor = color_FFFFFF,
    backgroundColor = color_393c61
)

/**
 * Only the title and subtitle are set, so the text colours and other fields take the model's
 * defaults.
 */
fun fetchOverlayTextBlockMockData() = OverlayContentComponentModel(
    title = "Title",
    subTitle = "Subtitle"
)

/**
 * The text holds HTML character references (&#10; is a line feed, &amp; an ampersand), so this
 * mock shows how the strip renders encoded text. It sets backgroundColor and LINEAR gradient stops
 * together.
 */
fun fetchTopBottomMockData() = TopAndBottomStripComponentModel(
    text = "test &#10; Ts Hello &#10; Guys &amp; and Gals",
    textColor = color_FFFFFF,
    backgroundColor = "#A66903",
    backgroundGradientColor1 = color_3D81BB,
    backgroundGradientColor2 = color_333333,
    fontType = FontType.LARGE,
    backgroundGradientStyle = GradientType.LINEAR
)

/**
 * Uses the same colours as fetchBottomStripeMockData, differing only in its text.
 */
fun fetchTopStripeMockData() = TopAndBottomStripComponentModel(
    text = "Top Strip",
    textColor = color_FFFFFF,
    backgroundColor = color_393c61,
)
