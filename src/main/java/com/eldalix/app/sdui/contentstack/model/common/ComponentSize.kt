/*
 * Describes a component's ad type and its default and mobile aspect ratios, decoded from
 * snake_case JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key still decodes.
 */
@Serializable
data class ComponentSize(
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("default_aspect_ratio") val defaultAspectRatio: String? = null,
    @SerialName("enable_mobile_aspect_ratio") val enableMobileAspectRatio: Boolean? = null,
    @SerialName("mobile_aspect_ratio") val mobileAspectRatio: String? = null
)
