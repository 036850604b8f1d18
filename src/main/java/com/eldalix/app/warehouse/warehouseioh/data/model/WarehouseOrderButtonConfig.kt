/*
 * Holds a warehouse order button's settings decoded from JSON by kotlinx.serialization; any key
 * absent from the input takes its default.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * buttonText reads the member_text key, while isClickEnabled has no SerialName and so uses its own
 * property name; as a var it can change after decoding.
 */
@Serializable
data class WarehouseOrderButtonConfig(
    @SerialName("button_title")
    val buttonTitle: String? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("member_text")
    val buttonText: String? = null,
    @SerialName("button_disclaimer")
    val buttonDisclaimer: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("enabled")
    val enabled: Boolean? = false,
    @SerialName("analyst_param")
    val analystParam: String? = null,
    var isClickEnabled: Boolean = true
)
