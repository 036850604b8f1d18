package com.eldalix.app.sdui.contentstack

import com.eldalix.app.sdui.contentstack.model.common.AdBuilderDto
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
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

/**
 * Holds no state of its own. The one method writes its results only into the map the caller passes
 * in and returns nothing.
 */
class ContentStackHelper {

    /**
     * Walk every placement variant on [adPlacements] and append each typed reference's `uid` to
     * [targetMap] grouped by its content type uid. Entries without a uid or content type uid
     * are skipped.
     *
     * The Criteo block and each tab's blocks are single objects; they are wrapped in a list
     * and run through the same mapping as the reference lists.
     */
    private fun extractReferenceFromAdplacements(
        adPlacements: List<AdPlacement>,
        targetMap: MutableMap<String, MutableList<String>>
    ) {
        // Placements are read in list order, and the blocks inside each placement in the fixed
        // order that follows, so every per-type list is ordered by placement first and block
        // position second. Example: AdBuilderDto "a1" in placement 0's adBuilderBlock and
        // AdBuilderDto "a2" in placement 1's adSetThirdPartyBlock give targetMap["ad_builder"] =
        // ["a1", "a2"]. An empty list leaves the map untouched. Keys already in the map keep their
        // lists and are appended to, never cleared. A null block or a null ref list is skipped
        // through the ?. chains.
        adPlacements.forEach { placement ->
            placement.adSetThirdPartyBlock?.let { block ->
                block.adSetThirdPartyRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            // The same when is repeated once for each of the sixteen block walks
                            // in this method. Branches are tried top to bottom and the first
                            // matching type wins, so a class that extends another listed class is
                            // keyed by whichever branch comes first. uid and contentTypeUid are
                            // vals with no initializer, so every branch, including else, must
                            // assign both or the file won't compile. A type listed in one copy is
                            // recognised only in that block's walk.
                            uid = entry.uid
                            // ?: applies only when the entry's own contentTypeUid is null. An
                            // empty or whitespace value is kept and then fails the blank check
                            // below, so the entry is dropped instead of being filed under
                            // "ad_builder".
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            // Keyed by this fixed string. It does not prefer a value from the
                            // entry the way the ?: branches do. AdSetThirdPartyDto,
                            // BulletDetailAccordionDto, TextBuilderBlock, TieredOfferCardDto,
                            // adRef, MarkdownBlock and AdTargetingPlacementBlock follow the same
                            // rule with their own strings.
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            // The entry's own value wins when it is non-null, so one class can
                            // land under different keys. Example: ProgramCardRef(uid "p1",
                            // contentTypeUid null) goes under "program_card", while the same uid
                            // with contentTypeUid "x" goes under "x".
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            // The fallback key carries the _v2 suffix. FeatureHighlightCardDto
                            // entries with no own value are therefore never filed under the name
                            // without it.
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            // ButtonSetRef exposes its id as uId rather than uid. It still goes
                            // through the same blank check as every other type.
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            // adRef, MarkdownBlock and AdTargetingPlacementBlock read the uid from
                            // metadata. A null metadata gives a null uid, and the entry is skipped
                            // at the check below even though its content type is fixed.
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            // A blank contentTypeUid on a TabsRef is not replaced by "tabs". It
                            // drops the entry, as with every other ?: branch.
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            // CouponSetRef names its content type field _content_type_uid. Null
                            // falls back to "coupon_set", and a blank value drops the entry.
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            // Reached for a null element, since entry is typed Any?, and for any
                            // type not listed above. Both values stay null, the check fails, and
                            // the entry is ignored without an exception.
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // Both values must be non-null and contain at least one non-whitespace
                    // character. The isNullOrBlank contract also smart-casts both to String, which
                    // getOrPut and add on the next line need.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        // getOrPut creates the list the first time a key is seen. The key is the
                        // resolved content type, not the block the entry came from, so an
                        // AdBuilderDto found in textBuilderBlock still lands under "ad_builder".
                        // Uids are not deduplicated: the same uid reached from two blocks appears
                        // twice in its list.
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // programCardRefBlock walks its programCardRef list. Its entries are not limited to
            // ProgramCardRef; each is keyed by its own runtime type. Example: a ButtonSetRef here
            // with uId "b7" and null contentTypeUid adds "b7" under "button_set".
            placement.programCardRefBlock?.let { block ->
                block.programCardRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // bulletDetailCardBlock walks bulletDetailCardRef. BulletDetailCardDto and
            // BulletDetailAccordionDto land under different keys: "bullet_detail_card", or the
            // card's own value, for the first, and always "bullet_detail_accordion" for the
            // second. Mixing both in one list therefore splits them across two map entries.
            placement.bulletDetailCardBlock?.let { block ->
                block.bulletDetailCardRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // featureHighlightCardV2Block walks featureHighlightCardRef. A FeatureHighlightCardDto
            // with null contentTypeUid is filed under "feature_highlight_card_v2".
            placement.featureHighlightCardV2Block?.let { block ->
                block.featureHighlightCardRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // adSetCostcoBlock walks adSetCostcoRefItems. AdSetCostcoDto entries always go under
            // "ad_set_costco", whatever else they carry. Anything else in this list is keyed by
            // its own type, like in every other block.
            placement.adSetCostcoBlock?.let { block ->
                block.adSetCostcoRefItems?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // adBuilderBlock walks adBuilderRefs. Because this block comes after
            // adSetThirdPartyBlock, programCardRefBlock, bulletDetailCardBlock,
            // featureHighlightCardV2Block and adSetCostcoBlock, an AdBuilderDto found in any of
            // those in the same placement comes first in the "ad_builder" list.
            placement.adBuilderBlock?.let { block ->
                block.adBuilderRefs?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // buttonSetBlock walks buttonSetRef. ButtonSetRef entries are keyed by their own
            // contentTypeUid when non-null, otherwise "button_set". Their uid comes from uId.
            placement.buttonSetBlock?.let { block ->
                block.buttonSetRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // customRichTextBlock walks customRichTextRef. A CustomRteDto with null contentTypeUid
            // goes under "custom_rich_text", and a blank one is dropped.
            placement.customRichTextBlock?.let { block ->
                block.customRichTextRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // criteoIngridAdBlock is wrapped so it can reuse the same when. It is recorded only
            // when the block object itself is an instance of one of the listed types. Otherwise it
            // falls to else and nothing is added. A null block never reaches the list because of
            // ?.let.
            placement.criteoIngridAdBlock?.let { block ->
                listOf(block).forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // Adds at most one uid for the criteoIngridAdBlock, because the wrapped list
                    // has exactly one element.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Either tabs or tabcomposer may be null, and filterNotNull drops null tab items. Each
            // tab contributes up to three uids, from adBuilderBlock, adSetCostcoBlock and
            // adSetThirdPartyBlock in that order, and tabs are processed in list order. Example:
            // if two tabs each hold an AdBuilderDto as adBuilderBlock, with uids "t1" and "t2",
            // "ad_builder" gains ["t1", "t2"]. There is no ?.let on these three blocks, so a null
            // block becomes listOf(null), falls to else and is skipped.
            placement.tabs?.tabcomposer?.filterNotNull()?.forEach { tabItem ->
                listOf(tabItem.adBuilderBlock).forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // For a tab whose adBuilderBlock is null, or not one of the listed types, this
                    // check fails and the tab adds nothing here.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
                // The tab's adSetCostcoBlock object itself is matched, not a list inside it.
                // Unlike the placement-level adSetCostcoBlock, no adSetCostcoRefItems are walked
                // for tabs.
                listOf(tabItem.adSetCostcoBlock).forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
                // As with the other two tab blocks, only the adSetThirdPartyBlock object is
                // matched here. The placement-level walk above instead iterates
                // adSetThirdPartyRef. Nothing inside the tab's block is visited.
                listOf(tabItem.adSetThirdPartyBlock).forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        // The last addition for each tab item. The next tab's uids follow the
                        // current tab's three in the same lists.
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // This walk is separate from placement.tabs above. Here the TabsRef entries in tabsRef
            // are keyed themselves, under their own contentTypeUid or "tabs". The loop above keys
            // the blocks held by each tab item. A placement carrying both contributes to both
            // walks.
            placement.tabsBlock?.let { block ->
                block.tabsRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            // Same fallback as the other TabsRef branches: null becomes "tabs",
                            // and blank drops the entry.
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // tieredOfferCardBlock walks tieredOfferCardRef. TieredOfferCardDto entries always go
            // under "tiered_offer_card", whatever else they carry.
            placement.tieredOfferCardBlock?.let { block ->
                block.tieredOfferCardRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // textSectionBlock walks textSectionContent rather than a *Ref list. Its elements are
            // dispatched the same way, and unlisted element types fall to else and are ignored.
            placement.textSectionBlock?.let { block ->
                block.textSectionContent?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // textBuilderBlock is walked last, so its uids come after every other block of the
            // same placement in any shared list. TextBuilderBlock entries always go under
            // "text_builder".
            placement.textBuilderBlock?.let { block ->
                block.textBuilderRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "ad_builder"
                        }
                        is AdSetCostcoDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_costco"
                        }
                        is AdSetThirdPartyDto -> {
                            uid = entry.uid
                            contentTypeUid = "ad_set_3rd_party"
                        }
                        is ProgramCardRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "program_card"
                        }
                        is BulletDetailCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "bullet_detail_card"
                        }
                        is BulletDetailAccordionDto -> {
                            uid = entry.uid
                            contentTypeUid = "bullet_detail_accordion"
                        }
                        is CustomRteDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "custom_rich_text"
                        }
                        is TextBuilderBlock -> {
                            uid = entry.uid
                            contentTypeUid = "text_builder"
                        }
                        is FeatureHighlightCardDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "feature_highlight_card_v2"
                        }
                        is TieredOfferCardDto -> {
                            uid = entry.uid
                            contentTypeUid = "tiered_offer_card"
                        }
                        is ButtonSetRef -> {
                            uid = entry.uId
                            contentTypeUid = entry.contentTypeUid
                                ?: "button_set"
                        }
                        is adRef -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_ref"
                        }
                        is AnnouncementBannerEntry -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "announcement_banner"
                        }
                        is SegmentBasedEntryDto -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid
                                ?: "segment_based_entry"
                        }
                        is MarkdownBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "markdown"
                        }
                        is AdTargetingPlacementBlock -> {
                            uid = entry.metadata?.uid
                            contentTypeUid = "ad_targeting_placement"
                        }
                        is TabsRef -> {
                            uid = entry.uid
                            contentTypeUid = entry.contentTypeUid ?: "tabs"
                        }
                        is CouponSetRef -> {
                            uid = entry.uid
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        // After the last placement, targetMap holds every accepted uid grouped by
                        // resolved content type. Nothing else is produced; callers read the result
                        // from the map they passed in.
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
        }
    }
}
