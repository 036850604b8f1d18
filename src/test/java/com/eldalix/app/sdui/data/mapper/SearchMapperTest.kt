package com.eldalix.app.sdui.data.mapper

import com.eldalix.app.nativesearch.data.model.SearchItemDto
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.model.price.PriceType
import com.eldalix.app.sdui.presentation.model.searchItem.ItemRate
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.model.PillColor
import com.eldalix.app.ui.remoteconfig.model.PillColors
import com.eldalix.app.ui.search.model.FacetBucket
import com.eldalix.app.ui.search.model.FacetItem
import com.eldalix.app.ui.search.model.ProgramTypeItem
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A search result item in, the search item's presentation model out; its price and filter rules. */
class SearchMapperTest {

    private val homeConfig = mockk<HomeRemoteConfigProvider>(relaxed = true).also {
        every { it.pillBadgeColors } returns PillColors(onlineOnly = PillColor(background = "#EEEEEE", text = "#111111"))
        every { it.bffApiDefaultZipCode } returns "98027"
    }
    private val searchConfig = mockk<SearchRemoteConfigProvider>(relaxed = true)
    private val warehouseConfig = mockk<WarehouseConfigHandler>(relaxed = true)

    @Test
    fun searchItemMapsToComponentModel() {
        val dto = SearchItemDto(
            itemNumber = "100",
            groupId = "g1",
            itemProductName = "Bath Towel",
            itemPillAttributes = listOf("Online_Only_attr_pill|Online Only"),
            itemProductReviewEligible = true,
            itemReviewRatings = "4.5",
            itemProductReviewCount = 12,
            itemLocationFulfillmentRestrictionsMinQty = "2",
            itemProductBuyable = true,
            deliveryStatus = "in stock",
            hasSingleSku = true,
            minSalePrice = 9.99,
            facetMap = mapOf("ShipIt" to com.eldalix.app.nativesearch.data.model.ProgramTypeItem("FC1", "in stock")),
        )

        val model = dto.mapToSearchItemComponentModel(homeConfig, searchConfig, Locale.US, warehouseConfig)

        assertEquals("100", model.productId)
        assertEquals("Bath Towel", model.productName)
        assertEquals(1, model.pillBadgeList.size)
        assertEquals("Online Only", model.pillBadgeList[0].text)
        assertEquals("#111111", model.pillBadgeList[0].textColor)
        assertEquals(ItemRate(reviewRating = 4.5, reviewCount = 12, showReview = true), model.itemReview)
        assertEquals(2, model.addToCartMinimumQuatitiy)
        assertEquals(R.string.available_label, model.deliveryStatus.statusLabel)
        assertEquals(ProgramTypeItem("FC1", "in stock"), model.programTyeMap["ShipIt"])
        assertEquals(9.99, model.minSalePrice!!, 0.0)
    }

    @Test
    fun priceFollowsSkuAndMembershipRules() {
        val single = SearchItemComponentModel(hasSingleSku = true, minSalePrice = 10.0, itemLocationPricingListPrice = 12.0)
        val singlePrice = single.getPriceInfo(isSignedIn = false, isMember = false)
        assertEquals(PriceType.SINGLE_PRICE, singlePrice.priceType)
        assertEquals(10.0, singlePrice.minPrice, 0.0)
        assertEquals(12.0, singlePrice.originalPrice!!, 0.0)

        // A multi-SKU item whose lowest price is above its highest shows "starting at".
        val inverted = SearchItemComponentModel(hasSingleSku = false, minSalePrice = 30.0, maxSalePrice = 20.0)
        assertEquals(PriceType.STARTING_PRICE, inverted.getPriceInfo(isSignedIn = true, isMember = true).priceType)

        // A member-only price is not shown to a guest.
        val memberOnly = SearchItemComponentModel(hasSingleSku = true, minSalePrice = 10.0, itemMemberOnly = true)
        val hidden = memberOnly.getPriceInfo(isSignedIn = false, isMember = false)
        assertEquals(PriceType.UNKNOWN, hidden.priceType)
        assertEquals(0.0, hidden.minPrice, 0.0)
    }

    @Test
    fun facetsMapToDeliveryGroupFirst() {
        val facets = mapOf(
            FACET_KEY_PROGRAM_ELIGIBILITY to FacetItem(
                buckets = listOf(FacetBucket(bucketLabel = ITEM_SHIP_IT, bucketCount = 5)),
                facetKey = FACET_KEY_PROGRAM_ELIGIBILITY,
            ),
            "Brand_attr" to FacetItem(
                buckets = listOf(FacetBucket(bucketLabel = "Acme", bucketCount = 3)),
                facetKey = "Brand_attr",
                label = "Brand",
                displayOrder = 4,
            ),
        )

        val filters = facets.mapToFilterComponentModel(homeConfig, null, 8, showAsDefaultFilter = true)

        val groups = filters.filterGroupComponentModel!!
        assertEquals("Delivery Location:98027", groups.first().groupLabel)
        val delivery = groups.first().filterItemComponentModel!!.single()
        assertEquals(ITEM_DELIVERY, delivery.label)
        assertEquals(5L, delivery.count)
        assertTrue(delivery.isSelected)
        val brand = groups.last()
        assertEquals("Brand", brand.groupLabel)
        assertEquals("\"Acme\"", brand.filterItemComponentModel!!.single().filterItemKey)
        assertEquals(8L, filters.numOfResultsFound)
    }
}
