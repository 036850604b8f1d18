/*
 * Collects the uids of referenced entries from several page models, then swaps those references
 * for fully decoded entries. The getReferences* methods walk home, feature, search, search-rules,
 * zero-search and category-landing pages. For each reference they pick a uid and a content type
 * uid by the reference's runtime class, and append the uid to a mutable map keyed by content type;
 * blank values and unmatched classes are skipped, and duplicates are kept. The mapReferenceData*
 * methods take a map from uid to raw JSON, decode each reference with the given Json instance, and
 * rebuild the page through data-class copies. References whose uid has no entry are dropped.
 */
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
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.sdui.contentstack.model.home.LeftColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.RightColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.common.AdBuilderBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoBlock
import com.eldalix.app.sdui.contentstack.model.common.AdSetThirdPartyBlock
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannersDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetBlock
import com.eldalix.app.sdui.contentstack.model.common.CustomRichTextBlock
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardV2
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.TabsBlock
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardBlock
import com.eldalix.app.sdui.contentstack.model.coupon.CouponSetBlock
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailAccordionBlock
import com.eldalix.app.sdui.contentstack.model.home.BulletDetailCardBlock
import com.eldalix.app.sdui.contentstack.model.home.ProgramCardRefBlock
import com.eldalix.app.sdui.contentstack.model.home.SegmentBasedEntries
import com.eldalix.app.sdui.contentstack.model.home.TextBuilderRefBlock
import com.eldalix.app.sdui.contentstack.model.common.TabItem
import com.eldalix.app.sdui.contentstack.model.common.TextSectionBlock
import com.eldalix.app.sdui.contentstack.model.common.TextSectionContent
import javax.inject.Inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingEntry
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.PageComposerItem
import com.eldalix.app.sdui.contentstack.model.home.PageEntry
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import com.eldalix.app.sdui.contentstack.model.common.SearchPageV2Entry
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import com.eldalix.app.sdui.contentstack.model.home.Column
import com.eldalix.app.sdui.contentstack.model.home.Content
import com.eldalix.app.sdui.contentstack.model.home.Row
import com.eldalix.app.sdui.contentstack.model.search.V2RuleEntry

/**
 * Has no fields of its own. Each method builds a local map or new copies from its arguments, so a
 * call's result depends only on what is passed in, including the Json instance used for decoding.
 * Nothing is cached between calls, and calling a getReferences* method twice on the same page
 * gives two independent maps with the same content.
 */
object ContentStackHelper {

