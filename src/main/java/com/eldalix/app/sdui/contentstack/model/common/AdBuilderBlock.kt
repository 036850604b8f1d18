package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ad builder block
 */
@Serializable
data class AdBuilderBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("ad_builder_ref")
    var adBuilderRefs: List<AdBuilderDto>? = null,
    @SerialName("tab_title")
    val tabTitle: String? = null,
)
