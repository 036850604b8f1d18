package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchItemDto(
    @SerialName("itemDisponZeroInv")
    val itemDisponZeroInv: Boolean? = null,

    @SerialName("itemFsaEligible")
    val itemFsaEligible: Boolean? = null,

    @SerialName("itemProductMarketingStatement")
    val itemProductMarketingStatement: String? = null,

    @SerialName("itemLocationPricingSalePrice")
    val itemLocationPricingSalePrice: Double? = null,

    @SerialName("itemAs400Category")
    val itemAs400Category: String? = null,

    @SerialName("itemLocationLocationNumber")
    val itemLocationLocationNumber: String? = null,

    @SerialName("itemImageSwatchable")
    val itemImageSwatchable: Boolean? = null,

    @SerialName("itemCollateralPrimaryImage")
    val itemCollateralPrimaryImage: String? = null,

    @SerialName("itemTravelImageURL")
    val itemTravelImageURL: String? = null,

    @SerialName("itemProductPriceInCartOnly")
    val itemProductPriceInCartOnly: String? = null,

    @SerialName("itemPillAttributes")
    val itemPillAttributes: List<String>? = null,

    @SerialName("itemShortDescription")
    val itemShortDescription: String? = null,

    @SerialName("itemProductComparable")
    val itemProductComparable: Boolean? = null,

    @SerialName("itemProductShortDescription")
    val itemProductShortDescription: String? = null,

    @SerialName("itemAs400Department")
    val itemAs400Department: String? = null,

    @SerialName("itemLinkFeeEligible")
    val itemLinkFeeEligible: String? = null,

    @SerialName("itemLocationCurrencyCode")
    val itemLocationCurrencyCode: String? = null,

    @SerialName("itemProductStatusDisponZeroInv")
    val itemProductStatusDisponZeroInv: Boolean? = null,

    @SerialName("itemNumber")
    val itemNumber: String? = null,

    @SerialName("itemProductMarketingContentKeywords")
    val itemProductMarketingContentKeywords: List<String>? = null,

    @SerialName("eddChubSmallPackAttr")
    val eddChubSmallPackAttr: List<String>? = null,

    @SerialName("itemLocationAvailability")
    val itemLocationAvailability: String? = null,

    @SerialName("itemRatingValue")
    val itemRatingValue: List<String>? = null,

    @SerialName("additionalSizesAttr")
    val additionalSizesAttr: List<String>? = null,

    @SerialName("itemProductImageSwatchable")
    val itemProductImageSwatchable: Boolean? = null,

    @SerialName("itemVariableWeight")
    val itemVariableWeight: Boolean? = null,

    @SerialName("itemProductName")
    val itemProductName: String? = null,

    @SerialName("itemLocationFulfillmentRestrictionsMinQty")
    val itemLocationFulfillmentRestrictionsMinQty: String? = null,

    @SerialName("itemChdiEligible")
    val itemChdiEligible: Boolean? = null,

    @SerialName("itemName")
    val itemName: String? = null,

    @SerialName("itemLocationPricingPricePerUnitPrice")
    val itemLocationPricingPricePerUnitPrice: Double? = null,

    @SerialName("brandAttr")
    val brandAttr: List<String>? = null,

    @SerialName("itemLocationPricingListPrice")
    val itemLocationPricingListPrice: Double? = null,

    @SerialName("itemBuyable")
    val itemBuyable: Boolean = false,

    @SerialName("itemRatings")
    val itemRatings: Double? = null,

    @SerialName("itemEligibleForReview")
    val itemEligibleForReview: String? = null,

    @SerialName("itemLocationItemNumber")
    val itemLocationItemNumber: String? = null,

    @SerialName("itemReviewRatings")
    val itemReviewRatings: String? = null,

    @SerialName("itemProductReviewEligible")
    val itemProductReviewEligible: Boolean? = null,

    @SerialName("image")
    val image: String? = null,

    @SerialName("itemLocationStockStatus")
    val itemLocationStockStatus: String? = null,

    @SerialName("itemStatusPublished")
    val itemStatusPublished: Boolean? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("itemManufacturingSkus")
    val itemManufacturingSkus: List<String>? = null,

    @SerialName("itemProductMarketingFeatures")
    val itemProductMarketingFeatures: List<String>? = null,

    val menSSizeAttr: List<String>? = null,

    @SerialName("colorAttr")
    val colorAttr: List<String>? = null,

    @SerialName("itemProgramEligibility")
    val itemProgramEligibility: List<String>? = null,

    @SerialName("description")
    val description: String? = null,

    @SerialName("itemProductBuyable")
    val itemProductBuyable: Boolean? = null,

    @SerialName("contentType")
    val contentType: List<String>? = null,

    @SerialName("itemLocationFulfillmentRestrictionsMaxQty")
    val itemLocationFulfillmentRestrictionsMaxQty: String? = null,

    @SerialName("itemComparable")
    val itemComparable: Boolean? = null,

    @SerialName("itemProductStatusPublished")
    val itemProductStatusPublished: Boolean = false,

    @SerialName("isaVariantAttr")
    val isaVariantAttr: List<String>? = null,

    @SerialName("itemSearchable")
    val itemSearchable: Boolean = false,

    @SerialName("categoryPathSs")
    val categoryPathSs: List<String>? = null,

    @SerialName("groupId")
    val groupId: String? = null,

    @SerialName("itemMemberOnly")
    val itemMemberOnly: Boolean = false,

    @SerialName("itemClassificationItemClass")
    val itemClassificationItemClass: String? = null,

    @SerialName("itemProductPrimaryImage")
    val itemProductPrimaryImage: String? = null,

    @SerialName("id")
    val id: String? = null,

    @SerialName("itemStartDate")
    val itemStartDate: String? = null,

    @SerialName("itemProductStatusBackOrderFlag")
    val itemProductStatusBackOrderFlag: Long? = null,

    @SerialName("itemProductStatusBackOrderQty")
    val itemProductStatusBackOrderQty: Long? = null,

    @SerialName("itemReviewCount")
    val itemReviewCount: Long? = null,

    @SerialName("itemRatingAverageValue")
    val itemRatingAverageValue: Long? = null,

    @SerialName("itemBackOrderQty")
    val itemBackOrderQty: Long? = null,

    @SerialName("itemBackOrderFlag")
    val itemBackOrderFlag: Long? = null,

    @SerialName("itemProductReviewCount")
    val itemProductReviewCount: Long? = null,

    @SerialName("isFutureDate")
    val isFutureDate: Boolean = false,

    @SerialName("deliveryStatus")
    val deliveryStatus: String? = null,

    @SerialName("hasSingleSku")
    val hasSingleSku: Boolean? = null,

    @SerialName("hasLinkFee")
    val hasLinkFee: Boolean? = null,

    @SerialName("minSalePrice")
    val minSalePrice: Double? = null,

    @SerialName("maxSalePrice")
    val maxSalePrice: Double? = null,

    @SerialName("isItemInStock")
    val isItemInStock: Boolean? = null,

    @SerialName("images")
    val images: List<Image>? = null,

    val womenSSizeAttr: List<String>? = null,

    @SerialName("facetMap")
    val facetMap: Map<String, ProgramTypeItem>? = emptyMap(),

    @SerialName("deliveryTypeAttributes")
    val deliveryTypeAttributes: List<String> = emptyList(),

    @SerialName("itemLocationBopiW")
    val itemLocationBopiW: Boolean = false,

    @SerialName("travelPageUrl")
    val travelPageUrl: String? = null,

    @SerialName("modelAttr")
    val modelAttr: List<String>? = null,

    @SerialName("travelRegion")
    val travelRegion: String? = null,

    @SerialName("travelVertical")
    val travelVertical: String? = null,

    @SerialName("travelDestination")
    val travelDestination: String? = null,

    @SerialName("pharmacyDrugId")
    val pharmacyDrugId: String? = null,
)
