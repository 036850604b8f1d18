package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is optional when decoding because each property has a default: an absent key leaves
 * null, or for the non-null fields `itemBuyable` and `itemSearchable` true,
 * `itemProductStatusPublished`, `itemMemberOnly`, `isFutureDate` and `itemLocationBopiW` false,
 * and `deliveryTypeAttributes` an empty list.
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
    val itemBuyable: Boolean = true,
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
    val itemSearchable: Boolean = true,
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
    private val pharmacyDrugName: String? = null,
    private val inWarehouseStatus: String? = null
)
