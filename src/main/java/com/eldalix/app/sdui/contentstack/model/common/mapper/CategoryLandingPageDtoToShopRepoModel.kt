/*
 * Converts a category landing entry into a shop menu page model whose top and bottom component
 * lists come from the entry's above-search and below-search placement lists. Each section goes
 * through the generic placement mapper. That mapper walks every ad placement and appends models
 * from each populated block in a fixed order, then wraps them all in one row scaffold. The card
 * color list is passed unchanged to the ad set and feature highlight mappers, and pageId is always
 * null on the landing page path.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingEntry
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.common.scaffold.StripScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkDownTextRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel

/**
 * Maps [CategoryLandingEntry] (ContentStack category-landing-page) to [ShopMenuRedesignPageRepoModel]
 * by reusing [mapToShopMenuResultModel] for above/below search result placements.
 */
fun CategoryLandingEntry.mapToShopMenuRepoModel(
    cardColorHexList: List<String>?
): ShopMenuRedesignPageRepoModel {
    // Each section list ends up with no element or exactly one row scaffold: a null section stays
    // empty, while an empty non-null section still yields one row with no components.
    val aboveSearchItems = mutableListOf<StripScaffoldRepoType>()
    val belowSearchItems = mutableListOf<StripScaffoldRepoType>()
    aboveSearchResults?.let {
        aboveSearchItems += it.mapToShopMenuResultModel(pageId = null, cardColorHexList)
    }
    belowSearchResults?.let {
        belowSearchItems += it.mapToShopMenuResultModel(pageId = null, cardColorHexList)
    }
    return ShopMenuRedesignPageRepoModel(
        topComponents = aboveSearchItems,
        bottomComponents = belowSearchItems,
        searchConfig = searchConfig,
        isSearchEnabled = enableSearch ,
        isSearchFilterEnabled = enableSearchFilter ,
        title = title,
        categoryDetails = categoryId,
        fsaChdiExempt = fsaChdiExempt
    )
}

/**
 * A null receiver skips the loop and returns an empty row. Row order follows the placement order
 * first and then the block order inside each placement.
 */
fun List<AdPlacement>?.mapToShopMenuResultModel(
    pageId: String? = null,
    cardColorHexList: List<String>?,
): StripScaffoldRepoType {
    val items = mutableListOf<ScaffoldRepoContent>()

    this?.forEach { adPlacement ->

        // Seed models carry only uid and privacy toggle; the mappers fill in the rest.
        adPlacement.adSetThirdPartyBlock
            ?.adSetThirdPartyRef
            ?.map { dto ->
                dto.mapToAdSet3rdPartyRepoModel(
                    AdSetRepoModel(uid = dto.uid, privacyToggle = dto.privacyToggle)
                )
            }?.let { items.addAll(it) }

        // mapNotNull drops program cards whose mapping returns null, so the row may hold fewer
        // cards than refs.
        adPlacement.programCardRefBlock
            ?.programCardRef
            ?.mapNotNull { it.mapToProgramCardRteDto() }
            ?.forEach { dto ->
                items.add(dto)
            }

        adPlacement.bulletDetailCardBlock
            ?.bulletDetailCardRef
            ?.mapNotNull { mapToBulletDetailCardRepoModel(it, BulletDetailCardRepoModel()) }
            ?.forEach { items.add(it) }

        adPlacement.adSetCostcoBlock
            ?.adSetCostcoRefItems
            ?.map { dto ->
                dto.mapToAdSetRepoModel(
                    AdSetRepoModel(uid = dto.uid, privacyToggle = dto.privacyToggle),
                    highlightCardsFilter = cardColorHexList
                )
            }?.let { items.addAll(it) }


        // Every ad builder ref is mapped with the caller's pageId plus the fixed positional
        // arguments true and null.
        adPlacement.adBuilderBlock?.adBuilderRefs
            ?.map {
                mapToFixedStyleAdRepoModel(it,
                    FixedStyleAdRepoModel(uid = it.uid, title = it.title, privacyToggle = it.privacyToggle),
                    pageId, true, null
                )
            }?.let { items.addAll(it) }

        adPlacement.buttonSetBlock
            ?.buttonSetRef
            ?.map { it.mapToButtonSetRepoModel() }
            ?.let { items.addAll(it) }

        // Only an explicit true adds the targeting model; a false or null flag contributes
        // nothing.
        adPlacement.adTargetingPlacementBlock?.let { block ->
            if (block.isTargetedAdsEnabled == true) {
                items.add(block.mapToAdTargetingPlacementRepoModel())
            }
        }

        // The same markdown block can yield two items in this order: the marketing model, when its
        // mapper returns non-null, and then always a plain markdown text model.
        adPlacement.markdownBlock
            ?.mapToMarketingMarkdownRepoModel()
            ?.let { items.add(it) }

        adPlacement.markdownBlock
            ?.let { items.add(MarkDownTextRepoModel(it.markdown, it.metadata)) }

        // Refs are added without mapping, so they must already be scaffold content.
        adPlacement.customRichTextBlock
            ?.customRichTextRef
            ?.forEach { items.add(it) }

        // Both null refs and null mapping results are skipped.
        adPlacement.tieredOfferCardBlock
            ?.tieredOfferCardRef
            ?.forEach { tieredOfferCardDto ->
                tieredOfferCardDto?.mapToTieredOfferCardRepoModel(pageId)
                    ?.let { items.add(it) }
            }

        // The scrollable tab model is added only when the composer list is non-null and non-empty.
        adPlacement.tabs?.let { tabs ->
            tabs.tabcomposer
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    tabs.mapToScrollableTabRepoModel()
                }?.let { items.add(it) }
        }

        // Same rule as above: a null or empty tabsRef list adds no tab model.
        adPlacement.tabsBlock?.let { tabsBlock ->
            tabsBlock.tabsRef
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    tabsBlock.mapToScrollableTabRepoModel()
                }?.let { items.add(it) }
        }

        adPlacement.textSectionBlock
            ?.mapToTextSectionRepoModel()
            ?.let { items.add(it) }

        adPlacement.textBuilderBlock
            ?.textBuilderRef
            ?.mapNotNull { it.mapToTextBuilderRepoModel() }
            ?.forEach { items.add(it) }

        // Null features and features without a uid are skipped; the uid is passed to the mapper
        // alongside the card colors.
        adPlacement.featureHighlightCardV2Block
            ?.featureHighlightCardRef?.forEach {
                it?.uid?.let { feature ->
                    items.add(it.mapToFeatureHighlightCardV2RepoModel(feature, cardColorHexList))
                }
            }
    }

    // All collected components, possibly none, go into a single row.
    return RowScaffoldRepoModel(rowComponents = items)
}
