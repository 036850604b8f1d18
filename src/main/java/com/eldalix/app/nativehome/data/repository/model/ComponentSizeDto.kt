/*
 * Maps a component's size settings from JSON through Gson, pairing snake_case keys with the
 * camelCase properties below.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON leaves its
 * property null.
 */
data class ComponentSizeDto(
  @SerializedName("ad_type") var adType: String? = null,
  @SerializedName("default_aspect_ratio") var defaultAspectRatio: String? = null,
  @SerializedName("enable_mobile_aspect_ratio") var enableMobileAspectRatio: Boolean? = null,
  @SerializedName("mobile_aspect_ratio") var mobileAspectRatio: String? = null,
)
