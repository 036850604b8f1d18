/*
 * Decodes a content block holding third-party ad sets, a tab title and metadata.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent JSON keys still decode; adSetThirdPartyRef is var and
 * can be replaced after decoding.
 */
@Serializable
data class AdSetThirdPartyBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("ad_set_3rd_party_ref")
    var adSetThirdPartyRef: List<AdSetThirdPartyDto>? = null,
    @SerialName("tab_title")
    val tabTitle: String? = null
)
