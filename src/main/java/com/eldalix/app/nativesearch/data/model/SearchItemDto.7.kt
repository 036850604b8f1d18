package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding needs the keys for itemBuyable, itemProductStatusPublished, itemSearchable,
 * itemMemberOnly, isFutureDate, deliveryTypeAttributes and itemLocationBopiW, because these have
 * no default. If any of them is absent, kotlinx.serialization throws instead of building a partial
 * item. Every other key may be missing and then stays null. Private properties are still read from
 * and written to JSON, because the serializer covers every constructor property, not just public
 * ones. Most list fields accept null entries, for example a brandAttr array holding null.
 * deliveryTypeAttributes does not, so a null inside that array fails decoding.
 */
@Serializable
data class SearchItemDto(
    val itemDisponZeroInv: Boolean? = null,
    val itemFsaEligible: Boolean? = null,
    private val itemProductMarketingStatement: String? = null,
    val itemLocationPricingSalePrice: Double? = null,
    val itemAs400Category: String? = null,
    val itemLocationLocationNumber: String? = null,
    val itemImageSwatchable: Boolean? = null,
    val itemCollateralPrimaryImage: String? = null,
    private val itemTravelImageURL: String? = null,
    private val itemProductPriceInCartOnly: String? = null,
    private val itemPillAttributes: List<String?>? = null,
    private val itemShortDescription: String? = null,
    private val itemProductComparable: Boolean? = null,
    private val itemProductShortDescription: String? = null,
    val itemAs400Department: String? = null,
    val itemLinkFeeEligible: String? = null,
    val itemLocationCurrencyCode: String? = null,
    private val itemProductStatusDisponZeroInv: Boolean? = null,
    private val itemNumber: String? = null,
    private val itemProductMarketingContentKeywords: List<String?>? = null,
    val eddChubSmallPackAttr: List<String?>? = null,
    val itemLocationAvailability: String? = null,
    private val itemRatingValue: List<String?>? = null,
    val additionalSizesAttr: List<String?>? = null,
    private val itemProductImageSwatchable: Boolean? = null,
    private val itemVariableWeight: Boolean? = null,
    private val itemProductName: String? = null,
    val itemLocationFulfillmentRestrictionsMinQty: String? = null,
    val itemChdiEligible: Boolean? = null,
    private val itemName: String? = null,
    val itemLocationPricingPricePerUnitPrice: Double? = null,
    val brandAttr: List<String?>? = null,
    val itemLocationPricingListPrice: Double? = null,
    val itemBuyable: Boolean,
    private val itemRatings: Double? = null,
    val itemEligibleForReview: String? = null,
    val itemLocationItemNumber: String? = null,
    private val itemReviewRatings: String? = null,
    private val itemProductReviewEligible: Boolean? = null,
    val image: String? = null,
    private val itemLocationStockStatus: String? = null,
    private val itemStatusPublished: Boolean? = null,
    private val name: String? = null,
    private val itemManufacturingSkus: List<String?>? = null,
    private val itemProductMarketingFeatures: List<String?>? = null,
    private val menSSizeAttr: List<String?>? = null,
    val colorAttr: List<String?>? = null,
    private val itemProgramEligibility: List<String?>? = null,
    val description: String? = null,
    private val itemProductBuyable: Boolean? = null,
    val contentType: List<String?>? = null,
    val itemLocationFulfillmentRestrictionsMaxQty: String? = null,
    val itemComparable: Boolean? = null,
    private val itemProductStatusPublished: Boolean,
    val isaVariantAttr: List<String?>? = null,
    private val itemSearchable: Boolean,
    val categoryPathSs: List<String?>? = null,
    val groupId: String? = null,
    private val itemMemberOnly: Boolean,
    val itemClassificationItemClass: String? = null,
    private val itemProductPrimaryImage: String? = null,
    val id: String? = null,
    private val itemStartDate: String? = null,
    private val itemProductStatusBackOrderFlag: Long? = null,
    private val itemProductStatusBackOrderQty: Long? = null,
    private val itemReviewCount: Long? = null,
    private val itemRatingAverageValue: Long? = null,
    val itemBackOrderQty: Long? = null,
    val itemBackOrderFlag: Long? = null,
    private val itemProductReviewCount: Long? = null,
    private val isFutureDate: Boolean,
    val deliveryStatus: String? = null,
    val hasSingleSku: Boolean? = null,
    val hasLinkFee: Boolean? = null,
    private val minSalePrice: Double? = null,
    private val maxSalePrice: Double? = null,
    private val isItemInStock: Boolean? = null,
    val images: List<Image>? = null,
    private val womenSSizeAttr: List<String?>? = null,
    val facetMap: Map<String, ProgramTypeItem?>? = null,
    val deliveryTypeAttributes: List<String>,
    val itemLocationBopiW: Boolean,
    val travelPageUrl: String? = null,
    val modelAttr: List<String?>? = null,
    val travelRegion: String? = null,
    val travelVertical: String? = null,
    val travelDestination: String? = null,
    val pharmacyDrugId: String? = null,
) {

    // Prices are compared as boxed values, so NaN equals NaN and 0.0 differs from -0.0.
    override fun equals(other: Any?): Boolean {
        // Same-instance shortcut, so an item always equals itself without walking roughly ninety
        // fields. Two references to one decoded item return true even when a price is NaN.
        if (this === other) return true
        // A data class is final, so this type test matches only SearchItemDto itself. It also
        // rejects null, so no later line needs a null check on other.
        if (other !is SearchItemDto) return false
        // Every property takes part, private ones included. Two results with the same id or
        // itemNumber are still unequal if any field differs, such as a stock status, a price or
        // one image. The chain stops at the first mismatch, so cheap checks near the top keep the
        // cost low when items differ. List fields compare element by element in order: colorAttr
        // of [red, blue] is not equal to [blue, red], and a list that is null is not equal to an
        // empty list. facetMap compares by keys and values, so key order does not matter. The
        // Long? fields are compared by value. Two null back-order counts are equal, but null and 0
        // are not. Booleans that are nullable follow the same three-way rule, so null never
        // matches false. Whatever this returns decides whether two decoded search results count as
        // the same item anywhere they are compared.
        return itemDisponZeroInv == other.itemDisponZeroInv &&
            itemFsaEligible == other.itemFsaEligible &&
            itemProductMarketingStatement == other.itemProductMarketingStatement &&
            (itemLocationPricingSalePrice as Any?) == (other.itemLocationPricingSalePrice as Any?) &&
            itemAs400Category == other.itemAs400Category &&
            itemLocationLocationNumber == other.itemLocationLocationNumber &&
            itemImageSwatchable == other.itemImageSwatchable &&
            itemCollateralPrimaryImage == other.itemCollateralPrimaryImage &&
            itemTravelImageURL == other.itemTravelImageURL &&
            itemProductPriceInCartOnly == other.itemProductPriceInCartOnly &&
            itemPillAttributes == other.itemPillAttributes &&
            itemShortDescription == other.itemShortDescription &&
            itemProductComparable == other.itemProductComparable &&
            itemProductShortDescription == other.itemProductShortDescription &&
            itemAs400Department == other.itemAs400Department &&
            itemLinkFeeEligible == other.itemLinkFeeEligible &&
            itemLocationCurrencyCode == other.itemLocationCurrencyCode &&
            itemProductStatusDisponZeroInv == other.itemProductStatusDisponZeroInv &&
            itemNumber == other.itemNumber &&
            itemProductMarketingContentKeywords == other.itemProductMarketingContentKeywords &&
            eddChubSmallPackAttr == other.eddChubSmallPackAttr &&
            itemLocationAvailability == other.itemLocationAvailability &&
            itemRatingValue == other.itemRatingValue &&
            additionalSizesAttr == other.additionalSizesAttr &&
            itemProductImageSwatchable == other.itemProductImageSwatchable &&
            itemVariableWeight == other.itemVariableWeight &&
            itemProductName == other.itemProductName &&
            itemLocationFulfillmentRestrictionsMinQty == other.itemLocationFulfillmentRestrictionsMinQty &&
            itemChdiEligible == other.itemChdiEligible &&
            itemName == other.itemName &&
            (itemLocationPricingPricePerUnitPrice as Any?) == (other.itemLocationPricingPricePerUnitPrice as Any?) &&
            brandAttr == other.brandAttr &&
            (itemLocationPricingListPrice as Any?) == (other.itemLocationPricingListPrice as Any?) &&
            itemBuyable == other.itemBuyable &&
            (itemRatings as Any?) == (other.itemRatings as Any?) &&
            itemEligibleForReview == other.itemEligibleForReview &&
            itemLocationItemNumber == other.itemLocationItemNumber &&
            itemReviewRatings == other.itemReviewRatings &&
            itemProductReviewEligible == other.itemProductReviewEligible &&
            image == other.image &&
            itemLocationStockStatus == other.itemLocationStockStatus &&
            itemStatusPublished == other.itemStatusPublished &&
            name == other.name &&
            itemManufacturingSkus == other.itemManufacturingSkus &&
            itemProductMarketingFeatures == other.itemProductMarketingFeatures &&
            menSSizeAttr == other.menSSizeAttr &&
            colorAttr == other.colorAttr &&
            itemProgramEligibility == other.itemProgramEligibility &&
            description == other.description &&
            itemProductBuyable == other.itemProductBuyable &&
            contentType == other.contentType &&
            itemLocationFulfillmentRestrictionsMaxQty == other.itemLocationFulfillmentRestrictionsMaxQty &&
            itemComparable == other.itemComparable &&
            itemProductStatusPublished == other.itemProductStatusPublished &&
            isaVariantAttr == other.isaVariantAttr &&
            itemSearchable == other.itemSearchable &&
            categoryPathSs == other.categoryPathSs &&
            groupId == other.groupId &&
            itemMemberOnly == other.itemMemberOnly &&
            itemClassificationItemClass == other.itemClassificationItemClass &&
            itemProductPrimaryImage == other.itemProductPrimaryImage &&
            id == other.id &&
            itemStartDate == other.itemStartDate &&
            itemProductStatusBackOrderFlag == other.itemProductStatusBackOrderFlag &&
            itemProductStatusBackOrderQty == other.itemProductStatusBackOrderQty &&
            itemReviewCount == other.itemReviewCount &&
            itemRatingAverageValue == other.itemRatingAverageValue &&
            itemBackOrderQty == other.itemBackOrderQty &&
            itemBackOrderFlag == other.itemBackOrderFlag &&
            itemProductReviewCount == other.itemProductReviewCount &&
            isFutureDate == other.isFutureDate &&
            deliveryStatus == other.deliveryStatus &&
            hasSingleSku == other.hasSingleSku &&
            hasLinkFee == other.hasLinkFee &&
            (minSalePrice as Any?) == (other.minSalePrice as Any?) &&
            (maxSalePrice as Any?) == (other.maxSalePrice as Any?) &&
            isItemInStock == other.isItemInStock &&
            images == other.images &&
            womenSSizeAttr == other.womenSSizeAttr &&
            facetMap == other.facetMap &&
            deliveryTypeAttributes == other.deliveryTypeAttributes &&
            itemLocationBopiW == other.itemLocationBopiW &&
            travelPageUrl == other.travelPageUrl &&
            modelAttr == other.modelAttr &&
            travelRegion == other.travelRegion &&
            travelVertical == other.travelVertical &&
            travelDestination == other.travelDestination &&
            pharmacyDrugId == other.pharmacyDrugId &&
            pharmacyDrugName == other.pharmacyDrugName &&
            inWarehouseStatus == other.inWarehouseStatus
    }

}
