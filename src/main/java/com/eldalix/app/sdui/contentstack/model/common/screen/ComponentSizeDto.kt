package com.eldalix.app.sdui.contentstack.model.common.screen

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Size settings of a component. Gson reads the snake_case keys given in [SerializedName];
 * kotlinx.serialization uses the property names.
 */
@Serializable
data class ComponentSizeDto(
    @SerializedName("ad_type") var adType: String? = null,
    @SerializedName("default_aspect_ratio") var defaultAspectRatio: String? = null,
    @SerializedName("enable_mobile_aspect_ratio") var enableMobileAspectRatio: Boolean? = null,
    @SerializedName("mobile_aspect_ratio") var mobileAspectRatio: String? = null
)
