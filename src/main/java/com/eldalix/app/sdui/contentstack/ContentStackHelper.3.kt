package com.eldalix.app.sdui.contentstack

import androidx.compose.runtime.internal.StabilityInferred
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
import com.eldalix.app.sdui.contentstack.model.home.LeftColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.RightColumnComposerItem
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto

// Walks the left and right column composer items and collects each referenced
// entry's uid, grouped by its content type uid, into a map.
@StabilityInferred(parameters = 1)
class ContentStackHelper {

    /**
     * Adds to the caller's map in place: existing keys keep their lists and new uids are appended,
     * nothing is cleared. Maps ref types the same way as extractReferencesFromRightColumnComposer;
     * a type added to only one of the two when blocks is collected only for that column.
     */
    private fun extractReferencesFromLeftColumnComposer(
        list: List<LeftColumnComposerItem?>,
        map: MutableMap<String, MutableList<String>>,
    ) {
        for (item in list) {
            // Null items, and items whose adBuilderBlock or adBuilderRefs is null, contribute
            // nothing. Refs of any type not listed below fall to the else branch and are skipped.
            val refs = item?.adBuilderBlock?.adBuilderRefs ?: continue

            for (ref in refs) {
                // find uid + contentTypeUID depending on runtime type
                val uid: String?
                val ctUid: String?

                when (ref) {
                    is AdBuilderDto -> {
                        uid = ref.uid
                        // For types whose content type comes from the ref, the literal is used
                        // only as a fallback. The types with a fixed literal, such as
                        // AdSetCostcoDto, always land under that key.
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
                        // This type exposes its uid as uId rather than uid.
                        uid = ref.uId
                        ctUid = ref.contentTypeUid ?: "button_set"
                    }

                    is adRef -> {
                        // This type, MarkdownBlock and AdTargetingPlacementBlock take their uid
                        // from metadata rather than from the ref itself.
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
                        // The content type comes from a getter method here, not a contentTypeUid
                        // property.
                        ctUid = ref.get_content_type_uid() ?: "coupon_set"
                    }

                    else -> continue
                }

                // The Elvis defaults apply only when contentTypeUid is null, so a blank
                // contentTypeUid is not replaced by the type's default and the ref is dropped
                // here. A ref with a null or blank uid is dropped too, including the
                // metadata-based types when metadata is null.
                if (!uid.isNullOrBlank() && !ctUid.isNullOrBlank()) {
                    // Lists are appended in walk order and duplicates are kept, so a uid
                    // referenced twice appears twice under its key. Two AdBuilderDto refs with uid
                    // "a1" and no contentTypeUid give "ad_builder" -> ["a1", "a1"].
                    map.getOrPut(ctUid) { mutableListOf() }.add(uid)
                }
            }
        }
    }


    /**
     * Same rules as extractReferencesFromLeftColumnComposer: mutates the given map, keeps
     * duplicates, and skips null items, unknown types and blank ids. For example,
     * AdBuilderDto("a1", no contentTypeUid) plus AdSetCostcoDto("b2") yields {"ad_builder":
     * ["a1"], "ad_set_costco": ["b2"]}.
     */
    private fun extractReferencesFromRightColumnComposer(
        list: List<RightColumnComposerItem?>,
        map: MutableMap<String, MutableList<String>>,
    ) {
        for (item in list) {
            // Null items, and items without adBuilderBlock or adBuilderRefs, are skipped without
            // error.
            val refs = item?.adBuilderBlock?.adBuilderRefs ?: continue

            for (ref in refs) {
                // find uid + contentTypeUID depending on runtime type
                val uid: String?
                val ctUid: String?

                when (ref) {
                    is AdBuilderDto -> {
                        uid = ref.uid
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
                        ctUid = ref.get_content_type_uid() ?: "coupon_set"
                    }

                    else -> continue
                }

                if (!uid.isNullOrBlank() && !ctUid.isNullOrBlank()) {
                    map.getOrPut(ctUid) { mutableListOf() }.add(uid)
                }
            }
        }
    }
}
