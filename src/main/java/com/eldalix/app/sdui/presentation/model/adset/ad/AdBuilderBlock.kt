/*
 * Holds three nullable fields (metadata, ad builder references and a tab title), each mapped to
 * its JSON key and left null when that key is absent.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdBuilderBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("ad_builder_ref")
    val adBuilderRefs: List<AdBuilderDto>? = null,
    @SerialName("tab_title")
    val tabTitle: String? = null
)
