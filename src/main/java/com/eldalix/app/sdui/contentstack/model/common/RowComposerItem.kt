/*
 * Models one row item of a server-driven screen as plain data decoded by kotlinx.serialization.
 * Each property is an optional content block or row setting, mapped from a snake_case JSON key.
 * The app reads whichever blocks came back non-null. No methods run here, and decoding fills the
 * fields directly.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetBlock
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailAccordionBlock
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailCardBlock
import com.eldalix.app.sdui.contentstack.model.home.ProgramCardRefBlock
import com.eldalix.app.sdui.contentstack.model.home.SegmentBasedEntries
import com.eldalix.app.sdui.contentstack.model.home.TextBuilderRefBlock
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.MarketingContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RowComposerItem(
    @SerialName("ad_builder_block") var adBuilderBlock: AdBuilderBlock? = null,
    @SerialName("ad_set_costco_block") var adSetCostcoBlock: AdSetCostcoBlock? = null,
    @SerialName("ad_set_3rd_party_block") var adSetThirdPartyBlock: AdSetThirdPartyBlock? = null,
    @SerialName("custom_rich_text_block") val customRichTextBlock: CustomRichTextBlock? = null,
    @SerialName("program_card_block") val programCardRefBlock: ProgramCardRefBlock? = null,
    @SerialName("bullet_detail_card_block") val bulletDetailCardBlock: BulletDetailCardBlock? = null,
    @SerialName("bullet_detail_accordion_block") val bulletDetailAccordionBlock: BulletDetailAccordionBlock? = null,
    @SerialName("tiered_offer_card_block") val tieredOfferCardBlock: TieredOfferCardBlock? = null,
    val coupon_set_block: CouponSetBlock? = null,
    @SerialName("button_set_block") var buttonSetBlock: ButtonSetBlock? = null,
    @SerialName("text_section_block") var textSectionBlock: TextSectionBlock? = null,
    @SerialName("feature_highlight_card_v2_block") var featureHighlightCardV2Block: FeatureHighlightCardV2? = null,
    @SerialName("tabs_block") var tabsBlock: TabsBlock? = null,
    @SerialName("ad_ref") var adRef: List<adRef>? = null,
    @SerialName("number_of_ad_in_row") var numberOfAdInRow: Int? = null,
    @SerialName("ad_width_type") var adWidthType: String? = null,
    @SerialName("_metadata") var metadata: Metadata? = null,
    @SerialName("announcement_banners") var announcementBanners: AnnouncementBannersDto? = null,
    @SerialName("segment_based_entry_block") var segmentBasedEntry: SegmentBasedEntries? = null,
    @SerialName("marketing_content") var marketingContent: MarketingContent? = null,
    @SerialName("text_builder_block") val textBuilderBlock: TextBuilderRefBlock? = null
)
