/*
 * Describes one placement slot decoded with kotlinx.serialization, where each property maps a
 * snake_case key through SerialName to a block model. The class only carries data and has no logic
 * of its own. What the slot holds is shown only by which of its properties are non-null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.home.BulletDetailCardBlock
import com.eldalix.app.sdui.contentstack.model.home.ProgramCardRefBlock
import com.eldalix.app.sdui.contentstack.model.home.TextBuilderRefBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes to null rather than
 * failing. Nothing here stops several blocks from being set at once. Properties declared var can
 * be replaced after decoding, but the val ones cannot.
 */
@Serializable
data class AdPlacement(
    @SerialName("ad_set_3rd_party_block")
    var adSetThirdPartyBlock: AdSetThirdPartyBlock? = null,
    @SerialName("program_card_block")
    val programCardRefBlock: ProgramCardRefBlock? = null,
    @SerialName("bullet_detail_card_block")
    val bulletDetailCardBlock: BulletDetailCardBlock? = null,
    @SerialName("feature_highlight_card_v2_block")
    val featureHighlightCardV2Block: FeatureHighlightCardV2? = null,
    @SerialName("ad_set_costco_block")
    var adSetCostcoBlock: AdSetCostcoBlock? = null,
    @SerialName("ad_builder_block")
    var adBuilderBlock: AdBuilderBlock? = null,
    @SerialName("button_set_block")
    var buttonSetBlock: ButtonSetBlock? = null,
    @SerialName("markdown_block")
    var markdownBlock: MarkdownBlock? = null,
    @SerialName("custom_rich_text_block")
    var customRichTextBlock: CustomRichTextBlock? = null,
    @SerialName("ad_targeting_placement_block")
    var adTargetingPlacementBlock: AdTargetingPlacementBlock? = null,
    @SerialName("criteo_ingrid_ad_block")
    var criteoIngridAdBlock: CriteoIngridAdBlock?=null,
    @SerialName("tabs")
    var tabs: Tabs?=null,
    @SerialName("tabs_block")
    var tabsBlock: TabsBlock?=null,
    @SerialName("tiered_offer_card_block")
    var tieredOfferCardBlock: TieredOfferCardBlock?=null,
    @SerialName("text_section_block")
    val textSectionBlock: TextSectionBlock? = null,
    @SerialName("text_builder_block")
    val textBuilderBlock: TextBuilderRefBlock? = null,
)
