/*
 * Holds component sizing settings decoded by kotlinx.serialization; each snake_case JSON key maps
 * to a nullable property that stays null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aspect ratios stay unparsed strings, and nothing here applies the mobile flag.
 */
@Serializable
data class ComponentSize(
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("default_aspect_ratio") val defaultAspectRatio: String? = null,
    @SerialName("enable_mobile_aspect_ratio") val enableMobileAspectRatio: Boolean? = null,
    @SerialName("mobile_aspect_ratio") val mobileAspectRatio: String? = null
)
