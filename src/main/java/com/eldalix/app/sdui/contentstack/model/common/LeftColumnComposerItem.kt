/*
 * Holds one optional ad builder block read from ad_builder_block; missing means null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeftColumnComposerItem(
    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null
)
