package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and a
 * response missing any field still decodes. Most fields become null when absent, so callers must
 * handle null. The three non-null Booleans read as false when their key is missing. An explicit
 * JSON null for one of those three fails decoding unless the Json instance coerces input values.
 */
@Serializable
data class SearchItemDto(
    val itemProductMarketingStatement: String? = null,
    val itemTravelImageURL: String? = null,
    val itemProductPriceInCartOnly: String? = null,
    val itemPillAttributes: List<String>? = null,
    val itemShortDescription: String? = null,
    val itemProductComparable: Boolean? = null,
    val itemProductShortDescription: String? = null,
    val itemProductStatusDisponZeroInv: Boolean? = null,
    val itemNumber: String? = null,
    val itemProductMarketingContentKeywords: List<String>? = null,
    val itemRatingValue: List<String>? = null,
    val itemProductImageSwatchable: Boolean? = null,
    val itemVariableWeight: Boolean? = null,
    val itemProductName: String? = null,
    val itemName: String? = null,
    val itemRatings: Double? = null,
    val itemReviewRatings: String? = null,
    val itemProductReviewEligible: Boolean? = null,
    val itemLocationStockStatus: String? = null,
    val itemStatusPublished: Boolean? = null,
    val name: String? = null,
    val itemManufacturingSkus: List<String>? = null,
    val itemProductMarketingFeatures: List<String>? = null,
    val menSSizeAttr: List<String>? = null,
    val itemProgramEligibility: List<String>? = null,
    val itemProductBuyable: Boolean? = null,
    val itemProductStatusPublished: Boolean = false,
    val itemSearchable: Boolean = false,
    val itemMemberOnly: Boolean = false,
    val itemProductPrimaryImage: String? = null,
    val itemStartDate: String? = null,
    val itemProductStatusBackOrderFlag: Long? = null,
    val itemProductStatusBackOrderQty: Long? = null,
    val itemReviewCount: Long? = null,
    val itemRatingAverageValue: Long? = null,
    val itemProductReviewCount: Long? = null,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val womenSSizeAttr: List<String>? = null,
    val travelPageUrl: String? = null,
    val modelAttr: List<String>? = null,
    val travelRegion: String? = null,
    val travelVertical: String? = null,
    val travelDestination: String? = null,
    val pharmacyDrugId: String? = null,
    val pharmacyDrugName: String? = null
)
