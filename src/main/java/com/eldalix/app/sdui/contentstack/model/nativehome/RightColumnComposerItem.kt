/*
 * Wraps one optional ad builder block from the "ad_builder_block" JSON key; a missing key leaves
 * it null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RightColumnComposerItem(
    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null,
)
