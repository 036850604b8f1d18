/*
 * Builds request data for ad and product services from a category landing page DTO. Each page
 * entry's above-search and below-search placements are read, in that order. From those placements,
 * third-party ad sets are sorted into mbox ID lists and parameters, "adbutler" zone IDs are
 * collected, and product lists from the Costco ad-set blocks become carousel requests. Every
 * method builds its own local collections and the class holds no mutable state, so the methods can
 * be called in any order.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.sdui.bff.ShopMenuRedesignBffRequest
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider

import javax.inject.Inject

class ShopMenuRedesignBffRequestImpl @Inject constructor(
    private val criteoRemoteConfigProvider: CriteoRemoteConfigProvider
) : ShopMenuRedesignBffRequest {

    /**
     * Only non-blank IDs are added, and because the target is a Set, an ID repeated across
     * placements is kept once.
     */
    private fun addAdobeMBoxId(dto: AdSetThirdPartyDto, adobeSet: MutableSet<String>) {
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.let { mboxId ->
            if (mboxId.isNotBlank()) {
                adobeSet.add(mboxId)
            }
        }
    }


    /**
     * Params are keyed by mbox ID, so a later ad set with the same ID overwrites earlier params.
     * Ad sets without params add nothing, so the map can hold fewer keys than the product mbox
     * set.
     */
    private fun addAdobeParams(
        dto: AdSetThirdPartyDto,
        adobeParamsMap: MutableMap<String, Map<String, String>>
    ) {
        val mboxId = dto.thirdPartyCuration?.adobeTargetExtension?.mboxId
        if (!mboxId.isNullOrBlank()) {
            dto.thirdPartyCuration?.adobeTargetExtension?.params?.let { params ->
                adobeParamsMap[mboxId] = params
            }
        }
    }


    // Sorts Adobe-curated static/rotating ad sets into ad, product and category mbox buckets
    private fun addContent(
        adobeMBoxIdList: MutableSet<String>,
        adobeMboxParamDataList: MutableSet<String>,
        adobeParamsMap: MutableMap<String, Map<String, String>>,
        adobeMboxCategoryIdDataList: MutableSet<String>,
        adPlacement: AdPlacement?
    ) {
        adPlacement?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { dto ->
            val isAdobeStatic = dto.itemType.toString() == "ad"
                    && (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
            val isAdobeProduct = dto.itemType == "product" && (dto.adSetStyle == "static"
                    || dto.adSetStyle == "rotating")
            val isAdobeCategory = dto.itemType == "category" && (dto.adSetStyle == "static"
                    || dto.adSetStyle == "rotating")

            // Only "adobe" curation counts. The three flags need different itemType values, so at
            // most one branch runs. For example, itemType "product" with style "rotating" puts the
            // ID in adobeMboxParamDataList and its params in the map, while any other style
            // matches no branch and is skipped.
            if (dto.itemCuration == "adobe") {
                when {
                    isAdobeStatic -> addAdobeMBoxId(dto, adobeMBoxIdList)
                    isAdobeProduct -> {
                        addAdobeMBoxId(dto, adobeMboxParamDataList)
                        addAdobeParams(dto, adobeParamsMap)
                    }

                    isAdobeCategory -> addAdobeMBoxId(dto, adobeMboxCategoryIdDataList)
                }

            }
        }
    }

    /**
     * IDs are appended in encounter order without de-duplication, unlike the mbox sets, so a
     * repeated zone appears more than once.
     */
    private fun processEntries(
        zoneIds: MutableList<String>,
        entries: List<AdPlacement>?
    ) {
        entries?.forEach { result ->
            result.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { entry ->
                if (entry.itemCuration == "adbutler") {
                    entry.thirdPartyCuration?.adButlerExtension?.toString()?.let { extension ->
                        zoneIds.add(extension)
                    }
                }
            }
        }
    }


    override fun getAdobeRequest(dto: CategoryLandingPageDto?): AdobeRequest {
        val adobeMboxIdList = mutableSetOf<String>()
        val adobeMboxParamDataList = mutableSetOf<String>()
        val adobeMboxCategoryIdDataList = mutableSetOf<String>()
        val adobeParamsMap = mutableMapOf<String, Map<String, String>>()

        // Above results come before below results for each entry. Null entries or lists add
        // nothing, so a null dto yields empty lists and a null category ID.
        val adPlacements = dto?.pageEntries?.flatMap { entry ->
            (entry?.aboveSearchResults.orEmpty() ?: emptyList()) + (entry?.belowSearchResults
                ?: emptyList())
        } ?: emptyList()

        for (adResult in adPlacements) {
            addContent(
                adobeMboxIdList,
                adobeMboxParamDataList,
                adobeParamsMap,
                adobeMboxCategoryIdDataList,
                adResult
            )
        }

        // Arguments go in this order: product mbox IDs, category mbox IDs, ad mbox IDs, params
        // map, then the category ID taken from the first page entry only.
        return AdobeRequest(
            adobeMboxParamDataList.toList(),
            adobeMboxCategoryIdDataList.toList(),
            adobeMboxIdList.toList(),
            adobeParamsMap,
            dto?.pageEntries?.firstOrNull()?.categoryId?.categoryId,
        )
    }

    override fun getShopMenuCuratedProducts(dto: CategoryLandingPageDto?): List<ProductCarouselRequest> {
        val productCarouselRequestList = mutableListOf<ProductCarouselRequest>()

        // One request is made per "product" ad set that has at least one product, ordered by page
        // entry and then above before below.
        dto?.pageEntries?.forEach { entry ->
            val results = mutableListOf<AdPlacement>()
            entry?.aboveSearchResults?.let { results.addAll(it) }
            entry?.belowSearchResults?.let { results.addAll(it) }

            results.forEach { result ->
                result.adSetCostcoBlock?.adSetCostcoRefItems?.forEach { adSet ->
                    if (adSet.itemType == "product") {
                        createProductCarouselRequest(adSet)?.let { productCarouselRequest ->
                            productCarouselRequestList.add(productCarouselRequest)
                        }
                    }
                }
            }
        }
        return productCarouselRequestList
    }

    private fun createProductCarouselRequest(adSet: AdSetCostcoDto): ProductCarouselRequest? {
        // A null or empty productList returns null, and the caller skips it. For example, an ad
        // set with three products gives productIds holding their three item numbers.
        return adSet.productContent?.productList?.map { product ->
            product.itemNumber

        }?.takeIf { it.isNotEmpty() }?.let { skuIds ->
            ProductCarouselRequest(
                entryIdentifier = adSet.uid,
                inventoryAwareListings = adSet.productDisplayStyle?.inventoryAwareListings,
                productIds = skuIds
            )
        }
    }

    override fun getShopMenuADButlerZoneIds(categoryLandingPageDto: CategoryLandingPageDto): List<String>? {
        val result = mutableListOf<String>()
        categoryLandingPageDto.pageEntries?.forEach { entry ->
            entry?.aboveSearchResults?.let {
                processEntries(result, it)
            }
            entry?.belowSearchResults?.let {
                processEntries(result, it)
            }
        }
        // Returns null instead of an empty list when no "adbutler" entry yields an ID.
        return result.takeIf { it.isNotEmpty() }
    }

    override fun getShopMenuCriteoPlacements(placement: List<Placement?>?): List<Placement> {
        // Each placement is rebuilt with its third argument always false. A null element becomes a
        // Placement with null fields instead of being dropped, and a null input list gives an
        // empty list.
        return placement?.map {
            Placement(
                it?.category,
                it?.eventType,
                false,
                it?.pageId
            )
        } ?: emptyList()
    }
}
