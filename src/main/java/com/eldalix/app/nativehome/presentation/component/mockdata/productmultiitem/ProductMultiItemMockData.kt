/*
 * Builds fixed-value models for the product and ad multi-item carousels. They are assembled
 * bottom-up: the badge, rating, image and heading factories feed the product card factory, which
 * feeds the product carousel. The ad carousel instead wraps one item from fetchAdMockData in a
 * Compose state list. The integer passed down as numPills sets how many loop rounds the pill
 * container runs, and each card also derives two layout numbers from it.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata.productmultiitem

import androidx.compose.runtime.mutableStateListOf

import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.presentation.component.mockdata.fetchAdMockData
import com.eldalix.app.nativehome.presentation.component.model.ImageBlockComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.PillBadgeComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.PillBadgeContainerComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.ProductCardComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.productmulititem.ReviewRatingComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel

const val mockProductMulitItemImageUrl = "https://azure-na-images.bratevan.com/v3/assets/STACK_API_KEY/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev"
/**
 * A $ before a digit needs no escape here, because a Kotlin template name cannot start with a
 * digit. The next constant escapes \$ anyway.
 */
const val priceTextMockData = "$2,499.99 - $3,249.99"
const val promoTextMockData = "Price includes \$700 savings. Price valid through 10/18/23"
const val productNameTextMockData = "LG 30.7 cu. ft. Standard Depth MAX French Door Refrigerator with Four Types of Ice"

/**
 * mutableStateListOf creates a Compose snapshot list, so composition can observe later adds or
 * removes. It starts with exactly one entry.
 */
fun fetchAdMultiItemCarouselComponentMockData(): AdMultiItemCarouselComponentModel {
    return AdMultiItemCarouselComponentModel(
        headingComponentModel = fetchAdSetHeadingComponentMockData(),
        adModelSixitems = mutableStateListOf<SdUiComponentType>(
            fetchAdMockData()
        ),
        typeName = "Product Multi Item",
        adId = "12345",
        adType = "adobe",
        style = "Bold",
        theme = "",
        dynamicTemplateData = false
    )
}

/**
 * There are five cards, with numPills 4, 5, 1, 3 and 2 in that order. They therefore get 7, 9, 1,
 * 5 and 3 badges, so the cards differ in badge count. All of them share the same compact flag.
 */
fun fetchProductMultiItemComponentMockData(isCompact: Boolean = true): ProductMultiItemCarouselComponentModel {
    val productMockItems = mutableListOf<ProductCardComponentModel>()
    // Add All items
    productMockItems.add(fetchProductCardComponentMockData(isCompact, 4))
    productMockItems.add(fetchProductCardComponentMockData(isCompact,5))
    productMockItems.add(fetchProductCardComponentMockData(isCompact,1))
    productMockItems.add(fetchProductCardComponentMockData(isCompact,3))
    productMockItems.add(fetchProductCardComponentMockData(isCompact,2))
    return ProductMultiItemCarouselComponentModel(
        adId = 0,
        style = "Bold",
        theme = "",
        productMultiItemHeading = fetchAdSetHeadingComponentMockData(),
        productCards = productMockItems.toList(),
        adType = "Adobe"
    )
}

/**
 * priceTextSpace and priceBelowPills are both numPills - 1. For example, numPills = 3 gives 2,
 * numPills = 1 gives 0, and numPills = 0 gives -1. They follow the argument, not the number of
 * badges built: numPills = 3 yields 5 badges.
 */
