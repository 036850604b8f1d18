/*
 * Holds optional display settings for a list of price strings, such as text before and after,
 * currency and "off" flags, style and color.
 */
package com.eldalix.app.nativehome.presentation.component.model.ad

import com.eldalix.app.sdui.contentstack.model.common.PricesOffTextColor
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes input that leaves any field
 * out.
 */
@Serializable
data class PricesAndPercentagesModel(
    var addCurrency: Boolean? = null,
    var appendText: String? = null,
    var hasOff: Boolean? = null,
    var prependText: String? = null,
    var selectStyle: String? = null,
    var textColor: PricesOffTextColor? = null,
    var priceValues: List<String>? = null,
)