    /*
     * Walks a list of content items, works out each item's uid and content type,
     * and groups the uids under their content type in the given map.
     */
    private fun <T : Any?> extract(
        list: List<T>?,
        uid: MutableMap<String, MutableList<String>>,

        ) {
        // A null list leaves the map unchanged. Items are read in list order, so the uids gathered
        // under one content type keep that order. Null items and items of any class not named in
        // the two when expressions below fall through to null and are skipped, which means an
        // unknown reference type never raises an error here.
        list?.forEach {
            // The uid field depends on the runtime class. Most types expose uid directly;
            // ButtonSetRef spells it uId; adRef, MarkdownBlock and AdTargetingPlacementBlock carry
            // it inside metadata, so a null metadata gives a null uid. The is checks are tried top
            // to bottom, so if one listed class ever extended another listed earlier, the earlier
            // branch would win.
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
            // Types whose entry can carry its own contentTypeUid use that value and fall back to a
            // fixed name only when it is null. The others always use the fixed name, whatever the
            // entry says. Because ?: reacts only to null, an entry whose contentTypeUid is present
            // but blank keeps that blank value, and the check below drops it instead of giving it
            // the default. CouponSetRef reads _content_type_uid.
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

            // Both values must hold at least one non-whitespace character before anything is
            // stored. For example, an AdBuilderDto with a null uid, or an adRef whose metadata is
            // null, returns from this lambda only, and the loop goes on with the next item. The
            // label sends control back to forEach; it does not leave extract.
            if (id.isNullOrBlank() || contentTypeUid.isNullOrBlank()) {
                return@forEach
            }

            // getOrPut creates the list the first time a content type is seen and reuses it
            // afterwards. Two AdBuilderDto items u1 and u2 with no type of their own therefore end
            // up as ad_builder → [u1, u2]. A uid seen twice is appended twice; nothing merges or
            // sorts the lists.
            uid.getOrPut(contentTypeUid) { mutableListOf() }.add(id)
        }
    }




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
        // Placements are visited in list order. Inside each placement the blocks are read in the
        // fixed order written below, from the third-party ad set block to the text builder block.
        // This order is the order in which uids appear in each content-type list of the result. A
        // block that is null, or whose ref list is null, is passed over without touching the map,
        // so a placement with no blocks adds nothing.
        adPlacements.forEach { placement ->
            placement.adSetThirdPartyBlock?.let { block ->
                block.adSetThirdPartyRef?.forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            // An AdBuilderDto found in the third-party ad set list is not rejected
                            // for sitting in that block. Its uid is taken as is, and its content
                            // type falls back to ad_builder only when its own contentTypeUid is
                            // null. Where a ref appears therefore never decides its key; only its
                            // class and fields do.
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
                            // AdSetThirdPartyDto never supplies its own content type here, so
                            // every such entry is filed under the fixed name ad_set_3rd_party. For
                            // example, an entry with uid u7 adds u7 to the list at key
                            // ad_set_3rd_party, after any third-party uids that earlier placements
                            // already added.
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
                            // AnnouncementBannerEntry keeps its own contentTypeUid when that is
                            // non-null and otherwise goes under announcement_banner. A banner with
                            // uid n1 and contentTypeUid X is filed under X, not under the default.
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
                            // Both vals are assigned in every branch, so Kotlin's
                            // definite-assignment rule holds for the check below. A null element
                            // or a value of an unmatched class reaches this branch. It then fails
                            // the non-blank check and adds nothing, without an exception.
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // Both sides must hold at least one non-whitespace character. An entry whose
                    // uid is only spaces is skipped. So is one whose own contentTypeUid is present
                    // but blank, since ?: above only replaces null and the blank value survives to
                    // this test.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        // No empty list is ever created for a content type whose entries were all
                        // skipped, because getOrPut is reached only after both checks pass. No
                        // duplicate check is made either, so a uid listed twice in this block is
                        // stored twice.
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Handled only when the placement has a programCardRefBlock with a non-null
            // programCardRef list. Each element is typed as Any?, so the same table of reference
            // types applies here as in every other block. An entry of another reference type found
            // in this list is still recorded, under its own key.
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
                            // A ProgramCardRef keeps its own contentTypeUid when present; only a
                            // null value becomes program_card. Traced: uid u3 with contentTypeUid
                            // null gives program_card → [u3]; the same uid with contentTypeUid X
                            // gives X → [u3] instead, and program_card is not touched.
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
                            // A MarkdownBlock in a program card list is still collected, under the
                            // fixed key markdown, with its uid read from metadata. If metadata is
                            // null the block is skipped by the check below.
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
                    // targetMap is shared by all blocks of all placements. A program card
                    // referenced from two placements therefore ends up twice in its list, and the
                    // caller receives the list exactly as collected.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Only bulletDetailCardRef of the bullet detail card block is read; no other field of
            // that block feeds the map. uids found here are appended after those from the
            // third-party and program card blocks of the same placement.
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
                            // BulletDetailCardDto falls back to bullet_detail_card when its
                            // contentTypeUid is null. The accordion DTO in the next branch is
                            // always filed under the fixed bullet_detail_accordion, so cards and
                            // accordions never share a list unless a card names that key itself.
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
                            // SegmentBasedEntryDto defaults to segment_based_entry. Only the
                            // entry's own uid is recorded; nothing inside it is inspected by this
                            // walker.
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
                    // The check itself is the same for every block, so a change to the blank rule
                    // here must be made in each block of this method to keep them consistent.
                    // Otherwise some blocks would accept uids that others reject.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Reads featureHighlightCardRef of featureHighlightCardV2Block. As elsewhere, a null
            // block or a null list is skipped without error, and null elements fall to the else
            // branch.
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
                            // A FeatureHighlightCardDto with no contentTypeUid is grouped under
                            // feature_highlight_card_v2. This fallback decides which list such
                            // uids join. Changing the string moves them to a different key, and
                            // every walker in this object uses the same fallback.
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
                            // AdTargetingPlacementBlock has no uid field of its own in this
                            // mapping. Its uid comes from metadata and its key is always
                            // ad_targeting_placement, so a targeting block without metadata is
                            // dropped.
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
                    // Skipped entries leave no trace. No empty list is created for their content
                    // type, because getOrPut runs only after both checks pass, and so a key
                    // appears in the result only when at least one uid was stored under it.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // This ad set block keeps its refs in a list named ...RefItems rather than ...Ref. A
            // null list, like a null block, contributes nothing.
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
                            // This ad set DTO has no fallback chain: every instance is filed under
                            // one fixed key. Two entries u1 and u2 from different placements
                            // therefore produce a single list [u1, u2], in placement order.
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
                            // Unknown classes are not an error; the entry is set aside silently. A
                            // new reference type added to the model therefore collects no uids
                            // until a branch for it exists in each when block of this method and
                            // of the other walkers below.
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // The ad builder refs read here are the same kind that the left and right column
            // walkers read. Those walkers use continue for unmatched classes instead of assigning
            // a null pair.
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
                            // adRef carries its uid inside metadata. A missing metadata object
                            // gives a null uid, which the check below treats like a blank one. The
                            // key is always ad_ref, whatever else the entry holds.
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
                    // Traced: adBuilderRefs [AdBuilderDto(uid=u1, contentTypeUid=null),
                    // AdBuilderDto(uid=u2, contentTypeUid=null)] leaves ad_builder → [u1, u2].
                    // Those uids follow any ad_builder uids that earlier blocks or placements
                    // added.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Reads buttonSetRef of the button set block. A placement without that block moves
            // straight on to the custom rich text block.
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
                            // ButtonSetRef is the one class whose id is read from uId. A null or
                            // blank uId drops the entry. Its key falls back to button_set only
                            // when contentTypeUid is null.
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
            // Custom rich text refs are matched like every other list. The mapping step later
            // looks each of them up by the same uid and decodes it with the CustomRteDto
            // serializer.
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
                            // CustomRteDto defaults to custom_rich_text. Example: uid r1 with
                            // contentTypeUid null and uid r2 with contentTypeUid null both end up
                            // in custom_rich_text → [r1, r2].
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
                    // The method returns nothing. Its whole effect is the entries appended to
                    // targetMap, which the caller creates and reads after all placements have been
                    // walked.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // This block is a single object, not a list, so it is wrapped with listOf to reuse the
            // same matching. It contributes only if its runtime class is one of the reference
            // types in the when; otherwise it lands in else and adds nothing.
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
                            // For the wrapped single block, this branch is taken whenever its
                            // class is none of the matched reference types, so the placement adds
                            // no uid through it.
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // At most one uid can come from this block per placement, since the wrapped
                    // list holds exactly one element.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Walks the placement's tabs field, not tabsBlock, which is read separately below.
            // filterNotNull removes null tab items. Each remaining tab item contributes through
            // three blocks, each wrapped as a single element.
            placement.tabs?.tabcomposer?.filterNotNull()?.forEach { tabItem ->
                listOf(tabItem.adBuilderBlock).forEach { entry: Any? ->
                    val uid: String?
                    val contentTypeUid: String?
                    when (entry) {
                        is AdBuilderDto -> {
                            // The wrapped value is the tab item's ad builder block object itself.
                            // So this branch applies only if that object is an AdBuilderDto at
                            // runtime; the refs held inside the block are not iterated by this
                            // walk.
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
                            // A tab item with no ad builder block puts null into the one-element
                            // list. That null reaches this branch and is skipped without affecting
                            // the next two passes.
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
                // This is the second of three single-element passes per tab item, over its ad set
                // block. Like the first, it matches the block object rather than a list of refs,
                // so at most one uid can result.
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
                    // For one tab item, the three passes together add at most three uids: one for
                    // each block that exists and whose class matches a branch.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
                // The third pass, over the tab item's third-party ad set block. It runs even when
                // the first two passes found nothing.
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
                    // Tab items are handled in tabcomposer order. Within an item, the ad builder
                    // block comes first, then the ad set block, then the third-party block, which
                    // fixes the order of their uids in any shared list.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Reads the refs of tabsBlock. Unlike the tabs walk above, these refs are iterated as
            // a list, so each TabsRef element can add its own uid.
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
                            // TabsRef falls back to tabs when it has no contentTypeUid. Example:
                            // tabsRef [TabsRef(uid=t1), TabsRef(uid=t2)] with no own type gives
                            // tabs → [t1, t2]. The tab items nested inside each TabsRef are not
                            // walked here.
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
                    // Appending here may extend a list that earlier blocks of this same placement
                    // already created, because the key, not the block, decides which list receives
                    // the uid.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Reads tieredOfferCardRef. Elements here are taken as Any?, so a null element reaches
            // the else branch and is skipped.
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
                            // TieredOfferCardDto has one fixed key, tiered_offer_card, with no
                            // fallback chain. Traced: refs [null, TieredOfferCardDto(uid=o1)] give
                            // tiered_offer_card → [o1].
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
                    // The mapping step later looks up each tiered offer ref by the same uid read
                    // here. The uid recorded here and the key used there are the same field of the
                    // same DTO.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // Reads textSectionContent of the text section block. Items are matched by runtime
            // class like the rest, and an item whose class has no branch in the when adds nothing.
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
                            // MarkdownBlock, like adRef and AdTargetingPlacementBlock, takes its
                            // uid from metadata and has a fixed key, markdown. A markdown block
                            // with null metadata is dropped.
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
                    // isNullOrBlank treats a uid made only of spaces or tabs as missing. The row
                    // walker below applies the same rule through isNotBlank, so all walkers reject
                    // the same values.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
            // The last block of each placement: text builder refs. After it, the loop moves to the
            // next placement and starts again from the third-party ad set block.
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
                            // TextBuilderBlock always maps to text_builder. For example, refs
                            // [TextBuilderBlock(uid=b1)] add b1 to that list.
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
                            // CouponSetRef reads its own key from _content_type_uid rather than
                            // contentTypeUid, and falls back to coupon_set when that is null.
                            contentTypeUid = entry._content_type_uid
                                ?: "coupon_set"
                        }
                        else -> {
                            uid = null
                            contentTypeUid = null
                        }
                    }
                    // The final append of the method. The map now holds every uid the placements
                    // named, grouped by key, with duplicates and order as collected.
                    if (!uid.isNullOrBlank() && !contentTypeUid.isNullOrBlank()) {
                        targetMap.getOrPut(contentTypeUid) { mutableListOf() }.add(uid)
                    }
                }
            }
        }
    }


