/*
 * Models one right-column item that may carry an ad builder block under "ad_builder_block".
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If that key is absent, the default leaves the block null.
 */
@Serializable
data class RightColumnComposerItem(
    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null,
)
