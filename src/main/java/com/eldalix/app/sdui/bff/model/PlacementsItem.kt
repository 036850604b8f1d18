/*
 * Holds one ad placement decoded with kotlinx.serialization, where @SerialName maps the payload's
 * snake_case keys onto camelCase properties. Every property is nullable and defaults to null, so a
 * key absent from the payload decodes to null instead of causing an error. Nested objects decode
 * into their own serializable types, such as PrivacyToggle.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.contentstack.model.common.PrivacyToggle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some values that look numeric, such as height, width, refresh_time and the user frequency
 * fields, are typed as String, so callers must parse them themselves. Only unit_size, placement_id
 * and impressions_remaining decode as Int, and has_quota as Boolean.
 */
@Serializable
data class PlacementsItem(
    @SerialName("accompanied_html") val accompaniedHtml: String? = null,
    @SerialName("ad_type") val adType: String? = null,
    @SerialName("has_quota") val hasQuota: Boolean? = null,
    @SerialName("unit_size") val unitSize: Int? = null,
    @SerialName("tracking_pixel") val trackingPixel: String? = null,
    val body: String? = null,
    @SerialName("refresh_time") val refreshTime: String? = null,
    @SerialName("placement_id") val placementId: Int? = null,
    val rcb: String? = null,
    @SerialName("alt_text") val altText: String? = null,
    @SerialName("viewable_url") val viewableUrl: String? = null,
    @SerialName("user_frequency_expiry") val userFrequencyExpiry: String? = null,
    @SerialName("user_frequency_start") val userFrequencyStart: String? = null,
    val height: String? = null,
    @SerialName("refresh_url") val refreshUrl: String? = null,
    val rct: String? = null,
    // The ad id arrives under the "banner_id" key.
    @SerialName("banner_id") val adId: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("accupixel_url") val accupixelUrl: String? = null,
    @SerialName("costco_native_json") val costcoNativeJson: CostcoNativeJson? = null,
    @SerialName("user_frequency_views") val userFrequencyViews: String? = null,
    val target: String? = null,
    @SerialName("impressions_remaining") val impressionsRemaining: Int? = null,
    val width: String? = null,
    @SerialName("eligible_url") val eligibleUrl: String? = null,
    @SerialName("redirect_url") val redirectUrl: String? = null,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null
)
