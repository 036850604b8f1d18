/*
 * Turns search page and search rule entries into product listing page models. Each entry's above,
 * below and in-grid SearchResults are each converted by mapToResultModel into one row scaffold, so
 * each section list holds zero or one row. mapToResultModel walks the ad placements in order, maps
 * every block kind present to its repo model, and collects the results as a single row's
 * components.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.model.common.SearchPageEntry
import com.eldalix.app.sdui.contentstack.model.common.SearchResults
import com.eldalix.app.sdui.contentstack.model.common.scaffold.StripScaffoldRepoType
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.BulletDetailCardRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkDownTextRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductListingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.RowScaffoldRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScaffoldRepoContent
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry

/**
 * Every section becomes a list, and a missing SearchResults leaves an empty list rather than null.
 * For example, if only aboveSearchResults is set, the result has one top row and empty bottom and
 * in-grid lists.
 */
fun SearchPageEntry.mapToRepoModel(labels: List<String>?): PageRepoModel {

    val above: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val below: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val ingrid: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()

    // The same labels go to all three sections, where they filter highlight cards.
    aboveSearchResults?.let {
        above.add(
            it.mapToResultModel(labels = labels)
        )
    }
    belowSearchResults?.let {
        below.add(
            it.mapToResultModel(labels = labels)
        )
    }

    ingridSearchResults?.let {
        ingrid.add(
            it.mapToResultModel(labels = labels)
        )
    }

    return ProductListingPageRepoModel(
        topComponents = above,
        bottomComponents = below,
        ingridComponents = ingrid,
        searchConfig = searchConfig,
    )
}

/**
 * Same flow for a search rule entry; searchConfig is not passed, so the constructor's default
 * applies.
 */
fun RuleEntry.mapToRepoModel(labels: List<String>?): PageRepoModel {

    val above: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val below: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val ingrid: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()

    aboveSearchResults?.let {
        above.add(
            it.mapToResultModel(labels = labels)
        )
    }
    belowSearchResults?.let {
        below.add(
            it.mapToResultModel(labels = labels)
        )
    }

    ingridSearchResults?.let {
        ingrid.add(
            it.mapToResultModel(labels = labels)
        )
    }

    return ProductListingPageRepoModel(
        topComponents = above,
        bottomComponents = below,
        ingridComponents = ingrid,
    )
}


/**
 * Maps SearchPageEntry to ProductListingPageRepoModel for PLP
 */
fun SearchPageEntry.mapToPlpRepoModel(labels: List<String>?): ProductListingPageRepoModel {
    // Gives the same result as mapToRepoModel, but is typed as ProductListingPageRepoModel so
    // callers need no cast.
    val above: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val below: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()
    val ingrid: ArrayList<StripScaffoldRepoType> = ArrayList<StripScaffoldRepoType>()

    aboveSearchResults?.let {
        above.add(it.mapToResultModel(labels = labels))
    }
    belowSearchResults?.let {
        below.add(it.mapToResultModel(labels = labels))
    }
    ingridSearchResults?.let {
        ingrid.add(it.mapToResultModel(labels = labels))
    }

    return ProductListingPageRepoModel(
        topComponents = above,
        bottomComponents = below,
        ingridComponents = ingrid,
        searchConfig = this.searchConfig,
    )
}

/**
 * Extension function for SearchResults
 */
