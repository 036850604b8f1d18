/*
 * Holds one placement entry decoded with kotlinx.serialization, mapping the payload's snake_case
 * keys onto camelCase properties. Two fields nest other serializable types: a native JSON block
 * and a privacy toggle.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing. The key banner_id is read into adId. height, width and refresh_time stay
 * strings, while unit_size, placement_id and impressions_remaining must be JSON numbers.
 */
@Serializable
data class PlacementsItem(
  @SerialName("accompanied_html") val accompaniedHtml: String? = null,
  @SerialName("ad_type") val adType: String? = null,
  @SerialName("has_quota") val hasQuota: Boolean? = null,
  @SerialName("unit_size") val unitSize: Int? = null,
  @SerialName("tracking_pixel") val trackingPixel: String? = null,
  @SerialName("body") val body: String? = null,
  @SerialName("refresh_time") val refreshTime: String? = null,
  @SerialName("placement_id") val placementId: Int? = null,
  @SerialName("rcb") val rcb: String? = null,
  @SerialName("alt_text") val altText: String? = null,
  @SerialName("viewable_url") val viewableUrl: String? = null,
  @SerialName("user_frequency_expiry") val userFrequencyExpiry: String? = null,
  @SerialName("user_frequency_start") val userFrequencyStart: String? = null,
  @SerialName("height") val height: String? = null,
  @SerialName("refresh_url") val refreshUrl: String? = null,
  @SerialName("rct") val rct: String? = null,
  @SerialName("banner_id") val adId: String? = null,
  @SerialName("image_url") val imageUrl: String? = null,
  @SerialName("accupixel_url") val accupixelUrl: String? = null,
  @SerialName("costco_native_json") val costcoNativeJson: CostcoNativeJson? = null,
  @SerialName("user_frequency_views") val userFrequencyViews: String? = null,
  @SerialName("target") val target: String? = null,
  @SerialName("impressions_remaining") val impressionsRemaining: Int? = null,
  @SerialName("width") val width: String? = null,
  @SerialName("eligible_url") val eligibleUrl: String? = null,
  @SerialName("redirect_url") val redirectUrl: String? = null,
  @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
)
