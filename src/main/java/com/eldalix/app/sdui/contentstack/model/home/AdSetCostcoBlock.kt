/*
 * Holds one home block decoded by kotlinx.serialization, pairing optional metadata with a list of
 * ad set entries.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either JSON key be missing without a decoding error.
 */
@Serializable
data class AdSetCostcoBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("ad_set_costco_ref")
    var adSetCostcoRefItems: List<AdSetCostcoDto>? = null
)
