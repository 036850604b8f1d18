package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the defaults above. A JSON null for one of the non-nullable
 * Booleans or deliveryTypeAttributes fails decoding unless the Json instance coerces input values.
 */
@Serializable
data class SearchItemDto(
    @SerialName("item_disponZeroInv_b") private val itemDisponZeroInv: Boolean? = null,
    @SerialName("item_fsaEligible_b") private val itemFsaEligible: Boolean? = null,
    @SerialName("item_product_MarketingStatement_EN") private val itemProductMarketingStatement: String? = null,
    @SerialName("item_location_Pricing_SalePrice_en") private val itemLocationPricingSalePrice: Double? = null,
    @SerialName("item_as400Category_s") private val itemAs400Category: String? = null,
    @SerialName("item_location_LocationNumber_s") private val itemLocationLocationNumber: String? = null,
    @SerialName("item_imageSwatchable_b") private val itemImageSwatchable: Boolean? = null,
    @SerialName("collateral_PrimaryImage_en") private val itemCollateralPrimaryImage: String? = null,
    @SerialName("item_TravelImageURL_EN") private val itemTravelImageURL: String? = null,
    @SerialName("item_product_PriceInCartOnly_EN") private val itemProductPriceInCartOnly: String? = null,
    @SerialName("item_product_pill_Attributes_EN") private val itemPillAttributes: List<String>? = null,
    @SerialName("item_shortDescription_s") private val itemShortDescription: String? = null,
    @SerialName("item_product_comparable_b") private val itemProductComparable: Boolean? = null,
    @SerialName("item_product_ShortDescription_EN") private val itemProductShortDescription: String? = null,
    @SerialName("item_as400Department_s") private val itemAs400Department: String? = null,
    @SerialName("item_linkFeeEligible_EN") private val itemLinkFeeEligible: String? = null,
    @SerialName("item_location_CurrencyCode_s") private val itemLocationCurrencyCode: String? = null,
    @SerialName("item_product_status_dispon_zero_inv_b") private val itemProductStatusDisponZeroInv: Boolean? = null,
    @SerialName("item_number_s") private val itemNumber: String? = null,
    @SerialName("item_product_MarketingContent_Keywords_EN_ss") private val itemProductMarketingContentKeywords: List<String>? = null,
    @SerialName("eDD_CHUB_SmallPack_Attr") private val eddChubSmallPackAttr: List<String>? = null,
    @SerialName("item_location_Availability_s") private val itemLocationAvailability: String? = null,
    @SerialName("item_rating_value_ss") private val itemRatingValue: List<String>? = null,
    @SerialName("additional_sizes_attr") private val additionalSizesAttr: List<String>? = null,
    @SerialName("item_product_imageSwatchable_b") private val itemProductImageSwatchable: Boolean? = null,
    @SerialName("item_variableWeight_b") private val itemVariableWeight: Boolean? = null,
    @SerialName("item_product_name_EN") private val itemProductName: String? = null,
    @SerialName("item_location_fulfillmentRestrictions_MinQty_en") private val itemLocationFulfillmentRestrictionsMinQty: String? = null,
    @SerialName("item_chdiEligible_b") private val itemChdiEligible: Boolean? = null,
    @SerialName("item_name_s") private val itemName: String? = null,
    @SerialName("item_location_Pricing_PricePerUnit_Price_en") private val itemLocationPricingPricePerUnitPrice: Double? = null,
    @SerialName("brand_attr") private val brandAttr: List<String>? = null,
    @SerialName("item_location_Pricing_ListPrice_en") private val itemLocationPricingListPrice: Double? = null,
    @SerialName("item_buyable_b") private val itemBuyable: Boolean = false,
    @SerialName("item_rating_s") private val itemRatings: Double? = null,
    @SerialName("item_eligibleForReview_b") private val itemEligibleForReview: String? = null,
    @SerialName("item_location_ItemNumber_s") private val itemLocationItemNumber: String? = null,
    @SerialName("item_reviewRatings_d") private val itemReviewRatings: String? = null,
    @SerialName("item_product_reviewEligible_b") private val itemProductReviewEligible: Boolean? = null,
    @SerialName("image") private val image: String? = null,
    @SerialName("item_location_Stock_Status_s") private val itemLocationStockStatus: String? = null,
    @SerialName("item_statusPublished_b") private val itemStatusPublished: Boolean? = null,
    @SerialName("name") private val name: String? = null,
    @SerialName("item_manufacturingSkus_ss") private val itemManufacturingSkus: List<String>? = null,
    @SerialName("item_product_MarketingFeatures_EN_ss") private val itemProductMarketingFeatures: List<String>? = null,
    @SerialName("mens_size_attr") private val menSSizeAttr: List<String>? = null,
    @SerialName("color_attr") private val colorAttr: List<String>? = null,
    @SerialName("item_programEligibility_ss") private val itemProgramEligibility: List<String>? = null,
    @SerialName("description") private val description: String? = null,
    @SerialName("item_product_buyable_b") private val itemProductBuyable: Boolean? = null,
    @SerialName("content_type") private val contentType: List<String>? = null,
    @SerialName("item_location_fulfillmentRestrictions_MaxQty_en") private val itemLocationFulfillmentRestrictionsMaxQty: String? = null,
    @SerialName("item_comparable_b") private val itemComparable: Boolean? = null,
    @SerialName("item_product_statusPublished_b") private val itemProductStatusPublished: Boolean = false,
    @SerialName("isa_variant_attr") private val isaVariantAttr: List<String>? = null,
    @SerialName("item_searchable_b") private val itemSearchable: Boolean = false,
    @SerialName("category_path_ss") private val categoryPathSs: List<String>? = null,
    @SerialName("groupId") private val groupId: String? = null,
    @SerialName("item_memberOnly_b") private val itemMemberOnly: Boolean = false,
    @SerialName("item_classification_ItemClass_s") private val itemClassificationItemClass: String? = null,
    @SerialName("item_product_PrimaryImage_EN") private val itemProductPrimaryImage: String? = null,
    @SerialName("id") private val id: String? = null,
    @SerialName("item_start_date_s") private val itemStartDate: String? = null,
    @SerialName("item_product_status_BackOrderFlag_b") private val itemProductStatusBackOrderFlag: Long? = null,
    @SerialName("item_product_status_BackOrderQty_b") private val itemProductStatusBackOrderQty: Long? = null,
    @SerialName("item_reviewCount_d") private val itemReviewCount: Long? = null,
    @SerialName("item_rating_Average_value_d") private val itemRatingAverageValue: Long? = null,
    @SerialName("item_back_order_qty_l") private val itemBackOrderQty: Long? = null,
    @SerialName("item_back_order_flag_l") private val itemBackOrderFlag: Long? = null,
    @SerialName("item_product_reviewCount_d") private val itemProductReviewCount: Long? = null,
    @SerialName("isFutureDate") private val isFutureDate: Boolean = false,
    @SerialName("deliveryStatus") private val deliveryStatus: String? = null,
    @SerialName("hasSingleSku") private val hasSingleSku: Boolean? = null,
    @SerialName("hasLinkFee") private val hasLinkFee: Boolean? = null,
    @SerialName("minSalePrice") private val minSalePrice: Double? = null,
    @SerialName("maxSalePrice") private val maxSalePrice: Double? = null,
    @SerialName("isItemInStock") private val isItemInStock: Boolean? = null,
    @SerialName("images") private val images: List<Image>? = null,
    @SerialName("womens_size_attr") private val womenSSizeAttr: List<String>? = null,
    @SerialName("facetMap") private val facetMap: Map<String, ProgramTypeItem>? = null,
    @SerialName("deliveryTypeAttributes") private val deliveryTypeAttributes: List<String> = emptyList(),
    @SerialName("item_location_bopiW_b") private val itemLocationBopiW: Boolean = false,
    @SerialName("travelPageUrl") private val travelPageUrl: String? = null,
    @SerialName("model_attr") private val modelAttr: List<String>? = null,
    @SerialName("travel_region_s") private val travelRegion: String? = null,
    @SerialName("travel_vertical_s") private val travelVertical: String? = null,
    @SerialName("travel_destination_s") private val travelDestination: String? = null,
    @SerialName("pharmacyDrugId") private val pharmacyDrugId: String? = null,
    @SerialName("pharmacyDrugName") private val pharmacyDrugName: String? = null,
    @SerialName("InWarehouseStatus") private val inWarehouseStatus: String? = null
) {
    // Combines every property into one hash; non-null booleans count as 1 or 0.
    override fun hashCode(): Int {
        // The first property seeds the result directly rather than through 31 * 0. A nullable
        // Boolean hashes to 1231 when true and 1237 when false, not 1 or 0. For example,
        // itemDisponZeroInv = true gives 1231, and then a null itemFsaEligible gives 31 * 1231 + 0
        // = 38161.
        var result = itemDisponZeroInv?.hashCode() ?: 0
        // Every step multiplies the running result by 31 before adding. Swapping any two lines
        // changes the hash of the same data even though equality is unchanged.
        result = 31 * result + (itemFsaEligible?.hashCode() ?: 0)
        result = 31 * result + (itemProductMarketingStatement?.hashCode() ?: 0)
        // Double hashes come from the bit pattern, so 0.0 and -0.0 contribute different values.
        result = 31 * result + (itemLocationPricingSalePrice?.hashCode() ?: 0)
        result = 31 * result + (itemAs400Category?.hashCode() ?: 0)
        result = 31 * result + (itemLocationLocationNumber?.hashCode() ?: 0)
        result = 31 * result + (itemImageSwatchable?.hashCode() ?: 0)
        result = 31 * result + (itemCollateralPrimaryImage?.hashCode() ?: 0)
        result = 31 * result + (itemTravelImageURL?.hashCode() ?: 0)
        result = 31 * result + (itemProductPriceInCartOnly?.hashCode() ?: 0)
        // List hashes follow the List contract and depend on element order and content. Two
        // decodes of the same array therefore hash alike.
        result = 31 * result + (itemPillAttributes?.hashCode() ?: 0)
        result = 31 * result + (itemShortDescription?.hashCode() ?: 0)
        result = 31 * result + (itemProductComparable?.hashCode() ?: 0)
        result = 31 * result + (itemProductShortDescription?.hashCode() ?: 0)
        result = 31 * result + (itemAs400Department?.hashCode() ?: 0)
        result = 31 * result + (itemLinkFeeEligible?.hashCode() ?: 0)
        result = 31 * result + (itemLocationCurrencyCode?.hashCode() ?: 0)
        result = 31 * result + (itemProductStatusDisponZeroInv?.hashCode() ?: 0)
        result = 31 * result + (itemNumber?.hashCode() ?: 0)
        result = 31 * result + (itemProductMarketingContentKeywords?.hashCode() ?: 0)
        result = 31 * result + (eddChubSmallPackAttr?.hashCode() ?: 0)
        result = 31 * result + (itemLocationAvailability?.hashCode() ?: 0)
        result = 31 * result + (itemRatingValue?.hashCode() ?: 0)
        result = 31 * result + (additionalSizesAttr?.hashCode() ?: 0)
        result = 31 * result + (itemProductImageSwatchable?.hashCode() ?: 0)
        result = 31 * result + (itemVariableWeight?.hashCode() ?: 0)
        result = 31 * result + (itemProductName?.hashCode() ?: 0)
        result = 31 * result + (itemLocationFulfillmentRestrictionsMinQty?.hashCode() ?: 0)
        result = 31 * result + (itemChdiEligible?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (itemLocationPricingPricePerUnitPrice?.hashCode() ?: 0)
        result = 31 * result + (brandAttr?.hashCode() ?: 0)
        result = 31 * result + (itemLocationPricingListPrice?.hashCode() ?: 0)
        // itemBuyable cannot be null, so an absent key decodes to false and contributes 0. A
        // nullable Boolean in the same state would contribute 1237.
        result = 31 * result + (if (itemBuyable) 1 else 0)
        result = 31 * result + (itemRatings?.hashCode() ?: 0)
        result = 31 * result + (itemEligibleForReview?.hashCode() ?: 0)
        result = 31 * result + (itemLocationItemNumber?.hashCode() ?: 0)
        result = 31 * result + (itemReviewRatings?.hashCode() ?: 0)
        result = 31 * result + (itemProductReviewEligible?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (itemLocationStockStatus?.hashCode() ?: 0)
        result = 31 * result + (itemStatusPublished?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (itemManufacturingSkus?.hashCode() ?: 0)
        result = 31 * result + (itemProductMarketingFeatures?.hashCode() ?: 0)
        result = 31 * result + (menSSizeAttr?.hashCode() ?: 0)
        result = 31 * result + (colorAttr?.hashCode() ?: 0)
        result = 31 * result + (itemProgramEligibility?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (itemProductBuyable?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (itemLocationFulfillmentRestrictionsMaxQty?.hashCode() ?: 0)
        result = 31 * result + (itemComparable?.hashCode() ?: 0)
        // This is the non-null itemProductStatusPublished, which is separate from the nullable
        // itemStatusPublished hashed earlier.
        result = 31 * result + (if (itemProductStatusPublished) 1 else 0)
        result = 31 * result + (isaVariantAttr?.hashCode() ?: 0)
        // A non-null Boolean still costs one multiply-by-31 step even when false, so position
        // matters as much as value.
        result = 31 * result + (if (itemSearchable) 1 else 0)
        result = 31 * result + (categoryPathSs?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        // When a property is added to the constructor, data-class equality picks it up
        // automatically but this method does not. Leaving it out keeps equal objects hashing equal
        // but lets objects that differ only in that property collide.
        result = 31 * result + (if (itemMemberOnly) 1 else 0)
        result = 31 * result + (itemClassificationItemClass?.hashCode() ?: 0)
        result = 31 * result + (itemProductPrimaryImage?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (itemStartDate?.hashCode() ?: 0)
        // Long hashes fold the high 32 bits into the low: (v xor (v ushr 32)).toInt(). Small
        // non-negative values such as 5L therefore contribute 5.
        result = 31 * result + (itemProductStatusBackOrderFlag?.hashCode() ?: 0)
        result = 31 * result + (itemProductStatusBackOrderQty?.hashCode() ?: 0)
        result = 31 * result + (itemReviewCount?.hashCode() ?: 0)
        result = 31 * result + (itemRatingAverageValue?.hashCode() ?: 0)
        result = 31 * result + (itemBackOrderQty?.hashCode() ?: 0)
        result = 31 * result + (itemBackOrderFlag?.hashCode() ?: 0)
        result = 31 * result + (itemProductReviewCount?.hashCode() ?: 0)
        // isFutureDate defaults to false, so a payload without it contributes 0 here.
        result = 31 * result + (if (isFutureDate) 1 else 0)
        result = 31 * result + (deliveryStatus?.hashCode() ?: 0)
        result = 31 * result + (hasSingleSku?.hashCode() ?: 0)
        result = 31 * result + (hasLinkFee?.hashCode() ?: 0)
        result = 31 * result + (minSalePrice?.hashCode() ?: 0)
        result = 31 * result + (maxSalePrice?.hashCode() ?: 0)
        result = 31 * result + (isItemInStock?.hashCode() ?: 0)
        // This relies on Image.hashCode(). The result is only content-based if that type hashes by
        // content.
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (womenSSizeAttr?.hashCode() ?: 0)
        // A Map hash is the sum of its entry hashes, so key order in the JSON object does not
        // affect this value.
        result = 31 * result + (facetMap?.hashCode() ?: 0)
        // There is no null check because deliveryTypeAttributes is never null. An absent key gives
        // an empty list, whose hash is 1, not 0.
        result = 31 * result + deliveryTypeAttributes.hashCode()
        // itemLocationBopiW is non-null with a false default, so it contributes 1 or 0.
        result = 31 * result + (if (itemLocationBopiW) 1 else 0)
        result = 31 * result + (travelPageUrl?.hashCode() ?: 0)
        result = 31 * result + (modelAttr?.hashCode() ?: 0)
        result = 31 * result + (travelRegion?.hashCode() ?: 0)
        result = 31 * result + (travelVertical?.hashCode() ?: 0)
        result = 31 * result + (travelDestination?.hashCode() ?: 0)
        result = 31 * result + (pharmacyDrugId?.hashCode() ?: 0)
        result = 31 * result + (pharmacyDrugName?.hashCode() ?: 0)
        // inWarehouseStatus is the last constructor property. New properties should be added below
        // it in the same pattern.
        result = 31 * result + (inWarehouseStatus?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow without error, so the returned hash is often negative.
        // Callers must not treat the sign or size as meaningful.
        return result
    }
}
