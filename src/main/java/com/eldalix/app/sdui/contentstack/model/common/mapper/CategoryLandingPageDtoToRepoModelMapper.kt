/*
 * Converts a category landing entry into a page repo model. It builds the top, bottom and in-grid
 * strips by turning each optional list of ad placements into one row scaffold, and copies the
 * search, title, category and exemption fields across unchanged. The list-level mapper walks the
 * placements in order and, within each one, checks a fixed sequence of content blocks. Each block
 * present appends its mapped items to a shared list. Only items that are scaffold repo content
 * reach the final row.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingEntry
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.scaffold.StripScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkDownTextRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent

/**
 * Each strip list holds at most one row; when the matching search-results field is null, that
 * strip stays empty rather than holding an empty row.
 */
fun CategoryLandingEntry.mapToRepoModel(listPrivacyTags: List<String>?): CategoryLandingPageRepoModel {
    val aboveResultStrip = arrayListOf<StripScaffoldRepoType>()
    val belowResultStrip = arrayListOf<StripScaffoldRepoType>()
    val ingridResultStrip = arrayListOf<StripScaffoldRepoType>()
    aboveSearchResults?.let {
        // The privacy tags are passed through so that ad-set and feature highlight mapping can
        // filter on them; entryUrl is left at its default of null here.
        aboveResultStrip.add(it.mapToResultModel(listPrivacyTags = listPrivacyTags))
    }

    belowSearchResults?.let {
        belowResultStrip.add(it.mapToResultModel(listPrivacyTags = listPrivacyTags))
    }

    ingridSearchResults?.let {
        ingridResultStrip.add(it.mapToResultModel(listPrivacyTags = listPrivacyTags))
    }
    return CategoryLandingPageRepoModel(
        topComponents = aboveResultStrip,
        bottomComponents = belowResultStrip,
        ingridComponents = ingridResultStrip,
        searchConfig = searchConfig,
        isSearchEnabled = enableSearch,
        isSearchFilterEnabled = enableSearchFilter,
        title = title,
        categoryDetails = categoryId,
        fsaChdiExempt = fsaChdiExempt
    )
}

/**
 * A null receiver skips the loop and returns a row with no components. Components keep placement
 * order, and within a placement they follow the block order below.
 */
fun List<AdPlacement>?.mapToResultModel(
    entryUrl: String? = null,
    listPrivacyTags: List<String>?
): StripScaffoldRepoType {
    val listModel = arrayListOf<Any>()

    this?.forEach { state ->

        state.adSetThirdPartyBlock?.adSetThirdPartyRef?.let { listRef ->
            listRef.map {
                // Each third-party reference seeds its repo model with its own uid and privacy
                // toggle before the extension mapping fills in the rest.
                it.mapToAdSet3rdPartyRepoModel(
                    adSetRepoModel = AdSetRepoModel(
                        uid = it.uid,
                        privacyToggle = it.privacyToggle
                    )
                )
            }.also { listModel.addAll(it) }
        }

        // References whose mapping returns null are dropped before they are added.
        state.programCardRefBlock?.programCardRef?.let { listRef ->
            listRef.map { it.mapToProgramCardRteDto() }
                .filterNotNull().also { listModel.addAll(it) }
        }

        state.bulletDetailCardBlock?.bulletDetailCardRef?.let { listRef ->
            listRef.map {
                // The result can be null; null results are skipped and never added to the list.
                mapToBulletDetailCardRepoModel(it, BulletDetailCardRepoModel())
            }.map { it?.let(listModel::add) }
        }

        state.adSetCostcoBlock?.adSetCostcoRefItems?.let { listRef ->
            listRef.map {
                // The privacy tags act as the highlight-card filter for these ad sets.
                it.mapToAdSetRepoModel(
                    adSetRepoModel = AdSetRepoModel(
                        uid = it.uid,
                        privacyToggle = it.privacyToggle
                    ),
                    highlightCardsFilter = listPrivacyTags
                )
            }.also { listModel.addAll(it) }
        }

        state.adBuilderBlock?.adBuilderRefs?.let { listRef ->
            listRef.map {
                // entryUrl serves as the image key, and navigation is always overridden for
                // builder ads.
                mapToFixedStyleAdRepoModel(
                    dto = it, fixedStyleAdRepoModel = FixedStyleAdRepoModel(
                        uid = it.uid,
                        privacyToggle = it.privacyToggle,
                        title = it.title
                    ), imageKey = entryUrl, overrideNavigation = true, mimeTypes = null
                )
            }.also { listModel.addAll(it) }
        }

        state.buttonSetBlock?.let { listRef ->
            listRef.buttonSetRef?.map {
                it.mapToButtonSetRepoModel()
            }?.also { listModel.addAll(it) }
        }

        // The placement is added only when the flag is exactly true; a null block or a null flag
        // counts as disabled.
        if (state.adTargetingPlacementBlock?.isTargetedAdsEnabled == true) {
            state.adTargetingPlacementBlock?.let { block ->
                listModel.add(block.mapToAdTargetingPlacementRepoModel())
            }
        }

        state.markdownBlock?.mapToMarketingMarkdownRepoModel()?.let {
            listModel.add(it)
        }

        // Added for every markdown block, whether or not the marketing mapping above produced a
        // value.
        state.markdownBlock?.let { mark ->
            listModel.add(
                MarkDownTextRepoModel(
                    markDownText = mark.markdown,
                    metadata = mark.metadata
                )
            )
        }

        state.customRichTextBlock?.customRichTextRef?.forEach {
            // References are added as they are, without mapping; the final type filter decides
            // whether they survive.
            listModel.add(it)
        }

        state.tieredOfferCardBlock?.let {
            it.tieredOfferCardRef?.map { dto ->
                dto?.let {
                    listModel.add(
                        dto.mapToTieredOfferCardRepoModel(entryUrl)
                    )
                }
            }
        }

        state.tabs?.let { rowTabs ->
            if (rowTabs.tabcomposer?.isNotEmpty() == true) {
                rowTabs.mapToScrollableTabRepoModel()?.let {
                    listModel.add(it)
                }
            }
        }

        state.tabsBlock?.let { tabBlock ->
            if (tabBlock.tabsRef?.isNotEmpty() == true) {
                tabBlock.mapToScrollableTabRepoModel()?.let {
                    listModel.add(it)
                }
            }
        }

        state.textSectionBlock?.mapToTextSectionRepoModel()?.let {
            listModel.add(it)
        }

        state.textBuilderBlock?.textBuilderRef?.map {
            it.mapToTextBuilderRepoModel()
        }?.mapNotNull {
            // Null builder results are skipped.
            it?.let {
                listModel.add(it)
            }
        }

        state.featureHighlightCardV2Block?.featureHighlightCardRef?.let {
            it.map {
                // Cards without a uid are skipped, because the uid is a required argument to the
                // card mapper.
                it?.uid?.let { uid ->
                    it?.mapToFeatureHighlightCardV2RepoModel(
                        uid,
                        listPrivacyTags
                    )?.let {
                        listModel.add(it)
                    }
                }
            }
        }
    }
    // Any item that is not ScaffoldRepoContent is dropped here, so a mapper result of another type
    // never reaches the row.
    return RowScaffoldRepoModel(
        rowComponents = listModel.filterIsInstance<ScaffoldRepoContent>()
    )
}
