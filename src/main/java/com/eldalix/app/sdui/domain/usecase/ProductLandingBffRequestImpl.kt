/*
 * Walks a search page's entries and, for each entry's above, below and in-grid result slots,
 * visits every ad placement to build outbound requests. getAdobeRequest sorts third-party sets by
 * item type into three de-duplicated mbox id sets plus a params map, getPlpADButlerZoneIds gathers
 * zone strings, and getPlpCuratedProducts turns product-type first-party sets into carousel
 * requests. getPlpCriteoPlacements reads no page data and builds one placement from remote config
 * and search arguments. The methods keep no shared state, so they can be called in any order.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.sdui.bff.ProductLandingBffRequest
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import javax.inject.Inject

class ProductLandingBffRequestImpl @Inject constructor(
    private val criteoRemoteConfigProvider: CriteoRemoteConfigProvider
) : ProductLandingBffRequest {

    /**
     * Even for a null page the result is non-null, holding empty lists and an empty map; the sets
     * drop an mbox id seen again in a later placement while keeping first-seen order.
     */
    override fun getAdobeRequest(dto: SearchPageDto?): AdobeRequest? {
        val adobeProductMboxIdSet = mutableSetOf<String>()
        val adobeCategoryMboxIdSet = mutableSetOf<String>()
        val adobeAdMboxIdSet = mutableSetOf<String>()
        val adobeMBoxIdWithParamsSet = mutableMapOf<String, Map<String, String>>()
        dto?.pageEntries?.forEach { data ->
            listOf(
                data.aboveSearchResults,
                data.belowSearchResults,
                data.ingridSearchResults
            ).forEach {
                it?.adPlacements?.forEach { adPlacement ->
                    addContent(adobeAdMboxIdSet, adobeProductMboxIdSet, adobeMBoxIdWithParamsSet, adobeCategoryMboxIdSet, adPlacement)
                }
            }
        }
        return AdobeRequest(
            productMultiItemMBoxIds = adobeProductMboxIdSet.toList(),
            frequentlyViewedMBoxIds = adobeCategoryMboxIdSet.toList(),
            curatedAdMBoxIds = adobeAdMboxIdSet.toList(),
            params = adobeMBoxIdWithParamsSet
        )
    }

    private fun addContent(
        adobeAdMboxIdSet: MutableSet<String>,
        adobeProductMboxIdSet: MutableSet<String>,
        adobeMBoxIdWithParamsSet: MutableMap<String, Map<String, String>>,
        adobeCategoryMboxIdSet: MutableSet<String>,
        adPlacement: AdPlacement
    ) {
        adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { dto: AdSetThirdPartyDto ->
            if(dto.itemCuration == "adobe"){
                // All three flags require a static or rotating style, so a set with any other
                // style or item type adds nothing; a null itemType becomes the string "null" here
                // and matches no type.
                val isAdStyle = dto.itemType.toString() == "ad" &&
                        (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
                val isProductStyle = dto.itemType == "product" &&
                        (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
                val isCategoryStyle = dto.itemType == "category" &&
                        (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
                // The item types differ, so at most one flag is true and each set feeds at most
                // one target.
                when {
                    isAdStyle -> dto.addAdobeMBoxId(adobeAdMboxIdSet)
                    isProductStyle -> {
                        dto.addAdobeMBoxId(adobeProductMboxIdSet)
                        // Only product sets record params; they are keyed by mbox id, so a later
                        // set with the same id replaces the earlier params.
                        dto.addAdobeParams(adobeMBoxIdWithParamsSet)
                    }
                    isCategoryStyle -> dto.addAdobeMBoxId(adobeCategoryMboxIdSet)
                }
            }
        }
    }

    private fun AdSetThirdPartyDto.addAdobeMBoxId(targetSet: MutableSet<String>) {
        this.thirdPartyCuration?.adobeTargetExtension?.mboxId?.let {
            // A blank id such as "  " is skipped, so whitespace-only ids never reach the request.
            if (it.isNotBlank()) targetSet.add(it)
        }
    }

    private fun AdSetThirdPartyDto.addAdobeParams(targetMap: MutableMap<String, Map<String, String>>) {
        val mboxId = this.thirdPartyCuration?.adobeTargetExtension?.mboxId
        if (!mboxId.isNullOrBlank()) {
            this.thirdPartyCuration?.adobeTargetExtension?.params?.let {
                targetMap[mboxId] = it
            }
        }
    }

    /**
     * Zone ids go into a list, so duplicates are kept; a page with no matching sets yields null
     * instead of an empty list.
     */
    override fun getPlpADButlerZoneIds(dto: SearchPageDto?): List<String>? {
        val adButlerZoneIds = mutableListOf<String>()
        dto?.pageEntries?.forEach { data ->
            listOf(
                data.aboveSearchResults,
                data.belowSearchResults,
                data.ingridSearchResults
            ).forEach {
                it?.adPlacements?.let { adPlacements ->
                    addButlerZoneIds(adButlerZoneIds, adPlacements)
                }
            }
        }
        return adButlerZoneIds.ifEmpty {
            null
        }
    }

    private fun addButlerZoneIds(
        adButlerZoneIds: MutableList<String>,
        adPlacements: List<AdPlacement>
    ) {
        adPlacements
            .forEach { adPlacement ->
                adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef
                    ?.forEach { adSetThirdPartyDto ->
                        if (adSetThirdPartyDto.itemCuration == "adbutler") {
                            // The extension object's string form is used as the zone id; a missing
                            // extension gives null, and both null and empty strings are skipped,
                            // while a blank string is kept.
                            val adButlerExtension =
                                adSetThirdPartyDto.thirdPartyCuration?.adButlerExtension?.toString()
                            if (!adButlerExtension.isNullOrEmpty()) {
                                adButlerZoneIds.add(adButlerExtension)
                            }
                        }
                    }
            }
    }

    /**
     * Unlike the zone ids, this returns an empty list rather than null when nothing matches.
     */
    override fun getPlpCuratedProducts(dto: SearchPageDto?): List<ProductCarouselRequest>? {
        val productCarouselRequests = mutableListOf<ProductCarouselRequest>()
        dto?.pageEntries?.forEach { data ->
            listOf(
                data.aboveSearchResults,
                data.belowSearchResults,
                data.ingridSearchResults
            ).forEach { pageEntry ->
                pageEntry?.adPlacements?.forEach { adPlacement ->
                    addCuratedProducts(productCarouselRequests, adPlacement)
                }
            }
        }
        return productCarouselRequests
    }

    /**
     * The offset is sent as the page number and inventory-aware listings is fixed to false; the
     * result is a mutable list holding this single placement.
     */
    override fun getPlpCriteoPlacements(offset: Int, searchKey: String,filters:String?,groupIdList: String,limit: Int?): MutableList<Placement> {
        val placement = Placement(
            eventType = criteoRemoteConfigProvider.getViewSearchEventType(),
            inventoryAwareListings = false,
            pageId = criteoRemoteConfigProvider.getViewSearchPageId(),
            keywords = searchKey,
            pageNumber = offset,
            items = groupIdList,
            listSize = limit
        )
        // A null filter is sent as an empty string rather than left unset.
        placement.filters = filters ?: ""
        return mutableListOf(
           placement
        )
    }

    private fun addCuratedProducts(
        productCarouselRequests: MutableList<ProductCarouselRequest>,
        adPlacement: AdPlacement
    ) {
        adPlacement.adSetCostcoBlock?.adSetCostcoRefItems
            ?.forEach { adSetCostcoDto: AdSetCostcoDto ->
                if (adSetCostcoDto.itemType == "product") {
                    // A product set whose list is missing or empty yields null and is dropped
                    // here.
                    val productCarouselRequest = createProductCarouselRequest(adSetCostcoDto)
                    productCarouselRequest?.let { productCarouselRequests.add(it) }
                }
            }
    }

    private fun createProductCarouselRequest(dto: AdSetCostcoDto): ProductCarouselRequest? =
        dto.productContent?.productList?.let { productList ->
            mutableListOf<String?>().run {
                // Item numbers are copied as they are, nulls included, so products with numbers
                // "1" and null give productIds ["1", null].
                productList.forEach {
                    add(it.itemNumber)
                }
                // ifEmpty is inline, so this return exits createProductCarouselRequest with null
                // when the product list has no entries.
                this.ifEmpty {
                    return null
                }
                ProductCarouselRequest(
                    entryIdentifier = dto.uid,
                    inventoryAwareListings = dto.productDisplayStyle?.inventoryAwareListings,
                    productIds = this
                )
            }
        }
}
