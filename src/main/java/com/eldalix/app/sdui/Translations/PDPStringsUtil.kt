/*
 * Resolves display and analytics text for the product detail page by trying a remotely supplied
 * map of localized strings first and falling back to Android string resources or fixed literals.
 * setupGlobalStringsCollection stores the application context and starts a coroutine that copies
 * each map emitted by a PDPLocalizedStringProvider into a shared state flow. Every getter then
 * reads that flow's current value synchronously, so callers always see the latest snapshot without
 * suspending. Each getter that can reach a resource fallback calls requireContext, so setup must
 * run before those getters. Until the first emission the map is empty and every lookup uses its
 * fallback.
 */
package com.eldalix.app.sdui.Translations

import android.content.Context
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionId
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingAndDeliveryType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Instances hold no fields of their own; the context, collector and string map all live in the
 * companion object, so an injected instance and the one from getInstance read the same state.
 */
class PDPStringsUtil @Inject constructor() {
    /**
     * Process-wide state shared by every instance of the class.
     */
    companion object {
        /** ---------------------------- Singleton Core ---------------------------- **/
        private var instance: PDPStringsUtil? = null

        /**
         * Double-checked lazy creation: the unlocked read returns quickly once an instance exists,
         * and the second check inside the lock stops two racing threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): PDPStringsUtil {
            return instance ?: synchronized(this) {
                instance ?: PDPStringsUtil().also { instance = it }
            }
        }

        /** ---------------------------- Localization State ---------------------------- **/
        internal val _localizedStrings = MutableStateFlow<Map<PDPKeys, String>>(emptyMap())
        /**
         * Returns the snapshot held at the moment of the call rather than a live view, and it is
         * empty until the collector's first emission.
         */
        val localizedStrings: Map<PDPKeys, String>
            get() = _localizedStrings.value

        /** ---------------------------- Context Setup ---------------------------- **/
        private var context: Context? = null
        /**
         * Every resource fallback goes through this, so a getter that misses the remote map throws
         * IllegalStateException if setup has not run, while a hit in the remote map does not need
         * the context.
         */
        private fun requireContext(): Context =
            context ?: throw IllegalStateException(
                "PDPStringsUtil context not initialized. Call setupGlobalStringsCollection first."
            )
        /** ---------------------------- Global Collection Scope ---------------------------- **/
        private var globalCollectionScope: CoroutineScope? = null
        /**
         * Kept so that a later setup call can cancel the collector it replaces.
         */
        private var collectionJob: Job? = null
        /**
         * Call once from app startup before using any getter; calling again swaps in the new
         * context and provider. The collector runs until the given scope is cancelled or setup is
         * called again.
         */
        fun setupGlobalStringsCollection(
            provider: PDPLocalizedStringProvider,
            scope: CoroutineScope,
            appContext: Context
        ) {
            // Stored before the collector starts, so fallbacks work even if the provider has not
            // emitted yet.
            context = appContext
            // Cancelling the previous collector job stops only that collector and leaves other
            // work in its scope running, so only the latest provider feeds _localizedStrings.
            collectionJob?.cancel()
            globalCollectionScope = scope
            // Each emission replaces the whole map instead of merging into it; if a later map
            // lacks DELIVERY, DELIVERY lookups fall back to the resource from then on.
            collectionJob = scope.launch {
                provider.localizedStrings.collect { strings ->
                    _localizedStrings.value = strings
                }
            }
        }
    }

    /** ---------------------------- UI Text Helpers ---------------------------- **/
    fun getMemberReviews(keys: PDPKeys): String {
        // Only MEMBERREVIEWS is resolved; any other key gives an empty string instead of throwing.
        return when (keys) {
            PDPKeys.MEMBERREVIEWS -> localizedStrings?.get(keys) ?: requireContext().getString(R.string.memberReviews)
            else -> ""
        }
    }

    /**
     * Taken only from resources; the remote map has no override for these identifiers.
     */
    fun getNutritionFactIdentifier(isSupplementsFacts: Boolean): String {
        return if (isSupplementsFacts) {
            requireContext().getString(R.string.supplementFactsIdentifier)
        } else {
            requireContext().getString(R.string.nutritionInformationIdentifier)
        }
    }

    /**
     * A remote SHIPPINGANDHANDLING entry wins; without one the bundled resource text is used.
     */
    fun getShippingMessage(): String {
        return localizedStrings.get(PDPKeys.SHIPPINGANDHANDLING)
            ?: requireContext().getString(R.string.shippingAndHandlingIncluded)
    }
    /**
     * Resource-only, so it needs the context even when remote strings have loaded.
     */
    fun getWHInfoMessage(): String {
        return requireContext().getString(R.string.wh_availability_info_Desc)
    }
    
