/*
 * Supplies fixed sample models for product and ad carousels. The product carousel builder makes
 * five cards through fetchProductCardComponentMockData, which combines the smaller builders below
 * for image, pill badges, member badge, rating and price. Each card's index sets how many pill
 * badges it gets and its row and column. Every call returns new objects, and nothing is shared
 * between calls except the constant strings.
 */
package com.eldalix.app.sdui.presentation.mockdata.productmultiitem

import androidx.compose.runtime.mutableStateListOf
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.mockdata.fetchAdMockData
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.MemberOnlyBadgeItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ReviewRatingComponentModel
import com.eldalix.app.sdui.presentation.model.price.ItemPrice
import com.eldalix.app.sdui.presentation.model.price.PriceType

/**
 * Every image block built here points at this one URL, so all product cards show the same picture.
 */
const val mockProductMulitItemImageUrl: String =
    "https://azure-na-images.bratevan.com/v3/assets/STACK_API_KEY/ASSET_UID/" +
        "ASSET_VERSION/denim.webp?branch=dev"
const val priceTextMockData: String = "$2,499.99 - $3,249.99"
const val promoTextMockData: String = "Price includes $700 savings. Price valid through 10/18/23"
const val productNameTextMockData: String =
    "LG 30.7 cu. ft. Standard Depth MAX French Door Refrigerator with Four Types of Ice"

/**
 * The single ad sits in a Compose snapshot state list, so the UI can observe later additions or
 * removals. showAdSetHeading is false, so the heading is carried but set not to show.
 */
fun fetchAdMultiItemCarouselComponentMockData() = AdMultiItemCarouselComponentModel(
    showAdSetHeading = false,
    headingComponent = fetchAdSetHeadingComponentMockData(),
    headingVariant = "Bold",
    headingTextModifier = "",
    adComponents = mutableStateListOf<SdUiComponentType>(
        fetchAdMockData()
    ),
    adSetType = "Product Multi Item",
    adProvider = "adobe",
    adPlacement = "12345"
)

/**
 * Cards are listed in index order 4, 5, 1, 3, 2, so their row and column values come out as 3, 4,
 * 0, 2, 1 and their pill lists differ in length. fullWidth is passed unchanged to every card.
 */
fun fetchProductMultiItemComponentMockData(fullWidth: Boolean = true) =
    ProductMultiItemCarouselComponentModel(
        componentWidth = 0,
        headingVariant = "Bold",
        headingTextModifier = "",
        headingComponent = fetchAdSetHeadingComponentMockData(),
        productCards = listOf(
            fetchProductCardComponentMockData(fullWidth = fullWidth, index = 4),
            fetchProductCardComponentMockData(fullWidth = fullWidth, index = 5),
            fetchProductCardComponentMockData(fullWidth = fullWidth, index = 1),
            fetchProductCardComponentMockData(fullWidth = fullWidth, index = 3),
            fetchProductCardComponentMockData(fullWidth = fullWidth, index = 2),
        ),
        adProvider = "Adobe"
    )

fun fetchAdSetHeadingComponentMockData(): HeadingComponentModel = HeadingComponentModel(
    label = "LG Appliance Savings",
    link = "https://www.google.com/"
)

/**
 * One index feeds two values: the pill container takes it as its pill count, and both row and
 * column become index - 1. For index 3, the card gets row 2, column 2 and five pills.
 */
fun fetchProductCardComponentMockData(
    fullWidth: Boolean = true,
    index: Int = 3
): ProductCardComponentModel {
    val badgeContainer = fetchPillBadgeContainerComponentMockData(index)
    val minIndex = index - 1
    val imageBlock = fetchImageBlockComponentMockData()
    val memberOnlyBadge = fetchMemberOnlyComponentMockData()
    val ratingBadge = fetchReviewRatingComponentMockData()
    // The structured price is a range from 1999.99 to 10999.99, while priceText is a separate
    // fixed string, so changing one does not update the other.
    val price = ItemPrice(
        minimumPrice = 1999.99,
        maximumPrice = 10999.99,
        priceType = PriceType.RANGE_PRICE
    )
    return ProductCardComponentModel(
        0,
        adButlerNo = "PR1234",
        headingVariant = "Bold",
        headingTextModifier = "",
        adProvider = "adbutler",
        pillBadgesContainer = badgeContainer,
        rowNumber = minIndex,
        columnNumber = minIndex,
        imageBlock = imageBlock,
        memberOnlyBadge = memberOnlyBadge,
        priceText = priceTextMockData,
        promoText = promoTextMockData,
        productNameText = productNameTextMockData,
        ratingBadge = ratingBadge,
        linkUrl = "https://developer.android.com/",
        fullWidth = fullWidth,
        isVisible = true,
        showPrice = true,
        price = price,
        itemId = "mock title",
        isSponsored = false,
        isInCart = false,
        quantity = 1
    )
}

fun fetchImageBlockComponentMockData() = ImageBlockComponentModel(
    imageUrl = mockProductMulitItemImageUrl,
    altText = "alternate image text"
)

/**
 * For each n from 1 to numberOfPills, a green badge is always added, a red one when n is even and
 * a blue one when n is a multiple of 3, and the lists are joined in order. With 4 this gives
 * green; green, red; green, blue; green, red, which is seven badges. A count of zero or less gives
 * an empty list.
 */
fun fetchPillBadgeContainerComponentMockData(numberOfPills: Int = 3) =
    PillBadgeContainerComponentModel(
        pillBadges = (1..numberOfPills).flatMap {
            val badges: MutableList<PillBadgeComponentModel> = mutableListOf()
            badges.add(fetchPillBadgeComponentMockDataGreen())
            if (it % 2 == 0) {
                badges.add(fetchPillBadgeComponentMockDataRed())
            }

            if (it % 3 == 0) {
                badges.add(fetchPillBadgeComponentMockDataBlue())
            }
            badges
        }
    )

/**
 * All three badge builders use index 0 and a null icon, so the badges differ only in label, link
 * and colour code.
 */
fun fetchPillBadgeComponentMockDataGreen() = PillBadgeComponentModel(
    label = "Spend & Get",
    hexCode = "#008000",
    link = "https://www.google.com/",
    iconUrl = null,
    index = 0
)

fun fetchPillBadgeComponentMockDataRed() = PillBadgeComponentModel(
    label = "Partner Shipping",
    link = "https://www.shop.example/computers.html?keyword=OFF&sortBy=item_page_views+desc",
    hexCode = "#D32029",
    iconUrl = null,
    index = 0
)

fun fetchPillBadgeComponentMockDataBlue() = PillBadgeComponentModel(
    label = "{label}",
    link = "https://www.shop.example/baby-kids.html?NATAPP=SHOP-SUB-ALL&sh=true&nf=true",
    hexCode = "#005DAB",
    iconUrl = null,
    index = 0
)

fun fetchMemberOnlyComponentMockData() = MemberOnlyBadgeItemComponentModel(
    memberOnlyBadge = "placeholder"
)

fun fetchReviewRatingComponentMockData() = ReviewRatingComponentModel(
    rating = "5",
    numReviews = 100
)
