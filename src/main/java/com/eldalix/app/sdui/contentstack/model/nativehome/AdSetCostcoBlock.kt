/*
 * Decodes a block's metadata and its referenced ad set item list from JSON; both default to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdSetCostcoBlock(

    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("ad_set_costco_ref")
    var adSetCostcoRefItems: List<AdSetCostcoDto>? = null,
)
