/*
 * Holds one product's detail data as a plain serializable model with no logic of its own; the
 * nested types it references carry the deeper structure. Because every property is nullable and
 * defaults to null, a payload that omits any key still decodes, and callers must null-check each
 * field before use.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Most list properties accept null elements, but features and options do not, so a JSON null
 * inside either list fails decoding. selectedChildDetails is a var, and mutating it changes equals
 * and hashCode, since data classes include constructor properties.
 */
@Serializable
data class ItemDetail(
    val id: String? = null,
    val programTypes: List<String?>? = null,
    val isPublished: Boolean? = null,
    val isEligibleForReviews: Boolean? = null,
    val isBuyable: Boolean? = null,
    val productAttributes: List<ProductAttributes?>? = null,
    val childCatalogData: List<ChildCatalogData?>? = null,
    val pillBadges: List<PillBadge?>? = null,
    val productDeliveryBadge: Boolean? = null,
    val myHealthMyDataEligible: Boolean? = null,
    val fsaBadge: Boolean? = null,
    val compareProductButton: Boolean? = null,
    val hasSingleSku: Boolean? = null,
    val inStock: Boolean? = null,
    val dispPriceInCartOnly: Int? = null,
    val specifications: List<Specification?>? = null,
    val features: List<Features>? = null,
    val productInformation: List<ProductInformation?>? = null,
    val reviews: Reviews? = null,
    val productHeader: ProductHeader? = null,
    val imageOptions: List<ImageOptions?>? = null,
    val manualAndGuides: List<ManualsAndGuides?>? = null,
    val options: List<Options>? = null,
    val productType: String? = null,
    val targetUrl: String? = null,
    val deliveryServices: DeliveryServices? = null,
    val fulfillmentOptions: FulfillmentOptionsDto? = null,
    val aggregatedMerchDescriptions: String? = null,
    val bundleProduct: Boolean? = null,
    val eligibleForTwoDayDelivery: Boolean? = null,
    val eligibleForSameDayDelivery: Boolean? = null,
    val fsaProduct: Boolean? = null,
    val purchasable: Boolean? = null,
    val isMemberOnlyItem: Boolean? = null,
    val enableFulfillment: Boolean? = null,
    var selectedChildDetails : SelectedChildDetails? = null,
    val addToListButton : Boolean? = null,
    val merchAssociation: MerchAssociation? = null,
    val navCategory: NavCategory? = null,
    val categoryHierarchy: List<Category>? = null
)
