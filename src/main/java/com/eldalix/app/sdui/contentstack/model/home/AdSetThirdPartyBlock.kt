/*
 * Decodes a home block that pairs optional metadata with third-party ad set entries read from the
 * ad_set_3rd_party_ref key.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be absent from the JSON.
 */
@Serializable
data class AdSetThirdPartyBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("ad_set_3rd_party_ref")
    var adSetThirdPartyRef: List<AdSetThirdPartyDto>? = null
)
