package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.AdTargetingPlacementBlock
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerEntry
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailAccordionDto
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardDto
import com.eldalix.app.sdui.contentstack.model.common.MarkdownBlock
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import com.eldalix.app.sdui.contentstack.model.common.TabsRef
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardDto
import com.eldalix.app.sdui.contentstack.model.common.adRef
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetRef
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto

object ContentStackHelper {

    /*
     * Walks a list of content items, works out each item's uid and content type,
     * and groups the uids under their content type in the given map.
     */
    private fun <T : Any?> extract(
        list: List<T>?,
        uid: MutableMap<String, MutableList<String>>,

        ) {
        // A null list adds nothing and leaves the map unchanged.
        list?.forEach {
            // adRef, MarkdownBlock and AdTargetingPlacementBlock take the uid from their nullable
            // metadata, so a missing metadata yields no id.
            val id = when (it) {
                is AdBuilderDto -> it.uid
                is AdSetCostcoDto -> it.uid
                is AdSetThirdPartyDto -> it.uid
                is ProgramCardRef -> it.uid
                is BulletDetailCardDto -> it.uid
                is BulletDetailAccordionDto -> it.uid
                is CustomRteDto -> it.uid
                is TextBuilderBlock -> it.uid
                is FeatureHighlightCardDto -> it.uid
                is TieredOfferCardDto -> it.uid
                is ButtonSetRef -> it.uId
                is adRef -> it.metadata?.uid
                is AnnouncementBannerEntry -> it.uid
                is SegmentBasedEntryDto -> it.uid
                is MarkdownBlock -> it.metadata?.uid
                is AdTargetingPlacementBlock -> it.metadata?.uid
                is TabsRef -> it.uid
                is CouponSetRef -> it.uid
                else -> null
            }
            // A content type set on the item wins over the fixed default; some types always use
            // their fixed name.
            val contentTypeUid = when (it) {
                is AdBuilderDto -> it.contentTypeUid ?: "ad_builder"
                is AdSetCostcoDto -> "ad_set_costco"
                is AdSetThirdPartyDto -> "ad_set_3rd_party"
                is ProgramCardRef -> it.contentTypeUid ?: "program_card"
                is BulletDetailCardDto -> it.contentTypeUid ?: "bullet_detail_card"
                is BulletDetailAccordionDto -> "bullet_detail_accordion"
                is CustomRteDto -> it.contentTypeUid ?: "custom_rich_text"
                is TextBuilderBlock -> "text_builder"
                is FeatureHighlightCardDto -> it.contentTypeUid ?: "feature_highlight_card_v2"
                is TieredOfferCardDto -> "tiered_offer_card"
                is ButtonSetRef -> it.contentTypeUid ?: "button_set"
                is adRef -> "ad_ref"
                is AnnouncementBannerEntry -> it.contentTypeUid ?: "announcement_banner"
                is SegmentBasedEntryDto -> it.contentTypeUid ?: "segment_based_entry"
                is MarkdownBlock -> "markdown"
                is AdTargetingPlacementBlock -> "ad_targeting_placement"
                is TabsRef -> it.contentTypeUid ?: "tabs"
                is CouponSetRef -> it._content_type_uid ?: "coupon_set"
                else -> null
            }

            // Only a null fallback replaces a missing content type, so a blank contentTypeUid from
            // the item is kept and then drops the item here. Items of any unlisted type also get
            // null for both values and are skipped without error.
            if (id.isNullOrBlank() || contentTypeUid.isNullOrBlank()) {
                return@forEach
            }

            // The map is filled in place and existing lists are appended to, so uids keep list
            // order and duplicates are not removed. For example, two text_builder items with uids
            // "a" and "a" give text_builder -> [a, a].
            uid.getOrPut(contentTypeUid) { mutableListOf() }.add(id)
        }
    }


}
