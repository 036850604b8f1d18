/*
 * Serializable holder for an optional ad builder block, read from the "ad_builder_block" key;
 * absent keys decode to null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeftColumnComposerItem(
    @SerialName("ad_builder_block") var adBuilderBlock: AdBuilderBlock? = null
)
