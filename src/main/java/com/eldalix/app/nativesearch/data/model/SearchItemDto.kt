package com.eldalix.app.nativesearch.data.model

import com.eldalix.app.ui.search.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A search result item: its attributes, prices, ratings, stock and travel details.
 */
@Serializable
data class SearchItemDto(
    @SerialName("item_disponzeroinv")
    val itemDisponZeroInv: Boolean? = null,
    @SerialName("item_fsa_eligible")
    val itemFsaEligible: Boolean? = null,
    @SerialName("item_product_marketing_statement")
    val itemProductMarketingStatement: String? = null,
    @SerialName("item_location_pricing_salePrice")
    val itemLocationPricingSalePrice: Double? = null,
    @SerialName("item_as400_category")
    val itemAs400Category: String? = null,
    @SerialName("item_location_locationNumber")
    val itemLocationLocationNumber: String? = null,
    @SerialName("item_image_swatchable")
    val itemImageSwatchable: Boolean? = null,
    @SerialName("item_collateral_primaryimage")
    val itemCollateralPrimaryImage: String? = null,
    @SerialName("travel_imageURL")
    val itemTravelImageURL: String? = null,
    @SerialName("item_product_price_in_cart_only")
    val itemProductPriceInCartOnly: String? = null,
    @SerialName("item_pill_attributes")
    val itemPillAttributes: List<String>? = null,
    @SerialName("item_short_description")
    val itemShortDescription: String? = null,
    @SerialName("item_product_comparable")
    val itemProductComparable: Boolean? = null,
    @SerialName("item_product_short_description")
    val itemProductShortDescription: String? = null,
    @SerialName("item_as400_department")
    val itemAs400Department: String? = null,
    @SerialName("item_link_fee_eligible")
    val itemLinkFeeEligible: String? = null,
    @SerialName("item_location_currencyCode")
    val itemLocationCurrencyCode: String? = null,
    @SerialName("item_product_status_disponzeroinv")
    val itemProductStatusDisponZeroInv: Boolean? = null,
    @SerialName("item_number")
    val itemNumber: String? = null,
    @SerialName("item_product_marketingcontent_keywords")
    val itemProductMarketingContentKeywords: List<String>? = null,
    @SerialName("EDD_CHUBSmallPack_attr")
    val eddChubSmallPackAttr: List<String>? = null,
    @SerialName("item_location_availability")
    val itemLocationAvailability: String? = null,
    @SerialName("item_rating_value")
    val itemRatingValue: List<String>? = null,
    @SerialName("Additional_Sizes_attr")
    val additionalSizesAttr: List<String>? = null,
    @SerialName("item_product_image_swatchable")
    val itemProductImageSwatchable: Boolean? = null,
    @SerialName("item_variableweight")
    val itemVariableWeight: Boolean? = null,
    @SerialName("item_product_name")
    val itemProductName: String? = null,
    @SerialName("item_location_fulfillment_restrictions_minQty")
    val itemLocationFulfillmentRestrictionsMinQty: String? = null,
    @SerialName("item_chdi_eligible")
    val itemChdiEligible: Boolean? = null,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("item_location_pricing_pricePerUnit_price")
    val itemLocationPricingPricePerUnitPrice: Double? = null,
    @SerialName("Brand_attr")
    val brandAttr: List<String>? = null,
    @SerialName("item_location_pricing_listPrice")
    val itemLocationPricingListPrice: Double? = null,
    @SerialName("item_buyable")
    val itemBuyable: Boolean = false,
    @SerialName("item_ratings")
    val itemRatings: Double? = null,
    @SerialName("item_eligible_for_review")
    val itemEligibleForReview: String? = null,
    @SerialName("item_location_itemNumber")
    val itemLocationItemNumber: String? = null,
    @SerialName("item_review_ratings")
    val itemReviewRatings: String? = null,
    @SerialName("item_product_review_eligible")
    val itemProductReviewEligible: Boolean? = null,
    val image: String? = null,
    @SerialName("item_location_stockStatus")
    val itemLocationStockStatus: String? = null,
    @SerialName("item_status_published")
    val itemStatusPublished: Boolean? = null,
    val name: String? = null,
    @SerialName("item_manufacturing_skus")
    val itemManufacturingSkus: List<String>? = null,
    @SerialName("item_product_marketing_features")
    val itemProductMarketingFeatures: List<String>? = null,
    @SerialName("Men_s_Size_attr")
    val menSSizeAttr: List<String>? = null,
    @SerialName("Color_attr")
    val colorAttr: List<String>? = null,
    @SerialName("item_program_eligibility")
    val itemProgramEligibility: List<String>? = null,
    val description: String? = null,
    @SerialName("item_product_buyable")
    val itemProductBuyable: Boolean? = null,
    @SerialName("content_type")
    val contentType: List<String>? = null,
    @SerialName("item_location_fulfillment_restrictions_maxQty")
    val itemLocationFulfillmentRestrictionsMaxQty: String? = null,
    @SerialName("item_comparable")
    val itemComparable: Boolean? = null,
    @SerialName("item_product_status_published")
    val itemProductStatusPublished: Boolean = false,
    @SerialName("IsaVariant_attr")
    val isaVariantAttr: List<String>? = null,
    @SerialName("item_searchable")
    val itemSearchable: Boolean = false,
    @SerialName("categoryPath_ss")
    val categoryPathSs: List<String>? = null,
    @SerialName("group_id")
    val groupId: String? = null,
    @SerialName("item_member_only")
    val itemMemberOnly: Boolean = false,
    @SerialName("item_classification_itemclass")
    val itemClassificationItemClass: String? = null,
    @SerialName("item_product_primary_image")
    val itemProductPrimaryImage: String? = null,
    val id: String? = null,
    @SerialName("item_startDate")
    val itemStartDate: String? = null,
    @SerialName("item_product_status_backorderflag")
    val itemProductStatusBackOrderFlag: Long? = null,
    @SerialName("item_product_status_backorderqty")
    val itemProductStatusBackOrderQty: Long? = null,
    @SerialName("item_review_count")
    val itemReviewCount: Long? = null,
    @SerialName("item_rating_average_value")
    val itemRatingAverageValue: Long? = null,
    @SerialName("item_backorderqty")
    val itemBackOrderQty: Long? = null,
    @SerialName("item_backorderflag")
    val itemBackOrderFlag: Long? = null,
    @SerialName("item_product_review_count")
    val itemProductReviewCount: Long? = null,
    val isFutureDate: Boolean = false,
    val deliveryStatus: String? = null,
    val hasSingleSku: Boolean? = null,
    val hasLinkFee: Boolean? = null,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val isItemInStock: Boolean? = null,
    val images: List<Image>? = null,
    @SerialName("Women_s_Size_attr")
    val womenSSizeAttr: List<String>? = null,
    @SerialName("programType")
    val facetMap: Map<String, ProgramTypeItem>? = null,
    @SerialName("Delivery_Type_attr")
    val deliveryTypeAttributes: List<String> = emptyList(),
    @SerialName("item_location_bopiw")
    val itemLocationBopiW: Boolean = false,
    @SerialName("travel_pageURL")
    val travelPageUrl: String? = null,
    @SerialName("Model_attr")
    val modelAttr: List<String>? = null,
    @SerialName("travel_region")
    val travelRegion: String? = null,
    @SerialName("travel_vertical")
    val travelVertical: String? = null,
    @SerialName("travel_destination")
    val travelDestination: String? = null,
    @SerialName("pharmacy_drug_id")
    val pharmacyDrugId: String? = null,
    @SerialName("pharmacy_drug_name")
    val pharmacyDrugName: String? = null,
    val inWarehouseStatus: String? = null,
    // Read by sdui's search mapper. The serial names follow the neighbouring keys (guessed).
    @SerialName("item_location_bopim")
    val itemLocationBopiM: Boolean = false,
    @SerialName("item_warehouse_online_price")
    val itemWarehouseOnlinePrice: Double? = null,
    @SerialName("item_link_fee_exclude_from_price")
    val linkFeeExcludeFromPrice: Double? = null,
    @SerialName("Bundle_attr")
    val bundleAttr: List<String>? = null,
    @SerialName("promotion_offers")
    val promotionOffers: String? = null,
    // Read by NativeSearchUseCaseImpl and LucidworksMapper (taxable food). Key as in sdui's ProductItems (guessed).
    val taxableProvinces: List<String>? = null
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
            inWarehouseStatus == other.inWarehouseStatus &&
            itemLocationBopiM == other.itemLocationBopiM &&
            (itemWarehouseOnlinePrice as Any?) == (other.itemWarehouseOnlinePrice as Any?) &&
            (linkFeeExcludeFromPrice as Any?) == (other.linkFeeExcludeFromPrice as Any?) &&
            bundleAttr == other.bundleAttr &&
            promotionOffers == other.promotionOffers &&
            taxableProvinces == other.taxableProvinces
    }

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
