/*
 * Holds serializable display settings for a price or percentage, mapping snake_case JSON keys to
 * properties; every field defaults to null, so missing keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only value lacks a SerialName, so its JSON key is the property name itself.
 */
@Serializable
public data class PricesAndPercentages(

    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("add_currency")
    val addCurrency: Boolean? = null,

    @SerialName("append_text")
    val appendText: String? = null,

    @SerialName("has_off")
    val hasOff: Boolean? = null,

    @SerialName("prepend_text")
    val prependText: String? = null,

    @SerialName("select_style")
    val selectStyle: String? = null,

    @SerialName("text_color")
    val textColor: PricesOffTextColor? = null,

    val value: List<String>? = null

)
