/*
 * Holds the server-driven data for one coupon card as optional fields and turns that data into a
 * single spoken description for accessibility. getContentDescription drives the work: it takes the
 * applicability wording from getApplicabilityTextForA11y, which maps the applicability code
 * through getApplicabilitySegments. It then joins the label, item numbers and offer terms with
 * buildItemNumberWithOfferTerms and spells out each price-off entry. The analytics hook
 * contributes nothing, and the mutable flags are never read by these methods.
 */
package com.eldalix.app.sdui.presentation.model.couponcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.CouponSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.coupon.CouponLink
import com.eldalix.app.sdui.contentstack.model.coupon.ItemNumber
import com.eldalix.app.sdui.contentstack.model.coupon.PrivacyToggle
import com.eldalix.app.sdui.contentstack.model.coupon.ProductImage
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import java.util.Locale

/**
 * Every field defaults to null or false, so any subset may be present. isClippedOffer and
 * shouldSortAlphabetically are vars and can change after construction.
 */
data class CouponCardModel(
    val itemNumbers: List<ItemNumber>? = null,
    val productImage: List<ProductImage>? = null,
    val productImageAltText: String? = null,
    val couponLink: CouponLink? = null,
    val couponType: String? = null,
    val offerDescription: String? = null,
    val offerDetails: String? = null,
    val offerTerms: String? = null,
    val pricesOff: List<PricesAndPercentagesModel>? = null,
    val privacyToggle: PrivacyToggle? = null,
    val productFeatures: List<String>? = null,
    val searchTerm: String? = null,
    val shipping: String? = null,
    val validDatesOverride: String? = null,
    val warehouseOnly: Boolean? = null,
    val applicability: String? = null,
    val yourCost: Double? = null,
    val uid: String? = null,
    var isClippedOffer: Boolean = false,
    var shouldSortAlphabetically: Boolean? = null
) : CouponSdUiComponentType() {


    /**
     * Builds the item number text combined with optional offer terms.
     */
    fun buildItemNumberWithOfferTerms(
        search: String?,
        itemNumberText: String?,
        offerTerms: String?
    ): String {
        // Null or blank parts are dropped before joining. For example, search "Item" and
        // itemNumberText "123, 456" give "Item 123, 456", and adding offerTerms "Limit 5" gives
        // "Item 123, 456. Limit 5". When both base parts are blank, only the offer terms remain,
        // with no leading ". ".
        val baseText = listOfNotNull(
            search?.takeUnless { it.isBlank() },
            itemNumberText?.takeUnless { it.isBlank() }
        ).joinToString(" ")
        return listOfNotNull(baseText.takeIf { it.isNotBlank() }, offerTerms?.takeIf { it.isNotBlank() })
            .joinToString(". ").trim()
    }

    /**
     * Returns an empty string whatever the builder holds.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }

    //region: Applicability (warehouse_online, warehouse_only, online_only)
    fun getApplicabilitySegments(): List<ApplicabilitySegment>? {
        // The code is trimmed and lowercased with Locale.ROOT, so " Warehouse_Only " still
        // matches. same_day, null and unknown codes all yield null. For warehouse_online, the
        // middle " & " segment carries its own type.
        return when (applicability?.trim()?.lowercase(Locale.ROOT)) {
            "warehouse_only" -> listOf(ApplicabilitySegment("Warehouse Only", ApplicabilityType.Warehouse))
            "online_only" -> listOf(ApplicabilitySegment("Online-Only", ApplicabilityType.Online))
            "warehouse_online" -> listOf(
                ApplicabilitySegment("Warehouse", ApplicabilityType.Warehouse),
                ApplicabilitySegment(" & ", ApplicabilityType.WarehouseAndOnline),
                ApplicabilitySegment("Online", ApplicabilityType.Online)
            )
            "same_day" -> null
            else -> null
        }
    }
    
    fun getApplicabilityTextForA11y(): String? {
        // With no segments this returns an empty string, not null. Joining the warehouse_online
        // segments yields "Warehouse & Online".
        val segments = getApplicabilitySegments() ?: return ""
        // Plain concatenated segment text, empty when blank
        return segments.joinToString(separator = "") { it.text }.ifBlank { "" }
    }

    fun getContentDescription(nativeCouponConfiguration: NativeCouponConfiguration?): String {
        // Get applicability text for accessibility
        val applicabilityA11y = getApplicabilityTextForA11y()
        // The label follows the same choice as itemNumberText: a non-blank searchTerm takes
        // priority over the item numbers.
        val itemNumber = if (!searchTerm.isNullOrBlank()) {
            // With a null configuration the label is null, and buildItemNumberWithOfferTerms then
            // drops it.
            nativeCouponConfiguration?.search
        } else {
            nativeCouponConfiguration?.item
        }
        // When searchTerm is blank, item numbers are joined with commas, e.g. "123" and "456" give
        // "123, 456". Null itemNumbers leave this null.
        val itemNumberText = searchTerm.takeIf {
            !it.isNullOrBlank()
        } ?: itemNumbers?.joinToString(", ") { it.itemNumber ?: "" }
        // Asterisks are stripped, so "$5 OFF*" is read as "$5 OFF".
        val offerDescription = offerDescription?.replace("*", "")
        val offerDetails = offerDetails
        val itemWithOfferTerms =
            buildItemNumberWithOfferTerms(itemNumber, itemNumberText, this.offerTerms)

        // Entries are appended with no separator between them, and only the first price value of
        // each is used. For example, prependText "Save ", addCurrency true, priceValues ["10"] and
        // hasOff true give "Save $10 off".
        val priceOffTexts = buildString {
            pricesOff?.forEach { priceOffModel ->
                append(priceOffModel.prependText ?: "")
                if (priceOffModel.addCurrency == true) {
                    append("$")
                }
                append(priceOffModel.priceValues?.firstOrNull() ?: "")
                append(priceOffModel.appendText ?: "")
                if (priceOffModel.hasOff == true) {
                    append(" off")
                }
            }
        }
        val pricingDetails = pricesOff?.firstOrNull()?.appendText
        val validDatesOverride = validDatesOverride
        val shippingText = shipping
        // The spoken order is fixed. Null or blank parts are filtered out before the space join,
        // so missing fields leave no double spaces.
        val segments = listOf(
            applicabilityA11y,
            offerDescription,
            offerDetails,
            itemWithOfferTerms,
            priceOffTexts,
            validDatesOverride,
            shippingText
        )
            .filter { !it.isNullOrBlank() }
        return segments.joinToString(" ")
    }
//endregion

}
