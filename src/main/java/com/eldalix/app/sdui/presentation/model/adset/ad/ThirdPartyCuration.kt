package com.eldalix.app.sdui.presentation.model.adset.ad

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents third-party curation data for advertising campaigns.
 *
 * @property campaignId The identifier of the campaign, or null.
 * @property adButlerExtension The AdButler extension value, or null.
 * @property adobeTargetExtension Configuration for Adobe Target integration, or null.
 * @property criteoPlacementName The Criteo placement name, or null.
 */
@Serializable
data class ThirdPartyCuration(
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("adbutler_extension") val adButlerExtension: Int? = null,
    @SerialName("adobe_target_extension") var adobeTargetExtension: AdobeTargetExtension? = null,
    @SerialName("criteo_placement_name") val criteoPlacementName: String? = null
)
