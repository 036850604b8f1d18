/*
 * Models one search result item and the helpers that act on it. The data class carries product,
 * pricing, badge, beacon and cart fields. onClick turns a tap into a series of events written to a
 * shared MutableStateFlow and, for Criteo items, fires a click beacon. getAnalyticsString builds
 * an analytics string chosen by the builder's event type and reads the quantity set through
 * updateQuantity. Cart state lives in the cartUiState flow, which updateCartData replaces.
 * getKeyForSearchItemComponent derives a list key, and fetchDeliveryLabelForCountry builds a
 * locale-dependent styled label.
 */
package com.eldalix.app.sdui.presentation.model.searchItem

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.OnCriteoBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnIngridproductsClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnLoadBffProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnProductExcessSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductUIClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType.CRITEO_BANNER
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType.CRITEO_PRODUCT

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.SearchItemSdUiComponentType
import com.eldalix.app.sdui.data.model.LinkFeePrice
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.search.model.DeliveryStatus
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.ui.search.model.ProgramTypeItem
import java.util.UUID

/**
 * Each branch writes analytics events first and a navigation event last, so the flow ends up
 * holding the navigation event; since a StateFlow keeps only its latest value, a slow collector
 * may see just that final event.
 */
fun SearchItemComponentModel.onClick(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    adsBeaconHandler: NativeComponentBeaconHandler? = null,
    tabIndexForAnalytics: Int = -1,
    isFromRecentlyViewedProduct: Boolean = false,
    isFromIngridProductForAnalytics: Boolean = false,
    isOosInCart: Boolean = false
) {
    // Carries the tab index for analytics and is emitted only for items that are neither Criteo
    // banners nor Criteo products.
    val onClickEventFO = OnLoadProductDetailsWebPageEvent(
        this,
        tabIndexForAnalytics = tabIndexForAnalytics
    )

    // BFF launch
    val onClickEventBFF = OnLoadBffProductDetailsWebPageEvent(this)

    // A banner click emits only the banner event and no product-details navigation event.
    if (itemType == CRITEO_BANNER) {
        onUiClickEventState.value = OnCriteoBannerClickEvent(this)
    } else if (this.itemType == CRITEO_PRODUCT) {

        // The two flags gate separate events, so with both false a Criteo product emits the
        // product UI event, then the ingrid event, then the BFF navigation event.
        if (!isFromRecentlyViewedProduct) {
            onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)
        }

        if (!isFromIngridProductForAnalytics) {
            onUiClickEventState.value = OnIngridproductsClickEventForAnalytics(this)
        }

        onUiClickEventState.value = onClickEventBFF
    } else {

        // Example: isFromRecentlyViewedProduct false and isOosInCart true emits the excess swatch
        // event and then the details event; with isFromRecentlyViewedProduct true only the details
        // event is written.
        if (!isFromRecentlyViewedProduct) {
            if (isOosInCart) {
                onUiClickEventState.value = OnProductExcessSwatchClickEventForAnalytics(this)
            } else {
                onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)
            }
        }

        onUiClickEventState.value = onClickEventFO
    }

    // The click beacon is sent only for Criteo item types, and only when beconModel, its click URL
    // and the handler are all non-null; otherwise nothing happens.
    if (this.itemType == CRITEO_PRODUCT || this.itemType == CRITEO_BANNER) {
        beconModel?.onClickBeaconUrl?.let { url ->
            adsBeaconHandler?.onTriggerCriteoClickBeacon(url)
        }
    }


}

/**
 * converting from [PillBadgeComponentModel] to [PillBadgeContainerComponentModel]
 */
fun List<PillBadgeComponentModel?>.toPillBadgeContainerComponentModel(): PillBadgeContainerComponentModel {
    // Null entries become placeholders with pillBadgeIndex -1 instead of being dropped, so [a,
    // null, b] yields three components and positions are kept.
    return map {
        it ?: PillBadgeComponentModel(null, null, null, null, pillBadgeIndex = -1)
    }.run {
        PillBadgeContainerComponentModel(
            pillBadgeComponents = this,
        )
    }
}

fun SearchItemComponentModel.updateCartData(newCartUiState: CartUiState) {
    // Replaces the flow value, so collectors of this item's cart state see the new state; copies
    // made with copy() share the same flow object and observe it too.
    this.cartUiState.value = newCartUiState
}

