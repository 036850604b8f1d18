/*
 * Models one row item decoded by kotlinx.serialization from snake_case JSON keys, with four
 * optional content blocks that each default to null.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock
import com.eldalix.app.sdui.contentstack.model.common.CustomRichTextBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key absent from the JSON leaves its block null. The three ad blocks are var and can be
 * reassigned after decoding, while the rich text block is val.
 */
@Serializable
data class RowComposerItem(
    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null,
    @SerialName("ad_set_costco_block")
    var adSetCostcoBlock: AdSetCostcoBlock? = null,
    @SerialName("ad_set_3rd_party_block")
    var adSetThirdPartyBlock: AdSetThirdPartyBlock? = null,
    @SerialName("custom_rich_text_block")
    val customRichTextBlock: CustomRichTextBlock? = null
)
