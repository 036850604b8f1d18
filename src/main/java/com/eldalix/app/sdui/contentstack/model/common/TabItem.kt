/*
 * Holds one tab's content decoded by kotlinx.serialization, where any of three ad block kinds may
 * be present.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every block defaults to null, so JSON that omits a key still decodes.
 */
@Serializable
data class TabItem(
    @SerialName("ad_builder_block")
    val adBuilderBlock: AdBuilderBlock? = null,

    @SerialName("ad_set_3rd_party_block")
    val adSetThirdPartyBlock: AdSetThirdPartyBlock? = null,

    @SerialName("ad_set_costco_block")
    var adSetCostcoBlock: AdSetCostcoBlock? = null
)