    /**
     * The Elvis fallback binds inside each branch: true tries BUYINWAREHOUSE and then
     * buy_in_warehouse_label, false tries AVAILABLE and then available_label.
     */
    fun getDisplayLabel(isWarehouse: Boolean): String {
        return if (isWarehouse) localizedStrings.get(PDPKeys.BUYINWAREHOUSE)
            ?: requireContext().getString(R.string.buy_in_warehouse_label)
        else localizedStrings.get(PDPKeys.AVAILABLE)
            ?: requireContext().getString(R.string.available_label)
    }

    /**
     * Only DELIVERY and SHIPPING are localized; the other types return fixed literals whatever the
     * locale. The when has no else, so adding a FulfillmentType constant will not compile until it
     * is handled here.
     */
    fun getFulfillmentType(keys: FulfillmentType): String {
        return when (keys) {
            FulfillmentType.DELIVERY -> localizedStrings.get(PDPKeys.DELIVERY)
                ?: requireContext().getString(R.string.delivery)

            FulfillmentType.SHIPPING -> localizedStrings.get(PDPKeys.SHIPPINGTEXT)
                ?: requireContext().getString(R.string.shipping)

            FulfillmentType.DIGITAL -> "Digital"
            FulfillmentType.TWODAYDELIVERY -> "2 Day Delivery"
            FulfillmentType.SAME_DAY_DELIVERY -> "sameDayDelivery"
            FulfillmentType.BOPIW -> "BOPIW"
            FulfillmentType.MDO -> "MDO"
            FulfillmentType.STW -> "STW"
            FulfillmentType.BUY_IN_WAREHOUSE -> "BuyInWareHouse"
        }
    }

    /**
     * DELIVERY and SHIPPING share their lookups with getFulfillmentType, so the analytics value
     * for those two follows the remote localized label, while every other type reads a dedicated
     * string resource.
     */
    fun getAnalyticChannel(keys: FulfillmentType): String {
        return when (keys) {
            FulfillmentType.DELIVERY -> localizedStrings.get(PDPKeys.DELIVERY)
                ?: requireContext().getString(R.string.delivery)

            FulfillmentType.SHIPPING -> localizedStrings.get(PDPKeys.SHIPPINGTEXT)
                ?: requireContext().getString(R.string.shipping)

            FulfillmentType.DIGITAL -> requireContext().getString(R.string.email_delivery)
            FulfillmentType.TWODAYDELIVERY -> requireContext().getString(R.string.pricing_two_day_delivery)
            FulfillmentType.SAME_DAY_DELIVERY -> requireContext().getString(R.string.sameDayDeliveryAnalyticChannel)
            FulfillmentType.BOPIW -> requireContext().getString(R.string.BOPIW)
            FulfillmentType.MDO -> requireContext().getString(R.string.MDO)
            FulfillmentType.STW -> requireContext().getString(R.string.STW)
            FulfillmentType.BUY_IN_WAREHOUSE -> requireContext().getString(R.string.buyInWareHouseAnalyticsCHannel)
        }
    }

    /**
     * Reads the map straight from the provider singleton instead of the companion flow; if
     * getInstance or getLocalizedStrings yields null, SHIPPING and DELIVERY fall back to
     * resources.
     */
    fun getShippingAndDelivery(keys: ShippingAndDeliveryType): String {
        val map = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
        return when (keys) {
            ShippingAndDeliveryType.SHIPPING -> map?.get(PDPKeys.SHIPPINGTEXT)
                ?: requireContext().getString(R.string.shipping)

            ShippingAndDeliveryType.DELIVERY -> map?.get(PDPKeys.DELIVERY)
                ?: requireContext().getString(R.string.delivery)

            ShippingAndDeliveryType.DIGITAL -> requireContext().getString(R.string.digital)
            ShippingAndDeliveryType.TWODAYDELIVERY -> requireContext().getString(R.string.twoDayDeliveryLabel)
            // DEFAULT has no label and yields an empty string.
            ShippingAndDeliveryType.DEFAULT -> ""

        }
    }

