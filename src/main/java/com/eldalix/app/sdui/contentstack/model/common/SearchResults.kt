/*
 * Wraps ad placements decoded from the ad_placements key, which stays null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResults(
    @SerialName("ad_placements")
    var adPlacements:List<AdPlacement>?=null,
)
