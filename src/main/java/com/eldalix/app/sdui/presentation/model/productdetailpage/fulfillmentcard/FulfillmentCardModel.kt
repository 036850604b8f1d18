/*
 * Holds the product detail page's fulfillment card state. It has a nullable same-day-delivery flag
 * and nullable shipping and delivery data, and both are var so they can be assigned after
 * construction.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.fulfillmentcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.FulfillmentCardComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ShippingAndDeliveryDto

data class FulfillmentCardModel(
    var sameDayDeliveryEligible: Boolean? = null,
    var shippingAndDelivery: ShippingAndDeliveryDto? = null
) :
    FulfillmentCardComponentType() {

    /**
     * Gives back an empty string whatever the builder holds, so this card contributes no analytics
     * text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
