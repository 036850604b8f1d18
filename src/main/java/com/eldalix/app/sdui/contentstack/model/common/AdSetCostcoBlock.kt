/*
 * Models one decoded content block holding optional metadata, a list of referenced ad-set items
 * and a tab title, each null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the item list is var, so it can be reassigned after decoding while the other fields stay
 * fixed.
 */
@Serializable
data class AdSetCostcoBlock(
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("ad_set_costco_ref") var adSetCostcoRefItems: List<AdSetCostcoDto>? = null,
    @SerialName("tab_title") val tabTitle: String? = null,
)