fun SearchResults.mapToResultModel(
    id: String? = null,
    labels: List<String>?
): StripScaffoldRepoType {
    // Holds mixed, possibly null mapper outputs. Blocks are added in order within each placement,
    // and placements in turn, and that order is the row's display order.
    val listSdUi: ArrayList<@JvmSuppressWildcards Any?> = ArrayList<Any?>()

    // A placement may carry several block kinds, and every one present is mapped, not just the
    // first.
    adPlacements?.forEach { data ->
        data.adSetThirdPartyBlock?.adSetThirdPartyRef?.let { dto ->
            listSdUi.addAll(
                dto.map { model ->
                    model.mapToAdSet3rdPartyRepoModel(
                        adSetRepoModel = AdSetRepoModel(uid = model.uid, privacyToggle = model.privacyToggle)
                    )
                }
            )
        }
        // Program card mapping can yield null, and nulls are skipped rather than added.
        data.programCardRefBlock?.programCardRef?.map { it.mapToProgramCardRteDto() }?.forEach {
            it?.let { model -> listSdUi.add(model) }
        }
        data.bulletDetailCardBlock?.bulletDetailCardRef?.map { it ->
            mapToBulletDetailCardRepoModel(it,
                BulletDetailCardRepoModel()
            )
        }?.forEach {
            it?.let { listSdUi.add(it) }
        }
        // labels act as the highlight card filter for these ad sets.
        data.adSetCostcoBlock?.adSetCostcoRefItems?.let { dto ->
            listSdUi.addAll(
                dto.map { model ->
                    model.mapToAdSetRepoModel(
                        adSetRepoModel = AdSetRepoModel(uid = model.uid, privacyToggle = model.privacyToggle),
                        highlightCardsFilter = labels
                    )
                }
            )
        }
        // id is null unless the caller passes one and becomes the image key; navigation is always
        // overridden.
        data.adBuilderBlock?.adBuilderRefs?.let { refs ->
            listSdUi.addAll(
                refs.map { model ->
                    mapToFixedStyleAdRepoModel(
                        dto = model, imageKey = id, overrideNavigation = true, mimeTypes = null,
                        fixedStyleAdRepoModel = FixedStyleAdRepoModel(uid = model.uid, title = model.title, privacyToggle = model.privacyToggle)
                    )
                }
            )
        }

        data.buttonSetBlock?.let { block ->
            block.buttonSetRef?.let { refs ->
                listSdUi.addAll(refs.map { model -> model.mapToButtonSetRepoModel() })
            }
        }
        // The block is added only when targeting is explicitly true; false or null skips it.
        data.adTargetingPlacementBlock?.let { block ->
            if (block.isTargetedAdsEnabled == true) {
                listSdUi.add(block.mapToAdTargetingPlacementRepoModel())
            }
        }
        // A markdown block can add two entries: the marketing model when its mapper returns
        // non-null, then a plain text model.
        data.markdownBlock?.mapToMarketingMarkdownRepoModel()?.let { listSdUi.add(it) }

        data.markdownBlock?.let {
            listSdUi.add(MarkDownTextRepoModel(markDownText = it.markdown, metadata = it.metadata))
        }
        data.featureHighlightCardV2Block?.let { block ->
            block.featureHighlightCardRef?.map { dto ->
                dto?.let {
                    // The card key comes from the block's metadata uid, or an empty string when
                    // that is absent, so all cards of one block share the same key.
                    val keyId = block.metadata?.uid.orEmpty()
                    listSdUi.add(it.mapToFeatureHighlightCardV2RepoModel(keyId, labels))
                }
            }
        }
        // Tiered offer cards receive id as their source.
        data.tieredOfferCardBlock?.let { block ->
            block.tieredOfferCardRef?.map { dto ->
                dto?.let { listSdUi.add(it.mapToTieredOfferCardRepoModel(source = id)) }
            }
        }
        // tabs and tabsBlock are mapped the same way, and each adds a tab model only when mapping
        // returns non-null.
        data.tabs?.let { block ->
            block.let {
                it.mapToScrollableTabRepoModel()?.let { model -> listSdUi.add(model) }
            }
        }
        data.tabsBlock?.let { block ->
            block.let {
                it.mapToScrollableTabRepoModel()?.let { model -> listSdUi.add(model) }
            }
        }
    }
    // Only entries that are ScaffoldRepoContent are kept, so nulls and any other types collected
    // above are dropped.
    return RowScaffoldRepoModel(
        rowComponents = listSdUi.filterIsInstance<ScaffoldRepoContent>(),
    )
}
