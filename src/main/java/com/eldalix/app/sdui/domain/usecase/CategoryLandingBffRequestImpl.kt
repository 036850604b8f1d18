/*
 * Builds ad and product-request payloads for a category landing page from its content model. Each
 * page entry holds three lists of placements (above, below and in-grid search results), and every
 * public method walks those lists in that order, sorting or filtering the third-party and curated
 * items inside each placement. Adobe-curated items become three deduplicated mbox id lists plus
 * per-mbox params, adbutler items become zone ids, and product items in curated blocks become
 * carousel requests. The placement request is built from the arguments and remote-config values
 * rather than the page model.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.domain.usecase.CategoryLandingBffRequestImplKt.isViewMerchCategory
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import javax.inject.Inject

class CategoryLandingBffRequestImpl @Inject constructor(
    private val criteoRemoteConfigProvider: CriteoRemoteConfigProvider,
) : CategoryLandingBffRequest {

    /**
     * Blank or missing mbox ids are dropped; the set collapses duplicates, so an id used by
     * several placements is requested once.
     */
    private fun addAdobeMBoxId(dto: AdSetThirdPartyDto, set: MutableSet<String>) {
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.let { mboxId ->
            if (mboxId.isNotBlank()) {
                set.add(mboxId)
            }
        }
    }

    /**
     * Params are stored only when the mbox id is non-blank and params are present; a later item
     * with the same id overwrites earlier params.
     */
    private fun addAdobeParams(dto: AdSetThirdPartyDto, map: MutableMap<String, Map<String, String>>) {
        val mboxId = dto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        if (!mboxId.isNullOrBlank()) {
            dto.thirdPartyCuration?.adobeTargetExtension?.params?.let { params ->
                map[mboxId] = params
            }
        }
    }

    /**
     * Sorts one placement's adobe-curated items into a bucket by item type and ad set style; items
     * with other curation values, or other styles, are skipped.
     */
    private fun addContent(
        ingridMBoxIds: MutableSet<String>,
        aboveMBoxIds: MutableSet<String>,
        mBoxParams: MutableMap<String, Map<String, String>>,
        belowMBoxIds: MutableSet<String>,
        modularRecord: AdPlacement,
    ) {
        modularRecord.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { dto ->
            if (dto.itemCuration == "adobe") {
                val isAdItemType = dto.itemType.toString() == "ad"
                val isAdStaticOrRotating = ((dto.adSetStyle == "static") || (dto.adSetStyle == "rotating"))
                // Example: itemType "product", adSetStyle "rotating", mboxId "m1" lands in the
                // above set and its params are keyed under "m1"; the same item with itemType
                // "category" goes to the below set with no params.
                val isProductAbove = ((dto.itemType == "product") && ((dto.adSetStyle == "static") || (dto.adSetStyle == "rotating")))
                val isCategoryBelow = ((dto.itemType == "category") && ((dto.adSetStyle == "static") || (dto.adSetStyle == "rotating")))

                // The branches test different item types, so at most one matches per item.
                when {
                    isAdItemType && isAdStaticOrRotating -> {
                        addAdobeMBoxId(dto, ingridMBoxIds)
                    }

                    isProductAbove -> {
                        addAdobeMBoxId(dto, aboveMBoxIds)
                        addAdobeParams(dto, mBoxParams)
                    }

                    isCategoryBelow -> {
                        addAdobeMBoxId(dto, belowMBoxIds)
                    }
                }
            }
        }
    }

    /**
     * Never returns null: with a null page or no entries it yields empty lists, empty params and a
     * null category.
     */
    override fun getAdobeRequest(dto: CategoryLandingPageDto?): AdobeRequest? {
        // mutableSetOf keeps insertion order, so each resulting list follows first appearance
        // across entries and their above, below, in-grid lists.
        val ingridMBoxIds = mutableSetOf<String>()
        val aboveMBoxIds = mutableSetOf<String>()
        val belowMBoxIds = mutableSetOf<String>()
        val mBoxParams = mutableMapOf<String, Map<String, String>>()

        dto?.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.forEach { modularRecord ->
                addContent(ingridMBoxIds, aboveMBoxIds, mBoxParams, belowMBoxIds, modularRecord)
            }
            entry?.belowSearchResults?.forEach { modularRecord ->
                addContent(ingridMBoxIds, aboveMBoxIds, mBoxParams, belowMBoxIds, modularRecord)
            }
            entry?.ingridSearchResults?.forEach { modularRecord ->
                addContent(ingridMBoxIds, aboveMBoxIds, mBoxParams, belowMBoxIds, modularRecord)
            }
        }
        return AdobeRequest(
            productMultiItemMBoxIds = aboveMBoxIds.toList(),
            frequentlyViewedMBoxIds = belowMBoxIds.toList(),
            curatedAdMBoxIds = ingridMBoxIds.toList(),
            params = mBoxParams,
            category = dto?.pageEntries?.firstOrNull()?.categoryId?.categoryId,
        )
    }

    /**
     * Collects the string form of each adbutler extension from adbutler-curated items across all
     * three lists, keeping duplicates and skipping empty strings.
     */
    override fun getClpADButlerZoneIds(categoryLandingPageDto: CategoryLandingPageDto): List<String>? {
        val adButlerZoneIds = mutableListOf<String>()

        fun processEntries(modularRecords: List<AdPlacement>) {
            modularRecords.forEach { modularRecord ->
                modularRecord.adSetThirdPartyBlock?.adSetThirdPartyRef
                    ?.filter { it.itemCuration == "adbutler" }
                    ?.forEach { dto ->
                        dto.thirdPartyCuration?.adButlerExtension?.toString()?.takeIf { it.isNotEmpty() }?.let {
                            adButlerZoneIds.add(it)
                        }
                    }
            }
        }

        categoryLandingPageDto.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.let { processEntries(it) }
            entry?.belowSearchResults?.let { processEntries(it) }
            entry?.ingridSearchResults?.let { processEntries(it) }
        }

        // Returns null rather than an empty list when no zone id was found.
        return adButlerZoneIds.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns a single placement; the merchandising check decides both the page id and the event
     * type, reading each from remote config.
     */
    override fun getClpCriteoPlacements(
        pageNumber: Int,
        categoryId: String,
        filters: String?,
        isMerchandising: Boolean,
        groupIdList: String,
        subCategoryCriteo: Int?,
    ): List<Placement> {
        val viewCategoryId = if (isViewMerchCategory(isMerchandising)) {
            criteoRemoteConfigProvider.getViewMerchandisingPageId()
        } else {
            criteoRemoteConfigProvider.getViewCategoryPageId()
        }
        return mutableListOf(
            Placement(
                category = categoryId,
                eventType = if (isViewMerchCategory(isMerchandising)) {
                    criteoRemoteConfigProvider.getViewMerchandisingEventType()
                } else {
                    criteoRemoteConfigProvider.getViewCategoryEventType()
                },
                inventoryAwareListings = false,
                pageId = viewCategoryId,
                keywords = "",
                pageNumber = pageNumber,
                items = groupIdList,
                listSize = subCategoryCriteo,
            ).apply {
                // A null filter becomes an empty string, so the placement always carries a
                // non-null filters value.
                this.filters = filters ?: ""
            },
        )
    }

    /**
     * Returns an empty list, not null, when nothing qualifies; only items of type "product" inside
     * curated blocks are considered.
     */
    override fun getClpCuratedProducts(dto: CategoryLandingPageDto?): List<ProductCarouselRequest>? {
        val curatedProductRequestList = mutableListOf<ProductCarouselRequest>()

        fun addCuratedContent(modularRecord: AdPlacement) {
            modularRecord.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSetCostcoDto ->
                if (adSetCostcoDto.itemType == "product") {
                    createProductCarouselRequest(adSetCostcoDto)?.let { curatedProductRequestList.add(it) }
                }
            }
        }

        dto?.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.forEach { addCuratedContent(it) }
            entry?.belowSearchResults?.forEach { addCuratedContent(it) }
            entry?.ingridSearchResults?.forEach { addCuratedContent(it) }
        }

        return curatedProductRequestList
    }

    /**
     * Returns null when the product list is missing or empty, so such items add no request;
     * product ids keep the list's order and the entry identifier comes from the item's uid.
     */
    private fun createProductCarouselRequest(adSetCostcoDto: AdSetCostcoDto): ProductCarouselRequest? {
        return adSetCostcoDto.productContent?.productList
            ?.map { product -> product.itemNumber }
            ?.takeIf { it.isNotEmpty() }
            ?.let { listings ->
                ProductCarouselRequest(
                    entryIdentifier = adSetCostcoDto.uid,
                    inventoryAwareListings = adSetCostcoDto.productDisplayStyle?.inventoryAwareListings,
                    productIds = listings,
                )
            }
    }
}