fun fetchProductCardComponentMockData(isCompact: Boolean = true, numPills: Int = 3): ProductCardComponentModel {
    return ProductCardComponentModel(
        dynamicTemplateData = true,
        productNumber = "PR1234",
        adId = 0,
        adType = "adbutler",
        productMultiItem = fetchImageBlockComponentMockData(),
        productPrice = priceTextMockData,
        promoText = promoTextMockData,
        productName = productNameTextMockData,
        memberOnlyBadge = fetchMemberOnlyComponentMockData(),
        compactMedia = isCompact,
        reviewRatingModel = fetchReviewRatingComponentMockData(),
        pillBadgeModel = fetchPillBadgeContainerComponentMockData(numPills),
        style = "Bold",
        theme = "",
        titleBar = "mock title",
        landingUrl = "https://developer.android.com/",
        priceTextSpace = numPills - 1,
        priceBelowPills = numPills - 1
    )
}

/**
 * Both carousel factories use this heading.
 */
fun fetchAdSetHeadingComponentMockData(): HeadingComponentModel {
    return HeadingComponentModel(
        title = "LG Appliance Savings",
        url = "https://www.google.com/"
    )
}

fun fetchReviewRatingComponentMockData(): ReviewRatingComponentModel {
    return ReviewRatingComponentModel(
        stars = "5",
        reviewCount = 100
    )
}

/**
 * Each round i adds a green badge, then a red one when i is even, then a blue one when i is a
 * multiple of 3. For numPills = 3 the list is green, green, red, green, blue. For numPills = 6 it
 * holds 10 badges. Zero or a negative count leaves the list empty.
 */
fun fetchPillBadgeContainerComponentMockData(numPills: Int = 3): PillBadgeContainerComponentModel {
    val pillBadgeContainerComponentModels = mutableListOf<PillBadgeComponentModel>()
    for (i in 1..numPills) {
        pillBadgeContainerComponentModels.add(fetchPillBadgeComponentMockDataGreen())

        // Adds red on rounds 2, 4 and 6, and so on.
        if (i % 2 == 0) {
            pillBadgeContainerComponentModels.add(fetchPillBadgeComponentMockDataRed())
        }

        // Adds blue on rounds 3, 6 and so on. On round 6 both red and blue are added, red first.
        if (i % 3 == 0) {
            pillBadgeContainerComponentModels.add(fetchPillBadgeComponentMockDataBlue())
        }
    }

    return PillBadgeContainerComponentModel(
        pillBadgeModelSet = pillBadgeContainerComponentModels
    )
}

fun fetchPillBadgeComponentMockDataGreen(): PillBadgeComponentModel {
    return PillBadgeComponentModel(
        label = "Spend & Get", // Label to display
        backgroundColor = "#008000", // Green Hex w/ # (Optional)
        landingUrl = "https://www.google.com/", // (Optional)
        adType = null,
        adId = 0
    )
}

/**
 * The label is the literal text {label} with its braces. Nothing in this code substitutes it.
 */
fun fetchPillBadgeComponentMockDataBlue(): PillBadgeComponentModel {
    return PillBadgeComponentModel(
        label = "{label}", // Label to display
        backgroundColor = "#005DAB", // Blue Hex w/ # (Optional)
        landingUrl = "https://www.retailer.example/baby-kids.html?NATAPP=SHOP-SUB-ALL&sh=true&nf=true", // (Optional)
        adType = null,
        adId = 0
    )
}

fun fetchPillBadgeComponentMockDataRed(): PillBadgeComponentModel {
    return PillBadgeComponentModel(
        label = "Warehouse Direct", // Label to display
        backgroundColor = "#D32029", // Red Hex w/ # (Optional)
        landingUrl = "https://www.retailer.example/computers.html?keyword=OFF&sortBy=item_page_views+desc",
        adType = null,
        adId = 0
    )
}

/**
 * Every card gets this same image block.
 */
fun fetchImageBlockComponentMockData(): ImageBlockComponentModel {
    return ImageBlockComponentModel(
        imageUrl = mockProductMulitItemImageUrl,
        alternateTextImage = "alternate image text"
    )
}

fun fetchMemberOnlyComponentMockData(): MemberOnlyBadgeItemComponentModel {
    return MemberOnlyBadgeItemComponentModel(
        adType = "placeholder",
        label = "Member Only"
    )
}
