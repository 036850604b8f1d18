/*
 * Defines the search-result item model along with helpers that route its clicks, push new cart
 * state, build a locale-dependent delivery label and pad pill badge lists. A click becomes one or
 * more events assigned in sequence to a shared MutableStateFlow. A StateFlow keeps only its latest
 * value, so a slow collector may see just the last event of a click. Criteo items also fire a
 * click beacon. The item builds analytics strings for its event types from its group id, first SKU
 * and mutable quantity.
 */
package com.eldalix.app.nativesearch.presentation.model

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import com.eldalix.app.nativesearch.SearchAddToCartItemType
import com.eldalix.app.nativesearch.data.model.DeliveryStatus
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.nativesearch.data.model.ProgramTypeItem
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.sdui.util.ProductCarouselColors
import com.eldalix.app.sdui.util.StringResourceProvider

fun SearchItemComponentModel.onClick(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beconHandler: NativeComponentBeaconHandler? = null,
    swatchIndex: Int = -1,
    suppressProductUIClickEvent:Boolean = false
) {
    // Both events are built up front, but each branch emits at most one of them. The swatch index,
    // which defaults to -1, goes only into the web-page event.
    val productOnClickEvent = OnLoadProductDetailsWebPageEvent(this, selectedSwatchIndex = swatchIndex)
    val productOnClickEventForNative = OnLoadBffProductDetailsWebPageEvent(this)

    // A banner emits one event. A Criteo product emits up to three, in order: product UI analytics
    // unless suppressed, then Ingrid analytics, then the native detail page. Any other item emits
    // up to two: analytics unless suppressed, then the web detail page. The detail-page event is
    // always assigned last.
    if (this.itemType == ItemType.CRITEO_BANNER) {
        onUiClickEventState.value = OnCriteoBannerClickEvent(this)
    } else if(this.itemType == ItemType.CRITEO_PRODUCT){
        if (!suppressProductUIClickEvent)
            onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)

        onUiClickEventState.value = OnIngridproductsClickEventForAnalytics(this)
        onUiClickEventState.value = productOnClickEventForNative
    }else {
        if (!suppressProductUIClickEvent)
        onUiClickEventState.value = OnProductUIClickEventForAnalytics(this)

        onUiClickEventState.value = productOnClickEvent
    }
    // The click beacon fires only for Criteo products and banners, and only when both a beacon
    // model and its click URL exist. It is skipped silently when no handler was passed.
    if (this.itemType == ItemType.CRITEO_PRODUCT || this.itemType == ItemType.CRITEO_BANNER) {
            this.beconModel?.onClickBeaconUrl?.let {
                beconHandler?.onTriggerCriteoClickBeacon(it)
            }
    }
}

fun SearchItemComponentModel.updateCartData(newCartUiState: CartUiState) {
    // Assigning the value notifies collectors of cartUiState. A copy() of this item keeps the same
    // flow instance, so the update reaches every copy.
    cartUiState.value = newCartUiState
}

/**
 * Matching uses whole-Locale equality: CANADA is en_CA and CANADA_FRENCH is fr_CA. For fr_CA the
 * grocery label comes before the costco label, the reverse of en_CA. Any other locale, including
 * plain en or fr, gets only the two-day delivery label in the orangeStyle span.
 */
fun fetchDeliveryLabelForCountry(locale: Locale, context: Context): AnnotatedString {
    val orangeStyle = SpanStyle(color = defaultButtonColor)
    val redStyle = SpanStyle(color = defaultBgColorBulletCardTopStrip)
    return buildAnnotatedString {
        when (locale) {

            Locale.CANADA -> {
                withStyle(redStyle) {
                    append(context.getString(R.string.costco_label))
                }
                withStyle(orangeStyle) {
                    append(context.getString(R.string.grocery_label))
                }
            }
            Locale.CANADA_FRENCH -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.grocery_label))
                }
                withStyle(redStyle) {
                    append(context.getString(R.string.costco_label))
                }
            }
            else -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.two_day_delivery_label))
                }
            }
        }
    }
}

/** Converts list of [PillBadgeComponentModel] to [PillBadgeContainerComponentModel] If list item is null then it has been replaced with an empty [PillBadgeComponentModel] **/
fun List<PillBadgeComponentModel?>.toPillBadgeContainerComponentModel(): PillBadgeContainerComponentModel {

    // Null entries become placeholder badges with all-null fields and index -1, which keeps the
    // list's size and positions. For example, [a, null, b] gives three badges with a placeholder
    // in the middle.
    val tags = map { tag ->
        tag ?: PillBadgeComponentModel(null, null, null, null, pillBadgeIndex = -1)
    }
    return PillBadgeContainerComponentModel(pillBadgeComponents = tags)
}

/**
 * SearchItemComponentModel represents the data model for a single item in a product search result.
 * This model encapsulates all the necessary information for displaying and interacting with
 * a product within the search results interface.
 */
