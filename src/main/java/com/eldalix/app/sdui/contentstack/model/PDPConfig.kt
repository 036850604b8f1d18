/*
 * Holds page configuration decoded with kotlinx.serialization, where each SerialName maps a JSON
 * key such as criteo_mapping or wapoEnable onto its Kotlin property.
 */
package com.eldalix.app.sdui.contentstack.model

import com.eldalix.app.ui.remoteconfig.model.CriteoMapping
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When their keys are absent, the three lists decode as empty and url as null. isWapoPdpEnabled
 * defaults to false but stays nullable, so an explicit JSON null still yields null.
 */
@Serializable
data class PDPConfig(
    @SerialName("criteo_mapping")
    val criteoMapping: CriteoMapping?,
    @SerialName("criteo_request_data")
    val criteoRequestData: CriteoRequestData?,
    @SerialName("view_name")
    val viewName: String?,
    @SerialName("allowed_products")
    val allowedProducts: List<String> = emptyList(),
    @SerialName("excluded_products")
    val excludedProducts: List<String> = emptyList(),
    @SerialName("restricted_states")
    val restrictedStates: List<String> = emptyList(),
    @SerialName("wapoEnable")
    val isWapoPdpEnabled: Boolean? = false,
    @SerialName("url")
    val url: PDPUrl? = null,
)
