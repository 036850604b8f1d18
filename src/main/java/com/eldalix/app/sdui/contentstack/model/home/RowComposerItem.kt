/*
 * Models one row item as a set of optional content blocks, each read by kotlinx.serialization from
 * the JSON key named in its SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON carrying any subset of these keys decodes, leaving the
 * absent keys null. The three ad fields are var and can be reassigned after decoding, while the
 * others stay fixed.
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
    val customRichTextBlock: CustomRichTextBlock? = null,

    @SerialName("program_card_block")
    val programCardRefBlock: ProgramCardRefBlock? = null,

    @SerialName("bullet_detail_card_block")
    val bulletDetailCardBlock: BulletDetailCardBlock? = null,

    @SerialName("bullet_detail_accordion_block")
    val bulletDetailAccordionBlock: BulletDetailAccordionBlock? = null,

    @SerialName("tiered_offer_card_block")
    val tieredOfferCardBlock: TieredOfferCardBlock? = null,

)
