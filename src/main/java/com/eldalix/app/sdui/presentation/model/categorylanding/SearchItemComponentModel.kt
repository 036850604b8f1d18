/*
 * Builds the state for a search result item card and a delivery label that depends on locale.
 * fetchDeliveryLabelForCountry joins string resources into a colored AnnotatedString, and
 * toPillBadgeContainerComponentModel wraps a badge list in its container model.
 * SearchItemComponentModel carries the item's fields, almost all of which have defaults, so
 * callers set only what they have. It also keeps a mutable quantity outside its constructor.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel

import java.util.Locale
import com.eldalix.app.sdui.presentation.model.CriteoImageComponentModel
import com.eldalix.app.ui.remoteconfig.model.ProductCarouselColors
import com.eldalix.app.ui.search.model.ProgramTypeItem

/**
 * Returns a two-color label for the two Canadian locales, with the order of the segments swapped
 * for French. Any other locale gets a single blue two-day delivery label.
 */
fun fetchDeliveryLabelForCountry(
    locale: Locale,
    context: Context,
): AnnotatedString {
    val blueStyle = SpanStyle(color = defaultButtonColor)
    val orangeStyle = SpanStyle(color = defaultBgColorBulletCardTopStrip)

    return buildAnnotatedString {
        // Locale equality compares language, country, script, variant and extensions exactly, so
        // only en_CA and fr_CA match. A locale such as plain "fr", or fr_CA with an added script,
        // falls to the else branch.
        when (locale) {
            Locale.CANADA -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.costco_label))
                }
                withStyle(blueStyle) {
                    append(context.getString(R.string.grocery_label))
                }
            }
            Locale.CANADA_FRENCH -> {
                withStyle(blueStyle) {
                    append(context.getString(R.string.grocery_label))
                }
                withStyle(orangeStyle) {
                    append(context.getString(R.string.costco_label))
                }
            }
            else -> {
                withStyle(blueStyle) {
                    append(context.getString(R.string.two_day_delivery_label))
                }
            }
        }
    }
}

fun List<PillBadgeComponentModel>.toPillBadgeContainerComponentModel() =
    PillBadgeContainerComponentModel(pillBadgeComponents = this)

/**
 * Every constructor parameter has a default. onViewBeaconTriggered and navigationUrl are var, yet
 * they take part in the generated equals and hashCode. Changing them alters equality, and it
 * alters the hash of an instance already stored in a hash-based set or map.
 */
data class SearchItemComponentModel(
    val groupId: String = "",
    val productId: String = "",
    val pillBadgeList: List<PillBadgeComponentModel> = emptyList(),
    val productImage: List<ProductImage> = emptyList(),
    val travelBadge: Boolean = false,
    val productDeliveryBadge: List<ProductDelivery> = emptyList(),
    val showAddToListButton: Boolean = false,
    val showMemberOnlyItemBadge: Boolean = false,
    val showFsaBadge: Boolean = false,
    val ecoFeeStatement: Boolean = false,
    val itemProductMarketingStatement: String = "",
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
    val beconModel : BeconModel? = null,
    var onViewBeaconTriggered: Boolean = false,
    val placementOnViewBeacon: String? = null,
    val placementOnClickBeacon: String? = null,
    var navigationUrl:String="",
    val hasSingleSku: Boolean? = false,
    val itemBuyable: Boolean? = false,
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val itemProductPriceInCartOnly: String? = null,
    val itemMemberOnly: Boolean = false,
    val itemSkus: List<String> = emptyList(),
    val addToCartMinimumQuatitiy: Int = 1,
    val itemType: ItemType = ItemType.PRODUCT,
    val travelDestinationUrl: String? = null,
    val travelImageUrl: String? = null,
    val criteoImageComponentModel: CriteoImageComponentModel? = null,
    val travelDescription: String? = null,
    val productCarouselColors: ProductCarouselColors? = null,
    val pharmacyDescription:String= "",
    val hasLinkFee: Boolean = false,
    val itemLocationPricingSalePrice: Double? = null
) {
    // Declared in the class body, so it is left out of equals, hashCode, toString and copy. A copy
    // starts again at 1, and two items that differ only in quantity compare equal.
    var quantity: Int = 1
    // Sets quantity in place with no range check, so zero or negative values are stored as given.
    fun updateQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