data class SearchItemComponentModel(
    // Basic product info
    val groupId: String ="",
    val productId: String ="",

    // Visual elements
    val pillBadgeList: List<PillBadgeComponentModel> = emptyList(),
    val productImage: List<ProductImage> = emptyList(),
    val travelBadge: Boolean = false,
    val productDeliveryBadge: List<ProductDelivery> = emptyList(),

    // Product features and details
    val showAddToListButton: Boolean = false,
    val showMemberOnlyItemBadge: Boolean = false,
    val showFsaBadge: Boolean = false,
    val ecoFeeStatement: Boolean = false,
    val itemProductMarketingStatement: String = "",
    val productName: String = "",
    val itemNumber: String = "",
    val replacementItemNumber: String = "",
    val productFeatures: List<String> = emptyList(),

    // Rating
    val itemReview: ItemRate = ItemRate(),

    // Availability
    val inWarehouseAvailabilityText: String = "",
    val inWarehouseChannelBadge: String = "",
    val deliveryChannelBadge: String = "",

    // Additional information
    val medicalStatement: String = "",
    val compareProductButton: Boolean = false,
    val sponsoredTag: String = "",
    val productUrl: String = "",

    // Delivery and pickup status
    val deliveryStatus: DeliveryStatus = DeliveryStatus(),
    val pickUpStatus: PickUpStatus = PickUpStatus(),

    // Program types
    val programTyeMap: Map<String, ProgramTypeItem> = emptyMap(),

    // Analytics and tracking
    val beconModel: BeconModel? = null,
    var onViewBeaconTriggered: Boolean = false,
    val placementOnViewBeacon: String? = null,
    val placementOnClickBeacon: String? = null,

    // Navigation
    var navigationUrl: String = "",

    val hasSingleSku: Boolean?=false,
    val itemBuyable: Boolean?=false,
    //itemData
    val minSalePrice: Double?=null,
    val maxSalePrice: Double?=null,
    val itemProductPriceInCartOnly: String?=null,
    val itemMemberOnly: Boolean =false,
    val itemSkus: List<String> =emptyList(),
    val addToCartMinimumQuatitiy: Int = 1,
    val cartUiState: MutableStateFlow<CartUiState> = MutableStateFlow(
        CartUiState.Idle(groupId, productId, 0)
    ),
    val itemType:ItemType=ItemType.PRODUCT,

    // Travel-related information
    val travelDestinationUrl: String? = null,
    val travelImageUrl: String? = null,
    val criteoImageComponentModel: CriteoImageComponentModel? = null,
    val travelDescription: String? = null,

    val productCarouselColors: ProductCarouselColors? = null,
    val pharmacyDescription: String = "",
    val hasLinkFee: Boolean = false,
    val itemLocationPricingSalePrice : Double? = null
) : SearchAddToCartItemType() {
    // Quantity is declared outside the constructor, so equals, hashCode, toString and copy ignore
    // it, and a copied item starts again at 1.
    var quantity :Int = 1
    fun updateQuantity(newQuantity: Int) {
        quantity = newQuantity
    }
    override fun getAnalyticsString(
        analyticsBuilder: AnalyticsBuilder,
        eventType: SDUIComponentTypeEnum,
        stringResourceProvider: StringResourceProvider
    ): String {
        // Only the first SKU is reported, or an empty string when there are none. For example,
        // itemSkus ["A","B"] with quantity 3 gives pid=groupId, sku=A, quantity=3.
        val productdata = if (itemSkus.isNotEmpty()) itemSkus.get(0) else ""
        val pairArray =
            mapOf("pid" to groupId, "sku" to productdata, "quantity" to quantity)
        var analyticsEvent : String = ""
        // Each product event type prepends its own product-id section before the same add-to-cart
        // pairs. The two Criteo types instead send a fixed espot section plus a URL. Any other
        // type returns an empty string.
        when (eventType) {
            SDUIComponentTypeEnum.DefaultAnalyticsEventType -> {
                analyticsEvent = analyticsBuilder.appendAddToCartProduct(pairArray).build()
            }
            SDUIComponentTypeEnum.SignInAnalyticsEventType -> {
                val eventData =
                    analyticsBuilder
                        .appendProductIDForSignIn(productId = groupId)
                        .appendAddToCartProduct(pairArray)
                analyticsEvent = eventData.build()
            }
            SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType -> {
                analyticsEvent = analyticsBuilder
                    .appendProductIDForSelectOptions(productId =  "$groupId")
                    .appendAddToCartProduct(pairArray)
                    .build()
            }
            SDUIComponentTypeEnum.ProductUIAnalyticsEventType -> {
                analyticsEvent = analyticsBuilder.appendProductIDForProductUI(productId = groupId)
                    .appendAddToCartProduct(pairArray).build()
            }
            SDUIComponentTypeEnum.SwatchAnalyticsEventType -> {
                analyticsEvent = analyticsBuilder.appendProductIDForSwatches(productId = "$groupId")
                    .appendAddToCartProduct(pairArray).build()
            }

            SDUIComponentTypeEnum.IngridProductEventType -> {
                // navigationUrl is a var, so the URL sent is whatever it holds when this runs, not
                // necessarily its value at construction.
                analyticsEvent = analyticsBuilder.appendEspotAnalyticsSearch(1,"criteo","","","")
                    .appendProductId(groupId)
                    .appendUrl(navigationUrl)
                    .build()
            }
            SDUIComponentTypeEnum.CriteoBannerEventType -> {
                analyticsEvent = analyticsBuilder.appendEspotAnalyticsSearch(1,"criteo","","","")
                    .appendUrl(criteoImageComponentModel?.optionalFooterRedirectUrl)
                    .build()
            }

            else -> {}
        }
        return analyticsEvent
    }
}