/**
 * Matches the locale by equality, so only exactly Locale.CANADA or Locale.CANADA_FRENCH get the
 * two-part label; any other locale, including en_US, gets the two-day delivery label.
 */
fun fetchDeliveryLabelForCountry(
    locale: Locale,
    context: Context
): AnnotatedString {
    // Define styles for costco and grocery words
    val costcoStyle = SpanStyle(color = defaultBgColorBulletCardTopStrip)
    // The two colors keep the two words visually distinct, whichever order the locale puts them
    // in.
    val groceryStyle = SpanStyle(color = defaultButtonColor)

    val builder = AnnotatedString.Builder()

    when (locale) {
        // English Canada appends the costco label, then the grocery label, each in its own color.
        Locale.CANADA -> {
            // Use withStyle for each styled part
            builder.withStyle(costcoStyle) {
                append(context.getString(R.string.costco_label))
            }
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.grocery_label))
            }
        }

        Locale.CANADA_FRENCH -> {
            // French Canadian: grocery label comes before the costco label
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.grocery_label))
            }
            builder.withStyle(costcoStyle) {
                append(context.getString(R.string.costco_label))
            }
        }

        else -> {
            // The fallback uses a single span in the grocery color.
            builder.withStyle(groceryStyle) {
                append(context.getString(R.string.two_day_delivery_label))
            }
        }
    }

    return builder.toAnnotatedString()
}

/**
 * Equality, hashCode and copy() cover only constructor properties, including the var ones;
 * cartUiState's default is built from this instance's groupId and productId with a count of 0, and
 * uniqueStableID is a fresh random UUID per construction that copy() carries over.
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
    val saveToListItemNumber: String = "",
    val isFsaOrChdiEligible: Boolean = false
) : SearchItemSdUiComponentType() {
    // Declared in the body, so copy() resets it to 1 and it takes no part in equals or hashCode.
    var quantity: Int = 1

    // The shared add-to-cart map uses the first SKU or an empty string when itemSkus is empty, the
    // current quantity, and index as the display rank.
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        val defAddToCartAnalyticsMap = mapOf(
            "pid" to groupId,
            "sku" to if (itemSkus.isNotEmpty()) itemSkus[0] else "",
            "quantity" to quantity,
            "searchDisplayRank" to index
        )
        // Most event types append their own product ID step before the add-to-cart map; an event
        // type not listed here returns an empty string.
        return when (analyticsBuilder.eventType) {
            SDUIComponentTypeEnum.DefaultAnalyticsEventType ->
                analyticsBuilder
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            // The sign-in and CLP sign-in cases differ only in which product ID appender runs; the
            // same pattern holds for the options and product UI pairs below.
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
            // Swatch events add swatch data instead of a product ID before the add-to-cart map.
            SDUIComponentTypeEnum.SwatchAnalyticsEventType ->
                analyticsBuilder
                    .appendSwatches()
                    .appendAddToCartProduct(defAddToCartAnalyticsMap)
                    .build()
            // Sends an espot entry with rank 1 and source "criteo", then the product ID and
            // navigationUrl; no add-to-cart map is added here.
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
            // The URL comes from the optional footer redirect of the Criteo image model and may be
            // null when that model or its URL is absent.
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
        // Example: index 3, empty groupId and productId "p1" give "3 + <uuid> + p1 + <hash>", with
        // the literal " + " kept in the key.
        val position = index
        // Ensure groupId and productId are not empty to be safely part of the key
        // If they are empty, fall back to uniqueStableID
        val safeGroupId = groupId.ifEmpty { uniqueStableID }
        val safeProductId = productId.ifEmpty { uniqueStableID } // Use productId or fallback
        // Because hashCode covers all constructor properties, changing index, navigationUrl or
        // onViewBeaconTriggered changes the key, so the list treats the row as a new item;
        // quantity is excluded and does not affect it.
        val contentHash = this.hashCode() // Use the generated hashCode for the whole object

        // Combine keys together with the content hash
        return "$position + $safeGroupId + $safeProductId + $contentHash"
    }

    // Only affects the "quantity" entry the next time getAnalyticsString runs; the list key and
    // equality stay the same.
    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
