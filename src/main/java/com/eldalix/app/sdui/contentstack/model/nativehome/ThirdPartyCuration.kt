/*
 * Holds optional campaign and placement settings decoded from snake_case JSON keys, each
 * defaulting to null so a missing key does not fail decoding.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ThirdPartyCuration(
    @SerialName("campaign_id")
    val campaignId: String? = null,
    @SerialName("adbutler_extension")
    val adButlerExtension: String? = null,
    @SerialName("adobe_target_extension")
    var adobeTargetExtension: AdobeTargetExtension? = null,
    @SerialName("criteo_placement_name")
    val criteoPlacementName: String? = null
)
