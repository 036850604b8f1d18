/*
 * Prunes server-driven UI page DTOs in place, dropping embedded components whose platform config
 * excludes this Android app before they are rendered. The public entry points first check a
 * feature flag, then dispatch on the concrete page type and walk its ad placements, page-composer
 * rows, columns and tabs through the private remove* helpers. Each helper runs a mark-then-filter
 * pass: it sets shouldRemoveEntry on an item's platform config block from isMatchedAppVersion,
 * then replaces the list with a filtered copy that drops only items flagged true.
 * isMatchedAppVersion rejects web-only content and tests the version from AppVersionProvider
 * against the configured range through isApplicableVersion and compareVersion. The DTO passed in
 * is mutated, and that same instance is returned.
 */
package com.eldalix.app.sdui.contentstack

import androidx.annotation.VisibleForTesting
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.BaseContentReferenceDto
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.PlatformConfigBlock
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.common.TabItem
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageV2Dto
import com.eldalix.app.sdui.contentstack.model.home.LeftColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.home.RightColumnComposerItem
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleV2Dto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.AppVersionProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton with no mutable fields of its own; every change lands on the DTOs passed in, and the
 * decisions depend on their config blocks plus the injected feature flag and app version provider.
 */
@Singleton
class ContentstackPlatformConfigManagerImpl @Inject constructor(
    private val appVersionProvider: AppVersionProvider,
    private val featureFlag: FeatureFlag
) : ContentstackPlatformConfigManager {

    /**
     * Interprets a configured version string against the current app version. One part means an
     * exact match; two parts split on "-" form an inclusive range where "*" or an empty side
     * leaves that end open; three or more parts never match. Examples: "4.2" matches "4.2.0"
     * because missing segments count as 0; "4.0-5.2" accepts 4.0 through 5.2; "*-5.2" and "-5.2"
     * both accept anything up to 5.2; "4.0-*" and "4.0-" accept 4.0 and above; "-" accepts
     * nothing.
     */
    private fun isApplicableVersion(configuredVersion: String, currentVersion: String): Boolean {
        // Kotlin's split keeps empty pieces, so "-5.2" yields ["", "5.2"] and "-" yields ["", ""];
        // the emptiness checks in the range branch depend on that.
        val parts = configuredVersion.split("-")
        return when (parts.size) {
            1 -> {
                val targetVersion = parts[0]
                compareVersion(currentVersion, targetVersion) == 0
            }

            // Both ends of a range are compared with compareVersion, so bounds are inclusive and
            // segment counts may differ between the bound and the current version.
            2 -> {
                val minVersion = parts[0]
                val maxVersion = parts[1]

                when {
                    // Wildcard checks run before the emptiness checks, so "*-*" is open on both
                    // ends and accepts every version.
                    minVersion == "*" && maxVersion == "*" -> true
                    minVersion == "*" -> compareVersion(currentVersion, maxVersion) <= 0
                    maxVersion == "*" -> compareVersion(currentVersion, minVersion) >= 0
                    // Both bounds set: the current version must lie between them inclusive; for
                    // "4.0-5.2", 5.2.0 passes while 5.2.1 fails because its third segment 1
                    // exceeds the padded 0.
                    minVersion.isNotEmpty() && maxVersion.isNotEmpty() -> {
                        compareVersion(currentVersion, minVersion) >= 0 && compareVersion(currentVersion, maxVersion) <= 0
                    }

                    // Reached only when maxVersion is empty, as in "4.0-", since the case with
                    // both sides non-empty was taken above.
                    minVersion.isNotEmpty() -> compareVersion(currentVersion, minVersion) >= 0
                    // Reached with an empty minVersion, as in "-5.2"; when both sides are empty
                    // the following else rejects the range.
                    maxVersion.isNotEmpty() -> compareVersion(currentVersion, maxVersion) <= 0
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * Compares dotted versions segment by segment as integers and returns the sign of the first
     * difference, or 0 when every segment agrees. Numeric comparison makes "4.10" greater than
     * "4.9" (10 against 9), where a plain string comparison would order them the other way.
     */
    private fun compareVersion(version1: String, version2: String): Int {
        val parts1 = version1.split(".")
        val parts2 = version2.split(".")

        // Looping to the longer length and padding the shorter version with 0 makes "4.2" equal to
        // "4.2.0".
        val maxParts = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxParts) {
            // A segment that is not a plain integer, such as "3a", counts as 0, so "4.3a" compares
            // like "4.0".
            val v1Part = parts1.getOrNull(i)?.toIntOrNull() ?: 0
            val v2Part = parts2.getOrNull(i)?.toIntOrNull() ?: 0

            if (v1Part != v2Part) {
                // Only the sign matters to callers, which test against 0 with ==, <= or >=.
                return v1Part.compareTo(v2Part)
            }
        }

        return 0
    }

    /**
     * Only the exact value "only_web" excludes content; every other configured value is treated as
     * applicable to this app.
     */
    private fun isApplicablePlatform(configuredPlatform: String): Boolean =
        configuredPlatform != "only_web"

    /**
     * Decides whether one platform config block allows the current app; every caller in this class
     * stores the inverted result in shouldRemoveEntry.
     */
    private fun isMatchedAppVersion(platformCfg: PlatformConfigBlock?): Boolean {
        // A missing block counts as not matching. The mark-then-filter helpers never reach this
        // with null, because their safe-call assignment skips the right-hand side and the item
        // then survives the filter; only filterValidContentReferences drops items without a block.
        if (platformCfg == null) return false

        // platformApplicability is used when set; platformAplicability is read only as a fallback
        // when the first is null.
        val platformApplicability = platformCfg.platformApplicability ?: platformCfg.platformAplicability
        // Filter out only web contents
        if (platformApplicability != null &&
            !isApplicablePlatform(platformApplicability)
        ) {
            return false
        }
        // The platform check has already passed at this point; a null androidVersionSupport means
        // no version restriction and falls through to true.
        val androidVerSupport = platformCfg.androidVersionSupport

        if (androidVerSupport != null) {
            return if (androidVerSupport.isEmpty()) {
                // If we don't have any requirement, then Any version can display it
                true
            } else {
                // The current version is read from the injected provider only when a non-empty
                // range actually has to be checked.
                val appVersion = appVersionProvider.appVersion
                isApplicableVersion(androidVerSupport, appVersion)
            }
        }

        // Neither the platform nor a version field rejected the block, so the item is kept.
        return true
    }

    /**
     * Prunes the ad builder references nested in each content item of one ad-set entry with the
     * same mark-then-filter pass. It does not decide whether the ad-set entry itself stays;
     * callers flag and filter that list separately.
     */
    private fun removeAdBuilderBlock(adSetCostcoDto: AdSetCostcoDto) {
        adSetCostcoDto.adContent?.forEach { contentDto ->
            contentDto.adBuilderBlock?.adBuilderRefs?.forEach { adBuilderRefDto ->
                adBuilderRefDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adBuilderRefDto.platformConfigBlock)
            }
            // Replaces the list with a filtered copy; items with no platform config block never
            // get a flag and are kept, since only an explicit true removes an item.
            contentDto.adBuilderBlock?.adBuilderRefs =
                contentDto.adBuilderBlock?.adBuilderRefs?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }
    }

    /**
     * Handles every component block an ad placement can carry, pruning each list independently;
     * blocks absent on a placement are skipped through safe calls and the placements themselves
     * are never removed. Nested structures such as ad-set category items, their ad builder content
     * and tabs are pruned while their parent list is being flagged.
     */
    private fun removeAdPlacementConfigItems(aboveSearchResultsAdPlacement: List<AdPlacement>?) {
        aboveSearchResultsAdPlacement?.forEach { adPlacement ->
            adPlacement.adBuilderBlock?.adBuilderRefs?.forEach { adBuilderRefDto ->
                adBuilderRefDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adBuilderRefDto.platformConfigBlock)
            }
            // Each block follows the same order: flag every item, then reassign the filtered list.
            // Swapping the two steps would make the filter read flags that have not been set for
            // this app yet.
            adPlacement.adBuilderBlock?.adBuilderRefs =
                adPlacement.adBuilderBlock?.adBuilderRefs?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // Third-party ad sets are judged only by their own config block; nothing nested inside
            // them is inspected.
            adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { adSetThirdPartyDto ->
                adSetThirdPartyDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adSetThirdPartyDto.platformConfigBlock)
            }
            adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef =
                adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.programCardRefBlock?.programCardRef?.forEach { programCardRefDto ->
                programCardRefDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(programCardRefDto.platformConfigBlock)
            }
            adPlacement.programCardRefBlock?.programCardRef =
                adPlacement.programCardRefBlock?.programCardRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.bulletDetailCardBlock?.bulletDetailCardRef?.forEach { bulletDetailCardDto ->
                bulletDetailCardDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(bulletDetailCardDto.platformConfigBlock)
            }
            adPlacement.bulletDetailCardBlock?.bulletDetailCardRef =
                adPlacement.bulletDetailCardBlock?.bulletDetailCardRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSetCostcoDto ->
                adSetCostcoDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adSetCostcoDto.platformConfigBlock)
                // Category items inside each ad-set entry are flagged and filtered here, before
                // the outer ad-set list is filtered at the reassignment below.
                adSetCostcoDto.categoryContent?.categoryItems?.forEach {
                    it.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(it.platformConfigBlock)
                }
                adSetCostcoDto.categoryContent?.categoryItems =
                    adSetCostcoDto.categoryContent?.categoryItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
                // Also prunes the ad builder refs nested in this ad-set entry's content items.
                removeAdBuilderBlock(adSetCostcoDto)
            }
            // Drops the ad-set entries whose own flag was set to true in the loop above.
            adPlacement.adSetCostcoBlock?.adSetCostcoRefItems =
                adPlacement.adSetCostcoBlock?.adSetCostcoRefItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // Button set refs go through the same flag-then-filter pass as the other blocks.
            adPlacement.buttonSetBlock?.buttonSetRef?.forEach { buttonSetRefDto ->
                buttonSetRefDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(buttonSetRefDto.platformConfigBlock)
            }
            adPlacement.buttonSetBlock?.buttonSetRef =
                adPlacement.buttonSetBlock?.buttonSetRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true } as ArrayList<ButtonSetRef>

            // Tiered offer and feature highlight lists may contain null elements; the safe calls
            // leave them unflagged and the filter keeps them, because null is not equal to true.
            adPlacement.tieredOfferCardBlock?.tieredOfferCardRef?.forEach { tieredOfferCardDto ->
                tieredOfferCardDto?.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(tieredOfferCardDto?.platformConfigBlock)
            }
            adPlacement.tieredOfferCardBlock?.tieredOfferCardRef =
                adPlacement.tieredOfferCardBlock?.tieredOfferCardRef
                    ?.filter { it?.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.featureHighlightCardV2Block?.featureHighlightCardRef?.forEach { featureHighlightCardDTO ->
                featureHighlightCardDTO?.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(featureHighlightCardDTO?.platformConfigBlock)
            }
            adPlacement.featureHighlightCardV2Block?.featureHighlightCardRef =
                adPlacement.featureHighlightCardV2Block?.featureHighlightCardRef
                    ?.filter { it?.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.customRichTextBlock?.customRichTextRef?.forEach { customRichTextDTO ->
                customRichTextDTO.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(customRichTextDTO.platformConfigBlock)
            }
            adPlacement.customRichTextBlock?.customRichTextRef =
                adPlacement.customRichTextBlock?.customRichTextRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            adPlacement.textBuilderBlock?.textBuilderRef?.forEach { textBuilderRefBlock ->
                textBuilderRefBlock.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(textBuilderRefBlock.platformConfigBlock)
            }
            adPlacement.textBuilderBlock?.textBuilderRef =
                adPlacement.textBuilderBlock?.textBuilderRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // The single tabs object gets its tab list replaced by the helper's result, while each
            // tabsRef below is flagged itself and has its tab items pruned in place without
            // storing the result.
            adPlacement.tabs?.let {
                it.tabcomposer = removeUnApplicableTabItems(it.tabcomposer)
            }

            // A tabsRef is flagged from its own config block first; its tab items are then pruned
            // whether or not the tabsRef will survive.
            adPlacement.tabsBlock?.tabsRef?.forEach { tabsRef ->
                tabsRef.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(tabsRef.platformConfigBlock)
                removeUnApplicableTabItems(tabsRef.tabcomposer)
            }
            // Whole tabsRef entries are removed only by their own flag, no matter what remains
            // inside their tab items.
            adPlacement.tabsBlock?.tabsRef =
                adPlacement.tabsBlock?.tabsRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }
    }

    /**
     * Left column items carry only ad builder blocks, so only that list is pruned; null items are
     * skipped by the safe calls and stay in the outer list, which is never filtered.
     */
    private fun removeLeftColumnConfigItems(rowComposerItems: List<LeftColumnComposerItem?>?) {
        rowComposerItems?.forEach { rowComposerItem ->
            rowComposerItem?.adBuilderBlock?.adBuilderRefs?.forEach { adBuilderRef ->
                adBuilderRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adBuilderRef.platformConfigBlock)
            }
            rowComposerItem?.adBuilderBlock?.adBuilderRefs =
                rowComposerItem?.adBuilderBlock?.adBuilderRefs?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }
    }

    /**
     * Same pruning as the left column, applied to right column items.
     */
    private fun removeRightColumnConfigItems(rightColumnComposerItems: List<RightColumnComposerItem?>?) {
        rightColumnComposerItems?.forEach { rightColumnComposerItem ->
            rightColumnComposerItem?.adBuilderBlock?.adBuilderRefs?.forEach { adBuilderRef ->
                adBuilderRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adBuilderRef.platformConfigBlock)
            }
            rightColumnComposerItem?.adBuilderBlock?.adBuilderRefs =
                rightColumnComposerItem?.adBuilderBlock?.adBuilderRefs
                    ?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }
    }

    /**
     * Row items carry the widest set of component blocks; each block that is present is pruned
     * with the mark-then-filter pass. The row items themselves are never removed, even when every
     * block ends up empty.
     */
    private fun removeRowComposerConfigItems(rowComposerItems: List<RowComposerItem?>?) {
        rowComposerItems?.forEach { rowComposerItem ->
            rowComposerItem?.adBuilderBlock?.adBuilderRefs?.forEach { adBuilderRef ->
                adBuilderRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adBuilderRef.platformConfigBlock)
            }
            rowComposerItem?.adBuilderBlock?.adBuilderRefs =
                rowComposerItem?.adBuilderBlock?.adBuilderRefs?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // Third-party ad sets in a row are checked only against their own config block, as in
            // the ad placement path.
            rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { adSetThirdParty ->
                adSetThirdParty.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adSetThirdParty.platformConfigBlock)
            }
            rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef =
                rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            rowComposerItem?.programCardRefBlock?.programCardRef?.forEach { programCardRef ->
                programCardRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(programCardRef.platformConfigBlock)
            }
            rowComposerItem?.programCardRefBlock?.programCardRef =
                rowComposerItem?.programCardRefBlock?.programCardRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            rowComposerItem?.bulletDetailCardBlock?.bulletDetailCardRef?.forEach { bulletDetailCardRef ->
                bulletDetailCardRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(bulletDetailCardRef.platformConfigBlock)
            }
            rowComposerItem?.bulletDetailCardBlock?.bulletDetailCardRef =
                rowComposerItem?.bulletDetailCardBlock?.bulletDetailCardRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // For BulletDetailAccordion component
            rowComposerItem?.bulletDetailAccordionBlock?.bulletDetailAccordionRef?.forEach { bulletDetailCardRef ->
                bulletDetailCardRef.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(bulletDetailCardRef.platformConfigBlock)
            }
            rowComposerItem?.bulletDetailAccordionBlock?.bulletDetailAccordionRef =
                rowComposerItem?.bulletDetailAccordionBlock?.bulletDetailAccordionRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // For AdSetCostco component
            rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSetCostcoDto ->
                adSetCostcoDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adSetCostcoDto.platformConfigBlock)
                // As in the ad placement path, category items and nested ad builder refs are
                // pruned for every ad-set entry before the ad-set list itself is filtered.
                adSetCostcoDto.categoryContent?.categoryItems?.forEach {
                    it.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(it.platformConfigBlock)
                }
                adSetCostcoDto.categoryContent?.categoryItems =
                    adSetCostcoDto.categoryContent?.categoryItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
                // Runs for every ad-set entry, including ones just flagged for removal, so the
                // work on those is discarded with them.
                removeAdBuilderBlock(adSetCostcoDto)
            }
            rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems =
                rowComposerItem?.adSetCostcoBlock?.adSetCostcoRefItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // For TieredOfferCard component
            rowComposerItem?.tieredOfferCardBlock?.tieredOfferCardRef?.forEach { tieredOfferCardRef ->
                tieredOfferCardRef?.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(
                        tieredOfferCardRef?.platformConfigBlock
                    )
            }
            // Null tiered offer cards stay in the list, since the filter treats a null element as
            // not flagged.
            rowComposerItem?.tieredOfferCardBlock?.tieredOfferCardRef =
                rowComposerItem?.tieredOfferCardBlock?.tieredOfferCardRef
                    ?.filter { it?.platformConfigBlock?.shouldRemoveEntry != true }

            // FeatureHighlight Card V2
            rowComposerItem?.featureHighlightCardV2Block?.featureHighlightCardRef?.forEach { featureHighlightCardDTO ->
                featureHighlightCardDTO?.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(featureHighlightCardDTO?.platformConfigBlock)
            }
            rowComposerItem?.featureHighlightCardV2Block?.featureHighlightCardRef =
                rowComposerItem?.featureHighlightCardV2Block?.featureHighlightCardRef
                    ?.filter { it?.platformConfigBlock?.shouldRemoveEntry != true }

            // Coupon set
            rowComposerItem?.coupon_set_block?.coupon_set_ref?.forEach { couponSetRefDto ->
                couponSetRefDto.platform_config_block?.shouldRemoveEntry =
                    !isMatchedAppVersion(couponSetRefDto.platform_config_block)
            }
            // The coupon set uses snake_case fields, including platform_config_block, but follows
            // the same flag-then-filter rule.
            rowComposerItem?.coupon_set_block?.coupon_set_ref =
                rowComposerItem?.coupon_set_block?.coupon_set_ref?.filter { it.platform_config_block?.shouldRemoveEntry != true }

            // Custom Rich Text
            rowComposerItem?.customRichTextBlock?.customRichTextRef?.forEach { customRichTextDTO ->
                customRichTextDTO.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(customRichTextDTO.platformConfigBlock)
            }
            rowComposerItem?.customRichTextBlock?.customRichTextRef =
                rowComposerItem?.customRichTextBlock?.customRichTextRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // Tabs
            rowComposerItem?.tabsBlock?.tabsRef?.forEach { tabsRef ->
                tabsRef.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(tabsRef.platformConfigBlock)
                // Tab items are pruned in place; the list the helper returns is not stored here.
                removeUnApplicableTabItems(tabsRef.tabcomposer)
            }
            rowComposerItem?.tabsBlock?.tabsRef =
                rowComposerItem?.tabsBlock?.tabsRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }

            // SegmentBasedEntries
            rowComposerItem?.segmentBasedEntry?.segmentBasedEntryRef?.forEach { segmentBasedEntryRef ->
                val validAjoSegmentTargetRules = segmentBasedEntryRef.ajoSegmentTargetRules?.map { ajoSegmentTargetRule ->
                    ajoSegmentTargetRule?.inclusionRule?.segmentedContentReference =
                        ajoSegmentTargetRule?.inclusionRule?.segmentedContentReference?.filterValidContentReferences()
                    // Inclusion and exclusion reference lists are each reduced by
                    // filterValidContentReferences, which, unlike the other passes, also drops
                    // references without a platform config block and any null entries.
                    ajoSegmentTargetRule?.exclusionRule?.segmentedContentReference =
                        ajoSegmentTargetRule?.exclusionRule?.segmentedContentReference?.filterValidContentReferences()

                    // map returns each rule object itself, null rules included, so the rule list
                    // keeps its length and order and only the nested references change.
                    return@map ajoSegmentTargetRule
                }
                // Stores a new list that holds the same rule objects.
                segmentBasedEntryRef.ajoSegmentTargetRules = validAjoSegmentTargetRules
                // Base references follow the same strict rule as the rule references. Segment
                // entries carry no flag of their own here and are never removed.
                segmentBasedEntryRef.baseContentReference = segmentBasedEntryRef.baseContentReference?.filterValidContentReferences()
            }

            // TextBuilderBlock component
            rowComposerItem?.textBuilderBlock?.textBuilderRef?.forEach { textBuilderRefBlock ->
                textBuilderRefBlock.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(textBuilderRefBlock.platformConfigBlock)
            }
            // Text builder refs are the last block handled for each row item; their order relative
            // to the other blocks does not matter because each block is pruned independently.
            rowComposerItem?.textBuilderBlock?.textBuilderRef =
                rowComposerItem?.textBuilderBlock?.textBuilderRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }
    }

    /**
     * Prunes the ad builder, ad-set and third-party ad lists inside each tab item. All three lists
     * are flagged first and filtered together afterwards; ad-set entries also get their category
     * items and nested ad builder refs pruned while they are being flagged.
     */
    private fun removeUnApplicableTabItems(tabItems: List<TabItem?>?): List<TabItem?>? {
        tabItems?.forEach { tabItemDto ->
            tabItemDto?.adBuilderBlock?.adBuilderRefs?.forEach {
                it.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(it.platformConfigBlock)
            }

            // Category items and ad builder content inside each ad-set entry are pruned as part of
            // flagging that entry.
            tabItemDto?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSetCostcoDto ->
                adSetCostcoDto.platformConfigBlock?.shouldRemoveEntry =
                    !isMatchedAppVersion(adSetCostcoDto.platformConfigBlock)
                adSetCostcoDto.categoryContent?.categoryItems?.forEach {
                    it.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(it.platformConfigBlock)
                }
                adSetCostcoDto.categoryContent?.categoryItems =
                    adSetCostcoDto.categoryContent?.categoryItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
                removeAdBuilderBlock(adSetCostcoDto)
            }

            tabItemDto?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach {
                it.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(it.platformConfigBlock)
            }

            // Filtering runs only after all three flag passes for this tab item have finished.
            tabItemDto?.adBuilderBlock?.adBuilderRefs =
                tabItemDto?.adBuilderBlock?.adBuilderRefs?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
            tabItemDto?.adSetCostcoBlock?.adSetCostcoRefItems =
                tabItemDto?.adSetCostcoBlock?.adSetCostcoRefItems?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
            tabItemDto?.adSetThirdPartyBlock?.adSetThirdPartyRef =
                tabItemDto?.adSetThirdPartyBlock?.adSetThirdPartyRef?.filter { it.platformConfigBlock?.shouldRemoveEntry != true }
        }

        tabItems?.filter {
            !(it?.adBuilderBlock?.adBuilderRefs.isNullOrEmpty() ||
                it?.adSetCostcoBlock?.adSetCostcoRefItems.isNullOrEmpty() ||
                it?.adSetThirdPartyBlock?.adSetThirdPartyRef.isNullOrEmpty())
        }

        // Returns the same list object that was passed in, so callers that ignore the result see
        // the same effect as callers that store it.
        return tabItems
    }

    /**
     * Entry point for all page types. When the backward-compatibility flag is off, or dto is a
     * type not listed below, the DTO comes back untouched; otherwise the matching branch walks its
     * search-result sections and page-composer rows and prunes them in place. The returned value
     * is always the instance that was passed in.
     */
    override fun removeMismatchedVersionComponents(dto: SdUiDto): SdUiDto {
        if (featureFlag.isContentstackBackwardCompatibilityEnabled()) {
            when (dto) {
                is CategoryLandingPageDto -> {
                    // Remove mismatched version banners
                    dto.pageEntries?.toMutableList()?.forEach { pageEntry ->
                        pageEntry?.aboveSearchResults?.let {
                            // Category landing sections are already lists of ad placements and go
                            // straight to the ad placement pruning.
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry?.belowSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry?.ingridSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }
                    }
                }

                is SearchPageV2Dto -> {
                    // toMutableList copies only the list; the page entries inside are the same
                    // objects, so pruning them still changes dto.
                    dto.pageEntries.toMutableList().forEach { pageEntry ->
                        pageEntry.aboveSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry.belowSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry.ingridSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }
                    }
                }

                is SearchPageDto -> {
                    // The older search page types wrap each section in an object whose
                    // adPlacements list is passed on; a null section or list reaches the helper as
                    // null and is ignored.
                    dto.pageEntries.toMutableList().forEach { pageEntry ->
                        removeAdPlacementConfigItems(pageEntry.aboveSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.belowSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.ingridSearchResults?.adPlacements)
                    }
                }

                is SearchRuleV2Dto -> {
                    // Search rule pages prune the three ad placement sections and also every row
                    // of their page composer.
                    dto.entry.let { pageEntry ->
                        pageEntry.aboveSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry.belowSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry.ingridSearchResults?.let {
                            removeAdPlacementConfigItems(it)
                        }

                        pageEntry.pageComposer?.forEach { pageComposer ->
                            pageComposer?.row?.rowComposerItems?.let {
                                removeRowComposerConfigItems(it)
                            }
                        }
                    }
                }

                is SearchRuleDto -> {
                    dto.entry.let { pageEntry ->
                        removeAdPlacementConfigItems(pageEntry.aboveSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.belowSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.ingridSearchResults?.adPlacements)

                        // Composer rows are walked after the sections; null composer entries and
                        // rows are skipped by the safe calls.
                        pageEntry.pageComposer?.forEach { pageComposer ->
                            pageComposer?.row?.rowComposerItems?.let {
                                removeRowComposerConfigItems(it)
                            }
                        }
                    }
                }

                is SearchRulesV2Dto -> {
                    // pageEntry.let only renames the entry; each section is passed even when null,
                    // which the helper accepts.
                    dto.pageEntries.forEach { pageEntry ->
                        pageEntry.let { pageComposerEntry ->
                            removeAdPlacementConfigItems(pageComposerEntry.aboveSearchResults)
                            removeAdPlacementConfigItems(pageComposerEntry.belowSearchResults)
                            removeAdPlacementConfigItems(pageComposerEntry.ingridSearchResults)
                        }
                    }
                }

                is SearchRulesDto -> {
                    // Each page entry's wrapped sections are unwrapped to their adPlacements lists
                    // before pruning.
                    dto.pageEntries.forEach { pageEntry ->
                        removeAdPlacementConfigItems(pageEntry.aboveSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.belowSearchResults?.adPlacements)
                        removeAdPlacementConfigItems(pageEntry.ingridSearchResults?.adPlacements)
                    }
                }

                // Home page scaffolding
                is HomepageV2Dto -> {
                    // Home V2 prunes each composer row's row items plus its left and right column
                    // items; the let blocks only skip the column helpers when a column list is
                    // null, which those helpers would ignore anyway.
                    dto.pageEntries.forEach { pageEntry ->
                        pageEntry.pageComposer?.let { pageComposers ->
                            pageComposers.forEach { rowItems ->
                                removeRowComposerConfigItems(rowItems?.row?.rowComposerItems)
                                rowItems?.column?.leftColumnComposerItems?.let {
                                    removeLeftColumnConfigItems(it)
                                }
                                rowItems?.column?.rightColumnComposerItems?.let {
                                    removeRightColumnConfigItems(it)
                                }
                            }
                        }
                    }
                }

                is HomepageDto -> {
                    // The older home page keeps its composer under content, which may be null for
                    // a given entry; such entries are left unchanged.
                    dto.pageEntries.forEach { pageEntry ->
                        pageEntry.content?.pageComposer?.let { pageComposers ->
                            pageComposers.forEach { rowItems ->
                                removeRowComposerConfigItems(rowItems?.row?.rowComposerItems)
                                removeLeftColumnConfigItems(rowItems?.column?.leftColumnComposerItems)
                                removeRightColumnConfigItems(rowItems?.column?.rightColumnComposerItems)
                            }
                        }
                    }
                }

                // Check for page entries, content, and page composers.
                // Proceed only if all non-null, otherwise return the dto as is.

                is GenericPageDto -> {
                    // Generic pages are walked exactly like the older home page: row items, then
                    // left and right column items for every composer row.
                    dto.pageEntries.forEach { pageEntry ->
                        pageEntry.content?.pageComposer?.let { pageComposers ->
                            pageComposers.forEach { rowItems ->
                                removeRowComposerConfigItems(rowItems?.row?.rowComposerItems)
                                removeLeftColumnConfigItems(rowItems?.column?.leftColumnComposerItems)
                                removeRightColumnConfigItems(rowItems?.column?.rightColumnComposerItems)
                            }
                        }
                    }
                }

                is ZeroSearchPageDto -> {
                    // Zero-result search pages prune the same three sections; this variant unwraps
                    // adPlacements from each section.
                    dto.pageEntries.forEach {
                        it.aboveSearchResults?.let { aboveSearchResults ->
                            removeAdPlacementConfigItems(aboveSearchResults.adPlacements)
                        }
                        it.belowSearchResults?.let { belowSearchResults ->
                            removeAdPlacementConfigItems(belowSearchResults.adPlacements)
                        }
                        it.ingridSearchResults?.let { inGridSearchResults ->
                            removeAdPlacementConfigItems(inGridSearchResults.adPlacements)
                        }
                    }
                }

                is ZeroSearchPageV2Dto -> {
                    // The V2 zero-result page holds the placement lists directly, so they are
                    // passed without unwrapping.
                    dto.pageEntries.forEach {
                        it.aboveSearchResults?.let { aboveSearchResults ->
                            removeAdPlacementConfigItems(aboveSearchResults)
                        }
                        it.belowSearchResults?.let { belowSearchResults ->
                            removeAdPlacementConfigItems(belowSearchResults)
                        }
                        it.ingridSearchResults?.let { inGridSearchResults ->
                            removeAdPlacementConfigItems(inGridSearchResults)
                        }
                    }
                }
            }
        }

        // Callers get the same instance back whether or not anything was pruned.
        return dto
    }

    // Keeps only references whose platform config exists and matches this app version
    private fun List<BaseContentReferenceDto?>.filterValidContentReferences(): List<BaseContentReferenceDto> {
        // apply writes the flag onto the reference and returns it, and takeIf then keeps it only
        // when the flag is exactly false. A reference without a platform config block never gets a
        // flag, so the comparison with false fails and it is dropped; null elements vanish through
        // mapNotNull.
        return this.mapNotNull {
            it?.apply {
                this.platformConfigBlock?.shouldRemoveEntry = !isMatchedAppVersion(this.platformConfigBlock)
            }?.takeIf { it.platformConfigBlock?.shouldRemoveEntry == false }
        }
    }

    /**
     * Home-only variant of the entry point: with the flag on it performs the same walk as the
     * HomepageDto branch of removeMismatchedVersionComponents, and it returns the same instance
     * either way.
     */
    override fun removeMismatchedVersionHomeComponents(dto: HomepageDto): HomepageDto =
        if (!featureFlag.isContentstackBackwardCompatibilityEnabled()) {
            dto
        } else {
            // Entries whose content or composer is null are skipped; every composer row gets its
            // row items, left column and right column pruned.
            dto.pageEntries.forEach { pageEntry ->
                pageEntry.content?.pageComposer?.let { pageComposers ->
                    pageComposers.forEach { pageComposer ->
                        removeRowComposerConfigItems(pageComposer?.row?.rowComposerItems)
                        removeLeftColumnConfigItems(pageComposer?.column?.leftColumnComposerItems)
                        removeRightColumnConfigItems(pageComposer?.column?.rightColumnComposerItems)
                    }
                }
            }

            dto
        }

    /**
     * The test-only wrappers from here on pass their arguments unchanged to the private helpers,
     * so tests exercise the production logic, including the in-place changes to the objects they
     * pass.
     */
    @VisibleForTesting
    fun isApplicableVersionTest(version: String, currentVersion: String): Boolean {
        return isApplicableVersion(version, currentVersion)
    }

    @VisibleForTesting
    fun removeAdBuilderBlockTest(adSetCostcoDto: AdSetCostcoDto) {
        removeAdBuilderBlock(adSetCostcoDto)
    }

    @VisibleForTesting
    fun removeAdPlacementConfigItemsTest(aboveSearchResultsAdPlacement: List<AdPlacement>?) {
        removeAdPlacementConfigItems(aboveSearchResultsAdPlacement)
    }

    @VisibleForTesting
    fun removeLeftColumnConfigItemsTest(rowComposerItems: List<LeftColumnComposerItem?>?) {
        removeLeftColumnConfigItems(rowComposerItems)
    }

    @VisibleForTesting
    fun removeRightColumnConfigItemsTest(rightColumnComposerItems: List<RightColumnComposerItem?>?) {
        removeRightColumnConfigItems(rightColumnComposerItems)
    }

    @VisibleForTesting
    fun removeRowComposerConfigItemsTest(rowComposerItems: List<RowComposerItem?>?) {
        removeRowComposerConfigItems(rowComposerItems)
    }

    /**
     * Returns whatever the private helper returns, which is the same list instance that was given.
     */
    @VisibleForTesting
    fun removeUnApplicableTabItemsTest(tabItems: List<TabItem?>?): List<TabItem?>? {
        return removeUnApplicableTabItems(tabItems)
    }
}