    /**
     * SHIPPING and every type matched by else use the same SHIPPINGDEFAULTDELIVERYDAYS lookup;
     * only DELIVERY uses the out-of-region resource, which has no remote override.
     */
    fun getShippingAndDeliveryInfoMessage(type: ShippingAndDeliveryType): String {
        return when (type) {

            ShippingAndDeliveryType.SHIPPING ->
                localizedStrings.get(PDPKeys.SHIPPINGDEFAULTDELIVERYDAYS)
                    ?: requireContext().getString(R.string.scheduleDeliveryInfoMessage)

            ShippingAndDeliveryType.DELIVERY ->
                requireContext().getString(R.string.scheduleDeliveryInfoMessageOutOfRegion)

            else ->
                localizedStrings.get(PDPKeys.SHIPPINGDEFAULTDELIVERYDAYS)
                    ?: requireContext().getString(R.string.scheduleDeliveryInfoMessage)
        }
    }

    /**
     * Returns a pickup label only for pickup-style fulfillment, or an empty string otherwise.
     */
    fun getShippingType(
        fulfillmentType: FulfillmentType,
        fulfillmentOptions: FulfillmentOptions
    ): String {
        // A null isPickUpAvailable counts as false, so BOPIW and STW return an empty string.
        val isPickUpAvailable = fulfillmentOptions.isPickUpAvailable ?: false

        // MDO always gets the pickup label, BOPIW and STW only when pickup is available, and
        // SAME_DAY_DELIVERY and BUY_IN_WAREHOUSE reach else and return an empty string.
        return when (fulfillmentType) {
            FulfillmentType.DELIVERY,
            FulfillmentType.SHIPPING,
            FulfillmentType.DIGITAL -> ""

            FulfillmentType.TWODAYDELIVERY ->
                requireContext().getString(R.string.twodayDeliveryShippingType)

            FulfillmentType.BOPIW -> {
                if (isPickUpAvailable) {
                    requireContext().getString(R.string.pickUpShippingType)
                } else ""
            }

            FulfillmentType.MDO ->
                requireContext().getString(R.string.pickUpShippingType)

            FulfillmentType.STW -> {
                if (isPickUpAvailable) {
                    requireContext().getString(R.string.pickUpShippingType)
                } else ""
            }

            else -> ""
        }
    }

    /**
     * Every type except MDO resolves MEMBERONLYTOOLTIPTEXT with default_memberOnlyInfo as
     * fallback; a null type returns an empty string.
     */
    fun getMemberInfoMessage(type: FulfillmentType?): String {
        return when (type) {
            FulfillmentType.DELIVERY -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.SHIPPING -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.DIGITAL -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.TWODAYDELIVERY -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.SAME_DAY_DELIVERY -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.BOPIW -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            // MDO alone uses the BOPIMMEMBERONLYTOOLTIPTEXT key and its own bopi_mdo fallback
            // resource.
            FulfillmentType.MDO -> {
                localizedStrings.get(PDPKeys.BOPIMMEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.bopi_mdo_memberOnlyInfo)
            }

            FulfillmentType.STW -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            FulfillmentType.BUY_IN_WAREHOUSE -> {
                localizedStrings.get(PDPKeys.MEMBERONLYTOOLTIPTEXT)
                    ?: requireContext().getString(R.string.default_memberOnlyInfo)
            }

            null -> ""
        }
    }

    /**
     * Exhaustive over FulfillmentType; SAME_DAY_DELIVERY and BUY_IN_WAREHOUSE deliberately return
     * an empty string.
     */
    fun getInfoMessageString(fulfillmentType: FulfillmentType): String {
        return when (fulfillmentType) {
            FulfillmentType.DELIVERY ->
                localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFOTOOLTIP)
                    ?: requireContext().getString(R.string.datesMayChangeBasedOnDeliveryAddress)

            FulfillmentType.SHIPPING ->
                localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFOTOOLTIP)
                    ?: requireContext().getString(R.string.datesMayChangeBasedOnDeliveryAddress)

            // Digital orders use their own remote key and resource instead of the shared
            // address-based tooltip.
            FulfillmentType.DIGITAL ->
                localizedStrings.get(PDPKeys.DIGITALDELIVERYPRIMARYINFO)
                    ?: requireContext().getString(R.string.digitaldeliveryprimaryinfo)

            // Resource-only, with no remote override.
            FulfillmentType.TWODAYDELIVERY ->
                requireContext().getString(R.string.twoDayDeliveryFallbackMessage)

            FulfillmentType.SAME_DAY_DELIVERY -> ""

