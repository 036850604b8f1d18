package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock
import com.eldalix.app.sdui.contentstack.model.common.AdTargetingPlacementBlock
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannersDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailAccordionDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetBlock
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.CustomRichTextBlock
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2
import com.eldalix.app.sdui.contentstack.model.common.MarkdownBlock
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import com.eldalix.app.sdui.contentstack.model.common.TabsBlock
import com.eldalix.app.sdui.contentstack.model.common.TabsRef
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.common.adRef
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetBlock
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetRef
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailAccordionBlock
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailCardBlock
import com.eldalix.app.sdui.contentstack.model.home.ProgramCardRefBlock
import com.eldalix.app.sdui.contentstack.model.home.SegmentBasedEntries
import com.eldalix.app.sdui.contentstack.model.home.TextBuilderRefBlock
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto

/**
 * Collects content entry UIDs from row composer data and groups them under their content type key.
 * The map it fills is owned by the caller. Entries are only appended, never removed or replaced,
 * so one map can gather UIDs across several calls.
 */
class ContentStackHelper {

    /**
     * Extracts and groups content UIDs from a list of [RowComposerItem]s, based on their dynamic schema.
     * Entries whose UID or content type is blank are skipped.
     *
     * @param rowComposerItems The list of row composer items to parse.
     * @param contentUidsByContentType An existing map to which the extracted UIDs will be added.
     */
    private fun extractReferencesFromRowComposer(
        rowComposerItems: List<RowComposerItem>,
        contentUidsByContentType: MutableMap<String, MutableList<String>>
    ) {
        // Rows are walked in list order, and within each row the sixteen blocks are visited in the
        // fixed order below. Each per-type list therefore keeps encounter order: row by row, then
        // block by block, then ref by ref. A null row is skipped by the safe calls, and so is a
        // null block or a null ref list, which adds nothing. Every block runs the same type
        // dispatch, so a ref type found in one block is handled the same way wherever it appears.
        // For example, a row whose ad builder block holds AdBuilderDto(uid "a1", contentTypeUid
        // null) and whose tabs block holds AdBuilderDto(uid "a1", contentTypeUid null) yields
        // "ad_builder" -> ["a1", "a1"]. Repeats are kept because the values are lists, not sets.
        for (row in rowComposerItems) {
            // 1. Handle the 'ad_builder_block'
            row?.adBuilderBlock?.adBuilderRefs?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Refs are typed as Any?, so only the listed classes are read. A null ref,
                        // or one of any other class, matches no branch and is dropped without
                        // notice. A null uid stops the chain below, so nothing is added and no key
                        // is created.
                        val uid = ref.uid
                        // The default key is used only when contentTypeUid is null. A present but
                        // blank contentTypeUid is kept as is, and it then fails the isNotBlank
                        // check, so that entry is dropped instead of falling back to "ad_builder".
                        val type = ref.contentTypeUid ?: "ad_builder"
                        // getOrPut creates the list only when a uid actually passes both checks. A
                        // type whose entries all have null or blank uids never shows up as a key.
                        // Whitespace-only uids count as blank and are skipped.
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        // For AdSetCostcoDto the key is this literal, so every uid of this class
                        // lands under "ad_set_costco" whichever block it came from.
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        // AdSetThirdPartyDto comes from the presentation model package rather than
                        // the contentstack model package, yet it is grouped the same way under a
                        // fixed "ad_set_3rd_party" key.
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        // The fallback applies only to a null contentTypeUid. A ProgramCardRef
                        // carrying its own non-blank type string is grouped under that string
                        // instead of "program_card".
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        // A BulletDetailCardDto with its own contentTypeUid is filed under that
                        // value, so its uids may sit apart from other bullet detail cards that
                        // fell back to "bullet_detail_card".
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        // BulletDetailAccordionDto always maps to this fixed key. No per-entry
                        // type is read for this class.
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        // CustomRteDto falls back to "custom_rich_text" only when contentTypeUid
                        // is null.
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        // TextBuilderBlock always lands under "text_builder", whichever container
                        // block held it.
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        // The fallback key for FeatureHighlightCardDto is
                        // "feature_highlight_card_v2". Entries without their own type are grouped
                        // under that exact string.
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        // TieredOfferCardDto uses a fixed key, so a tiered offer card found in any
                        // block joins the same list.
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        // ButtonSetRef exposes its id as uId, not uid. A rename on either side of
                        // that model would silently drop button sets here rather than fail.
                        val uid = ref.uId
                        // Like the other fallbacks, "button_set" applies only when contentTypeUid
                        // is null, not when it is blank.
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        // adRef keeps its uid inside metadata. A null metadata gives a null uid,
                        // and the entry is skipped.
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        // An AnnouncementBannerEntry found in any block, not just the announcement
                        // banners field, is grouped here.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        // SegmentBasedEntryDto entries found directly in a block are grouped by
                        // their own type, or by "segment_based_entry" when that type is null.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        // MarkdownBlock, like adRef, carries its uid in metadata and is skipped
                        // when metadata is null.
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        // AdTargetingPlacementBlock also takes its uid from metadata. Its key is
                        // fixed, so every placement uid shares one list.
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        // TabsRef falls back to "tabs" only for a null contentTypeUid.
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        // CouponSetRef names its type field _content_type_uid, unlike the
                        // contentTypeUid used by the other refs. The fallback "coupon_set" covers
                        // only the null case.
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 2. Handle the 'ad_set_costco_block'
            row?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // The ad set costco block repeats the full dispatch, so any supported ref
                        // class placed here is collected too. Its uids append after those from the
                        // ad builder block of the same row.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 3. Handle the 'ad_set_3rd_party_block'
            row?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Third-party ad set refs run through the same dispatch. A uid already
                        // seen in an earlier block of this row is appended again, not merged.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        // The uId spelling applies in this block as well. A ButtonSetRef here is
                        // read the same way as in the ad builder block.
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 4. Handle the 'custom_rich_text_block'
            row?.customRichTextBlock?.customRichTextRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Custom rich text refs are dispatched the same way. A CustomRteDto here
                        // and one in another block with the same uid both end up in the same list.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 5. Handle the 'program_card_ref_block'
            row?.programCardRefBlock?.programCardRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Program card refs use the shared dispatch. A ProgramCardRef with a
                        // non-blank contentTypeUid is keyed by that value rather than
                        // "program_card".
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 6. Handle the 'bullet_detail_card_block'
            row?.bulletDetailCardBlock?.bulletDetailCardRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Bullet detail card refs use the shared dispatch. The fallback key
                        // "bullet_detail_card" applies only to a null contentTypeUid.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 7. Handle the 'bullet_detail_accordion_block'
            row?.bulletDetailAccordionBlock?.bulletDetailAccordionRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Bullet detail accordion refs are keyed by the fixed
                        // "bullet_detail_accordion" literal, so the per-entry type has no effect
                        // for this class.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 8. Handle the 'tiered_offer_card_block'
            row?.tieredOfferCardBlock?.tieredOfferCardRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Tiered offer card refs follow the same rules, and TieredOfferCardDto
                        // always maps to "tiered_offer_card".
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 9. Handle the 'feature_highlight_card_block'
            row?.featureHighlightCardV2Block?.featureHighlightCardRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // This block reads featureHighlightCardV2Block, and
                        // FeatureHighlightCardDto entries in it fall back to
                        // "feature_highlight_card_v2".
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 10. Handle the 'button_set_block'
            row?.buttonSetBlock?.buttonSetRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Button set refs go through the same dispatch, so the ButtonSetRef id is
                        // again read from uId.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 11. Handle the 'tabs_block'
            row?.tabsBlock?.tabsRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Tabs refs use the shared dispatch. A TabsRef nested here is collected
                        // like any other ref, and the entries inside that tab are not walked.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 12. Handle 'ad_ref' field
            row?.adRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // The row's own adRef list is read directly, with no wrapping block. Each
                        // element still goes through the same type dispatch.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        // An adRef held in the row's adRef list takes its uid from metadata, so an
                        // element with null metadata adds nothing.
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 13. Handle 'announcement_banners' field
            row?.announcementBanners?.announcementBanners?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // The banner list sits one level down
                        // (announcementBanners.announcementBanners). A null outer holder skips the
                        // whole list.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        // Banner entries are keyed by their own contentTypeUid when present,
                        // otherwise by "announcement_banner".
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 14. Handle 'segment_based_entry' block
            row?.segmentBasedEntry?.segmentBasedEntryRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Segment based entry refs are read from
                        // segmentBasedEntry.segmentBasedEntryRef. Only the referenced entries'
                        // uids are collected, and nothing beneath them is walked.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 15. Handle the text builder block
            row?.textBuilderBlock?.textBuilderRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Text builder refs follow the same dispatch. TextBuilderBlock entries
                        // always go under "text_builder".
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 16. Handle the coupon set block
            row?.coupon_set_block?.coupon_set_ref?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // The coupon set block is the last block visited, so its uids are appended
                        // after every other block of the same row.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetThirdPartyDto -> {
                        val uid = ref.uid
                        val type = "ad_set_3rd_party"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ProgramCardRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "program_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "bullet_detail_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is BulletDetailAccordionDto -> {
                        val uid = ref.uid
                        val type = "bullet_detail_accordion"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CustomRteDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "custom_rich_text"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TextBuilderBlock -> {
                        val uid = ref.uid
                        val type = "text_builder"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is FeatureHighlightCardDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "feature_highlight_card_v2"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TieredOfferCardDto -> {
                        val uid = ref.uid
                        val type = "tiered_offer_card"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is ButtonSetRef -> {
                        val uid = ref.uId
                        val type = ref.contentTypeUid ?: "button_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is adRef -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_ref"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AnnouncementBannerEntry -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "announcement_banner"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is SegmentBasedEntryDto -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "segment_based_entry"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is MarkdownBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "markdown"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdTargetingPlacementBlock -> {
                        val uid = ref.metadata?.uid
                        val type = "ad_targeting_placement"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is TabsRef -> {
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "tabs"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is CouponSetRef -> {
                        val uid = ref.uid
                        // A CouponSetRef's type comes from _content_type_uid here as in every
                        // other block. A blank value drops the entry rather than using
                        // "coupon_set".
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }
        }
    }
}