    /**
     * Only the adBuilderBlock of each left column item is inspected. Any other content such an
     * item holds is not collected by this method, so a reference placed elsewhere in a left column
     * item is never resolved through this path.
     */
    private fun extractReferencesFromLeftColumnComposer(
        list: List<LeftColumnComposerItem?>,
        map: MutableMap<String, MutableList<String>>,
    ) {
        for (item in list) {
            // A null item, an item without adBuilderBlock, or a block whose adBuilderRefs is null
            // all hit continue. The loop then moves to the next item without touching the map.
            val refs = item?.adBuilderBlock?.adBuilderRefs ?: continue

            // Refs are visited in list order, and each one is classified by its own runtime class.
            // A ref list that mixes types therefore files each uid under its own key, not under
            // ad_builder.
            for (ref in refs) {
                // find uid + contentTypeUID depending on runtime type
                val uid: String?
                val ctUid: String?

                when (ref) {
                    is AdBuilderDto -> {
                        uid = ref.uid
                        // Traced: AdBuilderDto(uid=a1, contentTypeUid=null) sets uid to a1 and
                        // ctUid to ad_builder. It passes the check below and is appended to
                        // map[ad_builder].
                        ctUid = ref.contentTypeUid ?: "ad_builder"
                    }

                    is AdSetCostcoDto -> {
                        uid = ref.uid
                        ctUid = "ad_set_costco"
                    }

                    is AdSetThirdPartyDto -> {
                        uid = ref.uid
                        ctUid = "ad_set_3rd_party"
                    }

                    is ProgramCardRef -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "program_card"
                    }

                    is BulletDetailCardDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "bullet_detail_card"
                    }

                    is BulletDetailAccordionDto -> {
                        uid = ref.uid
                        ctUid = "bullet_detail_accordion"
                    }

                    is CustomRteDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "custom_rich_text"
                    }

                    is TextBuilderBlock -> {
                        uid = ref.uid
                        ctUid = "text_builder"
                    }
                    is FeatureHighlightCardDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "feature_highlight_card_v2"
                    }

                    is TieredOfferCardDto -> {
                        uid = ref.uid
                        ctUid = "tiered_offer_card"
                    }

                    is ButtonSetRef -> {
                        uid = ref.uId
                        ctUid = ref.contentTypeUid ?: "button_set"
                    }

