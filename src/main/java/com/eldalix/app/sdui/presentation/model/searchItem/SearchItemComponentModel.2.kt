package com.eldalix.app.sdui.presentation.model.searchItem

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemSdUiComponentType
import com.eldalix.app.sdui.data.model.LinkFeePrice
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.search.model.DeliveryStatus
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.ui.search.model.ProgramTypeItem

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * uniqueStableID defaults to a fresh random UUID, so two models built from the same arguments are
 * not equal unless the ID is passed in; copy() keeps the existing ID.
 */
data class SearchItemComponentModel(
    var index: Int = 0,
    val groupId: String = "",
    val productId: String = "",
    val pillBadgeList: List<PillBadgeComponentModel> = emptyList(),
    val productImage: List<ProductImage> = emptyList(),
    val travelBadge: Boolean = false,
    val productDeliveryBadge: List<ProductDelivery> = emptyList(),
    val showAddToListButton: Boolean = false,
    val warehouseAvailability: String? = null,
    val showMemberOnlyItemBadge: Boolean = false,
    val showFsaBadge: Boolean = false,
    val ecoFeeStatement: Boolean = false,
    val itemProductMarketingStatement: String = "",
    val bundleAttr: List<String>? = null,
    var bundleSavings: String? = null,
    val productName: String = "",
    val itemNumber: String = "",
    val replacementItemNumber: String = "",
    val productFeatures: List<String> = emptyList(),
    val itemReview: ItemRate = ItemRate(),
    val inWarehouseAvailabilityText: String = "",
    val inWarehouseChannelBadge: String = "",
    val deliveryChannelBadge: String = "",
    val medicalStatement: String = "",
    val compareProductButton: Boolean = false,
    val sponsoredTag: String = "",
    val productUrl: String = "",
    val deliveryStatus: DeliveryStatus = DeliveryStatus(),
    val pickUpStatus: PickUpStatus = PickUpStatus(),
    val programTyeMap: Map<String, ProgramTypeItem> = emptyMap(),
    val beconModel: BeconModel? = null,
    var onViewBeaconTriggered: Boolean = false,
    val placementOnViewBeacon: String? = null,
    val placementOnClickBeacon: String? = null,
    var navigationUrl: String = "",
    val hasSingleSku: Boolean? = false,
    val itemBuyable: Boolean = false,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val itemProductPriceInCartOnly: String? = null,
    val itemMemberOnly: Boolean = false,
    val itemSkus: List<String> = listOf(),
    val addToCartMinimumQuatitiy: Int = 1,
    val cartUiState: MutableStateFlow<CartUiState> = MutableStateFlow(
        CartUiState.Idle(groupId, productId, 0)
    ),
    val itemType: ItemType = ItemType.PRODUCT,
    val travelDestinationUrl: String? = null,
    val travelImageUrl: String? = null,
    val criteoImageComponentModel: CriteoImageComponentModel? = null,
    val travelDescription: String? = null,
    val productCarouselColors: ProductCarouselColors? = null,
    val pharmacyDescription: String = "",
    val hasLinkFee: Boolean = false,
    val itemLocationPricingSalePrice: Double? = null,
    val itemLocationPricingListPrice: Double? = null,
    val itemLocationPricingPricePerUnitPrice: Double? = null,
    val sduiComponentModel: SdUiComponentType? = null,
    val isFutureDate: Boolean = false,
    val isSpecialProduct: Boolean = false,
    var isTaxableFoodItem: Boolean = false,
    val minOriginalSalePrice: Double? = null,
    var canShowOrgPrice: Boolean = false,
    val linkFeePriceList: List<LinkFeePrice>? = null,
    val canShowEcoFee: Boolean = false,
    val primaryImageUrl: String? = null,
    val ecoFeeIncluded: Boolean? = false,
    val uniqueStableID: String = UUID.randomUUID().toString(),
    val disclaimerType: DisclaimerType = DisclaimerType.NONE,
    val promoOfferText: String? = null,
    val saveToListItemNumber: String = ""
) : SearchItemSdUiComponentType() {
    // Declared outside the constructor, so it is left out of equals, hashCode, toString and copy;
    // a copy() starts again at 1.
    var quantity: Int = 1

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Built once for every branch; quantity and index are read at call time, and sku falls
        // back to "" when itemSkus is empty.
        val defAddToCartAnalyticsMap = mapOf(
            "pid" to groupId,
            "sku" to if (itemSkus.isNotEmpty()) itemSkus[0] else "",
            "quantity" to quantity,
            "searchDisplayRank" to index
        )
        // Event types not listed here produce an empty string.
        return when (analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.DefaultAnalyticsEventType ->
                analyticsBuilder
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.SignInAnalyticsEventType ->
                analyticsBuilder
                    .appendProductIDForSignIn(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.ClpSignInAnalyticsEventType ->
                analyticsBuilder
                    .appendClpProductIDForSignIn(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType ->
                analyticsBuilder
                    .appendProductIDForSelectOptions(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.ClpSeeOptionsAnalyticsEventType ->
                analyticsBuilder
                    .appendClpProductIDForSelectOptions(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.ProductUIAnalyticsEventType ->
                analyticsBuilder
                    .appendProductIDForProductUI(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.ClpProductUIAnalyticsEventType ->
                analyticsBuilder
                    .appendClpProductIDForProductUI(groupId)
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            SDUIComponentTypeEnum.SwatchAnalyticsEventType ->
                analyticsBuilder
                    .appendSwatches()
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            // This branch and the Criteo banner branch send an espot entry instead of the
            // add-to-cart product map.
            SDUIComponentTypeEnum.IngridProductEventType ->
                analyticsBuilder
                    .appendEspotAnalyticsSearch(
                        1,
                        "criteo",
                        "",
                        "",
                        ""
                    )
                    .appendProductId(groupId)
                    .appendUrl(navigationUrl)
                    .build()
            // Sends a null URL when criteoImageComponentModel is null.
            SDUIComponentTypeEnum.CriteoBannerEventType ->
                analyticsBuilder
                    .appendEspotAnalyticsSearch(
                        1,
                        "criteo",
                        "",
                        "",
                        ""
                    )
                    .appendUrl(criteoImageComponentModel?.optionalFooterRedirectUrl)
                    .build()
            else -> ""
        }
    }

    // Helper function to construct key for each Search Item Component in LazyColumn
    fun getKeyForSearchItemComponent(): String {
        // Repeated in the key so that rows with the same IDs at different positions get different
        // keys.
        val position = index
        // Ensure groupId and productId are not empty to be safely part of the key
        // If they are empty, fall back to uniqueStableID
        val safeGroupId = groupId.ifEmpty { uniqueStableID }
        // When both IDs are empty, both parts hold the same UUID, so the key is still unique per
        // instance.
        val safeProductId = productId.ifEmpty { uniqueStableID } // Use productId or fallback
        // A data class hashCode covers only primary-constructor properties, so the body property
        // quantity never changes the key, but changing index, navigationUrl, bundleSavings or any
        // other constructor property does, and the list then treats the row as a new item.
        val contentHash = this.hashCode() // Use the generated hashCode for the whole object

        // Combine keys together with the content hash
        return "$position + $safeGroupId + $safeProductId + $contentHash"
    }

    // Affects only the quantity sent in add-to-cart analytics; the list key and equality stay the
    // same.
    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
