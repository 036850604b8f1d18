package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A search result item with its product, pricing, availability, review, and travel attributes.
@Serializable
data class SearchItemDto (
    val itemDisponZeroInv: Boolean? = null,

    val itemFsaEligible: Boolean? = null,

    val itemProductMarketingStatement: String? = null,

    @SerialName("itemLocation_pricing.sale_price.value")
    val itemLocationPricingSalePrice: Double? = null,

    val itemAs400Category: String? = null,

    val itemLocationLocationNumber: String? = null,

    val itemImageSwatchable: Boolean? = null,

    val itemCollateralPrimaryImage: String? = null,

    val itemTravelImageURL: String? = null,

    val itemProductPriceInCartOnly: String? = null,

    val itemPillAttributes: List<String>? = null,

    val itemShortDescription: String? = null,

    val itemProductComparable: Boolean? = null,

    val itemProductShortDescription: String? = null,

    val itemAs400Department: String? = null,

    val itemLinkFeeEligible: String? = null,

    val itemLocationCurrencyCode: String? = null,

    val itemProductStatusDisponZeroInv: Boolean? = null,

    val itemNumber: String? = null,

    val itemProductMarketingContentKeywords: List<String>? = null,

    val eddChubSmallPackAttr: List<String>? = null,

    val itemLocationAvailability: String? = null,

    @SerialName("item_product_rating.total.ratingValue")
    val itemRatingValue: List<String>? = null,

    val additionalSizesAttr: List<String>? = null,

    val itemProductImageSwatchable: Boolean? = null,

    val itemVariableWeight: Boolean? = null,

    val itemProductName: String? = null,

    val itemLocationFulfillmentRestrictionsMinQty: String? = null,

    val itemChdiEligible: Boolean? = null,

    val itemName: String? = null,

    val itemLocationPricingPricePerUnitPrice: Double? = null,

    val brandAttr: List<String>? = null,

    val itemLocationPricingListPrice: Double? = null,

    val itemBuyable: Boolean = false,

    val itemRatings: Double? = null,

    val itemEligibleForReview: String? = null,

    val itemLocationItemNumber: String? = null,

    val itemReviewRatings: String? = null,

    val itemProductReviewEligible: Boolean? = null,

    val image: String? = null,

    val itemLocationStockStatus: String? = null,

    val itemStatusPublished: Boolean? = null,

    val name: String? = null,

    val itemManufacturingSkus: List<String>? = null,

    val itemProductMarketingFeatures: List<String>? = null,

    val menSSizeAttr: List<String>? = null,

    val colorAttr: List<String>? = null,

    val itemProgramEligibility: List<String>? = null,

    val description: String? = null,

    val itemProductBuyable: Boolean? = null,

    val contentType: List<String>? = null,

    val itemLocationFulfillmentRestrictionsMaxQty: String? = null,

    val itemComparable: Boolean? = null,

    val itemProductStatusPublished: Boolean = false,

    val isaVariantAttr: List<String>? = null,

    val itemSearchable: Boolean = false,

    val categoryPathSs: List<String>? = null,

    val groupId: String? = null,

    val itemMemberOnly: Boolean = false,

    val itemClassificationItemClass: String? = null,

    val itemProductPrimaryImage: String? = null,

    val id: String? = null,

    @SerialName("item_product_startDate")
    val itemStartDate: String? = null,

    val itemProductStatusBackOrderFlag: Long? = null,

    val itemProductStatusBackOrderQty: Long? = null,

    @SerialName("item_product_rating.total.reviewCount")
    val itemReviewCount: Long? = null,

    @SerialName("item_product_rating.total.averageRating")
    val itemRatingAverageValue: Long? = null,

    val itemBackOrderQty: Long? = null,

    val itemBackOrderFlag: Long? = null,

    val itemProductReviewCount: Long? = null,

    val isFutureDate: Boolean = false,

    val deliveryStatus: String? = null,

    @SerialName("pricing.hasSingleSku")
    val hasSingleSku: Boolean? = null,

    @SerialName("pricing.hasLinkFee")
    val hasLinkFee: Boolean? = null,

    @SerialName("pricing.minSalePrice")
    val minSalePrice: Double? = null,

    @SerialName("pricing.maxSalePrice")
    val maxSalePrice: Double? = null,

    @SerialName("pricing.isItemInStock")
    val isItemInStock: Boolean? = null,

    val images: List<Image>? = null,

    val womenSSizeAttr: List<String>? = null,

    val facetMap: Map<String, ProgramTypeItem>? = null,

    val deliveryTypeAttributes: List<String> = listOf(),

    val itemLocationBopiW: Boolean = false,

    val travelPageUrl: String? = null,

    val modelAttr: List<String>? = null,

    val travelRegion: String? = null,

    val travelVertical: String? = null,

    val travelDestination: String? = null,

    val pharmacyDrugId: String? = null,

    val pharmacyDrugName: String? = null,

    val inWarehouseStatus: String? = null
)