                    is adRef -> {
                        // For adRef the uid may be null when metadata is missing. That null is
                        // caught by the check below, not by this branch.
                        uid = ref.metadata?.uid
                        ctUid = "ad_ref"
                    }
                    is AnnouncementBannerEntry -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "announcement_banner"
                    }
                    is SegmentBasedEntryDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "segment_based_entry"
                    }
                    is MarkdownBlock -> {
                        uid = ref.metadata?.uid
                        ctUid = "markdown"
                    }

                    is AdTargetingPlacementBlock -> {
                        uid = ref.metadata?.uid
                        ctUid = "ad_targeting_placement"
                    }
                    is TabsRef -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "tabs"
                    }
                    is CouponSetRef -> {
                        uid = ref.uid
                        ctUid = ref._content_type_uid ?: "coupon_set"
                    }

                    else -> continue
                }

                // Reaching this check means a branch matched, since else jumps straight to the
                // next ref. The check then rejects only a null or blank uid, or a present but
                // blank contentTypeUid.
                if (!uid.isNullOrBlank() && !ctUid.isNullOrBlank()) {
                    // Appends to the caller's map, which may already hold keys from the row walker
                    // of the same composer item. Left column uids follow row uids there, and right
                    // column uids follow them.
                    map.getOrPut(ctUid) { mutableListOf() }.add(uid)
                }
            }
        }
    }


    /**
     * Walks right column items the way the left column walker walks its items, reading only
     * adBuilderBlock.adBuilderRefs. The two differ only in the item type they accept, so a change
     * to the type table belongs in both.
     */
    private fun extractReferencesFromRightColumnComposer(
        list: List<RightColumnComposerItem?>,
        map: MutableMap<String, MutableList<String>>,
    ) {
        for (item in list) {
            // continue skips null items and items that lack an ad builder block or its refs. No
            // empty list is created for them.
            val refs = item?.adBuilderBlock?.adBuilderRefs ?: continue

            for (ref in refs) {
                // find uid + contentTypeUID depending on runtime type
                val uid: String?
                val ctUid: String?

                when (ref) {
                    is AdBuilderDto -> {
                        uid = ref.uid
                        // An AdBuilderDto with contentTypeUid X keeps X as its key. Ad builders
                        // carrying different types are therefore split across several lists rather
                        // than merged under ad_builder.
                        ctUid = ref.contentTypeUid ?: "ad_builder"
                    }

                    is AdSetCostcoDto -> {
                        uid = ref.uid
                        ctUid = "ad_set_costco"
                    }

                    is AdSetThirdPartyDto -> {
                        uid = ref.uid
                        ctUid = "ad_set_3rd_party"
                    }

                    is ProgramCardRef -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "program_card"
                    }

                    is BulletDetailCardDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "bullet_detail_card"
                    }

                    is BulletDetailAccordionDto -> {
                        uid = ref.uid
                        ctUid = "bullet_detail_accordion"
                    }

                    is CustomRteDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "custom_rich_text"
                    }

                    is TextBuilderBlock -> {
                        uid = ref.uid
                        ctUid = "text_builder"
                    }

                    is FeatureHighlightCardDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "feature_highlight_card_v2"
                    }

                    is TieredOfferCardDto -> {
                        uid = ref.uid
                        ctUid = "tiered_offer_card"
                    }

                    is ButtonSetRef -> {
                        uid = ref.uId
                        // ButtonSetRef again reads uId. A ref with uId b1 and no contentTypeUid is
                        // appended to button_set.
                        ctUid = ref.contentTypeUid ?: "button_set"
                    }

                    is adRef -> {
                        uid = ref.metadata?.uid
                        ctUid = "ad_ref"
                    }

                    is AnnouncementBannerEntry -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "announcement_banner"
                    }

                    is SegmentBasedEntryDto -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "segment_based_entry"
                    }

                    is MarkdownBlock -> {
                        uid = ref.metadata?.uid
                        ctUid = "markdown"
                    }

                    is AdTargetingPlacementBlock -> {
                        uid = ref.metadata?.uid
                        ctUid = "ad_targeting_placement"
                    }

                    is TabsRef -> {
                        uid = ref.uid
                        ctUid = ref.contentTypeUid ?: "tabs"
                    }

                    is CouponSetRef -> {
                        uid = ref.uid
                        ctUid = ref._content_type_uid ?: "coupon_set"
                    }

                    else -> continue
                }

                // Right column uids are appended last for each composer item, after row and left
                // column uids. That is their place in any list the three walkers share.
                if (!uid.isNullOrBlank() && !ctUid.isNullOrBlank()) {
                    map.getOrPut(ctUid) { mutableListOf() }.add(uid)
                }
            }
        }
    }


    /**
     * Extracts and groups content UIDs from a list of [RowComposerItem]s, based on their dynamic schema.
     * Entries whose UID or content type is blank are skipped.
     *
     * @param rowComposerItems The list of row composer items to parse.
     * @param contentUidsByContentType An existing map to which the extracted UIDs will be added.
     */
    private fun extractReferencesFromRowComposer(
        rowComposerItems: List<RowComposerItem?>,
        contentUidsByContentType: MutableMap<String, MutableList<String>>
    ) {
        // Each row is checked for sixteen blocks in the numbered order below. A null row passes
        // through all of them without effect, because every access starts with row?. These when
        // statements have no else, so a ref of an unmatched class, or a null ref, is simply
        // ignored.
        for (row in rowComposerItems) {
            // 1. Handle the 'ad_builder_block'
            row?.adBuilderBlock?.adBuilderRefs?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // In this walker each branch stores its result straight away, instead of
                        // handing a uid and type pair to a shared check at the end.
                        val uid = ref.uid
                        val type = ref.contentTypeUid ?: "ad_builder"
                        // takeIf keeps the uid only when it and the type are both non-blank. A
                        // null uid stops the chain at ?. and nothing is stored. Example: uid r1
                        // with contentTypeUid null gives type ad_builder and appends r1 to that
                        // list, while a uid of only spaces is discarded.
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                    is AdSetCostcoDto -> {
                        val uid = ref.uid
                        val type = "ad_set_costco"
                        // With a fixed type string, only the uid can fail the takeIf test.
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
                        // uId, not uid, is the ButtonSetRef id, just as in the other walkers. A
                        // button set ref with uId k1 goes under button_set unless it names its own
                        // type.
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
                        // A CouponSetRef here is keyed by _content_type_uid, or coupon_set when
                        // that is null.
                        val type = ref._content_type_uid ?: "coupon_set"
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }

            // 2. Handle the 'ad_set_costco_block'
            row?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // The second block's refs go through the same type table as the first. A
                        // ref's key depends on its class, not on which block holds it.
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
                        // Third-party ad set refs. AdSetThirdPartyDto always uses the fixed key
                        // ad_set_3rd_party, so none of its own fields can change where it is
                        // filed.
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

            // 4. Handle the 'custom_rich_text_block'
            row?.customRichTextBlock?.customRichTextRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Custom rich text refs found here are later resolved by
                        // mapRowComposerItem, which decodes each uid of this list with the
                        // CustomRteDto serializer.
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
                        // Program card refs. A ProgramCardRef without its own type goes under
                        // program_card: p1 and p2 with null types produce program_card → [p1, p2],
                        // after any program cards that earlier rows added.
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
                        // Bullet detail card refs. mapRowComposerItem later decodes this list as
                        // BulletDetailCardDto, whatever key the uid was filed under here.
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
                        // Accordion refs. A BulletDetailAccordionDto is filed under
                        // bullet_detail_accordion, a different key from the bullet detail cards of
                        // block 6.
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
                        // Tiered offer card refs. A null element matches no branch and, with no
                        // else, is passed over.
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
                        // Feature highlight refs, which may contain nulls. A
                        // FeatureHighlightCardDto with no type of its own goes under
                        // feature_highlight_card_v2.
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
                        // Button set refs. Every ref in the list is collected here, although
                        // mapRowComposerItem later resolves only the first one.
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
                        // Every TabsRef in the list is collected here, while mapping resolves only
                        // the first. Tab content nested inside a TabsRef is not walked by this
                        // method.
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
                        // The row's adRef field is itself a list and is walked directly, not
                        // through a block object. An adRef element takes its uid from metadata.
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

            // 13. Handle 'announcement_banners' field
            row?.announcementBanners?.announcementBanners?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Announcement banners sit one level down, in
                        // announcementBanners.announcementBanners. Each AnnouncementBannerEntry
                        // without its own type goes under announcement_banner.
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

            // 14. Handle 'segment_based_entry' block
            row?.segmentBasedEntry?.segmentBasedEntryRef?.forEach { ref: Any? ->
                when (ref) {
                    is AdBuilderDto -> {
                        // Segment-based entry refs. Only the SegmentBasedEntryDto's own uid is
                        // recorded; its inner content is not opened here.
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
                        // Text builder refs all go under the fixed key text_builder, so tb1 and
                        // tb2 yield text_builder → [tb1, tb2].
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
                        // Coupon set refs come from coupon_set_block.coupon_set_ref. A
                        // CouponSetRef reads its key from _content_type_uid and falls back to
                        // coupon_set.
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
                        // After the sixteenth block, the loop moves on to the next row. The
                        // caller's map now includes every uid this row named.
                        uid?.takeIf { it.isNotBlank() && type.isNotBlank() }?.let { contentUidsByContentType.getOrPut(type) { mutableListOf() }.add(it) }
                    }
                }
            }
        }
    }


    /**
     * For each block type in [adPlacement], decodes the referenced entries from [dtoMap] by their uid
     * and rebuilds the block with the decoded items; references without a matching entry are dropped.
     */
    private fun mapAdPlacementItem(
        adPlacement: AdPlacement,
        dtoMap: Map<String, JsonElement>,
        json: Json
    ): AdPlacement {

        // These local decoders share dtoMap and json from the enclosing call. A null uid returns
        // null through the elvis inside the index, and a uid with no entry returns null from the
        // safe call. A found element is decoded with the type's serializer. An element that does
        // not fit that serializer makes decodeFromJsonElement throw, and nothing here catches it,
        // so the whole page mapping fails.
        fun decodeAdBuilderDto(uid: String?): AdBuilderDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(AdBuilderDto.serializer(), element)
            }
        }
        fun decodeAdSetCostcoDto(uid: String?): AdSetCostcoDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(AdSetCostcoDto.serializer(), element)
            }
        }
        fun decodeAdSetThirdPartyDto(uid: String?): AdSetThirdPartyDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(AdSetThirdPartyDto.serializer(), element)
            }
        }
        fun decodeCustomRteDto(uid: String?): CustomRteDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(CustomRteDto.serializer(), element)
            }
        }
        fun decodeBulletDto(uid: String?): BulletDetailCardDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(BulletDetailCardDto.serializer(), element)
            }
        }
        fun decodeProgramCardRefDto(uid: String?): ProgramCardRef? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(ProgramCardRef.serializer(), element)
            }
        }
        fun decodeFeatureHighlightCardDto(uid: String?): FeatureHighlightCardDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(FeatureHighlightCardDto.serializer(), element)
            }
        }
        fun decodeButtonSetRef(uid: String?): ButtonSetRef? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(ButtonSetRef.serializer(), element)
            }
        }
        fun decodeTieredOfferCardDto(uid: String?): TieredOfferCardDto? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(TieredOfferCardDto.serializer(), element)
            }
        }
        fun decodeTextBuilderBlock(uid: String?): TextBuilderBlock? {
            return dtoMap[uid ?: return null]?.let { element ->
                json.decodeFromJsonElement(TextBuilderBlock.serializer(), element)
            }
        }
        // Unlike the other decoders, this one takes the item's metadata and reads the uid from it.
        // Null metadata, a null uid or a missing entry all give null, so the caller's mapNotNull
        // drops the item.
        fun decodeTextSectionContent(metadata: Metadata?): TextSectionContent? {
            val uid = metadata?.uid ?: return null
            val element = dtoMap[uid] ?: return null
            return json.decodeFromJsonElement(TextSectionContent.serializer(), element)
        }

        // Rebuilds the ad builder block with decoded refs. mapNotNull drops refs whose uid is
        // missing from dtoMap: refs [u1, u2] with only u1 present become [decoded u1]. A null ref
        // list stays null, and a null block stays null without reaching the copy.
        val adBuilderBlock = adPlacement.adBuilderBlock?.let {
            val adBuilderRefs = it.adBuilderRefs?.mapNotNull { dto ->
                decodeAdBuilderDto(dto.uid)
            }
            // copy replaces only the ref list and keeps every other field of the block. The result
            // of mapNotNull is cast to ArrayList to fit the field's declared type.
            adPlacement.adBuilderBlock!!.copy(
                adBuilderRefs = adBuilderRefs as ArrayList<AdBuilderDto>?,
            )
        }

        // The ad set block is rebuilt the same way, and each ref is decoded as its own DTO type. A
        // uid that maps to JSON of another shape fails during decoding rather than being dropped.
        val adSetCostcoBlock = adPlacement.adSetCostcoBlock?.let { adSetCostcoBlock ->
            val adSetCostRefs = adPlacement.adSetCostcoBlock?.adSetCostcoRefItems?.mapNotNull { dto ->
                decodeAdSetCostcoDto(dto.uid)
            }
            adPlacement.adSetCostcoBlock!!.copy(
                adSetCostcoRefItems = adSetCostRefs as ArrayList<AdSetCostcoDto>?
            )
        }
        // Third-party ad set refs are decoded with the AdSetThirdPartyDto serializer. With refs
        // [t1, t2] and only t2 in dtoMap, the rebuilt list is [decoded t2]; the order of surviving
        // refs is kept.
        val adSetThirdPartyBlock = adPlacement.adSetThirdPartyBlock?.let { adSetThirdPartyBlock ->
            val adSetThirdPartyRefItems =
                adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.mapNotNull { dto ->
                    decodeAdSetThirdPartyDto(dto.uid)
                }
            adPlacement.adSetThirdPartyBlock!!.copy(
                adSetThirdPartyRef = adSetThirdPartyRefItems as ArrayList<AdSetThirdPartyDto>?
            )
        }

        // Custom rich text refs are replaced by full CustomRteDto values from dtoMap. Apart from
        // its ref list, the block object is carried over through copy.
        val customRichTextBlock =
            adPlacement.customRichTextBlock?.let { customRichTextBlock ->
                val customRichTextRef =
                    adPlacement.customRichTextBlock?.customRichTextRef?.mapNotNull { dto ->
                        decodeCustomRteDto(dto.uid)
                    }
                adPlacement.customRichTextBlock!!.copy(
                    customRichTextRef = customRichTextRef as ArrayList<CustomRteDto>?
                )
            }

        // Bullet detail card refs are resolved by uid and decoded as BulletDetailCardDto. An empty
        // ref list stays an empty list, not null.
        val bulletDetailCardBlock = adPlacement.bulletDetailCardBlock?.let { bulletDetailCardBlock ->
            val bulletDetailCardRef =
                adPlacement.bulletDetailCardBlock?.bulletDetailCardRef?.mapNotNull { dto ->
                    decodeBulletDto(dto.uid)
                }
            adPlacement.bulletDetailCardBlock.copy(
                bulletDetailCardRef = bulletDetailCardRef as ArrayList<BulletDetailCardDto>?
            )
        }

        // Program card refs are decoded as ProgramCardRef, the type the list already holds, so the
        // full entry from dtoMap replaces the bare reference.
        val programCardRefBlock = adPlacement.programCardRefBlock?.let { programCardRefBlock ->
            val programCardRef =
                adPlacement.programCardRefBlock?.programCardRef?.mapNotNull { dto ->
                    decodeProgramCardRefDto(dto.uid)
                }
            adPlacement.programCardRefBlock.copy(
                programCardRef = programCardRef as ArrayList<ProgramCardRef>?
            )
        }

        // This list may hold null elements. dto?.let turns a null element into null, and
        // mapNotNull then drops it along with unresolved uids.
        val featureHighlightCardV2Block =
            adPlacement.featureHighlightCardV2Block?.let { featureHighlightCardV2Block ->
                val featureHighlightCardRef =
                    adPlacement.featureHighlightCardV2Block?.featureHighlightCardRef?.mapNotNull { dto ->
                        dto?.let { decodeFeatureHighlightCardDto(it.uid) }
                    }
                adPlacement.featureHighlightCardV2Block.copy(
                    featureHighlightCardRef = featureHighlightCardRef as ArrayList<FeatureHighlightCardDto>?
                )
            }

        // Button set refs are looked up by uId, the field this type uses for its id, and decoded
        // as ButtonSetRef.
        val buttonSetBlock =
            adPlacement.buttonSetBlock?.let { buttonSetBlockRef ->
                val buttonSetRefItems =
                    adPlacement.buttonSetBlock?.buttonSetRef?.mapNotNull { dto ->
                        decodeButtonSetRef(dto.uId)
                    }
                adPlacement.buttonSetBlock!!.copy(
                    buttonSetRef = buttonSetRefItems as ArrayList<ButtonSetRef>
                )
            }

        // Here the TabsRef objects are not replaced from dtoMap. Each one is kept, and inside it
        // the tab items' ad builder, third-party and ad set blocks have their refs resolved. The
        // TabsRef list uses map, not mapNotNull, so its size is unchanged.
        val tabsBlock = adPlacement.tabsBlock?.let { tabsBlock ->
            val tabsRefItems = adPlacement.tabsBlock?.tabsRef?.map { tabsRef ->

                val mappedTabComposerItems =
                    tabsRef.tabcomposer?.mapNotNull { tabComposerItem ->
                        tabComposerItem?.let {
                            // Ad builder refs inside a tab item are resolved with the same decoder
                            // as the placement's own ad builder block. A tab item without that
                            // block keeps null.
                            val adBuilderBlock =
                                tabComposerItem.adBuilderBlock?.let { adBuilderBlock ->
                                    val adBuilderRefs =
                                        tabComposerItem.adBuilderBlock?.adBuilderRefs?.mapNotNull { dto ->
                                            decodeAdBuilderDto(dto.uid)
                                        }
                                    tabComposerItem.adBuilderBlock.copy(
                                        adBuilderRefs = adBuilderRefs as ArrayList<AdBuilderDto>?
                                    )
                                }

                            // Third-party ad set refs of the tab item are resolved the same way,
                            // and unresolved uids are dropped from the tab's list.
                            val adSetThirdPartyBlock =
                                tabComposerItem.adSetThirdPartyBlock?.let { adSetThirdPartyBlock ->
                                    val adSetThirdPartyRef =
                                        tabComposerItem.adSetThirdPartyBlock?.adSetThirdPartyRef?.mapNotNull { dto ->
                                            decodeAdSetThirdPartyDto(dto.uid)
                                        }
                                    tabComposerItem.adSetThirdPartyBlock.copy(
                                        adSetThirdPartyRef = adSetThirdPartyRef as ArrayList<AdSetThirdPartyDto>?
                                    )
                                }

                            // The tab item's ad set refs, resolved last of the three, with the
                            // same drop rule for uids missing from dtoMap.
                            val adSetCostcoBlock =
                                tabComposerItem.adSetCostcoBlock?.let { adSetCostcoBlock ->
                                    val adSetCostcoRefItems =
                                        tabComposerItem.adSetCostcoBlock?.adSetCostcoRefItems?.mapNotNull { dto ->
                                            decodeAdSetCostcoDto(dto.uid)
                                        }
                                    tabComposerItem.adSetCostcoBlock!!.copy(
                                        adSetCostcoRefItems = adSetCostcoRefItems as ArrayList<AdSetCostcoDto>?
                                    )
                                }

                            // copy replaces just the three ad blocks, and any other field of the
                            // tab item is carried over. Null tab items have already been dropped
                            // by the outer mapNotNull, so the rebuilt list can be shorter than the
                            // original.
                            tabComposerItem.copy(
                                adBuilderBlock = adBuilderBlock,
                                adSetThirdPartyBlock = adSetThirdPartyBlock,
                                adSetCostcoBlock = adSetCostcoBlock
                            )
                        }
                    }

                // Each TabsRef keeps its own fields and gets the rebuilt tab item list. A TabsRef
                // whose tabcomposer is null gets null back.
                tabsRef.copy(
                    tabcomposer = mappedTabComposerItems as ArrayList<TabItem>?
                )
            }

            // The block is rebuilt around the mapped TabsRef list, and a null tabsRef list stays
            // null.
            tabsBlock.copy(
                tabsRef = tabsRefItems as ArrayList<TabsRef>?
            )
        }

        // Null elements are dropped by dto?.let followed by mapNotNull. as? gives null instead of
        // throwing when the list is not an ArrayList, and in that case the block ends up with a
        // null ref list.
        val tieredOfferCardBlock =
            adPlacement.tieredOfferCardBlock?.let { tieredOfferCardBlock ->
                val tieredOfferCardRefItems =
                    adPlacement.tieredOfferCardBlock?.tieredOfferCardRef?.mapNotNull { dto ->
                        dto?.let { decodeTieredOfferCardDto(it.uid) }
                    }
                adPlacement.tieredOfferCardBlock!!.copy(
                    tieredOfferCardRef = tieredOfferCardRefItems as? ArrayList<TieredOfferCardDto>
                )
            }

        // ArrayList(it) builds a fresh ArrayList from the decoded list, so no cast is needed. A
        // null ref list stays null.
        val textBuilderRefBlock =
            adPlacement.textBuilderBlock?.let { textBuilderRefBlock ->
                val textBuilderRefItems =
                    adPlacement.textBuilderBlock?.textBuilderRef?.mapNotNull { dto ->
                        decodeTextBuilderBlock(dto.uid)
                    }
                adPlacement.textBuilderBlock.copy(
                    textBuilderRef = textBuilderRefItems?.let { ArrayList(it) }
                )
            }

        // Text section items are resolved through their metadata uid and decoded as
        // TextSectionContent. An item with null metadata or no entry in dtoMap is dropped.
        val textSectionBlock =
            adPlacement.textSectionBlock?.let { textSectionBlock ->
                val mappedTextBuilderRef =
                    adPlacement.textSectionBlock?.textSectionContent?.mapNotNull { textSectionContentItem ->
                        decodeTextSectionContent(textSectionContentItem.metadata)
                    }
                adPlacement.textSectionBlock.copy(
                    textSectionContent = mappedTextBuilderRef?.let { ArrayList(it) }
                )
            }

        // Only the twelve rebuilt blocks are replaced. Fields not named here, such as tabs and the
        // single wrapped ad block read during extraction, keep their original values.
        return adPlacement.copy(
            adSetThirdPartyBlock = adSetThirdPartyBlock,
            programCardRefBlock = programCardRefBlock,
            bulletDetailCardBlock = bulletDetailCardBlock,
            featureHighlightCardV2Block = featureHighlightCardV2Block,
            adSetCostcoBlock = adSetCostcoBlock,
            adBuilderBlock = adBuilderBlock,
            buttonSetBlock = buttonSetBlock,
            customRichTextBlock = customRichTextBlock,
            tabsBlock = tabsBlock,
            tieredOfferCardBlock = tieredOfferCardBlock,
            textSectionBlock = textSectionBlock,
            textBuilderBlock = textBuilderRefBlock
        )

    }


    // Replaces each ad builder reference with the entry decoded from the raw response, dropping unresolved ones
    private fun mapLeftColumnItem(
        item: LeftColumnComposerItem?,
        rawResponse: Map<String, JsonElement>,
        contentstackJson: Json
    ): LeftColumnComposerItem? {
        // A null item maps to null, so the surrounding list keeps its size and positions.
        if (item == null) return null
        // Only the ad builder refs are swapped for decoded AdBuilderDto values from rawResponse;
        // refs without an entry are dropped, and a missing block or ref list stays null. Example:
        // refs [a1, a9] with only a1 in rawResponse become [decoded a1].
        return item.copy(
            adBuilderBlock = item.adBuilderBlock?.copy(
                adBuilderRefs = item.adBuilderBlock?.adBuilderRefs?.mapNotNull { type ->
                    rawResponse[type.uid]?.let { element ->
                        contentstackJson.decodeFromJsonElement(
                            AdBuilderDto.serializer(),
                            element
                        )
                    }
                },
            )
        )
    }

    /**
     * Right column counterpart of mapLeftColumnItem, with the same lookup and decoding applied to
     * RightColumnComposerItem.
     */
    private fun mapRightColumnItem(
        item: RightColumnComposerItem?,
        rawResponse: Map<String, JsonElement>,
        contentstackJson: Json
    ): RightColumnComposerItem? {
        // Null items stay null rather than being removed.
        if (item == null) return null
        // Decoding errors are not caught. A rawResponse element that does not fit AdBuilderDto
        // throws out of this method and out of the page mapping that called it.
        return item.copy(
            adBuilderBlock = item.adBuilderBlock?.copy(
                adBuilderRefs = item.adBuilderBlock?.adBuilderRefs?.mapNotNull { type ->
                    rawResponse[type.uid]?.let { element ->
                        contentstackJson.decodeFromJsonElement(
                            AdBuilderDto.serializer(),
                            element
                        )
                    }
                },
            )
        )
    }


    /**
     * Replaces the ref lists of each block of [item] with the entries decoded
     * from [allEntriesMap] by uid. Refs without a matching entry are dropped.
     */
    private fun mapRowComposerItem(
        item: RowComposerItem?,
        allEntriesMap: Map<String, JsonElement>,
        json: Json
    ): RowComposerItem? {
        // A null row item yields null, which leaves list positions unchanged for the caller.
        if (item == null) return null

        // Each block below is rebuilt only if present. Its ref list is filtered through
        // allEntriesMap, decoded, then wrapped with ArrayList(it). Traced: adBuilderRefs [a1, a2]
        // with a2 absent from the map become [decoded a1], and a null ref list stays null.
        val adBuilder = item.adBuilderBlock?.let { block ->
            block.copy(adBuilderRefs = block.adBuilderRefs?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdBuilderDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // The second ad set list is resolved the same way and decoded as its own DTO type.
        val adSetCostco = item.adSetCostcoBlock?.let { block ->
            block.copy(adSetCostcoRefItems = block.adSetCostcoRefItems?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdSetCostcoDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Third-party ad set refs are decoded as AdSetThirdPartyDto. An empty list yields an empty
        // list, not null, because mapNotNull on an empty list returns an empty list.
        val adSetThirdParty = item.adSetThirdPartyBlock?.let { block ->
            block.copy(adSetThirdPartyRef = block.adSetThirdPartyRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(AdSetThirdPartyDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Custom rich text refs are decoded as CustomRteDto. The lookup ignores content type, so
        // whatever JSON sits under the uid is read as rich text.
        val customRichText = item.customRichTextBlock?.let { block ->
            block.copy(customRichTextRef = block.customRichTextRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(CustomRteDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Holds the rebuilt bulletDetailCardBlock, whose refs are decoded as BulletDetailCardDto;
        // it is passed back under bulletDetailCardBlock below.
        val bulletDetailAccordion = item.bulletDetailCardBlock?.let { block ->
            block.copy(bulletDetailCardRef = block.bulletDetailCardRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(BulletDetailCardDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Holds the rebuilt bulletDetailAccordionBlock, with refs decoded as
        // BulletDetailAccordionDto.
        val bulletDetailAccordionV2 = item.bulletDetailAccordionBlock?.let { block ->
            block.copy(bulletDetailAccordionRef = block.bulletDetailAccordionRef?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(BulletDetailAccordionDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Program card refs are replaced by ProgramCardRef entries decoded from the map.
        val programCardRef = item.programCardRefBlock?.let { block ->
            block.copy(programCardRef = block.programCardRef?.mapNotNull { programCardDto ->
                allEntriesMap[programCardDto.uid]?.let { raw ->
                    json.decodeFromJsonElement(ProgramCardRef.serializer(), raw)
                }
            }?.let { ArrayList(it) })
        }

        // ref?.uid lets a null element reach the lookup as a null key. A map keyed by String holds
        // no null key, so such an element comes out null and is dropped.
        val featureHighlightV2 = item.featureHighlightCardV2Block?.let { block ->
            block.copy(featureHighlightCardRef = block.featureHighlightCardRef?.mapNotNull { ref ->
                allEntriesMap[ref?.uid]?.let { raw -> json.decodeFromJsonElement(FeatureHighlightCardDto.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Tiered offer refs may be null. A null element looks up a null key, finds nothing and is
        // dropped.
        val tieredOfferCard = item.tieredOfferCardBlock?.let { block ->
            block.copy(tieredOfferCardRef = block.tieredOfferCardRef?.mapNotNull { tieredOfferDto ->
                allEntriesMap[tieredOfferDto?.uid]?.let { raw ->
                    json.decodeFromJsonElement(TieredOfferCardDto.serializer(), raw)
                }
            }?.let { ArrayList(it) })
        }

        // The row's adRef list is resolved by each element's metadata uid and decoded with adRef's
        // serializer. A null adRef list stays null.
        val adRefs = item.adRef
            ?.mapNotNull { adRefDto ->
                allEntriesMap[adRefDto.metadata?.uid]?.let { raw ->
                    json.decodeFromJsonElement(adRef.serializer(), raw)
                }
            }?.let { ArrayList(it) }

        // Banners are nested one level down. Each banner reference is swapped for an
        // AnnouncementBannerEntry decoded from the map, and null references and unresolved uids
        // are dropped.
        val announcementBannersDto = item.announcementBanners?.let { banners ->
            banners.copy(announcementBanners = banners.announcementBanners?.mapNotNull { bannerDto ->
                allEntriesMap[bannerDto?.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(AnnouncementBannerEntry.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        // Segment-based entry refs are resolved to SegmentBasedEntryDto, while the wrapper object
        // keeps its other fields through copy.
        val segmentBasedEntries = item.segmentBasedEntry?.let { entries ->
            entries.copy(segmentBasedEntryRef = entries.segmentBasedEntryRef?.mapNotNull { segmentDto ->
                allEntriesMap[segmentDto.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(SegmentBasedEntryDto.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        // Text builder refs are resolved to TextBuilderBlock values and wrapped in a new
        // ArrayList.
        val textBuilders = item.textBuilderBlock?.let { block ->
            block.copy(textBuilderRef = block.textBuilderRef?.mapNotNull {
                // Here it is the ref from the ref list; the it in the trailing ArrayList(it) is
                // the decoded list.
                allEntriesMap[it.uid]
                    ?.let { raw ->
                        json.decodeFromJsonElement(TextBuilderBlock.serializer(), raw)
                    }
            }?.let { ArrayList(it) })
        }

        // Only the first button set ref is resolved
        val buttonSetBlock = item.buttonSetBlock?.buttonSetRef
            ?.firstOrNull()?.let { ref ->
                allEntriesMap[ref.uId]?.let { raw ->
                    listOf(json.decodeFromJsonElement(ButtonSetRef.serializer(), raw))
                }?.let { decoded ->
                    item.buttonSetBlock?.copy(buttonSetRef = decoded)
                }
            }

        // Only the first tabs ref is resolved
        val tabsBlock = item.tabsBlock?.let {
            // Only the first TabsRef is looked up. If it resolves, tabsRef becomes a one-element
            // list. If the list is empty or null, or its first uid has no entry, decodedRef is
            // null.
            val decodedRef = it.tabsRef?.firstOrNull()
                ?.let { ref ->
                    allEntriesMap[ref.uid]?.let { raw ->
                        listOf(json.decodeFromJsonElement(TabsRef.serializer(), raw))
                    }
                }
            // The tabs block is kept whenever it is present, even when decodedRef is null, so an
            // unresolved first tab ref leaves a tabs block whose ref list is null.
            it.copy(tabsRef = decodedRef)
        }

        // Coupon set refs are decoded as CouponSetRef. This is the one block whose field names use
        // underscores, coupon_set_block and coupon_set_ref.
        val couponSet = item.coupon_set_block?.let { block ->
            block.copy(coupon_set_ref = block.coupon_set_ref?.mapNotNull { ref ->
                allEntriesMap[ref.uid]?.let { raw -> json.decodeFromJsonElement(CouponSetRef.serializer(), raw) }
            }?.let { ArrayList(it) })
        }

        // Every block is replaced, including ones that were null. The button set block becomes
        // null when its ref list is null or empty or the first uId has no entry, so unlike tabs
        // the whole block disappears. A resolved button set keeps a one-element list.
        return item.copy(
            adBuilderBlock = adBuilder,
            adSetCostcoBlock = adSetCostco,
            adSetThirdPartyBlock = adSetThirdParty,
            customRichTextBlock = customRichText,
            bulletDetailCardBlock = bulletDetailAccordion,
            bulletDetailAccordionBlock = bulletDetailAccordionV2,
            programCardRefBlock = programCardRef,
            tieredOfferCardBlock = tieredOfferCard,
            coupon_set_block = couponSet,
            buttonSetBlock = buttonSetBlock,
            featureHighlightCardV2Block = featureHighlightV2,
            tabsBlock = tabsBlock,
            adRef = adRefs,
            announcementBanners = announcementBannersDto,
            segmentBasedEntry = segmentBasedEntries,
            textBuilderBlock = textBuilders
        )
    }



    /**
     * Collects reference uids from a homepage. For every page entry and composer item, the row
     * walker runs first, then the left and then the right column walker, all appending to one map.
     * The mutable map itself is returned, typed as Map<String, List<String>>.
     */
    fun getReferencesFromPageComposer(homepageDto: HomepageDto): Map<String, List<String>> {
        // Keys are content type uids. Values are uids in visit order, duplicates included.
        val uidMap = mutableMapOf<String, MutableList<String>>()
        // Null page entries and null composer items are skipped through safe calls, and a page
        // with no entries returns an empty map.
        homepageDto.pageEntries.forEach { entry: PageEntry? ->
            entry?.content?.pageComposer?.forEach { composerItem: PageComposerItem? ->
                composerItem?.row?.rowComposerItems?.let {
                    extractReferencesFromRowComposer(it, uidMap)
                }
                composerItem?.column?.leftColumnComposerItems?.let {
                    extractReferencesFromLeftColumnComposer(it, uidMap)
                }
                composerItem?.column?.rightColumnComposerItems?.let {
                    extractReferencesFromRightColumnComposer(it, uidMap)
                }
            }
        }
        return uidMap
    }

    /**
     * The same walk as the homepage version, applied to a GenericPageDto. Here page entries are
     * not treated as nullable, while composer items still are.
     */
    fun getReferencesFromFeaturePageComposer(genericPageDto: GenericPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        genericPageDto.pageEntries.forEach { entry ->
            entry.content?.pageComposer?.forEach { composerItem ->
                composerItem?.row?.rowComposerItems?.let {
                    extractReferencesFromRowComposer(it, uidMap)
                }
                composerItem?.column?.leftColumnComposerItems?.let {
                    extractReferencesFromLeftColumnComposer(it, uidMap)
                }
                composerItem?.column?.rightColumnComposerItems?.let {
                    extractReferencesFromRightColumnComposer(it, uidMap)
                }
            }
        }
        return uidMap
    }

    /**
     * For each search page entry, the aboveSearchResults, belowSearchResults and
     * ingridSearchResults sections are walked in that order, each through its adPlacements list.
     */
    fun getReferencesFromSearchPageComposer(searchPageDto: SearchPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        searchPageDto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * In the V2 model each section is already a list of placements, so it goes straight to the
     * placement walker without an adPlacements step.
     */
    fun getReferencesFromSearchPageV2Composer(searchPageV2Dto: SearchPageV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        searchPageV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Search rules entries use the same three-section list layout as the V2 search page and are
     * walked in the same order.
     */
    fun getReferencesFromSearchRulesV2Composer(searchRulesV2Dto: SearchRulesV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        searchRulesV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Zero-search pages wrap their placements like the first search page model, with one
     * adPlacements list per section.
     */
    fun getReferencesFromZeroSearchPageComposer(zeroSearchPageDto: ZeroSearchPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        zeroSearchPageDto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.adPlacements?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Zero-search V2 entries hold the placement lists directly, as in the V2 search page.
     */
    fun getReferencesFromZeroSearchPageV2Composer(zeroSearchPageV2Dto: ZeroSearchPageV2Dto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        zeroSearchPageV2Dto.pageEntries.forEach { entry ->
            entry.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Category landing pages allow a null entry list and null entries. Both are skipped, so a page
     * without entries returns an empty map.
     */
    fun getReferencesFromCategoryLandingPageComposer(categoryLandingPageDto: CategoryLandingPageDto): Map<String, List<String>> {
        val uidMap = mutableMapOf<String, MutableList<String>>()
        categoryLandingPageDto.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry?.belowSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
            entry?.ingridSearchResults?.let {
                extractReferenceFromAdplacements(it, uidMap)
            }
        }
        return uidMap
    }

    /**
     * Rebuilds each category landing entry with every placement of its three sections resolved
     * through mapAdPlacementItem. A null entry or a null section stays null, and the entry list
     * keeps its length.
     */
    fun mapReferenceDataToCategoryLandingPage(
        categoryLandingPageDto: CategoryLandingPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): CategoryLandingPageDto {
        val newPageEntries = categoryLandingPageDto.pageEntries?.map { entry: CategoryLandingEntry? ->
            entry?.copy(
                aboveSearchResults = entry.aboveSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                },
                belowSearchResults = entry.belowSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                },
                ingridSearchResults = entry.ingridSearchResults?.map { placeHolderItem ->
                    mapAdPlacementItem(placeHolderItem, uidToResolved, json)
                }
            )
        }
        return categoryLandingPageDto.copy(pageEntries = newPageEntries)
    }

    /**
     * Resolves a generic feature page. Row items go through mapRowComposerItem and column items
     * through the left and right column mappers, all against the same uidToResolved map and Json.
     */
    fun mapReferenceDataToFeaturePage(
        genericPageDto: GenericPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): GenericPageDto {
        // Entries without content keep null content. Null composer items stay null, since copy is
        // reached only through a safe call.
        val newPageEntries = genericPageDto.pageEntries.map { entry ->
            val newContent = entry.content?.let { content ->
                val newPageComposer = content.pageComposer?.map { composerItem ->
                    composerItem?.copy(
                        row = composerItem.row?.let { row ->
                            row.copy(
                                rowComposerItems = row.rowComposerItems?.map { rowComposerItem ->
                                    mapRowComposerItem(rowComposerItem, uidToResolved, json)
                                }
                            )
                        },
                        column = composerItem.column?.let { column ->
                            column.copy(
                                leftColumnComposerItems = column.leftColumnComposerItems?.map { leftColumnComposerItem ->
                                    mapLeftColumnItem(
                                        leftColumnComposerItem,
                                        uidToResolved,
                                        json
                                    )
                                },
                                rightColumnComposerItems = column.rightColumnComposerItems?.map { rightColumnComposerItem ->
                                    mapRightColumnItem(rightColumnComposerItem, uidToResolved, json)
                                }
                            )
                        }
                    )
                }
                // Only pageComposer is replaced in the content; its other fields carry over
                // through copy.
                content.copy(pageComposer = newPageComposer)
            }
            entry.copy(content = newContent)
        }
        // Returns a new page built from copies, and the input DTO is left as it was.
        return genericPageDto.copy(pageEntries = newPageEntries)
    }



    /**
     * Map reference data to HomepageDto page
     */
    fun mapReferenceDataToHomePage(
        homepageDto: HomepageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): HomepageDto {
        // The same structure as the feature page mapping, written as one nested copy. Each !! sits
        // inside a copy that runs only after the matching ?. found that property non-null, and
        // reads the same property again.
        val updatedPageEntries = homepageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                content = pageEntry.content?.copy(
                    pageComposer = pageEntry.content!!.pageComposer?.map { pageComposerItem ->
                        pageComposerItem?.copy(
                            row = pageComposerItem.row?.copy(
                                rowComposerItems = pageComposerItem.row!!.rowComposerItems?.map { rowItem ->
                                    mapRowComposerItem(rowItem, uidToResolved, json)
                                }
                            ),
                            column = pageComposerItem.column?.copy(
                                leftColumnComposerItems = pageComposerItem.column!!.leftColumnComposerItems?.map { leftColumnItem ->
                                    mapLeftColumnItem(leftColumnItem, uidToResolved, json)
                                },
                                rightColumnComposerItems = pageComposerItem.column!!.rightColumnComposerItems?.map { rightColumnItem ->
                                    mapRightColumnItem(rightColumnItem, uidToResolved, json)
                                }
                            )
                        )
                    }
                )
            )
        }

        // Page entries, composer items and row or column items keep their order and count; only
        // the references inside them change.
        return homepageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Map reference data to SearchPageDto page
     */
    fun mapReferenceDataToSearchPage(
        searchPageDto: SearchPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchPageDto {
        // Each search section is copied with its adPlacements list mapped through
        // mapAdPlacementItem. A null section stays null, and a section with a null placement list
        // keeps null.
        val updatedPageEntries = searchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.copy(
                    adPlacements = pageEntry.aboveSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                belowSearchResults = pageEntry.belowSearchResults?.copy(
                    adPlacements = pageEntry.belowSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                ingridSearchResults = pageEntry.ingridSearchResults?.copy(
                    adPlacements = pageEntry.ingridSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                )
            )
        }

        // The number of placements per section is unchanged; resolution only filters the reference
        // lists inside each placement.
        return searchPageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Search rules entries hold placement lists directly, so each section is mapped as a list
     * without an intermediate copy.
     */
    fun mapReferenceDataToSearchRulesV2Page(
        searchRulesV2Dto: SearchRulesV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchRulesV2Dto {
        val updatedPageEntries = searchRulesV2Dto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        return searchRulesV2Dto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * V2 search pages are resolved like search rules: three placement lists per entry, each
     * placement passed to mapAdPlacementItem.
     */
    fun mapReferenceDataToSearchV2Page(
        searchPageDto: SearchPageV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): SearchPageV2Dto {
        val updatedPageEntries = searchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        return searchPageDto.copy(pageEntries = updatedPageEntries)
    }

    /**
     * Map reference data to ZeroSearchPageDto page
     */
    fun mapReferenceDataToZeroSearchPage(
        zeroSearchPageDto: ZeroSearchPageDto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): ZeroSearchPageDto {
        // Zero-search pages share the first search page layout, so each section is copied with its
        // adPlacements resolved.
        val updatedPageEntries = zeroSearchPageDto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.copy(
                    adPlacements = pageEntry.aboveSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                belowSearchResults = pageEntry.belowSearchResults?.copy(
                    adPlacements = pageEntry.belowSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                ),
                ingridSearchResults = pageEntry.ingridSearchResults?.copy(
                    adPlacements = pageEntry.ingridSearchResults!!.adPlacements?.map { adPlacementItem ->
                        mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                    }
                )
            )
        }

        return zeroSearchPageDto.copy(pageEntries = updatedPageEntries)
    }
    /**
     * Zero-search V2 pages hold placement lists per section directly. Each placement is resolved,
     * and each section list keeps its length.
     */
    fun mapReferenceDataToZeroSearchV2Page(
        zeroSearchPageV2Dto: ZeroSearchPageV2Dto,
        uidToResolved: Map<String, JsonElement>,
        json: Json
    ): ZeroSearchPageV2Dto {
        val updatedPageEntries = zeroSearchPageV2Dto.pageEntries.map { pageEntry ->
            pageEntry.copy(
                aboveSearchResults = pageEntry.aboveSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                belowSearchResults = pageEntry.belowSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                },
                ingridSearchResults = pageEntry.ingridSearchResults?.map { adPlacementItem ->
                    mapAdPlacementItem(adPlacementItem, uidToResolved, json)
                }
            )
        }

        // As with the other mappers, a decoding error from a resolved element propagates to the
        // caller instead of being caught.
        return zeroSearchPageV2Dto.copy(pageEntries = updatedPageEntries)
    }
}