            FulfillmentType.BOPIW ->
                localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFOTOOLTIP)
                    ?: requireContext().getString(R.string.datesMayChangeBasedOnDeliveryAddress)

            FulfillmentType.MDO ->
                localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFOTOOLTIP)
                    ?: requireContext().getString(R.string.datesMayChangeBasedOnDeliveryAddress)

            FulfillmentType.STW ->
                localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFOTOOLTIP)
                    ?: requireContext().getString(R.string.datesMayChangeBasedOnDeliveryAddress)

            FulfillmentType.BUY_IN_WAREHOUSE -> ""
        }
    }


    /**
     * Resource-only title; needs the context.
     */
    fun getInfoIconTitle(): String {
        return requireContext().getString(R.string.information)
    }

    /**
     * The else branch catches every status not listed above and returns a fixed literal instead of
     * a localized string.
     */
    fun getPDPStockStatus(status: PdpStockStatus): String {
        return when (status) {

            PdpStockStatus.LOWSTOCK -> {
                localizedStrings.get(PDPKeys.LOWSTOCK)
                    ?: requireContext().getString(R.string.lowStock)
            }

            PdpStockStatus.INSTOCK -> {
                localizedStrings.get(PDPKeys.INSTOCK)
                    ?: requireContext().getString(R.string.inStock)
            }

            PdpStockStatus.OUTOFSTOCK -> {
                localizedStrings.get(PDPKeys.OUTOFSTOCK)
                    ?: requireContext().getString(R.string.outOfStock)
            }

            // Falls back to a fixed English literal rather than a resource, so this status can be
            // resolved before setup has stored a context.
            PdpStockStatus.UNAVAILABLE -> {
                localizedStrings.get(PDPKeys.UNAVAILABLE)
                    ?: "Unavailable"
            }

            PdpStockStatus.NOT_SOLD_IN_WAREHOUSE -> {
                localizedStrings.get(PDPKeys.NOTSOLDINWAREHOUSE)
                    ?: requireContext().getString(R.string.notSoldInWArehouse)
            }

            // Resource-only; there is no remote key for this status.
            PdpStockStatus.NOTSOLD -> {
                requireContext().getString(R.string.notSold)
            }

            PdpStockStatus.BACKORDERED -> {
                localizedStrings.get(PDPKeys.BACKORDERED)
                    ?: requireContext().getString(R.string.backordered)
            }

            PdpStockStatus.PRESELL -> {
                localizedStrings.get(PDPKeys.PRESELL)
                    ?: requireContext().getString(R.string.presell)
            }
            else -> {
                "Warehouse Price"
            }
        }
    }

    /**
     * Has no else, so a new ProductAccordionId constant will not compile until it is mapped. The
     * explicit return in some branches exits the same way the value of the when would.
     */
    fun getProductAccordianId(status: ProductAccordionId): String{
        return when (status) {

            ProductAccordionId.SPECIFICATIONS->{
                return localizedStrings.get(PDPKeys.SPECIFICATIONS)
                    ?: requireContext().getString(R.string.specifications)
            }

            ProductAccordionId.DRUG_FACTS -> {
                localizedStrings.get(PDPKeys.DRUGFACTS)
                    ?: requireContext().getString(R.string.drugfacts)
            }

            ProductAccordionId.SUPPLEMENT_FACTS -> {
                localizedStrings.get(PDPKeys.SUPPLEMENTFACTS)
                    ?: requireContext().getString(R.string.supplementfacts)
            }

            ProductAccordionId.SHIPPING_AND_RETURNS -> {
                localizedStrings.get(PDPKeys.SHIPPINGANDRETURNS)
                    ?: requireContext().getString(R.string.shipping_and_returns)
            }
            // The warehouse price accordion gets no title text.
            ProductAccordionId.WAREHOUSE_PRICE -> {
                return ""
            }

            // ONLINE_PRICE, and TERMS_AND_CONDITIONS further down, are resource-only.
            ProductAccordionId.ONLINE_PRICE -> {
                requireContext().getString(R.string.online_price)
            }
            ProductAccordionId.NUTRITION_FACTS -> {
                localizedStrings.get(PDPKeys.NUTRITIONALINFORMATION)
                    ?: requireContext().getString(R.string.nutritionfacts)
            }
            ProductAccordionId.MEMBER_REVIEWS -> {
                localizedStrings.get(PDPKeys.MEMBERREVIEWS)
                    ?: requireContext().getString(R.string.memberReviews)
            }
            ProductAccordionId.MANUALS_AND_GUIDES -> {
                localizedStrings.get(PDPKeys.MANUALSANDGUIDES)
                    ?: requireContext().getString(R.string.manualGuides)
            }
            ProductAccordionId.TERMS_AND_CONDITIONS -> {
                requireContext().getString(R.string.termsAndConditions)
            }
            ProductAccordionId.PRODUCT_DETAILS -> {
                localizedStrings.get(PDPKeys.PRODUCTDETAILS)
                    ?: requireContext().getString(R.string.product_details)
            }

            ProductAccordionId.FSA_ELIGIBLE -> {
                localizedStrings.get(PDPKeys.FSAELIGIBLE)
                    ?: requireContext().getString(R.string.fsa_eligible)
            }
            ProductAccordionId.WARRANTY_SERVICES -> {
                localizedStrings.get(PDPKeys.WARRANTYANDSERVICES)
                    ?: requireContext().getString(R.string.warranty_and_services)
            }
        }
    }

    /**
     * Delivery counts as available when the warehouse purchase option has a non-empty
     * deliveryMessage or estimatedDate. A null selectedOption makes both checks null,
     * isNullOrEmpty returns true, and so delivery counts as unavailable.
     */
    fun getWarehousePickupOption(keys: FulfillmentType,  selectedOption: ItemDetail? = null): String{
        val isDeliveryAvailable = !selectedOption?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.deliveryMessage.isNullOrEmpty()
                || !selectedOption?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.estimatedDate.isNullOrEmpty()
        return when (keys){
            FulfillmentType.BOPIW -> {
                requireContext().getString(R.string.atWareHouse)
            }
            FulfillmentType.MDO -> {
                requireContext().getString(R.string.atDC)
            }

            // STW shows the warehouse location only when no delivery data exists; for example, an
            // estimatedDate alone is enough to return an empty string.
            FulfillmentType.STW -> {
                if(!isDeliveryAvailable){
                    requireContext().getString(R.string.atWareHouse)
                }else ""
            }
            else -> {""}
        }
    }

    /**
     * Builds up to two lines, a primary message and an additional one, joined with a newline. Only
     * the DELIVERY and SHIPPING paths combine item data; the other types return a single fixed or
     * localized text.
     */
    fun getShippingInfo(
        selectedOption: ItemDetail? = null,
        fulfillmentType: FulfillmentType,
        isScheduleDeliveryEnable: Boolean
    ): String {
        val estimatedDate =
            selectedOption?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.estimatedDate
        // Always null, so listOfNotNull drops the first slot whenever the merch message is not
        // chosen.
        val defaultMessage: String? = null
        val deliveryMessage =
            selectedOption?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.deliveryMessage
        val isShipToWarehouse =
            selectedOption?.selectedChildDetails?.fulfillmentOptions?.wareHousePurchaseOption?.isPickAvailable
        val messageType = selectedOption?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery?.messageType
        // Defaults to an empty string, so the floral date line needs a non-blank delivery date.
        val deliveryDate = selectedOption?.selectedChildDetails?.deliveryDetails?.deliveryDate ?: ""
        var merchDeliveryMessage = ""
        val productType = selectedOption?.productType
        var isDeliveryAvailable = false

        // Each branch returns directly, so the when is used as a statement.
        when (fulfillmentType) {
            FulfillmentType.DELIVERY -> {
                // Unless the unshown helper suppresses it for this product type, blank merch
                // messages are dropped and the rest are joined with newlines; a null list keeps
                // the empty default.
                if (!PDPStringsUtilKt.shouldSuppressMerchAssociationDeliveryMessage(productType)) {
                    merchDeliveryMessage = selectedOption?.merchAssociation?.deliveryMessage
                        ?.mapNotNull { it.message.takeIf { message -> message.isNotBlank() } }
                        ?.joinToString("\n")
                        ?: merchDeliveryMessage
                }
                val shippingAndDelivery =
                    selectedOption?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery
                // True when shippingAndDelivery has a non-empty deliveryMessage or estimatedDate;
                // false when selectedOption or any link in the chain is null.
                isDeliveryAvailable = !shippingAndDelivery?.deliveryMessage.isNullOrEmpty()
                        || !shippingAndDelivery?.estimatedDate.isNullOrEmpty()

                // Checked in order, first match wins: with scheduled delivery enabled and no
                // delivery data, the transit-time notice; otherwise a floral product with a date
                // gets the earliest-date line; otherwise an "earliest" messageType with delivery
                // data gets the not-secured notice. If none matches, the line is null.
                val additionalMessage = if (isScheduleDeliveryEnable && !isDeliveryAvailable) {
                    localizedStrings.get(PDPKeys.ADDITIONALTRANSITTIME)
                        ?: "Delivery requires additional transit time. We estimate 7 - 10 business days for you to be contacted by the delivery agent to schedule your appointment."
                } else if (productType?.contains("floral", true) == true && deliveryDate.isNotBlank()) {
                    "Earliest delivery date if ordered now: $deliveryDate"
                } else if (messageType?.contains("earliest", true) == true && isDeliveryAvailable) {
                    localizedStrings.get(PDPKeys.DEFAULTPRIMARYINFO)
                        ?: "Your delivery date is not secured until you complete your order."
                } else {
                    null
                }
                // For example, merch text "A", no delivery data and scheduled delivery enabled
                // gives "A" then the transit notice on the next line. With delivery data present,
                // the merch text is left out of the first slot.
                return listOfNotNull(
                    if (merchDeliveryMessage.isNotBlank() && !isDeliveryAvailable) merchDeliveryMessage else defaultMessage,
                    additionalMessage
                ).joinToString("\n")
            }

            FulfillmentType.SHIPPING -> {
                if (!PDPStringsUtilKt.shouldSuppressMerchAssociationDeliveryMessage(productType)) {
                    merchDeliveryMessage = selectedOption?.merchAssociation?.deliveryMessage
                        ?.mapNotNull { it.message.takeIf { message -> message.isNotBlank() } }
                        ?.joinToString("\n")
                        ?: merchDeliveryMessage
                }
                val shippingAndDelivery =
                    selectedOption?.selectedChildDetails?.fulfillmentOptions?.shippingAndDelivery
                isDeliveryAvailable = !shippingAndDelivery?.deliveryMessage.isNullOrEmpty()
                        || !shippingAndDelivery?.estimatedDate.isNullOrEmpty()

                // deliveryMessage comes from the same shippingAndDelivery node, so this fires only
                // when estimatedDate is set and deliveryMessage is empty. The merch text then goes
                // in the second slot, and the first slot drops it, so it never appears twice.
                val additionalMessage = if (isDeliveryAvailable && deliveryMessage.isNullOrEmpty()) {
                    merchDeliveryMessage
                } else if (productType?.contains("floral", true) == true && deliveryDate.isNotBlank()) {
                    "Earliest delivery date if ordered now: $deliveryDate"
                } else {
                    null
                }
                return listOfNotNull(
                    if (merchDeliveryMessage.isNotBlank() && !isDeliveryAvailable) merchDeliveryMessage else defaultMessage,
                    additionalMessage
                ).joinToString("\n")
            }

            // Fixed English text; it is not localized and does not depend on selectedOption.
            FulfillmentType.TWODAYDELIVERY -> {
                return "2 Business Day Delivery when ordered by 12pm noon local time. No separate delivery fee with 2-Day orders of $75 or more.Item may be available in your local warehouse, prices may vary."
            }

            // A remote SAMEDAYDELIVERYINFO wins; otherwise a fixed literal is used, so no context
            // is needed.
            FulfillmentType.SAME_DAY_DELIVERY -> {
                return localizedStrings.get(PDPKeys.SAMEDAYDELIVERYINFO)
                    ?: "Pricing may vary."
            }

            FulfillmentType.BOPIW,
            FulfillmentType.STW -> {
                // Requires isPickAvailable to be exactly true; null or false gives an empty
                // string.
                return if (isShipToWarehouse == true) {
                    localizedStrings.get(PDPKeys.MEMBERONLYPRIMARYINFO)
                        ?: "Member Only: Orders placed by 4 p.m. (local time) may be ready for pick-up same day. You will be notified by email when items are ready for pick-up at your selected warehouse."
                } else {
                    ""
                }
            }

            else -> {
                // DIGITAL, MDO and BUY_IN_WAREHOUSE land here and get no shipping info.
                return ""
            }
        }
    }

    /**
     * Resolves titles for three recommendation sections; any other key returns an empty string.
     */
    fun getAdSetTitle(keys: PDPKeys): String {
        return when (keys) {
            PDPKeys.MEMBERSALSOBOUGHT -> localizedStrings?.get(keys)
                ?: requireContext().getString(R.string.membersalsobought)

            PDPKeys.SIMILARPRODUCTS -> localizedStrings?.get(keys)
                ?: requireContext().getString(R.string.similarProducts)

            PDPKeys.SPONSOREDPRODUCTS -> localizedStrings?.get(keys)
                ?: requireContext().getString(R.string.sponsoredproducts)

            else -> ""
        }
    }
}
