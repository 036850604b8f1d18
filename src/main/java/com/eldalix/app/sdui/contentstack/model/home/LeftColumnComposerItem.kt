/*
 * Holds an optional ad builder block, read from the JSON key ad_builder_block and null when that
 * key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeftColumnComposerItem
    (

    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null

)
